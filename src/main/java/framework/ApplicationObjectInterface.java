package framework;

import java.io.Serializable;
import java.util.List;

/**
 * This interface provides common methods within the application
 */
public interface ApplicationObjectInterface extends Serializable {

	/**
	 * This method retrieves the enclosing dataset 
	 */
	public ApplicationObjectInterface getApplicationDataset();

	/**
	 * For all objects that can be removed from a dataset, there is the method here.
	 */
	public Boolean remove();

	/**
	 * This method outputs a message identifying this object in a table
	 */
	public String toColumnString();

	/**
	 * Retrieves the name of the object
	 */
	public String getName();

	/**
	 * This method sets the identifier of the object
	 */
	public void setName(String name);
	
	/**
	 * This method returns a list of possible values for class attributes. Mainly used for selection boxes.
	 */
	public List<ApplicationObjectInterface> getFeasibleValues(ApplicationDatasetInterface pDataset, String pClassName);

}

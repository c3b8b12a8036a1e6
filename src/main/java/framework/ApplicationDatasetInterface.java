package framework;

import java.io.Serializable;
import java.util.List;

/**
 * This interface provides common methods between collection classes and the management object of datasets
 */
public interface ApplicationDatasetInterface extends ApplicationObjectInterface, Serializable {
	
	/**
	 * This method sets the elements in this dataset as dirty
	 */
	public void setDirty(Boolean pDirty);
	
	/**
	 * Retrieves information about the status of the dataset
	 */
	public Boolean getDirty();
	
	/**
	 * This method sets whether the dataset is valid
	 */
	public void setValid(Boolean pValid);
	
	/**
	 * Retrieves whether the dataset is in a valid state
	 */
	public Boolean getValid();
	
 	/**
	 * This method compares all values in this collection with the corresponding ones of pConnection.
	 * 
	 * @param pConnection Dataset that is the comparison partner
	 */
	public void compare(ApplicationDatasetInterface pConnection);

	/**
	 * This method performs plausibility checks on all objects in the collection
	 */
	public void checkAll();
	
	/**
	 * This method deletes all application warnings in this collection
	 */
	public void resetListApplicationWarning();
	
	/**
	 * This method saves the data in an XML file
	 * @param filename name of the file to which data is saved
	 */
	public void dumpAsXML(String filename);
	
	/**
	 * Retrieves list of class names
	 * @return List of names of all classes in the collection
	 */
	public List<String> getListOfClassNames();
}

package framework;

/**
 * Implemented by objects whose short name can be read and replaced.
 */
public interface AppearInCollection {

	/**
	 * Retrieves short name
	 * @return short name
	 */
	public String getShortName();

	/**
	 * Stores short name
	 */
	public void setShortName(String shortName);

}

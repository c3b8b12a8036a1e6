package applications.demo.datamodel;

/**
 * Kind of a resource.
 */
public enum ResourceType {
	MACHINE, PERSON
}

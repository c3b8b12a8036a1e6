package framework.types;

/**
 * A type with a single internal value that represents a number, that can
 * be accessed
 */
public interface OneNumberType {
    /**
     * @return the internal number
     */
    Double getOneValue();
}

package framework.gui;

/**
 * This class is used when an error occurs during the utilisation 
 * of the software.
 */

@SuppressWarnings("serial")
public class StatusException extends Exception{

	/**
	 * 
	 * @param message the message displays when the error occurs
	 */
	public StatusException(String message){
	    // The message becomes the exception's detail message, returned by getMessage().
	    super(message);
	}
}

package framework.logging;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

/**
 * Wrapper class around the Java Logging facility
 * 
*/
public class Logger extends java.util.logging.Logger {
	/**
	 * Created by the first getInstance call. Later calls return this same logger and ignore the
	 * name they pass.
	 */
	private static Logger instance;

	/**
	 * Creates a logger named after this class without any handlers.
	 */
	protected Logger() {
		// A null resource bundle name means messages are logged as given, without localisation.
		super(Logger.class.getName(), null);
	}

	/**
	 * Constructs a new Logger for the indicated root name.
	 * The files of the Logger will contain the name and be placed in the temp directory
	 *
	 * @param base the file name - needs to be unique
	 */
	protected Logger(String base) {
		this();
		try {

				// Create an appending file handler
				// If append is set to false, it will delete the content of the file
				// on startup
				boolean append = true;
				// %t is the system temp directory and %g the rotation number: up to 10 files of 10
				// MiB (10,485,760 bytes) each, base_0.log to base_9.log.
				Handler handler = new FileHandler("%t/"+base + "_%g.log", 10 * 1024 * 1024, 10, append);
				handler.setLevel(Level.ALL);

				// Add to the desired logger
				handler.setFormatter(new SimpleFormatter());
				this.addHandler(handler);
		} catch (SecurityException | IOException e) {
			// If the handler cannot be created, the logger still exists but writes to no file.
			e.printStackTrace();
		}
	}

	
	/**
	 * Implements Singleton pattern.
	 * Do not call the constructor Logger().
	 * 
	 * @param name the file name used when the instance is first created
	 * @return the one and only instance of class Logger.
	 */
	protected static Logger getInstance(String name) {
		if ( instance == null ) {
			instance = new Logger(name);
		}
		return instance;
	}


	/**
	 * Writes the stack trace of the throwable into the log-file.
	 * 
	 * @param t the throwable to log
	 */
	public void log(Throwable t) {
		StringWriter sw = new StringWriter();
		// The whole trace, with causes, becomes a single SEVERE record.
		t.printStackTrace(new PrintWriter(sw));
		this.severe(sw.toString());
	}

}

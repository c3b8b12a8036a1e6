package framework.gui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Controller that causes the mouse cursor to change to a "wait" state during a
 * long-running UI operation
 *
 */
public class CursorController {

	/**
	 * A "busy" cursor
	 */
	public static final Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);

	/**
	 * The default cursor for the application
	 */
	public static final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	public static final int delay = 500;

	private CursorController() {

		// Not meant to be instantiated
	}

	/**
	 * Create an ActionListener that wraps a given ActionListener to show a wait
	 * cursor
	 * 
	 * @param component the component to show the wait cursor for
	 * @param mainActionListener an instance of the mainly used ActionListener
	 * @return a new ActionListener that wraps the given ActionListener
	 */
	public static ActionListener createListener(final Component component,
			final ActionListener mainActionListener) {
		// The wrapped listener runs on the calling thread. The finally block puts the default
		// cursor back even if that listener throws, so the component is never left showing the
		// busy cursor.
		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {

				try {

					component.setCursor(busyCursor);
					mainActionListener.actionPerformed(ae);
				} finally {

					// Revert to the default cursor to
					// indicate that the process is complete
					// At the source component itself
					component.setCursor(defaultCursor);
				}
			}
		};
		return actionListener;
	} // end createListener method
}

package framework.gui;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * One-line message bar at the bottom of the main window; an empty text clears it.
 */
public class StatusBar extends JLabel {

    public StatusBar() {
	setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
	setText("");
    }

    /** A blank keeps the bar's height when the message is cleared. */
    @Override
    public void setText(String text) {
	super.setText(text == null || text.isEmpty() ? " " : text);
    }
}

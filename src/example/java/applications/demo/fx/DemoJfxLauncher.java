package applications.demo.fx;

import javafx.application.Application;

/**
 * Starts the JavaFX example. The main class must not extend Application when JavaFX is on the
 * class path rather than the module path.
 */
public class DemoJfxLauncher {

	public static void main(String[] args) {
		Application.launch(DemoJfxWindow.class, args);
	}
}

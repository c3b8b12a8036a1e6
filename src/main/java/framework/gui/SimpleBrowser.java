/*
 * Embedded browser pane: a toolbar with back, forward and home buttons above a WebView that opens
 * the given URL. Back and forward step through the engine's history, and home reloads the starting
 * URL. A listener on the history index enables or disables back and forward.
 */
package framework.gui;

import java.net.URL;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ToolBar;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebView;

public class SimpleBrowser extends Parent {

	private WebView view = new WebView();
	
	public SimpleBrowser(URL url) {

		VBox root = new VBox();

		Button backButton = new Button();
		// The icons must be at the classpath root; getResource returns null for a missing one, and
		// toExternalForm then throws NullPointerException.
		Image img= new Image(getClass().getResource("/back.png").toExternalForm());
		backButton.setGraphic(new ImageView(img));
		// Back and forward start disabled, since the history is empty until the first page loads.
		backButton.setDisable(true);

		Button forwardButton = new Button();
		img= new Image(getClass().getResource("/forward.png").toExternalForm());
		forwardButton.setGraphic(new ImageView(img));
		forwardButton.setDisable(true);

		final Region spacer = new Region();
		HBox.setHgrow(spacer, Priority.ALWAYS);

		Button homeButton = new Button();
		img= new Image(getClass().getResource("/home.png").toExternalForm());
		homeButton.setGraphic(new ImageView(img));

		ToolBar buttonBar = new ToolBar(backButton, forwardButton, spacer, homeButton);
		root.getChildren().add(buttonBar);
		
		view.setContextMenuEnabled(false);
		root.getChildren().add(view);

		getChildren().add(root);

		backButton.setOnAction(event -> {
			view.getEngine().getHistory().go(-1);
		});

		forwardButton.setOnAction(event -> {
			view.getEngine().getHistory().go(1);
		});

		homeButton.setOnAction(event -> {
			view.getEngine().load(url.toExternalForm());
		});

		view.getEngine().getHistory().currentIndexProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> ov, Number oldvalue, Number newvalue) {

				int currentIndex = newvalue.intValue();
				int maxIndex = view.getEngine().getHistory().getEntries().size() - 1;

				// Example: with three entries at index 2, back is enabled and forward disabled; at
				// index 0, back is disabled.
				backButton.setDisable(currentIndex <= 0);
				forwardButton.setDisable(currentIndex == maxIndex);

				// Give the focus back to the web view
				view.requestFocus();
			}
		});
		
		// Set the css of this component
		URL cssUrl = getClass().getResource("/framework/gui/css/theme.css");
		if (cssUrl != null) {
			getStylesheets().addAll(cssUrl.toExternalForm());
		}
		
		load(url);
	}
	
	public void load(URL url)
	{
		view.getEngine().load(url.toExternalForm());
	}
}

/*
 * Dialog that lists a solver's constraints as check boxes and runs the solver off the JavaFX
 * thread when Run is pressed. Toggling a box activates or deactivates that constraint at once. A
 * Run press disables the pane and shows a wait cursor. When the task ends the pane is re-enabled,
 * and the dialog closes on a feasible result or alerts the main window otherwise. The dialog's
 * result is the last feasibility value, which is null before any run finishes.
 */
package framework.gui;

import framework.solver.AbstractSolver;

import java.net.URL;

import javafx.concurrent.Task;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.input.InputEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class JfxSolverDialogBox extends Dialog<Boolean> implements EventHandler<InputEvent> {
	
	private static final ButtonType RUN_TYPE = new ButtonType("Run", ButtonBar.ButtonData.OK_DONE);
	
	private AbstractJfxMainWindow app;
	private AbstractSolver solver;
	private Boolean isFeasible;
	
	public JfxSolverDialogBox(AbstractJfxMainWindow app, AbstractSolver solver) {
		this.app = app;
		this.solver = solver;
		VBox box = new VBox(5);
		
		if (solver != null) {
			for(int i=0;i<solver.getNumberConstraints();i++) {
				String name= solver.getConstraintName(i);
				CheckBox cb = new CheckBox(name);
				cb.setSelected(true);
				cb.setSelected(solver.isActive(name));
				// The lambda uses the constructor's solver argument, so setSolver does not change
				// which solver these boxes act on.
				cb.setOnAction(event->{
					if(cb.isSelected()) solver.activateConstraint(name);
					else solver.deactivateConstraint(name);
				});
				box.getChildren().add(cb);
			}
		}
		TitledPane pane = new TitledPane("Constraints Available", box);
		pane.setCollapsible(false);
		
		this.getDialogPane().setContent(pane);
		this.getDialogPane().getButtonTypes().addAll(ButtonType.CANCEL,RUN_TYPE);
		
		// Every button, Cancel included, yields the stored isFeasible.
		this.setResultConverter(value -> isFeasible);
		Button button = this.lookup(RUN_TYPE);
		// A filter on the button sees its input events before the button handles them, which lets
		// handle start the run.
		button.addEventFilter(InputEvent.ANY, this);
		setTitle("Solver Parameters");
		
		// Set the css of this component
		URL url = getClass().getResource("/framework/gui/css/theme.css");
		if (url != null) {
			getDialogPane().getStylesheets().addAll(url.toExternalForm());
		}
		// Set the favicon to be used in this component
		Stage stage = (Stage) getDialogPane().getScene().getWindow();
		URL icon = getClass().getResource("/favicon.png");
		if (icon != null) {
			stage.getIcons().add(new Image(icon.toExternalForm()));
		}
	}


	@Override
	public void handle(InputEvent event) {
		// && binds tighter than ||, so this passes a mouse release, or a key release that is
		// Enter.
		if (event.getEventType() == MouseEvent.MOUSE_RELEASED || event.getEventType() == KeyEvent.KEY_RELEASED
				&& ((KeyEvent) event).getCode() == KeyCode.ENTER) {
			if (event.getSource() == this.lookup(RUN_TYPE)) {
				this.getDialogPane().setDisable(true);
				this.getDialogPane().getScene().setCursor(Cursor.WAIT);
				Task<Void> task = new Task<Void>() {
					@Override
					public Void call() {
						// Runs on the worker thread. The succeeded handler runs on the JavaFX
						// thread and reads this field, so the result travels through it.
						isFeasible = solver.solve();
						return null;
					}
				};
				
				task.setOnSucceeded(succeeded -> {
					this.getDialogPane().setDisable(false);
					this.getDialogPane().getScene().setCursor(Cursor.DEFAULT);
					// Unboxing here needs solve to have returned a non-null Boolean.
					if(isFeasible) this.close();
					else app.alert(Alert.AlertType.WARNING,"No solution found");
				});
				
				task.setOnFailed(failed -> {
					this.getDialogPane().setDisable(false);
					this.getDialogPane().getScene().setCursor(Cursor.DEFAULT);
					Throwable t = task.getException();
					String msg=String.format("An error occurred:\n%s",t.toString());
					app.alert(Alert.AlertType.ERROR, msg);
					t.printStackTrace();
				});
				
				new Thread(task).start();
			}
		}
	}

	public void setSolver(AbstractSolver solver) {
		this.solver=solver;
	}
	public AbstractSolver getSolver() {
		return solver;
	}

	Button lookup(ButtonType type) {
		return (Button)getDialogPane().lookupButton(type);
	}
}

package applications.demo.gui;

import framework.gui.AbstractMainWindow;
import framework.gui.AbstractSolverDialogBox;
import framework.solver.AbstractSolver;

/**
 * The solver dialog: switches the scheduler's constraints and runs it.
 */
public class DemoSolverDialogBox extends AbstractSolverDialogBox {

	public DemoSolverDialogBox(AbstractMainWindow window, AbstractSolver solver) {
		super(window, solver);
	}
}

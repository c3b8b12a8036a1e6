package framework.gui;

import org.oxbow.swingbits.dialog.task.TaskDialogs;

import framework.solver.AbstractSolver;

import javax.swing.SwingUtilities;

/**
 * 
 * This class is used for launching a process in a thread. It works together
 * with a SolverDialogBox to manage the process (to stop or continue the
 * process if necessary).
 */
public class SolverThread extends Thread {

	protected AbstractSolver solver;

	protected AbstractSolverDialogBox dialbox;
	protected AbstractMainWindow mainwindow;
	protected SolverGlassPane glassPane;
	/**
	 * This is true until startRun clears it. interrupt sets it back to true.
	 */
	protected boolean stop=true;
	protected int progress;
	protected int maxprogress=100;

	/**
	 * SolverThread constructor
	 *
	 * @param solv
	 *            , the solver you want to launch
	 */
	public SolverThread(AbstractSolver solv) {
		solver = solv;
	}

	/**
	 * This must be called before start(), because run relies on mainwindow and glassPane being set
	 * here.
	 */
	public void setDialBox(AbstractSolverDialogBox box) {
		dialbox = box;
		mainwindow = box.parent;
		glassPane = mainwindow.getGlassPane();
	}

	/**
	 * The progress polling starts before solving. The GUI update is only queued, so setValid may
	 * run before the views are rebuilt.
	 */
	public void run() {
		startRun();
		boolean isfeas = solve();
		informGUIThatRunIsOver(isfeas);
		mainwindow.getFs().setValid(Boolean.TRUE);
	}

	/**
	 * This method calls the method to solve the problem. <br>
	 * @return true if a feasible solution has been found
	 */
	public boolean solve() {
		return solver.solve();
	}


	/**
	 * Interrupts the solver. <br>
	 */
	public void interrupt () {
		this.stop=true;
		solver.stop();
		stopSolverThread();
	}
	
	public void startRun() {
		this.stop=false;
		glassPane.makeProgressBarUpdaterFor(this);
	}

	public int getProgress() {
		return progress;
	}
	public int getMaxProgress() {
		return maxprogress;
	}


	/**
	 * Informs the GUI (mainwindow) that the process is done and display a message
	 * if no solution found
	 *
	 * @param isfeas
	 *            whether a feasible solution has been found
	 */
	public void informGUIThatRunIsOver(final boolean isfeas) {
		Runnable worker = new Runnable() {
			public void run() {
				mainwindow.reBuildViews();
				mainwindow.refresh();
				dialbox.dispose();
				mainwindow.getGlassPane().deactivate();
				// A solver error takes precedence over the "No solution found" notice. Both are
				// shown after the dialog box is disposed.
				if(solver.isRunInterruptedDueToError()) {
					mainwindow.errorWithMessage(solver.errorMessage);
				}else if (isfeas == false) {
					TaskDialogs.inform(null, "No solution found","");
				}
			}
		};
		SwingUtilities.invokeLater(worker);
	}



	/**
	 * Deactivates the glass pane and shows the dialog box again
	 */
	public void stopSolverThread() {
		Runnable worker = new Runnable() {
			public void run() {
				mainwindow.glasspane.deactivate();
				dialbox.setVisible(true);
			}
		};
		SwingUtilities.invokeLater(worker);
	}

}

package framework.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import framework.solver.AbstractSolver;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public abstract class AbstractSolverDialogBox extends JDialog implements
		ActionListener, ItemListener {
	protected AbstractMainWindow parent;
	protected AbstractSolver solver;
	protected SolverThread solverthread;

	protected JPanel mainpanel;
	protected JPanel constraintsPanel;
	protected JPanel alternativePanel;
	protected JPanel optionsPanel;

	protected JButton runButton;
	protected JButton cancelButton;

	protected JCheckBox[] boxes;

	/**
	 * Create a solver dialog box for the given window, solver and solverthread
	 * 
	 * @param wframe
	 *            Parent window
	 * @param solver
	 *            Solver to use
	 * @param solverthread
	 *            Thread to run solver
	 */
	public AbstractSolverDialogBox(AbstractMainWindow wframe,
			AbstractSolver solver, SolverThread solverthread) {
		// Make dialog box visible to begin with as default
		this(wframe, solver, solverthread, true);
	}

	/**
	 * Create a solver dialog box for the given window, solver and solverthread
	 * and choose visibility
	 * 
	 * @param wframe
	 *            Parent window
	 * @param solver
	 *            Solver to use
	 * @param solverthread
	 *            Thread to run solver
	 * @param visible
	 *            Visibility flag
	 */
	public AbstractSolverDialogBox(AbstractMainWindow wframe,
			AbstractSolver solver, SolverThread solverthread, boolean visible) {
		super(wframe, "Solver Parameters", true);

		this.solver = solver;
		parent = wframe;

		this.solverthread = solverthread;
		this.solverthread.setDialBox(this);

		mainpanel = new JPanel();
		mainpanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(mainpanel);

		createButtons();

		createLayout();

		setMinimumSize(new Dimension(220, 170));
		pack();

		setLocationRelativeTo(wframe);

		setVisible(visible);
	}

	/**
	 * Create a solver dialog box for the given window and solver
	 * 
	 * @param wframe
	 *            Parent window
	 * @param solver
	 *            Solver to use
	 */
	public AbstractSolverDialogBox(AbstractMainWindow wframe,
			AbstractSolver solver) {
		this(wframe, solver, new SolverThread(solver));
	}

	public SolverThread getSolverthread() {
		return solverthread;
	}

	public void setSolverthread(SolverThread solverthread) {
		this.solverthread = solverthread;
	}

	public void createLayout() {
		boolean alternatives = createRadioButton();
		boolean constraints = createCheckBoxButtons();
		boolean options = createOptions();

		// Layout constraints
		FormLayout flayout = new FormLayout("left:m, left:m:grow", "p,p,p,p");
		mainpanel.setLayout(flayout);

		int y = 1;

		CellConstraints c = new CellConstraints();
		if (constraints) {
			mainpanel.add(constraintsPanel, c.xyw(1, y, 2));
			y++;
		}
		if (alternatives) {
			mainpanel.add(alternativePanel, c.xyw(1, y, 2));
			y++;
		}
		if (options) {
			mainpanel.add(optionsPanel, c.xyw(1, y, 2));
			y++;
		}

		y = y + addExtraPanelInLayout(c, y);

		mainpanel.add(runButton, c.xy(1, y));
		mainpanel.add(cancelButton, c.xy(2, y));
	}

	/**
	 * Called to add extra panel in bottom in the layout of this dialogbox.
	 * 
	 * @return the number of JPanels added
	 */
	public int addExtraPanelInLayout(CellConstraints c, int y) {
		return 0;
	}

	/**
	 * Create a checkbox panel
	 * 
	 * @return True if we provided content
	 */
	public boolean createCheckBoxButtons() {
		if (solver.getNumberConstraints() == 0) {
			return false;
		}

		constraintsPanel = new JPanel(new GridLayout(0, 1));
		constraintsPanel.setOpaque(true);
		constraintsPanel.setMinimumSize(new Dimension(200, 100));

		boxes = new JCheckBox[solver.getNumberConstraints()];
		for (int i = 0; i < boxes.length; i++) {
			boxes[i] = new JCheckBox(solver.getConstraintName(i));
			boxes[i].setSelected(solver
					.isActive(solver.getConstraintName(i)));
			boxes[i].addItemListener(this);
			constraintsPanel.add(boxes[i]);
		}

		constraintsPanel.setBorder(BorderFactory.createTitledBorder(null,
				"Constraints Available", TitledBorder.LEADING,
				TitledBorder.DEFAULT_POSITION, null, Color.BLUE));

		return true;
	}

	/**
	 * Create an options panel for inclusion on the dialog
	 * 
	 * @return True if we provided content
	 */
	public boolean createOptions() {
		return false;
	}

	/**
	 * Create a panel with radio buttons for choosing between alternatives
	 * 
	 * @return True if we provided content
	 */
	public boolean createRadioButton() {
		return false;
	}

	/**
	 * Create the Run/Cancel buttons for the dialog
	 */
	public void createButtons() {
		runButton = new JButton("Run");
		runButton.setActionCommand("RunSolver");
		runButton.addActionListener(this);

		cancelButton = new JButton("Cancel");
		cancelButton.setActionCommand("Cancel");
		cancelButton.addActionListener(this);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();
		for (int i = 0; i < boxes.length; i++) {
			if (source == boxes[i]) {
				if (boxes[i].isSelected()) {
					solver.activateConstraint(solver.getConstraintName(i));
				} else {
					solver.deactivateConstraint(solver.getConstraintName(i));
				}
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String sentence = e.getActionCommand();

		if (sentence.equals("RunSolver")) {
			if (solverthread.isAlive()) {
				parent.setStatusText("Solver is already running");
			} else {
				parent.getGlassPane().activate(solverthread);
				solverthread.start();
				setVisible(false);
			}
		}

		if (sentence.equals("Cancel")) {
			if (solverthread.isAlive()) {
				parent.setStatusText("Solver has been stopped (cancel again to quit)");
				// TODO - check for solver stopping
				solverthread.interrupt();
			} else {
				dispose();
			}
		}
	}
}

package framework.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 *  This class is used by The main window of this application.
 *  When there is no process running, this pane remain transparent,
 *  otherwise, it blocks the  main window access until the process is
 *  ended
 */
public class SolverGlassPane extends JPanel implements ActionListener {
	
	//Main window concerned by this GlassPane (sets the size of this pane)
	public AbstractMainWindow frame;

	//The solver launched
	public SolverThread solverThread;
	
	// The pane displaying information about process progression in the middle of the screen
	public JPanel subpane;
		
	//To stop the solver
	public JButton stop;
	
	// Message displayed during the solving process
	public JTextArea messages;
	public JScrollPane spane;

	public JProgressBar progressBar;
	public Timer progressBarUpdater;

	/**
	 * GlassPane constructor
	 *
	 * @param frame the main window of this application
	 */
	public SolverGlassPane( AbstractMainWindow frame) {
		super();
		this.frame=frame;

		// The bounds come from the frame's size at construction time; nothing in this class
		// updates them when the frame is resized.
		this.setBounds(0,0,frame.getWidth(),frame.getHeight());
		// An alpha of 150 out of 255 keeps the overlay translucent, so the main window stays
		// visible underneath it.
		this.setBackground(new Color(180,200,240,150));
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		Font font=new Font("Arial", Font.PLAIN, 16);
		subpane=new JPanel();
		subpane.setBorder(BorderFactory.createTitledBorder("AssignableProcess in progress"));
		subpane.setBackground(new Color(180,200,240));
		// Without this cap, BoxLayout would stretch the subpane across the whole glass pane.
		subpane.setMaximumSize(new Dimension(350,150));
		subpane.setFont(font);
		
		messages=new JTextArea();
		messages.setEditable(false);
	    messages.setRows(10);
		messages.setColumns(50);

		messages.setMaximumSize(new Dimension(150,100));
		spane=new JScrollPane(messages);
		spane.setBackground(new Color(180,200,240));
		spane.setPreferredSize(messages.getPreferredSize());
		
		stop=new JButton("Stop the solver");
		stop.setBackground(Color.white);
		stop.setCursor(new Cursor(Cursor.HAND_CURSOR));
		stop.addActionListener(this);
		stop.setMaximumSize(new Dimension(40,20));

		progressBar= new JProgressBar(SwingConstants.HORIZONTAL);

		// Two columns and three rows. Each component spans both columns, one per row: the
		// messages, then the stop button, then the progress bar.
		FormLayout flayout = new FormLayout("left:m, left:m:grow","p,p,p");
		subpane.setLayout(flayout);
		CellConstraints c=new CellConstraints();
		subpane.add(spane,c.xyw(1,1,2));
		subpane.add(stop,c.xyw(1,2,2));
		subpane.add(progressBar,c.xyw(1,3,2));

		// The glue above and below the subpane centres it vertically along the Y axis.
		this.add(Box.createVerticalGlue());
		this.add(subpane);
		this.add(Box.createVerticalGlue());
		
		this.revalidate();
	}


	/**
	 * The change is queued on the event thread, so the solver thread can call this. The minimum is
	 * always reset to 0.
	 */
	public void setMaxProgressBar(final int max) {

		Runnable worker=new Runnable(){
			public void run() {
				progressBar.setMaximum(max);
				progressBar.setMinimum(0);
			}
		};
		SwingUtilities.invokeLater(worker);
	}


	/**
	 * The translucent tint is repainted over the pane's bounds on every paint.
	 */
	public void paintComponent(Graphics g) {
		g.setColor(new Color(180,200,240,150));
		g.fillRect(getBounds().x,getBounds().y,getBounds().width,getBounds().height);
		
	}
	
	/**
	 * The thread is stored immediately, so the stop button can reach it. Showing the pane is
	 * queued on the event thread.
	 */
	public void activate(SolverThread solverThread) {
		this.solverThread=solverThread;
		Runnable worker=new Runnable(){
			public void run() {
				setVisible(true);
			}
		};
		SwingUtilities.invokeLater(worker);
	}
	
	/**
	 * The log and the progress value are cleared before the pane is hidden, so the next run starts
	 * empty. Running it twice has the same effect as running it once.
	 */
	public void deactivate() {
		Runnable worker=new Runnable(){
			public void run() {
				messages.setText("");
				progressBar.setValue(0);
				setVisible(false);
			}
		};
		SwingUtilities.invokeLater(worker);
	}

	/**
	 * SolverThread.interrupt queues its own deactivate as well, so the pane is deactivated twice.
	 * That is harmless.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource()==stop) {
			solverThread.interrupt();
			deactivate();
		}
	}
	
	/**
	 * 
	 * @param message the message to append to the messages text area
	 */
	public void addMessage(final String message) {

		// The message is appended as given, with no line break added. The caret is then moved to
		// the end so the scroll view follows the latest text.
		Runnable worker=new Runnable(){
			public void run() {
				messages.append(message);
				messages.setCaretPosition(messages.getText().length());
			}
		};
		SwingUtilities.invokeLater(worker);
		
	}

	/**
	 * A progress of 0 or less disables the bar and leaves its value unchanged. The maximum is only
	 * reset when it differs from the current one.
	 */
	private void updateProgressBar(int progress,int maxprogress) {
		if (progress>0) {
			progressBar.setValue(progress);
			if (maxprogress!=progressBar.getMaximum()) {
				progressBar.setMaximum(maxprogress);
			}
		}
		else {
			progressBar.setEnabled(false);
		}
	}

	/**
	 * Swing Timer callbacks run on the event thread. The bar starts disabled and is re-enabled on
	 * every 100 ms tick. Polling stops once the thread is no longer alive.
	 */
	public void makeProgressBarUpdaterFor(final SolverThread st) {

		updateProgressBar(0,100);
		
		ActionListener callback=new ActionListener() {
			public void actionPerformed(ActionEvent e){
				progressBar.setEnabled(true);
				int progress=st.getProgress();
				int maxprogress=st.getMaxProgress();
				updateProgressBar(progress,maxprogress);
				if (!st.isAlive()) ((Timer) e.getSource()).stop();
			}
		};
		progressBarUpdater =new Timer(100,callback);
		progressBarUpdater.start();
	}
}

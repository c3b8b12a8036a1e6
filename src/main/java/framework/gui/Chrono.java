package framework.gui;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class Chrono extends JLabel implements Runnable {

	private static final long serialVersionUID = 1L;
	private volatile long time;    
	private volatile boolean running;
	private volatile Thread runner;    

	public Chrono() {
		time =0;
		running =false;
		runner = null;
	}

	/**
	 * Starts counting down from the given number of seconds.
	 * 
	 * @param time the remaining time in seconds
	 */
	public void start(long time){

		this.time= time;        
		setHorizontalAlignment(CENTER);
		setHorizontalTextPosition(CENTER);        
		setText("Remaining Time : " + time + " seconds");      

		// Calling start while the thread is running only resets the count, and the running thread
		// counts down from the new value. A thread that has run out is replaced.
		if(runner==null || !runner.isAlive()){
			running=true;
			runner = new Thread(this);
			runner.start();
		}
	}

	public void stop(){

		running =false;
		runner=null;        
		validate();
	}

	public void run() {

		// A thread that stop has let go of ends, even when start runs a new one before it wakes up.
		while (time != 0 && running && runner == Thread.currentThread()){

			time = time - 1;
			repaint();	  

			try {
				// Wait one second between ticks
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// The label is updated after the one-second sleep, so each new value appears one
			// second after it is decremented.
			final long shown = time;
			SwingUtilities.invokeLater(() -> setText("Remaining Time : " + shown + " seconds"));
		}    
	}
}

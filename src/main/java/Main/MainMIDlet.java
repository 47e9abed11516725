/*
 * Starts the game: makes the game canvas current and, from a thread, has the display's event
 * thread run a frame about every 40 ms while the canvas is shown.
 */
package Main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;

/**
 * The game's MIDlet.
 */
public final class MainMIDlet extends MIDlet implements Runnable {
	
	/** Milliseconds between frames */
	private static final int FRAME_TIME = 40;
	
	/**
	 * The game canvas
	 */
	private MainCanvas canvas;
	
	/**
	 * Thread that drives the frames
	 */
	private Thread thread;
	
	/**
	 * Should the frame thread go on?
	 */
	private volatile boolean running;
	
	/**
	 * Is a frame waiting for the event thread?
	 */
	private volatile boolean framePending;
	
	/**
	 * Runs one frame on the display's event thread, which also delivers the keys, so the
	 * canvas's flushGraphics never waits for a key event that waits for the frame.
	 */
	private final Runnable frame = new Runnable() {
		public final void run() {
			canvas.runFrame();
			framePending = false;
		}
	};
	
	public final Display getDisplay() {
		return Display.getDisplay( this );
	}
	
	protected final void startApp() {
		if ( canvas == null ) {
			canvas = new MainCanvas( this );
		}
		getDisplay().setCurrent( canvas );
		running = true;
		if ( thread == null || !thread.isAlive() ) {
			thread = new Thread( this );
			thread.start();
		}
	}
	
	protected final void pauseApp() {
		running = false;
		canvas.pauseGame();
	}
	
	protected final void destroyApp( final boolean unconditional ) {
		running = false;
		MainCanvas.releaseResources();
	}
	
	public final void run() {
		while ( running ) {
			if ( canvas.isShown() && !framePending ) {
				framePending = true;
				getDisplay().callSerially( frame );
			}
			try {
				Thread.sleep( FRAME_TIME );
			} catch (InterruptedException e) {
				running = false;
			}
		}
	}
}

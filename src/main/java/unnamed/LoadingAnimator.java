/*
 * Runs a background thread that repeatedly paints a five-frame animation, with a text line beneath
 * it, onto the shared graphics and flushes the canvas about every 150 ms. start creates a new
 * thread each time, while stop only clears isRunning, so the loop ends after its current sleep.
 * Drawing happens only while sceneManager is set and not hidden, and the frame index advances only
 * when a frame is drawn, so the animation pauses while hidden.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Handles the loading screen animation.
 */
public final class LoadingAnimator implements Runnable {
	
	/**
	 * Should this animator update and render?
	 */
	public boolean isRunning = false;
	
	/**
	 * Canvas to flush graphics to
	 */
	public GameCanvas canvas;
	
	/**
	 * Scene manager; nothing is drawn before it is set or while it is hidden
	 */
	public SceneManager sceneManager;
	
	/**
	 * Animation frame images
	 */
	private static Image[] frames;
	
	/**
	 * Internal thread to facilitate timings
	 */
	private Thread thread;
	
	/**
	 * Index of the current animation frame
	 */
	private int frameIndex = 0;
	
	/**
	 * Load the animation frames.
	 */
	public LoadingAnimator() {
		// The array is static, so each new instance reloads the frames and replaces the ones any
		// other instance is drawing.
		frames = new Image[5];
		
		for (int i = 0; i < frames.length; i++) {
			frames[i] = GfxUtil.loadImage("/data/2d/176x220/gladius000" + i
				+ ".png");
		}
	}
	
	public final void run() {
		while (isRunning) {
			drawFrame();
			
			if (canvas != null)
				canvas.flushGraphics();
			
			// sleep 150ms between frames
			try {
				// With five frames and a 150 ms pause, one full animation cycle takes about 750
				// ms.
				Thread.sleep(150);
			} catch (Exception e) {
				// An interrupted or failed sleep ends the loop, just as stop does.
				isRunning = false;
			}
		}
	}
	
	/**
	 * Draw the current frame of the animation
	 */
	private void drawFrame() {
		if (sceneManager != null && !sceneManager.hidden) {
			
			GameGlobals.graphics.setColor( 0x0e0e0e );
			GameGlobals.graphics.fillRect( 0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight );
			// display the frame horizontally centered,
			// starting at half of the screen height
			
			GameGlobals.graphics.drawImage( frames[ frameIndex ],
						    GameGlobals.screenWidth / 2 - frames[ frameIndex ].getWidth() / 2,
						    GameGlobals.screenHeight / 2,
						    0 );
			
			// loading text below the frame
			
			TextRenderer.setFont( (byte) 0 );
			
			// The text is centered horizontally and placed 4 pixels below the bottom of the
			// current frame.
			TextRenderer.drawText( Strings.get( 182 ) + "...",
					       GameGlobals.screenWidth / 2 - TextRenderer.stringWidth( Strings.get( 182 ) + "..." ) / 2,
					       GameGlobals.screenHeight / 2 + frames[frameIndex].getHeight() + 4 );
			
			frameIndex++;
			// Wraps from the last index, 4, back to 0.
			if (frameIndex > frames.length - 1) {
				frameIndex = 0;
			}
		}
	}
	
	/**
	 * Stop the animation from looping
	 */
	public final void stop() {
		isRunning = false;
	}
	
	/**
	 * Start the animation
	 */
	public final void start() {
		isRunning = true;
		thread = new Thread(this);
		thread.start();
	}
}

/*
 * Runs the current scene one frame at a time. A new scene set by setScene takes over at the start
 * of the next update, so a scene may switch from inside its own onKey or update and is never
 * rendered after its onExit. A key held longer than REPEAT_DELAY is handed to onKeyRepeat each
 * frame. While a scene is entered and until it is active, the loading animation runs. Key codes
 * from the canvas reach the scenes as the key flags they read.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Switches between the scenes and hands them frames and keys.
 */
public final class SceneManager {
	
	/** Key flag of up */
	public static final int KEY_UP = 65536;
	
	/** Key flag of down */
	public static final int KEY_DOWN = 32768;
	
	/** Key flag of fire, the centre key */
	public static final int KEY_FIRE = 131072;
	
	/** Key flag of the left soft key */
	public static final int KEY_SOFT_LEFT = 4096;
	
	/** Milliseconds a key is held before onKeyRepeat is called */
	private static final int REPEAT_DELAY = 300;
	
	/** Key code of the left soft key */
	private static final int SOFT_LEFT_CODE = -6;
	
	/**
	 * Is the canvas hidden? Set by pause, cleared when frames come again.
	 */
	public boolean hidden;
	
	/**
	 * Canvas whose key codes are translated
	 */
	private GameCanvas canvas;
	
	/**
	 * Loading animation shown while a scene is entered
	 */
	private LoadingAnimator animator;
	
	/**
	 * Current scene
	 */
	private GameState scene;
	
	/**
	 * Scene that takes over at the next update, or null
	 */
	private GameState nextScene;
	
	/**
	 * Time of the previous frame in ms, 0 before the first one
	 */
	private long lastTime;
	
	/**
	 * Flag of the held key, 0 when none is held
	 */
	private int heldKey;
	
	/**
	 * Time the held key was pressed in ms
	 */
	private long heldSince;
	
	/**
	 * @param canvas Canvas whose keys are handled
	 * @param animator Loading animation, drawn while a scene is entered
	 */
	public SceneManager( final GameCanvas canvas, final LoadingAnimator animator ) {
		this.canvas = canvas;
		this.animator = animator;
		animator.sceneManager = this;
	}
	
	/**
	 * The scene takes over at the start of the next update.
	 * @param scene New scene
	 */
	public final void setScene( final GameState scene ) {
		nextScene = scene;
	}
	
	/**
	 * Runs one frame of the current scene.
	 */
	public final void update() {
		hidden = false;
		if ( nextScene != null ) {
			if ( scene != null ) {
				scene.onExit();
			}
			scene = nextScene;
			nextScene = null;
			if ( !animator.isRunning ) {
				animator.start();
			}
			scene.onEnter();
		}
		if ( scene == null ) {
			return;
		}
		long now = System.currentTimeMillis();
		scene.deltaTime = lastTime == 0 ? 0 : now - lastTime;
		lastTime = now;
		scene.onTick( now );
		if ( heldKey != 0 && now - heldSince >= REPEAT_DELAY ) {
			scene.onKeyRepeat( heldKey );
		}
		if ( scene.isActive() ) {
			if ( animator.isRunning ) {
				animator.stop();
			}
			scene.update();
			scene.render();
		}
	}
	
	/**
	 * Hands a pressed key to the current scene as its flag; a scene that is not active yet gets
	 * none.
	 * @param keyCode Key code of the canvas
	 */
	public final void onKey( final int keyCode ) {
		heldKey = toFlag( keyCode );
		heldSince = System.currentTimeMillis();
		if ( heldKey != 0 && scene != null && scene.isActive() ) {
			scene.onKey( heldKey );
		}
	}
	
	/**
	 * Ends a held key.
	 * @param keyCode Key code of the canvas
	 */
	public final void onKeyRelease( final int keyCode ) {
		heldKey = 0;
	}
	
	/**
	 * The canvas is hidden: pauses the current scene.
	 */
	public final void pause() {
		hidden = true;
		if ( scene != null ) {
			scene.onPause();
		}
	}
	
	/**
	 * @param keyCode Key code of the canvas
	 * @return Key flag of the scenes, 0 for a key they don't read
	 */
	private int toFlag( final int keyCode ) {
		if ( keyCode == SOFT_LEFT_CODE ) {
			return KEY_SOFT_LEFT;
		}
		switch ( canvas.getGameAction( keyCode ) ) {
			case Canvas.UP:
			return KEY_UP;
			
			case Canvas.DOWN:
			return KEY_DOWN;
			
			case Canvas.FIRE:
			return KEY_FIRE;
			
			default:
			return 0;
		}
	}
}

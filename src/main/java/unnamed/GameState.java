/*
 * Base class of the scenes that SceneManager runs: it enters a scene, hands it the frame time in
 * deltaTime, its ticks, keys and frames, and leaves it again.
 */
package unnamed;

/**
 * A scene of the game.
 */
public abstract class GameState {
	
	/**
	 * Milliseconds since the previous frame, set by SceneManager before update.
	 */
	public long deltaTime;
	
	/**
	 * Builds the scene's state when it becomes the current one.
	 * @return 0
	 */
	public abstract int onEnter();
	
	/**
	 * Drops the scene's state when another scene takes over.
	 */
	public abstract void onExit();
	
	/**
	 * A key was pressed.
	 * @param keyCode Key flag (65536 up, 32768 down, 131072 fire, 4096 left soft key)
	 */
	public abstract void onKey( int keyCode );
	
	/**
	 * A key is still held, once each frame.
	 * @param keyCode Key flag
	 */
	public abstract void onKeyRepeat( int keyCode );
	
	/**
	 * Called each frame before update.
	 * @param now Current time in ms
	 */
	public abstract void onTick( long now );
	
	public abstract void update();
	
	public abstract void render();
	
	/**
	 * The canvas was hidden.
	 */
	public abstract void onPause();
	
	/**
	 * @return true once the scene is entered and may be updated and rendered
	 */
	public abstract boolean isActive();
}

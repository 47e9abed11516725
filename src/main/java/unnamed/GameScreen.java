/*
 * Stand-in for the gameplay scene, which this part of the program doesn't hold. It shows the mode
 * and level that the navigator holds in a box with a single OK; confirm sets the mode back to 0
 * and returns to the menu.
 */
package unnamed;

/**
 * Game scene stand-in.
 */
public final class GameScreen extends GameState {
	
	/**
	 * Box with the mode and level
	 */
	private DialogBox box;
	
	/**
	 * Reported by isActive
	 */
	private boolean active;
	
	public final int onEnter() {
		box = new DialogBox();
		box.show( Strings.get( 214 ) + " " + GameGlobals.navigator.getMode() + ", "
				+ Strings.get( 215 ) + " " + GameGlobals.navigator.getLevel(), false );
		CommandBar.reset();
		active = true;
		return 0;
	}
	
	public final void onExit() {
		active = false;
		box.clear();
		CommandBar.release();
	}
	
	public final void onKey( final int keyCode ) {
		if ( keyCode == SceneManager.KEY_FIRE || keyCode == SceneManager.KEY_SOFT_LEFT ) {
			GameGlobals.navigator.setMode( 0 );
			GameGlobals.sceneManager.setScene( GameGlobals.scenes[0] );
		}
	}
	
	public final void onKeyRepeat( final int keyCode ) {
	}
	
	public final void onTick( final long now ) {
	}
	
	public final void update() {
	}
	
	public final void render() {
		GameGlobals.graphics.setColor( 0 );
		GameGlobals.graphics.fillRect( 0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight );
		box.render( (int) deltaTime );
		CommandBar.setLabels( Strings.get( 5 ), null, null );
	}
	
	public final void onPause() {
	}
	
	public final boolean isActive() {
		return active;
	}
}

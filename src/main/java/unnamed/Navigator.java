/*
 * Holds the mode and level that the start question chose, for the menu and game scenes.
 */
package unnamed;

/**
 * Where the game goes after the intro.
 */
public final class Navigator {
	
	/**
	 * Game mode; 0 is the menu
	 */
	private int mode;
	
	/**
	 * Level to start with
	 */
	private int level;
	
	public final int getMode() {
		return mode;
	}
	
	public final void setMode( final int mode ) {
		this.mode = mode;
	}
	
	public final int getLevel() {
		return level;
	}
	
	public final void setLevel( final int level ) {
		this.level = level;
	}
}

/*
 * Loads the game's sounds step by step during setup. The game ships no sound files, so there is
 * nothing to load and a step does nothing.
 */
package unnamed;

/**
 * Sound loader.
 */
public final class SoundPlayer {
	
	/**
	 * @param langs Names of the language files
	 */
	public SoundPlayer( final String[] langs ) {
	}
	
	/**
	 * Runs one loading step.
	 * @param now Load at once
	 */
	public final void loadStep( final boolean now ) {
	}
}

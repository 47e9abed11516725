/*
 * Sound output. The game plays no sound, so it only keeps the number of channels set up.
 */
package unnamed;

/**
 * Sound channels.
 */
public final class Audio {
	
	/**
	 * Number of channels set up, 0 when released
	 */
	public static int channels;
	
	/**
	 * @param count Number of channels
	 */
	public static void init( final int count ) {
		channels = count;
	}
	
	/**
	 * Releases the channels.
	 */
	public static void release() {
		channels = 0;
	}
}

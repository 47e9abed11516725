/*
 * Moves offset from one value to another over one second of advanced time, then holds it.
 */
package unnamed;

/**
 * Linear slide between two values.
 */
public final class SlideAnimator {
	
	/** Milliseconds the slide takes */
	private static final int DURATION = 1000;
	
	/**
	 * Current value
	 */
	public int offset;
	
	/**
	 * Start value
	 */
	private int from;
	
	/**
	 * End value
	 */
	private int to;
	
	/**
	 * Milliseconds advanced so far, at most DURATION
	 */
	private int time;
	
	public SlideAnimator( final int from, final int to ) {
		this.from = from;
		this.to = to;
		offset = from;
	}
	
	/**
	 * @param ms Milliseconds to move on
	 */
	public final void advance( final int ms ) {
		time = Math.min( time + ms, DURATION );
		offset = from + ( to - from ) * time / DURATION;
	}
}

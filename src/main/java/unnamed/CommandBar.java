/*
 * Draws the screen chrome: framed panels, the selection arrows, the band of a list and the label
 * bar along the bottom of the screen. Screens call setLabels each frame after drawing; the centre
 * label "drawArrows()" stands for a pair of up and down arrows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Panels, arrows and the label bar.
 */
public final class CommandBar {
	
	/** Height of the label bar */
	private static final int BAR_HEIGHT = 14;
	
	/** Height of the title band */
	private static final int TITLE_HEIGHT = 60;
	
	/** Centre label that stands for up and down arrows */
	public static final String ARROWS = "drawArrows()";
	
	/** Colours of panels and frames */
	private static final int PANEL_COLOR = 0x2B2013;
	
	private static final int FRAME_COLOR = 0x987440;
	
	private static final int EDGE_COLOR = 0x3F2F1A;
	
	private static final int ARROW_COLOR = 0xE0C080;
	
	/**
	 * Labels shown last: left, centre, right
	 */
	private static String[] labels = new String[3];
	
	/**
	 * Draws a framed panel.
	 */
	public static void drawPanel( final int x, final int y, final int w, final int h ) {
		Graphics g = GameGlobals.graphics;
		g.setColor( PANEL_COLOR );
		g.fillRect( x, y, w, h );
		g.setColor( FRAME_COLOR );
		g.drawRect( x, y, w - 1, h - 1 );
		g.setColor( EDGE_COLOR );
		g.drawRect( x + 1, y + 1, w - 3, h - 3 );
	}
	
	/**
	 * Draws an arrow vertically centred on y that points at the label it flanks.
	 * @param left Is the arrow left of the label, pointing right?
	 * @param x Edge of the arrow nearest the label
	 */
	public static void drawArrow( final boolean left, final int x, final int y ) {
		int tip = left ? x - 2 : x + 2;
		int back = left ? x - 5 : x + 5;
		GameGlobals.graphics.setColor( ARROW_COLOR );
		GameGlobals.graphics.fillTriangle( tip, y, back, y - 3, back, y + 3 );
	}
	
	/**
	 * Draws the lower edge of an opening panel.
	 */
	public static void drawBottomEdge( final int x, final int y, final int w ) {
		GameGlobals.graphics.setColor( FRAME_COLOR );
		GameGlobals.graphics.drawLine( x, y - 1, x + w - 1, y - 1 );
		GameGlobals.graphics.setColor( EDGE_COLOR );
		GameGlobals.graphics.drawLine( x, y, x + w - 1, y );
	}
	
	/**
	 * Draws the band a list sits in across the screen.
	 */
	public static void drawTitle( final int top, final int bottom ) {
		Graphics g = GameGlobals.graphics;
		g.setColor( PANEL_COLOR );
		g.fillRect( 0, top, GameGlobals.screenWidth, bottom - top );
		g.setColor( FRAME_COLOR );
		g.drawLine( 0, top, GameGlobals.screenWidth, top );
		g.drawLine( 0, bottom - 1, GameGlobals.screenWidth, bottom - 1 );
	}
	
	/**
	 * @return Height of the title band
	 */
	public static int getHeight() {
		return TITLE_HEIGHT;
	}
	
	/**
	 * Draws the label bar along the bottom of the screen.
	 * @param left Left label, or null
	 * @param centre Centre label, ARROWS or null
	 * @param right Right label, or null
	 */
	public static void setLabels( final String left, final String centre, final String right ) {
		labels[0] = left;
		labels[1] = centre;
		labels[2] = right;
		Graphics g = GameGlobals.graphics;
		int top = GameGlobals.screenHeight - BAR_HEIGHT;
		int middle = top + BAR_HEIGHT / 2;
		g.setColor( PANEL_COLOR );
		g.fillRect( 0, top, GameGlobals.screenWidth, BAR_HEIGHT );
		g.setColor( FRAME_COLOR );
		g.drawLine( 0, top, GameGlobals.screenWidth, top );
		TextRenderer.setFont( (byte) 0 );
		if ( labels[0] != null ) {
			TextRenderer.drawText( labels[0], 3, middle, 4 );
		}
		if ( ARROWS.equals( labels[1] ) ) {
			int x = GameGlobals.screenWidth / 2;
			g.setColor( ARROW_COLOR );
			g.fillTriangle( x - 3, middle - 2, x + 3, middle - 2, x, middle - 5 );
			g.fillTriangle( x - 3, middle + 2, x + 3, middle + 2, x, middle + 5 );
		} else if ( labels[1] != null ) {
			TextRenderer.drawText( labels[1], GameGlobals.screenWidth / 2, middle, 12 );
		}
		if ( labels[2] != null ) {
			TextRenderer.drawText( labels[2], GameGlobals.screenWidth - 3 - TextRenderer.stringWidth( labels[2] ), middle, 4 );
		}
	}
	
	/**
	 * Clears the labels.
	 */
	public static void reset() {
		labels[0] = null;
		labels[1] = null;
		labels[2] = null;
	}
	
	/**
	 * Clears what the bar holds.
	 */
	public static void release() {
		reset();
	}
}

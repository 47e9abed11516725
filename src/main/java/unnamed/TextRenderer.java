/*
 * Draws text with bitmap fonts. A font image is a grid of equal cells holding the glyphs from ' '
 * on in Latin-1 order, row by row. Each glyph is as wide as its cell, a space as wide as the
 * font's space width, and every character is followed by the font's character spacing. A line is
 * a cell high plus the font's line gap. Anchors: 0 puts x at the left edge and y at the top, 8
 * centres the text on x and 4 centres it vertically on y (24 = 8 | 16 top, 12 = 8 | 4).
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bitmap font text.
 */
public final class TextRenderer {
	
	/** Anchor bit: centred on x */
	private static final int HCENTER = 8;
	
	/** Anchor bit: centred vertically on y */
	private static final int VCENTER = 4;
	
	/**
	 * Graphics to draw on
	 */
	private static Graphics graphics;
	
	/**
	 * Font images, in the order loaded
	 */
	private static Image[] images = new Image[2];
	
	/**
	 * Cell size of each font
	 */
	private static int[] cellWidth = new int[2];
	
	private static int[] cellHeight = new int[2];
	
	/**
	 * Number of grid columns of each font
	 */
	private static int[] columns = new int[2];
	
	/**
	 * Number of glyphs of each font
	 */
	private static int[] glyphCount = new int[2];
	
	/**
	 * Pixels between lines of each font
	 */
	private static int[] lineGap = new int[2];
	
	/**
	 * Width of a space of each font
	 */
	private static int[] spaceWidth = new int[2];
	
	/**
	 * Pixels after each character of each font
	 */
	private static int[] charSpacing = new int[2];
	
	/**
	 * Slot of the next font to load
	 */
	private static int loaded;
	
	/**
	 * Current font
	 */
	private static int font;
	
	public static void setGraphics( final Graphics g ) {
		graphics = g;
	}
	
	/**
	 * Loads the next font.
	 * @param path Image of the glyph grid
	 * @param gap Pixels between lines
	 * @param rows Rows of the grid
	 * @param cols Columns of the grid
	 */
	public static void loadFont( final String path, final byte gap, final int rows, final int cols ) {
		Image image = GfxUtil.loadImage( path );
		images[loaded] = image;
		cellWidth[loaded] = image.getWidth() / cols;
		cellHeight[loaded] = image.getHeight() / rows;
		columns[loaded] = cols;
		glyphCount[loaded] = rows * cols;
		lineGap[loaded] = gap;
		spaceWidth[loaded] = cellWidth[loaded];
		// The slots wrap, so a new start in the same VM loads font 0 again.
		loaded = ( loaded + 1 ) % images.length;
	}
	
	public static void setSpaceWidth( final int width, final int font ) {
		spaceWidth[font] = width;
	}
	
	public static void setCharSpacing( final int spacing, final int font ) {
		charSpacing[font] = spacing;
	}
	
	public static void setFont( final byte font ) {
		TextRenderer.font = font;
	}
	
	public static int lineHeight() {
		return cellHeight[font] + lineGap[font];
	}
	
	public static int stringWidth( final String s ) {
		int width = 0;
		for ( int i = 0; i < s.length(); i++ ) {
			width += charWidth( s.charAt( i ) );
		}
		return width;
	}
	
	/**
	 * @return Advance of a character with its spacing
	 */
	private static int charWidth( final char c ) {
		return ( c == ' ' ? spaceWidth[font] : cellWidth[font] ) + charSpacing[font];
	}
	
	/**
	 * Breaks text at spaces into lines no wider than width; a word wider than that stands alone.
	 * @return The lines
	 */
	public static String[] wrap( final String s, final int width ) {
		Vector lines = new Vector();
		String line = null;
		int start = 0;
		while ( start <= s.length() ) {
			int end = s.indexOf( ' ', start );
			if ( end < 0 ) {
				end = s.length();
			}
			String word = s.substring( start, end );
			start = end + 1;
			if ( line == null ) {
				line = word;
			} else if ( stringWidth( line + " " + word ) <= width ) {
				line = line + " " + word;
			} else {
				lines.addElement( line );
				line = word;
			}
		}
		lines.addElement( line );
		String[] result = new String[lines.size()];
		lines.copyInto( result );
		return result;
	}
	
	public static void drawText( final String s, final int x, final int y ) {
		drawText( s, x, y, 0 );
	}
	
	public static void drawText( final String s, int x, int y, final int anchor ) {
		if ( ( anchor & HCENTER ) != 0 ) {
			x -= stringWidth( s ) / 2;
		}
		if ( ( anchor & VCENTER ) != 0 ) {
			y -= cellHeight[font] / 2;
		}
		for ( int i = 0; i < s.length(); i++ ) {
			int glyph = s.charAt( i ) - ' ';
			if ( glyph > 0 && glyph < glyphCount[font] ) {
				graphics.drawRegion( images[font], glyph % columns[font] * cellWidth[font],
						glyph / columns[font] * cellHeight[font], cellWidth[font], cellHeight[font],
						Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT );
			}
			x += charWidth( s.charAt( i ) );
		}
	}
	
	public static void drawLines( final String[] lines, final int x, final int y ) {
		drawLines( lines, x, y, 0 );
	}
	
	/**
	 * Draws lines one lineHeight apart.
	 */
	public static void drawLines( final String[] lines, final int x, final int y, final int anchor ) {
		for ( int i = 0; i < lines.length; i++ ) {
			drawText( lines[i], x, y + i * lineHeight(), anchor );
		}
	}
}

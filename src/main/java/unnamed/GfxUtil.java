/*
 * Helpers for images and screen sizes.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Graphics helpers.
 */
public final class GfxUtil {
	
	/**
	 * Loads an image; a failure is printed and gives null.
	 * @param path Resource path
	 * @return The image, or null
	 */
	public static Image loadImage( final String path ) {
		try {
			return Image.createImage( path );
		} catch (Exception e) {
			System.out.println( "Can't load " + path + ": " + e );
			return null;
		}
	}
	
	/**
	 * @return percent of a width, rounded down
	 */
	public static int percentOf( final int percent, final int width ) {
		return width * percent / 100;
	}
	
	/**
	 * @return percent of a height, rounded down
	 */
	public static int percentOfY( final int percent, final int height ) {
		return percentOf( percent, height );
	}
}

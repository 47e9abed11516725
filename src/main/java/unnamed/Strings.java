/*
 * The texts of the game in the current language, read by id. Each language has a plain UTF-8
 * file, /lang/<name>.txt, with one "id=text" line per string.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Localized strings.
 */
public final class Strings {
	
	/**
	 * Texts of the loaded language by id
	 */
	private static Hashtable table = new Hashtable();
	
	/**
	 * @param id String id
	 * @return The text, or null when the language has no such string
	 */
	public static String get( final int id ) {
		return (String) table.get( new Integer( id ) );
	}
	
	/**
	 * Loads the strings of a language in place of the current ones.
	 * @param lang Index into GameGlobals.langs
	 */
	public final void load( final int lang ) {
		Hashtable loaded = new Hashtable();
		StringBuffer line = new StringBuffer();
		try {
			InputStream in = getClass().getResourceAsStream( "/lang/" + GameGlobals.langs[lang] + ".txt" );
			InputStreamReader reader = new InputStreamReader( in, "UTF-8" );
			for ( int c = reader.read(); c != -1; c = reader.read() ) {
				if ( c != '\n' ) {
					line.append( (char) c );
					continue;
				}
				addLine( loaded, line.toString() );
				line.setLength( 0 );
			}
			addLine( loaded, line.toString() );
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		table = loaded;
	}
	
	/**
	 * Adds an "id=text" line; other lines are left out.
	 */
	private static void addLine( final Hashtable loaded, final String line ) {
		int split = line.indexOf( '=' );
		if ( split > 0 ) {
			loaded.put( new Integer( Integer.parseInt( line.substring( 0, split ).trim() ) ), line.substring( split + 1 ).trim() );
		}
	}
}

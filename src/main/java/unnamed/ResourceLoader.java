/*
 * Tells which language files the game ships.
 */
package unnamed;

/**
 * Loads the list of resources.
 */
public final class ResourceLoader {
	
	/**
	 * @return Names of the language files under /lang, in the order of the language menu
	 */
	public static String[] loadLanguages() {
		return new String[] { "en", "de", "fr", "it", "es" };
	}
}

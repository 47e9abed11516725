/*
 * Made at the start of setup; the game has nothing to load ahead, so it holds nothing.
 */
package unnamed;

/**
 * Loads ahead of the setup.
 */
public final class Preloader {
}

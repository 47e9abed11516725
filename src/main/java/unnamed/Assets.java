/*
 * The game's shared assets in GameGlobals.assets; none of the scenes here reads one, so it holds
 * nothing.
 */
package unnamed;

/**
 * Shared assets.
 */
public final class Assets {
}

/*
 * The state that the whole game shares. MainCanvas fills it in its setup frame: graphics and
 * screen size, settings, strings, sound and the scenes.
 */
package unnamed;

import Main.MainMIDlet;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shared game state.
 */
public final class GameGlobals {
	
	/**
	 * Language used when no settings are saved yet: 0 English
	 */
	public static final int DEFAULT_LANG = 0;
	
	/**
	 * The running MIDlet
	 */
	public static MainMIDlet midlet;
	
	/**
	 * Display of the MIDlet
	 */
	public static Display display;
	
	/**
	 * Off-screen graphics of the canvas
	 */
	public static Graphics graphics;
	
	/**
	 * Screen width in pixels
	 */
	public static int screenWidth;
	
	/**
	 * Screen height in pixels
	 */
	public static int screenHeight;
	
	/**
	 * Random numbers of the game
	 */
	public static Random random;
	
	/**
	 * Game assets
	 */
	public static Assets assets;
	
	/**
	 * Names of the language files, in the order of the language menu
	 */
	public static String[] langs;
	
	/**
	 * Sound loader
	 */
	public static SoundPlayer sound;
	
	/**
	 * Strings of the current language
	 */
	public static Strings strings;
	
	/**
	 * Saved settings
	 */
	public static Settings settings;
	
	/**
	 * Is this the first start, with no settings saved yet?
	 */
	public static boolean firstRun;
	
	/**
	 * Current language, an index into langs
	 */
	public static int language;
	
	/**
	 * Fonts loaded by loadResources
	 */
	public static Font baseFontRegular;
	
	public static Font baseFontBold;
	
	/**
	 * Working fonts
	 */
	public static Font fontRegular;
	
	public static Font fontBold;
	
	/**
	 * Runs the scenes
	 */
	public static SceneManager sceneManager;
	
	/**
	 * Scene slots: 0 the menu, 1 the intro, 2 the game
	 */
	public static GameState[] scenes;
	
	/**
	 * Game mode chosen at the start question: 4 starts a new game, 0 goes to the menu
	 */
	public static int gameMode;
	
	/**
	 * Holds the mode and level the game scene starts with
	 */
	public static Navigator navigator;
	
	/**
	 * Creates the navigator.
	 */
	public static void init() {
		navigator = new Navigator();
	}
	
	/**
	 * Loads the base fonts.
	 */
	public static void loadResources() {
		baseFontRegular = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
		baseFontBold = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL );
	}
	
	/**
	 * Writes the settings to their record store.
	 */
	public static void saveSettings() {
		settings.save();
	}
	
	/**
	 * Brings in the strings of the language in the settings.
	 */
	public static void applySettings() {
		strings.load( settings.getLanguage() );
	}
}

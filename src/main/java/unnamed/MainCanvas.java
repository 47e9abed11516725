/*
 * Full-screen game canvas that drives the game one frame at a time. runFrame delays all setup
 * until its second call, then fills the shared state in GameGlobals (graphics, fonts, sound,
 * strings and scenes). Every call after that hands the frame to SceneManager and flushes the
 * off-screen buffer. Key events and hiding of the canvas go to the scene manager only once it
 * exists, so input that arrives before setup is dropped.
 */
package unnamed;

import Main.MainMIDlet;

import java.util.Random;

import javax.microedition.lcdui.game.GameCanvas;

public final class MainCanvas extends GameCanvas {
   
	
	private MainMIDlet midlet;
	private SceneManager sceneManager = null;
    private LoadingAnimator loadingAnimator;

    public boolean initPending = true;
    public boolean initialized = false;

    public MainCanvas(final MainMIDlet parent) {
        // Passing false keeps key events flowing to keyPressed and keyReleased instead of
        // suppressing the game-action keys.
        super(false);
        midlet = parent;
        setFullScreenMode(true);
        GameGlobals.random = new Random();
        GameGlobals.midlet = parent;

        // App version
        try {
        	new StringBuffer().append("v ").append(parent.getAppProperty("MIDlet-Version")).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Pauses the current scene
     */
    public final void pauseGame() {
    	if (sceneManager != null) {
    		sceneManager.pause();
    	}
    }

    /**
     * Runs one frame; the first call only flushes the screen, the second one
     * also initializes the game
     */
    public final synchronized void runFrame() {
    	if (initPending) {
    		initPending = false;
    		flushGraphics();
    		return;
    	}
    	if (!initialized) {
    		initialized = true;
    		GameGlobals.graphics = getGraphics();
    		GameGlobals.screenWidth = getWidth();
    		GameGlobals.screenHeight = getHeight();
    		setFullScreenMode(true);
    		new Preloader();
    		// The animator is started before the slow loading steps below, and the same instance
    		// is later given to SceneManager.
    		loadingAnimator = new LoadingAnimator();
    		loadingAnimator.canvas = this;
    		loadingAnimator.start();
    		GameGlobals.assets = new Assets();
    		GameGlobals.display = midlet.getDisplay();
    		GameGlobals.langs = ResourceLoader.loadLanguages();
    		GameGlobals.sound = new SoundPlayer(GameGlobals.langs);
    		GameGlobals.sound.loadStep(true);
    		GameGlobals.sound.loadStep(true);
    		GameGlobals.sound.loadStep(true);
    		GameGlobals.sound.loadStep(true);
    		TextRenderer.setGraphics(GameGlobals.graphics);
    		TextRenderer.loadFont("/data/2d/176x220/font_gladiator_small.png",
    				(byte) 2, 15, 16);
    		TextRenderer.setSpaceWidth(9, 0);
    		TextRenderer.setCharSpacing(1, 0);
    		TextRenderer.loadFont("/data/2d/176x220/font_gladiator_big.png",
    				(byte) 1, 9, 16);
    		TextRenderer.setSpaceWidth(16, 1);
    		TextRenderer.setCharSpacing(0, 1);
    		Settings.init();
            GameGlobals.init();
            GameGlobals.loadResources();
    		GameGlobals.strings = new Strings();
    		GameGlobals.strings.load(GameGlobals.language);
    		// The working fonts are copied from the base fonts only after
    		// GameGlobals.loadResources has run.
    		GameGlobals.fontRegular = GameGlobals.baseFontRegular;
    		GameGlobals.fontBold = GameGlobals.baseFontBold;
    		Audio.init(3);
    		sceneManager = new SceneManager(this, loadingAnimator);
    		GameGlobals.sceneManager = sceneManager;
    		// Scene slots are 0 for the menu, 1 for the intro and 2 for the game, and the intro in
    		// slot 1 is shown first.
    		GameGlobals.scenes = new GameState[3];
    		GameGlobals.scenes[1] = new IntroScreen();
    		GameGlobals.scenes[0] = new MenuScreen();
    		GameGlobals.scenes[2] = new GameScreen();
    		sceneManager.setScene(GameGlobals.scenes[1]);
    	}

    	// The setup call also falls through to here, so it renders its first scene frame as well.
    	sceneManager.update();
    	flushGraphics();
    }

    /**
     * This is static and touches only Audio, so it can run without a canvas instance.
     */
    public static void releaseResources() {
    	Audio.release();
    }


    /**
     * This is synchronized on the same canvas as runFrame, so a key event is never handled in the
     * middle of a frame.
     */
    public final synchronized void keyPressed(int keyCode) {
    	if (sceneManager != null) sceneManager.onKey(keyCode);
    }

    public final synchronized void keyRepeated(int keyCode) {
    }

    /**
     * Hiding the canvas pauses the current scene, and showNotify does nothing, so resuming is left
     * to the scene.
     */
    public final void hideNotify() {
    	this.pauseGame();
    }

    public final void showNotify() {
    }

	public final synchronized void keyReleased(int keyCode) {
		if (sceneManager != null) sceneManager.onKeyRelease(keyCode);
	}
}

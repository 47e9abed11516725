/*
 * Drives the startup sequence as a small state machine held in state: a first-run language picker,
 * then a yes/no dialog, then a timed intro. The intro shows four logo images, a randomly chosen
 * credit text, and two story pages whose text is revealed character by character. It moves between
 * these steps with black fades, drawn as a translucent overlay tiled from pixelBuffer. update
 * advances the timers by deltaTime and steps logoIndex forward, onKey lets the player skip each
 * step, and render draws whichever step is current. onEnter must run before update or render,
 * because it builds the wrapped text and the buffers that onExit nulls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Displays the publisher logos and credits which open the game.
 */
public final class IntroScreen extends GameState {
	
	/**
	 * Language State
	 */
	private int langState = 0;
	
	/**
	 * Start dialog State
	 */
	private int dialogState = 1;
	
	/**
	 * Intro State
	 */
	private int introState = 2;
	
	/**
	 * Company logo
	 */
	private Image[] logos;
	
	/**
	 * First part of the story intro.
	 */
	private Image introImage1;
	
	/**
	 * Second part of the story intro. 
	 */
	private Image introImage2;
	
	/**
	 * Text timer in ms
	 */
	private long timer;
	
	/**
	 * Text delay in ms
	 */
	private int delay;
	
	/**
	 * State of the screen.
	 */
	private int state;
	
	/**
	 * Set while the start dialog is shown; cleared once the intro starts.
	 */
	private boolean ready;
	
	/**
	 * Reused across entries; it is shown on each onEnter and cleared on onExit.
	 */
	private DialogBox startDialog;
	
	/**
	 * Cache of the pixel values that are used during fading.
	 */
	private int[] pixelBuffer;
	
	/**
	 * Fading alpha value.
	 */
	private int alpha;
	
	/**
	 * Currently displayed logo.
	 */
	private int logoIndex;
	
	/**
	 * Internal story intro part.
	 */
	private int phase;
	
	/**
	 * Should the alpha value be held?
	 */
	private boolean holdFade;
	
	/**
	 * Lines of the introduction
	 */
	private String[][] introLines = { { "", "" }, { "", "" } };

	/**
	 * Lines of credits.
	 */
	private String[] creditLines;
	
	/**
	 * Credit suffix.
	 */
	private String creditSuffix;
	
	/**
	 * Part of each introduction line shown so far
	 */
	private String[][] revealedLines = { { "", "" }, { "", "" } };
	
	private Menu langMenu;
	
	/**
	 * Milliseconds into the 700 ms bounce cycle of the language picker's arrows.
	 */
	private int arrowPhase;
	
	/**
	 * Extra vertical shift, in pixels, applied to the language list.
	 */
	private int lineOffset = 1;
	
	/**
	 * Reported by isActive; false while onEnter builds its state and after the language choice
	 * hands off to another state.
	 */
	private boolean active;
	
	/** Duration of the logo images */
	private static final int LOGO_TIME = 2500;
	
	/** A fully shown story page stays this long before it fades */
	private static final int PAGE_DELAY = 2000;
	
	/** Text character reveal interval */
	private static final int CHAR_TIME = 50;
	
	/** Arrow animation interval */
	private static final int ARROW_TIME = 700;

	public final int onEnter() {
		active = false;
		// On first run the language menu comes first; otherwise the screen goes straight to the
		// dialog.
		if (GameGlobals.firstRun) {
			langMenu = new Menu();
			MenuItem[] items = new MenuItem[5];
			items[0] = new MenuItem("English", null);
			items[1] = new MenuItem("Deutsch", null);
			items[2] = new MenuItem("Fran\u00e7ais", null);
			items[3] = new MenuItem("Italiano", null);
			items[4] = new MenuItem("Espa\u00f1ol", null);
			langMenu.setItems(0, null, items);
			langMenu.setSelected( 0, 0 );
			state = langState;
		} else {
			state = dialogState;
		}
		
		CommandBar.reset();
		
		if ( startDialog == null ) {
			startDialog = new DialogBox();
		}
		
		// Re-showing on every entry resets the dialog's size and sets its choice back to the lower
		// option.
		startDialog.show( Strings.get( 43 ), true );
		
		ready = true;
		logoIndex = 0;
		timer = 0;
		delay = 0;
		// Starting fully opaque means the first logo fades in from black once fadeOut starts
		// running.
		alpha = 0xff;
		
		// a random index picks the credits to show
		int creditIndex = GameGlobals.random.nextInt(8);
		
		introLines[0]= TextRenderer.wrap(
				Strings.get( 95 ), GameGlobals.screenWidth - 4);
		introLines[1]= TextRenderer.wrap(
				Strings.get( 96 ), GameGlobals.screenWidth - 4);
		
	  creditLines = TextRenderer.wrap(
				Strings.get( creditIndex + 190 ), GameGlobals.screenWidth - 4);
	
		
		switch ( creditIndex ) {
			case 1:
			creditSuffix = "-" + Strings.get( 206 ) + "-";
			break;
			
			case 4:
			creditSuffix = "-" + Strings.get( 205 ) + "-";
			break;
			
			case 5:
			creditSuffix = "-" + Strings.get( 206 ) + "-";
			break;
			
			case 6:
			creditSuffix = "-" + Strings.get( 209 ) + "-";
			break;
			
			case 7:
			creditSuffix = "-" + Strings.get( 210 ) + "-";
			break;
			
			default:
			creditSuffix = "-" + Strings.get( 204 ) + "-";
			break;
		}	
		
		revealedLines[0] = new String[introLines[0].length];
		revealedLines[1] = new String[introLines[1].length];
		
		if (pixelBuffer == null) {
			// 1024 ints form one 32 by 32 tile, which drawFadeOverlay repeats across the screen.
			pixelBuffer = new int[1024];
			for (int i = 0; i < pixelBuffer.length; i++) {
				pixelBuffer[i] = 0;
			}
		}
		active = true;
		return 0;
	}
	
	private void loadImages() {
		// Switching to introState here is what lets update start the logo sequence; load failures
		// are only printed.
		state = introState;
		try {
			logos = new Image[4];
			logos[0] = GfxUtil.loadImage( "/data/2d/176x220/logo_fishlabs.png" );
			logos[1] = GfxUtil.loadImage( "/data/2d/176x220/logo_dreamworks.png" );
			logos[2] = GfxUtil.loadImage( "/data/2d/176x220/logo_universal.png" );
			logos[3] = GfxUtil.loadImage( "/data/2d/176x220/logo_abyss.png" );
			introImage1 = GfxUtil.loadImage( "/data/2d/176x220/intro_1.png" );
			introImage2 = GfxUtil.loadImage( "/data/2d/176x220/intro_2.png" );
		} catch (Exception e) {
			e.printStackTrace();
		}
		timer = 0;
		phase = 0;
	}
	
	public final void onExit() {
		active = false;
		langMenu = null;
		CommandBar.release();
		introImage1 = null;
		introImage2 = null;
		if (logos != null) {
			for (int i = 0; i < logos.length; i++) {
				logos[i] = null;
			}
			logos = null;
		}
		for (int i = 0; i < introLines.length; i++) {
			for (int j = 0; j < introLines[i].length; j++) {
				introLines[i][j] = null;
			}
			introLines[i] = null;
		}
		// creditLines must already have been set by onEnter when this runs.
		for (int i = 0; i < creditLines.length; i++) creditLines[i] = null;
		creditLines = null;
		creditSuffix = null;
		for (int i = 0; i < revealedLines.length; i++) {
			for (int j = 0; j < revealedLines[i].length; j++) {
				revealedLines[i][j] = null;
			}
			revealedLines[i] = null;
		}
		pixelBuffer = null;
		if ( startDialog != null ) {
			startDialog.clear();
		}
	}
	
	public final void onKey( int keyCode ) {
		if ( state == dialogState ) {
			if ( keyCode == SceneManager.KEY_UP ) {
				startDialog.press();
			}
			else if ( keyCode == SceneManager.KEY_DOWN ) {
				startDialog.toggle();
			}
			
			// Either confirm key leaves the dialog: loadImages also switches state to introState,
			// and clearing ready lets update start timing.
			if ( keyCode == SceneManager.KEY_FIRE || keyCode == SceneManager.KEY_SOFT_LEFT ) {			
				ready = false;
				loadImages();
				
				// check option selected
				boolean startNewGame = startDialog.isSelected();
				// Choosing the upper option keeps any existing gameMode and sets 4 only when it
				// is 0; choosing the lower option forces 0.
				if ( startNewGame ) {
					if ( GameGlobals.gameMode == 0 ) {
						GameGlobals.gameMode = 4;
					}
				}
				else {
					GameGlobals.gameMode = 0;
				}

				GameGlobals.navigator.setMode( GameGlobals.gameMode );
				
				if (GameGlobals.gameMode != 0) {
					GameGlobals.navigator.setLevel( 16 );
				}
			}
		}
		else if ( state == langState ) {
			if ( keyCode == SceneManager.KEY_UP ) {
				langMenu.moveUp();
			}
			else if ( keyCode == SceneManager.KEY_DOWN ) {
				langMenu.moveDown();
			}
			else if ( keyCode == SceneManager.KEY_SOFT_LEFT || keyCode == SceneManager.KEY_FIRE ) {
				// Confirming a language saves it to settings, applies it and hands control to
				// scenes[1]; active is cleared so isActive reports false during the switch.
				GameGlobals.firstRun = false;
				GameGlobals.language = langMenu.getSelected();
				GameGlobals.settings.setLanguage( langMenu.getSelected() );
				GameGlobals.saveSettings();
				GameGlobals.applySettings();
				state = dialogState;
				active = false;
				GameGlobals.sceneManager.setScene( GameGlobals.scenes[1] );
			}
		}
		else {
			if ( keyCode == SceneManager.KEY_FIRE || keyCode == SceneManager.KEY_SOFT_LEFT) {
				// Setting the timer to its limit with alpha at full makes the next update cross
				// the limit and call advanceFade, which moves on at once when alpha is already
				// full. A logo needs 2500 ms and the credits need twice that.
				if (logoIndex <4) { 
					timer = LOGO_TIME;
					alpha = 0xff;
				} else if (logoIndex == 4){ 
					timer = LOGO_TIME * 2;
					alpha = 0xff;
				} else { 
					// the intro message
					if ( phase == 0 ) {
						// skip first part
						timer = CHAR_TIME * (Strings.get( 95 ).length());
						// The timer is set to 50 ms per character of the full string, which
						// reveals the whole page, and a full delay lets the next update start
						// fading out without the 2000 ms wait.
						delay = PAGE_DELAY;
					} else {
						// skip second part
						timer = CHAR_TIME * (Strings.get( 96 ).length());
						delay = PAGE_DELAY;
					}
				}
			}
		}
	}
	
	public final void onKeyRepeat( int keyCode ) {
	}
	
	public final void onTick( long now ) {
	}
	
	private void advanceFade() {
		// Darkens the overlay by half of deltaTime per update, at least 1; at 40 ms frames that is
		// 20 per step, so going from 0 to 255 takes 13 updates.
		alpha += Math.max(deltaTime / 2,1);
		if (alpha > 0xff) {
			alpha = 0xff;
		}
		
		for (int i = 0; i < pixelBuffer.length; i++) {
			// Black with the current alpha in the top byte; the RGB bits stay 0.
			pixelBuffer[i] = alpha << 24;
		}
		
		// The sequence moves on only once the screen is fully dark. Logos 0 to 3 and the credits
		// at index 4 reset the timer, index 5 is story page 0, and leaving page 0 at index 6
		// resets the timers and switches to page 1. The next completed fade after page 1 pushes
		// the index past 6 and leaves for scenes[0].
		if (alpha == 0xff) {
			logoIndex++;
			if ( (logoIndex > 6) && (phase == 1) ) {
				GameGlobals.sceneManager.setScene( GameGlobals.scenes[0] );
				
				return;
			}
			if (logoIndex <=5) {
				timer = 0;
			}
			if (logoIndex == 6 && phase == 0) {
				delay = 0;
				timer = 0;
				phase = 1;
			}
		}
	}
	
	private void fadeOut() {
		if (alpha > 0) {
			// Lightens the overlay at the same rate advanceFade darkens it, until fully
			// transparent; the buffer is rebuilt only while alpha is still changing.
			alpha -= Math.max(deltaTime / 2,1);
			if (alpha < 0) {
				alpha = 0;
			}
			for (int i = 0; i < pixelBuffer.length; i++) {
				pixelBuffer[i] = alpha << 24;
			}
		}
		if (phase == 1 && alpha == 0) {
			holdFade = false;
		}
	}
	
	public final void update() {
		if ( state == langState ) {
			// selection arrows
			arrowPhase += deltaTime;
			
			if ( arrowPhase > ARROW_TIME ) {
				arrowPhase -= ARROW_TIME;
			}
		}
		// logo animation sequence
		if ( !ready && state == introState ) {
			// Game logo timer
			if ( !holdFade ) {
				timer += deltaTime;
			}
			if ( logoIndex <= 4 ) {
				// A logo stays up for 2500 ms and the credits for 5000 ms before fading out; until
				// then fadeOut keeps clearing the overlay.
				if ( (logoIndex < 4 && timer > LOGO_TIME) || (logoIndex == 4 && timer > LOGO_TIME * 2) ) {
					advanceFade();
				} else {
					fadeOut();
				}
			} else {
				// Message
				if ( timer < 6000 ) {
					// Each story page waits until the timer reaches 6000 ms while the overlay
					// clears. After that, it fades out only once its last line is fully revealed
					// and a further 2000 ms has passed.
					fadeOut();
				} else {
					// revealedLines is filled by render, so this comparison reads the text as of
					// the last drawn frame.
					if ( (revealedLines[phase][introLines[phase].length - 1]).equals(introLines[phase][introLines[phase].length - 1]) ) {
						delay += deltaTime;
						if ( delay > PAGE_DELAY ) {
							advanceFade();
						}
					}
				}
			}
		}
	}
	
	private void drawFadeOverlay() {
		// One extra column and row cover any remainder: 176 / 32 + 1 = 6 columns give 192 pixels,
		// and 220 / 32 + 1 = 7 rows give 224. The tile is drawn as an image with alpha, which the
		// emulator blends and clips; its drawRGB writes the pixels unblended and unclipped.
		Image tile = Image.createRGBImage(pixelBuffer, 32, 32, true);
		for (int x = 0; x < ((GameGlobals.screenWidth / 32) + 1); x++) {
			for (int y = 0; y < ((GameGlobals.screenHeight / 32) + 1); y++) {
				// The translucent black tile is blended over whatever has already been drawn.
				GameGlobals.graphics.drawImage(tile, x * 32, y * 32, 0);
			}
		}
	}
	
	/**
	 * Render the current frame.
	 */
	public final void render() {
		GameGlobals.graphics.setColor( 0 );
		GameGlobals.graphics.fillRect( 0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight );
		if ( state == dialogState ) {
			// show command bar
			startDialog.render( (int) deltaTime );
			CommandBar.setLabels( Strings.get( 5 ), CommandBar.ARROWS, null );
		} else if ( state == langState ) {
			CommandBar.drawTitle( GameGlobals.screenHeight - 14 - CommandBar.getHeight() / 2 -30, GameGlobals.screenHeight - 14 );
			TextRenderer.setFont( (byte) 0 );
			if (!langMenu.isEmpty()) {
				int lineHeight = 10;
				// Centers the list of 10-pixel rows on a point 14 pixels plus half the command bar
				// height above the screen bottom; for example, five items shift the start up by
				// 25.
				int y = GameGlobals.screenHeight - 14 - CommandBar.getHeight() / 2 - (langMenu.size() * lineHeight) /2 + lineOffset;
				for (int i = 0; i < langMenu.size(); i++) {
					String label = langMenu.getItem( i ).getLabel();
					if ( i == langMenu.getSelected() ) {
						// Uses the same bounce as the dialog arrows: phase / 116, folded to
						// 0,1,2,3,2,1,0 pixels.
						int dx = arrowPhase / (ARROW_TIME / 6);
						if ( dx > 2 ) {
							dx = 6 - dx;
						}
						if ( dx < 0 ) {
							dx = 0;
						}
						// draw the pointers
						CommandBar.drawArrow( true, GameGlobals.screenWidth / 2 - TextRenderer.stringWidth( label ) / 2 - dx, y + langMenu.getSelected() * lineHeight );
						TextRenderer.drawText( label, GameGlobals.screenWidth >> 1, y + i * lineHeight, 12 );
						CommandBar.drawArrow( false, GameGlobals.screenWidth / 2 + TextRenderer.stringWidth( label ) / 2 + dx, y + langMenu.getSelected() * lineHeight );
					} else {
						TextRenderer.drawText( label, GameGlobals.screenWidth >> 1, y + i * lineHeight, 12 );
					}
				}
			}
			// The fifth list item gets its own confirm label; every other item shows "OK".
			if (langMenu.getSelected() == 4) {
				CommandBar.setLabels( "Aceptar", CommandBar.ARROWS, null );
			} else {
				CommandBar.setLabels( "OK", CommandBar.ARROWS, null );
			}
			
		} else if (state == introState){
			if (logoIndex < 4) {
				GameGlobals.graphics.drawImage( logos[logoIndex], GameGlobals.screenWidth / 2, GameGlobals.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER );
				TextRenderer.setFont( (byte) 0 );
				
			} else if (logoIndex == 4){
				// credits
				TextRenderer.setFont( (byte) 0 );
				// A single credit line is centered, with the suffix placed one line below it and
				// offset by the width of a space; longer credits are left-aligned at x 4.
				if (creditLines.length == 1) {
					TextRenderer.drawText( creditLines[0], GameGlobals.screenWidth / 2 - TextRenderer.stringWidth(creditLines[0])
							/ 2,
							GameGlobals.screenHeight / 2 - TextRenderer.lineHeight() / 2 * creditLines.length );
					TextRenderer.drawText( creditSuffix, GameGlobals.screenWidth / 2 - TextRenderer.stringWidth(creditLines[0])
							/ 2 + TextRenderer.stringWidth(" "),
							GameGlobals.screenHeight / 2 + TextRenderer.lineHeight() / 2 * (creditLines.length + 1) );
				} else {
					TextRenderer.drawLines( creditLines, 4,
							GameGlobals.screenHeight / 2 - TextRenderer.lineHeight() / 2 * creditLines.length, (byte) 0 );
					TextRenderer.drawText( " " + creditSuffix, 4,
							GameGlobals.screenHeight / 2 + TextRenderer.lineHeight() / 2 * (creditLines.length + 1) );
				}
				// Draws the overlay here and returns early, which skips the shared overlay call at
				// the end of this branch.
				drawFadeOverlay();
				return;
			} else {
				// show the intro
				TextRenderer.setFont( (byte) 0 );
				// Centers the title in the gap between the top of the screen and the frame line
				// above the story image.
				TextRenderer.drawText( Strings.get( 99 ).toUpperCase(), GameGlobals.screenWidth / 2
						- TextRenderer.stringWidth( Strings.get( 99 ).toUpperCase() ) / 2,
						(GameGlobals.screenHeight / 2 - introImage1.getHeight() - 3) / 2 - TextRenderer.lineHeight() / 2 - 2,
						0 );
				
				// 2 Images for Story
				if ( phase == 0 ) {
					GameGlobals.graphics.drawImage( introImage1, GameGlobals.screenWidth / 2, GameGlobals.screenHeight / 2 - introImage1.getHeight(), 
										     Graphics.TOP | Graphics.HCENTER);
				}
				else {
					GameGlobals.graphics.drawImage( introImage2, GameGlobals.screenWidth / 2, GameGlobals.screenHeight / 2 - introImage2.getHeight(),  
										     Graphics.TOP | Graphics.HCENTER);	
				}
				
				// frame around the image
				GameGlobals.graphics.setColor( 0x987440 );
				GameGlobals.graphics.drawLine( 0, GameGlobals.screenHeight / 2 + 2 - 1, GameGlobals.screenWidth, GameGlobals.screenHeight / 2 + 2 - 1 );
				GameGlobals.graphics.drawLine( 0, GameGlobals.screenHeight / 2 - introImage1.getHeight() - 2, GameGlobals.screenWidth, GameGlobals.screenHeight / 2 - introImage1.getHeight() - 2 );			
				
				// Each frame starts again from the full lines before truncating, because the
				// previous frame's truncated copies are stored in the same array.
				for ( int i = 0; i < introLines[ phase ].length; i++ ) {
					revealedLines[ phase ][ i ] = introLines[ phase ][ i ];
				}
				// Characters are revealed at one per 50 ms across all lines in order; for example,
				// lines "abcd" and "efgh" at timer 300 give 6 characters, so the first line is
				// whole and the second shows "ef".
				int charCount = (int) (timer / CHAR_TIME);
				int totalCharCount = 0;
				
				for ( int i = 0; i < revealedLines[ phase ].length; i++ ) {
					if ( charCount < revealedLines[ phase ][ i ].length() + totalCharCount ) {
						revealedLines[ phase ][ i ] = revealedLines[ phase ][ i ]
							.substring( 0, charCount - totalCharCount );
					}
					totalCharCount += revealedLines[ phase ][ i ].length();
				}
				
				// Each line is positioned using the width of its full text, so the text stays in
				// place as more characters appear.
				for ( int i = 0; i < revealedLines[ phase ].length; i++ ) {
					// horizontally centered on the full line
					TextRenderer.drawText( revealedLines[ phase ][ i ], 
									GameGlobals.screenWidth / 2 - TextRenderer.stringWidth( introLines[ phase ][ i ] ) / 2,
									GameGlobals.screenHeight / 2 + 8 + i * TextRenderer.lineHeight(),
									0 );
				}
			}
			
			// Fading
			drawFadeOverlay();
		}
	}
	
	public final void onPause() {
	}
	
	public final boolean isActive() {
		return active;
	}
	
}

/*
 * Lays out and draws a centered message panel that shows either one confirm label or two stacked
 * choice labels, each flanked by bouncing arrows. show must be called before render: it wraps the
 * text, sizes the box to fit the wrapped lines, centers it vertically, and stores bottomY for the
 * option area. toggle flips the highlighted choice only when a choice exists, and isSelected
 * reports that choice. clear drops the lines, so render draws nothing until show runs again.
 */
package unnamed;

/**
 * Message box with an optional yes/no choice.
 */
public final class DialogBox {
	
	/**
	 * On-screen X coord
	 */
	private int x;
	
	/**
	 * On-screen Y coord
	 */
	private int y;
	
	/**
	 * On-screen width
	 */
	private int width;
	
	/**
	 * On-screen height
	 */
	private int height;
	
	/**
	 * Lines of text to display in the dialog
	 */
	private String[] lines;
	
	/**
	 * Y coordinate of the option area at the bottom of the dialog
	 */
	private int bottomY;
	
	/**
	 * Is the upper option selected ("true") or the lower one ("false")?
	 */
	private boolean selected;
	
	/**
	 * Does this dialog allow for selecting between two options?
	 */
	private boolean hasChoice;
	
	/**
	 * Animation position of the option arrows
	 */
	private int animPhase;
	
	/** 
	 * Duration of the arrow animation cycle in milliseconds 
	 */
	private static final int ANIM_DURATION = 700;
	
	/**
	 * Initialize the dialog at the specified position and size.
	 * @param x 		On-screen X coord
	 * @param y 		On-screen Y coord
	 * @param width 	Width of the dialog in pixels
	 */
	private DialogBox(int x, int y, int width) {
		this.x = x;
		this.y = y;
		this.width = width;
		
		// height is half of the screen at first
		this.height = GameGlobals.screenHeight / 2;
	}
	
	/** default constructor */
	public DialogBox() {
		// The margin is one eighth of the screen width on each side; on a 176-pixel screen this
		// gives x 22 and width 132.
		this( (int) ( GameGlobals.screenWidth * 0.125f ), // on screen x
			 0, // on screen y
			 GameGlobals.screenWidth - ( (int) ( GameGlobals.screenWidth * 0.125f )  ) * 2 ); // on screen width
	}
	
	/**
	 * Show the dialog with a message. 
	 * @param msg				Message to display
	 * @param hasChoice 		If true, the dialog allows "Yes" and "No", otherwise
	 * 							just the "OK" button is displayed.
	 */
	public final void show(String msg, boolean hasChoice) {
		selected = false;
		this.hasChoice = hasChoice;
		
		// Wraps to the inner width minus 6, which matches the 3-pixel text inset used in render.
		lines = TextRenderer.wrap(msg, this.width - 6);
		// Example with 10-pixel lines and 3 wrapped lines: 30 + 32 = 62, which becomes 72 when a
		// choice is shown.
		height = TextRenderer.lineHeight() * lines.length + 12 + 20;
		
		// if we have an option bar, add it's size
		if (hasChoice) {
			height += 10;
		}
		
		// Centers the box vertically, shifted up 2 pixels; for a 220-pixel screen and height 72, y
		// = 110 - 36 - 2 = 72.
		y = (GameGlobals.screenHeight / 2) - (height / 2) - 2;
		// The option area starts 11 pixels below the last text line; continuing the example, 72 +
		// 30 + 11 = 113.
		bottomY = y + lines.length * TextRenderer.lineHeight() + 1 + 10;
	}

	public final boolean isSelected() {
		// only when the dialogbox was initialized to have a choice
		if ( hasChoice ) {
			return selected;
		}
		else {
			return false;
		}
	}
	
	public final void toggle() {
		if ( hasChoice ) {
			selected = !selected;
		}
	}
	
	/**
	 * Pressing only flips the choice, exactly like toggle.
	 */
	public final void press() {
		toggle();
	}
	
	public final void render( int frameTime ) {
		TextRenderer.setFont( (byte) 0 );

		if ( lines == null ) {
			return;
		}
		
		// The phase wraps every 700 ms and drives the arrow offset computed below.
		animPhase += frameTime;
		if ( animPhase > ANIM_DURATION ) {
			animPhase -= ANIM_DURATION;
		}
		
		// message window
		CommandBar.drawPanel( x, y, width, height );
		
		// message
		if ( lines.length > 1 ) {
			// Multi-line text is left-aligned at the 3-pixel inset, while a single line is
			// centered on the screen.
			TextRenderer.drawLines( lines, x + 3, y + 3, (byte) 0 );
		}
		else {
			TextRenderer.drawText( lines[0], GameGlobals.screenWidth / 2 - TextRenderer.stringWidth( lines[0] ) / 2, y + 3, (byte) 0 );
		}
		
		// bottom line
		int leftAndRight = TextRenderer.stringWidth("OO");
		GameGlobals.graphics.setColor( 0x3F2F1A );
		GameGlobals.graphics.drawLine( x + leftAndRight, bottomY -2, x + width - leftAndRight, bottomY -2 );
		GameGlobals.graphics.setColor( 0x000000 );
		GameGlobals.graphics.drawLine( x + leftAndRight, bottomY -2 +1, x + width - leftAndRight, bottomY-2 +1 );

		// lower message and arrows
		
		int dx = animPhase / (ANIM_DURATION / 6);
		// animPhase / 116 gives steps 0 to 6, and folding values above 2 yields offsets
		// 0,1,2,3,2,1,0, so the arrows move out and back; for example, phase 500 gives step 4,
		// which becomes 2.
		if ( dx > 2 ) {
			dx = 6 - dx;
		}
		
		if ( hasChoice ) {
			// selection arrows
			if ( selected ) {
				// When selected is true, the arrows flank the upper label at bottomY; otherwise
				// they flank the lower label 10 pixels further down.
				CommandBar.drawArrow( true, x + (width >> 1) - TextRenderer.stringWidth( Strings.get( 39 ) ) / 2 - dx, bottomY + 5 );
				CommandBar.drawArrow( false, x + (width >> 1) + TextRenderer.stringWidth( Strings.get( 39 ) ) / 2 + dx, bottomY + 5 );
			}
			else {
				CommandBar.drawArrow( true, x + (width >> 1) - TextRenderer.stringWidth( Strings.get( 40 ) ) / 2 - dx, bottomY + 10 + 5 );
				CommandBar.drawArrow( false, x + (width >> 1) + TextRenderer.stringWidth( Strings.get( 40 ) ) / 2 + dx, bottomY + 10  + 5 );
			}
			
			// the options
			TextRenderer.drawText( Strings.get( 39 ), x + (width >> 1), bottomY, 24 );
			TextRenderer.drawText( Strings.get( 40 ), x + (width >> 1), bottomY + 10, 24 );
		}
		else {
			// arrows around the single option
			CommandBar.drawArrow( true, x + (width >> 1) - TextRenderer.stringWidth( Strings.get( 5 ) ) / 2 - dx, bottomY + 5 );
			CommandBar.drawArrow( false, x + (width >> 1) + TextRenderer.stringWidth( Strings.get( 5 ) ) / 2 + dx, bottomY + 5 );
			
			// the one option
			TextRenderer.drawText( Strings.get( 5 ), x + (width >> 1), bottomY, 24 );			
		}
		
		// restore clip
		GameGlobals.graphics.setClip( 0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight );
	}
	
	/**
	 * Clear the dialog's internal storage
	 */
	public final void clear() {
		if (lines != null) {
			for (int i = 0; i < lines.length; i++) {
				if (lines[i] != null) {
					lines[i] = null;
				}
			}
			// With lines null, render returns early until the next show.
			lines = null;
		}
	}
}

/*
 * Draws a framed text panel that opens outward from the screen's vertical center, with an optional
 * subtitle, word-wrapped body text, and arrow markers showing that more text lies above or below.
 * openPanel creates a SlideAnimator and must run before render, which reads that animator's
 * offset. Each render advances the slide, moves the panel so its top follows the offset, and calls
 * layout, which re-wraps the text and recomputes the visible height. scrollOffset is zero or
 * negative; both the line-based and the pixel-based scroll methods clamp it between 0 and the
 * amount by which the content overflows the view.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * Panel that slides into the screen, displays 
 * a scrollable body of text and automatically wordwraps it.
 */
public final class ScrollPanel {
	
	/**
	 * Text's on-screen X coord
	 */
	public int textX;

	/**
	 * Text's on-screen Y coord
	 */
	public int textY;

	/**
	 * Width of the text area in pixels
	 */
	public int textWidth;

	/**
	 * Height of the visible text area in pixels
	 */
	public int viewHeight;
	
	/**
	 * On-screen X coord
	 */
	public int x;
	
	/**
	 * On-screen Y coord
	 */
	public int y;
	
	/**
	 * On-screen width
	 */
	public int width;
	
	/**
	 * On-screen height
	 */
	public int height;
	
	/**
	 * Current vertical scroll offset of the text in pixels
	 */
	public int scrollOffset;

	/**
	 * Word-wrapped strings
	 */
	public String[] wrappedLines;

	/**
	 * Height of the entire text in pixels
	 */
	public int contentHeight;

	/**
	 * Height of a single text line
	 */
	public int lineHeight;

	/**
	 * Body text
	 */
	public String text;

	/**
	 * Current subtitle string
	 */
	public String label;

	/**
	 * On-screen Y coord of the top end of the text
	 */
	public int textTopY;

	/**
	 * Arrow sprite for scroll indication
	 */
	public Sprite arrowSprite;
	
	/**
	 * Is the panel opened shown?
	 */
	private boolean open;
	
	/**
	 * Skips the opening animation when set.
	 */
	private boolean anchored;

	/**
	 * Panel opener animation
	 */
	private SlideAnimator openAnim;
	
	/**
	 * Construct a new panel that has padding and is therefore treated
	 * as a fullscreen panel with a textbox.
	 * @param text Body text
	 */
	public ScrollPanel(final String text) {
		// Leaves an 8 percent margin on each side and takes an extra 14 plus 2 pixels off the
		// height.
		this(
				GfxUtil.percentOf( 8, GameGlobals.screenWidth ),
				GfxUtil.percentOfY( 8, GameGlobals.screenHeight ),
				GameGlobals.screenWidth - ( ( GfxUtil.percentOf( 8, GameGlobals.screenWidth ) ) << 1 ),
				GameGlobals.screenHeight - 14 - 2 - ( ( GfxUtil.percentOfY( 8, GameGlobals.screenHeight ) ) << 1 ),
				text);
		open = false;
	}
	
	/**
	 * Construct a new scroll panel
	 * @param x X coord
	 * @param y Y coord
	 * @param width Width in pixels
	 * @param height Height in pixels
	 * @param text Body text
	 */
	private ScrollPanel(final int x, final int y, final int width,
			final int height, final String text) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// The text area is inset 12 pixels from the panel's left and top edges and is 24 pixels
		// narrower than the panel.
		this.textX = x + 12;
		this.textY = y + 12;
		textWidth = width - ( 12 * 2 );
		scrollOffset = 0;
		
		if ( text != null ) {
			this.text = text;
		}
		arrowSprite = new Sprite( GfxUtil.loadImage("/data/2d/176x220/arrow_text.png") );
				
		this.lineHeight = 0;
		this.open = false;
	}
	
	/**
	 * Set the panel's subtitle label.
	 * @param label Subtitle
	 */
	public final void setLabel( final String label ) {
		this.label = label;
		if ( label == null ) {
			this.lineHeight = 0;
		}
		TextRenderer.setFont( (byte) 0 );
		// lineHeight ends up as the font's line height, and layout reserves that much space below
		// the subtitle.
		this.lineHeight = TextRenderer.lineHeight();
	}
	
	/**
	 * Reset scrolling to the top
	 */
	public final void resetScroll() {
		scrollOffset = 0;
	}
	
	/**
	 * Move the panel to a new position
	 * @param x X coord
	 * @param y Y coord
	 */
	private void moveTo( final int x, final int y ) {
		this.x = x;
		this.y = y;
		this.textX = this.x + 12;
		this.textY = this.y + 12;
		layout( text );
	}
	
	/**
	 * Position the text, word-wrap it and precalculate
	 * the scrolling area.
	 * @param text Body text
	 */
	private void layout( final String text ) {
		this.text = text;
		
		textTopY = textY;
		if ( text == null ) {
			return;
		}
		
		if ( label != null ) {
			// The subtitle takes one line plus a 12-pixel gap, and render draws the separator
			// inside that gap.
			textTopY += lineHeight + 12;
		}
		
		TextRenderer.setFont( (byte) 0 );
		
		this.wrappedLines = TextRenderer.wrap( text, textWidth );
		this.contentHeight = (TextRenderer.lineHeight()) * wrappedLines.length;
		
		viewHeight = height - ( textTopY - y ) - 12;
		// Rounds the visible text height down to whole lines; for example, 95 with 10-pixel lines
		// becomes 90.
		viewHeight = viewHeight - (viewHeight % TextRenderer.lineHeight());
	}
	
	public final void scrollDown() {
		if ( contentHeight > viewHeight ) {
			// Java's remainder of a negative offset is zero or negative, so this snaps to the next
			// line boundary: with 10-pixel lines, -25 becomes -30 and -20 also becomes -30.
			scrollOffset -= TextRenderer.lineHeight() +
							scrollOffset % TextRenderer.lineHeight();

			// don't scroll too deep
			if ( scrollOffset < -( contentHeight - viewHeight ) ) {
				// At the deepest offset the last line sits at the bottom of the view.
				scrollOffset = -( contentHeight - viewHeight );
			}
		}
	}
	
	public final void scrollUp() {
		// Snaps up to a line boundary: with 10-pixel lines, -20 becomes -10, and -25 also becomes
		// -10.
		scrollOffset += TextRenderer.lineHeight() - scrollOffset % TextRenderer.lineHeight();
		
		// don't scroll too high
		if ( scrollOffset > 0 ) {
			scrollOffset = 0;
		}
	}
	
	public final void scrollDownBy( final int pixelscroll ) {
		// check scrollable
		if ( contentHeight > viewHeight ) {
			// The pixel amount is divided by 10 in integer math, so amounts under 10 do not move
			// the text and 25 moves it 2 pixels.
			scrollOffset -= ( pixelscroll / 10 );

			// don't scroll too deep
			if ( scrollOffset < -( contentHeight - viewHeight ) ) {
				scrollOffset = -( contentHeight - viewHeight );
			}
		}
	}
	
	public final void scrollUpBy( final int pixelscroll ) {
		// There is no overflow check here; the result is only clamped at the top.
		scrollOffset += ( pixelscroll / 10 );
		
		// don't scroll too high
		if ( scrollOffset > 0 ) {
			scrollOffset = 0;
		}
	}
	
	public final void openPanel() {
		open = true;
		openAnim = null;
		// The animator runs from 0 to half the panel height, so twice its offset equals the
		// visible height of the opening band.
		openAnim = new SlideAnimator( 0, height / 2 );
		if ( anchored ) {
			// The large step finishes the slide at once, and the panel is then placed centered.
			openAnim.advance( 100000 );

			moveTo( x, GameGlobals.screenHeight / 2 - height / 2 );
		}
	}
	
	public final void render( final int delta ) {
		if ( open && !anchored ) {
			// Animation
			openAnim.advance( delta << 1 );
			moveTo( x, GameGlobals.screenHeight / 2 - openAnim.offset );
		}
		
		// dialog background
		
		GameGlobals.graphics.setClip( this.x, GameGlobals.screenHeight / 2 - openAnim.offset, width, openAnim.offset * 2 );
		
		// The clip set just before this limits the panel to a band twice the offset tall around
		// the screen center, so the panel appears to grow open from the middle.
		CommandBar.drawPanel( this.x, this.y, this.width, this.height );
				
		// prepare for drawing text
		
		if ( label != null ) {
			TextRenderer.setFont( (byte) 0 );
			TextRenderer.drawText( label, this.textX + (this.textWidth >> 1), this.textY - 6, 24 );
			
			// bottom line
			GameGlobals.graphics.setColor( 0x3F2F1A );
			int leftAndRight = TextRenderer.stringWidth("OO");
			GameGlobals.graphics.drawLine( this.textX + leftAndRight, this.textTopY - 12, this.textX + this.textWidth - leftAndRight, this.textTopY - 12 );
			GameGlobals.graphics.setColor( 0x000000 );
			GameGlobals.graphics.drawLine( this.textX + leftAndRight, this.textTopY - 12 + 1, this.textX + this.textWidth - leftAndRight, this.textTopY - 12 + 1 );
	
		}
		
		// draw scrollbar arrows
		
		if ( scrollOffset < 0 ) {
			// The unrotated arrow shows when the text is scrolled away from the top; the
			// 180-degree one shows while text remains below the view.
			arrowSprite.setTransform( Sprite.TRANS_NONE );
			arrowSprite.setPosition( x + width - 12 - arrowSprite.getWidth(),
										 y + height - 12 - arrowSprite.getHeight() -1 );
			arrowSprite.paint( GameGlobals.graphics );
		}
		if ( scrollOffset > -( contentHeight - viewHeight ) ) {
			arrowSprite.setTransform( Sprite.TRANS_ROT180 );
			arrowSprite.setPosition( x + width - 12 - arrowSprite.getWidth(),
										 y + height - 12 );
			arrowSprite.paint( GameGlobals.graphics );
		}
		
		// render text
		
		TextRenderer.setFont( (byte) 0 );
		
		// The text clip height is the opened band minus the distance from the panel top to the
		// text top, capped at viewHeight so that no more than the whole-line view is shown.
		int clipheight = ( openAnim.offset << 1 ) - ( textTopY - y );

		if ( viewHeight < clipheight ) {
			clipheight = viewHeight;
		}

		GameGlobals.graphics.setClip(this.textX, textTopY,
				textWidth, clipheight );
		if ( wrappedLines != null ) {
			TextRenderer.drawLines( wrappedLines, this.textX, this.scrollOffset + textTopY );
		}
		
		// restore clip
		GameGlobals.graphics.setClip( 0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight );

		// The bottom edge follows the lower end of the opening band, which is the screen center
		// plus the offset.
		CommandBar.drawBottomEdge( x, ( GameGlobals.screenHeight / 2 ) - openAnim.offset + ( openAnim.offset * 2 ), width );
	
	}
}

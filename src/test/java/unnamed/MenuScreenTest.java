/*
 * Plays from the intro into the main menu, opens the scrolling text panel and steps it to the end
 * by key, then opens the game scene and comes back. Another test takes the intro's upper choice
 * straight into the game scene. A third test drives a ScrollPanel by direct calls with no running
 * game. It checks that line steps, pixel steps and huge amounts all keep the offset between 0 and
 * the last position, and that short text never scrolls.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MenuScreenTest {

	@Test
	public void theMenuOpensTheHelpAndTheGameStandInAndComesBack() throws Exception {
		Emulator.start();
		// On a fresh start, the first fire takes the first language in the list and the second
		// answers the start question with its preselected lower choice.
		Emulator.press( Emulator.FIRE, Emulator.FIRE );
		Emulator.skipIntro();
		Emulator.waitFor( () -> GameGlobals.scenes[0].isActive() );
		Emulator.press( Emulator.DOWN, Emulator.FIRE );
		ScrollPanel panel = (ScrollPanel) Emulator.field( GameGlobals.scenes[0], "panel" );
		// The panel slides in, so the scroll checks wait until it sits centred vertically.
		Emulator.waitFor( () -> panel.y == GameGlobals.screenHeight / 2 - panel.height / 2 );
		// A negative end means the text is taller than the view, so there is something to scroll.
		int end = -( panel.contentHeight - panel.viewHeight );
		assertTrue( end < 0 );
		// Each DOWN moves the text up 10 pixels: -10, -20 and so on, down to the last multiple of
		// ten not past end.
		for ( int offset = -10; offset >= end; offset -= 10 ) {
			Emulator.press( Emulator.DOWN );
			assertEquals( offset, panel.scrollOffset );
		}
		// One more DOWN lands exactly on end even when end is not a multiple of ten. FIRE then
		// closes the panel, and the menu drops its reference.
		Emulator.press( Emulator.DOWN, Emulator.FIRE );
		assertEquals( end, panel.scrollOffset );
		assertNull( Emulator.field( GameGlobals.scenes[0], "panel" ) );

		// From the second menu entry, UP returns to the first, whose fire opens the game scene.
		// Soft-left leads back to the menu.
		Emulator.press( Emulator.UP, Emulator.FIRE );
		Emulator.waitFor( () -> GameGlobals.scenes[2].isActive() );
		Emulator.press( Emulator.SOFT_LEFT );
		Emulator.waitFor( () -> GameGlobals.scenes[0].isActive() );
	}

	@Test
	public void theUpperChoiceLeadsFromTheIntroToTheGameStandIn() throws Exception {
		Emulator.start();
		// Fire takes the language, UP selects the upper answer, and fire confirms it, giving mode
		// 4 and level 16 as in the intro tests.
		Emulator.press( Emulator.FIRE, Emulator.UP, Emulator.FIRE );
		Emulator.skipIntro();
		Emulator.waitFor( () -> GameGlobals.scenes[2].isActive() );
		assertEquals( 4, GameGlobals.navigator.getMode() );
		assertEquals( 16, GameGlobals.navigator.getLevel() );
		Emulator.press( Emulator.FIRE );
		Emulator.waitFor( () -> GameGlobals.scenes[0].isActive() );
		assertEquals( 0, GameGlobals.navigator.getMode() );
	}

	@Test
	public void scrollingByLineAndByPixelsStaysWithinTheText() throws Exception {
		Emulator.start();
		// The panels are built while the game runs so its strings and fonts are loaded. Once the
		// game stops, only these direct calls move them.
		ScrollPanel panel = new ScrollPanel( Strings.get( 213 ) ), fits = new ScrollPanel( "short" );
		Emulator.stop();
		panel.openPanel();
		// A render time of 100 catches the panel still sliding, while 100000 lets it finish.
		panel.render( 100 );
		int view = panel.viewHeight;
		panel.render( 100000 );
		// The view keeps its height while the panel slides, and ends less than a line above the
		// panel's inner bottom edge.
		assertEquals( view, panel.viewHeight );
		assertTrue( panel.y + panel.height - 12 - ( panel.textTopY + panel.viewHeight ) < TextRenderer.lineHeight() );
		int end = -( panel.contentHeight - panel.viewHeight );
		panel.scrollDownBy( 35 );
		assertEquals( -3, panel.scrollOffset );
		// A line step after a 35-pixel step lands on -10, not -13.
		panel.scrollDown();
		assertEquals( -10, panel.scrollOffset );
		// Huge amounts in either direction clamp to end or 0, and further line steps at a limit
		// change nothing.
		panel.scrollDownBy( 100000 );
		assertEquals( end, panel.scrollOffset );
		panel.scrollDown();
		assertEquals( end, panel.scrollOffset );
		panel.scrollUpBy( 100000 );
		assertEquals( 0, panel.scrollOffset );
		panel.scrollUp();
		assertEquals( 0, panel.scrollOffset );

		// The short text fits its view, so every scroll call leaves the offset at 0.
		fits.openPanel();
		fits.render( 100000 );
		fits.scrollDown();
		fits.scrollDownBy( 100 );
		assertEquals( 0, fits.scrollOffset );
	}
}

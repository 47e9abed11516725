package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntroTest {

	@Test
	public void theLowerChoiceRunsTheSkippedIntroIntoTheMenu() throws Exception {
		Emulator.start();
		Emulator.press( Emulator.FIRE );
		DialogBox question = (DialogBox) Emulator.field( GameGlobals.scenes[1], "startDialog" );
		assertFalse( question.isSelected() );
		Emulator.press( Emulator.UP, Emulator.DOWN, Emulator.FIRE );
		assertEquals( 0, GameGlobals.navigator.getMode() );
		// Unskipped, the logos, credits and story pages take over 30 s.
		long start = System.currentTimeMillis();
		Emulator.skipIntro();
		Emulator.waitFor( () -> GameGlobals.scenes[0].isActive() );
		assertTrue( System.currentTimeMillis() - start < 15000 );
	}

	@Test
	public void theChoiceSetsTheNavigatorModeAndLevel() throws Exception {
		Emulator.start();
		GameGlobals.firstRun = false;
		// upper choice, with no game mode chosen before
		assertChoice( 0, true, 4, 16 );
		// upper choice keeps a mode already chosen
		assertChoice( 2, true, 2, 16 );
		// lower choice goes to the menu and leaves the level alone
		assertChoice( 2, false, 0, 0 );
	}

	private static void assertChoice( final int gameMode, final boolean upper, final int mode, final int level ) {
		GameGlobals.gameMode = gameMode;
		GameGlobals.navigator = new Navigator();
		IntroScreen intro = new IntroScreen();
		intro.onEnter();
		if ( upper ) {
			intro.onKey( SceneManager.KEY_UP );
		}
		intro.onKey( SceneManager.KEY_SOFT_LEFT );
		assertEquals( mode, GameGlobals.navigator.getMode() );
		assertEquals( level, GameGlobals.navigator.getLevel() );
	}
}

/*
 * Checks the started game's global state and the scene manager's frame loop. One test starts the
 * emulated game and checks the screen size, scenes, strings and audio. It then floods the canvas
 * with keys on the event thread and checks hiding and release on stop. The other tests build a
 * separate manager on a stopped game's canvas and drive it by hand with Recorder scenes that log
 * each callback. Through these logs they check key codes turned into flags, key repeat, pausing,
 * and scene switches made from inside update. The last test checks text measuring and wrapping.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

	/** Scene that logs what the manager calls and can switch scenes from inside itself. */
	static final class Recorder extends GameState {
		final String name;
		final StringBuffer log;
		/**
		 * Must be set before switchOnUpdate is, because update calls setScene on it.
		 */
		SceneManager manager;
		/**
		 * Cleared after use, so each assignment causes one switch.
		 */
		GameState switchOnUpdate;

		Recorder( final String name, final StringBuffer log ) {
			this.name = name;
			this.log = log;
		}

		public int onEnter() { log.append( name + ":enter " ); return 0; }
		public void onExit() { log.append( name + ":exit " ); }
		public void onKey( final int keyCode ) { log.append( name + ":key" + keyCode + " " ); }
		public void onKeyRepeat( final int keyCode ) { log.append( name + ":repeat" + keyCode + " " ); }
		public void onTick( final long now ) {}
		public void update() {
			log.append( name + ":update " );
			if ( switchOnUpdate != null ) {
				manager.setScene( switchOnUpdate );
				switchOnUpdate = null;
			}
		}
		public void render() { log.append( name + ":render " ); }
		public void onPause() { log.append( name + ":pause " ); }
		public boolean isActive() { return true; }
	}

	/** A new manager on the stopped game's canvas and loading animation. */
	private static SceneManager stoppedGameManager() throws Exception {
		// Starting once builds the canvas and its loading animator, which the new manager reuses
		// after the game is stopped.
		Emulator.start();
		Emulator.stop();
		Object canvas = GameGlobals.display.getCurrent();
		return new SceneManager( (MainCanvas) canvas, (LoadingAnimator) Emulator.field( canvas, "loadingAnimator" ) );
	}

	@Test
	public void theMidletReachesTheActiveIntroWithTheGlobalsFilledAndReleasesOnEnd() throws Exception {
		Emulator.start();
		// These values come from the default device that the emulator is started with.
		assertEquals( 176, GameGlobals.screenWidth );
		assertEquals( 220, GameGlobals.screenHeight );
		assertNotNull( GameGlobals.graphics );
		assertNotNull( GameGlobals.navigator );
		assertEquals( "Loading", Strings.get( 182 ) );
		assertTrue( GameGlobals.scenes[0] instanceof MenuScreen && GameGlobals.scenes[2] instanceof GameScreen );
		// Three channels are open while the game runs, and stopping it brings the count to zero.
		assertEquals( 3, Audio.channels );
		LoadingAnimator animator = (LoadingAnimator) Emulator.field( GameGlobals.display.getCurrent(), "loadingAnimator" );
		assertSame( GameGlobals.sceneManager, animator.sceneManager );
		assertFalse( animator.isRunning );

		// Keys come on the emulator's event thread, as the device sends them, while frames run.
		MainCanvas canvas = (MainCanvas) GameGlobals.display.getCurrent();
		// The flag sits in an array so the lambda can set it. Because callSerially runs its calls
		// in order, the flag is set only after all 1000 key pairs have been handled.
		boolean[] served = new boolean[1];
		for ( int i = 0; i < 1000; i++ ) {
			GameGlobals.display.callSerially( () -> { canvas.keyPressed( '5' ); canvas.keyReleased( '5' ); } );
			Thread.sleep( 1 );
		}
		GameGlobals.display.callSerially( () -> served[0] = true );
		Emulator.waitFor( () -> served[0] );

		canvas.hideNotify();
		assertTrue( GameGlobals.sceneManager.hidden );
		Emulator.stop();
		assertEquals( 0, Audio.channels );
	}

	@Test
	public void keysReachTheSceneAsFlagsAndAHeldKeyRepeatsAfterItsDelayAndPauseReachesTheScene() throws Exception {
		StringBuffer log = new StringBuffer();
		SceneManager manager = stoppedGameManager();
		manager.setScene( new Recorder( "A", log ) );
		// The first update enters the scene. Clearing the log afterwards leaves only the key
		// calls.
		manager.update();
		log.setLength( 0 );
		for ( int keyCode : new int[] { Emulator.UP, Emulator.DOWN, Emulator.FIRE, Emulator.SOFT_LEFT, '5' } ) {
			manager.onKey( keyCode );
			manager.onKeyRelease( keyCode );
		}
		// UP, DOWN, FIRE and SOFT_LEFT arrive as the flags 65536, 32768, 131072 and 4096, while
		// '5' reaches the scene not at all.
		assertEquals( "A:key65536 A:key32768 A:key131072 A:key4096 ", log.toString() );

		log.setLength( 0 );
		manager.onKey( Emulator.DOWN );
		manager.update();
		Thread.sleep( 350 );
		manager.update();
		manager.onKeyRelease( Emulator.DOWN );
		manager.update();
		// The update right after the press brings no repeat, and the one 350 ms later does, before
		// its update and render. After release, nothing repeats.
		assertEquals( "A:key32768 A:update A:render A:repeat32768 A:update A:render A:update A:render ", log.toString() );

		log.setLength( 0 );
		// Pause reaches the scene and marks the manager hidden, and the next update clears that
		// mark and runs the frame as usual.
		manager.pause();
		assertTrue( manager.hidden );
		manager.update();
		assertFalse( manager.hidden );
		assertEquals( "A:pause A:update A:render ", log.toString() );
	}

	@Test
	public void aSceneSwitchFromInsideASceneTakesOverAtTheNextUpdate() throws Exception {
		StringBuffer log = new StringBuffer();
		SceneManager manager = stoppedGameManager();
		Recorder a = new Recorder( "A", log ), b = new Recorder( "B", log );
		a.manager = b.manager = manager;
		a.switchOnUpdate = b;
		// B switches to itself once, so the third update shows that setting the current scene
		// again still exits and re-enters it.
		b.switchOnUpdate = b;
		manager.setScene( a );
		manager.update();
		manager.update();
		manager.update();
		// A's update asks for B, yet A still renders that frame. The switch takes effect only at
		// the start of the next update.
		assertEquals( "A:enter A:update A:render A:exit B:enter B:update B:render B:exit B:enter B:update B:render ", log.toString() );
	}

	@Test
	public void textWidthsAndWrapping() throws Exception {
		Emulator.start();
		Emulator.stop();
		TextRenderer.setFont( (byte) 0 );
		// 8-pixel cells with 1 pixel of spacing, a 9-pixel space, 10-pixel lines
		assertEquals( 9 + 9 + 10 + 9, TextRenderer.stringWidth( "ab c" ) );
		assertEquals( 10, TextRenderer.lineHeight() );
		// By the same sum as above, "aaa bbb" measures 9*3 + 10 + 9*3 = 64, so it fits a width of
		// 64 but not 63.
		assertEquals( Arrays.asList( "aaa bbb", "ccc" ), Arrays.asList( TextRenderer.wrap( "aaa bbb ccc", 64 ) ) );
		assertEquals( Arrays.asList( "aaa", "bbb", "ccc" ), Arrays.asList( TextRenderer.wrap( "aaa bbb ccc", 63 ) ) );
		// A ten-letter word of 90 pixels stays whole on its own line even though the width is 30.
		assertEquals( Arrays.asList( "abcdefghij", "x" ), Arrays.asList( TextRenderer.wrap( "abcdefghij x", 30 ) ) );
	}
}

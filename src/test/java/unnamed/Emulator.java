package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

import static org.junit.Assert.assertTrue;

/**
 * Runs the game's MIDlet in the headless emulator with a record store kept in memory, and
 * presses its keys.
 */
final class Emulator {

	static final int UP = -1, DOWN = -2, FIRE = -5, SOFT_LEFT = -6;

	private static Common emulator;

	private static boolean running;

	/** Starts the MIDlet with no settings saved and waits for the intro. */
	static void start() throws Exception {
		stop();
		Field field = Headless.class.getDeclaredField( "emulator" );
		field.setAccessible( true );
		emulator = (Common) field.get( new Headless() );
		emulator.initParams( new ArrayList<>( Arrays.asList( "--rms", "memory", "--appclassloader", "system", "Main.MainMIDlet" ) ),
				new DeviceEntry( "Default device", null, "org/microemu/device/default/device.xml", true, false ), J2SEDevice.class );
		launch();
	}

	/** Ends the MIDlet and starts it again, keeping its record store. */
	static void restart() throws Exception {
		stop();
		launch();
	}

	private static void launch() {
		GameGlobals.scenes = null;
		emulator.initMIDlet( true );
		running = true;
		waitFor( () -> GameGlobals.scenes != null && GameGlobals.scenes[1] != null && GameGlobals.scenes[1].isActive() );
	}

	static void stop() throws Exception {
		if ( running ) {
			running = false;
			MIDletBridge.getMIDletAccess( GameGlobals.midlet ).destroyApp( true );
			Thread.sleep( 100 );
		}
	}

	static void press( final int... keyCodes ) throws Exception {
		MainCanvas canvas = (MainCanvas) GameGlobals.display.getCurrent();
		for ( int keyCode : keyCodes ) {
			canvas.keyPressed( keyCode );
			canvas.keyReleased( keyCode );
			Thread.sleep( 100 );
		}
	}

	/** Presses fire every 100 ms while the intro is active, skipping through it. */
	static void skipIntro() throws Exception {
		while ( GameGlobals.scenes[1].isActive() ) {
			press( FIRE );
		}
	}

	static void waitFor( final BooleanSupplier condition ) {
		long end = System.currentTimeMillis() + 20000;
		while ( !condition.getAsBoolean() ) {
			assertTrue( "timed out", System.currentTimeMillis() < end );
			Thread.yield();
		}
	}

	static Object field( final Object owner, final String name ) throws Exception {
		Field field = owner.getClass().getDeclaredField( name );
		field.setAccessible( true );
		return field.get( owner );
	}
}

package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntroTest {

	@Test
	public void lowerChoiceRunsTheSkippedIntroIntoTheMenu() throws Exception {
		Emulator.start();
		Emulator.press( Emulator.FIRE, Emulator.FIRE );
		Thread.sleep( 3000 );
		System.out.println( "state " + Emulator.field( GameGlobals.scenes[1], "state" ) + " logo " + Emulator.field( GameGlobals.scenes[1], "logoIndex" ) );
	}
}

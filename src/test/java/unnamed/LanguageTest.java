/*
 * Drives the emulated game through its first-start language list and checks that the choice
 * changes the strings and still holds after a restart that keeps the in-memory record store. It
 * also checks that menu selection stops at both ends of its list.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class LanguageTest {

	@Test
	public void chosenLanguageIsSavedAppliedAndSkipsTheListOnTheNextStart() throws Exception {
		Emulator.start();
		assertTrue( GameGlobals.firstRun );
		Object intro = GameGlobals.scenes[1];
		Menu list = (Menu) Emulator.field( intro, "langMenu" );
		assertEquals( 0, list.getSelected() );
		// The list starts on its first entry, and these moves end on the entry labelled Deutsch.
		Emulator.press( Emulator.DOWN, Emulator.DOWN, Emulator.UP );
		assertEquals( "Deutsch", list.getItem( list.getSelected() ).getLabel() );
		Emulator.press( Emulator.FIRE );
		Emulator.waitFor( () -> GameGlobals.scenes[1].isActive() );
		assertEquals( "Gleich ein neues Spiel beginnen?", Strings.get( 43 ) );

		// The restart keeps the record store, so the saved language is applied without the list
		// being shown.
		Emulator.restart();
		assertFalse( GameGlobals.firstRun );
		assertNull( Emulator.field( intro, "langMenu" ) );
		assertEquals( "Gleich ein neues Spiel beginnen?", Strings.get( 43 ) );
	}

	@Test
	public void menuMovesStopAtBothEndsOfTheList() {
		Menu menu = new Menu();
		// With two items, moving up from index 0 stays at 0, and a second move down from index 1
		// stays at 1.
		menu.setItems( 0, null, new MenuItem[] { new MenuItem( "a", null ), new MenuItem( "b", null ) } );
		menu.moveUp();
		assertEquals( 0, menu.getSelected() );
		menu.moveDown();
		menu.moveDown();
		assertEquals( 1, menu.getSelected() );
	}
}

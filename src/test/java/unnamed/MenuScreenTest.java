package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MenuScreenTest {

	@Test
	public void debug() throws Exception {
		Emulator.start();
		GameGlobals.strings.load( 1 );
		ScrollPanel p = new ScrollPanel( Strings.get( 213 ) );
		p.setLabel( "Hilfe" );
		p.openPanel();
		for ( int i = 0; i < 40; i++ ) p.render( 40 );
		for ( int i = 0; i < 40; i++ ) p.scrollDown();
		System.out.println( "off " + p.scrollOffset + " content " + p.contentHeight + " max " + p.maxScroll + " lines " + p.wrappedLines.length + " y " + p.y + " h " + p.height + " last " + p.wrappedLines[p.wrappedLines.length-1]);
	}
}

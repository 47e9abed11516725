/*
 * The menu scene. When the start question chose a game mode, it hands over to the game scene at
 * once; otherwise it shows a list of two items: one starts the game scene, one opens the help
 * text in a ScrollPanel, which up and down scroll and confirm closes again.
 */
package unnamed;

/**
 * Main menu.
 */
public final class MenuScreen extends GameState {
	
	/** Arrow animation interval */
	private static final int ARROW_TIME = 700;
	
	/** Height of a row of the list */
	private static final int LINE_HEIGHT = 10;
	
	/**
	 * Items of the menu
	 */
	private Menu menu;
	
	/**
	 * Open help panel, or null
	 */
	private ScrollPanel panel;
	
	/**
	 * Milliseconds into the bounce cycle of the arrows
	 */
	private int arrowPhase;
	
	/**
	 * Reported by isActive; false while handing over to the game scene
	 */
	private boolean active;
	
	public final int onEnter() {
		active = false;
		panel = null;
		if ( GameGlobals.navigator.getMode() != 0 ) {
			GameGlobals.sceneManager.setScene( GameGlobals.scenes[2] );
			return 0;
		}
		MenuItem[] items = { new MenuItem( Strings.get( 211 ), null ), new MenuItem( Strings.get( 212 ), null ) };
		menu = new Menu();
		menu.setItems( 0, null, items );
		CommandBar.reset();
		active = true;
		return 0;
	}
	
	public final void onExit() {
		active = false;
		menu = null;
		panel = null;
		CommandBar.release();
	}
	
	public final void onKey( final int keyCode ) {
		boolean confirm = keyCode == SceneManager.KEY_FIRE || keyCode == SceneManager.KEY_SOFT_LEFT;
		if ( panel != null ) {
			if ( keyCode == SceneManager.KEY_UP ) {
				panel.scrollUp();
			} else if ( keyCode == SceneManager.KEY_DOWN ) {
				panel.scrollDown();
			} else if ( confirm ) {
				panel = null;
			}
		} else if ( keyCode == SceneManager.KEY_UP ) {
			menu.moveUp();
		} else if ( keyCode == SceneManager.KEY_DOWN ) {
			menu.moveDown();
		} else if ( confirm && menu.getSelected() == 0 ) {
			GameGlobals.sceneManager.setScene( GameGlobals.scenes[2] );
		} else if ( confirm ) {
			panel = new ScrollPanel( Strings.get( 213 ) );
			panel.setLabel( menu.getItem( 1 ).getLabel() );
			panel.openPanel();
		}
	}
	
	/**
	 * A held up or down scrolls the help text by pixels.
	 */
	public final void onKeyRepeat( final int keyCode ) {
		if ( panel == null ) {
			return;
		}
		if ( keyCode == SceneManager.KEY_UP ) {
			panel.scrollUpBy( (int) deltaTime );
		} else if ( keyCode == SceneManager.KEY_DOWN ) {
			panel.scrollDownBy( (int) deltaTime );
		}
	}
	
	public final void onTick( final long now ) {
	}
	
	public final void update() {
		arrowPhase += deltaTime;
		if ( arrowPhase > ARROW_TIME ) {
			arrowPhase -= ARROW_TIME;
		}
	}
	
	public final void render() {
		GameGlobals.graphics.setColor( 0 );
		GameGlobals.graphics.fillRect( 0, 0, GameGlobals.screenWidth, GameGlobals.screenHeight );
		int middle = GameGlobals.screenHeight - 14 - CommandBar.getHeight() / 2;
		CommandBar.drawTitle( middle - 30, GameGlobals.screenHeight - 14 );
		TextRenderer.setFont( (byte) 0 );
		int y = middle - menu.size() * LINE_HEIGHT / 2;
		for ( int i = 0; i < menu.size(); i++ ) {
			String label = menu.getItem( i ).getLabel();
			TextRenderer.drawText( label, GameGlobals.screenWidth / 2, y + i * LINE_HEIGHT, 12 );
		}
		// The arrows bounce 0,1,2,3,2,1,0 pixels out from the selected label.
		int dx = arrowPhase / ( ARROW_TIME / 6 );
		if ( dx > 2 ) {
			dx = 6 - dx;
		}
		int half = TextRenderer.stringWidth( menu.getItem( menu.getSelected() ).getLabel() ) / 2;
		CommandBar.drawArrow( true, GameGlobals.screenWidth / 2 - half - dx, y + menu.getSelected() * LINE_HEIGHT );
		CommandBar.drawArrow( false, GameGlobals.screenWidth / 2 + half + dx, y + menu.getSelected() * LINE_HEIGHT );
		if ( panel != null ) {
			panel.render( (int) deltaTime );
		}
		CommandBar.setLabels( Strings.get( 5 ), CommandBar.ARROWS, null );
	}
	
	public final void onPause() {
	}
	
	public final boolean isActive() {
		return active;
	}
}

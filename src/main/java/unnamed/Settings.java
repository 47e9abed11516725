/*
 * The settings that last from one start to the next: the chosen language, kept as one byte in a
 * record store.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Saved settings.
 */
public final class Settings {
	
	/**
	 * Name of the record store
	 */
	private static final String STORE_NAME = "settings";
	
	/**
	 * Chosen language
	 */
	private int language = GameGlobals.DEFAULT_LANG;
	
	/**
	 * Reads the settings into GameGlobals; with no record saved it is the first start.
	 */
	public static void init() {
		GameGlobals.settings = new Settings();
		GameGlobals.firstRun = true;
		try {
			RecordStore store = RecordStore.openRecordStore( STORE_NAME, true );
			if ( store.getNumRecords() > 0 ) {
				GameGlobals.settings.language = store.getRecord( 1 )[0];
				GameGlobals.firstRun = false;
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		GameGlobals.language = GameGlobals.settings.language;
	}
	
	public final int getLanguage() {
		return language;
	}
	
	public final void setLanguage( final int language ) {
		this.language = language;
	}
	
	/**
	 * Writes the settings to the record store.
	 */
	public final void save() {
		byte[] data = { (byte) language };
		try {
			RecordStore store = RecordStore.openRecordStore( STORE_NAME, true );
			if ( store.getNumRecords() > 0 ) {
				store.setRecord( 1, data, 0, data.length );
			} else {
				store.addRecord( data, 0, data.length );
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

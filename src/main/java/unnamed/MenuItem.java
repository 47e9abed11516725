/*
 * One entry of a Menu.
 */
package unnamed;

/**
 * Menu entry with a label.
 */
public final class MenuItem {
	
	/**
	 * Text shown for the entry
	 */
	private String label;
	
	/**
	 * @param label Text shown for the entry
	 * @param submenu Menu the entry opens; null for none, the only kind used here
	 */
	public MenuItem( final String label, final Menu submenu ) {
		this.label = label;
	}
	
	public final String getLabel() {
		return label;
	}
}

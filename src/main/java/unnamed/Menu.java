/*
 * A list of items with one selected; moving up or down stops at the ends of the list.
 */
package unnamed;

/**
 * Selectable list of menu items.
 */
public final class Menu {
	
	/**
	 * Items of the menu
	 */
	private MenuItem[] items = new MenuItem[0];
	
	/**
	 * Index of the selected item
	 */
	private int selected;
	
	/**
	 * @param selected Index of the item selected first
	 * @param title Title of the menu; null for none, the only kind used here
	 * @param items Items of the menu
	 */
	public final void setItems( final int selected, final String title, final MenuItem[] items ) {
		this.items = items;
		this.selected = selected;
	}
	
	/**
	 * @param index Index of the item to select
	 * @param fallback Index selected instead when index lies outside the list
	 */
	public final void setSelected( final int index, final int fallback ) {
		selected = index >= 0 && index < items.length ? index : fallback;
	}
	
	public final void moveUp() {
		if ( selected > 0 ) {
			selected--;
		}
	}
	
	public final void moveDown() {
		if ( selected < items.length - 1 ) {
			selected++;
		}
	}
	
	public final int getSelected() {
		return selected;
	}
	
	public final boolean isEmpty() {
		return items.length == 0;
	}
	
	public final int size() {
		return items.length;
	}
	
	public final MenuItem getItem( final int index ) {
		return items[index];
	}
}

/*
 * Row model for a tire state list. It holds one localized state and a selected flag, which starts
 * false and is changed through setSelected.
 */
package pl.com.weltano.domain.component;

import pl.com.weltano.enumerations.localized.LocalizedTireState;

/**
 * Contains localizedTireState item for tire states ListView.
 * 
 *
 */
public class TireStateListViewItem {
	private boolean selected;
	private LocalizedTireState localizedTireState;

	public TireStateListViewItem(LocalizedTireState localizedTireState){
		super();
		this.localizedTireState = localizedTireState;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public LocalizedTireState getLocalizedTireState() {
		return localizedTireState;
	}

	public boolean isSelected() {
		return selected;
	}

}

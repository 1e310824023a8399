/*
 * Row model for a gas type list. It holds one localized gas type and a selected flag.
 */
package pl.com.weltano.domain.component;

import pl.com.weltano.enumerations.localized.LocalizedTireGasType;

/**
 * Contains tire gas type for gas types ListView.
 *
 */
public class TireGasTypeListViewItem {
	/**
	 * Starts false because the constructor takes only the gas type. Callers mark it selected
	 * afterwards through setSelected.
	 */
	private boolean selected;
	private LocalizedTireGasType localizedTireGasType;

	public TireGasTypeListViewItem(LocalizedTireGasType localizedTireGasType){
		super();
		this.localizedTireGasType = localizedTireGasType;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public LocalizedTireGasType getLocalizedTireGasType() {
		return localizedTireGasType;
	}

	public boolean isSelected() {
		return selected;
	}

}

/*
 * Pairs one localized axle position with a selected flag as the row model for a list view. The
 * flag is set at construction and can be toggled later with setSelected, while the position itself
 * stays fixed.
 */
package pl.com.weltano.domain.component;

import pl.com.weltano.enumerations.localized.LocalizedAxlePosition;

/**
 * Contains localizedAxlePosition item for axle position ListView.
 *
 */
public class AxlePositionListViewItem {
	private boolean selected;
	private LocalizedAxlePosition localizedAxlePosition;

	public AxlePositionListViewItem(boolean selected, LocalizedAxlePosition localizedAxlePosition){
		super();
		this.selected = selected;
		this.localizedAxlePosition = localizedAxlePosition;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public LocalizedAxlePosition getLocalizedAxlePosition() {
		return localizedAxlePosition;
	}

	public boolean isSelected() {
		return selected;
	}

}

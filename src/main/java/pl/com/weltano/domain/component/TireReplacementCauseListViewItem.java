/*
 * Row model for a tire replacement cause list. It holds one localized cause and a selected flag.
 * The flag starts false because the constructor takes only the cause, and callers set it later
 * through setSelected.
 */
package pl.com.weltano.domain.component;

import pl.com.weltano.enumerations.localized.LocalizedTireReplacementCause;

/**
 * Contains localizedTireReplacementCause item for tire replacement causes ListView.
 *
 */
public class TireReplacementCauseListViewItem {
	private boolean selected;
	private LocalizedTireReplacementCause localizedTireReplacementCause;

	public TireReplacementCauseListViewItem(LocalizedTireReplacementCause localizedTireReplacementCause){
		super();
		this.localizedTireReplacementCause = localizedTireReplacementCause;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public LocalizedTireReplacementCause getLocalizedTireReplacementCause() {
		return localizedTireReplacementCause;
	}

	public boolean isSelected() {
		return selected;
	}

}

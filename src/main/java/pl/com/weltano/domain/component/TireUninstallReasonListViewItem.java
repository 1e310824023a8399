/*
 * Row model for a tire uninstall reason list. It holds one localized reason and a selected flag.
 * The flag starts false because the constructor takes only the reason, and callers change it
 * through setSelected.
 */
package pl.com.weltano.domain.component;

import pl.com.weltano.enumerations.localized.LocalizedTireUninstallReason;

/**
 * Contains localizedTireUninstallReason item for tire uninstall reasons ListView.
 *
 */
public class TireUninstallReasonListViewItem {
	private boolean selected;
	private LocalizedTireUninstallReason localizedTireUninstallReason;

	public TireUninstallReasonListViewItem(LocalizedTireUninstallReason localizedTireUninstallReason){
		super();
		this.localizedTireUninstallReason = localizedTireUninstallReason;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public LocalizedTireUninstallReason getLocalizedTireUninstallReason() {
		return localizedTireUninstallReason;
	}

	public boolean isSelected() {
		return selected;
	}

}

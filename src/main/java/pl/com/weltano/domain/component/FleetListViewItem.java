/*
 * Holds one fleet record and a selected flag as the row model for a fleet list. Both can be
 * replaced after construction, so an adapter can point the same item at another fleet.
 */
package pl.com.weltano.domain.component;

import com.weltano.dto.FleetDto;

/**
 * Contains fleetComponent item for fleets ListView.
 *
 */
public class FleetListViewItem {
	private boolean selected;
	private FleetDto fleetComponent;

    public FleetListViewItem(boolean selected, FleetDto fleetComponent) {
        super();
		this.selected = selected;
		this.fleetComponent = fleetComponent;
	}
	
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public FleetDto getFleetComponent() {
		return this.fleetComponent;
	}

	public void setFleetComponent(FleetDto fleetDto) {
		this.fleetComponent = fleetDto;
	}
}

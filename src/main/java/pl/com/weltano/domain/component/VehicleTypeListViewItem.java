package pl.com.weltano.domain.component;

import android.content.Context;

import pl.com.weltano.enumerations.VehicleType;

/**
 * Contains vehicle type item for vehicle type list view.
 *
 */
public class VehicleTypeListViewItem {

	private Context context;
	private VehicleType vehicleType;

	public VehicleTypeListViewItem(Context context, VehicleType vehicleType) {
		this.context = context;
		this.vehicleType = vehicleType;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	@Override
	public String toString() {
		return this.context.getString(this.vehicleType.getResourceId());
	}
}

/*
 * Collects vehicle wrappers in the order they are added and treats the first one as the primary
 * vehicle.
 */
package pl.com.weltano.utils;

import java.util.LinkedList;
import java.util.List;

import pl.com.weltano.wrapper.VehicleDtoWithExtraDataWrapper;

public class VehiclesHolder {

	private List<VehicleDtoWithExtraDataWrapper> vehicleDtos = new LinkedList<>();

	public void addVehicleDto(VehicleDtoWithExtraDataWrapper vehicleDto) {
		vehicleDtos.add(vehicleDto);
	}

	public boolean isSingleVehicle() {
		return vehicleDtos.size() == 1;
	}

	public boolean isEmpty() {
		return vehicleDtos.isEmpty();
	}

	public VehicleDtoWithExtraDataWrapper getPrimaryVehicleWrapper() {
		// Returns null when no vehicle has been added.
		return vehicleDtos.isEmpty() ? null : vehicleDtos.get(0);
	}

	public List<VehicleDtoWithExtraDataWrapper> getVehicleList() {
		// Returns the live list, so changes a caller makes to it change this holder too.
		return vehicleDtos;
	}
}

/*
 * Holds the header data of one vehicle and formats it as a two-line label. The constructor creates
 * its own DatabaseHelper from the context, and toString uses it to look up the fleet name by
 * fleetId.
 */
package pl.com.weltano.domain.database;

import android.content.Context;

import java.util.Locale;

import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.enumerations.VehicleType;
import pl.com.weltano.prod.R;

public class VehicleHeaderRow {

	private Context context;
	private DatabaseHelper databaseHelper;
	private long id;
	private Integer latestMileage;
	private String registerNumber;
	private VehicleType vehicleType;
	private String vin;
	private Long fleetId;
	private Integer version;
	private boolean archived;

	public VehicleHeaderRow(Context context, long id, Integer latestMileage,
			String registerNumber, VehicleType vehicleType, String vin,
			Long fleetId, Integer version, boolean archived) {
		this.context = context;
		this.id = id;
		this.latestMileage = latestMileage;
		this.registerNumber = registerNumber;
		this.vehicleType = vehicleType;
		this.fleetId = fleetId;
		this.vin = vin;
		this.version = version;
		this.archived = archived;
		// Created once per row, so each row holds its own helper bound to the context given here.
		this.databaseHelper = new DatabaseHelper(this.context);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Integer getLatestMileage() {
		return latestMileage;
	}

	public void setLatestMileage(Integer latestMileage) {
		this.latestMileage = latestMileage;
	}

	public String getRegisterNumber() {
		return registerNumber;
	}

	public void setRegisterNumber(String registerNumber) {
		this.registerNumber = registerNumber;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public Long getFleetId() {
		return fleetId;
	}

	public void setFleetId(Long fleetId) {
		this.fleetId = fleetId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public boolean isArchived() {
		return archived;
	}

	public void setArchived(boolean archived) {
		this.archived = archived;
	}

	/**
	 * Line one holds the archived warning (on its own line when archived), then the upper-cased
	 * register number, vehicle type label and fleet name, separated by four spaces. Line two holds
	 * mileage such as "(12000 km)" and the version label with its number. registerNumber and
	 * vehicleType must be non-null here.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder().append(isArchived() ? 
				context.getString(R.string.warn_vehicle_archived) + "\n" : "")
				.append(registerNumber.toUpperCase()).append("    ")
				.append(context.getString(vehicleType.getResourceId())).append("    ")
				.append(databaseHelper.getFleetById(fleetId) != null ? databaseHelper.getFleetById(fleetId).getName() : "").append("\n")
				.append(latestMileage == null ? "" : "(" + latestMileage + " km)").append("     ")
				.append(String.format(Locale.UK, "%s: %d", context.getString(R.string.label_version), version == null ? 0 : version));
		return builder.toString();
	}

}

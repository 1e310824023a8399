/*
 * Carries one tire's place and data on a vehicle as a plain mutable bean with getters and setters
 * only. toString prints a one-line summary with short keys. With only the default constructor,
 * rows are filled field by field through the setters.
 */
package pl.com.weltano.domain.database;

import com.weltano.TireSite;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireGasType;

public class VehicleHeaderTireRow {

	private Long tireId;
	private TireSite tireSite;
	private String serialNumber;
	private String productionDate;
	private Long tireDetailsId;
	private TireGasType tireGasType;
	private Long wheelId;
	private Long axleId;
	/**
	 * Grid position of a mounted tire; toString prints it only when spareTirePosition is null.
	 */
	private Integer positionX;
	private Integer positionY;
	/**
	 * A non-null value switches toString to spare output, where STP and STPP replace X, Y and PP.
	 */
	private SpareTirePosition spareTirePosition;
	/**
	 * Pressure used in the spare case; properPressure is the one shown for mounted tires.
	 */
	private Double spareTireProperPressure;
	private Double properPressure;

	public Integer getPositionX() {
		return positionX;
	}

	public void setPositionX(Integer positionX) {
		this.positionX = positionX;
	}

	public Integer getPositionY() {
		return positionY;
	}

	public void setPositionY(Integer positionY) {
		this.positionY = positionY;
	}

	public String getProductionDate() {
		return productionDate;
	}

	public void setProductionDate(String productionDate) {
		this.productionDate = productionDate;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public SpareTirePosition getSpareTirePosition() {
		return spareTirePosition;
	}

	public void setSpareTirePosition(SpareTirePosition spareTirePosition) {
		this.spareTirePosition = spareTirePosition;
	}

	public Long getTireDetailsId() {
		return tireDetailsId;
	}

	public void setTireDetailsId(Long tireDetailsId) {
		this.tireDetailsId = tireDetailsId;
	}

	public TireGasType getTireGasType() {
		return tireGasType;
	}

	public void setTireGasType(TireGasType tireGasType) {
		this.tireGasType = tireGasType;
	}

	public Long getTireId() {
		return tireId;
	}

	public void setTireId(Long tireId) {
		this.tireId = tireId;
	}

	public TireSite getTireSite() {
		return tireSite;
	}

	public void setTireSite(TireSite tireSite) {
		this.tireSite = tireSite;
	}

	public Long getWheelId() {
		return wheelId;
	}

	public void setWheelId(Long wheelId) {
		this.wheelId = wheelId;
	}

	public Long getAxleId() {
		return axleId;
	}

	public void setAxleId(Long axleId) {
		this.axleId = axleId;
	}

	public Double getSpareTireProperPressure() {
		return spareTireProperPressure;
	}

	public void setSpareTireProperPressure(Double spareTireProperPressure) {
		this.spareTireProperPressure = spareTireProperPressure;
	}

	public Double getProperPressure() {
		return properPressure;
	}

	public void setProperPressure(Double properPressure) {
		this.properPressure = properPressure;
	}

	/**
	 * Keys map to fields: ID tire id, SN serial number, WID wheel id, AID axle id, TS tire site,
	 * TDID tire details id, GS gas type, PD production date. Null fields print as "null", as in
	 * "ID = 7, SN = null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ID = " + this.tireId);
		builder.append(", SN = " + this.serialNumber);
		builder.append(", WID = " + this.wheelId);
		builder.append(", AID = " + this.axleId);
		// Mounted and spare tires print different fields, so a row with both sets filled still
		// shows only the spare ones.
		if (spareTirePosition == null) {
			builder.append(", X = " + this.positionX + ", Y = "
					+ this.positionY);
			builder.append(", PP = " + this.properPressure);
		} else {
			builder.append(", STP = " + this.spareTirePosition);
			builder.append(", STPP = " + this.spareTireProperPressure);
		}
		builder.append(", TS = " + this.tireSite);
		builder.append(", TDID = " + this.tireDetailsId);
		builder.append(", GS = " + this.tireGasType);
		builder.append(", PD = " + this.productionDate);
		return builder.toString();
	}

}

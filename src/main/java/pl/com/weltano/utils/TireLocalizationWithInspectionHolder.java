/*
 * Pairs a tire location with the InspectionHolder it belongs to. The location is either a
 * spare-tire position, a grid x/y pair, or both. The static factories and constructors build the
 * TireLocalization in one step. The position getters and toString read straight through the
 * wrapped objects.
 */
package pl.com.weltano.utils;

import com.weltano.TireLocalization;
import com.weltano.enumeration.SpareTirePosition;

import java.io.Serializable;

public class TireLocalizationWithInspectionHolder implements Serializable {

	private TireLocalization tireLocalization;
	private InspectionHolder inspectionHolder;

	/**
	 * Leaves both fields null; isEmpty reports true until setTireLocalization is called, and the
	 * position getters would throw a NullPointerException.
	 */
	public TireLocalizationWithInspectionHolder() {
	}

	public TireLocalizationWithInspectionHolder(InspectionHolder inspectionHolder, SpareTirePosition position) {
		tireLocalization = new TireLocalization(position);
		this.inspectionHolder = inspectionHolder;
	}

	public TireLocalizationWithInspectionHolder(InspectionHolder inspectionHolder, Integer x, Integer y) {
		tireLocalization = new TireLocalization(x, y);
		this.inspectionHolder = inspectionHolder;
	}

	/**
	 * Keeps both a spare position and grid coordinates in one location.
	 */
	public TireLocalizationWithInspectionHolder(InspectionHolder inspectionHolder, SpareTirePosition position, Integer x, Integer y) {
		tireLocalization = new TireLocalization(position, x, y);
		this.inspectionHolder = inspectionHolder;
	}

	public static TireLocalizationWithInspectionHolder fromSpareTirePosition(InspectionHolder inspectionHolder, SpareTirePosition position) {
		return new TireLocalizationWithInspectionHolder(inspectionHolder, position);
	}

	public static TireLocalizationWithInspectionHolder fromXY(InspectionHolder inspectionHolder, Integer x, Integer y) {
		return new TireLocalizationWithInspectionHolder(inspectionHolder, x, y);
	}

	/**
	 * A location that has both a spare position and x/y coordinates still counts as a spare tire.
	 */
	public boolean isSpareTire() {
		return tireLocalization.getSpareTirePosition() != null;
	}

	public SpareTirePosition getSpareTirePosition() {
		return tireLocalization.getSpareTirePosition();
	}

	public Integer getPositionX() {
		return tireLocalization.getPositionX();
	}

	public Integer getPositionY() {
		return tireLocalization.getPositionY();
	}

	/**
	 * The null check runs first, so a holder from the no-arg constructor is reported empty instead
	 * of throwing. A location counts as empty only when all three of its parts are null.
	 */
	public boolean isEmpty() {
		return tireLocalization == null
				|| ((tireLocalization.getSpareTirePosition() == null && tireLocalization.getPositionX() == null && tireLocalization.getPositionY() == null));
	}

	public InspectionHolder getInspectionHolder() {
		return inspectionHolder;
	}

	public void setInspectionHolder(InspectionHolder inspectionHolder) {
		this.inspectionHolder = inspectionHolder;
	}

	public TireLocalization getTireLocalization() {
		return tireLocalization;
	}

	public void setTireLocalization(TireLocalization tireLocalization) {
		this.tireLocalization = tireLocalization;
	}

	@Override
	public String toString() {
		// Dereferences both the inspection holder and the location, so both must be set before
		// this is called.
		return "TireLocalizationWithInspectionHolder{" +
				"regNumber=" + inspectionHolder.getRegistrationNumber() +
				", spareTirePosition=" + tireLocalization.getSpareTirePosition() +
				", positionX=" + tireLocalization.getPositionX() +
				", positionY=" + tireLocalization.getPositionY() +
				'}';
	}
}

/*
 * Wraps a tire serial number dto for display and passes selected dto fields through its getters.
 * One constructor starts a new tire from a bare serial number and marks it new; the other wraps an
 * existing dto. toString then shows either a new-tire label, or the brand, tread pattern and size
 * read from the dto.
 */
package pl.com.weltano.domain.database;

import android.content.Context;

import com.weltano.dto.TireSerialNumberDto;
import com.weltano.enumeration.TireGasType;

import pl.com.weltano.prod.R;

public class TireSerialNumberWithDetailsRow {

	private TireSerialNumberDto tireSerialNumberDto;
	private Context context;
	/**
	 * Chooses the toString branch. Only the serial-number constructor sets it to true, and
	 * setNewTire can change it later.
	 */
	private boolean isNewTire = false;

	/**
	 * Takes a context because the new-tire branch of toString reads a string resource.
	 */
	public TireSerialNumberWithDetailsRow(Context context, String serialNumber) {
		TireSerialNumberDto dto = new TireSerialNumberDto();
		dto.setSerialNumber(serialNumber);
		this.isNewTire = true;
		this.tireSerialNumberDto = dto;
		this.context = context;
	}

	/**
	 * Sets no context; toString reads the context only in the new-tire branch.
	 */
	public TireSerialNumberWithDetailsRow(
			TireSerialNumberDto tireSerialNumberDto) {
		this.tireSerialNumberDto = tireSerialNumberDto;
	}

	public TireSerialNumberDto getTireSerialNumberDto() {
		return tireSerialNumberDto;
	}

	public String getProductionDate() {
		return tireSerialNumberDto.getProductionDate();
	}

	public String getSerialNumber() {
		return tireSerialNumberDto.getSerialNumber();
	}

	public Long getTireDetailsDictionaryId() {
		return tireSerialNumberDto.getTireDetailsDictionaryId();
	}

	public boolean isNewTire() {
		return isNewTire;
	}

	public void setNewTire(boolean isNewTire) {
		this.isNewTire = isNewTire;
	}

	public TireGasType getTireGasType() {
		return tireSerialNumberDto.getTireGasType();
	}

	public Long getTireId() {
		return tireSerialNumberDto.getTireId();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// A null serial number is skipped rather than printed, so a new tire without one starts
		// with the line break.
		if (tireSerialNumberDto.getSerialNumber() != null) {
			builder.append(tireSerialNumberDto.getSerialNumber());
		}
		if (isNewTire) {
			builder.append("\n");
			builder.append("(");
			builder.append(context.getString(R.string.label_new_tire));
			builder.append(")");
		} else {
			// Brand and tread pattern are each prefixed by a space and left out when null.
			if (tireSerialNumberDto.getBrandName() != null) {
				builder.append(" ");
				builder.append(tireSerialNumberDto.getBrandName());
			}
			if (tireSerialNumberDto.getTreadPattern() != null) {
				builder.append(" ");
				builder.append(tireSerialNumberDto.getTreadPattern());
			}
			// The size line appears only when both width and diameter exist, as "205 / 55 R 16",
			// or "205 R 16" without a profile.
			if (tireSerialNumberDto.getWidth() != null
					&& tireSerialNumberDto.getDiameter() != null) {
				builder.append("\n");
				if (tireSerialNumberDto.getProfile() != null) {
					builder.append(tireSerialNumberDto.getWidth());
					builder.append(" / ");
					builder.append(tireSerialNumberDto.getProfile());
					builder.append(" R ");
					builder.append(tireSerialNumberDto.getDiameter());
				} else {
					builder.append(tireSerialNumberDto.getWidth());
					builder.append(" R ");
					builder.append(tireSerialNumberDto.getDiameter());
				}
			}
		}
		return builder.toString();
	}

}

/*
 * Builds the inspection status shown for one vehicle and renders it as a two-line label.
 * fromVehicleHomeDepotDto derives both day counts from the dto's inspection dates and interval
 * through calculateDaysSincePreviousInspection. fromDelayVehicle copies a ready delay count
 * instead. The two counts are split by the sign of one value, so at most one is non-null except at
 * zero, and toString picks its label from which one is set.
 */
package pl.com.weltano.domain.component;

import android.content.Context;

import com.weltano.dto.VehicleDelayDto;
import com.weltano.dto.VehicleInHomeDepotDto;

import org.joda.time.DateTime;
import org.joda.time.Days;

import pl.com.weltano.prod.R;

public class VehicleLastInspectionItem {

	/**
	 * Used only by toString, to look up label strings.
	 */
	private Context context;
	private String registerNumber;
	private boolean requireInspection;
	private DateTime lastInspectionDate;
	private Integer daysRemainingToNextInspection;
	private Integer daysAfterExpectedInspection;

	private VehicleLastInspectionItem(Context context, String registerNumber,
			boolean requireInspection, DateTime lastInspectionDate,
			Integer daysRemainingToNextInspection,
			Integer daysAfterExpectedInspection) {
		this.context = context;
		this.registerNumber = registerNumber;
		this.requireInspection = requireInspection;
		this.lastInspectionDate = lastInspectionDate;
		this.daysRemainingToNextInspection = daysRemainingToNextInspection;
		this.daysAfterExpectedInspection = daysAfterExpectedInspection;
	}

	/**
	 * Leaves requireInspection false and both the last date and the remaining days null, so
	 * isVehicleDue is true and toString shows the due-days line.
	 */
	private VehicleLastInspectionItem(Context context, String registerNumber,
			int daysAfterExpectedInspection) {
		this.context = context;
		this.registerNumber = registerNumber;
		this.daysAfterExpectedInspection = daysAfterExpectedInspection;
	}

	public static VehicleLastInspectionItem fromVehicleHomeDepotDto(
			Context context, VehicleInHomeDepotDto dto) {
		return new VehicleLastInspectionItem(context, dto.getRegisterNumber(),
				dto.isRequiresInspectionNow(),
				dto.getPreviousInspectionDate(),
				calculateRemainingDays(dto), calculateDaysAfterExpectedInspection(dto));
	}

	public static VehicleLastInspectionItem fromDelayVehicle(
			Context context, VehicleDelayDto dto) {
		// getDelayDays is unboxed here, so it must be non-null.
		return new VehicleLastInspectionItem(context, dto.getRegisterNumber(),
				dto.getDelayDays().intValue());
	}

	private static Integer calculateRemainingDays(VehicleInHomeDepotDto dto) {
		Integer days = calculateDaysSincePreviousInspection(dto);
		if (days == null) {
			return null;
		}
		// A non-positive value means the interval has not run out yet, so -10 becomes 10 days
		// remaining. A positive value gives null, which isVehicleDue reads as due.
		return days <= 0 ? Math.abs(days) : null;
	}

	private static Integer calculateDaysAfterExpectedInspection(VehicleInHomeDepotDto dto) {
		Integer days = calculateDaysSincePreviousInspection(dto);
		// Keeps only non-negative values, so 5 days over stays 5 and -10 gives null. At exactly 0,
		// both this count and the remaining count are 0.
		return days == null ? null : days >= 0 ? days : null;
	}

	/**
	 * Returns the whole days since the last inspection minus the inspection interval. It returns
	 * null when there is no previous date, even if a current date exists.
	 */
	private static Integer calculateDaysSincePreviousInspection(VehicleInHomeDepotDto dto) {
		if (dto.getPreviousInspectionDate() != null
				&& dto.getCurrentInspectionDate() != null) {
			// Counts from whichever of the two dates is later. For a later date 20 days ago and an
			// interval of 30, the result is -10.
			DateTime previousInspectionDate = dto.getPreviousInspectionDate().isAfter(dto.getCurrentInspectionDate()) ?
					dto.getPreviousInspectionDate() :
					dto.getCurrentInspectionDate();
			// The interval is unboxed, so it must be non-null whenever a previous date is present.
			return Days.daysBetween(previousInspectionDate, DateTime.now()).getDays()
				- dto.getInspectionInterval().intValue();
		} else if (dto.getPreviousInspectionDate() != null) {
			return Days.daysBetween(dto.getPreviousInspectionDate(),
					DateTime.now()).getDays() - dto.getInspectionInterval().intValue();
		}
		return null;
	}

	public String getRegisterNumber() {
		return registerNumber;
	}

	public boolean isRequireInspection() {
		return requireInspection;
	}

	public DateTime getLastInspectionDate() {
		return lastInspectionDate;
	}

	public Integer getDaysRemainingToNextInspection() {
		return daysRemainingToNextInspection;
	}

	public Integer getDaysAfterExpectedInspection() {
		return daysAfterExpectedInspection;
	}

	/**
	 * A null remaining count means either overdue or no data, which is why toString checks the
	 * no-data case first.
	 */
	public boolean isVehicleDue() {
		return daysRemainingToNextInspection == null;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(registerNumber);
		// Both counts are null only when no previous inspection date was known, so the
		// no-inspection label replaces a number.
		if (daysAfterExpectedInspection == null
				&& daysRemainingToNextInspection == null) {
			builder.append("\n");
			builder.append(context.getString(R.string.label_no_inspection));
		} else if (isVehicleDue()) {
			builder.append("\n");
			builder.append(context.getString(R.string.label_inspection_due_days));
			builder.append(": ");
			builder.append(daysAfterExpectedInspection);
		} else {
			builder.append("\n");
			builder.append(context.getString(R.string.label_inspection_remaining_days));
			builder.append(": ");
			builder.append(daysRemainingToNextInspection);
		}
		return builder.toString();
	}

}

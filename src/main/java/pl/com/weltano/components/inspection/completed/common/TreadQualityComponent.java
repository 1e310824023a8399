/*
 * Turns one tire's tread wear value, profile status and tread result status into display choices:
 * an overall condition, a color, a panel background and a profile image. The constructor derives
 * overallTireCondition once from the two statuses, and the color, background and image methods all
 * read that stored value; the class has no setters, so it stays as constructed.
 * getTireProfileDrawable first picks a helper by profile status, and that helper then picks the
 * image variant by overall condition. A null status on either input yields UNKNOWN, which each
 * switch sends to its fallback case.
 */
package pl.com.weltano.components.inspection.completed.common;

import com.weltano.TireProfileStatus;
import com.weltano.TireTreadResultStatus;

import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.prod.R;

public class TreadQualityComponent {

    private Integer treadWearValue;
    private TireProfileStatus tireProfileStatus;
    private TireTreadResultStatus tireResultStatus;
    private TireTreadResultStatus overallTireCondition;

    /**
     * overallTireCondition is computed here and never recomputed, so it always matches the two
     * statuses passed in.
     */
    public TreadQualityComponent(Integer treadWearValue, TireProfileStatus tireProfileStatus, TireTreadResultStatus tireResultStatus) {
        this.treadWearValue = treadWearValue;
        this.tireProfileStatus = tireProfileStatus;
        this.tireResultStatus = tireResultStatus;
        this.overallTireCondition = calculateTireOverallStatus(tireProfileStatus, tireResultStatus);
    }

    public int getTireProfileDrawable() {
        // A null tireProfileStatus gets the default image, because a switch on a null enum throws
        // NullPointerException.
        if (tireProfileStatus == null) {
            return R.drawable.tire_profile_ok;
        }
        // Each non-OK profile helper shows the same image for OK and ALERT and changes only on
        // DEFECT, while the OK-profile helper has a separate image for each of the three
        // conditions.
        switch (tireProfileStatus) {
            case LEFT_SHOULDER_WEAR:
                return getTireProfileDrawableLeftWear();
            case RIGHT_SHOULDER_WEAR:
                return getTireProfileDrawableRightWear();
            case OK:
                return getTireProfileDrawableOK();
            case OVERINFLATED_WEAR:
                return getTireProfileDrawableOverInflated();
            case UNDERINFLATED_WEAR:
                return getTireProfileDrawableUnderInflated();

            default:
                return R.drawable.tire_profile_ok;
        }
    }

    /**
     * overallTireCondition is never null here, because calculateTireOverallStatus turns null
     * inputs into UNKNOWN; UNKNOWN and any other unlisted value fall to green.
     */
    public int getInspectionColor() {
        switch (overallTireCondition) {
            case OK:
                return ActivityConstants.INSPECTION_GREEN;
            case ALERT:
                return ActivityConstants.INSPECTION_ORANGE;
            case DEFECT:
                return ActivityConstants.INSPECTION_RED;
            default:
                return ActivityConstants.INSPECTION_GREEN;
        }
    }

    /**
     * Maps conditions the same way as getInspectionColor (OK green, ALERT orange, DEFECT red,
     * anything else green), so the panel background and the color always agree.
     */
    public int getResultLayoutBackground() {
        switch (overallTireCondition) {
            case OK:
                return R.drawable.inspection_completed_result_panel_green;
            case ALERT:
                return R.drawable.inspection_completed_result_panel_orange;
            case DEFECT:
                return R.drawable.inspection_completed_result_panel_red;
            default:
                return R.drawable.inspection_completed_result_panel_green;
        }
    }

    /**
     * The result status takes precedence: ALERT or DEFECT is returned unchanged, and otherwise any
     * non-OK profile raises the tire to ALERT. Example: result OK with profile LEFT_SHOULDER_WEAR
     * gives ALERT; result DEFECT with profile OK gives DEFECT; result OK with profile OK gives OK.
     */
    private TireTreadResultStatus calculateTireOverallStatus(TireProfileStatus profileStatus, TireTreadResultStatus resultStatus) {
        if(resultStatus == null || profileStatus == null) {
            return TireTreadResultStatus.UNKNOWN;
        }

        if (TireTreadResultStatus.ALERT.equals(resultStatus) || TireTreadResultStatus.DEFECT.equals(resultStatus)) {
            return resultStatus;
        }

        // Reached with any non-null result status other than ALERT or DEFECT, so a result of
        // UNKNOWN with an OK profile also ends up OK.
        if (!TireProfileStatus.OK.equals(profileStatus)) {
            return TireTreadResultStatus.ALERT;
        }

        return TireTreadResultStatus.OK;
    }

    private int getTireProfileDrawableOK() {
        switch (overallTireCondition) {
            case OK:
                return R.drawable.tire_profile_ok;
            case ALERT:
                return R.drawable.tire_profile_ok_alert;
            case DEFECT:
                return  R.drawable.tire_profile_ok_defect;
        }
        // UNKNOWN, or any condition not listed in the switch, lands here; each image helper below
        // closes with the same kind of fallback return.
        return R.drawable.tire_profile_ok;
    }

    /**
     * Left-shoulder wear shows the alert image unless the tire is DEFECT overall, in which case
     * the alarm variant is used.
     */
    private int getTireProfileDrawableLeftWear() {
        switch (overallTireCondition) {
            case OK:
                return R.drawable.tire_profile_alert_left;
            case ALERT:
                return R.drawable.tire_profile_alert_left;
            case DEFECT:
                return R.drawable.tire_profile_alarm_left;
        }
        return R.drawable.tire_profile_alert_left;
    }

    private int getTireProfileDrawableRightWear() {
        switch (overallTireCondition) {
            case OK:
                return R.drawable.tire_profile_alert_right;
            case ALERT:
                return R.drawable.tire_profile_alert_right;
            case DEFECT:
                return R.drawable.tire_profile_alarm_right;
        }
        return R.drawable.tire_profile_alert_right;
    }

    private int getTireProfileDrawableOverInflated() {
        switch (overallTireCondition) {
            case OK:
                return R.drawable.over_alert;
            case ALERT:
                return R.drawable.over_alert;
            case DEFECT:
                return R.drawable.over_alarm;
        }
        return R.drawable.over_alert;
    }

    private int getTireProfileDrawableUnderInflated() {
        switch (overallTireCondition) {
            case OK:
                return R.drawable.under_alert;
            case ALERT:
                return R.drawable.under_alert;
            case DEFECT:
                return R.drawable.under_alarm;
        }
        return R.drawable.under_alert;
    }

    /**
     * Returns the derived status, unlike getTireResultStatus, which returns the raw result status
     * given to the constructor.
     */
    public TireTreadResultStatus getOverallTireCondition() {
        return overallTireCondition;
    }

    public TireTreadResultStatus getTireResultStatus() {
        return tireResultStatus;
    }

    public Integer getTreadWearValue() {
        return treadWearValue;
    }
}

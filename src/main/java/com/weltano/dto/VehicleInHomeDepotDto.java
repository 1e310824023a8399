/*
 * Describes a vehicle at its home depot together with its inspection dates, and derives inspection
 * figures from those dates on each call rather than storing them. Day counts come from Joda's
 * Days.daysBetween on local dates, so the time of day is ignored, and any figure involving today
 * depends on the system clock and default time zone. getDaysToNextInspection prefers the current
 * inspection date over the previous one, and isRequiresInspectionNow is built on it, while
 * isRequiredInspection measures forward from the previous inspection.
 */
package com.weltano.dto;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class VehicleInHomeDepotDto implements Serializable {
    private long vehicleId;
    private String registerNumber;
    private String fleetName;
    private String companyName;
    private DateTime currentInspectionDate;
    private DateTime arrivalDate;
    private DateTime departureDate;
    private DateTime previousInspectionDate;
    private Integer inspectionInterval;
    private Integer daysFromPreviousInspection;
    private Integer daysToNextInspection;
    private boolean requiredInspection;
    private boolean requiresInspectionNow;


    /**
     * Leaves all dates null; until they are set, getDaysToNextInspection returns 0 and
     * isRequiredInspection returns true.
     */
    public VehicleInHomeDepotDto(long vehicleId, String registerNumber, String fleetName, String companyName, Integer inspectionInterval) {
        this.vehicleId = vehicleId;
        this.registerNumber = registerNumber;
        this.fleetName = fleetName;
        this.companyName = companyName;
        this.inspectionInterval = inspectionInterval;
    }

    public VehicleInHomeDepotDto() {
    }


    public String getRegisterNumber() {
        return registerNumber;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public DateTime getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(DateTime arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public DateTime getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(DateTime departureDate) {
        this.departureDate = departureDate;
    }

    public DateTime getPreviousInspectionDate() {
        return previousInspectionDate;
    }

    public void setPreviousInspectionDate(DateTime previousInspectionDate) {
        this.previousInspectionDate = previousInspectionDate;
    }

    public void setCurrentInspectionDate(DateTime currentInspectionDate) {
        this.currentInspectionDate = currentInspectionDate;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }


    public DateTime getCurrentInspectionDate() {
        return currentInspectionDate;
    }

    /**
     * Interval minus days elapsed since the latest known inspection, floored at 0. With an
     * interval of 30 and an inspection 10 days ago the result is 20, while one 45 days ago gives
     * 0. With no dates the result is 0, and a null interval throws on unboxing once a date is
     * present.
     */
    public Integer getDaysToNextInspection() {
        if (currentInspectionDate != null) {
            int result = inspectionInterval - Days.daysBetween(currentInspectionDate.toLocalDate(), DateTime.now().toLocalDate()).getDays();
            return result < 0 ? 0 : result;
        } else if (previousInspectionDate != null) {
            int result = inspectionInterval - Days.daysBetween(previousInspectionDate.toLocalDate(), DateTime.now().toLocalDate()).getDays();
            return result < 0 ? 0 : result;
        } else
            return 0;
    }

    /**
     * Days from the previous inspection to arrival, or null when either date is missing; the count
     * is negative if arrival came before the inspection.
     */
    public Integer getDaysFromPreviousInspection() {
        if (previousInspectionDate != null && arrivalDate != null) {
            return Days.daysBetween(previousInspectionDate.toLocalDate(), arrivalDate.toLocalDate()).getDays();
        } else
            return null;
    }

    /**
     * Without a previous inspection, an inspection is always required. Otherwise the period ends
     * at arrival, else at departure, else today, and it must strictly exceed the interval: 31 days
     * against 30 is required, while exactly 30 is not.
     */
    public boolean isRequiredInspection() {
        if (previousInspectionDate == null) {
            return true;
        }
        if (arrivalDate != null) {
            return Days.daysBetween(previousInspectionDate.toLocalDate(), arrivalDate.toLocalDate()).getDays() > inspectionInterval;
        } else if(departureDate != null) {
            return Days.daysBetween(previousInspectionDate.toLocalDate(), departureDate.toLocalDate()).getDays() > inspectionInterval;
        } else{
            return Days.daysBetween(previousInspectionDate.toLocalDate(), DateTime.now().toLocalDate()).getDays() > inspectionInterval;
        }
    }

    /**
     * Days from the current inspection to today, or null when there is no current inspection.
     */
    private Integer getDaysFromCurrentInspection() {
        if (currentInspectionDate != null) {
            return Days.daysBetween(currentInspectionDate.toLocalDate(), DateTime.now().toLocalDate()).getDays();
        } else
            return null;
    }

    /**
     * True whenever the countdown has reached 0, which also covers overdue vehicles and vehicles
     * with no inspection dates at all.
     */
    public boolean isRequiresInspectionNow() {

        return getDaysToNextInspection().equals(0);
    }


    public Integer getInspectionInterval() {
        return inspectionInterval;
    }

    public void setInspectionInterval(Integer inspectionInterval) {
        this.inspectionInterval = inspectionInterval;
    }
}

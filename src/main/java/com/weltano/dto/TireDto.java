/*
 * Carries one tire's data between layers and to JSON: its identity, dictionary details, state and
 * location, plus sets of observations, measurements, histories and recommendations. Jackson writes
 * it with JSOG identity ids, skips the back link to the spare tire and the derived measurement
 * views, and adds a status string computed on each call. The derived getters work over the
 * measurements set: they filter by measurement subtype and, for tread readings, sort by position
 * according to the wheel side. clone makes a shallow copy, so both copies share the same sets.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.weltano.TireProfileStatus;
import com.weltano.TireSite;
import com.weltano.TireTreadResultStatus;
import com.weltano.dto.dictionary.tire.TireDetailsDictionaryDto;
import com.weltano.dto.enums.TireStatus;
import com.weltano.enumeration.TireGasType;
import com.weltano.enumeration.TireLocation;
import com.weltano.enumeration.TireState;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * JSOG identity lets the same tire object appear several times, or inside a cycle, in one JSON
 * graph; later occurrences are written as references to the first.
 */
@JsonIdentityInfo(generator = JSOGGenerator.class)
public class TireDto implements Serializable, Cloneable {
    /**
     * Raw comparator used by getSortedTreadMeasurement; it casts both arguments to
     * TreadMeasurementDto and orders by position, so every element must be of that type and have a
     * non-null position or the sort throws.
     */
    private static final Comparator positionComparator = new Comparator() {
        public int compare(Object o, Object o1) {
            return ((TreadMeasurementDto) o).getPosition().compareTo((((TreadMeasurementDto) o1).getPosition()));
        }
    };
    private Long id;
    private String serialNumber;
    private String productionDate;
    private TireGasType tireGasType;
    private TireDetailsDictionaryDto tireDetailsDictionaryDto;
    /**
     * The collections start empty rather than null, but the setters accept null, and only
     * addObservation recreates its set when it finds null.
     */
    private Set<ObservationDto> observations = new HashSet<>();
    /**
     * Jackson leaves this back link out of the output and fills it in from the owning side's
     * managed reference when reading, which stops the spare tire to tire link from recursing.
     */
    @JsonBackReference
    private SpareTireDto spareTireDto;
    private Set<MeasurementDto> measurements = new HashSet<>();
    private Set<TireHistoryDto> tireHistories = new HashSet<>();
    private Set<RecommendationDto> recommendations = new HashSet<>();
    private TireState tireState;
    private TireLocation tireLocation;
    private Boolean archived;
    private String tireStatus;
    private Integer tireWear;
    private TireTreadResultStatus tireTreadResult;    // status badania bieżnika
    private TireProfileStatus tireProfileStatus;      // status badania profilu
    private Integer mileage;                    //przebieg

    public TireDetailsDictionaryDto getTireDetailsDictionaryDto() {
        return tireDetailsDictionaryDto;
    }

    public void setTireDetailsDictionaryDto(TireDetailsDictionaryDto tireDetailsDictionaryDto) {
        this.tireDetailsDictionaryDto = tireDetailsDictionaryDto;
    }

    public TireGasType getTireGasType() {
        return tireGasType;
    }

    public void setTireGasType(TireGasType tireGasType) {
        this.tireGasType = tireGasType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Set<MeasurementDto> getMeasurements() {
        return measurements;
    }

    public void setMeasurements(Set<MeasurementDto> measurements) {
        this.measurements = measurements;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public Set<ObservationDto> getObservations() {
        return observations;
    }

    public void setObservations(Set<ObservationDto> observations) {
        this.observations = observations;
    }

    public Set<RecommendationDto> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(Set<RecommendationDto> recommendations) {
        this.recommendations = recommendations;
    }

    public TireLocation getTireLocation() {
        return tireLocation;
    }

    public void setTireLocation(TireLocation tireLocation) {
        this.tireLocation = tireLocation;
    }

    public TireState getTireState() {
        return tireState;
    }

    public void setTireState(TireState tireState) {
        this.tireState = tireState;
    }

    public Boolean isArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    /**
     * Creates the set on demand so that adding still works after setObservations(null); a
     * duplicate is dropped according to ObservationDto's equals.
     */
    public void addObservation(ObservationDto observation) {
        if (observations == null) {
            observations = new HashSet<>();
        }
        observations.add(observation);
    }

    /**
     * Serialized as a property computed on each call from the tread and profile results rather
     * than from stored state; the tread result takes precedence over the profile status.
     */
    @JsonProperty
    public String getTireStatus() {
        // Order of checks: tread DEFECT gives DEFECT, tread ALERT gives ALERT, otherwise a present
        // profile status that is not ok gives ALERT, and anything else, including both results
        // being null, gives OK. For example, tread DEFECT with a failing profile still yields
        // DEFECT.
        if (getTireTreadResult() != null && TireTreadResultStatus.DEFECT.equals(getTireTreadResult()))
            return TireStatus.DEFECT.name();
        else if (getTireTreadResult() != null && TireTreadResultStatus.ALERT.equals(getTireTreadResult()))
            return TireStatus.ALERT.name();
        else if (tireProfileStatus != null && !tireProfileStatus.isOk())
            return TireStatus.ALERT.name();
        else
            return TireStatus.OK.name();
    }

    public Integer getTireWear() {
        return tireWear;
    }

    public void setTireWear(Integer tireWear) {
        this.tireWear = tireWear;
    }

    public TireProfileStatus getTireProfileStatus() {
        return tireProfileStatus;
    }

    public void setTireProfileStatus(TireProfileStatus tireProfileStatus) {
        this.tireProfileStatus = tireProfileStatus;
    }

    public TireTreadResultStatus getTireTreadResult() {
        return tireTreadResult;
    }

    public void setTireTreadResult(TireTreadResultStatus tireTreadResult) {
        this.tireTreadResult = tireTreadResult;
    }

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public SpareTireDto getSpareTireDto() {
        return spareTireDto;
    }

    public void setSpareTireDto(SpareTireDto spareTireDto) {
        this.spareTireDto = spareTireDto;
    }

    public Set<TireHistoryDto> getTireHistories() {
        return tireHistories;
    }

    public void setTireHistories(Set<TireHistoryDto> tireHistories) {
        this.tireHistories = tireHistories;
    }

    /**
     * Returns a fresh set of the measurements that are TreadMeasurementDto, so changes to it do
     * not reach the tire; ignored by Jackson so the readings are not written twice.
     */
    @JsonIgnore
    public Set<MeasurementDto> getTreadMeasurements() {
        Set<MeasurementDto> treadMeasurements = new HashSet<>();
        for (MeasurementDto measurement : measurements){
            if (measurement instanceof TreadMeasurementDto)
                treadMeasurements.add(measurement);
        }
        return treadMeasurements;
    }

    /**
     * Returns the first PressureMeasurementDto met while iterating, or null if there is none; with
     * several pressure readings, the HashSet iteration order decides which one comes back.
     */
    @JsonIgnore
    public MeasurementDto getPressureMeasurement() {
        for (MeasurementDto measurement : measurements){
            if (measurement instanceof PressureMeasurementDto)
                return measurement;
        }
        return null;
    }

    /**
     * Collects the tread readings into a new list and sorts them by position; side must be
     * non-null because equals is called on it.
     */
    public List<TreadMeasurementDto> getSortedTreadMeasurement(String side) {
        List<TreadMeasurementDto> treadMeasurements = new ArrayList<>();
        for (MeasurementDto measurement : measurements){
            if (measurement instanceof TreadMeasurementDto)
                treadMeasurements.add((TreadMeasurementDto) measurement);
        }
        // Only the exact name of TireSite.LEFT reverses the order: positions 1, 2, 3 come back as
        // 3, 2, 1 for LEFT and as 1, 2, 3 for any other string.
        if (side.equals(TireSite.LEFT.name()))
            treadMeasurements.sort(positionComparator.reversed());
        else
            treadMeasurements.sort(positionComparator);

        return treadMeasurements;
    }

    /**
     * Prints the scalar fields with observations and measurements; the spare tire link, histories,
     * recommendations, state, location and archived flag are left out.
     */
    @Override
    public String toString() {
        return "TireDto{" +
                "id=" + id +
                ", serialNumber='" + serialNumber + '\'' +
                ", productionDate='" + productionDate + '\'' +
                ", tireGasType=" + tireGasType +
                ", tireDetailsDictionaryDto=" + tireDetailsDictionaryDto +
                ", observations=" + observations +
                ", measurements=" + measurements +
                ", tireWear=" + tireWear +
                ", tireTreadResult=" + tireTreadResult +
                ", tireProfileStatus=" + tireProfileStatus +
                ", mileage=" + mileage +
                '}';
    }

    /**
     * Object.clone copies field values, so the clone shares the same sets and referenced objects
     * with the original; adding a measurement to one shows in the other.
     */
    @Override
    public Object clone() {
        try {
            // Cannot normally fail because the class implements Cloneable; the checked exception
            // is rethrown unchecked so callers need no try block.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException("Can not clone object", e);
        }
    }
}

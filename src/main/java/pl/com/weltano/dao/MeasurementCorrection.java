/*
 * Plain value holder for one MEASUREMENT_CORRECTION row, with nullable fields so SQL NULLs
 * survive. It keeps no session and has no lazy relations or delete/update shortcuts;
 * MeasurementCorrectionDao fills and reads it through the constructors and accessors.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "MEASUREMENT_CORRECTION".
 */
public class MeasurementCorrection {

    private Long id;
    private Long serverId;
    private Double value;

    public MeasurementCorrection() {
    }

    public MeasurementCorrection(Long id) {
        this.id = id;
    }

    public MeasurementCorrection(Long id, Long serverId, Double value) {
        this.id = id;
        this.serverId = serverId;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

}

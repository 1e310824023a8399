/*
 * Holds one tire record of a vehicle header as plain fields with getters and setters, and has no
 * behavior of its own. Every field uses a wrapper type, so null stands for an absent value, which
 * the DAO's bindValues writes as SQL NULL. The id is the row key, and vehicleHeaderId links the
 * tire to a VEHICLE_HEADER row; the DAO's list query filters on that link.
 */
package pl.com.weltano.dao;

/** 
 * Entity mapped to table "VEHICLE_HEADER_TIRE".
 */
public class VehicleHeaderTire {

    /**
     * Row key. It is null until the row is inserted, and then the DAO's updateKeyAfterInsert sets
     * it.
     */
    private Long id;
    private Long tireId;
    private Long wheelId;
    private Long axleId;
    private String serialNumber;
    private Long tireDetailsDictionaryId;
    private String gasType;
    /**
     * Kept as free text; no date parsing or format check happens here or in the DAO.
     */
    private String productionDate;
    private Integer positionX;
    private Integer positionY;
    private String spareTirePosition;
    /**
     * The pressures and maxTread are stored in REAL columns and read back with getDouble.
     */
    private Double spareTireExpectedPressure;
    private String tireSite;
    private Double properPressure;
    private Double maxTread;
    /**
     * Holds the owning vehicle header's id, which _queryVehicleHeader_VehicleHeaderTireList in the
     * DAO matches on.
     */
    private Long vehicleHeaderId;

    /**
     * Leaves every field null.
     */
    public VehicleHeaderTire() {
    }

    public VehicleHeaderTire(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the column order of VehicleHeaderTireDao.Properties, ordinals 0 to 15,
     * which is the order readEntity passes cursor values in. Swapping two arguments of the same
     * type, such as tireId and wheelId, would still compile but store values in the wrong fields.
     */
    public VehicleHeaderTire(Long id, Long tireId, Long wheelId, Long axleId, String serialNumber, Long tireDetailsDictionaryId, String gasType, String productionDate, Integer positionX, Integer positionY, String spareTirePosition, Double spareTireExpectedPressure, String tireSite, Double properPressure, Double maxTread, Long vehicleHeaderId) {
        this.id = id;
        this.tireId = tireId;
        this.wheelId = wheelId;
        this.axleId = axleId;
        this.serialNumber = serialNumber;
        this.tireDetailsDictionaryId = tireDetailsDictionaryId;
        this.gasType = gasType;
        this.productionDate = productionDate;
        this.positionX = positionX;
        this.positionY = positionY;
        this.spareTirePosition = spareTirePosition;
        this.spareTireExpectedPressure = spareTireExpectedPressure;
        this.tireSite = tireSite;
        this.properPressure = properPressure;
        this.maxTread = maxTread;
        this.vehicleHeaderId = vehicleHeaderId;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO's getKey returns this value, so changing it sends later updates and deletes to
     * another row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getTireId() {
        return tireId;
    }

    public void setTireId(Long tireId) {
        this.tireId = tireId;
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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Long getTireDetailsDictionaryId() {
        return tireDetailsDictionaryId;
    }

    public void setTireDetailsDictionaryId(Long tireDetailsDictionaryId) {
        this.tireDetailsDictionaryId = tireDetailsDictionaryId;
    }

    public String getGasType() {
        return gasType;
    }

    public void setGasType(String gasType) {
        this.gasType = gasType;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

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

    public String getSpareTirePosition() {
        return spareTirePosition;
    }

    public void setSpareTirePosition(String spareTirePosition) {
        this.spareTirePosition = spareTirePosition;
    }

    public Double getSpareTireExpectedPressure() {
        return spareTireExpectedPressure;
    }

    public void setSpareTireExpectedPressure(Double spareTireExpectedPressure) {
        this.spareTireExpectedPressure = spareTireExpectedPressure;
    }

    public String getTireSite() {
        return tireSite;
    }

    public void setTireSite(String tireSite) {
        this.tireSite = tireSite;
    }

    public Double getProperPressure() {
        return properPressure;
    }

    public void setProperPressure(Double properPressure) {
        this.properPressure = properPressure;
    }

    public Double getMaxTread() {
        return maxTread;
    }

    public void setMaxTread(Double maxTread) {
        this.maxTread = maxTread;
    }

    public Long getVehicleHeaderId() {
        return vehicleHeaderId;
    }

    /**
     * Once saved, changing this moves the tire into another header's list in the DAO's
     * relationship query.
     */
    public void setVehicleHeaderId(Long vehicleHeaderId) {
        this.vehicleHeaderId = vehicleHeaderId;
    }

}

/*
 * Plain value holder for one tire-details dictionary row with fifteen fields, each a boxed or
 * String type, so any of them, the key included, can be null to stand for an unset value. It keeps
 * no DAO session, so it cannot load related rows or write itself and must be saved and read
 * through a DAO.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "TIRE_DETAILS_DICT".
 */
public class TireDetailsDict {

    private Long id;
    private Long serverId;
    /**
     * Holds another row's id only as a number; nothing in this class resolves it to an object, so
     * a dangling value is not detected here.
     */
    private Long tireModelId;
    /**
     * Width, profile and diameter are text, so comparing or sorting them follows string order,
     * e.g. "9" sorts after "10".
     */
    private String width;
    private String profile;
    private String diameter;
    /**
     * Integer rather than int, so an absent value is null instead of 0.
     */
    private Integer loadIndexSingle;
    private Integer loadIndexDouble;
    private String speedIndex;
    private String axlePosition;
    /**
     * Double fields keep fractional values such as 8.5; null means no value was set, not 0.0.
     */
    private Double ratedPressure;
    private Double suggestedPressure;
    /**
     * These Boolean flags have three states: true, false, and null when unknown.
     */
    private Boolean mudAndSnow;
    private Boolean winter;
    private Double maxTread;

    /**
     * Leaves every field null, including id.
     */
    public TireDetailsDict() {
    }

    /**
     * Creates an object carrying only its key, with the fourteen other fields null.
     */
    public TireDetailsDict(Long id) {
        this.id = id;
    }

    /**
     * Assigns all fifteen fields in declaration order without checks; callers passing positional
     * arguments must keep that order, since two swapped Strings or Doubles would compile silently.
     */
    public TireDetailsDict(Long id, Long serverId, Long tireModelId, String width, String profile, String diameter, Integer loadIndexSingle, Integer loadIndexDouble, String speedIndex, String axlePosition, Double ratedPressure, Double suggestedPressure, Boolean mudAndSnow, Boolean winter, Double maxTread) {
        this.id = id;
        this.serverId = serverId;
        this.tireModelId = tireModelId;
        this.width = width;
        this.profile = profile;
        this.diameter = diameter;
        this.loadIndexSingle = loadIndexSingle;
        this.loadIndexDouble = loadIndexDouble;
        this.speedIndex = speedIndex;
        this.axlePosition = axlePosition;
        this.ratedPressure = ratedPressure;
        this.suggestedPressure = suggestedPressure;
        this.mudAndSnow = mudAndSnow;
        this.winter = winter;
        this.maxTread = maxTread;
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

    public Long getTireModelId() {
        return tireModelId;
    }

    public void setTireModelId(Long tireModelId) {
        this.tireModelId = tireModelId;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getDiameter() {
        return diameter;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }

    public Integer getLoadIndexSingle() {
        return loadIndexSingle;
    }

    public void setLoadIndexSingle(Integer loadIndexSingle) {
        this.loadIndexSingle = loadIndexSingle;
    }

    public Integer getLoadIndexDouble() {
        return loadIndexDouble;
    }

    public void setLoadIndexDouble(Integer loadIndexDouble) {
        this.loadIndexDouble = loadIndexDouble;
    }

    public String getSpeedIndex() {
        return speedIndex;
    }

    public void setSpeedIndex(String speedIndex) {
        this.speedIndex = speedIndex;
    }

    public String getAxlePosition() {
        return axlePosition;
    }

    public void setAxlePosition(String axlePosition) {
        this.axlePosition = axlePosition;
    }

    public Double getRatedPressure() {
        return ratedPressure;
    }

    public void setRatedPressure(Double ratedPressure) {
        this.ratedPressure = ratedPressure;
    }

    public Double getSuggestedPressure() {
        return suggestedPressure;
    }

    public void setSuggestedPressure(Double suggestedPressure) {
        this.suggestedPressure = suggestedPressure;
    }

    public Boolean getMudAndSnow() {
        return mudAndSnow;
    }

    public void setMudAndSnow(Boolean mudAndSnow) {
        this.mudAndSnow = mudAndSnow;
    }

    public Boolean getWinter() {
        return winter;
    }

    public void setWinter(Boolean winter) {
        this.winter = winter;
    }

    public Double getMaxTread() {
        return maxTread;
    }

    public void setMaxTread(Double maxTread) {
        this.maxTread = maxTread;
    }

}

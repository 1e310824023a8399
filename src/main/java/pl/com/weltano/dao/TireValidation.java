/*
 * Plain mutable holder for seven nullable values: a Long id, two Integer positions, two strings, a
 * Boolean flag and a Long inspectionId. It has no logic. The full constructor assigns its
 * arguments in the order listed, and every getter returns the field as last set, so null means the
 * value was never given.
 */
package pl.com.weltano.dao;

public class TireValidation {

    private Long id;
    private Integer positionX;
    private Integer positionY;
    private String currentRegisterNumber;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when not set.
     */
    private Boolean valid;
    private String spareTirePosition;
    private Long inspectionId;

    public TireValidation() {
    }

    public TireValidation(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional: positionX comes before positionY, and the two String parameters,
     * currentRegisterNumber and then spareTirePosition, are not adjacent. Swapping same-typed
     * arguments still compiles but stores wrong values.
     */
    public TireValidation(Long id, Integer positionX, Integer positionY, String currentRegisterNumber, Boolean valid, String spareTirePosition, Long inspectionId) {
        this.id = id;
        this.positionX = positionX;
        this.positionY = positionY;
        this.currentRegisterNumber = currentRegisterNumber;
        this.valid = valid;
        this.spareTirePosition = spareTirePosition;
        this.inspectionId = inspectionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCurrentRegisterNumber() {
        return currentRegisterNumber;
    }

    public void setCurrentRegisterNumber(String currentRegisterNumber) {
        this.currentRegisterNumber = currentRegisterNumber;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public String getSpareTirePosition() {
        return spareTirePosition;
    }

    public void setSpareTirePosition(String spareTirePosition) {
        this.spareTirePosition = spareTirePosition;
    }

    public Long getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(Long inspectionId) {
        this.inspectionId = inspectionId;
    }

}

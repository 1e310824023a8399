/*
 * Holds one row of the COMPANY_POLICY table as a plain mutable object. CompanyPolicyDao builds it
 * from cursor columns through the five-argument constructor or refills it through the setters. It
 * reads it back through the getters when binding insert and update statements. Every field is a
 * boxed type, so a NULL column stays null instead of turning into zero.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "COMPANY_POLICY".
 */
public class CompanyPolicy {

    /**
     * Stays null until CompanyPolicyDao.updateKeyAfterInsert stores the row id that the database
     * assigned on insert.
     */
    private Long id;
    private Double minimalTread;
    private Double alarmTread;
    private Integer pressureTolerancePercent;
    private String name;

    public CompanyPolicy() {
    }

    public CompanyPolicy(Long id) {
        this.id = id;
    }

    public CompanyPolicy(Long id, Double minimalTread, Double alarmTread, Integer pressureTolerancePercent, String name) {
        this.id = id;
        this.minimalTread = minimalTread;
        this.alarmTread = alarmTread;
        this.pressureTolerancePercent = pressureTolerancePercent;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getMinimalTread() {
        return minimalTread;
    }

    public void setMinimalTread(Double minimalTread) {
        this.minimalTread = minimalTread;
    }

    public Double getAlarmTread() {
        return alarmTread;
    }

    public void setAlarmTread(Double alarmTread) {
        this.alarmTread = alarmTread;
    }

    public Integer getPressureTolerancePercent() {
        return pressureTolerancePercent;
    }

    public void setPressureTolerancePercent(Integer pressureTolerancePercent) {
        this.pressureTolerancePercent = pressureTolerancePercent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

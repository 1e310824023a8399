/*
 * Plain data holder for one row of the COMPANY table with eleven fields, read and written by
 * CompanyDao. It has no session or relations and, unlike Client and Axle, no serverId field.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "COMPANY".
 */
public class Company {

    /**
     * Local primary key. It is null for a new company until CompanyDao.updateKeyAfterInsert writes
     * the row id into it.
     */
    private Long id;
    private String name;
    private String street;
    private String postalcode;
    private String city;
    private String nip;
    private String phone;
    private String mobilePhone;
    private String fax;
    private String email;
    private String www;

    public Company() {
    }

    public Company(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the COMPANY column order, with id first and www last, which is the order
     * CompanyDao.readEntity passes cursor values in. Swapping two String parameters would still
     * compile but would silently put values in the wrong fields.
     */
    public Company(Long id, String name, String street, String postalcode, String city, String nip, String phone, String mobilePhone, String fax, String email, String www) {
        this.id = id;
        this.name = name;
        this.street = street;
        this.postalcode = postalcode;
        this.city = city;
        this.nip = nip;
        this.phone = phone;
        this.mobilePhone = mobilePhone;
        this.fax = fax;
        this.email = email;
        this.www = www;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

}

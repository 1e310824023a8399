/*
 * Plain data holder for one row of the CLIENT table, read and written by ClientDao; it keeps no
 * session and has no relations, so it cannot load, update or delete itself.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "CLIENT".
 */
public class Client {

    /**
     * Local primary key. It is null for a new client until ClientDao.updateKeyAfterInsert writes
     * the row id into it.
     */
    private Long id;
    private Long serverId;
    private String name;
    private String surname;
    private String phone;
    private String email;
    private String publicId;

    public Client() {
    }

    public Client(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that ClientDao.readEntity reads, with id first and
     * publicId last.
     */
    public Client(Long id, Long serverId, String name, String surname, String phone, String email, String publicId) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.surname = surname;
        this.phone = phone;
        this.email = email;
        this.publicId = publicId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

}

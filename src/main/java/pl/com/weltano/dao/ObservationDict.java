/*
 * Plain holder for one OBSERVATION_DICT row, an id and a name, both nullable; ObservationDictDao
 * reads and writes it, and it has no session or relations.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "OBSERVATION_DICT".
 */
public class ObservationDict {

    private Long id;
    private String name;

    public ObservationDict() {
    }

    /**
     * Leaves name null, which is stored as NULL.
     */
    public ObservationDict(Long id) {
        this.id = id;
    }

    public ObservationDict(Long id, String name) {
        this.id = id;
        this.name = name;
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

}

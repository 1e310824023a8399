/*
 * Holds one OBSERVATION_PHOTO row: a local id, a server id, a name, a path string and the id of
 * the observation it belongs to. ObservationPhotoDao filters on that observation id when it lists
 * an observation's photos. The entity has no session link, so it is loaded and saved only through
 * the DAO.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "OBSERVATION_PHOTO".
 */
public class ObservationPhoto {

    private Long id;
    private Long serverId;
    private String name;
    private String path;
    private Long observationId;

    public ObservationPhoto() {
    }

    /**
     * Only the id is set; every other field stays null and is stored as NULL.
     */
    public ObservationPhoto(Long id) {
        this.id = id;
    }

    public ObservationPhoto(Long id, Long serverId, String name, String path, Long observationId) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.path = path;
        this.observationId = observationId;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getObservationId() {
        return observationId;
    }

    public void setObservationId(Long observationId) {
        this.observationId = observationId;
    }

}

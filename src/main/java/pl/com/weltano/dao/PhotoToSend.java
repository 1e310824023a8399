/*
 * Holds one PHOTO_TO_SEND row: a file path, a file name and an integer counter, plus the row id
 * that PhotoToSendDao assigns on insert. Any field may be null, and null fields are stored as
 * NULL.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "PHOTO_TO_SEND".
 */
public class PhotoToSend {

    private Long id;
    private String filePath;
    private String fileName;
    /**
     * Boxed, so a missing counter is stored as NULL rather than as 0.
     */
    private Integer counter;

    public PhotoToSend() {
    }

    public PhotoToSend(Long id) {
        this.id = id;
    }

    /** A new queue entry; the id is assigned on insert. */
    public PhotoToSend(String filePath, String fileName, Integer counter) {
        // Delegates with a null id; PhotoToSendDao leaves it unbound, and after the insert
        // updateKeyAfterInsert writes the generated id back into this object.
        this(null, filePath, fileName, counter);
    }

    public PhotoToSend(Long id, String filePath, String fileName, Integer counter) {
        this.id = id;
        this.filePath = filePath;
        this.fileName = fileName;
        this.counter = counter;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

}

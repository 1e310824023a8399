/*
 * Records one observation on a tire: a dictionary entry, free text, the tire and any photos, plus
 * a random public id made when the object is built. Jackson writes it with JSOG identity but
 * ignores the public id, so that id is neither written nor read. equals and hashCode include that
 * public id, and compareTo orders by dictionary entry.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class ObservationDto implements Serializable, Comparable<ObservationDto> {

    private Long id;
    private ObservationDictionaryDto observationDictionary;
    private String description;
    private TireDto tire;
    private Set<ObservationPhotoDto> observationPhotos;
    @JsonIgnore
    private String publicId;

    /**
     * Each new instance gets a fresh random UUID string, including one Jackson builds from JSON.
     * Two observations read from identical JSON are therefore still unequal.
     */
    public ObservationDto() {
        this.observationPhotos = new HashSet<>();
        this.publicId = UUID.randomUUID().toString();
    }

    public Long getId() {
        return id;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public ObservationDictionaryDto getObservationDictionary() {
        return observationDictionary;
    }

    public void setObservationDictionary( ObservationDictionaryDto observationDictionary ) {
        this.observationDictionary = observationDictionary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public TireDto getTire() {
        return tire;
    }

    public void setTire( TireDto tire ) {
        this.tire = tire;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId( String publicId ) {
        this.publicId = publicId;
    }

    public Set<ObservationPhotoDto> getObservationPhotos() {
        return observationPhotos;
    }

    public void setObservationPhotos( Set<ObservationPhotoDto> observationPhotos ) {
        this.observationPhotos = observationPhotos;
    }

    /**
     * Recreates the set when it is null, as after setObservationPhotos(null), so adding does not
     * fail there; a photo already present by its equals is not added twice.
     */
    public void addObservationPhotoDto( ObservationPhotoDto photo ) {
        if( observationPhotos == null )
            this.observationPhotos = new HashSet<>();
        this.observationPhotos.add( photo );
    }

    /**
     * Compares id, description, dictionary entry and public id; photos and tire are not compared.
     */
    @Override
    public boolean equals( Object o ) {
        if( this == o ) return true;
        if( o == null || getClass() != o.getClass() ) return false;

        ObservationDto that = (ObservationDto) o;

        if( id != null ? !id.equals( that.id ) : that.id != null ) return false;
        if( description != null ? !description.equals( that.description ) : that.description != null ) return false;
        if( observationDictionary != null ? !observationDictionary.equals( that.observationDictionary ) : that.observationDictionary != null )
            return false;
        return publicId.equals( that.publicId );
    }

    /**
     * Hashes id, description and dictionary entry with the factor 31, then adds the public id's
     * hash, matching the fields equals uses.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + ( description != null ? description.hashCode() : 0 );
        result = 31 * result + ( observationDictionary != null ? observationDictionary.hashCode() : 0 );
        result = 31 * result + publicId.hashCode();
        return result;
    }

    /**
     * Uses the dictionary entries' order when both are set; if either is missing it returns 0,
     * ranking the two as equal.
     */
    @Override
    public int compareTo( ObservationDto o ) {
        return observationDictionary != null && o.getObservationDictionary() != null ? this.getObservationDictionary().compareTo( o.getObservationDictionary() ) : 0;
    }
}

package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;
import java.io.Serializable;
import java.util.Objects;

/**
 * Observations are ordered by name; equal ids and names make equal entries.
 */
@JsonIdentityInfo(generator = JSOGGenerator.class)
public class ObservationDictionaryDto implements Serializable, Comparable<ObservationDictionaryDto> {

    private Long id;
    private String name;

    public ObservationDictionaryDto() {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ObservationDictionaryDto that = (ObservationDictionaryDto) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public int compareTo(ObservationDictionaryDto o) {
        if (name == null || o.getName() == null) {
            return name == null ? (o.getName() == null ? 0 : -1) : 1;
        }
        return name.compareTo(o.getName());
    }
}

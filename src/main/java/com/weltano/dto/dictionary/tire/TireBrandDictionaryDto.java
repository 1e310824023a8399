package com.weltano.dto.dictionary.tire;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@JsonIdentityInfo(generator = JSOGGenerator.class)
public class TireBrandDictionaryDto implements Serializable {

    private Long id;
    private String name;
    private Set<TireModelDictionaryDto> tireModels = new HashSet<>();

    public TireBrandDictionaryDto() {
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

    public Set<TireModelDictionaryDto> getTireModels() {
        return tireModels;
    }

    public void setTireModels(Set<TireModelDictionaryDto> tireModels) {
        this.tireModels = tireModels;
    }
}

/*
 * Serializable holder for a vehicle set, identified by a nullable id and holding only its trailer
 * as a VehicleDto.
 */
package com.weltano.dto;

import java.io.Serializable;

public class VehicleSetDto implements Serializable {
    private Long id;

    private VehicleDto trailer;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public VehicleDto getTrailer() {
        return trailer;
    }

    public void setTrailer(VehicleDto trailer) {
        this.trailer = trailer;
    }
}

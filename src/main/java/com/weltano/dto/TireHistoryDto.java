/*
 * Serializable holder for a single tire history entry, carrying only the type of action taken on
 * the tire; TireDto keeps a set of these.
 */
package com.weltano.dto;

import com.weltano.dto.enums.TireActionTypeDto;

import java.io.Serializable;

public class TireHistoryDto implements Serializable {
    private TireActionTypeDto tireActionTypeDto;

    public TireActionTypeDto getTireActionTypeDto() {
        return tireActionTypeDto;
    }

    public void setTireActionTypeDto(TireActionTypeDto tireActionTypeDto) {
        this.tireActionTypeDto = tireActionTypeDto;
    }
}

package com.weltano.dto.action;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The tyre actions done on a vehicle, sent together.
 */
public class ActionsDto implements Serializable {

    private List<ActionDto> actions = new ArrayList<>();

    public ActionsDto() {
    }

    public List<ActionDto> getActions() {
        return actions;
    }

    public void setActions(List<ActionDto> actions) {
        this.actions = actions;
    }
}

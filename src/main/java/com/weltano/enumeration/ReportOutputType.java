/*
 * Report output kinds, each carrying a recipe name string that both JSON output and toString
 * expose in place of the constant name.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Object shape makes Jackson write each constant as an object with a recipeName property, for
 * example "phantom-pdf", rather than as a bare name.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ReportOutputType {
    HTML("html"),
    PHANTOM_PDF("phantom-pdf");

    String recipeName;

    ReportOutputType(String recipeName) {
        this.recipeName = recipeName;
    }

    @JsonProperty
    public String getRecipeName() {
        return recipeName;
    }

    @Override
    public String toString() {
        return recipeName.toString();
    }

}

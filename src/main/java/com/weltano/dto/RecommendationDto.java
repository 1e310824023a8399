/*
 * Holds one recommendation as an id with a type and a severity taken from the enums package. It
 * carries no JSOG identity annotation, so Jackson writes each reference to it in full. With no
 * equals override, two instances are equal only when they are the same object.
 */
package com.weltano.dto;

import com.weltano.dto.enums.RecommendationSeverityDto;
import com.weltano.dto.enums.RecommendationTypeDto;

import java.io.Serializable;

public class RecommendationDto implements Serializable {

    private Long id;
    private RecommendationTypeDto recommendationType;
    private RecommendationSeverityDto recommendationSeverity;

    public RecommendationDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public RecommendationTypeDto getRecommendationType() {
        return recommendationType;
    }

    public void setRecommendationType(RecommendationTypeDto recommendationType) {
        this.recommendationType = recommendationType;
    }

    public RecommendationSeverityDto getRecommendationSeverity() {
        return recommendationSeverity;
    }

    public void setRecommendationSeverity(RecommendationSeverityDto recommendationSeverity) {
        this.recommendationSeverity = recommendationSeverity;
    }
}

/*
 * Kinds of recommendation: a tire needs regrooving or pressure correction.
 */
package com.weltano.dto.enums;

public enum RecommendationTypeDto {
    TIRE_NEED_REGROOVED, TIRE_NEED_PRESSURE_CORRECTION
}

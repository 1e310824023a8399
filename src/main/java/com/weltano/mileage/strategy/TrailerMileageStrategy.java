/*
 * Maps a truck mileage to a trailer mileage; shown implementations may return null.
 */
package com.weltano.mileage.strategy;

public interface TrailerMileageStrategy {

  Integer calculateTrailerMileage(Integer truckMileage);
}

/*
 * Mileage strategy that ignores the truck mileage and always returns zero.
 */
package com.weltano.mileage.strategy;

public class AlwaysZeroStrategy implements TrailerMileageStrategy {

  @Override public Integer calculateTrailerMileage(Integer truckMileage) {
    return 0;
  }
}

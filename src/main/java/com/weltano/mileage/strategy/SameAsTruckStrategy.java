/*
 * Passes the truck mileage through unchanged, null included; the factory's "marathon" choice.
 */
package com.weltano.mileage.strategy;

public class SameAsTruckStrategy implements TrailerMileageStrategy {

  @Override public Integer calculateTrailerMileage(Integer truckMileage) {
    return truckMileage;
  }
}

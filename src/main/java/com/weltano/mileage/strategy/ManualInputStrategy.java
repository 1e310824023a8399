/*
 * Returns null for every truck mileage; the factory's choice for null or unknown names.
 */
package com.weltano.mileage.strategy;

public class ManualInputStrategy implements TrailerMileageStrategy {

  @Override public Integer calculateTrailerMileage(Integer truckMileage) {
    return null;
  }
}

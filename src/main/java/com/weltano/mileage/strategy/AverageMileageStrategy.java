/*
 * Mileage strategy whose result is null whatever truck mileage is given.
 */
package com.weltano.mileage.strategy;

public class AverageMileageStrategy implements TrailerMileageStrategy {

  @Override public Integer calculateTrailerMileage(Integer truckMileage) {
    return null;
  }
}

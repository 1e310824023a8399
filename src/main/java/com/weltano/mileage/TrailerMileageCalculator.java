/*
 * Computes a trailer's mileage from a truck's by delegating to a strategy chosen by name at
 * construction and kept for the calculator's lifetime.
 */
package com.weltano.mileage;

import com.weltano.mileage.strategy.AbstractMileageStrategy;
import com.weltano.mileage.strategy.TrailerMileageStrategy;

public class TrailerMileageCalculator {

  private TrailerMileageStrategy mileageStrategy;

  private TrailerMileageCalculator(TrailerMileageStrategy mileageStrategy) {
    this.mileageStrategy = mileageStrategy;
  }

  /**
   * Unknown or null names fall back to a strategy that returns null.
   */
  public TrailerMileageCalculator(String strategyName) {
    mileageStrategy = AbstractMileageStrategy.getTreadStrategy(strategyName);
  }

  public Integer getTrailerMileage(Integer truckMileage) {
    return mileageStrategy.calculateTrailerMileage(truckMileage);
  }
}

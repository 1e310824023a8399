/*
 * Static factory: "marathon" selects the same-as-truck strategy; null or any other name selects
 * manual input, which returns null.
 */
package com.weltano.mileage.strategy;

public abstract class AbstractMileageStrategy {

  public static TrailerMileageStrategy getTreadStrategy(String name) {
    if (name == null) {
      return new ManualInputStrategy();
    } else {
      if ("marathon".equals(name)) {
        return new SameAsTruckStrategy();
      } else {
        return new ManualInputStrategy();
      }
    }
  }
}

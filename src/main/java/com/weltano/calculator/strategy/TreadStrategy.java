/*
 * Contract for per-tenant maximum tread depth, with one getter per axle role for
 * MaxTreadDepthCalculator to pick from. DEFAULT_TREAD_DEPTH, 16, is the shared fallback value that
 * both shown implementations return.
 */
package com.weltano.calculator.strategy;

public interface TreadStrategy {
    public static final double DEFAULT_TREAD_DEPTH = 16d;

    double getCarAxleMaxTread();

    double getCombinationDriveAxleMaxTread();

    double getCombinationLeadAxleMaxTread();

    double getCombinationTrailerAxleMaxTread();

    double getCombinationTrailingAxleMaxTread();

    double getDefaultAxleMaxTread();

    double getDriveAxleMaxTread();

    double getLeadAxleMaxTread();

    double getTrailerAxleMaxTread();

    double getTrailingAxleMaxTread();
}

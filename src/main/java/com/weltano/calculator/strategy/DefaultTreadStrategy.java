/*
 * Tread strategy that returns the shared DEFAULT_TREAD_DEPTH, 16, from every getter. With this
 * strategy, the depth that MaxTreadDepthCalculator finds does not depend on vehicle type, axle
 * index or spare slot. AbstractTreadStrategyFactory returns it for a null tenant id and for every
 * id other than the one mapped to MarathonTreadStrategy.
 */
package com.weltano.calculator.strategy;

public class DefaultTreadStrategy implements TreadStrategy {
    @Override
    public double getCarAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getCombinationDriveAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getCombinationLeadAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getCombinationTrailerAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getCombinationTrailingAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getDefaultAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getDriveAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getLeadAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getTrailerAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getTrailingAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }
}

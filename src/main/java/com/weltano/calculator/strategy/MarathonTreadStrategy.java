/*
 * Tread strategy with separate values per axle role: 12.5 for lead axles, 18.2 for drive and
 * trailing axles, 10.0 for trailer axles and 8.0 for cars. Each combination getter returns the
 * same figure as its truck or trailer counterpart. Only the default getter falls back to the
 * shared 16.
 */
package com.weltano.calculator.strategy;

public class MarathonTreadStrategy implements TreadStrategy {
    @Override
    public double getCarAxleMaxTread() {
        return 8.0;
    }

    @Override
    public double getCombinationDriveAxleMaxTread() {
        return 18.2;
    }

    @Override
    public double getCombinationLeadAxleMaxTread() {
        return 12.5;
    }

    @Override
    public double getCombinationTrailerAxleMaxTread() {
        return 10.0;
    }

    @Override
    public double getCombinationTrailingAxleMaxTread() {
        return 18.2;
    }

    @Override
    public double getDefaultAxleMaxTread() {
        return DEFAULT_TREAD_DEPTH;
    }

    @Override
    public double getDriveAxleMaxTread() {
        return 18.2;
    }

    @Override
    public double getLeadAxleMaxTread() {
        return 12.5;
    }

    @Override
    public double getTrailerAxleMaxTread() {
        return 10.0;
    }

    @Override
    public double getTrailingAxleMaxTread() {
        return 18.2;
    }
}

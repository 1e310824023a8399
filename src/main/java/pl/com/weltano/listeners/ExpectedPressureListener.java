package pl.com.weltano.listeners;

import com.weltano.enumeration.SpareTirePosition;

/**
 * Told which expected pressure was picked: for the whole vehicle, one axle or one spare tire.
 */
public interface ExpectedPressureListener {
    void onVehicleChanged(Double value);

    void onAxleChanged(Double value, int axisNumber);

    void onSpareTireChanged(Double value, SpareTirePosition position);
}

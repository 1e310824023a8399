/*
 * Converts raw integer device readings into volts by fixed scale factors and into a battery
 * percentage.
 */
package pl.com.weltano.utils;

public class DevicePropertiesHelper {

    private static final int MIN_BATTERY_VOLTAGE = 740;
    private static final int MAX_BATTERY_VOLTAGE = 907;

    public static Double getBatteryVoltage(int value) {
        return value * 0.004737110098486;
    }

    /**
     * Clamps to 740..907, maps linearly and truncates: 800 gives 60/167 ≈ 0.359, so 35; 740 or
     * less gives 0, 907 or more gives 100.
     */
    public static int getBatteryUsage(int value) {
        return (int) (getBatteryUsageRatio(value) * 100);
    }

    public static Double getInputVoltage(int value) {
        return 0.0129893430068521 * value;
    }

    private static double getBatteryUsageRatio(double value) {
        if(value < MIN_BATTERY_VOLTAGE) {
            value = MIN_BATTERY_VOLTAGE;
        }

        if(value > MAX_BATTERY_VOLTAGE) {
            value = MAX_BATTERY_VOLTAGE;
        }

        double rangeWithoutOffset = value - MIN_BATTERY_VOLTAGE;
        double maxRangeValue = MAX_BATTERY_VOLTAGE - MIN_BATTERY_VOLTAGE;
        return rangeWithoutOffset / maxRangeValue;
    }
}

/*
 * Formats tire sizes for display and finds a tire's shallowest tread reading.
 */
package pl.com.weltano.utils;

import com.weltano.dto.MeasurementDto;
import com.weltano.dto.TireDto;

public class TireHelper {

	public static String formatTireSize(String width, String profile, String rim) {
		if (profile == null) {
			// With no profile the result is, for example, "195 R 15"; with profile 65 it becomes
			// "195 / 65 R 15".
			return width + " R " + rim;
		}
		return width + " / " + profile + " R " + rim;
	}

	public static double getMinTreadMeasurement(TireDto tire) {
		// A tire with no tread measurements returns Double.MAX_VALUE.
		double minTreadMeasurement = Double.MAX_VALUE;
		for (MeasurementDto measurementDto : tire.getTreadMeasurements()) {
			if (measurementDto.getValue() < minTreadMeasurement) {
				minTreadMeasurement = measurementDto.getValue();
			}
		}
		return minTreadMeasurement;
	}
}

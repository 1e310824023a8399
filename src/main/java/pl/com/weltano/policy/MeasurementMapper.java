/*
 * Converts measurement records into the shared Measurement type, copying only position and value,
 * from either a database entity or a tread measurement DTO. Each list method loops over its input
 * and calls the matching single-item mapper, so the result holds one Measurement per input
 * element, in the input's iteration order.
 */
package pl.com.weltano.policy;

import com.weltano.Measurement;
import com.weltano.dto.MeasurementDto;
import com.weltano.dto.TreadMeasurementDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MeasurementMapper {
    public Measurement mapMeasurementFromDb(pl.com.weltano.dao.Measurement dbMeasurement) {
        return new Measurement(dbMeasurement.getPosition(), dbMeasurement.getValue());
    }

    public List<Measurement> mapMeasurementsFromDb(List<pl.com.weltano.dao.Measurement> measurementSet) {
        List<Measurement> data = new ArrayList<>(measurementSet.size());
        for (pl.com.weltano.dao.Measurement measurement : measurementSet) {
            data.add(this.mapMeasurementFromDb(measurement));
        }
        return data;
    }

    public Measurement mapMeasurementFromMeasurementDto(TreadMeasurementDto measurementDto) {
        return new Measurement(measurementDto.getPosition(), measurementDto.getValue());
    }

    /**
     * The output order is the set's own iteration order. At runtime each element must be a
     * TreadMeasurementDto, because any other MeasurementDto subtype makes the cast throw
     * ClassCastException.
     */
    public List<Measurement> mapMeasurementsFromMeasurementDto(Set<MeasurementDto> measurementsDto) {
        List<Measurement> data = new ArrayList<>(measurementsDto.size());
        for (MeasurementDto measurement : measurementsDto) {
            data.add(this.mapMeasurementFromMeasurementDto((TreadMeasurementDto) measurement));
        }
        return data;
    }
}

/*
 * Round-trips an inspection through Jackson and checks its JSOG form: the root gets @id 1, a
 * repeated object is written as an @ref instead of a second copy, measurement subtypes carry a
 * class property, and on reading each reference resolves back to one shared instance.
 */
package com.weltano.dto;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.weltano.TireSite;
import org.junit.Test;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import static org.junit.Assert.*;

public class JSOGGeneratorTest {

    @Test
    public void repeatedObjectsGoOutAsReferencesAndComeBackAsTheSameInstance() throws Exception {
        AxleDto axle = new AxleDto(0, 8.0);
        Set<WheelDto> wheels = new LinkedHashSet<>();
        for (TireSite site : TireSite.values()) {
            WheelDto wheel = new WheelDto(0, site);
            wheel.setAxle(axle);   // back to the axle that holds it: the repeat
            wheels.add(wheel);
        }
        axle.setWheels(wheels);
        Set<MeasurementDto> readings = new HashSet<>();
        readings.add(new PressureMeasurementDto(7.9));
        readings.add(new TreadMeasurementDto(6.5, 1));
        // Measurements go on one wheel only, so the reading side expects exactly one tread reading
        // in total.
        wheels.iterator().next().getTire().setMeasurements(readings);
        InspectionDto inspection = new InspectionDto();
        inspection.getVehicle().getAxles().add(axle);

        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(inspection);
        assertTrue(json, json.startsWith("{\"@id\":\"1\""));
        // Each wheel points back at the axle already being written, so its axle field comes out as
        // a reference.
        assertTrue(json, json.contains("\"axle\":{\"@ref\":\""));
        assertTrue(json, json.contains("\"class\":\"TreadMeasurementDto\""));
        assertTrue(json, json.contains("\"class\":\"PressureMeasurementDto\""));

        VehicleDto vehicle = mapper.readValue(json, InspectionDto.class).getVehicle();
        AxleDto read = vehicle.getAxles().iterator().next();
        // One wheel per TireSite value survives the round trip; the assertion expects two.
        assertEquals(2, read.getWheels().size());
        int tread = 0;
        for (WheelDto wheel : read.getWheels()) {
            // assertSame, not assertEquals: the wheel's axle must be the very instance that holds
            // it.
            assertSame(read, wheel.getAxle());
            for (MeasurementDto m : wheel.getTire().getMeasurements()) {
                if (m instanceof TreadMeasurementDto) {
                    // The tread reading keeps its position and value through deserialization.
                    assertEquals(Integer.valueOf(1), ((TreadMeasurementDto) m).getPosition());
                    assertEquals(6.5, m.getValue(), 0.0);
                    tread++;
                } else {
                    assertTrue(m instanceof PressureMeasurementDto);
                }
            }
        }
        assertEquals(1, tread);
    }
}

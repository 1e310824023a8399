/*
 * Sends one finished inspection through SendInspectionTask on the executor from
 * SendInspectionThreadExecutorUtil. It then checks four effects: the server received it, the local
 * copy is no longer pending, the vehicle header's mileage was updated, and SendPhotoService was
 * started. The carInspection builder is public so the batch test can reuse it.
 */
package pl.com.weltano.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.weltano.TireSite;
import com.weltano.dto.AxleDto;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.TreadMeasurementDto;
import com.weltano.dto.WheelDto;

import org.junit.Test;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pl.com.weltano.ServerTest;
import pl.com.weltano.domain.mapper.InspectionMapper;
import pl.com.weltano.services.SendPhotoService;
import pl.com.weltano.utils.SendInspectionThreadExecutorUtil;

public class SendInspectionTaskTest extends ServerTest {

    /**
     * Builds a CAR inspection for WE3003C at mileage "46000". It has one axle at position 1 with
     * one left wheel, whose tire carries the given serial and one tread measurement of 6.0. The
     * serial decides whether the tire clashes with another vehicle on the server.
     */
    public static InspectionDto carInspection(String serialNumber) {
        TireDto tire = new TireDto();
        tire.setSerialNumber(serialNumber);
        tire.getMeasurements().add(new TreadMeasurementDto(6.0, 1));
        WheelDto wheel = new WheelDto(1, TireSite.LEFT);
        wheel.setTire(tire);
        AxleDto axle = new AxleDto();
        axle.setPosition(1);
        axle.getWheels().add(wheel);
        InspectionDto inspection = new InspectionDto();
        inspection.setInspectionDate(new Date());
        inspection.setMileage("46000");
        inspection.getVehicle().setRegisterNumber("WE3003C");
        inspection.getVehicle().setVehicleType("CAR");
        inspection.getVehicle().getAxles().add(axle);
        return inspection;
    }

    @Test
    public void sendsAFinishedInspectionThenStartsThePhotoUpload() throws Exception {
        // The stored inspection is reloaded with its dependencies and mapped back, so the task
        // sends what the database actually holds.
        long id = db.storeRestInspectionInDatabase(carInspection("CA-3001"), true);
        InspectionDto inspection = new InspectionMapper().mapInspection(db.getInspectionWithDependenciesById(id));

        SendInspectionThreadExecutorUtil.getInstance().execute(new SendInspectionTask(context, inspection, id));
        // A second task on the same executor counts the latch down, and the test waits up to 30
        // seconds for it before checking results.
        final CountDownLatch done = new CountDownLatch(1);
        SendInspectionThreadExecutorUtil.getInstance().execute(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));

        assertEquals(1, server.getData().getInspections().size());
        assertEquals("46000", server.getData().getInspections().get(0).getMileage());
        assertTrue(db.getFinishedNotSentInspectionsDesc().isEmpty());
        // The header's latest mileage must now be 46000, the inspection's "46000" as a number.
        assertEquals(46000, (int) db.getVehicleHeaderByRegNumber("WE3003C").getLatestMileage());
        // The next service start recorded by the shadow application must be SendPhotoService.
        assertEquals(SendPhotoService.class.getName(),
                shadowOf((Application) context).getNextStartedService().getComponent().getClassName());
    }
}

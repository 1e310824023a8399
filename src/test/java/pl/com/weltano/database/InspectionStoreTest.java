/*
 * Checks DatabaseHelper's storage of inspections under Robolectric: each test stores InspectionDto
 * graphs built by inspection(), then reads them back through the helper's queries, through
 * InspectionMapper, or through raw row counts. rows and the upgrade test open ProductionOpenHelper
 * on the database named inspections directly, so they see the same tables the helper writes.
 * conflictAt builds a tire-availability report marking one requested position unusable, which
 * clearAndStoreTireValidation stores against an inspection so that it reads as conflicted.
 */
package pl.com.weltano.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltano.TireSite;
import com.weltano.dto.AxleDto;
import com.weltano.dto.ClientDto;
import com.weltano.dto.CorrectionPressureMeasurementDto;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.MeasurementDto;
import com.weltano.dto.ObservationDictionaryDto;
import com.weltano.dto.ObservationDto;
import com.weltano.dto.ObservationPhotoDto;
import com.weltano.dto.PressureMeasurementDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.TreadMeasurementDto;
import com.weltano.dto.WheelDto;
import com.weltano.dto.dictionary.tire.TireDetailsDictionaryDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityReportDto;
import com.weltano.dto.tire.serialnumber.TireAvailabilityDto;
import com.weltano.dto.tire.serialnumber.TireAvailabilityReportDto;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireGasType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import pl.com.weltano.dao.Inspection;
import pl.com.weltano.dao.PhotoToSend;
import pl.com.weltano.dao.ProductionOpenHelper;
import pl.com.weltano.dao.Tire;
import pl.com.weltano.domain.mapper.InspectionMapper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InspectionStoreTest {

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Builds one full inspection: one axle at position 1 with a LEFT wheel at position 1, whose
     * tire has a tread reading of 5.5 at position 1, a pressure of 8.0 corrected to 8.5 and one
     * observation with one photo, plus a spare at FIRST whose serial is the given one prefixed
     * with SP-; time becomes the inspection date, which orders the lists the tests read.
     */
    static InspectionDto inspection(String registerNumber, String serial, long time) {
        TireDto tire = new TireDto();
        tire.setId(501L);
        tire.setSerialNumber(serial);
        tire.setTireGasType(TireGasType.NITROGEN);
        TireDetailsDictionaryDto details = new TireDetailsDictionaryDto();
        details.setId(77L);
        tire.setTireDetailsDictionaryDto(details);
        tire.getMeasurements().add(new TreadMeasurementDto(5.5, 1));
        PressureMeasurementDto pressure = new PressureMeasurementDto(8.0);
        CorrectionPressureMeasurementDto correction = new CorrectionPressureMeasurementDto();
        correction.setCorrectedValue(8.5);
        pressure.setCorrectionPressureMeasurement(correction);
        tire.getMeasurements().add(pressure);
        ObservationDictionaryDto dictionary = new ObservationDictionaryDto();
        dictionary.setId(3L);
        dictionary.setName("Cut");
        ObservationDto observation = new ObservationDto();
        observation.setObservationDictionary(dictionary);
        observation.setDescription("deep");
        ObservationPhotoDto photo = new ObservationPhotoDto();
        photo.setFileName("p.jpg");
        photo.setPath("/photos/p.jpg");
        observation.getObservationPhotos().add(photo);
        tire.getObservations().add(observation);

        WheelDto wheel = new WheelDto(1, TireSite.LEFT);
        wheel.setTire(tire);
        AxleDto axle = new AxleDto();
        axle.setPosition(1);
        axle.getWheels().add(wheel);

        TireDto spareTire = new TireDto();
        spareTire.setSerialNumber("SP-" + serial);
        SpareTireDto spare = new SpareTireDto();
        spare.setSpareTirePosition(SpareTirePosition.FIRST);
        spare.setTire(spareTire);

        InspectionDto dto = new InspectionDto();
        dto.setInspectionDate(new Date(time));
        dto.setMileage("1200");
        dto.setCreateUser("jan");
        ClientDto client = new ClientDto();
        client.setName("Anna");
        dto.setClient(client);
        // Stored as given; the read-back test expects the number upper-cased.
        dto.getVehicle().setRegisterNumber(registerNumber);
        dto.getVehicle().setVehicleType("CAR");
        dto.getVehicle().getAxles().add(axle);
        dto.getVehicle().getSpareTires().add(spare);
        return dto;
    }

    private long rows(String table) {
        // Opens its own connection and closes it in finally; the table name is joined into the
        // SQL, and callers pass only fixed table names.
        SQLiteDatabase sqlite = new ProductionOpenHelper(RuntimeEnvironment.getApplication(), "inspections", null).getReadableDatabase();
        try (Cursor cursor = sqlite.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            // COUNT(*) yields exactly one row, so the first row's column 0 is the count.
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            sqlite.close();
        }
    }

    private static CheckTiresAvailabilityReportDto conflictAt(int positionX, int positionY) {
        TireAvailabilityDto requested = new TireAvailabilityDto();
        requested.setPositionX(positionX);
        requested.setPositionY(positionY);
        TireAvailabilityReportDto report = new TireAvailabilityReportDto();
        report.setRequestedTirePosition(requested);
        // Not valid to use is what makes the stored validation count as a conflict.
        report.setValidToUse(false);
        CheckTiresAvailabilityReportDto reports = new CheckTiresAvailabilityReportDto();
        reports.addTireAvailabilityReportDto(report);
        return reports;
    }

    @Test
    public void aStoredFinishedInspectionReadsBackAsTheCompletedScreenShowsIt() {
        // true stores the inspection as finished.
        long id = db.storeRestInspectionInDatabase(inspection("wx123", "S1", 1000L), true);

        InspectionDto read = new InspectionMapper().mapInspection(db.getInspectionWithDependenciesById(id));

        // Stored as wx123, read back upper-cased.
        assertEquals("WX123", read.getVehicle().getRegisterNumber());
        assertEquals("Anna", read.getClient().getName());
        assertEquals("1200", read.getMileage());
        AxleDto axle = read.getVehicle().getAxles().iterator().next();
        TireDto tire = axle.getWheels().iterator().next().getTire();
        assertEquals("S1", tire.getSerialNumber());
        assertEquals(TireGasType.NITROGEN, tire.getTireGasType());
        assertEquals(Long.valueOf(77L), tire.getTireDetailsDictionaryDto().getId());
        assertEquals(2, tire.getMeasurements().size());
        // The order of the two measurements is not relied on, so each is checked by its type.
        for (MeasurementDto measurement : tire.getMeasurements()) {
            if (measurement instanceof TreadMeasurementDto) {
                assertEquals(5.5, measurement.getValue(), 0);
                assertEquals(Integer.valueOf(1), ((TreadMeasurementDto) measurement).getPosition());
            } else {
                assertEquals(8.0, measurement.getValue(), 0);
                assertEquals(8.5, ((PressureMeasurementDto) measurement).getCorrectionPressureMeasurement().getCorrectedValue(), 0);
            }
        }
        ObservationDto observation = tire.getObservations().iterator().next();
        assertEquals("Cut", observation.getObservationDictionary().getName());
        assertEquals("deep", observation.getDescription());
        assertEquals("p.jpg", observation.getObservationPhotos().iterator().next().getFileName());
        SpareTireDto spare = read.getVehicle().getSpareTires().iterator().next();
        assertEquals(SpareTirePosition.FIRST, spare.getSpareTirePosition());
        assertEquals("SP-S1", spare.getTire().getSerialNumber());
    }

    @Test
    public void notSentInspectionsCarryTheirConflictFlagAndCanBeSentOrDeleted() {
        // Dates 1000, 2000 and 3000 order the three; CC3 is stored unfinished.
        long conflicted = db.storeRestInspectionInDatabase(inspection("AA1", "S1", 1000L), true);
        long clean = db.storeRestInspectionInDatabase(inspection("BB2", "S2", 2000L), true);
        db.storeRestInspectionInDatabase(inspection("CC3", "S3", 3000L), false);
        db.clearAndStoreTireValidation(conflictAt(1, 1), conflicted);

        // Only the two finished ones are listed, newest first: BB2 at 2000 before AA1 at 1000.
        List<Inspection> notSent = db.getFinishedNotSentInspectionsDesc();
        assertEquals(2, notSent.size());
        assertEquals("BB2", notSent.get(0).getVehicle().getRegisterNumber());
        assertTrue(db.checkIfInspectionIsConflicted(conflicted));
        assertFalse(db.checkIfInspectionIsConflicted(clean));

        // Once sent, the clean one moves from the not-sent list to the sent list.
        db.setInspectionSent(clean);
        assertEquals(1, db.getFinishedNotSentInspectionsDesc().size());
        assertEquals(1, db.getFinishedAndSentSingleInspectionsWithVehicleDescByInspectionDate().size());

        db.deleteInspectionWithDependencies(conflicted);
        assertTrue(db.getFinishedNotSentInspectionsDesc().isEmpty());
        // Only the two other inspections' rows remain: each has one wheel tire and one spare tire.
        assertEquals(4, rows("TIRE"));
        // Four measurements: tread and pressure on each remaining wheel tire; spares carry none,
        // and corrections and photos come one per wheel tire.
        assertEquals(4, rows("MEASUREMENT"));
        assertEquals(2, rows("MEASUREMENT_CORRECTION"));
        assertEquals(2, rows("OBSERVATION_PHOTO"));
        assertEquals(2, rows("CLIENT"));
    }

    @Test
    public void draftsAreReplacedByRegisterNumberAndACombinationCountsOnce() {
        // AA1 is stored once unfinished and once finished; TR1 and TR2 form one combination named
        // combo at positions 1 and 2.
        db.storeRestInspectionInDatabase(inspection("AA1", "S1", 1000L), false);
        db.storeRestInspectionInDatabase(inspection("AA1", "S2", 2000L), true);
        db.storeRestInspectionInDatabase(inspection("TR1", "S3", 3000L), false, "combo", 1);
        db.storeRestInspectionInDatabase(inspection("TR2", "S4", 3000L), false, "combo", 2);

        // One single draft, AA1, and the two combination drafts are listed.
        assertEquals(1, db.loadNotFinishedSingleInspections().size());
        assertEquals(2, db.loadNotFinishedCombinationInspections().size());

        assertTrue(db.existsNotFinishedInspectionByRegisterNumber("AA1"));
        // Deleting by register number removes the draft but leaves the finished, not-sent AA1.
        db.deleteInspectionWithDependenciesByRegisterNumber("AA1");
        assertFalse(db.existsNotFinishedInspectionByRegisterNumber("AA1"));
        assertTrue(db.existsFinishedNotSentInspectionsByRegisterNumber("AA1"));
    }

    @Test
    public void tiresAreCheckedAndEditedByPosition() {
        long id = db.storeRestInspectionInDatabase(inspection("AA1", "S1", 1000L), true);
        db.clearAndStoreTireValidation(conflictAt(1, 1), id);
        // Deleting the validation clears the conflict stored one line earlier.
        db.deleteTireValidationByInspectionId(id);
        assertFalse(db.checkIfInspectionIsConflicted(id));

        // Position (1, 1) holds the wheel tire built by inspection(); the edit is saved and read
        // back by the same position.
        Tire tire = db.loadTireByInspectionIdAndPosition(id, 1, 1);
        tire.setSerialNumber("S9");
        db.updateTire(tire);
        assertEquals("S9", db.loadTireByInspectionIdAndPosition(id, 1, 1).getSerialNumber());
        // Spares are looked up by their enum position instead of coordinates.
        assertEquals("SP-S1", db.loadTireByInspectionIdAndPosition(id, SpareTirePosition.FIRST).getSerialNumber());
        // A position with no tire returns a Tire whose id is null, not null itself.
        assertNull(db.loadTireByInspectionIdAndPosition(id, 2, 1).getId());
    }

    @Test
    public void anUpgradeKeepsTheStoredRowsAndAddsMissingTables() {
        db.storeRestInspectionInDatabase(inspection("AA1", "S1", 1000L), true);
        ProductionOpenHelper helper = new ProductionOpenHelper(RuntimeEnvironment.getApplication(), "inspections", null);
        SQLiteDatabase sqlite = helper.getWritableDatabase();
        // The table is dropped so onUpgrade from 1 to 2 has one to recreate, while the stored
        // inspection must survive.
        sqlite.execSQL("DROP TABLE PHOTO_TO_SEND");
        helper.onUpgrade(sqlite, 1, 2);
        // Closed before the helper under test opens the same database again.
        helper.close();

        assertEquals(1, db.getFinishedNotSentInspectionsDesc().size());
        db.addPhotoToSend(new PhotoToSend("/photos/p.jpg", "p.jpg", 0));
        // The recreated table accepts and counts a photo row.
        assertEquals(1, db.countAllPhotosToSend());
    }
}

/*
 * Exercises the local SQLite cache through DatabaseHelper on a Robolectric application: PIN login
 * for users, tire and observation dictionaries, fleets with their policies, vehicle headers with
 * their tires, and the photo upload queue. Three static builders assemble small DTO graphs. Each
 * test feeds these graphs to the helper's store methods and reads them back through its query
 * methods. A test may also map the result, as the header test does through VehicleHeaderMapper.
 */
package pl.com.weltano.database;


import com.weltano.TireSite;
import com.weltano.dto.AxleDto;
import com.weltano.dto.FleetDto;
import com.weltano.dto.VehicleDto;
import com.weltano.dto.dictionary.tire.TireBrandDictionaryDto;
import com.weltano.dto.dictionary.tire.TireDetailsDictionaryDto;
import com.weltano.dto.dictionary.tire.TireModelDictionaryDto;
import com.weltano.dto.vehicleheader.VehicleHeaderDto;
import com.weltano.dto.vehicleheader.VehicleHeaderTireDto;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.VehicleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import pl.com.weltano.dao.Fleet;
import pl.com.weltano.dao.FleetPolicy;
import pl.com.weltano.dao.ObservationDict;
import pl.com.weltano.dao.PhotoToSend;
import pl.com.weltano.dao.User;
import pl.com.weltano.dao.VehicleHeader;
import pl.com.weltano.domain.mapper.VehicleHeaderMapper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LocalCachesTest {

    /**
     * JUnit creates a new test instance for every test method, so each test builds its own helper
     * on the Robolectric application context.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Builds a tree with one brand, one model and one size, so that each level can be looked up by
     * its own id. The width is fixed at "315" so a test can recognise the details row when it
     * reads it back.
     */
    private static TireBrandDictionaryDto brand(long id, String name, long modelId, String pattern, long detailsId) {
        TireDetailsDictionaryDto details = new TireDetailsDictionaryDto();
        details.setId(detailsId);
        details.setWidth("315");
        details.setProfile("80");
        details.setDiameter("22.5");
        TireModelDictionaryDto model = new TireModelDictionaryDto();
        model.setId(modelId);
        model.setTreadPattern(pattern);
        model.getTireDetails().add(details);
        TireBrandDictionaryDto brand = new TireBrandDictionaryDto();
        brand.setId(id);
        brand.setName(name);
        brand.getTireModels().add(model);
        return brand;
    }

    /**
     * A road tire gets its X and Y positions and the LEFT site. A spare gets null positions and no
     * site, because the site is set only when the spare position is null.
     */
    private static VehicleHeaderTireDto headerTire(String serial, Integer x, Integer y, SpareTirePosition spare) {
        VehicleHeaderTireDto tire = new VehicleHeaderTireDto();
        tire.setSerialNumber(serial);
        tire.setPositionX(x);
        tire.setPositionY(y);
        tire.setSpareTirePosition(spare);
        tire.setTireSite(spare == null ? TireSite.LEFT : null);
        return tire;
    }

    /**
     * Every header built here is a CAR in fleet 10 "North", and the fleet test below uses that
     * same fleet id. The given tires are appended in argument order.
     */
    private static VehicleHeaderDto header(long id, String registerNumber, VehicleHeaderTireDto... tires) {
        VehicleHeaderDto header = new VehicleHeaderDto();
        header.setId(id);
        header.setRegisterNumber(registerNumber);
        header.setVehicleType(VehicleType.CAR);
        header.setFleet(new FleetDto(10L, "North"));
        header.getVehicleHeaderTires().addAll(Arrays.asList(tires));
        return header;
    }

    @Test
    public void aPinUserLogsInWithTheRightPinOnlyAndCanBeRemoved() {
        // The login is the email address. The assertions show that checkUserCredentials accepts
        // "1234" and rejects "9999" for this user, and that the tenant and the true flag come back
        // unchanged.
        db.addUser(new User(null, "Jan Kowalski", "jan@example.com", "secret", "1234", "tenant-1", true));

        assertTrue(db.checkUserCredentials("jan@example.com", "1234"));
        assertFalse(db.checkUserCredentials("jan@example.com", "9999"));
        assertEquals("tenant-1", db.getUserByLogin("jan@example.com").getTenantId());
        assertTrue(db.getUserByLogin("jan@example.com").getGpsIntegration());

        // removeUser reports whether a row went away. It returns true the first time and false
        // once the login is already gone, which leaves zero users.
        assertTrue(db.removeUser("jan@example.com"));
        assertFalse(db.removeUser("jan@example.com"));
        assertEquals(0, db.countUsers());
    }

    @Test
    public void dictionariesAndFleetsAreStoredAndReplaced() {
        // Store, clear, store again. Only brand 2 may survive, which proves that
        // clearTireDictionary removed the whole first tree.
        db.storeOrUpdateTireDictionary(new TireBrandDictionaryDto[]{brand(1L, "Old", 11L, "X", 111L)});
        db.clearTireDictionary();
        db.storeOrUpdateTireDictionary(new TireBrandDictionaryDto[]{brand(2L, "Brand", 21L, "Pattern", 211L)});

        assertEquals(1, db.getAllTireBrands().size());
        // Lookups walk the tree by server ids. Brand 2 yields model 21's pattern, model 21 yields
        // details 211, and details 211 resolves back to its brand name through the wrapper.
        assertEquals("Pattern", db.getTireModelsByBrandId(2L).get(0).getTreadPattern());
        assertEquals("315", db.getTireDetailsByModelId(21L).get(0).getWidth());
        assertEquals("Brand", db.getTireDetailsWrapperByServerId(211L).getBrandName());

        // Same store, clear, store pattern for observation dictionaries: only id 6 "Bulge" must
        // remain.
        db.storeObservationDicts(Arrays.asList(new ObservationDict(5L, "Cut")));
        db.clearObservationDicts();
        db.storeObservationDicts(Arrays.asList(new ObservationDict(6L, "Bulge")));
        List<ObservationDict> observations = db.getAllObservationDicts();
        assertEquals(1, observations.size());
        assertEquals("Bulge", observations.get(0).getName());

        // The returned local policy id is what links fleet 10 to its policy, and
        // getFleetPolicyByFleetId follows that link. The company policy is stored separately; a
        // delta of 0 means its tread values must match exactly.
        long policyId = db.saveFleetPolicy(new FleetPolicy(7L, 3.0, 5.0, 10, "Strict", true, false));
        db.saveFleet(new Fleet(10L, 10L, "North", null, policyId));
        db.saveCompanyPolicy(new FleetPolicy(8L, 2.0, 4.0, 15, "Company", false, false));
        assertEquals("Strict", db.getFleetPolicyByFleetId(10L).getName());
        assertEquals(2.0, db.getCompanyPolicy().getMinimalTread(), 0);
        assertEquals(4.0, db.getCompanyPolicy().getAlarmTread(), 0);
        // After removing all fleets, saving one fleet with no policy must leave a count of one.
        db.removeAllFleets();
        db.saveFleet(new Fleet(12L, 12L, "South", null, null));
        assertEquals(1, db.countAllFleets());
        assertEquals("South", db.loadAllFleets().get(0).getName());
    }

    @Test
    public void vehicleHeadersAreFoundByRegisterNumberAndTireSerialNumber() {
        // Header WX1 has road tires at (1,1), (2,1) and (1,2) plus one spare. Header WX2 has a
        // single tire, B1.
        db.insertVehicleHeaders(new VehicleHeaderDto[]{
                header(100L, "WX1", headerTire("A1", 1, 1, null), headerTire("A2", 2, 1, null),
                        headerTire("A3", 1, 2, null), headerTire("SP1", null, null, SpareTirePosition.FIRST)),
                header(101L, "WX2", headerTire("B1", 1, 1, null))});

        VehicleHeader found = db.getVehicleHeaderByRegNumber("WX1");
        assertEquals(100L, found.getServerId());
        assertEquals(4, found.getVehicleHeaderTireList().size());
        // A serial lookup returns the header that owns the tire, and null when no tire has that
        // serial.
        assertEquals("WX2", db.findVehicleHeaderByTireSerialNumber("B1").getRegisterNumber());
        assertNull(db.findVehicleHeaderByTireSerialNumber("none"));

        // Wheels on the same axle position form one axle.
        VehicleDto vehicle = new VehicleHeaderMapper().vehicleHeaderToVehicleDto(found);
        // The three road tires take two distinct values on either coordinate. Whichever one the
        // mapper groups by, position 1 holds two wheels and the other position holds one. The
        // spare goes to the spare list, not to an axle.
        assertEquals(2, vehicle.getAxles().size());
        for (AxleDto axle : vehicle.getAxles()) {
            assertEquals(axle.getPosition() == 1 ? 2 : 1, axle.getWheels().size());
        }
        assertEquals(1, vehicle.getSpareTires().size());
        assertEquals(Long.valueOf(10L), vehicle.getFleet().getId());

        // Inserting server id 100 again replaces the header and its tires. There are still two
        // headers, WX1 now holds only C1, and the old serial A1 no longer resolves.
        db.insertOrReplaceVehicleHeaderDto(header(100L, "WX1", headerTire("C1", 1, 1, null)));
        assertEquals(2, db.loadAllVehicleHeaders().size());
        assertEquals("C1", db.getVehicleHeaderByRegNumber("WX1").getVehicleHeaderTireList().get(0).getSerialNumber());
        assertNull(db.findVehicleHeaderByTireSerialNumber("A1"));
    }

    @Test
    public void aQueuedPhotoIsSentOnceAndDequeued() {
        // Two photos are queued. The queue lists p.jpg first, and removing it by file path leaves
        // only q.jpg.
        db.addPhotoToSend(new PhotoToSend("/photos/p.jpg", "p.jpg", 0));
        db.addPhotoToSend(new PhotoToSend("/photos/q.jpg", "q.jpg", 0));

        List<PhotoToSend> queue = db.getAllPhotosToSend();
        assertEquals(2, queue.size());
        assertEquals("p.jpg", queue.get(0).getFileName());

        db.removePhotoToSend("/photos/p.jpg");
        assertEquals(1, db.countAllPhotosToSend());
        assertEquals("/photos/q.jpg", db.getAllPhotosToSend().get(0).getFilePath());
    }
}

/*
 * Runs REST lookups against the test server that ServerTest provides. It covers the latest
 * application version, the due vehicles and home-depot vehicles read through their caches, tire
 * details by serial number, and vehicles by register number. Most tests obtain a token through
 * TokenService first. The last test instead stores an access token the server never issued,
 * together with an expiry value, and expects the call to fail with an authentication error.
 */
package pl.com.weltano.services.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weltano.dto.TireSerialNumberDto;
import com.weltano.dto.VehicleDelayDto;
import com.weltano.dto.VehicleInHomeDepotDto;
import com.weltano.dto.VersionDto;
import com.weltano.enumeration.TireLocation;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.ServerTest;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.TireDetailsNotFoundException;
import pl.com.weltano.exceptions.VehicleNotFoundException;
import pl.com.weltano.utils.cache.DueVehiclesCacheUtil;
import pl.com.weltano.utils.cache.VehiclesInHomeDepotCacheUtil;

public class LookupsTest extends ServerTest {

    @Test
    public void findsTheNewerVersion() throws Exception {
        // A token is obtained before the version request is made.
        new TokenService(context).logInOrRefreshTokenIfNecessary();

        VersionDto version = new VersionService(context).getLatestApplicationVersion();

        // The server's version code must be greater than the installed versionCode from the
        // package manager, so an update is on offer.
        int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        assertTrue(version.getVersionCode() > installed);
        assertEquals("inspections-1.1.apk", version.getFilename());
    }

    @Test
    public void listsDueVehiclesAndVehiclesInTheHomeDepot() throws Exception {
        // Both caches fetch for the login "inspector". The due list is checked in order, WE1001A
        // then WE3003C, while the depot list is checked by size and membership only.
        VehicleDelayDto[] due = DueVehiclesCacheUtil.getInstance(context).getVehicles("inspector");
        assertEquals(2, due.length);
        assertEquals("WE1001A", due[0].getRegisterNumber());
        assertEquals("WE3003C", due[1].getRegisterNumber());

        List<String> depot = new ArrayList<>();
        for (VehicleInHomeDepotDto vehicle : VehiclesInHomeDepotCacheUtil.getInstance(context).getVehicles("inspector")) {
            depot.add(vehicle.getRegisterNumber());
        }
        assertEquals(3, depot.size());
        assertTrue(depot.contains("WE2002B"));
    }

    @Test
    public void looksUpTiresBySerialNumber() throws Exception {
        new TokenService(context).logInOrRefreshTokenIfNecessary();
        TireService tireService = new TireService(context);

        // A mounted serial reports ON_VEHICLE and its register number. A stock serial reports
        // STOCK and its brand. An unknown serial throws TireDetailsNotFoundException instead of
        // returning null.
        TireSerialNumberDto mounted = tireService.getTireDetailsBySerialNumber("TR-1001");
        assertEquals(TireLocation.ON_VEHICLE, mounted.getTireLocation());
        assertEquals("WE1001A", mounted.getRegisterNumber());
        TireSerialNumberDto stock = tireService.getTireDetailsBySerialNumber("ST-9001");
        assertEquals(TireLocation.STOCK, stock.getTireLocation());
        assertEquals("Roadmax", stock.getBrandName());
        try {
            tireService.getTireDetailsBySerialNumber("XX-0000");
            fail();
        } catch (TireDetailsNotFoundException expected) {
        }
    }

    @Test
    public void looksUpVehiclesByRegisterNumber() throws Exception {
        new TokenService(context).logInOrRefreshTokenIfNecessary();
        VehicleService vehicleService = new VehicleService(context);

        // A known register number returns the vehicle and its header; an unknown one throws
        // VehicleNotFoundException.
        assertEquals("CAR", vehicleService.getVehicleByRegisterNumber("WE3003C").getVehicleType());
        assertEquals("WE2002B", vehicleService.getVehicleHeaderByVehicleRegisterNumber("WE2002B").getRegisterNumber());
        try {
            vehicleService.getVehicleByRegisterNumber("XX0000");
            fail();
        } catch (VehicleNotFoundException expected) {
        }
    }

    @Test
    public void aTokenTheServerDoesNotKnowIsAnAuthenticationFailure() throws Exception {
        // The server rejects this stored token, and getDueVehicles must report that rejection as
        // an AuthenticationException.
        preferences.storeAccessToken("not-issued");
        preferences.storeExpireTokenTime(3600);
        try {
            new VehicleService(context).getDueVehicles();
            fail();
        } catch (AuthenticationException expected) {
        }
    }
}

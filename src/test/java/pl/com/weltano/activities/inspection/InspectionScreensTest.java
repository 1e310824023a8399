/*
 * Runs once for each VehicleType. Each run rewrites the seed JSON so that its only vehicle is
 * WT100 of that type, builds the vehicle's holder with holderFor, and records each tyre with a
 * distinct tread number. The test writes three readings per tyre into the holder with measure and
 * opens the pending inspection screen. It then measures again and opens the completed screen. Each
 * time, check finds every tyre's component through its first reading and asserts the tyre's side
 * and place on screen. The InspectionManager singleton carries the holder from setup to the
 * screens, and holderFor, open and collect are also used by InspectionFleetPolicyTest.
 */
package pl.com.weltano.activities.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.weltano.TireSite;
import com.weltano.dto.AxleDto;
import com.weltano.dto.FleetDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TreadMeasurementDto;
import com.weltano.dto.UserDto;
import com.weltano.dto.WheelDto;
import com.weltano.enumeration.SpareTirePosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.com.weltano.activities.R;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponentRight;
import pl.com.weltano.dao.Fleet;
import pl.com.weltano.dao.User;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.mapper.FleetPolicyMapper;
import pl.com.weltano.enumerations.SystemDataSource;
import pl.com.weltano.enumerations.VehicleType;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;
import stubs.server.FleetData;

/**
 * Each vehicle type's inspection and completed-inspection screens, opened on a vehicle of the
 * stand-in server: every tyre's readings show at exactly one tyre component, on the tyre's side,
 * in its axle's row (front first) and in its place across the axle (left outer first).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class InspectionScreensTest {

    /**
     * The {0} pattern names each run after its vehicle type.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> types() {
        List<Object[]> types = new ArrayList<>();
        for (VehicleType type : VehicleType.values()) {
            types.add(new Object[]{type});
        }
        return types;
    }

    /** A tyre of the vehicle, where it is mounted, and the tread depth it reads. */
    private static class Tyre {
        /**
         * axle and wheel are null for a spare, and spare is null for a mounted tyre.
         */
        AxleDto axle;
        WheelDto wheel;
        SpareTirePosition spare;
        /**
         * The tyre's 1-based index in tyres; its readings start at this value.
         */
        double tread;
    }

    private final VehicleType type;
    private final List<Tyre> tyres = new ArrayList<>();
    private InspectionHolder holder;

    public InspectionScreensTest(VehicleType type) {
        this.type = type;
    }

    /**
     * The stand-in's seed with one vehicle of this type in place of its own: one axle per digit of
     * the type's name (2 wheels or 4), a tyre on every wheel and in every spare place.
     */
    @Before
    public void vehicleFromServer() throws Exception {
        ObjectMapper json = new ObjectMapper();
        ObjectNode seed = (ObjectNode) json.readTree(getClass().getResourceAsStream("/server-data.json"));
        // putArray replaces the seed's tires and vehicles arrays, so only the tyres and the
        // vehicle made here exist.
        ArrayNode tires = seed.putArray("tires");
        ObjectNode vehicle = seed.putArray("vehicles").addObject().put("registerNumber", "WT100")
                .put("vehicleType", type.name()).put("fleetId", seed.path("fleets").path(0).path("id").asLong());
        ArrayNode axles = vehicle.putArray("axles");
        // The per-axle wheel counts come from the type's name minus its leading capitals and
        // underscore, and CAR counts as 2x2. A name like ABC_2x4 leaves 2x4, which gives one axle
        // of 2 wheels and one of 4.
        String wheelCounts = type == VehicleType.CAR ? "2x2" : type.name().replaceAll("^[A-Z]+_", "");
        for (String wheels : wheelCounts.split("[x_]")) {
            ArrayNode axleTires = axles.addObject().put("properPressure", 8.0).putArray("tires");
            for (int x = 0; x < Integer.parseInt(wheels); x++) {
                // addObject runs before the argument is evaluated, so serials start at T1. The
                // axle's list holds the serial node, linking the axle to the tyre entry.
                axleTires.add(tires.addObject().put("serialNumber", "T" + tires.size()).get("serialNumber"));
            }
        }
        ArrayNode spares = vehicle.putArray("spareTires");
        for (SpareTirePosition position : type.getSpareTirePositionList()) {
            // Each spare place gets its own tyre, numbered on from the mounted ones.
            spares.addObject().put("position", position.name()).put("properPressure", 8.0)
                    .set("tire", tires.addObject().put("serialNumber", "T" + tires.size()).get("serialNumber"));
        }
        holder = holderFor(seed, "WT100");

        // Tyres are recorded in the holder's sorted axle order, then wheel order, then spares, so
        // tread 1, 2 and so on follow that order.
        for (AxleDto axle : holder.getAxlesSorted()) {
            for (WheelDto wheel : axle.getWheels()) {
                Tyre tyre = new Tyre();
                tyre.axle = axle;
                tyre.wheel = wheel;
                tyre.tread = tyres.size() + 1;
                tyres.add(tyre);
            }
        }
        for (SpareTireDto spare : holder.getSpareTires()) {
            Tyre tyre = new Tyre();
            tyre.spare = spare.getSpareTirePosition();
            tyre.tread = tyres.size() + 1;
            tyres.add(tyre);
        }
        // The counts must agree: the digits are summed and the spare places added, so 2x2 with s
        // spare places gives 2 + 2 + s tyres.
        assertEquals(wheelCounts.replaceAll("[x_]", "").chars().map(c -> c - '0').sum()
                + type.getSpareTirePositionList().size(), tyres.size());
    }

    @Test
    public void tyresSitAtTheirWheelComponents() {
        // A draft's readings, replayed into the components as the screen opens.
        measure();
        Activity inspection = open(type.getInspectionClass(), new Intent().putExtra("is_vehicle_online", true));
        check(inspection, VehicleInspectionTireComponent.class, VehicleInspectionTireComponentRight.class);

        measure();
        Activity completed = open(type.getCompletedInspectionClass(),
                new Intent().putExtra("inspection_source", SystemDataSource.LOCAL));
        check(completed, VehicleInspectionResultTireComponent.class, VehicleInspectionResultTireComponentRight.class);
    }

    /**
     * The holder of the seed's vehicle, as the home screen builds it once the inspector (the seed's
     * first user) has logged in and the fleets have been synchronised, as the launcher and
     * SynchronizationTask store them.
     */
    static InspectionHolder holderFor(ObjectNode seed, String registerNumber) throws Exception {
        // The edited seed is turned back into bytes so FleetData reads it the same way as the
        // resource file.
        ObjectMapper json = new ObjectMapper();
        FleetData server = new FleetData(new ByteArrayInputStream(json.writeValueAsBytes(seed)), json);
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        UserDto user = server.user(seed.path("users").path(0).path("login").asText());
        // The user is added only if missing, so repeated calls, such as the fleet-policy test's
        // loop, do not add it twice.
        if (database.getUserByLogin(user.getLogin()) == null) {
            database.addUser(new User(null, user.getFirstName(), user.getLogin(), null, "1234", user.getTenantId(), true));
        }
        // Fleets are cleared on every call. Only fleets with a policy are stored, each linked to
        // the id of its saved policy, with the fleet's id passed as both of the first two Fleet
        // fields.
        database.removeAllFleets();
        for (FleetDto fleet : server.fleets()) {
            if (fleet.getFleetPolicy() != null) {
                long policy = database.saveFleetPolicy(new FleetPolicyMapper().mapRestFleetPolicy(fleet.getFleetPolicy()));
                database.saveFleet(new Fleet(fleet.getId(), fleet.getId(), fleet.getName(), null, policy));
            }
        }
        // The manager is a singleton, so it is emptied before the new holder is added; otherwise
        // holders from earlier calls would remain.
        InspectionManager.getInstance().clearInspectionManager();
        InspectionHolder holder = new InspectionHolder(user.getLogin(), server.vehicle(registerNumber));
        InspectionManager.getInstance().addInspectionHolder(holder);
        return holder;
    }

    /** Three readings per tyre; the first, its own number, tells the tyre apart. */
    private void measure() {
        for (Tyre tyre : tyres) {
            for (int position = 0; position < 3; position++) {
                // Tyre n reads n, n + 0.1 and n + 0.2 at positions 0, 1 and 2; tyre 3, for
                // example, gets 3.0, 3.1 and 3.2.
                TreadMeasurementDto reading = new TreadMeasurementDto(tyre.tread + position / 10.0, position);
                if (tyre.spare != null) {
                    holder.addSpareTireMeasurement(reading, tyre.spare);
                } else {
                    // Mounted tyres are addressed by wheel and axle position, spares by their
                    // spare place.
                    holder.addMeasurement(reading, tyre.wheel.getPosition(), tyre.axle.getPosition());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Activity open(Class<?> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // setup takes the screen through create, start and resume. Idling the main looper then
        // runs the work posted while it started.
        Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void check(Activity screen, Class<? extends View> componentType, Class<? extends View> rightType) {
        List<View> components = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), componentType, components);
        // Holds each tyre's on-screen x and y, indexed like tyres.
        int[][] place = new int[tyres.size()][];
        for (int i = 0; i < tyres.size(); i++) {
            Tyre tyre = tyres.get(i);
            View at = null;
            for (View component : components) {
                CharSequence first = ((TextView) component.findViewById(R.id.resultComponentFirstMeasurement)).getText();
                // The shown reading is rounded before it is compared, so a first reading shown as
                // 3 or 3.0 both match tyre 3. A second match fails the test at once.
                if (first.length() > 0 && Math.round(Double.parseDouble(first.toString())) == tyre.tread) {
                    assertTrue(type + ": tyre " + tyre.tread + " shown twice", at == null);
                    at = component;
                }
            }
            // The matching component must be visible, not only present in the view tree.
            assertTrue(type + ": tyre " + tyre.tread + " not shown", at != null && at.isShown());
            // Only mounted tyres on the right side belong to the right-hand class; spares and left
            // tyres must not.
            boolean right = tyre.spare == null && tyre.wheel.getTireSite() == TireSite.RIGHT;
            assertEquals(type + ": side of tyre " + tyre.tread, right, rightType.isInstance(at));
            place[i] = new int[2];
            at.getLocationOnScreen(place[i]);
        }
        // Compares every ordered pair of mounted tyres and skips any pair with a spare. A lower
        // axle position must sit higher on screen, with a smaller y. On the same axle object, a
        // lower wheel position must sit further left, with a smaller x.
        for (int i = 0; i < tyres.size(); i++) {
            for (int j = 0; j < tyres.size(); j++) {
                Tyre a = tyres.get(i);
                Tyre b = tyres.get(j);
                if (a.spare != null || b.spare != null) {
                    continue;
                }
                if (a.axle.getPosition() < b.axle.getPosition()) {
                    assertTrue(type + ": axle of tyre " + a.tread + " above " + b.tread, place[i][1] < place[j][1]);
                } else if (a.axle == b.axle && a.wheel.getPosition() < b.wheel.getPosition()) {
                    assertTrue(type + ": tyre " + a.tread + " should be left of " + b.tread, place[i][0] < place[j][0]);
                }
            }
        }
    }

    static void collect(View view, Class<? extends View> componentType, List<View> found) {
        // A matching view is added and its children are not searched. Views are collected in
        // depth-first order.
        if (componentType.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), componentType, found);
            }
        }
    }
}

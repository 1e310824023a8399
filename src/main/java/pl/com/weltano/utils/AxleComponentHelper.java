/*
 * Builds default tire layouts for a vehicle type: the set of spare tires and the set of axles,
 * where each axle carries wheels and each wheel carries a tire. Both public methods switch on the
 * same eighteen VehicleType constants. Each one reads its default pressures from the
 * SharedPreferencesHelper created in the constructor and builds new DTOs on every call, so two
 * results never share an object. On every axle the wheel count follows the digits of the constant;
 * for example, HGV_2x4x2 yields axles of 2, 4 and 2 wheels. Any other value is recorded with
 * Crashlytics and then thrown as an IllegalStateException.
 */
package pl.com.weltano.utils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.TireSite;
import com.weltano.dto.AxleDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.WheelDto;
import com.weltano.enumeration.AxleLocation;
import com.weltano.enumeration.AxlePositionType;
import com.weltano.enumeration.AxleType;
import com.weltano.enumeration.SpareTirePosition;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import pl.com.weltano.enumerations.VehicleType;
import pl.com.weltano.preferences.SharedPreferencesHelper;

/**
 * Keeps no layout state between calls. Everything returned is built from scratch at call time, so
 * one instance can serve any number of vehicle types in any order.
 */
public class AxleComponentHelper {
    private Context context;
    /**
     * The source of every default pressure used below. Each getter is called while the layout is
     * being built, so the DTOs receive whatever the helper returns at that moment, and this class
     * caches none of it.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Creates its own SharedPreferencesHelper from the given context instead of accepting one. The
     * helper is therefore ready before either builder runs, and the methods call its getters
     * without null checks.
     */
    public AxleComponentHelper(Context context) {
        this.context = context;
        sharedPreferencesHelper = new SharedPreferencesHelper(context);
    }

    /**
     * Returns a one-element set for every supported type: a single SpareTireDto at
     * SpareTirePosition.FIRST whose tire comes from createEmptyTireDto. Only the pressure getter
     * varies between cases, and types that share a layout reach the same block through
     * fall-through labels. A null vehicleType throws NullPointerException from the switch itself,
     * before the default branch is reached, so that failure is not recorded with Crashlytics.
     */
    public Set<SpareTireDto> getSpareTiresByVehicleType(VehicleType vehicleType) {
        switch (vehicleType) {
            case CAR: {
                SpareTireDto spareTireDto = new SpareTireDto();
                // CAR is the only case that uses a car-specific getter. Every other case uses the
                // vehicle getter named after its layout digits, for example
                // getVehicle2x4SpareTireDefaultPressure for TRUCK_2x4 and HGV_2x4.
                spareTireDto.setProperPressure(sharedPreferencesHelper.getCarSpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                // The spare's tire starts with empty measurement and observation sets. The wheel
                // tires in getAxleByVehicleType are instead plain new TireDto() instances, so
                // those two sets on wheel tires hold whatever the TireDto constructor leaves in
                // them.
                spareTireDto.setTire(createEmptyTireDto());
                // Collections.singletonList is fixed-size, but copying it into a new HashSet gives
                // the caller a set it can add to or remove from.
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            case TRAILER_2: {
                SpareTireDto spareTireDto = new SpareTireDto();
                // The single-axle trailer reads its own spare getter. That getter is separate from
                // the TRAILER_2x2 one below, so the two trailer types can default to different
                // spare pressures.
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle2SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            case TRAILER_2x2: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle2x2SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            // Three labels fall through to one block, so the 2x2x2 trailer, semitrailer and truck
            // all get the same spare pressure. getAxleByVehicleType separates TRUCK_2x2x2 from the
            // other two, but only in the axle locations it assigns; the pressure getters stay the
            // same.
            case TRAILER_2x2x2:
            case SEMITRAILER_2x2x2:
            case TRUCK_2x2x2: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle2x2x2SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            // The TRUCK and HGV variants share a block here and again in getAxleByVehicleType. Any
            // change to one of these blocks applies to both vehicle types in that method.
            case TRUCK_2x4:
            case HGV_2x4: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle2x4SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            case TRUCK_2x4x4:
            case HGV_2x4x4: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle2x4x4SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            // As with the 2x4 and 2x4x4 groups, the TRUCK and HGV constants resolve to one spare
            // pressure.
            case TRUCK_2x4x2:
            case HGV_2x4x2: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle2x4x2SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            // The single-axle four-wheel trailer. Like every case here, it yields exactly one
            // spare regardless of how many wheels the vehicle has.
            case TRAILER_4: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle4SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            case TRAILER_4x4: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle4x4SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            // Label order inside a fall-through group does not matter. SEMITRAILER_4x4x4 and
            // TRAILER_4x4x4 both reach this block, even though the axle method lists them in the
            // opposite order.
            case SEMITRAILER_4x4x4:
            case TRAILER_4x4x4: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle4x4x4SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            // TRUCK_2x2x4x4 and TRUCK_2x4x4x4 have no HGV or trailer twin, so each keeps its own
            // block and its own getter.
            case TRUCK_2x2x4x4: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle2x2x4x4SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            case TRUCK_2x4x4x4: {
                SpareTireDto spareTireDto = new SpareTireDto();
                spareTireDto.setProperPressure(sharedPreferencesHelper.getVehicle2x4x4x4SpareTireDefaultPressure());
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                spareTireDto.setTire(createEmptyTireDto());
                return new HashSet<>(Collections.singletonList(spareTireDto));
            }
            // Reached by any VehicleType value not listed above. The exception is recorded with
            // Crashlytics before it is thrown, so the report exists even if a caller catches it.
            // The message includes the constant's name through string concatenation.
            default:
                IllegalStateException illegalStateException = new IllegalStateException("VehicleType: " + vehicleType + " not supported!!");
                FirebaseCrashlytics.getInstance().recordException(illegalStateException);
                throw illegalStateException;
        }
    }

    /**
     * Every case follows the same rules. Axle indices run from 0 upward with no gaps. Index 0 is
     * FRONT and all later axles are REAR. SINGLE axles carry two wheels, index 0 LEFT and index 1
     * RIGHT. DOUBLE axles carry four wheels: 0 and 1 LEFT, 2 and 3 RIGHT. Wheel indices restart at
     * 0 on each axle, so a wheel is identified by its axle index together with its wheel index.
     * The returned HashSet has no iteration order, so callers that need front-to-rear order must
     * sort by axle index.
     */
    public Set<AxleDto> getAxleByVehicleType(VehicleType vehicleType) {
        switch (vehicleType) {
            case CAR: {
                // Both car axles are marked AxleLocation.DRIVE, including the front one. Every
                // truck case below marks its front axle STEER, so a car cannot be told apart from
                // a truck by the location of axle 0.
                AxleDto frontAxle = new AxleDto(
                        0, sharedPreferencesHelper.getCarFrontAxisDefaultPressure(), AxleType.SINGLE, AxlePositionType.FRONT, AxleLocation.DRIVE);
                AxleDto rearAxle = new AxleDto(
                        1, sharedPreferencesHelper.getCarRearAxisDefaultPressure(), AxleType.SINGLE, AxlePositionType.REAR, AxleLocation.DRIVE);
                // The front and rear wheels reuse the indices 0 and 1. A left tire is therefore
                // told apart by its axle, not by its wheel index.
                WheelDto wheelFrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelFrontRight = new WheelDto(1, TireSite.RIGHT);
                WheelDto wheelRearLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelRearRight = new WheelDto(1, TireSite.RIGHT);
                // Each wheel gets its tire before it is placed in a set. As a result, every wheel
                // in the returned layout already holds a TireDto.
                wheelFrontLeft.setTire(new TireDto());
                wheelFrontRight.setTire(new TireDto());
                wheelRearLeft.setTire(new TireDto());
                wheelRearRight.setTire(new TireDto());
                // Each axle receives its own new HashSet built from the wheel list. Wheels are
                // never shared between axles or between calls.
                frontAxle.setWheels(new HashSet<>(Arrays.asList(wheelFrontLeft, wheelFrontRight)));
                rearAxle.setWheels(new HashSet<>(Arrays.asList(wheelRearLeft, wheelRearRight)));
                // A car yields two axles of two wheels each, four tires in total: axle 0 with
                // wheels 0 and 1, and axle 1 with wheels 0 and 1.
                return new HashSet<>(Arrays.asList(frontAxle, rearAxle));
            }
            case TRUCK_2x4:
            case HGV_2x4: {
                // The 2x4 layout has a SINGLE STEER front axle with two wheels and a DOUBLE DRIVE
                // rear axle with four, for 2 + 4 = 6 tires.
                AxleDto frontAxle = new AxleDto(0, sharedPreferencesHelper.getVehicle2x4FrontAxisDefaultPressure(), AxleType.SINGLE,
                        AxlePositionType.FRONT, AxleLocation.STEER);
                AxleDto rearAxle = new AxleDto(1, sharedPreferencesHelper.getVehicle2x4RearAxisDefaultPressure(), AxleType.DOUBLE,
                        AxlePositionType.REAR, AxleLocation.DRIVE);
                WheelDto wheelFrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelFrontRight = new WheelDto(1, TireSite.RIGHT);
                // On a DOUBLE axle the side can be read from the index alone. Wheels 0 and 1 are
                // LEFT, and wheels 2 and 3 are RIGHT.
                WheelDto wheelRearLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelRearLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelRearRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelRearRight2 = new WheelDto(3, TireSite.RIGHT);
                wheelFrontLeft.setTire(new TireDto());
                wheelFrontRight.setTire(new TireDto());
                wheelRearLeft1.setTire(new TireDto());
                wheelRearLeft2.setTire(new TireDto());
                wheelRearRight1.setTire(new TireDto());
                wheelRearRight2.setTire(new TireDto());
                frontAxle.setWheels(new HashSet<>(Arrays.asList(wheelFrontLeft, wheelFrontRight)));
                // The rear wheel set holds four entries with indices 0 to 3. Its size matches
                // AxleType.DOUBLE, the type given to the rear axle above.
                rearAxle.setWheels(new HashSet<>(Arrays.asList(wheelRearLeft1, wheelRearLeft2, wheelRearRight1, wheelRearRight2)));
                return new HashSet<>(Arrays.asList(frontAxle, rearAxle));
            }
            case TRUCK_2x4x4:
            case HGV_2x4x4: {
                // The 2x4x4 layout has a steer axle followed by two DOUBLE DRIVE axles, for 2 + 4
                // + 4 = 10 tires. The middle and rear axles read separate getters, so they can
                // default to different pressures even though they are built the same way.
                AxleDto frontAxle = new AxleDto(0, sharedPreferencesHelper.getVehicle2x4x4FrontAxisDefaultPressure(), AxleType.SINGLE,
                        AxlePositionType.FRONT, AxleLocation.STEER);
                AxleDto middleAxle = new AxleDto(1, sharedPreferencesHelper.getVehicle2x4x4MiddleAxisDefaultPressure(), AxleType.DOUBLE,
                        AxlePositionType.REAR, AxleLocation.DRIVE);
                AxleDto rearAxle = new AxleDto(2, sharedPreferencesHelper.getVehicle2x4x4RearAxisDefaultPressure(), AxleType.DOUBLE,
                        AxlePositionType.REAR, AxleLocation.DRIVE);
                WheelDto wheelFrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelFrontRight = new WheelDto(1, TireSite.RIGHT);
                // The middle axle's wheel indices restart at 0 rather than continuing from the
                // front axle's 0 and 1.
                WheelDto wheelMiddleLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelMiddleLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelMiddleRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelMiddleRight2 = new WheelDto(3, TireSite.RIGHT);
                WheelDto wheelRearLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelRearLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelRearRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelRearRight2 = new WheelDto(3, TireSite.RIGHT);
                wheelFrontLeft.setTire(new TireDto());
                wheelFrontRight.setTire(new TireDto());
                wheelMiddleLeft1.setTire(new TireDto());
                wheelMiddleLeft2.setTire(new TireDto());
                wheelMiddleRight1.setTire(new TireDto());
                wheelMiddleRight2.setTire(new TireDto());
                wheelRearLeft1.setTire(new TireDto());
                wheelRearLeft2.setTire(new TireDto());
                wheelRearRight1.setTire(new TireDto());
                wheelRearRight2.setTire(new TireDto());
                frontAxle.setWheels(new HashSet<>(Arrays.asList(wheelFrontLeft, wheelFrontRight)));
                middleAxle.setWheels(new HashSet<>(Arrays.asList(wheelMiddleLeft1, wheelMiddleLeft2, wheelMiddleRight1, wheelMiddleRight2)));
                rearAxle.setWheels(new HashSet<>(Arrays.asList(wheelRearLeft1, wheelRearLeft2, wheelRearRight1, wheelRearRight2)));
                // The three axles carry indices 0, 1 and 2. This is the only ordering the result
                // offers, because the HashSet does not keep insertion order.
                return new HashSet<>(Arrays.asList(frontAxle, middleAxle, rearAxle));
            }
            case TRUCK_2x4x2:
            case HGV_2x4x2: {
                // The 2x4x2 layout ends with a SINGLE axle marked AxleLocation.TRAILING, the only
                // use of TRAILING in this class. The layout has 2 + 4 + 2 = 8 tires.
                AxleDto frontAxle = new AxleDto(0, sharedPreferencesHelper.getVehicle2x4x2FrontAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.FRONT, AxleLocation.STEER);
                AxleDto middleAxle = new AxleDto(1, sharedPreferencesHelper.getVehicle2x4x2MiddleAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.REAR, AxleLocation.DRIVE);
                AxleDto rearAxle = new AxleDto(2, sharedPreferencesHelper.getVehicle2x4x2RearAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.REAR, AxleLocation.TRAILING);
                WheelDto wheelFrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelFrontRight = new WheelDto(1, TireSite.RIGHT);
                WheelDto wheelMiddleLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelMiddleLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelMiddleRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelMiddleRight2 = new WheelDto(3, TireSite.RIGHT);
                // The trailing axle is SINGLE, so it returns to the two-wheel numbering: 0 LEFT
                // and 1 RIGHT.
                WheelDto wheelRearLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelRearRight = new WheelDto(1, TireSite.RIGHT);
                wheelFrontLeft.setTire(new TireDto());
                wheelFrontRight.setTire(new TireDto());
                wheelMiddleLeft1.setTire(new TireDto());
                wheelMiddleLeft2.setTire(new TireDto());
                wheelMiddleRight1.setTire(new TireDto());
                wheelMiddleRight2.setTire(new TireDto());
                wheelRearLeft.setTire(new TireDto());
                wheelRearRight.setTire(new TireDto());
                frontAxle.setWheels(new HashSet<>(Arrays.asList(wheelFrontLeft, wheelFrontRight)));
                middleAxle.setWheels(new HashSet<>(Arrays.asList(wheelMiddleLeft1, wheelMiddleLeft2, wheelMiddleRight1, wheelMiddleRight2)));
                rearAxle.setWheels(new HashSet<>(Arrays.asList(wheelRearLeft, wheelRearRight)));
                return new HashSet<>(Arrays.asList(frontAxle, middleAxle, rearAxle));
            }
            case TRUCK_2x2x2: {
                // TRUCK_2x2x2 reads the same three 2x2x2 pressure getters as the trailer and
                // semitrailer case below. Only the locations differ: here axle 0 is STEER and
                // axles 1 and 2 are DRIVE, while that case marks all three TRAILER.
                AxleDto frontAxle = new AxleDto(0, sharedPreferencesHelper.getVehicle2x2x2FrontAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.FRONT, AxleLocation.STEER);
                AxleDto middleAxle = new AxleDto(1, sharedPreferencesHelper.getVehicle2x2x2MiddleAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.REAR, AxleLocation.DRIVE);
                AxleDto rearAxle = new AxleDto(2, sharedPreferencesHelper.getVehicle2x2x2RearAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.REAR, AxleLocation.DRIVE);
                WheelDto wheelFrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelFrontRight = new WheelDto(1, TireSite.RIGHT);
                WheelDto wheelMiddleLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelMiddleRight = new WheelDto(1, TireSite.RIGHT);
                WheelDto wheelRearLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelRearRight = new WheelDto(1, TireSite.RIGHT);
                wheelFrontLeft.setTire(new TireDto());
                wheelFrontRight.setTire(new TireDto());
                wheelMiddleLeft.setTire(new TireDto());
                wheelMiddleRight.setTire(new TireDto());
                wheelRearLeft.setTire(new TireDto());
                wheelRearRight.setTire(new TireDto());
                frontAxle.setWheels(new HashSet<>(Arrays.asList(wheelFrontLeft, wheelFrontRight)));
                middleAxle.setWheels(new HashSet<>(Arrays.asList(wheelMiddleLeft, wheelMiddleRight)));
                rearAxle.setWheels(new HashSet<>(Arrays.asList(wheelRearLeft, wheelRearRight)));
                // Three SINGLE axles give 2 + 2 + 2 = 6 tires.
                return new HashSet<>(Arrays.asList(frontAxle, middleAxle, rearAxle));
            }
            case TRAILER_2: {
                // A one-axle trailer still places its only axle at index 0 with position FRONT,
                // which follows the rule that axle 0 is always FRONT. The layout has two tires.
                AxleDto axle = new AxleDto(0, sharedPreferencesHelper.getVehicle2FrontAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.FRONT, AxleLocation.TRAILER);
                WheelDto wheelFrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelFrontRight = new WheelDto(1, TireSite.RIGHT);
                wheelFrontLeft.setTire(new TireDto());
                wheelFrontRight.setTire(new TireDto());
                axle.setWheels(new HashSet<>(Arrays.asList(wheelFrontLeft, wheelFrontRight)));
                // Collections.singletonList cannot grow, but copying it into a HashSet makes the
                // returned set modifiable, the same as in the multi-axle cases.
                return new HashSet<>(Collections.singletonList(axle));
            }
            case TRAILER_2x2: {
                // In every trailer case each axle is marked AxleLocation.TRAILER. The variables
                // are named axle1 to axleN, where axle1 is at index 0, so each name is one higher
                // than its index.
                AxleDto axle1 = new AxleDto(0, sharedPreferencesHelper.getVehicle2x2FrontAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.FRONT, AxleLocation.TRAILER);
                AxleDto axle2 = new AxleDto(1, sharedPreferencesHelper.getVehicle2x2RearAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.REAR, AxleLocation.TRAILER);
                WheelDto wheelFrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelFrontRight = new WheelDto(1, TireSite.RIGHT);
                WheelDto wheelRearLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelRearRight = new WheelDto(1, TireSite.RIGHT);
                wheelFrontLeft.setTire(new TireDto());
                wheelFrontRight.setTire(new TireDto());
                wheelRearLeft.setTire(new TireDto());
                wheelRearRight.setTire(new TireDto());
                axle1.setWheels(new HashSet<>(Arrays.asList(wheelFrontLeft, wheelFrontRight)));
                axle2.setWheels(new HashSet<>(Arrays.asList(wheelRearLeft, wheelRearRight)));
                return new HashSet<>(Arrays.asList(axle1, axle2));
            }
            case TRAILER_2x2x2:
            case SEMITRAILER_2x2x2: {
                // Shared by TRAILER_2x2x2 and SEMITRAILER_2x2x2. It reuses the 2x2x2 front, middle
                // and rear getters that TRUCK_2x2x2 also calls, so a change to those preferences
                // affects all three types.
                AxleDto axle1 = new AxleDto(0, sharedPreferencesHelper.getVehicle2x2x2FrontAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.FRONT, AxleLocation.TRAILER);
                AxleDto axle2 = new AxleDto(1, sharedPreferencesHelper.getVehicle2x2x2MiddleAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.REAR, AxleLocation.TRAILER);
                AxleDto axle3 = new AxleDto(2, sharedPreferencesHelper.getVehicle2x2x2RearAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.REAR, AxleLocation.TRAILER);
                WheelDto wheelFrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelFrontRight = new WheelDto(1, TireSite.RIGHT);
                WheelDto wheelMiddleLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelMiddleRight = new WheelDto(1, TireSite.RIGHT);
                WheelDto wheelRearLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelRearRight = new WheelDto(1, TireSite.RIGHT);
                wheelFrontLeft.setTire(new TireDto());
                wheelFrontRight.setTire(new TireDto());
                wheelMiddleLeft.setTire(new TireDto());
                wheelMiddleRight.setTire(new TireDto());
                wheelRearLeft.setTire(new TireDto());
                wheelRearRight.setTire(new TireDto());
                axle1.setWheels(new HashSet<>(Arrays.asList(wheelFrontLeft, wheelFrontRight)));
                axle2.setWheels(new HashSet<>(Arrays.asList(wheelMiddleLeft, wheelMiddleRight)));
                axle3.setWheels(new HashSet<>(Arrays.asList(wheelRearLeft, wheelRearRight)));
                return new HashSet<>(Arrays.asList(axle1, axle2, axle3));
            }
            case TRAILER_4: {
                // A single DOUBLE axle at index 0 carries four wheels, 0 and 1 LEFT and 2 and 3
                // RIGHT, for four tires in total.
                AxleDto axle1 = new AxleDto(0, sharedPreferencesHelper.getVehicle4FrontAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.FRONT, AxleLocation.TRAILER);
                WheelDto wheelAxle1FrontLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle1FrontLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle1FrontRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle1FrontRight2 = new WheelDto(3, TireSite.RIGHT);
                wheelAxle1FrontLeft1.setTire(new TireDto());
                wheelAxle1FrontLeft2.setTire(new TireDto());
                wheelAxle1FrontRight1.setTire(new TireDto());
                wheelAxle1FrontRight2.setTire(new TireDto());
                axle1.setWheels(new HashSet<>(Arrays.asList(wheelAxle1FrontLeft1, wheelAxle1FrontLeft2,
                        wheelAxle1FrontRight1, wheelAxle1FrontRight2)));
                // As with TRAILER_2, a one-axle result is copied into a HashSet so the caller can
                // modify it.
                return new HashSet<>(Collections.singletonList(axle1));
            }
            case TRAILER_4x4: {
                // Two DOUBLE trailer axles give 4 + 4 = 8 tires. Axle 1 is REAR, and its pressure
                // comes from the rear getter rather than the front one.
                AxleDto axle1 = new AxleDto(0, sharedPreferencesHelper.getVehicle4x4FrontAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.FRONT, AxleLocation.TRAILER);
                AxleDto axle2 = new AxleDto(1, sharedPreferencesHelper.getVehicle4x4RearAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.REAR, AxleLocation.TRAILER);
                WheelDto wheelAxle1FrontLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle1FrontLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle1FrontRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle1FrontRight2 = new WheelDto(3, TireSite.RIGHT);
                WheelDto wheelAxle2RearLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle2RearLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle2RearRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle2RearRight2 = new WheelDto(3, TireSite.RIGHT);
                wheelAxle1FrontLeft1.setTire(new TireDto());
                wheelAxle1FrontLeft2.setTire(new TireDto());
                wheelAxle1FrontRight1.setTire(new TireDto());
                wheelAxle1FrontRight2.setTire(new TireDto());
                wheelAxle2RearLeft1.setTire(new TireDto());
                wheelAxle2RearLeft2.setTire(new TireDto());
                wheelAxle2RearRight1.setTire(new TireDto());
                wheelAxle2RearRight2.setTire(new TireDto());
                axle1.setWheels(new HashSet<>(Arrays.asList(wheelAxle1FrontLeft1, wheelAxle1FrontLeft2, wheelAxle1FrontRight1,
                        wheelAxle1FrontRight2)));
                axle2.setWheels(new HashSet<>(Arrays.asList(wheelAxle2RearLeft1, wheelAxle2RearLeft2, wheelAxle2RearRight1,
                        wheelAxle2RearRight2)));
                // The two axles carry indices 0 and 1, each with wheels 0 to 3.
                return new HashSet<>(Arrays.asList(axle1, axle2));
            }
            case TRAILER_4x4x4:
            case SEMITRAILER_4x4x4: {
                // Three DOUBLE trailer axles give 4 + 4 + 4 = 12 tires. Each axle reads a separate
                // front, middle or rear getter.
                AxleDto axle1 = new AxleDto(0, sharedPreferencesHelper.getVehicle4x4x4FrontAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.FRONT, AxleLocation.TRAILER);
                AxleDto axle2 = new AxleDto(1, sharedPreferencesHelper.getVehicle4x4x4MiddleAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.REAR, AxleLocation.TRAILER);
                AxleDto axle3 = new AxleDto(2, sharedPreferencesHelper.getVehicle4x4x4RearAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.REAR, AxleLocation.TRAILER);
                WheelDto wheelAxle1FrontLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle1FrontLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle1FrontRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle1FrontRight2 = new WheelDto(3, TireSite.RIGHT);
                // These wheelAxle2Front variables are placed on axle2, the middle axle at index 1
                // with position REAR. The axle they are added to determines where they belong.
                WheelDto wheelAxle2FrontLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle2FrontLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle2FrontRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle2FrontRight2 = new WheelDto(3, TireSite.RIGHT);
                WheelDto wheelAxle3RearLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle3RearLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle3RearRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle3RearRight2 = new WheelDto(3, TireSite.RIGHT);
                wheelAxle1FrontLeft1.setTire(new TireDto());
                wheelAxle1FrontLeft2.setTire(new TireDto());
                wheelAxle1FrontRight1.setTire(new TireDto());
                wheelAxle1FrontRight2.setTire(new TireDto());
                wheelAxle2FrontLeft1.setTire(new TireDto());
                wheelAxle2FrontLeft2.setTire(new TireDto());
                wheelAxle2FrontRight1.setTire(new TireDto());
                wheelAxle2FrontRight2.setTire(new TireDto());
                wheelAxle3RearLeft1.setTire(new TireDto());
                wheelAxle3RearLeft2.setTire(new TireDto());
                wheelAxle3RearRight1.setTire(new TireDto());
                wheelAxle3RearRight2.setTire(new TireDto());
                axle1.setWheels(new HashSet<>(Arrays.asList(wheelAxle1FrontLeft1, wheelAxle1FrontLeft2, wheelAxle1FrontRight1,
                        wheelAxle1FrontRight2)));
                axle2.setWheels(new HashSet<>(Arrays.asList(wheelAxle2FrontLeft1, wheelAxle2FrontLeft2, wheelAxle2FrontRight1,
                        wheelAxle2FrontRight2)));
                axle3.setWheels(new HashSet<>(Arrays.asList(wheelAxle3RearLeft1, wheelAxle3RearLeft2, wheelAxle3RearRight1,
                        wheelAxle3RearRight2)));
                // Axle indices 0, 1 and 2 each carry wheel indices 0 to 3, twelve wheel objects in
                // total.
                return new HashSet<>(Arrays.asList(axle1, axle2, axle3));
            }
            case TRUCK_2x2x4x4: {
                // The 2x2x4x4 layout has two SINGLE axles followed by two DOUBLE axles, for 2 + 2
                // + 4 + 4 = 12 tires. Axle index 1 is REAR in position but STEER in location.
                // Position and location are set independently, so STEER does not imply FRONT.
                AxleDto axle1 = new AxleDto(0, sharedPreferencesHelper.getVehicle2x2x4x4FrontAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.FRONT, AxleLocation.STEER);
                AxleDto axle2 = new AxleDto(1, sharedPreferencesHelper.getVehicle2x2x4x4SecondAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.REAR, AxleLocation.STEER);
                AxleDto axle3 = new AxleDto(2, sharedPreferencesHelper.getVehicle2x2x4x4ThirdAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.REAR, AxleLocation.DRIVE);
                AxleDto axle4 = new AxleDto(3, sharedPreferencesHelper.getVehicle2x2x4x4RearAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.REAR, AxleLocation.DRIVE);
                WheelDto wheelAxle1FrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle1FrontRight = new WheelDto(1, TireSite.RIGHT);
                // The second steer axle is SINGLE, so its wheels are numbered 0 LEFT and 1 RIGHT,
                // like the front axle.
                WheelDto wheelAxle2Left = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle2Right = new WheelDto(1, TireSite.RIGHT);
                WheelDto wheelAxle3RearLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle3RearLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle3RearRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle3RearRight2 = new WheelDto(3, TireSite.RIGHT);
                WheelDto wheelAxle4RearLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle4RearLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle4RearRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle4RearRight2 = new WheelDto(3, TireSite.RIGHT);
                wheelAxle1FrontLeft.setTire(new TireDto());
                wheelAxle1FrontRight.setTire(new TireDto());
                wheelAxle2Left.setTire(new TireDto());
                wheelAxle2Right.setTire(new TireDto());
                wheelAxle3RearLeft1.setTire(new TireDto());
                wheelAxle3RearLeft2.setTire(new TireDto());
                wheelAxle3RearRight1.setTire(new TireDto());
                wheelAxle3RearRight2.setTire(new TireDto());
                wheelAxle4RearLeft1.setTire(new TireDto());
                wheelAxle4RearLeft2.setTire(new TireDto());
                wheelAxle4RearRight1.setTire(new TireDto());
                wheelAxle4RearRight2.setTire(new TireDto());
                axle1.setWheels(new HashSet<>(Arrays.asList(wheelAxle1FrontLeft, wheelAxle1FrontRight)));
                axle2.setWheels(new HashSet<>(Arrays.asList(wheelAxle2Left, wheelAxle2Right)));
                axle3.setWheels(new HashSet<>(Arrays.asList(wheelAxle3RearLeft1, wheelAxle3RearLeft2, wheelAxle3RearRight1,
                        wheelAxle3RearRight2)));
                axle4.setWheels(new HashSet<>(Arrays.asList(wheelAxle4RearLeft1, wheelAxle4RearLeft2, wheelAxle4RearRight1,
                        wheelAxle4RearRight2)));
                // Four axles carry indices 0 to 3. This is the largest axle count here, shared
                // with TRUCK_2x4x4x4.
                return new HashSet<>(Arrays.asList(axle1, axle2, axle3, axle4));
            }
            case TRUCK_2x4x4x4: {
                // The 2x4x4x4 layout has one SINGLE steer axle and three DOUBLE DRIVE axles, for 2
                // + 4 + 4 + 4 = 14 tires, the most of any layout here. Each of the four axles
                // reads its own getter.
                AxleDto axle1 = new AxleDto(0, sharedPreferencesHelper.getVehicle2x4x4x4FrontAxisDefaultPressure(),
                        AxleType.SINGLE, AxlePositionType.FRONT, AxleLocation.STEER);
                AxleDto axle2 = new AxleDto(1, sharedPreferencesHelper.getVehicle2x4x4x4SecondAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.REAR, AxleLocation.DRIVE);
                AxleDto axle3 = new AxleDto(2, sharedPreferencesHelper.getVehicle2x4x4x4ThirdAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.REAR, AxleLocation.DRIVE);
                AxleDto axle4 = new AxleDto(3, sharedPreferencesHelper.getVehicle2x4x4x4RearAxisDefaultPressure(),
                        AxleType.DOUBLE, AxlePositionType.REAR, AxleLocation.DRIVE);
                WheelDto wheelAxle1FrontLeft = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle1FrontRight = new WheelDto(1, TireSite.RIGHT);
                WheelDto wheelAxle2RearLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle2RearLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle2RearRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle2RearRight2 = new WheelDto(3, TireSite.RIGHT);
                WheelDto wheelAxle3RearLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle3RearLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle3RearRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle3RearRight2 = new WheelDto(3, TireSite.RIGHT);
                WheelDto wheelAxle4RearLeft1 = new WheelDto(0, TireSite.LEFT);
                WheelDto wheelAxle4RearLeft2 = new WheelDto(1, TireSite.LEFT);
                WheelDto wheelAxle4RearRight1 = new WheelDto(2, TireSite.RIGHT);
                WheelDto wheelAxle4RearRight2 = new WheelDto(3, TireSite.RIGHT);
                wheelAxle1FrontLeft.setTire(new TireDto());
                wheelAxle1FrontRight.setTire(new TireDto());
                wheelAxle2RearLeft1.setTire(new TireDto());
                wheelAxle2RearLeft2.setTire(new TireDto());
                wheelAxle2RearRight1.setTire(new TireDto());
                wheelAxle2RearRight2.setTire(new TireDto());
                wheelAxle3RearLeft1.setTire(new TireDto());
                wheelAxle3RearLeft2.setTire(new TireDto());
                wheelAxle3RearRight1.setTire(new TireDto());
                wheelAxle3RearRight2.setTire(new TireDto());
                wheelAxle4RearLeft1.setTire(new TireDto());
                wheelAxle4RearLeft2.setTire(new TireDto());
                wheelAxle4RearRight1.setTire(new TireDto());
                wheelAxle4RearRight2.setTire(new TireDto());
                axle1.setWheels(new HashSet<>(Arrays.asList(wheelAxle1FrontLeft, wheelAxle1FrontRight)));
                axle2.setWheels(new HashSet<>(Arrays.asList(wheelAxle2RearLeft1, wheelAxle2RearLeft2, wheelAxle2RearRight1,
                        wheelAxle2RearRight2)));
                axle3.setWheels(new HashSet<>(Arrays.asList(wheelAxle3RearLeft1, wheelAxle3RearLeft2, wheelAxle3RearRight1,
                        wheelAxle3RearRight2)));
                axle4.setWheels(new HashSet<>(Arrays.asList(wheelAxle4RearLeft1, wheelAxle4RearLeft2, wheelAxle4RearRight1,
                        wheelAxle4RearRight2)));
                // Each of the three rear axles holds four wheels indexed 0 to 3. The front axle
                // holds two.
                return new HashSet<>(Arrays.asList(axle1, axle2, axle3, axle4));
            }
            // Mirrors the spare-tire method's default: any unlisted value is recorded with
            // Crashlytics and then thrown. A given type is therefore either supported by both
            // builders or rejected by both.
            default:
                IllegalStateException illegalStateException = new IllegalStateException("VehicleType: " + vehicleType + " not supported!!");
                FirebaseCrashlytics.getInstance().recordException(illegalStateException);
                throw illegalStateException;
        }
    }

    /**
     * Called only from getSpareTiresByVehicleType. Each call creates two new HashSets, so no two
     * spare tires share a measurement or observation set, and both sets start empty and
     * modifiable.
     */
    private TireDto createEmptyTireDto() {
        TireDto tireDto = new TireDto();
        tireDto.setMeasurements(new HashSet<>());
        tireDto.setObservations(new HashSet<>());
        return tireDto;
    }
}

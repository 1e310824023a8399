/*
 * Keeps one tire inspection being edited, plus a deep copy (made with SerializationUtils.clone) of
 * its vehicle as it stood when the holder was built, and offers lookups and edits on that
 * vehicle's axles, wheels, spare tires, tire measurements, pressures, client and fleet. Wheels are
 * found by axle position (Y) and wheel position within the axle (X), and spare tires by
 * SpareTirePosition. The snapshot is read only by the "FromOnlineVehicle" lookups and
 * getMileageFromServerVehicle, so later edits to the live vehicle never reach it. Most methods
 * first check the inspection and its vehicle with Spring's Assert, which throws
 * IllegalArgumentException on null.
 */
package pl.com.weltano.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.TireLocalization;
import com.weltano.dto.AxleDto;
import com.weltano.dto.ClientDto;
import com.weltano.dto.DriverDto;
import com.weltano.dto.FleetDto;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.MeasurementDto;
import com.weltano.dto.ObservationDto;
import com.weltano.dto.ObservationPhotoDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.VehicleDto;
import com.weltano.dto.WheelDto;
import com.weltano.enumeration.SpareTirePosition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.SerializationUtils;
import org.springframework.util.Assert;

import pl.com.weltano.comparator.AxlePositionComparator;
import pl.com.weltano.comparator.SpareTirePositionComparator;
import pl.com.weltano.enumerations.VehicleType;
import pl.com.weltano.wrapper.PhotoNameWrapper;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class InspectionHolder implements Serializable {

    // Deep copy of the vehicle taken by a constructor or createNewInspection; it is null after
    // clearInspection, and then both getTireByPositionFromOnlineVehicle overloads return null.
    private VehicleDto originalVehicleFromServer;

    // Both constructors overwrite this initial value; setInspection can store null, after which
    // every method that asserts the inspection throws.
    private InspectionDto inspection = new InspectionDto();

    // Keeps the given DTO itself and snapshots its vehicle; unlike createNewInspection it does not
    // upper-case the register number, reset measurements or pick a client.
    public InspectionHolder(InspectionDto inspectionDto) {
        this.inspection = inspectionDto;
        setOriginalVehicleFromServer(SerializationUtils.clone(inspectionDto.getVehicle()));
    }

    public InspectionHolder(String createUser, VehicleDto vehicle) {
        createNewInspection(createUser, vehicle);
    }

    // Serializes the whole inspection with Jackson and writes it to standard output in slices of
    // 1000 characters; if serialization fails the exception goes to Crashlytics and nothing is
    // printed.
    public void printInspectionRest() {
        ObjectMapper mapper = new ObjectMapper();
        try {
            String result = mapper.writeValueAsString(inspection);
            int min = 0;
            int max = 1000;
            // For a 2500-character string the loop runs for i = 0..2 and prints [0,1000),
            // [1000,2000) and [2000,2500), with max clamped on the last pass; for exactly 2000
            // characters the third pass prints an empty line.
            for (int i = 0; i <= result.length() / 1000; i++) {
                if(max > result.length()){
                    max = result.length();
                }
                System.out.println(result.substring(min,max));
                min += 1000;
                max += 1000;
            }
        } catch (JsonProcessingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public String getCreateUser() {
        Assert.notNull(inspection);
        return inspection.getCreateUser();
    }

    // Leaves an inspection with no vehicle, so every method that asserts the vehicle throws until
    // createNewInspection or setInspection supplies one.
    public void clearInspection() {
        inspection = new InspectionDto();
        originalVehicleFromServer = null;
    }

    // The order of steps matters: the register number is upper-cased before the clone so the
    // snapshot holds the upper-cased number too, and the clone is taken before measurements are
    // reset and the fleet company is cleared, so the snapshot keeps the server's tire data and
    // company.
    public void createNewInspection(String createUser, VehicleDto vehicle) {
        inspection = new InspectionDto();
        inspection.setVehicle(vehicle);
        inspection.setCreateUser(createUser);
        inspection.setPublicId(UUID.randomUUID().toString());
        // A vehicle with a null register number throws NullPointerException here, before any
        // snapshot is taken.
        vehicle.setRegisterNumber(vehicle.getRegisterNumber().toUpperCase());
        setOriginalVehicleFromServer(SerializationUtils.clone(vehicle));
        // Requires non-null axle and spare tire sets; every tire on the live vehicle ends up with
        // empty measurement and observation sets.
        initializeMeasurementsAndObservations();
        if (vehicle.getFleet() != null) {
            vehicle.getFleet().clearCompany();
        }
        // Picks the last client in ClientDto's natural order and copies it into the inspection;
        // with three clients the sorted list has indexes 0..2 and index 2 is used.
        if (vehicle.getClients() != null && !vehicle.getClients().isEmpty()) {
            Set<ClientDto> clients = vehicle.getClients();
            List<ClientDto> sortedClientList = new ArrayList<>(clients);
            Collections.sort(sortedClientList);
            // The same set is set back unchanged; only the separate list was sorted.
            vehicle.setClients(clients);
            inspection.setClient(new ClientDto(sortedClientList.get(clients.size() - 1)));
        }
    }

    // Ties this inspection to a combination of vehicles and gives its place in that combination.
    public void setCombinationIdAndOrder(String combinationId, int order){
        Assert.notNull(inspection);
        inspection.setCombinationId(combinationId);
        inspection.setCombinationOrder(order);
    }

    public void setInspection(InspectionDto inspection) {
        this.inspection = inspection;
    }

    public InspectionDto getInspection() {
        Assert.notNull(inspection);
        return inspection;
    }

    // Upper-cases the number the same way createNewInspection does; a null argument throws
    // NullPointerException.
    public void setRegisterNumber(String registerNumber) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        inspection.getVehicle().setRegisterNumber(registerNumber.toUpperCase());
    }

    // Parses the stored type name with valueOf, so a name that is not a constant of this
    // VehicleType throws IllegalArgumentException.
    public VehicleType getVehicleType() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getVehicleType());
        return VehicleType.valueOf(inspection.getVehicle().getVehicleType());
    }

    // Parses the same stored name into the com.weltano.enumeration VehicleType, so the name must
    // exist in that enum as well.
    public com.weltano.enumeration.VehicleType getVehicleTypeEnum() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getVehicleType());
        return com.weltano.enumeration.VehicleType.valueOf(inspection.getVehicle().getVehicleType());
    }

    public String getMileage() {
        Assert.notNull(inspection);
        return inspection.getMileage();
    }

    // Null or empty mileage counts as 0; "120500" gives 120500, while text that Integer.parseInt
    // rejects, such as "12 000", throws NumberFormatException.
    public Integer getMileageValue() {
        Assert.notNull(inspection);
        if (inspection.getMileage() == null || inspection.getMileage().isEmpty()) {
            return 0;
        }
        return Integer.parseInt(inspection.getMileage());
    }

    // Unlike getFleetName, a missing fleet fails the assertion instead of returning null.
    public FleetDto getFleet() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getFleet());
        return inspection.getVehicle().getFleet();
    }

    public String getFleetName() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        if (inspection.getVehicle().getFleet() != null) {
            return inspection.getVehicle().getFleet().getName();
        }
        return null;
    }

    // The vehicle itself is not asserted, so a null vehicle gives NullPointerException rather than
    // the Assert exception.
    public Set<ClientDto> getClients() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle().getClients());
        return inspection.getVehicle().getClients();
    }

    public void setVehicleType(VehicleType type) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        inspection.getVehicle().setVehicleType(type.name());
    }

    public void setMileage(String mileage) {
        Assert.notNull(inspection);
        inspection.setMileage(mileage);
    }

    // Strips the company and fleet policy from the caller's own fleet object before attaching it;
    // null detaches the fleet.
    public void setFleet(FleetDto fleet) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        if (fleet != null) {
            fleet.clearCompany();
            fleet.clearFleetPolicy();
        }
        inspection.getVehicle().setFleet(fleet);
    }

    public VehicleDto getVehicle() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        return inspection.getVehicle();
    }

    public String getRegistrationNumber() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getRegisterNumber());
        return inspection.getVehicle().getRegisterNumber();
    }

    // This setter and the three below create an empty client on first use, so name, surname, phone
    // and email can be filled in any order.
    public void setClientName(String name) {
        Assert.notNull(inspection);
        if (inspection.getClient() == null) {
            inspection.setClient(new ClientDto());
        }
        inspection.getClient().setName(name);
    }

    public void setClientSurname(String surname) {
        Assert.notNull(inspection);
        if (inspection.getClient() == null) {
            inspection.setClient(new ClientDto());
        }
        inspection.getClient().setSurname(surname);
    }

    public void setClientPhone(String phone) {
        Assert.notNull(inspection);
        if (inspection.getClient() == null) {
            inspection.setClient(new ClientDto());
        }
        inspection.getClient().setPhone(phone);
    }

    public void setClientEmail(String email) {
        Assert.notNull(inspection);
        if (inspection.getClient() == null) {
            inspection.setClient(new ClientDto());
        }
        inspection.getClient().setEmail(email);
    }

    public ClientDto getClient() {
        Assert.notNull(inspection);
        return inspection.getClient();
    }

    public Set<AxleDto> getAxles() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        return inspection.getVehicle().getAxles();
    }

    // Copies the set into a list before sorting, so the vehicle's set is untouched; the order
    // comes from AxlePositionComparator.
    public List<AxleDto> getAxlesSorted() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        List<AxleDto> result = new LinkedList<>(inspection.getVehicle().getAxles());
        Collections.sort(result, new AxlePositionComparator());
        return result;
    }

    // Returns the first axle whose position equals the argument in the set's iteration order, or
    // null; an axle with a null position never matches.
    public AxleDto getAxleByPosition(int position) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        for (AxleDto axle : inspection.getVehicle().getAxles()) {
            if (axle.getPosition().equals(position)) {
                return axle;
            }
        }
        return null;
    }

    // Builds a new set without the axles at the given position, adds the replacement and stores
    // the new set on the vehicle; with axles at 0, 1 and 2 and position 1, axles 0 and 2 are kept
    // and the replacement is added whatever its own position is.
    public void updateAxleByPosition(AxleDto axleToUpdate, int position) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Set<AxleDto> axleDtoSet = new HashSet<>();
        for (AxleDto axle : inspection.getVehicle().getAxles()) {
            if (!axle.getPosition().equals(position)) {
                axleDtoSet.add(axle);
            }
        }
        axleDtoSet.add(axleToUpdate);
        inspection.getVehicle().setAxles(axleDtoSet);
    }

    // For a spare localization every spare at that position gets the tire, and each spare must
    // have a position; otherwise every wheel matching X on an axle matching Y gets it. Nothing
    // changes when nothing matches.
    public void updateTireByByLocalization(TireDto tireDto, TireLocalization localization) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        if (localization.isSpareTire()) {
            for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
                Assert.notNull(spareTire.getSpareTirePosition());
                if (localization.getSpareTirePosition().equals(spareTire.getSpareTirePosition())) {
                    spareTire.setTire(tireDto);
                }
            }
        } else {
            for (AxleDto axle : inspection.getVehicle().getAxles()) {
                if (axle.getPosition().equals(localization.getPositionY())) {
                    for (WheelDto wheel : axle.getWheels()) {
                        if (wheel.getPosition().equals(localization.getPositionX())) {
                            wheel.setTire(tireDto);
                        }
                    }
                }
            }
        }
    }

    // Same as the spare branch of updateTireByByLocalization, with the position given directly.
    public void updateTireBySpareTirePosition(TireDto tireDto, SpareTirePosition position) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            Assert.notNull(spareTire.getSpareTirePosition());
            if (position.equals(spareTire.getSpareTirePosition())) {
                spareTire.setTire(tireDto);
            }
        }
    }

    // getPosition() is unboxed for ==, so an axle with a null position throws
    // NullPointerException.
    public void setProperPressureOnAxle(Double properPressure, int axlePosition) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        for (AxleDto axle : inspection.getVehicle().getAxles()) {
            if (axle.getPosition() == axlePosition) {
                axle.setProperPressure(properPressure);
            }
        }
    }

    // Sets one pressure on every axle and every spare tire; the spare tire set is not asserted and
    // must be non-null.
    public void setProperPressureOnVehicle(Double properPressure) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        for (AxleDto axle : inspection.getVehicle().getAxles()) {
            axle.setProperPressure(properPressure);
        }
        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            spareTire.setProperPressure(properPressure);
        }

    }

    public void setProperPressureOnSpareTire(Double properPressure, SpareTirePosition position) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            Assert.notNull(spareTire.getSpareTirePosition());
            if (position.equals(spareTire.getSpareTirePosition())) {
                spareTire.setProperPressure(properPressure);
            }
        }
    }

    // Gives every axle wheel a fresh empty tire; spare tires are left as they are.
    public void clearTires() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        for (AxleDto axle : inspection.getVehicle().getAxles()) {
            for (WheelDto wheel : axle.getWheels()) {
                wheel.setTire(new TireDto());
            }
        }
    }

    public void clearAxles() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        inspection.getVehicle().setAxles(new HashSet<AxleDto>());
    }

    public boolean isAxleListEmpty() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        return inspection.getVehicle().getAxles().isEmpty();
    }

    public boolean isSpareTireListEmpty() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getSpareTires());
        return inspection.getVehicle().getSpareTires().isEmpty();
    }

    public void setAxles(Set<AxleDto> axleSet) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        inspection.getVehicle().setAxles(axleSet);
    }

    public void setSpareTires(Set<SpareTireDto> spareTiresSet) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        inspection.getVehicle().setSpareTires(spareTiresSet);
    }

    public void setClient(ClientDto client) {
        Assert.notNull(inspection);
        inspection.setClient(client);
    }

    // Called from createNewInspection after the snapshot is taken, so a new inspection starts with
    // empty measurement and observation sets on every wheel and spare, creating a tire where one
    // is missing.
    private void initializeMeasurementsAndObservations() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        Assert.notNull(inspection.getVehicle().getAxles());
        for (AxleDto axleDto : inspection.getVehicle().getAxles()) {
            for (WheelDto wheel : axleDto.getWheels()) {
                if (wheel.getTire() == null) {
                    wheel.setTire(new TireDto());
                }
                wheel.getTire().setMeasurements(new HashSet<MeasurementDto>());
                wheel.getTire().setObservations(new HashSet<ObservationDto>());
            }
        }

        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            if (spareTire.getTire() == null) {
                spareTire.setTire(new TireDto());
            }
            spareTire.getTire().setMeasurements(new HashSet<MeasurementDto>());
            spareTire.getTire().setObservations(new HashSet<ObservationDto>());
        }
    }

    // Resets measurements only; observations are kept. Wheels without a tire get one, while spares
    // without a tire are skipped.
    public void clearMeasurements() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        Assert.notNull(inspection.getVehicle().getAxles());
        for (AxleDto axleDto : inspection.getVehicle().getAxles()) {
            for (WheelDto wheel : axleDto.getWheels()) {
                if (wheel.getTire() == null) {
                    wheel.setTire(new TireDto());
                }
                wheel.getTire().setMeasurements(new HashSet<MeasurementDto>());
            }
        }

        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            TireDto tire = spareTire.getTire();
            if (tire != null) {
                tire.setMeasurements(new HashSet<MeasurementDto>());
            }
        }
    }

    // A missing spare gives a new tire that is not on the vehicle and has no measurement set,
    // unlike the fallback from getTireByXY.
    public TireDto getTireByLocalization(TireLocalization localization) {
        if (localization.isSpareTire()) {
            SpareTireDto spareTire = getSpareTireBySpareTirePosition(localization.getSpareTirePosition());
            if (spareTire != null) {
                return spareTire.getTire();
            } else {
                return new TireDto();
            }
        } else {
            return getTireByXY(localization.getPositionX(), localization.getPositionY());
        }
    }

    // Reads the snapshot rather than the live vehicle, so it gives the tire as it was when the
    // inspection started; null when there is no snapshot or no wheel at that position.
    public TireDto getTireByPositionFromOnlineVehicle(Integer wheelPosition, Integer axlePosition) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        if (getOriginalVehicleFromServer() == null) {
            return null;
        }
        Assert.notNull(getOriginalVehicleFromServer().getAxles());
        for (AxleDto axleDto : getOriginalVehicleFromServer().getAxles()) {
            if (axleDto.getPosition().equals(axlePosition)) {
                for (WheelDto wheel : axleDto.getWheels()) {
                    if (wheel.getPosition().equals(wheelPosition)) {
                        return wheel.getTire();
                    }
                }
            }
        }
        return null;
    }

    // Like the wheel overload, but matches on spare tire position in the snapshot.
    public TireDto getTireByPositionFromOnlineVehicle(SpareTirePosition spareTirePosition) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        if (getOriginalVehicleFromServer() == null) {
            return null;
        }
        for (SpareTireDto spareTireDto : getOriginalVehicleFromServer().getSpareTires()) {
            if (spareTirePosition.equals(spareTireDto.getSpareTirePosition())) {
                return spareTireDto.getTire();
            }
        }
        return null;
    }

    // X is the wheel position and Y the axle position; the fallback tire is never added to the
    // vehicle, so changes made to it are lost.
    public TireDto getTireByXY(Integer x, Integer y) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        for (AxleDto axleDto : inspection.getVehicle().getAxles()) {
            if (axleDto.getPosition().equals(y)) {
                for (WheelDto wheel : axleDto.getWheels()) {
                    if (wheel.getPosition().equals(x)) {
                        return wheel.getTire();
                    }
                }
            }
        }
        // no tire at the given position, fall back to an empty one
        TireDto tire = new TireDto();
        tire.setMeasurements(new HashSet<MeasurementDto>());
        return tire;
    }

    // Collects distinct tire detail ids through a set; wheels whose tires carry ids 5, 5 and 7
    // give [5, 7] in no fixed order. A wheel or spare without a tire throws NullPointerException.
    public List<Long> getAllTireDetailsIds() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        Set<Long> tireDetailIds = new HashSet<>();
        for (AxleDto axleDto : inspection.getVehicle().getAxles()) {
            for (WheelDto wheel : axleDto.getWheels()) {
                TireDto tireDto = wheel.getTire();
                if (tireDto.getTireDetailsDictionaryDto() != null && tireDto.getTireDetailsDictionaryDto().getId() != null) {
                    tireDetailIds.add(tireDto.getTireDetailsDictionaryDto().getId());
                }
            }
        }
        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            TireDto tireDto = spareTire.getTire();
            if (tireDto.getTireDetailsDictionaryDto() != null && tireDto.getTireDetailsDictionaryDto().getId() != null) {
                tireDetailIds.add(tireDto.getTireDetailsDictionaryDto().getId());
            }
        }
        return new ArrayList<>(tireDetailIds);
    }

    // Uses unboxed == like setProperPressureOnAxle and returns null when nothing matches.
    public WheelDto getWheelByPosition(int wheelPosition, int axlePosition) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        for (AxleDto axle : inspection.getVehicle().getAxles()) {
            if (axle.getPosition() == axlePosition) {
                for (WheelDto wheel : axle.getWheels()) {
                    if (wheel.getPosition() == wheelPosition) {
                        return wheel;
                    }
                }
            }
        }
        return null;
    }

    public Long getVehicleId() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getId());
        return inspection.getVehicle().getId();
    }

    public Integer getVersion() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        return inspection.getVehicle().getVersion();
    }

    // The argument must be non-null because equals is called on it; a spare with a null position
    // never matches.
    public SpareTireDto getSpareTireBySpareTirePosition(SpareTirePosition position) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getSpareTires());
        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            if (position.equals(spareTire.getSpareTirePosition())) {
                return spareTire;
            }
        }
        return null;
    }

    // Returns a new list, so adding to or removing from it does not change the vehicle.
    public List<SpareTireDto> getSpareTires() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getSpareTires());
        return new ArrayList<>(inspection.getVehicle().getSpareTires());
    }

    public List<SpareTireDto> getSpareTiresSorted() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getSpareTires());
        List<SpareTireDto> result = new LinkedList<>(inspection.getVehicle().getSpareTires());
        Collections.sort(result, new SpareTirePositionComparator());
        return result;
    }

    // Adds a spare with an empty tire for each position the vehicle type lists and lacks, and
    // gives existing spares a tire if they have none; it adds to the vehicle's own set, which must
    // accept additions.
    private void initializeMissingSpareTires() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getSpareTires());
        List<SpareTirePosition> positions = VehicleType.valueOf(inspection.getVehicle().getVehicleType()).getSpareTirePositionList();
        for (SpareTirePosition position : positions) {
            SpareTireDto spareTire = getSpareTireBySpareTirePosition(position);
            if (spareTire == null) {
                SpareTireDto newSpareTire = new SpareTireDto();
                TireDto newTire = new TireDto();
                newTire.setMeasurements(new HashSet<MeasurementDto>());
                newTire.setObservations(new HashSet<ObservationDto>());
                newSpareTire.setTire(newTire);
                newSpareTire.setSpareTirePosition(position);
                inspection.getVehicle().getSpareTires().add(newSpareTire);
            } else {
                if (spareTire.getTire() == null) {
                    TireDto tireDto = new TireDto();
                    tireDto.setMeasurements(new HashSet<MeasurementDto>());
                    tireDto.setObservations(new HashSet<ObservationDto>());
                    spareTire.setTire(tireDto);
                }
            }
        }
    }

    // Produces one wrapper per observation photo, wheel tires first, then spares; duplicates are
    // kept, and a tire with a null observation set throws NullPointerException.
    public List<PhotoNameWrapper> getObservationPhotoPathList() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        List<PhotoNameWrapper> photoPathList = new ArrayList<>();
        for (AxleDto axleDto : inspection.getVehicle().getAxles()) {
            for (WheelDto wheel : axleDto.getWheels()) {
                TireDto tireDto = wheel.getTire();
                if (tireDto != null) {
                    Set<ObservationDto> observationsDto = tireDto.getObservations();
                    for (ObservationDto o : observationsDto) {
                        for (ObservationPhotoDto o2 : o.getObservationPhotos()) {
                            photoPathList.add(new PhotoNameWrapper(o2.getFileName(), o2.getPath()));
                        }
                    }
                }
            }
        }
        for (SpareTireDto spareTireDto : inspection.getVehicle().getSpareTires()) {
            Assert.notNull(spareTireDto.getSpareTirePosition());
            TireDto tireDto = spareTireDto.getTire();
            if (tireDto != null) {
                Set<ObservationDto> observationsDto = tireDto.getObservations();
                for (ObservationDto o : observationsDto) {
                    for (ObservationPhotoDto o2 : o.getObservationPhotos()) {
                        photoPathList.add(new PhotoNameWrapper(o2.getFileName(), o2.getPath()));
                    }
                }
            }

        }
        return photoPathList;
    }

    // Null latest mileage counts as 0; nothing is asserted, so a null vehicle throws
    // NullPointerException.
    public Integer getLatestMileage() {
        if (inspection.getVehicle().getLatestMileage() == null) {
            return 0;
        }
        return inspection.getVehicle().getLatestMileage();
    }

    // Comes from the snapshot, so it is the mileage known before any edits; null when there is no
    // snapshot.
    public Integer getMileageFromServerVehicle() {
        if (originalVehicleFromServer != null) {
            return originalVehicleFromServer.getLatestMileage();
        }
        return null;
    }

    private void setOriginalVehicleFromServer(VehicleDto originalVehicleFromServer) {
        this.originalVehicleFromServer = originalVehicleFromServer;
    }

    public VehicleDto getOriginalVehicleFromServer() {
        return originalVehicleFromServer;
    }

    public void setInspectionDate(Date selectedDate) {
        Assert.notNull(inspection);
        inspection.setInspectionDate(selectedDate);
    }

    // FIRST selects the first spare and any other value, null included, selects the second. The
    // spare is created with an empty tire if it is missing, a tire is added if it lacks one, and
    // the measurement is then added to that tire.
    public void addSpareTireMeasurement(MeasurementDto measurement, SpareTirePosition position) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getSpareTires());
        SpareTireDto spareTireDto;
        if (SpareTirePosition.FIRST.equals(position)) {
            spareTireDto = getSpareFirstTire();
            if (spareTireDto == null) {
                spareTireDto = new SpareTireDto();
                TireDto tireDto = new TireDto();
                tireDto.setMeasurements(new HashSet<MeasurementDto>());
                tireDto.setObservations(new HashSet<ObservationDto>());
                spareTireDto.setTire(tireDto);
                spareTireDto.setSpareTirePosition(SpareTirePosition.FIRST);
                inspection.getVehicle().getSpareTires().add(spareTireDto);
            }
        } else {
            spareTireDto = getSpareSecondTire();
            if (spareTireDto == null) {
                spareTireDto = new SpareTireDto();
                spareTireDto.setSpareTirePosition(SpareTirePosition.SECOND);
                TireDto tireDto = new TireDto();
                tireDto.setMeasurements(new HashSet<MeasurementDto>());
                tireDto.setObservations(new HashSet<ObservationDto>());
                spareTireDto.setTire(tireDto);
                inspection.getVehicle().getSpareTires().add(spareTireDto);
            }
        }
        if (spareTireDto.getTire() == null) {
            TireDto tireDto = new TireDto();
            tireDto.setMeasurements(new HashSet<MeasurementDto>());
            tireDto.setObservations(new HashSet<ObservationDto>());
            spareTireDto.setTire(tireDto);
        }
        spareTireDto.getTire().getMeasurements().add(measurement);
    }

    // Returns the first spare at FIRST in set iteration order, or null.
    private SpareTireDto getSpareFirstTire() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getSpareTires());
        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            if (SpareTirePosition.FIRST.equals(spareTire.getSpareTirePosition())) {
                return spareTire;
            }
        }
        return null;
    }

    // Returns the first spare at SECOND in set iteration order, or null.
    private SpareTireDto getSpareSecondTire() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getSpareTires());
        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            if (SpareTirePosition.SECOND.equals(spareTire.getSpareTirePosition())) {
                return spareTire;
            }
        }
        return null;
    }

    // Adds the measurement to every matching wheel, whose tire and measurement set must exist;
    // when no wheel matches it is dropped silently.
    public void addMeasurement(MeasurementDto measurement, int positionX, int positionY) {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        for (AxleDto axle : inspection.getVehicle().getAxles()) {
            if (axle.getPosition() == positionY) {
                for (WheelDto w : axle.getWheels()) {
                    if (w.getPosition() == positionX) {
                        Assert.notNull(w.getTire());
                        Assert.notNull(w.getTire().getMeasurements());
                        w.getTire().getMeasurements().add(measurement);
                    }
                }
            }
        }
    }

    // A spare uses its own pressure or, when that is null, the pressure of the axle at position 0;
    // a spare with null and axle 0 at 8.5 gives 8.5. A wheel uses its axle's pressure, and a
    // missing spare or axle gives null.
    public Double getExpectedPressureByTireLocation(TireLocalizationWithInspectionHolder tl) {
        if (tl.isSpareTire()) {
            SpareTireDto spareTireDto = getSpareTireBySpareTirePosition(tl.getSpareTirePosition());
            if (spareTireDto != null) {
                Double properPressure = spareTireDto.getProperPressure();
                if (properPressure == null) {
                    AxleDto firstAxle = getAxleByPosition(0);
                    return firstAxle != null ? firstAxle.getProperPressure() : null;
                } else {
                    return properPressure;
                }
            }
        } else {
            AxleDto axleDto = getAxleByPosition(tl.getPositionY());
            if (axleDto != null) {
                return axleDto.getProperPressure();
            }
        }
        return null;
    }

    // Unlike getAllTireDetailsIds this keeps duplicates, so a serial number used on two tires
    // appears twice; tires without one are skipped.
    public List<String> getUsedTireSerialNumbers() {
        Assert.notNull(inspection);
        Assert.notNull(inspection.getVehicle());
        Assert.notNull(inspection.getVehicle().getAxles());
        Assert.notNull(inspection.getVehicle().getAxles());
        List<String> serialNumbers = new ArrayList<>();
        for (AxleDto axleDto : inspection.getVehicle().getAxles()) {
            for (WheelDto wheel : axleDto.getWheels()) {
                if (wheel.getTire() != null && wheel.getTire().getSerialNumber() != null) {
                    serialNumbers.add(wheel.getTire().getSerialNumber());
                }
            }
        }

        for (SpareTireDto spareTire : inspection.getVehicle().getSpareTires()) {
            TireDto tire = spareTire.getTire();
            if (tire != null && tire.getSerialNumber() != null) {
                serialNumbers.add(tire.getSerialNumber());
            }
        }
        return serialNumbers;
    }

    public void setDriver(DriverDto driver) {
        Assert.notNull(inspection);
        this.inspection.setDriverDto(driver);
    }
}

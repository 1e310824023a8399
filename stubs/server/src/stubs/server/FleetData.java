/*
 * Stand-in for the fleet backend server's data (the real server can't be had here). It holds users,
 * the company, fleets, dictionaries, vehicles with their tyres, the tyre stock, inspections, photos and
 * devices in memory, seeded from server-data.json, and computes every answer from them and from what
 * the app sends. BackendServer serves it over HTTP.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.weltano.InspectionQualificator;
import com.weltano.Measurement;
import com.weltano.TireLocalization;
import com.weltano.TireProfileStatus;
import com.weltano.TireSite;
import com.weltano.dto.AxleDto;
import com.weltano.dto.DeviceDto;
import com.weltano.dto.FleetDto;
import com.weltano.dto.GpsVehicleDetailsDto;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.MeasurementDto;
import com.weltano.dto.ObservationDictionaryDto;
import com.weltano.dto.ProfileCompanyDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.TireSerialNumberDto;
import com.weltano.dto.TreadMeasurementDto;
import com.weltano.dto.UserDto;
import com.weltano.dto.VehicleDelayDto;
import com.weltano.dto.VehicleDto;
import com.weltano.dto.VehicleInHomeDepotDto;
import com.weltano.dto.VersionDto;
import com.weltano.dto.WheelDto;
import com.weltano.enumeration.AxlePositionType;
import com.weltano.enumeration.AxleType;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireGasType;
import com.weltano.enumeration.TireLocation;
import com.weltano.enumeration.TireState;
import com.weltano.enumeration.VehicleType;
import com.weltano.exception.NotEnoughtMeasurementException;
import com.weltano.dto.action.ActionDto;
import com.weltano.dto.action.ActionsDto;
import com.weltano.dto.action.DisposeActionDto;
import com.weltano.dto.action.InstallActionDto;
import com.weltano.dto.action.RegrooveActionDto;
import com.weltano.dto.action.RotateActionDto;
import com.weltano.dto.action.ToRegrooveActionDto;
import com.weltano.dto.action.ToRemouldActionDto;
import com.weltano.dto.action.UninstallActionDto;
import com.weltano.dto.vehicleheader.VehicleHeaderDto;
import com.weltano.dto.vehicleheader.VehicleHeaderTireDto;
import com.weltano.dto.dictionary.tire.TireBrandDictionaryDto;
import com.weltano.dto.dictionary.tire.TireDetailsDictionaryDto;
import com.weltano.dto.dictionary.tire.TireModelDictionaryDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityReportDto;
import com.weltano.dto.tire.serialnumber.TireAvailabilityDto;
import com.weltano.dto.tire.serialnumber.TireAvailabilityReportDto;

import org.joda.time.DateTime;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

public class FleetData {

    /** An answer other than 200, e.g. 404 for a register number that no vehicle has. */
    public static class Status extends RuntimeException {
        final int code;

        Status(int code, String error) {
            super(error);
            this.code = code;
        }
    }

    /** A vehicle and what the server knows beside its DTO: inspection dates, depot stay and GPS. */
    static class Vehicle {
        VehicleDto dto;
        int inspectionInterval;
        TreeSet<Long> inspected = new TreeSet<>();
        Long arrival;
        Long departure;
        String gpsExternalId;
        GpsVehicleDetailsDto gps;
    }

    /** Where a tyre stands: a wheel or spare slot of a vehicle, or the stock (vehicle null). */
    static class Place {
        Vehicle vehicle;
        AxleDto axle;
        WheelDto wheel;
        SpareTireDto spare;
        TireDto tire;
    }

    private static final long DAY = 24L * 3600 * 1000;

    String clientId;
    String clientSecret;
    private long tokenLifetimeSeconds;
    private int gpsRequestsPerMinute;
    private long nextId = 1000;

    private final Map<String, UserDto> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Long> accessExpiry = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Deque<Long>> gpsCalls = new HashMap<>();
    private ProfileCompanyDto company;
    private final List<FleetDto> fleets = new ArrayList<>();
    private final List<ObservationDictionaryDto> observations = new ArrayList<>();
    private final List<TireBrandDictionaryDto> tireBrands = new ArrayList<>();
    private final Map<Long, TireDetailsDictionaryDto> tireDetails = new HashMap<>();
    private final List<Vehicle> vehicles = new ArrayList<>();
    private final List<TireDto> stock = new ArrayList<>();
    private final List<VersionDto> versions = new ArrayList<>();
    private final List<InspectionDto> inspections = new ArrayList<>();
    private final List<ActionDto> actions = new ArrayList<>();
    private final Map<String, byte[]> photos = new LinkedHashMap<>();
    private final Map<String, DeviceDto> devices = new LinkedHashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();

    /** Reads the seed data; day counts in it ("...DaysAgo") count back from now. */
    public FleetData(InputStream seed, ObjectMapper json) throws IOException {
        JsonNode root = json.readTree(seed);
        clientId = root.path("client").path("id").asText();
        clientSecret = root.path("client").path("secret").asText();
        tokenLifetimeSeconds = root.path("tokenLifetimeSeconds").asLong(3600);
        gpsRequestsPerMinute = root.path("gpsRequestsPerMinute").asInt(5);
        for (JsonNode node : root.path("users")) {
            ObjectNode user = node.deepCopy();
            passwords.put(user.path("login").asText(), user.remove("password").asText());
            users.put(user.path("login").asText(), json.convertValue(user, UserDto.class));
        }
        if (root.hasNonNull("company")) {
            company = json.convertValue(root.get("company"), ProfileCompanyDto.class);
        }
        for (JsonNode node : root.path("fleets")) {
            fleets.add(json.convertValue(node, FleetDto.class));
        }
        for (JsonNode node : root.path("observations")) {
            observations.add(json.convertValue(node, ObservationDictionaryDto.class));
        }
        for (JsonNode node : root.path("tireBrands")) {
            TireBrandDictionaryDto brand = json.convertValue(node, TireBrandDictionaryDto.class);
            tireBrands.add(brand);
            for (TireModelDictionaryDto model : brand.getTireModels()) {
                for (TireDetailsDictionaryDto details : model.getTireDetails()) {
                    tireDetails.put(details.getId(), details);
                }
            }
        }
        Map<String, TireDto> unmounted = new LinkedHashMap<>();
        for (JsonNode node : root.path("tires")) {
            TireDto tire = new TireDto();
            tire.setId(nextId++);
            tire.setSerialNumber(node.path("serialNumber").asText());
            tire.setProductionDate(node.path("productionDate").asText(null));
            tire.setTireGasType(TireGasType.valueOf(node.path("gasType").asText("AIR")));
            tire.setTireState(TireState.valueOf(node.path("state").asText("NEW")));
            tire.setTireDetailsDictionaryDto(tireDetails.get(node.path("detailsId").asLong()));
            unmounted.put(tire.getSerialNumber(), tire);
        }
        long now = System.currentTimeMillis();
        for (JsonNode node : root.path("vehicles")) {
            Vehicle vehicle = new Vehicle();
            VehicleDto dto = new VehicleDto();
            vehicle.dto = dto;
            dto.setId(nextId++);
            dto.setRegisterNumber(node.path("registerNumber").asText());
            dto.setVin(node.path("vin").asText(null));
            dto.setVehicleType(node.path("vehicleType").asText());
            dto.setFleet(fleetById(node.path("fleetId").asLong()));
            dto.setLatestMileage(node.path("latestMileage").asInt());
            dto.setVersion(node.path("version").asInt(1));
            dto.setArchived(node.path("archived").asBoolean(false));
            vehicle.inspectionInterval = node.path("inspectionInterval").asInt(30);
            if (node.has("lastInspectionDaysAgo")) {
                vehicle.inspected.add(now - node.get("lastInspectionDaysAgo").asLong() * DAY);
            }
            JsonNode depot = node.path("depot");
            if (depot.has("arrivedDaysAgo")) {
                vehicle.arrival = now - depot.get("arrivedDaysAgo").asLong() * DAY;
            }
            if (depot.has("departedDaysAgo")) {
                vehicle.departure = now - depot.get("departedDaysAgo").asLong() * DAY;
            }
            JsonNode gps = node.path("gps");
            if (gps.has("mileage")) {
                vehicle.gpsExternalId = gps.path("externalId").asText(null);
                JsonNode driver = gps.path("driver");
                vehicle.gps = new GpsVehicleDetailsDto(gps.get("mileage").asInt(), driver.path("externalId").asText(null),
                        driver.path("firstName").asText(null), driver.path("lastName").asText(null));
            }
            int position = 0;
            for (JsonNode axleNode : node.path("axles")) {
                JsonNode tires = axleNode.path("tires");
                AxleDto axle = newAxle(position, axleNode.path("properPressure").asDouble(), tires.size());
                for (int x = 0; x < tires.size(); x++) {
                    WheelDto wheel = newWheel(x, tires.size());
                    wheel.setTire(mounted(unmounted.remove(tires.get(x).asText(null))));
                    axle.getWheels().add(wheel);
                }
                dto.getAxles().add(axle);
                position++;
            }
            for (JsonNode spareNode : node.path("spareTires")) {
                SpareTireDto spare = newSpare(SpareTirePosition.valueOf(spareNode.path("position").asText()),
                        spareNode.path("properPressure").asDouble());
                spare.setTire(mounted(unmounted.remove(spareNode.path("tire").asText(null))));
                dto.getSpareTires().add(spare);
            }
            vehicles.add(vehicle);
        }
        for (TireDto tire : unmounted.values()) {
            toStock(tire);
        }
        for (JsonNode node : root.path("versions")) {
            versions.add(json.convertValue(node, VersionDto.class));
        }
    }

    // ---- log-in ----

    public Map<String, Object> passwordGrant(String login, String password) {
        if (login == null || password == null || !password.equals(passwords.get(login))) {
            throw new Status(400, "invalid_grant");
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, login);
        return issue(login, refresh);
    }

    /** The refresh token stays valid: the app keeps using the first one it got. */
    public Map<String, Object> refreshGrant(String refresh) {
        String login = refresh == null ? null : refreshTokens.get(refresh);
        if (login == null) {
            throw new Status(400, "invalid_grant");
        }
        return issue(login, refresh);
    }

    private Map<String, Object> issue(String login, String refresh) {
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, login);
        accessExpiry.put(access, System.currentTimeMillis() + tokenLifetimeSeconds * 1000);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("access_token", access);
        token.put("token_type", "bearer");
        token.put("refresh_token", refresh);
        token.put("expires_in", tokenLifetimeSeconds);
        token.put("scope", "read write");
        return token;
    }

    /** The login that the access token belongs to, or null if it is unknown or expired. */
    public String loginOf(String accessToken) {
        Long expiry = accessToken == null ? null : accessExpiry.get(accessToken);
        return expiry != null && expiry > System.currentTimeMillis() ? accessTokens.get(accessToken) : null;
    }

    public boolean userExists(String login) {
        return login != null && users.containsKey(login);
    }

    public UserDto user(String login) {
        return found(users.get(login));
    }

    // ---- dictionaries and company ----

    public List<FleetDto> fleets() {
        return fleets;
    }

    public ProfileCompanyDto company() {
        return found(company);
    }

    public List<ObservationDictionaryDto> observations() {
        return observations;
    }

    public List<TireBrandDictionaryDto> tireBrands() {
        return tireBrands;
    }

    /** Adds the brand, models and details that the data lacks, and answers with their ids filled in. */
    public TireBrandDictionaryDto addTireDetails(TireBrandDictionaryDto sent) {
        TireBrandDictionaryDto brand = null;
        for (TireBrandDictionaryDto b : tireBrands) {
            if (b.getId().equals(sent.getId()) || b.getName().equalsIgnoreCase(sent.getName())) {
                brand = b;
            }
        }
        if (brand == null) {
            brand = new TireBrandDictionaryDto();
            brand.setId(nextId++);
            brand.setName(sent.getName());
            tireBrands.add(brand);
        }
        sent.setId(brand.getId());
        for (TireModelDictionaryDto sentModel : sent.getTireModels()) {
            TireModelDictionaryDto model = null;
            for (TireModelDictionaryDto m : brand.getTireModels()) {
                if (m.getId().equals(sentModel.getId()) || m.getTreadPattern().equalsIgnoreCase(sentModel.getTreadPattern())) {
                    model = m;
                }
            }
            if (model == null) {
                model = new TireModelDictionaryDto();
                model.setId(nextId++);
                model.setTreadPattern(sentModel.getTreadPattern());
                model.setTireType(sentModel.getTireType());
                model.setAxlePosition(sentModel.getAxlePosition());
                brand.getTireModels().add(model);
            }
            sentModel.setId(model.getId());
            for (TireDetailsDictionaryDto details : sentModel.getTireDetails()) {
                if (details.getId() == null || !tireDetails.containsKey(details.getId())) {
                    details.setId(nextId++);
                    details.setTireModelDictionaryDto(null);
                    model.getTireDetails().add(details);
                    tireDetails.put(details.getId(), details);
                }
            }
        }
        return sent;
    }

    // ---- vehicles ----

    public List<VehicleHeaderDto> headers() {
        List<VehicleHeaderDto> headers = new ArrayList<>();
        for (Vehicle vehicle : vehicles) {
            headers.add(header(vehicle));
        }
        return headers;
    }

    public VehicleHeaderDto header(String registerNumber) {
        return header(found(byRegisterNumber(registerNumber)));
    }

    public VehicleDto vehicle(String registerNumber) {
        return found(byRegisterNumber(registerNumber)).dto;
    }

    private VehicleHeaderDto header(Vehicle vehicle) {
        VehicleDto dto = vehicle.dto;
        VehicleHeaderDto header = new VehicleHeaderDto();
        header.setId(dto.getId());
        header.setRegisterNumber(dto.getRegisterNumber());
        header.setVehicleType(VehicleType.valueOf(dto.getVehicleType()));
        header.setVin(dto.getVin());
        header.setFleet(dto.getFleet() == null ? null : new FleetDto(dto.getFleet().getId(), dto.getFleet().getName()));
        header.setLatestMileage(dto.getLatestMileage());
        header.setVersion(dto.getVersion());
        header.setArchived(dto.isArchived());
        for (AxleDto axle : dto.getAxles()) {
            for (WheelDto wheel : axle.getWheels()) {
                VehicleHeaderTireDto row = headerTire(wheel.getTire());
                row.setAxleId(axle.getId());
                row.setPositionY(axle.getPosition());
                row.setProperPressure(axle.getProperPressure());
                row.setWheelId(wheel.getId());
                row.setPositionX(wheel.getPosition());
                row.setTireSite(wheel.getTireSite());
                header.getVehicleHeaderTires().add(row);
            }
        }
        for (SpareTireDto spare : dto.getSpareTires()) {
            VehicleHeaderTireDto row = headerTire(spare.getTire());
            row.setSpareTirePosition(spare.getSpareTirePosition());
            row.setSpareTireProperPressure(spare.getProperPressure());
            header.getVehicleHeaderTires().add(row);
        }
        return header;
    }

    private VehicleHeaderTireDto headerTire(TireDto tire) {
        VehicleHeaderTireDto row = new VehicleHeaderTireDto();
        if (tire != null) {
            row.setTireId(tire.getId());
            row.setSerialNumber(tire.getSerialNumber());
            row.setProductionDate(tire.getProductionDate());
            row.setTireGasType(tire.getTireGasType());
            if (tire.getTireDetailsDictionaryDto() != null) {
                row.setTireDetailsDictionaryId(tire.getTireDetailsDictionaryDto().getId());
                row.setMaxTread(tire.getTireDetailsDictionaryDto().getMaxTread());
            }
        }
        return row;
    }

    /** Vehicles whose last inspection lies more days back than their interval, the most overdue first. */
    public List<VehicleDelayDto> dueVehicles() {
        List<VehicleDelayDto> due = new ArrayList<>();
        for (Vehicle vehicle : vehicles) {
            if (!vehicle.inspected.isEmpty() && !Boolean.TRUE.equals(vehicle.dto.isArchived())) {
                int delay = (int) daysBetween(vehicle.inspected.last(), System.currentTimeMillis()) - vehicle.inspectionInterval;
                if (delay > 0) {
                    due.add(new VehicleDelayDto(vehicle.dto.getRegisterNumber(), delay));
                }
            }
        }
        due.sort(Comparator.comparing(VehicleDelayDto::getDelayDays).reversed());
        return due;
    }

    /**
     * Vehicles with a depot stay. The previous inspection is the last one before arrival, the current one
     * the last one since.
     */
    public List<VehicleInHomeDepotDto> homeDepot() {
        List<VehicleInHomeDepotDto> depot = new ArrayList<>();
        for (Vehicle vehicle : vehicles) {
            if (vehicle.arrival != null) {
                VehicleDto dto = vehicle.dto;
                VehicleInHomeDepotDto row = new VehicleInHomeDepotDto(dto.getId(), dto.getRegisterNumber(),
                        dto.getFleet() == null ? null : dto.getFleet().getName(), company == null ? null : company.getName(),
                        vehicle.inspectionInterval);
                row.setArrivalDate(new DateTime(vehicle.arrival));
                row.setDepartureDate(vehicle.departure == null ? null : new DateTime(vehicle.departure));
                Long previous = vehicle.inspected.lower(vehicle.arrival);
                Long current = vehicle.inspected.ceiling(vehicle.arrival);
                row.setPreviousInspectionDate(previous == null ? null : new DateTime(previous));
                row.setCurrentInspectionDate(current == null ? null : new DateTime(current));
                depot.add(row);
            }
        }
        return depot;
    }

    public long countHomeDepotRequiringInspection() {
        long count = 0;
        for (VehicleInHomeDepotDto row : homeDepot()) {
            if (row.isRequiresInspectionNow()) {
                count++;
            }
        }
        return count;
    }

    /** GPS data of a truck (or car, or combination) or of a trailer; each login has a quota per minute. */
    public GpsVehicleDetailsDto gps(boolean trailer, boolean byExternalId, String value, String login) {
        long now = System.currentTimeMillis();
        Deque<Long> calls = gpsCalls.computeIfAbsent(login, l -> new ArrayDeque<>());
        while (!calls.isEmpty() && calls.peekFirst() <= now - 60_000) {
            calls.pollFirst();
        }
        if (calls.size() >= gpsRequestsPerMinute) {
            throw new Status(429, "quota_exceeded");
        }
        calls.addLast(now);
        for (Vehicle vehicle : vehicles) {
            boolean match = byExternalId ? value.equals(vehicle.gpsExternalId) : value.equalsIgnoreCase(vehicle.dto.getRegisterNumber());
            if (match && vehicle.gps != null && VehicleType.isTrailer(VehicleType.valueOf(vehicle.dto.getVehicleType())) == trailer) {
                return vehicle.gps;
            }
        }
        throw new Status(404, "not_found");
    }

    // ---- tyres ----

    /** Where the serial number stands; a disposed tyre counts as taken, an unknown one as new. */
    public CheckTiresAvailabilityReportDto checkTires(CheckTiresAvailabilityDto request) {
        CheckTiresAvailabilityReportDto report = new CheckTiresAvailabilityReportDto();
        for (TireAvailabilityDto requested : request.getTires()) {
            Place place = locate(requested.getSerialNumber(), null);
            boolean valid = place == null || (place.vehicle == null ? place.tire.getTireState() != TireState.DISPOSED
                    : place.vehicle.dto.getRegisterNumber().equalsIgnoreCase(requested.getRegisterNumber()));
            report.addTireAvailabilityReportDto(new TireAvailabilityReportDto(requested, position(place), valid));
        }
        return report;
    }

    private TireAvailabilityDto position(Place place) {
        if (place == null || place.vehicle == null) {
            return null;
        }
        String registerNumber = place.vehicle.dto.getRegisterNumber();
        return place.spare != null
                ? new TireAvailabilityDto(place.tire.getId(), place.spare.getSpareTirePosition(), place.tire.getSerialNumber(), registerNumber)
                : new TireAvailabilityDto(place.tire.getId(), place.wheel.getPosition(), place.axle.getPosition(),
                        place.tire.getSerialNumber(), registerNumber);
    }

    public TireSerialNumberDto tireBySerialNumber(String serialNumber) {
        Place place = found(locate(serialNumber, null));
        TireSerialNumberDto dto = serialNumberDto(place.tire);
        dto.setRegisterNumber(place.vehicle == null ? null : place.vehicle.dto.getRegisterNumber());
        return dto;
    }

    /** Stock tyres whose serial number contains the text, in any case. */
    public List<TireSerialNumberDto> stockLike(String text) {
        List<TireSerialNumberDto> found = new ArrayList<>();
        for (TireDto tire : availableTires()) {
            if (tire.getSerialNumber().toUpperCase().contains(text.toUpperCase())) {
                found.add(serialNumberDto(tire));
            }
        }
        return found;
    }

    public List<TireDto> availableTires() {
        List<TireDto> available = new ArrayList<>();
        for (TireDto tire : stock) {
            if (tire.getTireState() != TireState.DISPOSED) {
                available.add(tire);
            }
        }
        return available;
    }

    private TireSerialNumberDto serialNumberDto(TireDto tire) {
        TireSerialNumberDto dto = new TireSerialNumberDto();
        dto.setTireId(tire.getId());
        dto.setSerialNumber(tire.getSerialNumber());
        dto.setProductionDate(tire.getProductionDate());
        dto.setTireGasType(tire.getTireGasType());
        dto.setTireLocation(tire.getTireLocation());
        dto.setTireState(tire.getTireState());
        TireDetailsDictionaryDto details = tire.getTireDetailsDictionaryDto();
        if (details != null) {
            dto.setTireDetailsDictionaryId(details.getId());
            dto.setWidth(details.getWidth());
            dto.setProfile(details.getProfile());
            dto.setDiameter(details.getDiameter());
            for (TireBrandDictionaryDto brand : tireBrands) {
                for (TireModelDictionaryDto model : brand.getTireModels()) {
                    if (model.getTireDetails().contains(details)) {
                        dto.setBrandName(brand.getName());
                        dto.setTreadPattern(model.getTreadPattern());
                    }
                }
            }
        }
        return dto;
    }

    // ---- inspections ----

    public List<InspectionDto> inspections() {
        return inspections;
    }

    public InspectionDto inspection(long id) {
        for (InspectionDto inspection : inspections) {
            if (inspection.getId() == id) {
                return inspection;
            }
        }
        throw new Status(404, "not_found");
    }

    public InspectionDto latestInspection(String registerNumber) {
        InspectionDto latest = null;
        for (InspectionDto inspection : inspections) {
            if (inspection.getVehicle().getRegisterNumber().equalsIgnoreCase(registerNumber)
                    && (latest == null || time(inspection) >= time(latest))) {
                latest = inspection;
            }
        }
        return found(latest);
    }

    /**
     * Stores the inspection and puts its tyres on the vehicle, which is created when the inspection names
     * an unknown register number without a server id. A tyre that stands on another vehicle, or was
     * disposed, rejects the whole inspection (403). The same public id sent again replaces the first.
     */
    public boolean storeInspection(InspectionDto inspection, String login) {
        VehicleDto sent = inspection.getVehicle();
        Vehicle vehicle = sent.getId() != null ? byId(sent.getId()) : byRegisterNumber(sent.getRegisterNumber());
        if (vehicle == null && sent.getId() != null) {
            throw new Status(404, "vehicle_not_found");
        }
        List<TireDto> sentTires = new ArrayList<>();
        for (AxleDto axle : sent.getAxles()) {
            for (WheelDto wheel : axle.getWheels()) {
                sentTires.add(wheel.getTire());
            }
        }
        for (SpareTireDto spare : sent.getSpareTires()) {
            sentTires.add(spare.getTire());
        }
        for (TireDto tire : sentTires) {
            Place place = tire == null ? null : locate(tire.getSerialNumber(), null);
            if (place != null && (place.vehicle == null ? place.tire.getTireState() == TireState.DISPOSED : place.vehicle != vehicle)) {
                throw new Status(403, "tire_not_available");
            }
        }
        if (vehicle == null) {
            vehicle = newVehicle(sent);
        }
        for (AxleDto axle : sent.getAxles()) {
            for (WheelDto wheel : axle.getWheels()) {
                qualify(wheel.getTire(), wheel.getTireSite());
                place(vehicle, new TireLocalization(wheel.getPosition(), axle.getPosition()), wheel.getTire());
            }
        }
        for (SpareTireDto spare : sent.getSpareTires()) {
            qualify(spare.getTire(), TireSite.LEFT);
            place(vehicle, new TireLocalization(spare.getSpareTirePosition()), spare.getTire());
        }
        VehicleDto dto = vehicle.dto;
        String mileage = inspection.getMileage();
        if (mileage != null && mileage.matches("\\d+") && (dto.getLatestMileage() == null || Integer.parseInt(mileage) > dto.getLatestMileage())) {
            dto.setLatestMileage(Integer.parseInt(mileage));
        }
        dto.setVersion(dto.getVersion() == null ? 1 : dto.getVersion() + 1);
        vehicle.inspected.add(time(inspection));
        sent.setId(dto.getId());
        if (inspection.getCreateUser() == null) {
            inspection.setCreateUser(login);
        }
        inspection.setId(nextId++);
        for (InspectionDto earlier : new ArrayList<>(inspections)) {
            if (inspection.getPublicId() != null && inspection.getPublicId().equals(earlier.getPublicId())) {
                inspection.setId(earlier.getId());
                inspections.remove(earlier);
            }
        }
        inspections.add(inspection);
        return true;
    }

    /** The backend's verdict on a measured tyre, by the default policy: tread status, wear and profile. */
    private static void qualify(TireDto tire, TireSite site) {
        if (tire == null || tire.getMeasurements() == null || tire.getTreadMeasurements().isEmpty()) {
            return;
        }
        InspectionQualificator qualificator = new InspectionQualificator();
        List<Measurement> treads = new ArrayList<>();
        double min = Double.MAX_VALUE;
        for (MeasurementDto tread : tire.getTreadMeasurements()) {
            treads.add(new Measurement(((TreadMeasurementDto) tread).getPosition(), tread.getValue()));
            min = Math.min(min, tread.getValue());
        }
        tire.setTireTreadResult(qualificator.checkTread(min));
        tire.setTireWear(qualificator.getRoundedPercent(min, tire.getTireDetailsDictionaryDto() == null ? null : tire.getTireDetailsDictionaryDto().getMaxTread()));
        try {
            tire.setTireProfileStatus(qualificator.checkTireProfile(treads, site));
        } catch (NotEnoughtMeasurementException e) {
            tire.setTireProfileStatus(TireProfileStatus.OK);
        }
    }

    private Vehicle newVehicle(VehicleDto sent) {
        Vehicle vehicle = new Vehicle();
        VehicleDto dto = new VehicleDto();
        vehicle.dto = dto;
        vehicle.inspectionInterval = 30;
        dto.setId(nextId++);
        dto.setRegisterNumber(sent.getRegisterNumber().toUpperCase());
        dto.setVin(sent.getVin());
        dto.setVehicleType(sent.getVehicleType());
        dto.setFleet(sent.getFleet() == null ? null : fleetById(sent.getFleet().getId()));
        dto.setVersion(0);
        dto.setArchived(false);
        for (AxleDto sentAxle : sent.getAxles()) {
            AxleDto axle = newAxle(sentAxle.getPosition(), sentAxle.getProperPressure(), sentAxle.getWheels().size());
            for (WheelDto sentWheel : sentAxle.getWheels()) {
                WheelDto wheel = newWheel(sentWheel.getPosition(), sentAxle.getWheels().size());
                if (sentWheel.getTireSite() != null) {
                    wheel.setTireSite(sentWheel.getTireSite());
                }
                axle.getWheels().add(wheel);
            }
            dto.getAxles().add(axle);
        }
        for (SpareTireDto sentSpare : sent.getSpareTires()) {
            dto.getSpareTires().add(newSpare(sentSpare.getSpareTirePosition(), sentSpare.getProperPressure()));
        }
        vehicles.add(vehicle);
        return vehicle;
    }

    /** Moves the sent tyre (a new one if the serial number is unknown) into the slot, taking its data. */
    private void place(Vehicle vehicle, TireLocalization slot, TireDto sent) {
        if (sent == null || sent.getSerialNumber() == null || sent.getSerialNumber().isEmpty()) {
            return;
        }
        TireDto tire = take(sent);
        if (sent.getProductionDate() != null) {
            tire.setProductionDate(sent.getProductionDate());
        }
        if (sent.getTireGasType() != null) {
            tire.setTireGasType(sent.getTireGasType());
        }
        if (sent.getTireDetailsDictionaryDto() != null && tireDetails.containsKey(sent.getTireDetailsDictionaryDto().getId())) {
            tire.setTireDetailsDictionaryDto(tireDetails.get(sent.getTireDetailsDictionaryDto().getId()));
        }
        mount(vehicle, slot, tire);
    }

    // ---- tyre actions ----

    /** Applies the actions in order to the vehicles and the stock, and keeps them. */
    public boolean performActions(ActionsDto sent, String login) {
        for (ActionDto action : sent.getActions()) {
            Vehicle vehicle = action.getVehicleId() == null ? null : byId(action.getVehicleId());
            if (action instanceof InstallActionDto) {
                InstallActionDto install = (InstallActionDto) action;
                mount(found(vehicle), install.getTireLocalization(), take(install.getTireToInstall()));
            } else if (action instanceof UninstallActionDto) {
                Place place = found(locate(((UninstallActionDto) action).getTireToUninstall()));
                detach(place);
                toStock(place.tire);
                vehicle = vehicle != null ? vehicle : place.vehicle;
            } else if (action instanceof RotateActionDto) {
                Place one = found(locate(((RotateActionDto) action).getTireDtoOne()));
                Place two = found(locate(((RotateActionDto) action).getTireDtoTwo()));
                setTire(one, two.tire);
                setTire(two, one.tire);
                vehicle = vehicle != null ? vehicle : one.vehicle;
            } else if (action instanceof DisposeActionDto) {
                Place place = found(locate(((DisposeActionDto) action).getTireDto()));
                detach(place);
                toStock(place.tire);
                place.tire.setTireState(TireState.DISPOSED);
                place.tire.setTireLocation(TireLocation.UNKNOWN);
            } else if (action instanceof RegrooveActionDto) {
                found(locate(((RegrooveActionDto) action).getTireDto())).tire.setTireState(TireState.REGROOVED);
            } else if (action instanceof ToRegrooveActionDto) {
                found(locate(((ToRegrooveActionDto) action).getTireDto())).tire.setTireState(TireState.TO_REGROOVE);
            } else if (action instanceof ToRemouldActionDto) {
                found(locate(((ToRemouldActionDto) action).getTireDto())).tire.setTireState(TireState.TO_REMOULD);
            }
            if (vehicle != null) {
                VehicleDto dto = vehicle.dto;
                if (action.getMileage() != null && (dto.getLatestMileage() == null || action.getMileage() > dto.getLatestMileage())) {
                    dto.setLatestMileage(action.getMileage());
                }
                dto.setVersion(dto.getVersion() == null ? 1 : dto.getVersion() + 1);
            }
            if (action.getCreateUser() == null) {
                action.setCreateUser(login);
            }
            actions.add(action);
        }
        return true;
    }

    // ---- photos, devices, versions ----

    public boolean storePhoto(String fileName, byte[] content) {
        photos.put(fileName, content);
        return true;
    }

    public void storeDevice(DeviceDto device, String login) {
        devices.put(device.getUuid(), device);
        deviceUsers.put(device.getUuid(), login);
    }

    public VersionDto latestVersion() {
        VersionDto latest = null;
        for (VersionDto version : versions) {
            if (latest == null || version.getVersionCode() > latest.getVersionCode()) {
                latest = version;
            }
        }
        return found(latest);
    }

    // ---- what tests may look at ----

    public List<InspectionDto> getInspections() {
        return inspections;
    }

    public List<ActionDto> getActions() {
        return actions;
    }

    public Map<String, byte[]> getPhotos() {
        return photos;
    }

    /** Registered devices by their uuid. */
    public Map<String, DeviceDto> getDevices() {
        return devices;
    }

    public String getDeviceUser(String uuid) {
        return deviceUsers.get(uuid);
    }

    /** Where the tyre with this serial number stands: a register number, "STOCK", or null if unknown. */
    public String whereIs(String serialNumber) {
        Place place = locate(serialNumber, null);
        return place == null ? null : place.vehicle == null ? "STOCK" : place.vehicle.dto.getRegisterNumber();
    }

    // ---- helpers ----

    private static <T> T found(T value) {
        if (value == null) {
            throw new Status(404, "not_found");
        }
        return value;
    }

    /** The fleet with its policy, as a vehicle carries it. */
    private FleetDto fleetById(Long id) {
        for (FleetDto fleet : fleets) {
            if (fleet.getId().equals(id)) {
                return fleet;
            }
        }
        return null;
    }

    private Vehicle byRegisterNumber(String registerNumber) {
        for (Vehicle vehicle : vehicles) {
            if (vehicle.dto.getRegisterNumber().equalsIgnoreCase(registerNumber)) {
                return vehicle;
            }
        }
        return null;
    }

    private Vehicle byId(Long id) {
        for (Vehicle vehicle : vehicles) {
            if (vehicle.dto.getId().equals(id)) {
                return vehicle;
            }
        }
        return null;
    }

    private AxleDto newAxle(Integer position, Double properPressure, int wheels) {
        AxleDto axle = new AxleDto(position, properPressure, wheels > 2 ? AxleType.DOUBLE : AxleType.SINGLE,
                position == 0 ? AxlePositionType.FRONT : AxlePositionType.REAR);
        axle.setId(nextId++);
        axle.setWheels(new HashSet<>());
        return axle;
    }

    private WheelDto newWheel(Integer position, int wheels) {
        WheelDto wheel = new WheelDto(nextId++);
        wheel.setPosition(position);
        wheel.setTireSite(position < wheels / 2 ? TireSite.LEFT : TireSite.RIGHT);
        return wheel;
    }

    private SpareTireDto newSpare(SpareTirePosition position, Double properPressure) {
        SpareTireDto spare = new SpareTireDto();
        spare.setId(nextId++);
        spare.setSpareTirePosition(position);
        spare.setProperPressure(properPressure);
        return spare;
    }

    private TireDto mounted(TireDto tire) {
        if (tire != null) {
            tire.setTireLocation(TireLocation.ON_VEHICLE);
        }
        return tire;
    }

    private void toStock(TireDto tire) {
        tire.setTireLocation(TireLocation.STOCK);
        stock.add(tire);
    }

    private Place locate(TireDto tire) {
        return tire == null ? null : locate(tire.getSerialNumber(), tire.getId());
    }

    /** Finds the tyre by serial number, or by id when no serial number is given. */
    private Place locate(String serialNumber, Long id) {
        if ((serialNumber == null || serialNumber.isEmpty()) && id == null) {
            return null;
        }
        List<Place> places = new ArrayList<>();
        for (Vehicle vehicle : vehicles) {
            for (AxleDto axle : vehicle.dto.getAxles()) {
                for (WheelDto wheel : axle.getWheels()) {
                    places.add(place(vehicle, axle, wheel, null, wheel.getTire()));
                }
            }
            for (SpareTireDto spare : vehicle.dto.getSpareTires()) {
                places.add(place(vehicle, null, null, spare, spare.getTire()));
            }
        }
        for (TireDto tire : stock) {
            places.add(place(null, null, null, null, tire));
        }
        for (Place place : places) {
            TireDto tire = place.tire;
            if (tire != null && (serialNumber == null || serialNumber.isEmpty() ? id.equals(tire.getId())
                    : serialNumber.equalsIgnoreCase(tire.getSerialNumber()))) {
                return place;
            }
        }
        return null;
    }

    private static Place place(Vehicle vehicle, AxleDto axle, WheelDto wheel, SpareTireDto spare, TireDto tire) {
        Place place = new Place();
        place.vehicle = vehicle;
        place.axle = axle;
        place.wheel = wheel;
        place.spare = spare;
        place.tire = tire;
        return place;
    }

    /** Takes the tyre out of where it stands; a serial number the data doesn't know gives a new tyre. */
    private TireDto take(TireDto sent) {
        Place place = locate(sent);
        if (place != null) {
            detach(place);
            return place.tire;
        }
        TireDto tire = new TireDto();
        tire.setId(nextId++);
        tire.setSerialNumber(sent.getSerialNumber());
        tire.setProductionDate(sent.getProductionDate());
        tire.setTireGasType(sent.getTireGasType());
        tire.setTireState(sent.getTireState() == null ? TireState.NEW : sent.getTireState());
        if (sent.getTireDetailsDictionaryDto() != null) {
            tire.setTireDetailsDictionaryDto(tireDetails.get(sent.getTireDetailsDictionaryDto().getId()));
        }
        return tire;
    }

    private void detach(Place place) {
        if (place.vehicle == null) {
            stock.remove(place.tire);
        } else {
            setTire(place, null);
        }
    }

    private static void setTire(Place place, TireDto tire) {
        if (place.wheel != null) {
            place.wheel.setTire(tire);
        } else if (place.spare != null) {
            place.spare.setTire(tire);
        }
    }

    /** Puts the tyre into the slot; a tyre that stood there goes to stock, as does this one if there is no such slot. */
    private void mount(Vehicle vehicle, TireLocalization slot, TireDto tire) {
        Place target = null;
        for (AxleDto axle : vehicle.dto.getAxles()) {
            for (WheelDto wheel : axle.getWheels()) {
                if (!slot.isSpareTire() && axle.getPosition().equals(slot.getPositionY()) && wheel.getPosition().equals(slot.getPositionX())) {
                    target = place(vehicle, axle, wheel, null, wheel.getTire());
                }
            }
        }
        for (SpareTireDto spare : vehicle.dto.getSpareTires()) {
            if (slot.isSpareTire() && spare.getSpareTirePosition() == slot.getSpareTirePosition()) {
                target = place(vehicle, null, null, spare, spare.getTire());
            }
        }
        if (target == null) {
            toStock(tire);
            return;
        }
        if (target.tire != null && target.tire != tire) {
            toStock(target.tire);
        }
        setTire(target, mounted(tire));
    }

    private static long time(InspectionDto inspection) {
        return inspection.getInspectionDate() == null ? System.currentTimeMillis() : inspection.getInspectionDate().getTime();
    }

    private static long daysBetween(long from, long to) {
        ZoneId zone = ZoneId.systemDefault();
        return ChronoUnit.DAYS.between(LocalDate.from(Instant.ofEpochMilli(from).atZone(zone)), LocalDate.from(Instant.ofEpochMilli(to).atZone(zone)));
    }
}

/*
 * Server base addresses, endpoint paths and a few limits for the backend client. Callers join a
 * base address with a path; paths ending in %s are templates filled with one value through
 * String.format.
 */
package pl.com.weltano.constans;

public class SettingsConstants {

    public static final int HTTPS_PORT = 8443;
    public static final int HTTP_PORT = 8080;
    /**
     * Each base address is built from the port constants, so changing HTTPS_PORT changes both the
     * test and production addresses.
     */
    public static final String TEST_ADDRESS_KEY = "https://test.fleetcheck.example:" + HTTPS_PORT + "/";
    public static final String PROD_ADDRESS_KEY = "https://panel.fleetcheck.example:" + HTTPS_PORT + "/";
    /**
     * The local address is the only one that uses plain HTTP and HTTP_PORT.
     */
    public static final String LOCAL_ADDRESS_KEY = "http://192.168.1.30:" + HTTP_PORT + "/";

    public static final String OAUTH_TOKEN_PATH_KEY = "/oauth/token";
    public static final String STATIC_CONTENT_PATH_KEY = "/upgrade";

    //CDM REST
    public static final String GET_PROFILE_COMPANY_KEY = "/api/cdm/profileCompany";
    public static final String GET_FLEETS_PATH_KEY = "/api/cdm/fleets";
    /**
     * Filled with String.format before use, for example
     * String.format(GET_VEHICLE_HEADERS_BY_REG_NO, "ABC123") gives
     * "/api/cdm/vehicleHeader/ABC123".
     */
    public static final String GET_VEHICLE_HEADERS_BY_REG_NO = "/api/cdm/vehicleHeader/%s";
    public static final String GET_FULL_INSPECTIONS_BY_ID_PATH_KEY = "/api/fullInspections/%s";
    public static final String POST_FULL_INSPECTIONS_PATH_KEY = "/api/cdm/fullInspections";
    public static final String CLIENT_ID_KEY = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET_KEY = "YOUR_CLIENT_SECRET";
    public static final String KEYSTORE_PASS = "YOUR_KEYSTORE_PASSWORD";

    //Get
    public static final String GET_USER_DETAILS_BY_LOGIN = "/api/cdm/userDetailsByLogin/%s";
    public static final String GET_USER_EXISTS_BY_LOGIN = "/api/checkUserExists";
    public static final String GET_VEHICLE_BY_REGISTER_NUMBER = "/api/cdm/vehiclesByRegisterNumber/%s";
    public static final String GET_DICTIONARY_BY_CODE_AND_TYPE = "/api/dictionaryByCode/%s";
    /**
     * The same path as GET_VEHICLE_HEADERS_BY_REG_NO without its trailing segment, so it is used
     * as is and not formatted.
     */
    public static final String GET_ALL_VEHICLE_HEADERS = "/api/cdm/vehicleHeader";
    public static final String GET_INSPECTIONS_PATH_KEY = "/api/cdm/inspections";
    public static final String GET_MILEAGE_BY_VEHICLE_ID = "/api/cdm/latestMileageByVehicleId/%s";
    /**
     * Four mileage lookups from two sets: trailer or truck, keyed by register number or by
     * external id; pick the one that matches both the vehicle kind and the identifier held.
     */
    public static final String GET_TRAILER_LATEST_MILEAGE_FROM_GPS_BY_REGISTER_NUMBER = "/api/cdm/getTrailerLatestDataFromGpsByRegisterNumber/%s";
    public static final String GET_TRUCK_LATEST_MILEAGE_FROM_GPS_BY_REGISTER_NUMBER = "/api/cdm/getTruckLatestDataFromGpsByRegisterNumber/%s";
    public static final String GET_TRAILER_LATEST_MILEAGE_FROM_GPS_BY_EXTERNAL_ID = "/api/cdm/getTrailerLatestDataFromGpsByExternalId/%s";
    public static final String GET_TRUCK_LATEST_MILEAGE_FROM_GPS_BY_EXTERNAL_ID = "/api/cdm/getTruckLatestDataFromGpsByExternalId/%s";
    public static final String GET_LATEST_FULL_INSPECTIONS_BY_REG_NO_PATH_KEY = "/api/cdm/fullLatestInspectionsByRegisterNumber/%s";
    public static final String GET_ALL_OBSERVATION_DICTIONARIES = "/api/cdm/observationDictionarys";
    public static final String FIND_ALL_AVAILABLE_TIRES = "/api/cdm/findAllAvailableTires";
    public static final String FIND_TIRES_LIKE_SERIAL_NUMBER = "/api/cdm/findTiresLikeSerialNumber/%s";
    public static final String GET_TIRE_DETAILS_BY_SERIAL_NUMBER = "/api/cdm/getTireDetailsBySerialNumber/%s";
    public static final String GET_ALL_TIRE_BRANDS_WITH_DETAILS = "/api/cdm/allTireBrandsWithDetails";

    public static final String GET_DUE_VEHICLES = "/api/cdm/allDueVehicles";

    public static final String GET_VEHICLES_IN_HOME_DEPOT = "/api/cdm/vehiclesInHomeDepot";

    public static final String POST_CREATE_UPDATE_DEVICE = "/api/cdm/createOrUpdateDevice";
    /**
     * These paths return counts rather than lists and take no argument.
     */
    public static final String COUNT_DUE_VEHICLES = "/api/cdm/countDueVehicles";
    public static final String COUNT_VEHICLES_IN_HOME_DEPOT_REQUIRING_INSPECTION = "/api/cdm/countVehiclesInHomeDepotRequiredInspection";

    //Post
    public static final String POST_PERFORM_TIRE_ACTIONS= "/api/cdm/performTireActions";
    public static final String POST_ADD_NEW_TIRE_DETAILS = "/api/cdm/addNewTireDetails";
    public static final String GET_LATEST_APPLICATION_VERSION = "/api/cdm/latestApplicationVersion";
    public static final String POST_UPLOAD_OBSERVATION_PHOTO = "/api/cdm/uploadObservationPhoto";
    public static final String POST_CHECK_TIRE_AVAILABILITY = "/api/cdm/checkTireAvailability";


    public static final String FLAVOR_PROD = "prod";


    /**
     * An upper bound on the length of description text; a 300-character description is 45
     * characters over this limit.
     */
    public static final int MAX_DESCRIPTION_CHARS = 255;
}

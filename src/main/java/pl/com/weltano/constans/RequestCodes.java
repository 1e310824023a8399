/*
 * Integer codes for starting a step and for reporting how it ended: the request codes name the
 * step, and the result codes say whether it succeeded, was cancelled or failed. Most pairs follow
 * one numbering pattern: request 90NN, success 99NN, cancel or error 98NN, so TIRE_LIST 9014 pairs
 * with 9914 and 9814. Several codes break that pattern, so match results by constant name and
 * never compute one from another. Every value in this class is distinct, which a receiver
 * comparing by value depends on, so keep new codes unique.
 */
package pl.com.weltano.constans;

public class RequestCodes {

    //request codes
    public static final int ENABLE_BT_CODE = 9001;
    /**
     * Distinct from SEARCH_DEVICES (9031), which owns the 9931/9831 result pair; this one has no
     * result codes of its own here.
     */
    public static final int SEARCH_DEVICES_CODE = 9002;
    public static final int LOGIN_CODE = 9003;
    public static final int NEW_ACTION = 9004;
    public static final int NEW_INSPECTION = 9006;
    public static final int NEW_INSPECTION_DETAILS = 9007;
    public static final int SEARCH_DEVICES_MENU_CODE = 9008;
    public static final int DEVICES_PROPERTIES_CODE = 9009;
    public static final int VEHICLE_DETAILS_CODE = 9011;
    public static final int CLIENT_DETAILS_CODE = 9012;
    public static final int AXLE_DETAILS_CODE = 9013;
    public static final int TIRE_LIST = 9014;
    public static final int TIRE_UNINSTALL = 9015;
    public static final int TIRE_REPLACEMENT = 9016;
    public static final int TIRE_INSTALL = 9017;
    public static final int NEW_OBSERVATION = 9018;
    public static final int OBSERVATIONS = 9019;
    public static final int ADD_USER = 9020;
    public static final int SWITCH_USER = 9021;
    public static final int UPGRADE_APPLICATION = 9022;
    public static final int INSPECTION_TIRE_DETAILS = 9023;
    public static final int TIRE_SERIAL_NUMBER_SEARCH = 9024;
    public static final int EDIT_USER = 9027;
    public static final int STARTED_INSPECTIONS = 9029;
    public static final int NEW_TIRE_BRAND = 9030;
    public static final int MEASUREMENTS = 9032;
    public static final int REQUEST_IMAGE_CAPTURE = 9034;
    public static final int SHOW_INSPECTION = 9039;
    /**
     * Sits outside the 90NN range, and its only result is SELECTABLE_INSPECTIONS_SUCCESS (9709),
     * so the 99NN/98NN rule does not apply.
     */
    public static final int SELECTABLE_INSPECTIONS = 9701;

    //result codes
    public static final int VEHICLE_DETAILS_CODE_SUCCESS = 9911;
    public static final int VEHICLE_DETAILS_CODE_CANCEL = 9811;

    /**
     * Breaks the 99NN pattern: 9012 pairs with 9112, not 9912, and there is no cancel code for
     * client or axle details.
     */
    public static final int CLIENT_DETAILS_CODE_SUCCESS = 9112;
    public static final int AXLE_DETAILS_CODE_SUCCESS = 9113;
    public static final int TIRE_LIST_SUCCESS = 9914;
    public static final int TIRE_LIST_CANCEL = 9814;
    public static final int TIRE_UNINSTALL_SUCCESS = 9915;
    public static final int TIRE_UNINSTALL_CANCEL = 9815;
    public static final int TIRE_REPLACEMENT_SUCCESS = 9916;
    public static final int TIRE_REPLACEMENT_CANCEL = 9816;
    public static final int TIRE_INSTALL_SUCCESS = 9917;
    public static final int TIRE_INSTALL_CANCEL = 9817;
    public static final int NEW_OBSERVATION_SUCCESS = 9918;
    public static final int NEW_OBSERVATION_CANCEL = 9818;
    public static final int OBSERVATIONS_SUCCESS = 9919;
    public static final int OBSERVATIONS_CANCEL = 9819;
    public static final int ADD_USER_SUCCESS = 9920;
    public static final int ADD_USER_CANCEL = 9820;
    public static final int SWITCH_USER_SUCCESS = 9921;
    public static final int SWITCH_USER_CANCEL = 9821;
    public static final int UPGRADE_APPLICATION_SUCCESS = 9922;
    public static final int UPGRADE_APPLICATION_CANCEL = 9822;
    public static final int INSPECTION_TIRE_DETAILS_SUCCESS = 9923;
    public static final int INSPECTION_TIRE_DETAILS_CANCEL = 9823;
    public static final int TIRE_SERIAL_NUMBER_SEARCH_SUCCESS = 9924;
    public static final int TIRE_SERIAL_NUMBER_SEARCH_CANCEL = 9824;
    public static final int EDIT_USER_SUCCESS = 9927;
    public static final int EDIT_USER_CANCEL = 9827;
    /**
     * A new inspection has four outcomes in the 9996–9999 block instead of one success/cancel
     * pair, so a receiver must handle each value separately.
     */
    public static final int NEW_INSPECTION_SUCCESS = 9999;
    public static final int NEW_INSPECTION_CANCELED = 9998;
    public static final int NEW_INSPECTION_GO_BACK = 9996;
    public static final int NEW_INSPECTION_SAVED = 9997;
    public static final int NEW_INSPECTION_DETAILS_SUCCESS = 9907;
    public static final int NEW_INSPECTION_DETAILS_CANCEL = 9807;
    /**
     * Does not mirror NEW_ACTION (9004): the 08 ending matches SEARCH_DEVICES_MENU_CODE (9008)
     * instead, another reason to pair codes by name.
     */
    public static final int NEW_ACTION_SUCCESS = 9908;
    public static final int NEW_ACTION_CANCEL = 9808;
    public static final int STARTED_INSPECTIONS_SUCCESS = 9929;
    public static final int STARTED_INSPECTIONS_CANCEL = 9829;

    public static final int NEW_TIRE_BRAND_SUCCESS = 9930;
    public static final int NEW_TIRE_BRAND_CANCEL = 9830;
    public static final int SEARCH_DEVICES_SUCCESS = 9931;
    public static final int SEARCH_DEVICES_CANCEL = 9831;
    public static final int MEASUREMENTS_SUCCESS = 9932;
    public static final int MEASUREMENTS_CANCEL = 9832;
    public static final int REQUEST_NEW_ACCOUNT_SUCCESS = 9933;
    public static final int REQUEST_NEW_ACCOUNT_ERROR = 9833;
    public static final int REQUEST_IMAGE_CAPTURE_SUCCESS = 9934;
    public static final int REQUEST_IMAGE_CAPTURE_ERROR = 9834;

    /**
     * These 91NN results belong to no single request and report navigation or failure states,
     * mostly while an inspection is in progress.
     */
    public static final int ON_BACK_PRESSED = 9100;
    public static final int NEW_INSPECTION_AUTO_SEND_FAILED = 9101;
    public static final int NEW_INSPECTION_USER_NOT_LOGGED_IN = 9102;
    public static final int NEW_INSPECTION_BACK_FROM_PRE_INSPECTION = 9103;
    public static final int NEW_INSPECTION_CANCEL_IN_PRE_INSPECTION = 9104;
    public static final int NEW_INSPECTION_BACK_FROM_INSPECTION = 9105;


    public static final int LOG_IN_USER_PASS_SUCCESS = 9935;
    public static final int LOG_IN_USER_PASS_CANCEL = 9835;
    public static final int RECENTLY_USED_TIRES_SUCCESS = 9937;
    public static final int RECENTLY_USED_TIRES_CANCEL = 9837;

    public static final int SELECTABLE_INSPECTIONS_SUCCESS = 9709;
    /**
     * A third outcome of TIRE_SERIAL_NUMBER_SEARCH (9024), numbered apart from its 9924/9824 pair.
     */
    public static final int TIRE_SERIAL_NUMBER_SEARCH_NOT_FOUND = 9725;

    public static final int LOG_IN_PIN_SUCCESS = 9936;
    public static final int LOG_IN_PIN_ERROR = 9836;
    /**
     * Both login requests follow the usual pattern, with PIN login reporting errors at 9836 rather
     * than a cancel.
     */
    public static final int LOG_IN_PIN = 9036;
    public static final int LOG_IN_USER_PASS = 9035;
    public static final int RECENTLY_USED_TIRES = 9037;

    public static final int EMERGENCY_CLOSE_ALL = 9038;
    public static final int EMERGENCY_CLOSE_ALL_SUCCESS = 9938;
    public static final int EMERGENCY_CLOSE_ALL_ERROR = 9838;

    public static final int SHOW_INSPECTION_OK = 9939;
    public static final int SHOW_INSPECTION_CANCEL = 9839;


    public static final int DUE_VEHICLES = 9040;
    public static final int DUE_VEHICLES_CANCEL = 9840;
    public static final int DUE_VEHICLES_OK = 9940;

    /**
     * Its result codes are the 9933/9833 pair declared above under REQUEST_NEW_ACCOUNT_SUCCESS and
     * REQUEST_NEW_ACCOUNT_ERROR.
     */
    public static final int REQUEST_NEW_ACCOUNT = 9033;
    public static final int SEARCH_DEVICES = 9031;

    public static final int EXPECTED_PRESSURE= 9028;
    public static final int EXPECTED_PRESSURE_CANCEL= 9828;
    public static final int EXPECTED_PRESSURE_SUCCESS= 9928;

    public static final int COMPLETED_INSPECTION_TIRE_DETAILS = 9026;
    public static final int COMPLETED_INSPECTION_TIRE_DETAILS_CANCEL = 9826;
    public static final int COMPLETED_INSPECTION_TIRE_DETAILS_SUCCESS = 9926;

}

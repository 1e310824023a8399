/*
 * Gathers the string keys, click counts and colours that other code reads when it hands tire,
 * vehicle, client, observation, inspection and user data around. Most members are static final
 * Strings whose literal text is the key itself, so two constants with the same text address the
 * same entry wherever they serve as keys. The colour members are ARGB ints built with Color.rgb,
 * and the unit strings name the tread and pressure units. Nothing holds state: every member is a
 * static final constant read directly through the class name.
 */
package pl.com.weltano.constans;

import android.graphics.Color;

/**
 * Only static final members are declared, so the class is always used through its name and never
 * needs an instance.
 */
public class ActivityConstants {

    public static final String AXLE_TO_PROCESS = "axle_to_process";

    /**
     * SELECTED_CLIENT_DETAILS and CLIENT_DETAILS have different values, so data stored under one
     * is not found under the other.
     */
    public static final String SELECTED_CLIENT_DETAILS = "client_selected_detail";
	public static final String CLIENT_DETAILS = "client_detail";

	public static final String CLIENT_DETAILS_SERVER_ID = "client_server_id";
	public static final String CLIENT_DETAILS_CLIENT_NAME = "client_name_param";
	public static final String CLIENT_DETAILS_CLIENT_SURNAME = "client_surname_param";
	public static final String CLIENT_DETAILS_PHONE = "client_phone_param";
	public static final String CLIENT_DETAILS_EMAIL = "client_email_param";

    public static final String VEHICLE_DTO = "vechile_dto";
    public static final String SERIAL_NUMBER_FINDER_TIRE_DTO = "tire_dto";

    public static final String NEW_OBSERVATION_ID = "new_observation_id_param";
    public static final String NEW_OBSERVATION_NAME = "new_observation_type_param";
    public static final String NEW_OBSERVATION_DESCRIPTION = "new_observation_description_param";
    public static final String NEW_OBSERVATION_OBJECT = "new_observation_object_param";

    public static final String TIRE_TO_PROCESS = "tire_to_process";
    public static final String TIRE_IS_REPLACEMENT= "tire_is_replacement_param";
    public static final String TIRE_TO_INSTALL= "tire_to_install";
    public static final String TIRE_TO_INSTALL_ID = "tire_uninstall id_param";
    public static final String TIRE_UNINSTALL_REASON = "tire_uninstall_reason_param";
    public static final String TIRE_UNINSTALL_WRAPPER = "tire_uninstall_wrapper_param";
    public static final String TIRE_INSTALLATION_WRAPPER = "tire_installation_wrapper";
    public static final String TIRE_FROM_ONLINE_VEHICLE = "tire_from_online_vehicle";
    public static final String TIRE_LOCALIZATION = "tire_localization";
    public static final String TIRE_DETAILS_ID="tire_details_id";
    public static final String SPARE_TIRE_POSITION = "spare_tire_position";
    public static final String TIRE_DETAILS_MODE="tire_details_mode";

    public static final String OBSERVATION_TO_PROCESS = "observation_to_process";

    public static final String TIRE_EXCLUDED_TIRE_IDS="tire_excluded_tire_ids_param";
    public static final String TIRE_EXCLUDED_TIRE_SERIAL_NUMBERS="tire_excluded_tire_serial_numbers_param";

    /**
     * The plain counts 1 and 2 for back presses are int constants set from literals, so they are
     * compile-time constants and can serve as switch case labels.
     */
    public static final int BACK_BUTTON_PRESSED_ONCE = 1;
    public static final int BACK_BUTTON_PRESSED_TWICE = 2;

    //Params for TireDetails
    public static final String TIRE_PROFILE="tire_profile";
    public static final String TIRE_BRAND_NAME="tire_brand";
    public static final String TIRE_MODEL_NAME="tire_model";
    //Params For NewTireDetails
    public static final String PARAM_TIRE_BRAND_ID="tire_brand_id";
    /**
     * Same value, "tire_model_id", as TIRE_MODEL_ID further down, so both names refer to one key.
     */
    public static final String PARAM_TIRE_MODEL_ID="tire_model_id";

    //Params For SerialNumberFinder
    public static final String SERIAL_NUMBER_FINDER_TIRE_DICTIONARY_ID="tire_dictionary_id";
    public static final String SERIAL_NUMBER_FINDER_PRODUCTION_DATE="production_date";
    public static final String SERIAL_NUMBER_FINDER_SERIAL_NUMBER="serial_number";
    public static final String SERIAL_NUMBER_FINDER_IS_NEW_TIRE="is_new_tire";
    /**
     * Same value, "tire_id", as TIRE_ID further down, so the two names are interchangeable as
     * keys.
     */
    public static final String SERIAL_NUMBER_FINDER_TIRE_ID="tire_id";
    public static final String SERIAL_NUMBER_FINDER_GAS_TYPE="gas_type";

    //Vehicle details
    public static final String VEHICLE_DETAILS_FLEET_NAME="fleet_name_param";
    public static final String VEHICLE_DETAILS_MILEAGE="mileage_param";
    public static final String VEHICLE_DETAILS_VEHICLE_TYPE="vehicle_type_param";
    /**
     * Differs from DOES_VEHICLE_EXIST ("does_vehicle_exist") by the extra s and the _param suffix,
     * so the two are separate keys; the online flag below and IS_VEHICLE_ONLINE are likewise
     * separate.
     */
    public static final String VEHICLE_DETAILS_DOES_VEHICLE_EXISTS="does_vehicle_exists_param";
    public static final String VEHICLE_DETAILS_IS_VEHICLE_ONLINE="is_vehicle_online_param";

    //Inspection
    public static final String INSPECTION_ID = "inspection_id";
	public static final String INSPECTION_ID_LIST = "inspection_id_list";
    public static final String INSPECTION_SOURCE = "inspection_source";
    public static final String INSPECTION_CONFLICT = "inspection_conflict";
    public static final String INSPECTION_IS_EDITABLE = "inspection_is_editable";
    public static final String INSPECTION_HOLDER = "inspection_holder";;

	//Constants for values used in inspection
	public static final int EMPTY_MEASUREMENT_HIGHLIGHT = Color.rgb(179, 236, 255);
	/**
	 * Color.rgb packs red, green and blue into one int with alpha fixed at 255, so MAIN_RED (133,
	 * 39, 36) becomes 0xFF852724. Because these colour fields call a method, they are not
	 * compile-time constants: they are computed when the class is first initialized and cannot be
	 * used as case labels.
	 */
	public static final int CYAN = Color.rgb(51, 181, 229);
	public static final int WHITE = Color.rgb(255, 255, 255);
	public static final int GREY_BUTTON = Color.rgb(224, 224, 224);
	public static final int MAIN_RED = Color.rgb(133, 39, 36);
	public static final int MAIN_GREEN = Color.rgb(36, 133, 39);
	public static final int LIST_LIGHT_GREY = Color.rgb(230, 230, 230);
	public static final int LIST_DARK_GREY = Color.rgb(194, 194, 194);;

	//Inspection
    public static final int INSPECTION_GREEN = Color.rgb(53, 203, 0);
    /**
     * INSPECTION_GREY is (20, 20, 20), that is 0xFF141414, which is close to black rather than a
     * mid grey.
     */
    public static final int INSPECTION_ORANGE = Color.rgb(255, 174, 0);
    public static final int INSPECTION_RED = Color.rgb(255, 0, 0);
    public static final int INSPECTION_GREY = Color.rgb(20, 20, 20);

	//Measurement mode
	public static final String MM_UNIT="MM";
	/**
	 * MM and INCH are length units and BAR and PSI are pressure units. All four are upper-case
	 * literals, so an exact String.equals comparison needs the same case.
	 */
	public static final String BAR_UNIT="BAR";
	public static final String INCH_UNIT="INCH";
	public static final String PSI_UNIT="PSI";

	//Fields for edit user form
	public static final String EDIT_USER="edit_user";
	public static final String EDIT_USER_LOGIN="edit_user_login";

	//Pinnable
	public static final String PIN_NEW_USER_DISPLAYNAME = "new_user_displayname";
	public static final String PIN_NEW_USER_USERNAME = "new_user_username";

    public static final String TIRE_SERIAL_NUMBER = "tire_serial_number";
    public static final String TIRE_ID = "tire_id";
    public static final String TIRE_BRANCH_ID = "tire_branch_id";
    public static final String TIRE_MODEL_ID = "tire_model_id";

	//Tire size
	public static final String TIRE_DIAMETER = "tire_diameter";
	public static final String TIRE_WIDTH = "tire_width";
	public static final String TIRE_MAX_TREAD = "tire_max_tread";

    //Vehicle
    public static final String CURRENT_VEHICLE = "current_vehicle_dto";
    public static final String VEHICLE_TYPE = "vehicle_type";
    public static final String VEHICLE_REQUIRING_INSPECTION_NO = "vehicle_requiring_inspection_no";
    public static final String HIDE_SEARCH_BOX = "hide_search_box";
    public static final String REG_NO = "reg_no";

    //Spare tire
    public static final String IS_SPARE_TIRE = "is_spare_tire";
    public static final String IS_VEHICLE_ONLINE = "is_vehicle_online";
    public static final String REDIRECT_TO_HOME_DEPOT_SCREEN = "redirect_to_home_depot_screen";

    public static final String DOES_TIRE_EXIST = "does_tire_exist";
    public static final String DOES_VEHICLE_EXIST = "does_vehicle_exist";
    public static final String REGISTER_NUMBER = "register_number";

    public static final String INSTALL_ONLY_ON_TIRE = "install_only_on_tire";
    public static final String INSTALL_ON_AXLE = "install_on_axle";

    /**
     * The X and Y position keys are stored as "wheelx" and "wheely", not as their constant names.
     */
    public static final String POSITIONX = "wheelx";
    public static final String POSITIONY = "wheely";
}

/*
 * Supplies fixed string values that other classes refer to by constant name instead of repeating
 * the literal. They fall into groups: device identity and push-token entries, inspection switches,
 * server login data, default tire pressures for each vehicle layout, and synchronization, update,
 * recent-list and last-user entries. The class has only static final String fields and no methods
 * or instance state, so nothing has to be set up or called in any order. Each field is initialised
 * with a literal, so the compiler copies its value into every class that references it, and
 * changing a value reaches a caller only after that caller is recompiled.
 */
package pl.com.weltano.constans;

/**
 * Callers only ever receive the string values, so the values, not the identifiers, are what must
 * stay stable. Renaming an identifier leaves its value, and anything matched against it,
 * unchanged. No two constants here share a value.
 */
public class PreferencesConstants {

    /**
     * The identifier and its string value are worded differently; the value is what callers
     * actually get.
     */
    public static final String SHARED_PHONE_UUID = "device_imed";
    /**
     * This value and the next differ only by the trailing "_to_send", so the two are separate
     * entries despite the shared stem.
     */
    public static final String SHARED_DEVICE_FIREBASE_TOKEN = "device_firebase_token";
    public static final String SHARED_DEVICE_FIREBASE_TOKEN_TO_SEND = "device_firebase_token_to_send";

    /**
     * The inspection entries carry a "settings_" prefix and a "_key" suffix. The two above this
     * group use neither.
     */
    public static final String SHARED_PARAMS_INSPECTION_AUTO_CONNECT_KEY = "settings_new_inspection_auto_connect_with_probe_key";
    public static final String SHARED_PARAMS_INSPECTION_AUTO_SEND_KEY = "settings_new_inspection_auto_send_key";

    /**
     * These two keep the "settings_inspection_" stem; the pair before uses
     * "settings_new_inspection_".
     */
    public static final String SHARED_PARAMS_INSPECTION_AUTO_BLOCK_KEY = "settings_inspection_screen_auto_block_key";
    public static final String SHARED_PARAMS_INSPECTION_IS_KEYBOARD_VISIBLE_KEY = "settings_inspection_is_keyboard_visible_key";



    /**
     * The server and token entries use plain names ending in "_key" with no "settings_" prefix.
     * Any prefix-based grouping of settings would leave them out.
     */
    public static final String SHARED_PARAMS_SERVER_ADDRESS_KEY = "server_address_key";
    public static final String SHARED_PARAMS_ACCESS_TOKEN_KEY = "access_token_key";
    public static final String SHARED_PARAMS_REFRESH_TOKEN_KEY = "refresh_token_key";
    /**
     * The value names only an expiry time; nothing here fixes the unit or format stored under it.
     */
    public static final String SHARED_PARAMS_EXPIRE_TOKEN_TIME_KEY = "expire_token_time_key";


    /**
     * Each default-pressure value is "settings_default_pressure_", then a layout code, then a
     * position, then "_key". For example, TRAILER_4x4_REAR_AXIS becomes
     * "settings_default_pressure_trailer_4x4_rear_axis_key". Declaration order does not matter,
     * which is why rear can be listed before front here.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_CAR_REAR_AXIS_KEY = "settings_default_pressure_car_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_CAR_FRONT_AXIS_KEY = "settings_default_pressure_car_front_axis_key";
    /**
     * For every spare-tire constant the value ends in "_spare_key", not "_spare_tire_key". Text
     * built from the identifier would not match the value.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_CAR_SPARE_TIRE_KEY = "settings_default_pressure_car_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_2_FRONT_AXIS_KEY = "settings_default_pressure_trailer_2_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_2_SPARE_TIRE_KEY = "settings_default_pressure_trailer_2_spare_key";
    /**
     * The trailer layouts differ in how many positions they have. The 2 and 4 layouts have front
     * and spare only, 2x2 and 4x4 add rear, and 2x2x2 and 4x4x4 add both middle and rear.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_2x2_FRONT_AXIS_KEY = "settings_default_pressure_trailer_2x2_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_2x2_REAR_AXIS_KEY = "settings_default_pressure_trailer_2x2_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_2x2_SPARE_TIRE_KEY = "settings_default_pressure_trailer_2x2_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_2x2x2_FRONT_AXIS_KEY = "settings_default_pressure_trailer_2x2x2_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_2x2x2_MIDDLE_AXIS_KEY = "settings_default_pressure_trailer_2x2x2_middle_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_2x2x2_REAR_AXIS_KEY = "settings_default_pressure_trailer_2x2x2_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_2x2x2_SPARE_TIRE_KEY = "settings_default_pressure_trailer_2x2x2_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_4_FRONT_AXIS_KEY = "settings_default_pressure_trailer_4_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_4_SPARE_TIRE_KEY = "settings_default_pressure_trailer_4_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_4x4_FRONT_AXIS_KEY = "settings_default_pressure_trailer_4x4_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_4x4_REAR_AXIS_KEY = "settings_default_pressure_trailer_4x4_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_4x4_SPARE_TIRE_KEY = "settings_default_pressure_trailer_4x4_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_4x4x4_FRONT_AXIS_KEY = "settings_default_pressure_trailer_4x4x4_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_4x4x4_MIDDLE_AXIS_KEY = "settings_default_pressure_trailer_4x4x4_middle_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_4x4x4_REAR_AXIS_KEY = "settings_default_pressure_trailer_4x4x4_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRAILER_4x4x4_SPARE_TIRE_KEY = "settings_default_pressure_trailer_4x4x4_spare_key";
    /**
     * Combination values insert "combination_" followed by two layout codes joined by an
     * underscore, then "trailer" or "truck", before the position. For example,
     * COMBINATION_2x4_4x4_TRAILER_REAR_AXIS becomes
     * "settings_default_pressure_combination_2x4_4x4_trailer_rear_axis_key".
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_2x2x2_TRAILER_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4_2x2x2_trailer_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_2x2x2_TRAILER_MIDDLE_AXIS_KEY = "settings_default_pressure_combination_2x4_2x2x2_trailer_middle_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_2x2x2_TRAILER_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4_2x2x2_trailer_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_2x2x2_TRAILER_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4_2x2x2_trailer_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4_TRAILER_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4_4_trailer_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4_TRAILER_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4_4_trailer_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4_TRAILER_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4_4x4_trailer_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4_TRAILER_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4_4x4_trailer_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4_TRAILER_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4_4x4_trailer_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4x4_TRAILER_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4_4x4x4_trailer_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4x4_TRAILER_MIDDLE_AXIS_KEY = "settings_default_pressure_combination_2x4_4x4x4_trailer_middle_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4x4_TRAILER_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4_4x4x4_trailer_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4x4_TRAILER_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4_4x4x4_trailer_spare_key";

    /**
     * The trailer side of the 2x4x2_4 combination has only front and spare entries. The truck side
     * of the same combination, declared further down, also has middle and rear.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4_TRAILER_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4x2_4_trailer_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4_TRAILER_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4x2_4_trailer_spare_key";

    /**
     * The truck side of each 2x4_ combination has front, rear and spare entries, with no middle
     * entry. The trailer side of 2x4_4 lacks a rear entry that its truck side has.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_2x2x2_TRUCK_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4_2x2x2_truck_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_2x2x2_TRUCK_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4_2x2x2_truck_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_2x2x2_TRUCK_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4_2x2x2_truck_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4_TRUCK_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4_4_truck_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4_TRUCK_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4_4_truck_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4_TRUCK_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4_4_truck_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4_TRUCK_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4_4x4_truck_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4_TRUCK_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4_4x4_truck_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4_TRUCK_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4_4x4_truck_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4x4_TRUCK_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4_4x4x4_truck_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4x4_TRUCK_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4_4x4x4_truck_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4_4x4x4_TRUCK_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4_4x4x4_truck_spare_key";


    /**
     * Only the 2x4x2_ combinations give the truck side a middle axis. A caller choosing positions
     * per combination must not assume the same set for every one.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4_TRUCK_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4x2_4_truck_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4_TRUCK_MIDDLE_AXIS_KEY = "settings_default_pressure_combination_2x4x2_4_truck_middle_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4_TRUCK_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4x2_4_truck_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4_TRUCK_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4x2_4_truck_spare_key";

    /**
     * In the 2x4x2_4x4 combination, the trailer side has three positions and the truck side has
     * four. Both share the combination stem and differ only in the "trailer" or "truck" word.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4x4_TRAILER_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4x2_4x4_trailer_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4x4_TRAILER_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4x2_4x4_trailer_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4x4_TRAILER_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4x2_4x4_trailer_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4x4_TRUCK_FRONT_AXIS_KEY = "settings_default_pressure_combination_2x4x2_4x4_truck_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4x4_TRUCK_MIDDLE_AXIS_KEY = "settings_default_pressure_combination_2x4x2_4x4_truck_middle_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4x4_TRUCK_REAR_AXIS_KEY = "settings_default_pressure_combination_2x4x2_4x4_truck_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_COMBINATION_2x4x2_4x4_TRUCK_SPARE_TIRE_KEY = "settings_default_pressure_combination_2x4x2_4x4_truck_spare_key";


    /**
     * Standalone truck values have no "combination_" part and use a single layout code after
     * "truck_". The 2x4 layout has front, rear and spare; 2x4x2 and 2x4x4 add a middle axis.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4_FRONT_AXIS_KEY = "settings_default_pressure_truck_2x4_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4_REAR_AXIS_KEY = "settings_default_pressure_truck_2x4_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4_SPARE_TIRE_KEY = "settings_default_pressure_truck_2x4_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x2_FRONT_AXIS_KEY = "settings_default_pressure_truck_2x4x2_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x2_MIDDLE_AXIS_KEY = "settings_default_pressure_truck_2x4x2_middle_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x2_REAR_AXIS_KEY = "settings_default_pressure_truck_2x4x2_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x2_SPARE_TIRE_KEY = "settings_default_pressure_truck_2x4x2_spare_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x4_FRONT_AXIS_KEY = "settings_default_pressure_truck_2x4x4_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x4_MIDDLE_AXIS_KEY = "settings_default_pressure_truck_2x4x4_middle_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x4_REAR_AXIS_KEY = "settings_default_pressure_truck_2x4x4_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x4_SPARE_TIRE_KEY = "settings_default_pressure_truck_2x4x4_spare_key";
    /**
     * The 2x4x4x4 layout uses "second" and "third" in place of "middle". It is declared in the
     * order front, second, rear, third, and that order has no effect on the values.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x4x4_FRONT_AXIS_KEY = "settings_default_pressure_truck_2x4x4x4_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x4x4_SECOND_AXIS_KEY = "settings_default_pressure_truck_2x4x4x4_second_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x4x4_REAR_AXIS_KEY = "settings_default_pressure_truck_2x4x4x4_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x4x4_THIRD_AXIS_KEY = "settings_default_pressure_truck_2x4x4x4_third_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x4x4x4_SPARE_TIRE_KEY = "settings_default_pressure_truck_2x4x4x4_spare_key";
    /**
     * The 2x2x4x4 layout repeats the same five position words as 2x4x4x4. Only the layout code in
     * the value tells the two apart.
     */
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x2x4x4_FRONT_AXIS_KEY = "settings_default_pressure_truck_2x2x4x4_front_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x2x4x4_SECOND_AXIS_KEY = "settings_default_pressure_truck_2x2x4x4_second_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x2x4x4_REAR_AXIS_KEY = "settings_default_pressure_truck_2x2x4x4_rear_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x2x4x4_THIRD_AXIS_KEY = "settings_default_pressure_truck_2x2x4x4_third_axis_key";
    public static final String SHARED_PARAMS_DEFAULT_PRESSURE_TRUCK_2x2x4x4_SPARE_TIRE_KEY = "settings_default_pressure_truck_2x2x4x4_spare_key";

    /**
     * Unlike the entries that follow, this value keeps the "settings_" prefix and "_key" suffix.
     */
    public static final String SHARED_PARAMS_LAST_SYNCHRONIZATION = "settings_last_synchronization_key";

    /**
     * The value is a bare name with neither prefix nor suffix. Any code that filters entries by
     * the "settings_" or "_key" pattern would skip it.
     */
    public static final String SHARED_PARAMS_LAST_SELECTED_DEVICE = "last_selected_device";

    /**
     * These two values share the "new_application_version" stem, and the second extends it with
     * "_filename". The stem alone is therefore not a unique match for either.
     */
    public static final String SHARED_PARAMS_NEW_VERSION = "new_application_version";
    public static final String SHARED_PARAMS_NEW_VERSION_FILENAME = "new_application_version_filename";

    /**
     * The two queue names share the "recent_" prefix and "_queue" suffix. Nothing in this class
     * fixes how a queue's contents are encoded.
     */
    public static final String SHARED_PARAMS_RECENT_TIRES_QUEUE = "recent_tires_queue";
    public static final String SHARED_PARAMS_RECENT_REG_NUMBERS_QUEUE = "recent_reg_numbers_queue";

    /**
     * This value and the next share the "last_logged_user_" stem and differ only in their final
     * words.
     */
    public static final String SHARED_PARAMS_LAST_LOGGED_USER_LOGIN = "last_logged_user_login";
    public static final String SHARED_PARAMS_LAST_LOGGED_USER_DISPLAY_NAME= "last_logged_user_display_name";
}

/*
 * Wraps the app's default SharedPreferences store in typed getters and setters for device
 * identity, push-token state, login session data, server address parts, inspection switches and
 * per-axle default tyre pressures. Every writer goes through one of three private helpers, or the
 * same editor calls, that open a fresh editor and call apply, so a stored value is visible to the
 * next read at once while the disk write finishes in the background. Readers supply a fallback
 * when a key is absent: "?" for most strings, -1 for timestamps, and numeric text for pressures
 * that is parsed to Double on every call. Server host and port are not stored separately but cut
 * out of the single stored address string on demand. Serializable objects can also be kept, as
 * Base64 text of their Java serialization.
 */
package pl.com.weltano.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.UUID;

public class SharedPreferencesHelper {
    /**
     * Fallback for absent string keys and also the value the clear helpers write back, so a
     * cleared token or credential reads exactly like one never stored.
     */
    public static final String DEFAULT_VALUE = "?";
    /**
     * Same value as the -1 literal the timestamp getters and clearExpireTokenTime use to mean "not
     * set".
     */
    public static final long DEFAULT_LONG_VALUE = -1L;
    /**
     * Pressure defaults are kept as text because the pressure keys hold strings that the getters
     * parse; this 2.0 fallback serves the car axles and car spare.
     */
    private static final String DEFAULT_CAR_PRESSURE_VALUE = "2.0";
    /**
     * Trailer and truck fallbacks both parse to 9.0 but are separate constants, so either can
     * change without affecting the other group's getters.
     */
    private static final String DEFAULT_PRESSURE_TRAILER = "9.0";
    private static final String DEFAULT_PRESSURE_TRUCK = "9.0";
    public Context context;

    /**
     * Comes from PreferenceManager's default file, so every instance built from any Context of the
     * same app reads and writes the same key space and sees the others' writes.
     */
    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    /**
     * Creates a random UUID the first time it is asked for and keeps it under the key, so later
     * calls return the same text. The second getString sees the new value straight away because
     * apply updates the in-memory map before returning; returning the first read instead would
     * give null on the first call.
     */
    public String getPhoneUuid() {
        String uuid = sharedPreferences.getString("device_imed", null);
        if (uuid == null) {
            storeValue("device_imed", UUID.randomUUID().toString());
        }
        return sharedPreferences.getString("device_imed", null);
    }

    /**
     * Returns null when no token has been stored, unlike most string getters here, which fall back
     * to "?".
     */
    public String getDeviceFirebaseToken() {
        return sharedPreferences.getString("device_firebase_token", null);
    }

    /**
     * True from storeDeviceFirebaseToken until storeDeviceFirebaseTokenToSend(false) lowers it;
     * false when nothing has been stored.
     */
    public boolean getDeviceFirebaseTokenToSend() {
        return sharedPreferences.getBoolean("device_firebase_token_to_send", false);
    }

    /**
     * Saving a token also raises the to-send flag, in a second independent edit, so every newly
     * stored token is marked pending until the flag is set back to false.
     */
    public void storeDeviceFirebaseToken(String token) {
        storeValue("device_firebase_token", token);
        storeBooleanValue("device_firebase_token_to_send", true);
    }

    public void storeDeviceFirebaseTokenToSend(boolean shouldBeSend) {
        storeBooleanValue("device_firebase_token_to_send", shouldBeSend);
    }

    /**
     * Returns null when no device has been chosen yet, rather than "?".
     */
    public String getLastSelectedDevice() {
        return sharedPreferences.getString("last_selected_device", null);
    }

    public void storeLastSelectedDevice(String macAddress) {
        storeValue("last_selected_device", macAddress);
    }

    /**
     * "?" means no new version has been recorded under this key.
     */
    public String getNewApplicationVersion() {
        return sharedPreferences.getString("new_application_version", DEFAULT_VALUE);
    }

    public void storeNewApplicationVersion(String version) {
        storeValue("new_application_version", version);
    }

    public String getNewApplicationVersionFilename() {
        return sharedPreferences.getString("new_application_version_filename", DEFAULT_VALUE);
    }

    public void storeNewApplicationVersionFilename(String version) {
        storeValue("new_application_version_filename", version);
    }

    /**
     * Epoch millis written by storeLastSynchronizationTime, or -1 when nothing has been stored.
     */
    public long getLastSynchronization() {
        return sharedPreferences.getLong("settings_last_synchronization_key", -1);
    }

    public void storeLastSynchronizationTime(long timeInMillis) {
        storeLongValue("settings_last_synchronization_key", timeInMillis);
    }

    /**
     * Empty string both when never set and after clearLastLoggedUser, which writes "" rather than
     * removing the key.
     */
    public String getLastLoggedUserDisplayName() {
        return sharedPreferences.getString("last_logged_user_display_name", "");
    }

    public String getLastLoggedUserLogin() {
        return sharedPreferences.getString("last_logged_user_login", "");
    }

    /**
     * Writes the two fields in two independent edits, so a reader between them could see the new
     * display name together with the old login.
     */
    public void storeLastLoggedUserDetails(String userDisplayName, String login) {
        storeValue("last_logged_user_display_name", userDisplayName);
        storeValue("last_logged_user_login", login);
    }

    /**
     * clearAllLoggedUserData does not touch these two keys; they are reset only here.
     */
    public void clearLastLoggedUser() {
        storeValue("last_logged_user_display_name", "");
        storeValue("last_logged_user_login", "");
    }

    /**
     * Returns "?" when absent or after clearAllLoggedUserData, and a caller cannot tell the two
     * cases apart.
     */
    public String getAccessToken() {
        return sharedPreferences.getString("access_token_key", DEFAULT_VALUE);
    }

    public String getRefreshToken() {
        return sharedPreferences.getString("refresh_token_key", DEFAULT_VALUE);
    }

    /**
     * Holds the absolute epoch-millisecond deadline computed by storeExpireTokenTime, not the
     * lifetime in seconds; -1 when absent or cleared.
     */
    public long getExpireTokenTime() {
        return sharedPreferences.getLong("expire_token_time_key", -1);
    }

    /**
     * Reads the login saved by storeUserCredentials; "?" both when none is stored and after
     * clearAllLoggedUserData.
     */
    public String getServerUserLogin() {
        return sharedPreferences.getString("user_login", DEFAULT_VALUE);
    }

    public String getServerUserPassword() {
        return sharedPreferences.getString("user_password", DEFAULT_VALUE);
    }

    /**
     * Device name, MAC address and UUID fall back to "?", are written one key at a time by their
     * store methods, and are not reset by clearAllLoggedUserData.
     */
    public String getDeviceName() {
        return sharedPreferences.getString("device_name", DEFAULT_VALUE);
    }

    public String getDeviceMacAddress() {
        return sharedPreferences.getString("mac_address", DEFAULT_VALUE);
    }

    /**
     * The "device_uuid" key is separate from the key getPhoneUuid fills, so the two identifiers
     * are stored and changed independently.
     */
    public String getDeviceUuid() {
        return sharedPreferences.getString("device_uuid", DEFAULT_VALUE);
    }

    public boolean isInspectionAutoSend() {
        return sharedPreferences.getBoolean("settings_new_inspection_auto_send_key", false);
    }

    /**
     * Defaults to true, the only inspection switch here that is on when the user has never set it.
     */
    public boolean isInspectionAutoConnectWithProbe() {
        return sharedPreferences.getBoolean("settings_new_inspection_auto_connect_with_probe_key", true);
    }

    public boolean isInspectionScreenAutoLock() {
        return sharedPreferences.getBoolean("settings_inspection_screen_auto_block_key", false);
    }

    public boolean isShowKeyboardInSession() {
        return sharedPreferences.getBoolean("settings_inspection_is_keyboard_visible_key", false);
    }

    /**
     * Writes the same key isShowKeyboardInSession reads, so the choice persists into later
     * sessions.
     */
    public void setKeyboardVisibilityInSession(boolean newValue) {
        storeBooleanValue("settings_inspection_is_keyboard_visible_key", newValue);
    }

    /**
     * The whole address is one string; getServerIpWithPort, getServerPort and
     * getServerHostnameOrIp derive their parts from it by splitting on "/".
     */
    public String getServerAddress() {
        return sharedPreferences.getString("server_address_key", DEFAULT_VALUE);
    }

    public void setServerAddress(String serverAddress) {
        storeValue("server_address_key", serverAddress);
    }

    public String getServerIpWithPort() {
        StringBuilder stringBuilder = new StringBuilder();
        String hostname = getServerAddress();
        String[] split = hostname.split("/");
        if (split.length >= 3) {
            stringBuilder.append(split[0]).append("//").append(split[2]);
        }

        return stringBuilder.toString();
    }

    public int getServerPort() {
        String hostname = getServerAddress();
        String[] split = hostname.split("/");
        if (split.length >= 3) {
            int portIndex = split[2].indexOf(":");
            if (portIndex != -1) {
                return Integer.valueOf(split[2].substring(portIndex + 1));
            }
        }
        return 0;
    }

    public String getServerHostnameOrIp() {
        String hostname = getServerAddress();
        String[] split = hostname.split("/");
        if (split.length >= 3) {
            int portIndex = split[2].indexOf(":");
            if (portIndex == -1) {
                return split[2];
            } else {
                return split[2].substring(0, portIndex);
            }
        }
        return "";
    }

    /**
     * Stores login and then password as two separate edits; clearUserCredentials reuses this with
     * "?" for both.
     */
    public void storeUserCredentials(String login, String password) {
        storeUserLogin(login);
        storeUserPassword(password);
    }

    private void storeUserLogin(String login) {
        storeValue("user_login", login);
    }

    private void storeUserPassword(String password) {
        storeValue("user_password", password);
    }

    public void storeAccessToken(String accessToken) {
        storeValue("access_token_key", accessToken);
    }

    public void storeRefreshToken(String refreshToken) {
        storeValue("refresh_token_key", refreshToken);
    }

    /**
     * Turns a lifetime relative to now into an absolute deadline: with 3600 seconds and the clock
     * at T ms the stored value is T + 3,600,000. The cast to int keeps only the low 32 bits, so a
     * lifetime above Integer.MAX_VALUE seconds becomes a different offset.
     */
    public void storeExpireTokenTime(long expireTokenTimeInSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, (int) expireTokenTimeInSeconds);
        storeLongValue("expire_token_time_key", calendar.getTimeInMillis());
    }

    public void storeDeviceMacAddress(String macAddress) {
        storeValue("mac_address", macAddress);
    }

    public void storeDeviceName(String name) {
        storeValue("device_name", name);
    }

    public void storeDeviceUuid(String uuid) {
        storeValue("device_uuid", uuid);
    }

    /**
     * Resets access token, refresh token and both credentials to "?" and the expiry to -1, each in
     * its own edit; the last-logged-user keys and the device keys keep their values.
     */
    public void clearAllLoggedUserData() {
        clearAccessToken();
        clearRefreshToken();
        clearUserCredentials();
        clearExpireTokenTime();
    }

    /**
     * The clear helpers overwrite with the fallback value instead of removing the key, so a later
     * read returns the same value either way.
     */
    private void clearAccessToken() {
        storeValue("access_token_key", DEFAULT_VALUE);
    }

    private void clearRefreshToken() {
        storeValue("refresh_token_key", DEFAULT_VALUE);
    }

    /**
     * Writes -1, the same value getExpireTokenTime returns for an absent key.
     */
    private void clearExpireTokenTime() {
        storeLongValue("expire_token_time_key", -1);
    }

    /**
     * Each pressure getter reads the string under its own key, falls back to the car, truck or
     * trailer constant, and parses with Double.parseDouble on every call. Stored text that is not
     * a number makes parseDouble throw NumberFormatException; no method in this class writes these
     * keys, so any non-default value is set outside it.
     */
    public Double getCarFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_car_front_axis_key", DEFAULT_CAR_PRESSURE_VALUE));
    }

    public Double getCarRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_car_rear_axis_key", DEFAULT_CAR_PRESSURE_VALUE));
    }

    public Double getCarSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_car_spare_key", DEFAULT_CAR_PRESSURE_VALUE));
    }

    /**
     * Truck layout keys fall back to 9.0 through DEFAULT_PRESSURE_TRUCK.
     */
    public Double getVehicle2x4FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4RearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x4FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x4_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x4MiddleAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x4_middle_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x4RearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x4_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x2SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x2_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x4SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x4_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x2x4x4FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x2x4x4_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x2x4x4SecondAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x2x4x4_second_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x2x4x4ThirdAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x2x4x4_third_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x2x4x4RearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x2x4x4_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x2x4x4SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x2x4x4_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x4x4FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x4x4_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x4x4SecondAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x4x4_second_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x4x4ThirdAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x4x4_third_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x4x4RearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x4x4_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x4x4SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x4x4_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    /**
     * Trailer layout keys fall back through DEFAULT_PRESSURE_TRAILER, also 9.0.
     */
    public Double getVehicle2FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_2_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle2SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_2_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle2x2x2FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_2x2x2_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle2x2x2MiddleAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_2x2x2_middle_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle2x2x2RearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_2x2x2_rear_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    /**
     * These 2x4x2 keys carry the truck prefix, so their fallback is the truck constant although
     * they sit among the trailer getters.
     */
    public Double getVehicle2x4x2FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x2_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x2MiddleAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x2_middle_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x4x2RearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_truck_2x4x2_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getVehicle2x2x2SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_2x2x2_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle2x2FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_2x2_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle2x2RearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_2x2_rear_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle2x2SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_2x2_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle4FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_4_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle4SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_4_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle4x4FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_4x4_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle4x4RearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_4x4_rear_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle4x4SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_4x4_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle4x4x4FrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_4x4x4_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle4x4x4MiddleAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_4x4x4_middle_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle4x4x4RearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_4x4x4_rear_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getVehicle4x4x4SpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_trailer_4x4x4_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    /**
     * Combination keys name both the layout pair and the part; in this 2x4_4 group truck keys fall
     * back to the truck constant and trailer keys to the trailer constant, so changing one
     * constant changes only that side.
     */
    public Double getCombination2x4_4TruckFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4_truck_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_4TruckRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4_truck_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_4TrailerFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4_trailer_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_4TruckSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4_truck_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_4TrailerSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4_trailer_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_4x4TruckFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4_truck_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_4x4TruckRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4_truck_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_4x4TrailerFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4_trailer_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_4x4TrailerRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4_trailer_rear_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_4x4TruckSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4_truck_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_4x4TrailerSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4_trailer_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_4x4x4TruckFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4x4_truck_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_4x4x4TruckRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4x4_truck_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_4x4x4TrailerFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4x4_trailer_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_4x4x4TrailerMiddleAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4x4_trailer_middle_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_4x4x4TrailerRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4x4_trailer_rear_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_4x4x4TruckSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4x4_truck_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_4x4x4TrailerSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_4x4x4_trailer_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_2x2x2TruckFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_2x2x2_truck_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_2x2x2TruckRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_2x2x2_truck_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_2x2x2TrailerFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_2x2x2_trailer_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_2x2x2TrailerMiddleAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_2x2x2_trailer_middle_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_2x2x2TrailerRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_2x2x2_trailer_rear_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4_2x2x2TruckSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_2x2x2_truck_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4_2x2x2TrailerSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4_2x2x2_trailer_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4x2_4TruckFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4_truck_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4x2_4TruckMiddleAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4_truck_middle_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4x2_4TruckRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4_truck_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4x2_4TrailerFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4_trailer_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4x2_4TruckSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4_truck_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4x2_4TrailerSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4_trailer_spare_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4x2_4x4TruckFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4x4_truck_front_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4x2_4x4TruckMiddleAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4x4_truck_middle_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4x2_4x4TruckRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4x4_truck_rear_axis_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4x2_4x4TrailerFrontAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4x4_trailer_front_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4x2_4x4TrailerRearAxisDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4x4_trailer_rear_axis_key", DEFAULT_PRESSURE_TRAILER));
    }

    public Double getCombination2x4x2_4x4TruckSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4x4_truck_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    public Double getCombination2x4x2_4x4TrailerSpareTireDefaultPressure() {
        return Double.parseDouble(sharedPreferences.getString("settings_default_pressure_combination_2x4x2_4x4_trailer_spare_key", DEFAULT_PRESSURE_TRUCK));
    }

    /**
     * Writes "?" to both credential keys through storeUserCredentials, matching what
     * getServerUserLogin and getServerUserPassword return for absent keys.
     */
    private void clearUserCredentials() {
        storeUserCredentials(DEFAULT_VALUE, DEFAULT_VALUE);
    }

    /**
     * Each helper opens its own editor and applies at once, so a caller writing several keys
     * produces several independent edits rather than one batch. apply returns without waiting for
     * the disk but makes the value visible to reads right away.
     */
    private void storeValue(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void storeLongValue(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void storeBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Serializes the object with Java object streams, Base64-encodes the bytes and stores the text
     * under the given key. Closing the ObjectOutputStream before toByteArray flushes its buffered
     * data; reading the bytes earlier could miss the tail. An IOException from writeObject, for
     * example on a non-serializable field, propagates before anything is stored.
     */
    public void storeSerializable(String key, Serializable serializableObject) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(serializableObject);
        objectOutputStream.close();
        // Base64.DEFAULT inserts line breaks, which Base64.decode with the same flag in
        // getSerializable accepts.
        String objectAsString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, objectAsString);
        editor.apply();
    }

    /**
     * Reverses storeSerializable: a missing key or an empty string yields null, otherwise the text
     * is Base64-decoded and read back with an ObjectInputStream and the caller casts the result.
     * Malformed Base64 makes decode throw IllegalArgumentException, a class absent from the
     * classpath raises ClassNotFoundException, and a key holding another preference type makes
     * getString throw ClassCastException.
     */
    public Serializable getSerializable(String key) throws IOException, ClassNotFoundException {
        Serializable resultSerializableObject = null;

        String objectAsString = sharedPreferences.getString(key, "");
        if (!objectAsString.isEmpty()) {
            byte[] objectAsByte = Base64.decode(objectAsString, Base64.DEFAULT);
            ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(objectAsByte));
            resultSerializableObject = (Serializable) objectInputStream.readObject();
            objectInputStream.close();
        }

        return resultSerializableObject;
    }

    /**
     * Fixed at 10 rather than read from the store, so no preference key changes it.
     */
    public int getRecentInspectionsNumber() {
        return 10;
    }

    /**
     * 1000 * 60 * 60 = 3,600,000 ms, one hour; computed in int arithmetic, which fits, then
     * widened to long.
     */
    public long getSynchronizationIntervalInMillis() {
        return 1000 * 60 * 60;
    }
}

/*
 * Downloads reference data from the server in the background and replaces the matching local
 * database tables, reporting start, progress and end to a SynchronizationListener. doInBackground
 * runs the requested steps in a fixed order: user details, fleets, observations, vehicles, then
 * tire dictionary. It publishes a fixed percentage after each slot whether or not that step ran.
 * Every step refreshes the token first and fetches before clearing local rows; on any exception it
 * reports to Crashlytics and sets its own entry in dictionariesLoadStatus to true. The listener
 * receives that map when the task ends.
 */
package pl.com.weltano.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.InspectionQualificator;
import com.weltano.dto.FleetDto;
import com.weltano.dto.ObservationDictionaryDto;
import com.weltano.dto.ProfileCompanyDto;
import com.weltano.dto.UserDto;
import com.weltano.dto.dictionary.tire.TireBrandDictionaryDto;
import com.weltano.dto.vehicleheader.VehicleHeaderDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.com.weltano.dao.Fleet;
import pl.com.weltano.dao.FleetPolicy;
import pl.com.weltano.dao.ObservationDict;
import pl.com.weltano.dao.User;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.mapper.FleetPolicyMapper;
import pl.com.weltano.enumerations.DictionaryType;
import pl.com.weltano.listeners.SynchronizationListener;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.services.rest.FleetService;
import pl.com.weltano.services.rest.ObservationDictionaryService;
import pl.com.weltano.services.rest.ProfileCompanyService;
import pl.com.weltano.services.rest.TireDictionaryService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.services.rest.UserService;
import pl.com.weltano.services.rest.VehicleService;

public class SynchronizationTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * One entry per requested type, created as false; a step sets its entry to true only when it
     * caught an exception, so true marks a failed step and types that were not requested have no
     * entry.
     */
    private Map<DictionaryType, Boolean> dictionariesLoadStatus;
    /**
     * Held by reference, not copied; doInBackground checks membership at run time, but the status
     * map is built from it once in the constructor, so later changes show in the steps and not in
     * the map.
     */
    private Set<DictionaryType> dictionariesToLoad;

    private FleetService fleetService;
    private TokenService tokenService;
    private VehicleService vehicleService;
    private TireDictionaryService tireDictionaryService;
    private ObservationDictionaryService observationDictionaryService;
    private ProfileCompanyService profileCompanyService;
    private UserService userService;

    private SynchronizationListener listener;
    private DatabaseHelper databaseHelper;
    private SharedPreferencesHelper sharedPreferencesHelper;

    public SynchronizationTask(Context context, SynchronizationListener listener) {
        // Double-brace initialisation: an anonymous HashSet subclass filled with all five types,
        // so this constructor synchronizes everything.
        this(new HashSet<DictionaryType>() {{
            add(DictionaryType.FLEET);
            add(DictionaryType.OBSERVATION);
            add(DictionaryType.VEHICLES);
            add(DictionaryType.TIRE_DICTIONARY);
            add(DictionaryType.USER_DETAILS);
        }}, context, listener);
    }


    public SynchronizationTask(Set<DictionaryType> dictionariesToLoad, Context context, SynchronizationListener listener) {
        this.listener = listener;

        fleetService = new FleetService(context);
        tokenService = new TokenService(context);
        vehicleService = new VehicleService(context);
        tireDictionaryService = new TireDictionaryService(context);
        observationDictionaryService = new ObservationDictionaryService(context);
        profileCompanyService = new ProfileCompanyService(context);
        userService = new UserService(context);

        databaseHelper = new DatabaseHelper(context);
        sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.dictionariesToLoad = dictionariesToLoad;

        // Must run after dictionariesToLoad is assigned because it iterates that set; a null set
        // throws here.
        initializeDictionaryLoadStatus();
    }

    private void initializeDictionaryLoadStatus() {
        dictionariesLoadStatus = new HashMap<>();

        for (DictionaryType dictionaryType : dictionariesToLoad) {
            dictionariesLoadStatus.put(dictionaryType, false);
        }
    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    @Override
    protected void onPreExecute() {
        listener.onSynchronizationStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        if (dictionariesToLoad.contains(DictionaryType.USER_DETAILS)) {
            synchronizeUserDetails();
        }

        // Progress values are fixed milestones (5, 25, 55, 85, 100) published even when the
        // preceding step was skipped or failed, so the bar always reaches 100.
        publishProgress(5);

        if (dictionariesToLoad.contains(DictionaryType.FLEET)) {
            synchronizeFleets();
        }

        publishProgress(25);

        if (dictionariesToLoad.contains(DictionaryType.OBSERVATION)) {
            synchronizeObservations();
        }

        publishProgress(55);

        if (dictionariesToLoad.contains(DictionaryType.VEHICLES)) {
            synchronizeVehicles();
        }

        publishProgress(85);

        if (dictionariesToLoad.contains(DictionaryType.TIRE_DICTIONARY)) {
            synchronizeTireDictionary();
        }

        publishProgress(100);

        // Always true whatever the steps did; per-type outcome travels only in
        // dictionariesLoadStatus.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // Hands over the live status map; the Boolean result is not used.
        listener.onSynchronizationFinished(dictionariesLoadStatus);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first value is forwarded; every publishProgress call in this task passes
        // exactly one.
        listener.onSynchronizationProgress(values[0]);
    }

    private void synchronizeFleets() {
        try {
            // Each step refreshes the token itself, so a failure here aborts only this step and
            // marks it failed.
            tokenService.logInOrRefreshTokenIfNecessary();

            // Fetched before removeAllFleets, so a failed download leaves the stored fleets in
            // place; an exception after the removal leaves only the fleets saved up to that point.
            FleetDto[] fleets = fleetService.getAllFleets();
            databaseHelper.removeAllFleets();

            for (FleetDto fleetDto : fleets) {

                // Fleets without a policy are not saved; for the others the policy row is stored
                // first so the id it returns can be linked from the fleet.
                if (fleetDto.getFleetPolicy() != null) {

                    FleetPolicy fleetPolicy = new FleetPolicyMapper().mapRestFleetPolicy(fleetDto.getFleetPolicy());

                    long policyId = databaseHelper.saveFleetPolicy(fleetPolicy);

                    // The server id fills both of the first two constructor arguments.
                    databaseHelper.saveFleet(new Fleet(
                            fleetDto.getId(),
                            fleetDto.getId(),
                            fleetDto.getName(),
                            null,
                            policyId
                    ));
                }
            }

            ProfileCompanyDto profileCompany = profileCompanyService.getProfileCompany();

            // A null profile keeps the current company policy; otherwise it is cleared and
            // replaced, using InspectionQualificator.defaultPolicy() when the profile carries
            // none.
            if (profileCompany != null) {
                databaseHelper.clearCompanyPolicy();

                if (profileCompany.getFleetPolicy() != null) {
                    databaseHelper.saveCompanyPolicy(new FleetPolicyMapper().mapRestFleetPolicy(profileCompany.getFleetPolicy()));
                } else {
                    databaseHelper.saveCompanyPolicy(new FleetPolicyMapper().mapPolicyToFleetPolicy(InspectionQualificator.defaultPolicy()));
                }
            }
        } catch (Exception e) {
            // Each step's handler reports the exception, sets the Crashlytics user id to the
            // server login and marks only its own type, so the later steps still run.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            dictionariesLoadStatus.put(DictionaryType.FLEET, true);
        }
    }

    private void synchronizeObservations() {
        try {
            tokenService.logInOrRefreshTokenIfNecessary();

            ObservationDictionaryDto[] observationDictionaryDtos = observationDictionaryService.getAllObservations();
            // Cleared even when the server returns nothing, so an empty response empties the
            // table; the store call is skipped for an empty list.
            databaseHelper.clearObservationDicts();

            List<ObservationDict> observationDictList = new ArrayList<>();

            for (ObservationDictionaryDto dictionaryDto : observationDictionaryDtos) {
                observationDictList.add(new ObservationDict(dictionaryDto.getId(), dictionaryDto.getName()));
            }

            if (observationDictList.size() > 0) {
                databaseHelper.storeObservationDicts(observationDictList);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            dictionariesLoadStatus.put(DictionaryType.OBSERVATION, true);
        }
    }

    private void synchronizeUserDetails() {
        try {
            tokenService.logInOrRefreshTokenIfNecessary();
            UserDto userDto = userService.getUserDetailsByLogin(sharedPreferencesHelper.getServerUserLogin());
            // The user must already exist locally under the login the server returns; only the GPS
            // integration flag is synchronized, and updateUser runs only when the flag differs.
            User user = userDto != null ? databaseHelper.getUserByLogin(userDto.getLogin()) : null;

            if (user != null && userDto != null && user.getGpsIntegration() != userDto.isGpsIntegration()) {
                user.setGpsIntegration(userDto.isGpsIntegration());
                databaseHelper.updateUser(user);
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            dictionariesLoadStatus.put(DictionaryType.USER_DETAILS, true);
        }
    }

    private void synchronizeVehicles() {
        try {
            tokenService.logInOrRefreshTokenIfNecessary();
            VehicleHeaderDto[] vehicleHeaders = vehicleService.getAllVehiclesHeaders();
            // Headers are stored as received from the server, with no mapping step.
            databaseHelper.clearAllVehicleHeaders();
            databaseHelper.insertVehicleHeaders(vehicleHeaders);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            dictionariesLoadStatus.put(DictionaryType.VEHICLES, true);
        }
    }

    private void synchronizeTireDictionary() {
        try {
            tokenService.logInOrRefreshTokenIfNecessary();

            TireBrandDictionaryDto[] dictionaryDtos = tireDictionaryService.getAllTireBrandsWithDetails();
            databaseHelper.clearTireDictionary();
            databaseHelper.storeOrUpdateTireDictionary(dictionaryDtos);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            dictionariesLoadStatus.put(DictionaryType.TIRE_DICTIONARY, true);
        }
    }
}

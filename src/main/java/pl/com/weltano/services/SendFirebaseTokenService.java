/*
 * Background job that registers this phone with the server under its stored Firebase token.
 * Android runs onCreate first, which builds the four helpers, and then delivers each start intent
 * to onHandleIntent on a worker thread, one at a time. When service calls are allowed, the job
 * logs in or refreshes the session, sends the device model, the phone UUID and the token, and then
 * clears the stored to-send flag. Every exception is recorded to Crashlytics and swallowed.
 */
package pl.com.weltano.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.DeviceDto;

import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.services.rest.DeviceService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.utils.ApplicationHelper;

public class SendFirebaseTokenService extends IntentService {

    private TokenService tokenService;
    private DeviceService deviceService;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private ApplicationHelper applicationHelper;

    public SendFirebaseTokenService(String name) {
        super(name);
    }

    /**
     * Android instantiates the service through this no-argument constructor, which passes a fixed
     * name for the worker thread.
     */
    public SendFirebaseTokenService() {
        this("SendFirebaseTokenService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tokenService = new TokenService(getApplicationContext());
        deviceService = new DeviceService(getApplicationContext());
        sharedPreferencesHelper = new SharedPreferencesHelper(getApplicationContext());
        applicationHelper = new ApplicationHelper(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // When service invocation is not available, the intent is dropped and no retry is made.
        if (applicationHelper.isServiceInvocationAvailable()) {
            try {
                // This runs before the device call so that the call has a session; if it throws,
                // nothing is sent and the flag stays set.
                tokenService.logInOrRefreshTokenIfNecessary();

                String phoneUuid = sharedPreferencesHelper.getPhoneUuid();
                String firebaseToken = sharedPreferencesHelper.getDeviceFirebaseToken();
                if (sharedPreferencesHelper.getDeviceFirebaseToken() != null) {
                    deviceService.createOrUpdateDevice(new DeviceDto(Build.MODEL, phoneUuid, firebaseToken));
                    // This line runs only when createOrUpdateDevice returns normally, so a failed
                    // upload leaves the flag set.
                    sharedPreferencesHelper.storeDeviceFirebaseTokenToSend(false);
                }

            } catch (HostNotReachableException | AuthenticationException | RefreshTokenException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}

/*
 * Answers environment questions for the app: the installed version name, network and login state,
 * whether a TCP connection to the configured server host and port can be opened, and the stored
 * GPS and tenant settings of the last logged-in user.
 */
package pl.com.weltano.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetSocketAddress;
import java.net.Socket;

import pl.com.weltano.dao.User;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.preferences.SharedPreferencesHelper;

public class ApplicationHelper {

    private Context context;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private DatabaseHelper databaseHelper;

    public ApplicationHelper(Context context) {
        this.context = context;
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.databaseHelper = new DatabaseHelper(context);
    }

    public String getCurrentApplicationVersion() {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package manager cannot find this app's own package.
            return null;
        }

        return packageInfo.versionName;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A null active network means no connection at all.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean isUserLoggedIn() {
        // "?" is the no-token value; any other stored value, including null, counts as logged in.
        return !"?".equals(sharedPreferencesHelper.getAccessToken());
    }

    public boolean isServiceInvocationAvailable() {
        // The network check runs first and short-circuits the token check.
        return isNetworkAvailable() && isUserLoggedIn();
    }

    public void checkRouteToServer() throws HostNotReachableException {
        try {
            Socket socket = new Socket();
            // Opens and closes a plain TCP connection with a 10000 ms timeout; it only proves the
            // port accepts connections, nothing is sent.
            socket.connect(new InetSocketAddress(sharedPreferencesHelper.getServerHostnameOrIp(), sharedPreferencesHelper.getServerPort()), 10000);
            socket.close();
        } catch (Exception ex) {
            // Any failure, including an unresolved host or the timeout, is wrapped in
            // HostNotReachableException.
            throw new HostNotReachableException(ex);
        }
    }

    public boolean isRouteToServer() {
        return isRouteToServer(10000);
    }

    /**
     * Same probe as checkRouteToServer but returns false instead of throwing; timeout is in
     * milliseconds and, under java.net.Socket, zero means wait without limit.
     */
    public boolean isRouteToServer(int timeout) {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(sharedPreferencesHelper.getServerHostnameOrIp(), sharedPreferencesHelper.getServerPort()), timeout);
            socket.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks the user up by the last logged-in login, not the server login; an unknown user gives
     * false.
     */
    public boolean isGpsEnabledForCurrentUser() {
        String userLogin = sharedPreferencesHelper.getLastLoggedUserLogin();
        User user = databaseHelper.getUserByLogin(userLogin);

        if (user != null) {
            return user.getGpsIntegration();
        }

        return false;
    }

    public String getTenantIdForCurrentUser() {
        String userLogin = sharedPreferencesHelper.getLastLoggedUserLogin();
        User user = databaseHelper.getUserByLogin(userLogin);

        if (user != null) {
            return user.getTenantId();
        }

        return null;
    }

    public Context getContext() {
        return context;
    }
}

package pl.com.weltano;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import stubs.server.BackendServer;

/**
 * Starts the stand-in fleet server on loopback and points the app's server address and stored
 * credentials at it, as the app's settings and log-in do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected Context context;
    protected SharedPreferencesHelper preferences;
    protected DatabaseHelper db;
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        preferences = new SharedPreferencesHelper(context);
        db = new DatabaseHelper(context);
        server = BackendServer.start(0);
        preferences.setServerAddress(server.getBaseUrl());
        preferences.storeUserCredentials("inspector", "tyres123");
    }

    @After
    public void stopServer() {
        server.stop();
    }
}

/*
 * Sends a sign-up request as a URL-encoded form POST over a plain HttpURLConnection, not through
 * RestTemplate. requestNewAccount builds the body from whichever of the three fields are
 * non-empty, writes it, then reads the status code. Any exception is recorded in Crashlytics and
 * rethrown as RequestNewAccountException, and the connection is disconnected on every path.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import pl.com.weltano.exceptions.RequestNewAccountException;
import pl.com.weltano.preferences.SharedPreferencesHelper;

public class RequestNewAccountService {

    /**
     * Read only on failure, to tag the Crashlytics report with the stored server login.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    public RequestNewAccountService(Context context){
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
    }

    public void requestNewAccount(String name, String email, String mobileNumber) throws RequestNewAccountException {
        URL obj = null;
        HttpURLConnection con = null;
        try {
            obj = new URL("https://signup.example/register/index.php");
            con = (HttpURLConnection) obj.openConnection();

            //add request header
            con.setRequestMethod("POST");
            con.setRequestProperty("User-Agent", "Mozila");
            con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

            StringBuilder requestData = new StringBuilder();
            if (name != null && !name.isEmpty()) {
                requestData.append("name=");
                requestData.append(URLEncoder.encode(name, "UTF-8"));
                requestData.append("&");
            }

            if (email != null && !email.isEmpty()) {
                requestData.append("email=");
                requestData.append(URLEncoder.encode(email, "UTF-8"));
                requestData.append("&");
            }

            if (mobileNumber != null && !mobileNumber.isEmpty()) {
                requestData.append("mobile=");
                requestData.append(URLEncoder.encode(mobileNumber, "UTF-8"));
            }

            // Send post request
            con.setDoOutput(true);
            // Output has to be enabled before getOutputStream is called. writeBytes keeps only the
            // low byte of each char, which loses nothing here because URLEncoder output is plain
            // ASCII.
            try (DataOutputStream wr = new DataOutputStream(con.getOutputStream())) {
                wr.writeBytes(requestData.toString());
                wr.flush();
            }

            // Reading the response code makes the request complete; an error status is
            // reported as a failure.
            int responseCode = con.getResponseCode();
            if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                throw new IOException("HTTP status " + responseCode);
            }
        } catch (Exception e) {
            // This catch also receives the IOException thrown just above for any status of 400 or
            // more, so HTTP errors and network errors take the same recording and wrapping path.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new RequestNewAccountException(e);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}

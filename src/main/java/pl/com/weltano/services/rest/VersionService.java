/*
 * Fetches the newest application version record from the configured server over HTTPS. The one
 * method reads the server address, access token and user login from SharedPreferencesHelper and
 * sends one authenticated GET. It turns two HTTP statuses into checked exceptions, and reports
 * every other failure to Crashlytics before rethrowing it.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.VersionDto;

import java.net.URI;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.VersionNotFoundException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class VersionService {

    private Context context;
    /**
     * Built from the same context in the constructor. It supplies the server address, token and
     * login on each call, so changes to the stored preferences take effect on the next request.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    public VersionService(Context context) {
        this.context = context;
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
    }

    public VersionDto getLatestApplicationVersion()
            throws AuthenticationException, VersionNotFoundException {
        try {
            // The token travels as the access_token query parameter, added after the fixed path on
            // the stored server address.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/latestApplicationVersion")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build().toUri();
            System.out.println("###### ADDRESS: " + sharedPreferencesHelper.getServerAddress());
            // A new RestTemplate is built on every call on top of the context-aware HttpsClient.
            // The Jackson converter is appended so the JSON body can be read into VersionDto.
            RestTemplate restTemplate = new RestTemplate
                    (new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader
                    ("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<Object> httpEntity = new HttpEntity<>(headers);
            ResponseEntity<VersionDto> responseEntity = restTemplate
                    .exchange(uri, HttpMethod.GET, httpEntity, VersionDto.class);
            // Spring returns null here when the response has no body, so callers may receive null.
            return responseEntity.getBody();
        } catch (HttpClientErrorException e) {
            // 401 and 404 become domain exceptions without a Crashlytics report. Any other 4xx
            // falls through, is recorded with the user login and is rethrown unchanged.
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                throw new AuthenticationException(e);
            } else if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
                throw new VersionNotFoundException(e);
            }
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw e;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw e;
        }
    }

}

/*
 * Fetches the list of fleets from the server with a GET request that carries the stored token and
 * an Authorization header. Any failure is reported to Crashlytics and wrapped in
 * FleetNotFoundException, so callers see one checked exception type. This covers network errors,
 * HTTP error statuses and bodies that cannot be parsed.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.FleetDto;

import java.net.URI;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import pl.com.weltano.exceptions.FleetNotFoundException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class FleetService {
    private SharedPreferencesHelper sharedPreferencesHelper;
    private ApplicationHelper applicationHelper;
    private Context context;

    public FleetService(Context context) {
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.applicationHelper = new ApplicationHelper(context);
        this.context = context;
    }

    public FleetDto[] getAllFleets() throws FleetNotFoundException{
        try{
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/fleets")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();
            // A new template and HTTPS client are built per call, so requests share nothing.
            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(this.context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            // Header-only entity: a GET sends no body.
            final HttpEntity<FleetDto> entity = new HttpEntity<>(headers);
            // The JSON array is read as FleetDto[]; getBody may return null when the reply has no
            // body.
            return restTemplate.exchange(uri, HttpMethod.GET, entity, FleetDto[].class).getBody();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new FleetNotFoundException(e);
        }
    }
}

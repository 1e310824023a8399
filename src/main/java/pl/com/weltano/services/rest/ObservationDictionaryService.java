/*
 * Downloads the observation dictionary from the server as an array, using the stored address and
 * token with a fresh RestTemplate per call. Every failure is wrapped in
 * ObservationServiceException, so callers handle one checked type. Only I/O-level failures are
 * reported to Crashlytics.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.ObservationDictionaryDto;

import java.net.URI;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import pl.com.weltano.exceptions.ObservationServiceException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class ObservationDictionaryService {
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Context context;

    public ObservationDictionaryService(Context context) {
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.context = context;
    }

    public ObservationDictionaryDto[] getAllObservations() throws ObservationServiceException {

        try{
            // The path is fixed, and the token is appended as a query parameter; all components
            // are treated as not yet encoded.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/observationDictionarys")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(this.context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            final HttpEntity<ObservationDictionaryDto> entity = new HttpEntity<>(headers);
            // getBody can be null when the server replies without a body.
            return restTemplate.exchange(uri, HttpMethod.GET, entity, ObservationDictionaryDto[].class).getBody();
        } catch (ResourceAccessException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new ObservationServiceException(e);
        } catch (Exception e) {
            throw new ObservationServiceException(e);
        }
    }
}

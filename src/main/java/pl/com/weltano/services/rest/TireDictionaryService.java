/*
 * Fetches the tire brand dictionary, with details, from the server's REST API. The single method
 * builds the URL from the stored server address and access token and sends a GET through a
 * RestTemplate backed by HttpsClient. The JSON array in the response is mapped into DTOs. A 401
 * becomes AuthenticationException; every other exception is recorded in Crashlytics with the
 * stored login as user id and rethrown unchanged.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.dictionary.tire.TireBrandDictionaryDto;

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
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class TireDictionaryService {

    private SharedPreferencesHelper sharedPreferencesHelper;
    private ApplicationHelper applicationHelper;
    /**
     * Kept so that each request can build its own HttpsClient.
     */
    private Context context;

    public TireDictionaryService(Context context){
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.applicationHelper = new ApplicationHelper(context);
        this.context = context;
    }

    public TireBrandDictionaryDto[] getAllTireBrandsWithDetails() throws AuthenticationException {
        try {
            // build(false) marks the parts as not yet encoded, so toUri lets java.net.URI quote
            // any characters that are illegal in a URI. The access token travels in the query
            // string.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/allTireBrandsWithDetails")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            // A new RestTemplate is made on every call, and the Jackson converter is added so the
            // JSON body can be read into TireBrandDictionaryDto[].
            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpHeaders httpHeaders = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<String> request = new HttpEntity<String>(httpHeaders);

            ResponseEntity<TireBrandDictionaryDto[]> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, request, TireBrandDictionaryDto[].class);

            // The body may be null when the server answers without one.
            return responseEntity.getBody();
        }catch (HttpClientErrorException e){
            // RestTemplate raises HttpClientErrorException only for 4xx statuses, so 5xx answers
            // and I/O errors land in the generic catch below.
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())){
                throw new AuthenticationException(e);
            }
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw e;
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw e;
        }
    }
}

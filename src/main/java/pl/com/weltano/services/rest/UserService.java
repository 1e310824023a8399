/*
 * Fetches a user's details and checks whether a login exists by calling the server's REST API over
 * HTTPS. Both methods read the server address from SharedPreferencesHelper, build a new
 * RestTemplate on an HttpsClient for the stored Context, send a GET with an authorization header
 * from RestUtils, and return the JSON body mapped by Jackson. Failures are recorded in
 * Crashlytics, tagged with the stored login, and then rethrown. getUserDetailsByLogin first turns
 * 401 and 404 replies into checked exceptions.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.UserDto;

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
import pl.com.weltano.exceptions.UserNotFoundException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class UserService {

    /**
     * Supplies the server address, access token and stored user login, read fresh on each call.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Context context;

    public UserService(Context context){
        sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.context = context;
    }

    /**
     * Returns the UserDto for a login, sending the stored access token as a query parameter.
     */
    public UserDto getUserDetailsByLogin(String login) throws AuthenticationException, UserNotFoundException {
        try {
            // build(false) marks the parts as not yet encoded, so toUri encodes them. A login
            // containing a slash adds extra path segments because it is formatted straight into
            // the path.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/userDetailsByLogin/%s", login))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false)
                    .toUri();

            // Each call builds its own RestTemplate. The Jackson converter added to its list maps
            // the JSON body to UserDto.
            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<String> requestEntity = new HttpEntity<>(headers);
            ResponseEntity<UserDto> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, requestEntity, UserDto.class);
            return responseEntity.getBody();
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                throw new AuthenticationException(e);
            } else if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
                throw new UserNotFoundException(e);
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setUserId(this.sharedPreferencesHelper.getServerUserLogin());

                throw e;
            }
        }
        catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(this.sharedPreferencesHelper.getServerUserLogin());

            throw e;
        }
    }

    /**
     * Asks the server whether a login is registered. No access token is sent here, only the client
     * authorization header.
     */
    public boolean checkIfUserExists(String login){
        try {
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/checkUserExists")
                    .queryParam("login", login)
                    .build(false)
                    .toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<String> requestEntity = new HttpEntity<>(headers);
            ResponseEntity<Boolean> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, requestEntity, Boolean.class);
            // The Boolean body is unboxed here, so an empty body raises NullPointerException,
            // which the catch below records and rethrows.
            return responseEntity.getBody();
        }
        catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(this.sharedPreferencesHelper.getServerUserLogin());
            throw e;
        }
    }
}

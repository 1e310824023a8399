/*
 * Sends a device record to the server as a JSON POST and turns failures into results the caller
 * can act on. The server address and access token are read from shared preferences on each call,
 * and a new RestTemplate over the app's HTTPS client is built every time. An unauthorized reply
 * becomes AuthenticationException; every other failure is reported to Crashlytics with the stored
 * login as user id and rethrown.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.DeviceDto;

import java.net.URI;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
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

public class DeviceService {

    private SharedPreferencesHelper sharedPreferencesHelper;
    private ApplicationHelper applicationHelper;
    private Context context;

    public DeviceService(Context context){
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.applicationHelper = new ApplicationHelper(context);
        this.context = context;
    }

    public void createOrUpdateDevice(DeviceDto deviceDto) throws AuthenticationException {
        try{

            // build(false) treats the address, path and token as not yet encoded; the token
            // travels as a query parameter next to the Authorization header.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/createOrUpdateDevice")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(this.context)));

            // Appended to the default converters so the DTO is written as JSON.
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");

            final HttpEntity<DeviceDto> entity = new HttpEntity<>(deviceDto, headers);
            // Void.class discards any response body; success means only that no exception was
            // thrown.
            restTemplate.exchange(uri, HttpMethod.POST, entity, Void.class);
        } catch (HttpClientErrorException e) {
            if(HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())){
                throw new AuthenticationException(e);
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
                throw e;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw e;
        }
    }
}

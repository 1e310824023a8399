/*
 * Loads the company profile from the server with one authorized GET and treats a missing profile
 * as a normal result. A 404 returns null. Any other client error becomes ProfileCompanyException
 * carrying only the status text, and all remaining failures are reported to Crashlytics and
 * wrapped with their cause.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.ProfileCompanyDto;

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

import pl.com.weltano.exceptions.ProfileCompanyException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class ProfileCompanyService {

    private SharedPreferencesHelper sharedPreferencesHelper;
    private ApplicationHelper applicationHelper;
    private Context context;

    public ProfileCompanyService(Context context){
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.applicationHelper = new ApplicationHelper(context);
        this.context = context;
    }

    public ProfileCompanyDto getProfileCompany() throws ProfileCompanyException {
        try{

            // Server address and token are read from preferences on every call, so a changed login
            // takes effect on the next request.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/profileCompany")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(this.context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");

            final HttpEntity<ProfileCompanyDto> entity = new HttpEntity<>(headers);
            // Returns the parsed profile; the result can also be null if the reply is empty.
            return restTemplate.exchange(uri, HttpMethod.GET, entity, ProfileCompanyDto.class).getBody();
        } catch (HttpClientErrorException e) {
            // HttpStatus is an enum, so the identity comparison is enough. For example, a 403
            // yields a ProfileCompanyException whose message names the status, while a 404 returns
            // null.
            if(HttpStatus.NOT_FOUND != e.getStatusCode()){
                // The original exception is not kept as the cause, and this error is not reported.
                throw new ProfileCompanyException("Invalid status code: " + e.getStatusCode());
            } else {
                return null;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new ProfileCompanyException(e);
        }
    }
}

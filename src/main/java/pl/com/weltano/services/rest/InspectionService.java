/*
 * Reads and submits vehicle inspections over the server's REST API. Each of the four methods
 * builds its URI from the stored server address and access token, makes a fresh RestTemplate with
 * a JSON converter and an Authorization header, and exchanges one request. HTTP client errors are
 * mapped per method to checked exceptions: 401 to AuthenticationException in all four, plus 404
 * and 403 where a method gives them a meaning. Failures that are not mapped are reported to
 * Crashlytics with the stored login and rethrown, except in getInspection, which returns null
 * instead.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.InspectionDto;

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
import pl.com.weltano.exceptions.InspectionNotCreatedException;
import pl.com.weltano.exceptions.InspectionNotFoundException;
import pl.com.weltano.exceptions.VehicleNotFoundException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class InspectionService {

    private SharedPreferencesHelper sharedPreferencesHelper;
    private Context context;

    public InspectionService(Context context) {
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.context = context;
    }

    /**
     * Returns every inspection visible to the token as an array; a 401 becomes
     * AuthenticationException, and any other failure is reported and rethrown unchanged.
     */
    public InspectionDto[] getAllInspections() throws AuthenticationException{
        try{
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/inspections")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();
            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(this.context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            // Only headers are sent; the entity's type parameter has no effect on a GET.
            final HttpEntity<InspectionDto> entity = new HttpEntity<>(headers);
            return restTemplate.exchange(uri, HttpMethod.GET, entity, InspectionDto[].class).getBody();
        } catch (HttpClientErrorException e) {
            // A 401 is wrapped and thrown without a Crashlytics report.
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

    /**
     * Fetches one full inspection by numeric id and returns the parsed DTO, or null when the reply
     * has no body or a non-client failure occurs.
     */
    public InspectionDto getInspection(final long inspectionId) throws AuthenticationException{
        try{
            // The id is formatted into the path, e.g. 42 gives /api/fullInspections/42; unlike the
            // other paths, this one has no /cdm segment.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/fullInspections/%s", inspectionId))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();
            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(this.context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            final HttpEntity<InspectionDto> entity = new HttpEntity<>(headers);
            return restTemplate.exchange(uri, HttpMethod.GET, entity, InspectionDto.class).getBody();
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
            return null;
        }
    }

    /**
     * Looks up the newest inspection for a registration number. A 404 means none exists and
     * becomes InspectionNotFoundException; it is kept separate from 401, so the caller can tell no
     * inspection apart from a rejected token.
     */
    public InspectionDto getLatestInspectionByRegNumber(final String regNumber) throws AuthenticationException, InspectionNotFoundException{
        try{
            // The registration number is inserted into the path as given, e.g. ABC123 gives
            // /api/cdm/fullLatestInspectionsByRegisterNumber/ABC123, and build(false) treats it as
            // not yet encoded.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/fullLatestInspectionsByRegisterNumber/%s", regNumber))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();
            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(this.context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            final HttpEntity<InspectionDto> entity = new HttpEntity<>(headers);
            // A single object, not an array, is expected in the reply.
            return restTemplate.exchange(uri, HttpMethod.GET, entity, InspectionDto.class).getBody();
        } catch (HttpClientErrorException e) {
            if(HttpStatus.NOT_FOUND.equals(e.getStatusCode())){
                throw new InspectionNotFoundException(e);
            } else if(HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())){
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

    /**
     * Posts a full inspection as JSON. Status codes map to separate checked exceptions: 401 to
     * AuthenticationException, 404 to VehicleNotFoundException, 403 to
     * InspectionNotCreatedException.
     */
    public void sendInspection(InspectionDto inspectionDto) throws AuthenticationException, VehicleNotFoundException, InspectionNotCreatedException{
        try{
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/fullInspections")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();
            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(this.context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            final HttpEntity<InspectionDto> entity = new HttpEntity<>(inspectionDto, headers);
            // The Boolean reply is read but discarded; success is signalled only by returning
            // normally.
            restTemplate.exchange(uri, HttpMethod.POST, entity, Boolean.class);
        } catch (HttpClientErrorException e) {
            if(HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())){
                throw new AuthenticationException(e);
            } else if(HttpStatus.NOT_FOUND.equals(e.getStatusCode())){
                throw new VehicleNotFoundException(e);
            } else if(HttpStatus.FORBIDDEN.equals(e.getStatusCode())){
                throw new InspectionNotCreatedException(e);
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

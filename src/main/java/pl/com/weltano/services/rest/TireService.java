/*
 * Client for the server's tire endpoints: checking availability of a batch of tires, looking up
 * one tire by serial number, searching by partial serial number, listing available tires and
 * adding tire details. Every method builds a URL from the stored server address and access token
 * and sends the request through a fresh RestTemplate over HttpsClient with JSON conversion. It
 * then returns the response body. A 401 always becomes AuthenticationException, while other errors
 * are either rethrown unchanged or wrapped in TireServiceException, with or without a Crashlytics
 * record depending on the method.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.TireDto;
import com.weltano.dto.TireSerialNumberDto;
import com.weltano.dto.dictionary.tire.TireBrandDictionaryDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityReportDto;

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
import pl.com.weltano.exceptions.TireDetailsNotFoundException;
import pl.com.weltano.exceptions.TireServiceException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class TireService {

    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Kept so that each request can build its own HttpsClient.
     */
    private Context context;

    public TireService(Context context){
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.context = context;
    }

    /**
     * POSTs the availability query as JSON and returns the server's report. Other 4xx errors are
     * recorded and rethrown as they are. Anything else, including 5xx and I/O failures, is
     * recorded and wrapped in TireServiceException.
     */
    public CheckTiresAvailabilityReportDto checkTireAvailability(CheckTiresAvailabilityDto checkTiresAvailabilityDto) throws TireServiceException, AuthenticationException {
        try {
            // The access token is read from preferences on each call, so a token newly stored by
            // TokenService is used by the next request without rebuilding this service.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/checkTireAvailability")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            // Client id and secret go into the headers from RestUtils.getAuthorizationHeader,
            // while the user's access token goes in the query string.
            HttpHeaders httpHeaders = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            // The DTO becomes the request body, serialized as JSON by the Jackson converter added
            // above.
            HttpEntity<CheckTiresAvailabilityDto> request = new HttpEntity<CheckTiresAvailabilityDto>(checkTiresAvailabilityDto, httpHeaders);

            ResponseEntity<CheckTiresAvailabilityReportDto> responseEntity = restTemplate.exchange(uri, HttpMethod.POST, request, CheckTiresAvailabilityReportDto.class);

            return responseEntity.getBody();
        } catch (HttpClientErrorException e){
            // RestTemplate raises HttpClientErrorException only for 4xx statuses, so 5xx answers
            // fall through to the generic catch.
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())){
                throw new AuthenticationException(e);
            }
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw e;
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new TireServiceException(e);
        }
    }

    /**
     * Looks up one tire by its serial number, which is placed as the last path segment. A 404
     * becomes TireDetailsNotFoundException, which lets callers tell an unknown serial from a
     * failed call. Both that and a 401 are thrown before anything is recorded in Crashlytics.
     */
    public TireSerialNumberDto getTireDetailsBySerialNumber(String serialNumber) throws TireServiceException, TireDetailsNotFoundException, AuthenticationException {
        try {
            // e.g. serial ABC123 gives /api/cdm/getTireDetailsBySerialNumber/ABC123;
            // String.valueOf turns a null serial into the segment null.
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/getTireDetailsBySerialNumber/%s", String.valueOf(serialNumber)))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpHeaders httpHeaders = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            // A GET carries only the headers, so the entity has no body.
            HttpEntity<String> request = new HttpEntity<String>(httpHeaders);

            ResponseEntity<TireSerialNumberDto> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, request, TireSerialNumberDto.class);

            return responseEntity.getBody();
        }catch (HttpClientErrorException e){
            if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())){
                throw new TireDetailsNotFoundException(e);
            }
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())){
                throw new AuthenticationException(e);
            }
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw e;
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new TireServiceException(e);
        }
    }

    /**
     * Returns the tires the server matches against a partial serial number, sent as a path segment
     * in the same way as the lookup above.
     */
    public TireSerialNumberDto[] findAvailableTiresLikeSerialNumber(String serialNumber) throws TireServiceException, AuthenticationException {
        try {
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/findTiresLikeSerialNumber/%s", String.valueOf(serialNumber)))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpHeaders httpHeaders = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<String> request = new HttpEntity<String>(httpHeaders);

            ResponseEntity<TireSerialNumberDto[]> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, request, TireSerialNumberDto[].class);

            return responseEntity.getBody();
        }catch (HttpClientErrorException e){
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())){
                throw new AuthenticationException(e);
            }
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw e;
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new TireServiceException(e);
        }
    }

    /**
     * Lists all available tires. Unlike the other methods, a non-401 4xx error is recorded and
     * then wrapped in TireServiceException rather than rethrown, and all other exceptions are
     * wrapped without a Crashlytics record.
     */
    public TireDto[] findAllAvailableTires() throws TireServiceException, AuthenticationException{
        try {
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/findAllAvailableTires")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpHeaders httpHeaders = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<String> request = new HttpEntity<String>(httpHeaders);

            ResponseEntity<TireDto[]> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, request, TireDto[].class);

            return responseEntity.getBody();
        }catch (HttpClientErrorException e){
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())){
                throw new AuthenticationException(e);
            }
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new TireServiceException(e);
        } catch (Exception e){
            throw new TireServiceException(e);
        }
    }

    /**
     * POSTs new tire details as JSON and returns the server's answer as a DTO. Only
     * AuthenticationException is declared, and non-401 failures are recorded and rethrown
     * unchanged rather than wrapped.
     */
    public TireBrandDictionaryDto addNewTireDetails(TireBrandDictionaryDto tireBrandDictionaryDto) throws AuthenticationException {
        try {
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/addNewTireDetails")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpHeaders httpHeaders = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<TireBrandDictionaryDto> request = new HttpEntity<TireBrandDictionaryDto>(tireBrandDictionaryDto,httpHeaders);

            ResponseEntity<TireBrandDictionaryDto> responseEntity = restTemplate.exchange(uri, HttpMethod.POST, request, TireBrandDictionaryDto.class);
            return responseEntity.getBody();
        }catch (HttpClientErrorException e){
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

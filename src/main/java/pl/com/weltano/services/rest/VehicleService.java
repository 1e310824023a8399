/*
 * Fetches vehicle data from a remote server over HTTPS and maps it into DTOs: due vehicles,
 * vehicles in the home depot, counts, single vehicles by register number, latest GPS data and
 * vehicle headers. It also posts a batch of actions. Every request follows the same steps: build
 * the URI from the stored server address, add the stored access token as a query parameter, create
 * a fresh RestTemplate, attach the client id and secret headers, and run one exchange. HTTP
 * failures are turned into the app's checked exceptions where a status is known. Other failures
 * are recorded in Crashlytics, tagged with the stored server login, and rethrown. No state is kept
 * between calls except the preferences helper and the context, so methods can be called in any
 * order.
 */
package pl.com.weltano.services.rest;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.GpsVehicleDetailsDto;
import com.weltano.dto.VehicleDelayDto;
import com.weltano.dto.VehicleDto;
import com.weltano.dto.VehicleInHomeDepotDto;
import com.weltano.dto.action.ActionsDto;
import com.weltano.dto.vehicleheader.VehicleHeaderDto;
import com.weltano.enumeration.VehicleType;

import java.net.URI;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.QuotaExceededException;
import pl.com.weltano.exceptions.VehicleMileageNotFoundException;
import pl.com.weltano.exceptions.VehicleNotFoundException;
import pl.com.weltano.exceptions.VehicleServiceException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

/**
 * Holds no cache or connection. Each public method reads the current preferences and builds its
 * own HTTP client, so a changed server address or token takes effect on the next call.
 */
public class VehicleService {

    /**
     * Read on every request for the server address, access token and login. Values are never
     * stored in this class.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Passed to a new HttpsClient on every request. The service does not close or release it.
     */
    private Context context;

    public VehicleService(Context context) {
        // Created once per service, from the same context that is kept for the HTTP clients.
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.context = context;
    }

    /**
     * Returns the body as the server sent it, which may be null for an empty response. A 401
     * becomes AuthenticationException and a 404 becomes VehicleNotFoundException, and neither is
     * reported. Every other failure is recorded in Crashlytics and rethrown unchanged.
     */
    public VehicleDelayDto[] getDueVehicles() throws AuthenticationException, VehicleNotFoundException {
        try {
            // build(false) marks the parts as not yet encoded, so toUri() quotes characters that
            // are illegal in a URI. An access token containing a space would be sent as %20. An
            // invalid stored server address fails here and is handled by the generic catch.
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/allDueVehicles")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            // A new template and HttpsClient are built for each call, so nothing such as a
            // connection pool or converter list is shared between requests.
            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            // Appended after the template's default converters so that JSON response bodies can be
            // read into the DTO array.
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // The same client id and secret pair is used by every method in this class. This is in
            // addition to the access token in the query string.
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            // Carries only headers, because a GET sends no body.
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            // A 4xx status throws HttpClientErrorException and is handled below. A 5xx status, or
            // an I/O failure wrapped as ResourceAccessException, falls to the generic catch.
            ResponseEntity<VehicleDelayDto[]> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, VehicleDelayDto[].class);
            VehicleDelayDto[] body = exchange.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            // An exception thrown inside this catch block is not caught again by the sibling catch
            // (Exception) below, so the mapped exceptions reach the caller without a Crashlytics
            // report.
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                throw new AuthenticationException(e);
            } else if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
                // On this endpoint a 404 means the lookup found nothing, and the caller gets the
                // checked exception rather than the raw HTTP error.
                throw new VehicleNotFoundException(e);
            } else {
                // Any other client error, such as 400 or 403, is recorded first. The login is then
                // set as the Crashlytics user id, and the original unchecked exception is
                // rethrown.
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
                throw e;
            }
        } catch (Exception e) {
            // Catches server errors, network failures and runtime errors raised while building the
            // URI or reading the body. The try block throws only unchecked exceptions, so
            // rethrowing e needs no broader throws clause.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw e;
        }
    }

    /**
     * Uses the same request and error mapping as getDueVehicles, against the home-depot endpoint.
     * Results are read as VehicleInHomeDepotDto entries.
     */
    public VehicleInHomeDepotDto[] getVehiclesInHomeDepot() throws AuthenticationException, VehicleNotFoundException {
        try {
            // Fixed path with no variable parts. Only the server address and token change between
            // calls.
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/vehiclesInHomeDepot")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            // The response array is returned as it is, with no filtering or sorting on the client.
            ResponseEntity<VehicleInHomeDepotDto[]> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, VehicleInHomeDepotDto[].class);
            VehicleInHomeDepotDto[] body = exchange.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                throw new AuthenticationException(e);
            } else if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
                // Unknown or empty results on this endpoint reach the caller as the checked
                // not-found exception.
                throw new VehicleNotFoundException(e);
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
     * Only 401 is mapped here. A 404 or other client error goes through the recording branch and
     * reaches the caller as the unchecked HttpClientErrorException.
     */
    public long countVehiclesInHomeDepotRequiringInspection() throws AuthenticationException {
        try {
            // The path is sent exactly as written, including "RequiredInspection". Renaming it
            // here would change the endpoint that is called.
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/countVehiclesInHomeDepotRequiredInspection")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            // The JSON body is read as a Long. The Jackson converter added above handles a bare
            // numeric body.
            ResponseEntity<Long> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, Long.class);
            Long body = exchange.getBody();
            // Unboxing to long happens inside the try block. A missing body therefore raises
            // NullPointerException, which the generic catch records and rethrows.
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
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
     * Same shape as the home-depot count, but with the due-vehicles count endpoint. Only 401 is
     * translated.
     */
    public long countDueVehicles() throws AuthenticationException {
        try {
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/countDueVehicles")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            ResponseEntity<Long> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, Long.class);
            Long body = exchange.getBody();
            // An absent body fails here with NullPointerException during unboxing. That exception
            // is recorded in Crashlytics before it propagates.
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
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
     * The register number becomes one path segment. For example, "AB 123" is sent as
     * /api/cdm/vehiclesByRegisterNumber/AB%20123. A value containing "/" adds extra segments, and
     * a null value is formatted as the text "null".
     */
    public VehicleDto getVehicleByRegisterNumber(String registerNumber) throws AuthenticationException, VehicleNotFoundException {
        try {
            // Formatting happens before the builder sees the path, so the register number goes
            // through the same quoting by toUri() as the rest of the path.
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/vehiclesByRegisterNumber/%s", registerNumber))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            // The body is read as a single VehicleDto object, not an array.
            ResponseEntity<VehicleDto> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, VehicleDto.class);
            VehicleDto body = exchange.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                throw new AuthenticationException(e);
            } else if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
                // A 404 means no vehicle has this register number, and it is turned into the
                // checked not-found exception.
                throw new VehicleNotFoundException(e);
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
     * Picks the endpoint from the vehicle type. Types for which VehicleType.isTrailer returns true
     * use the trailer endpoint, and every other type uses the truck endpoint. Both routes share
     * the same exception mapping.
     */
    public GpsVehicleDetailsDto getVehicleLatestDataFromGpsByRegisterNumber(String registerNumber, VehicleType vehicleType)
            throws AuthenticationException, VehicleMileageNotFoundException, QuotaExceededException {
        // The trailer check runs first. A type added later that is not a trailer falls through to
        // the truck request with no other change.
        if (VehicleType.isTrailer(vehicleType)) {
            return getTrailerLatestDataFromGpsByRegisterNumber(registerNumber);
        }
        return getTruckLatestDataFromGpsByRegisterNumber(registerNumber);
    }

    /**
     * Works like the register-number variant, but identifies the vehicle by its external id in the
     * path.
     */
    public GpsVehicleDetailsDto getVehicleLatestDataFromGpsByExternalId(String externalId, VehicleType vehicleType)
            throws AuthenticationException, VehicleMileageNotFoundException, QuotaExceededException {
        if (VehicleType.isTrailer(vehicleType)) {
            return getTrailerLatestDataFromGpsByExternalId(externalId);
        }
        return getTruckLatestDataFromGpsByExternalId(externalId);
    }

    /**
     * Maps three statuses. 401 becomes AuthenticationException, 404 becomes
     * VehicleMileageNotFoundException, and 429 becomes QuotaExceededException. Other client errors
     * are recorded and rethrown unchanged.
     */
    private GpsVehicleDetailsDto getTruckLatestDataFromGpsByRegisterNumber(String registerNumber) throws AuthenticationException, VehicleMileageNotFoundException, QuotaExceededException {
        try {
            // The register number is placed straight into the truck GPS path as a single segment.
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/getTruckLatestDataFromGpsByRegisterNumber/%s", registerNumber))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            ResponseEntity<GpsVehicleDetailsDto> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, GpsVehicleDetailsDto.class);
            GpsVehicleDetailsDto body = exchange.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                throw new AuthenticationException(e);
            } else if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
                // On the GPS endpoints a 404 is reported as missing mileage data, not as an
                // unknown vehicle.
                throw new VehicleMileageNotFoundException(e);
            } else if (HttpStatus.TOO_MANY_REQUESTS.equals(e.getStatusCode())) {
                // A 429 Too Many Requests response is surfaced as a checked quota exception, so
                // callers can handle rate limits apart from other failures. It is not recorded in
                // Crashlytics.
                throw new QuotaExceededException(e);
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
     * Truck GPS lookup by external id. The status mapping is identical to the register-number
     * version.
     */
    private GpsVehicleDetailsDto getTruckLatestDataFromGpsByExternalId(String externalId) throws AuthenticationException, VehicleMileageNotFoundException, QuotaExceededException {
        try {
            // The external id fills the last path segment. The same quoting rules apply, so "/" in
            // the id would split the path.
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/getTruckLatestDataFromGpsByExternalId/%s", externalId))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            ResponseEntity<GpsVehicleDetailsDto> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, GpsVehicleDetailsDto.class);
            GpsVehicleDetailsDto body = exchange.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                throw new AuthenticationException(e);
            } else if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
                throw new VehicleMileageNotFoundException(e);
            } else if (HttpStatus.TOO_MANY_REQUESTS.equals(e.getStatusCode())) {
                throw new QuotaExceededException(e);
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
     * Trailer GPS lookup by register number. It is reached only through
     * getVehicleLatestDataFromGpsByRegisterNumber when the type is a trailer.
     */
    private GpsVehicleDetailsDto getTrailerLatestDataFromGpsByRegisterNumber(String registerNumber) throws AuthenticationException, VehicleMileageNotFoundException, QuotaExceededException {
        try {
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/getTrailerLatestDataFromGpsByRegisterNumber/%s", registerNumber))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            // The response is deserialised into the same GpsVehicleDetailsDto as the truck
            // endpoints, so callers handle both vehicle kinds with one type.
            ResponseEntity<GpsVehicleDetailsDto> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, GpsVehicleDetailsDto.class);
            GpsVehicleDetailsDto body = exchange.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                throw new AuthenticationException(e);
            } else if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
                throw new VehicleMileageNotFoundException(e);
            } else if (HttpStatus.TOO_MANY_REQUESTS.equals(e.getStatusCode())) {
                throw new QuotaExceededException(e);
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
     * Trailer GPS lookup by external id, reached from getVehicleLatestDataFromGpsByExternalId for
     * trailer types.
     */
    private GpsVehicleDetailsDto getTrailerLatestDataFromGpsByExternalId(String externalId) throws AuthenticationException, VehicleMileageNotFoundException, QuotaExceededException {
        try {
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/getTrailerLatestDataFromGpsByExternalId/%s", externalId))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            ResponseEntity<GpsVehicleDetailsDto> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, GpsVehicleDetailsDto.class);
            GpsVehicleDetailsDto body = exchange.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                throw new AuthenticationException(e);
            } else if (HttpStatus.NOT_FOUND.equals(e.getStatusCode())) {
                throw new VehicleMileageNotFoundException(e);
            } else if (HttpStatus.TOO_MANY_REQUESTS.equals(e.getStatusCode())) {
                // Rate limiting is mapped in all four GPS lookups, but in none of the other GET
                // methods here.
                throw new QuotaExceededException(e);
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
     * Returns every vehicle header in one array. Only 401 is translated, so a 404 reaches the
     * caller as HttpClientErrorException after being recorded.
     */
    public VehicleHeaderDto[] getAllVehiclesHeaders() throws AuthenticationException {
        try {
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/vehicleHeader")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            // The whole header list arrives in a single response, with no paging parameters on the
            // request.
            ResponseEntity<VehicleHeaderDto[]> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, VehicleHeaderDto[].class);
            VehicleHeaderDto[] body = exchange.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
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
     * The register number is appended to the same base path used for the full header list. For
     * example, "XY1" requests /api/cdm/vehicleHeader/XY1.
     */
    public VehicleHeaderDto getVehicleHeaderByVehicleRegisterNumber(String vehicleRegisterNumber) throws AuthenticationException {
        try {
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path(String.format("/api/cdm/vehicleHeader/%s", vehicleRegisterNumber))
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<?> entity = new HttpEntity<Object>(headers);

            ResponseEntity<VehicleHeaderDto> exchange = restTemplate.exchange(uri, HttpMethod.GET, entity, VehicleHeaderDto.class);
            VehicleHeaderDto body = exchange.getBody();
            return body;
        } catch (HttpClientErrorException e) {
            if (HttpStatus.UNAUTHORIZED.equals(e.getStatusCode())) {
                // No not-found mapping exists here. A missing header surfaces as the raw HTTP
                // client error from the else branch.
                throw new AuthenticationException(e);
            }  else {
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
     * @param actionsDto actions to send
     * @throws VehicleServiceException if any error occurred
     */
    public void performActions(ActionsDto actionsDto) throws VehicleServiceException {
        // Unlike the GET methods, every failure ends as VehicleServiceException with the original
        // as its cause. An authentication failure can only be told apart by inspecting that cause.
        try {
            URI uri = UriComponentsBuilder
                    .fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/api/cdm/performTireActions")
                    .queryParam("access_token", sharedPreferencesHelper.getAccessToken())
                    .build(false).toUri();
            // A per-call client again, so a failed POST leaves no state behind for the next
            // request.
            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            HttpHeaders headers = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            // The actions object is the request body, written as JSON by the converter added
            // above. The auth headers travel with it.
            HttpEntity<?> entity = new HttpEntity<Object>(actionsDto, headers);
            // The Boolean response is read but discarded. Any 2xx status counts as success, and
            // error statuses surface as exceptions.
            restTemplate.exchange(uri, HttpMethod.POST, entity, Boolean.class);
        } catch (ResourceAccessException e) {
            // Connection and I/O failures are the only errors recorded in Crashlytics here. They
            // are wrapped rather than rethrown as they are.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new VehicleServiceException(e);
        } catch (Exception e) {
            // HTTP error statuses, including 401, and any other runtime failure are wrapped
            // without being recorded.
            throw new VehicleServiceException(e);
        }
    }
}

/*
 * Obtains and renews OAuth tokens and keeps them in shared preferences, where the other REST
 * services read the access token. logInOrRefreshTokenIfNecessary is the entry point. When no user
 * is logged in it runs the password grant through getToken and stores the access token, refresh
 * token and expiry. Otherwise it calls refreshToken once the stored expiry has passed, which
 * stores a new access token and expiry but keeps the old refresh token. Failures surface as
 * HostNotReachableException, AuthenticationException for a 400 on refresh, or
 * RefreshTokenException and TokenException for the rest.
 */
package pl.com.weltano.services.rest;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.TokenDto;

import java.io.InputStream;
import java.net.URI;
import java.security.KeyStore;
import java.util.Date;

import org.apache.http.conn.ssl.SSLSocketFactory;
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

import pl.com.weltano.enumerations.GrantType;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.exceptions.token.TokenException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.HttpsClient;
import pl.com.weltano.utils.RestUtils;

public class TokenService {

    private SharedPreferencesHelper sharedPreferencesHelper;
    private ApplicationHelper applicationHelper;
    private Context context;

    public TokenService(Context context){
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.applicationHelper = new ApplicationHelper(context);
        this.context = context;
    }

    /**
     * Returns true when no expiry is stored (-1) or the current time has reached the stored one.
     * E.g. with a stored expiry of 1000 ms and a clock reading 1000 ms, before is false, so the
     * token is refreshed exactly at the boundary.
     */
    private boolean shouldRefreshToken() {
        long milisExpiredTimeInMiliSec = sharedPreferencesHelper.getExpireTokenTime();

        if (-1 == milisExpiredTimeInMiliSec){
            return true;
        }
        Date expiredDate = new Date(milisExpiredTimeInMiliSec);
        Date currentDate = new Date();
        return !currentDate.before(expiredDate);
    }

    public void logInOrRefreshTokenIfNecessary() throws RefreshTokenException, AuthenticationException, HostNotReachableException {

        // Login state comes from ApplicationHelper; without a login, the stored credentials are
        // exchanged for a full new token set instead of refreshing.
        if (!applicationHelper.isUserLoggedIn()) {
            try {
                // A TokenException from getToken is wrapped as RefreshTokenException, the same
                // type refreshToken throws; HostNotReachableException passes through unwrapped.
                TokenDto tokenDto = getToken(sharedPreferencesHelper.getServerUserLogin(), sharedPreferencesHelper.getServerUserPassword());

                sharedPreferencesHelper.storeAccessToken(tokenDto.getAccessToken());
                sharedPreferencesHelper.storeRefreshToken(tokenDto.getRefreshToken());
                sharedPreferencesHelper.storeExpireTokenTime(tokenDto.getExpiresIn());
            } catch (TokenException e) {
                throw new RefreshTokenException(e);
            }
        }else if (shouldRefreshToken()){
            refreshToken();
        }
    }

    /**
     * Loads a BKS keystore from a raw resource and uses it as the trust store of an Apache
     * SSLSocketFactory with strict hostname checking. The stream is closed even when loading
     * fails, and any error becomes an unchecked AssertionError.
     */
    private SSLSocketFactory createSslSocketFactory() {
        try {
            final KeyStore keyStore = KeyStore.getInstance("BKS");
            final InputStream in = context.getResources().openRawResource(R.raw.andkkeystore2020);
            try {
                keyStore.load(in, "YOUR_KEYSTORE_PASSWORD".toCharArray());
            } finally {
                in.close();
            }

            SSLSocketFactory factory = new SSLSocketFactory(keyStore);
            factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

            return factory;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the OAuth password grant. Username, password and grant type go in the query string, and
     * client id and secret go in the headers.
     */
    public TokenDto getToken(String username, String password) throws TokenException, HostNotReachableException {
        try {
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/oauth/token")
                    .queryParam("username", username)
                    .queryParam("password", password)
                    .queryParam("grant_type", GrantType.PASSWORD.getGrantType())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpHeaders httpHeaders = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<String> request = new HttpEntity<String>(httpHeaders);

            // The route check runs before the exchange, so an unreachable host surfaces as
            // HostNotReachableException, which the first catch rethrows, instead of being wrapped
            // in TokenException.
            applicationHelper.checkRouteToServer();

            ResponseEntity<TokenDto> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, request, TokenDto.class);
            return responseEntity.getBody();
        } catch (HostNotReachableException e){
            throw e;
        } catch (Exception e){
            // the exception message may contain the request URI with the password
            Log.e(this.getClass().getSimpleName(), "getToken failed: " + e.getClass().getName());
            throw new TokenException(e);
        }
    }

    /**
     * Exchanges the stored refresh token for a new access token and stores it together with its
     * new expiry; the stored refresh token itself is not replaced.
     */
    private void refreshToken() throws RefreshTokenException, AuthenticationException {
        try {
            URI uri = UriComponentsBuilder.fromUriString(sharedPreferencesHelper.getServerAddress())
                    .path("/oauth/token")
                    .queryParam("grant_type", GrantType.REFRESH_TOKEN.getGrantType())
                    .queryParam("refresh_token", sharedPreferencesHelper.getRefreshToken())
                    .build(false).toUri();

            RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(new HttpsClient(context)));
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpHeaders httpHeaders = RestUtils.getAuthorizationHeader("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
            HttpEntity<String> request = new HttpEntity<String>(httpHeaders);

            ResponseEntity<TokenDto> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, request, TokenDto.class);
            // A null body would throw NullPointerException here, which the generic catch records
            // and wraps in RefreshTokenException.
            sharedPreferencesHelper.storeAccessToken(responseEntity.getBody().getAccessToken());
            sharedPreferencesHelper.storeExpireTokenTime(responseEntity.getBody().getExpiresIn());
        } catch (HttpClientErrorException e){
            Log.e(this.getClass().getSimpleName(), "refreshToken", e);
            // A 400 answer to the refresh is reported as AuthenticationException without a
            // Crashlytics record; other 4xx errors are recorded and wrapped in
            // RefreshTokenException.
            if (HttpStatus.BAD_REQUEST == e.getStatusCode()){
                throw new AuthenticationException(e);
            }
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new RefreshTokenException(e);
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
            throw new RefreshTokenException(e);
        }
    }
}

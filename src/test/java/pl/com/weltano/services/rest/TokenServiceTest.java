/*
 * Tests TokenService login and refresh against the test server, using the credentials that
 * ServerTest stores in preferences. logInOrRefreshTokenIfNecessary is run in several states. It
 * must store a fresh token set on first login. Once the stored expiry has passed, it must get a
 * new access token while keeping the refresh token. A refresh token the server rejects must end in
 * AuthenticationException, and a wrong stored password in RefreshTokenException.
 */
package pl.com.weltano.services.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import pl.com.weltano.ServerTest;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.exceptions.token.TokenException;

public class TokenServiceTest extends ServerTest {

    @Test
    public void logsInWithTheStoredCredentials() throws Exception {
        new TokenService(context).logInOrRefreshTokenIfNecessary();

        // loginOf maps the issued token back to its user. The stored expiry is an absolute time in
        // milliseconds, at least 3500 seconds ahead of now.
        assertEquals("inspector", server.getData().loginOf(preferences.getAccessToken()));
        assertNotEquals("?", preferences.getRefreshToken());
        assertTrue(preferences.getExpireTokenTime() > System.currentTimeMillis() + 3500_000L);
    }

    @Test
    public void refreshesAnExpiredTokenAndKeepsTheRefreshToken() throws Exception {
        TokenService tokenService = new TokenService(context);
        tokenService.logInOrRefreshTokenIfNecessary();
        String firstAccessToken = preferences.getAccessToken();
        String refreshToken = preferences.getRefreshToken();
        // An expiry of -1 puts the stored time in the past, so the next call must refresh instead
        // of reusing the token.
        preferences.storeExpireTokenTime(-1);

        tokenService.logInOrRefreshTokenIfNecessary();

        // The refresh issues a new access token for the same user and leaves the refresh token
        // unchanged.
        assertNotEquals(firstAccessToken, preferences.getAccessToken());
        assertEquals("inspector", server.getData().loginOf(preferences.getAccessToken()));
        assertEquals(refreshToken, preferences.getRefreshToken());
        assertTrue(preferences.getExpireTokenTime() > System.currentTimeMillis());
    }

    @Test
    public void aRejectedRefreshTokenIsAnAuthenticationFailure() throws Exception {
        // All three stored values are replaced, so the call is forced to refresh with a refresh
        // token the server does not know.
        preferences.storeAccessToken("expired");
        preferences.storeRefreshToken("unknown");
        preferences.storeExpireTokenTime(-1);
        try {
            new TokenService(context).logInOrRefreshTokenIfNecessary();
            fail();
        } catch (AuthenticationException expected) {
        }
    }

    @Test
    public void aWrongPasswordIsATokenFailure() throws Exception {
        try {
            // A direct getToken with a wrong password throws TokenException. The same bad password
            // stored in preferences surfaces as RefreshTokenException, and the access token is
            // left reading "?".
            new TokenService(context).getToken("inspector", "wrong");
            fail();
        } catch (TokenException expected) {
        }
        preferences.storeUserCredentials("inspector", "wrong");
        try {
            new TokenService(context).logInOrRefreshTokenIfNecessary();
            fail();
        } catch (RefreshTokenException expected) {
        }
        assertEquals("?", preferences.getAccessToken());
    }
}

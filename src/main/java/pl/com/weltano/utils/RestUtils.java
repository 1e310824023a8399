/*
 * Builds an HTTP Basic Authorization header by joining the username and password with a colon and
 * Base64-encoding the result.
 */
package pl.com.weltano.utils;

import org.springframework.http.HttpHeaders;
import org.springframework.util.support.Base64;

public class RestUtils {

	private static String encodeBase64(String toEncode) {
		// getBytes() uses the platform's default charset, so non-ASCII credentials are encoded in
		// that charset.
		return Base64.encodeBytes(toEncode.getBytes());
	}

	public static HttpHeaders getAuthorizationHeader(String username, String password) {
		String authString = username + ":" + password;
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.add("Authorization", "Basic " + encodeBase64(authString));
		return requestHeaders;
	}
}

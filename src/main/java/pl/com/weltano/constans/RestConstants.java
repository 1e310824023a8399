/*
 * Timeouts and the header and query parameter names used by the REST client, including the OAuth
 * 2.0 token-request fields.
 */
package pl.com.weltano.constans;

public class RestConstants {

    //REST config
    public static final int REST_CONNECTION_TIMEOUT = 7000;
    public static final int REST_READ_TIMEOUT = 10000;
    /**
     * Header name and scheme word for Basic authentication, joined with a space and the encoded
     * credentials.
     */
    public static final String REST_AUTHORIZATION = "Authorization";
    public static final String REST_BASIC = "Basic";
    public static final String REST_QUERY_USERNAME_PARAM = "username";
    public static final String REST_QUERY_PASSWORD_PARAM = "password";
    public static final String REST_QUERY_GRANT_TYPE_PARAM = "grant_type";
    public static final String REST_QUERY_CLIENT_ID_PARAM = "client_id";
    public static final String REST_QUERY_CLIENT_SECRET_PARAM = "client_secret";
    /**
     * Used with grant_type to trade a refresh token for a new access token.
     */
    public static final String REST_REFRESH_TOKEN_PARAM = "refresh_token";
    public static final String REST_QUERY_ACCESS_TOKEN_PARAM = "access_token";
    public static final String REST_QUERY_LOGIN_PARAM = "login";

    //ws timeout
    public static final int CONNECTION_TIMEOUT = 10000;
}

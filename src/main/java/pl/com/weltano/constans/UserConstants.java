/*
 * Storage keys for the current user's login and password strings.
 */
package pl.com.weltano.constans;

public class UserConstants {

    //user SharedPrefs keys
    public static final String LOGIN = "user_login";
    public static final String PASSWORD = "user_password";
}

/*
 * Holds the one database name, "inspections", as a shared constant.
 */
package pl.com.weltano.constans;

public class DatabaseConstants {

    //Database name
    public static final String DATABASE_NAME = "inspections";
}

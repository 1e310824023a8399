/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package pl.com.weltano.activities.utils;

public class ActivityHelper {
}

/*
 * Declares an empty class with no fields or methods.
 */
package pl.com.weltano.utils;

public class HttpClientFactory {
}

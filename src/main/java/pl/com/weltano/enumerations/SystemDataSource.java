package pl.com.weltano.enumerations;

/**
 * Two-valued tag choosing between a LOCAL and a REMOTE data source.
 */
public enum SystemDataSource {
    LOCAL, REMOTE
}

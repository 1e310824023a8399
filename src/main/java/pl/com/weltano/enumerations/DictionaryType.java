/*
 * Fixed set of dictionary kinds, from TIRE_MAKER to USER_DETAILS.
 */
package pl.com.weltano.enumerations;

public enum DictionaryType {
    TIRE_MAKER, OBSERVATION, FLEET, COMPANY_PROFILE, VEHICLES, TIRE_DICTIONARY, USER_DETAILS
}

/*
 * Two origin constants for tire actions, with no fields or behavior.
 */
package com.weltano.enumeration;

public enum TireActionSource {
    MOBILE,
    GUI_TIRE_FORM;
}

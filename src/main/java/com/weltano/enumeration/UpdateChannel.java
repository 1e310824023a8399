/*
 * Two update channel constants, SERVER and PLAY, with no behavior.
 */
package com.weltano.enumeration;

public enum UpdateChannel {
    SERVER,
    PLAY;
}

/*
 * A Location for provider s, given one fixed latitude and longitude at construction.
 */
package com.tallebex.activity;

import android.location.Location;

final class SeattleLocation extends Location {
    SeattleLocation(String s) {
        super(s);
        setLatitude(47.6097);
        setLongitude(-122.3331);
    }
}

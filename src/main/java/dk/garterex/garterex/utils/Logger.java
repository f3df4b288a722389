/*
 * Writes debug lines under one fixed tag; the two-argument form puts its label and a colon before
 * the value.
 */
package dk.garterex.garterex.utils;

import android.util.Log;

/**
 * Writes debug lines to the log.
 */
public class Logger {
    private static final String TAG = "GarteRex";

    public static void reportDebug(String tag, Object value) {
        // String concatenation prints a null value as the text null.
        Log.d(TAG, tag + ": " + value);
    }

    public static void reportDebug(Object value) {
        Log.d(TAG, String.valueOf(value));
    }
}

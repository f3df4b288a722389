/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics), which is served only in
 * AndroidX builds that clash with the support library. It writes each event and screen to the
 * log under the tag "FirebaseAnalytics" and sends nothing.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new FirebaseAnalytics();
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + (params == null ? "{}" : params.toString()));
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "screen " + screenName + " " + screenClassOverride);
    }
}

/*
 * Wraps Firebase Analytics behind a lazily created shared instance. init fetches the advertising
 * ID on a background thread into adId, while trackEvent and trackScreen pass events and screens to
 * the FirebaseAnalytics instance of the given context.
 */
package dk.garterex.garterex.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import dk.garterex.garterex.app.App

class AnalyticsManager {

    private var adId: String? = null

    fun init() {
        // adId stays null until this thread finishes, and stays null if the lookup throws.
        Thread(Runnable {
            var adInfo: AdvertisingIdClient.Info? = null
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.getAppContext())
            } catch (t: Throwable) {
                // Advertising ID is unavailable; adId stays null
            }

            adId = adInfo?.id
        }).start()
    }

    fun trackEvent(context: Context, event: String, body: HashMap<String, Any>?) {
        // A null body logs the event with no parameters.
        val properties = body ?: hashMapOf()
        val bundle = Bundle()
        properties.keys.forEach {
            // Each value is sent as its toString text, so a number 5 arrives as "5".
            bundle.putString(it, properties[it].toString())
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
    }

    fun trackScreen(activity: Activity, screenName: String, screenClass: Class<*>) {
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, screenClass.simpleName)
    }

    @SuppressLint("CheckResult")
    fun trackLeague(league: String) {
    }

    companion object {
        private var sInstance: AnalyticsManager? = null

        /**
         * Creates the instance on the first call and returns that same object afterwards.
         */
        fun getInstance(): AnalyticsManager? {
            if (sInstance == null)
                sInstance = AnalyticsManager()

            return sInstance
        }
    }
}

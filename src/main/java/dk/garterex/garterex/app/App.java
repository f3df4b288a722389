/*
 * Sets up process-wide state once per process and exposes it through static accessors, so callers
 * need no App instance. onCreate stores the context first, initialises Realm, then starts the user
 * data manager and analytics. getAppContext returns null until onCreate has run. The Retrofit
 * service is built on its first request and cached for later calls. A static memory flag is kept
 * for other code to set and read.
 */
package dk.garterex.garterex.app;

import android.app.Application;
import android.content.Context;

import dk.garterex.garterex.BuildConfig;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.web.AnalyticsManager;
import dk.garterex.garterex.web.CherryService;

import io.realm.Realm;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: keeps the app context, opens Realm, starts the user data and analytics, and
 * builds the web service on BuildConfig.API_URL.
 */
public class App extends Application {

    /**
     * True while MainActivity exists.
     */
    public static boolean isRunning = false;

    private static Context sAppContext;
    private static CherryService sCherryService;
    private static boolean sIsMemoryOut = false;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        // Runs before startConfig so that Realm is ready for anything that call opens.
        Realm.init(this);
        UserDataManagerRealm.getInstance().startConfig(this);
        AnalyticsManager.Companion.getInstance().init();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Synchronized so two threads making the first call cannot each build their own Retrofit
     * instance.
     */
    public static synchronized CherryService getCherryService() {
        if (sCherryService == null) {
            // The RxJava2 adapter lets service methods return Observables, as BaseModel.login
            // does, and the Gson converter maps JSON bodies onto the model classes.
            sCherryService = new Retrofit.Builder()
                    .baseUrl(BuildConfig.API_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CherryService.class);
        }
        return sCherryService;
    }

    public static boolean isMemoryOut() {
        return sIsMemoryOut;
    }

    public static void setIsMemoryOut(boolean isMemoryOut) {
        sIsMemoryOut = isMemoryOut;
    }

    public static class Flavor {
        public static boolean isGarteRex() {
            // Calling equals on the literal gives false rather than throwing if FLAVOR were null.
            return "garterex".equals(BuildConfig.FLAVOR);
        }
    }
}

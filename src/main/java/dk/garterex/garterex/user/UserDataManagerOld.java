/*
 * Keeps user settings and data in one private SharedPreferences file through CachedValue wrappers,
 * behind a single shared instance. startConfig must run first. It opens the preferences,
 * initializes CachedValue with them, and creates one CachedValue per key with its default. Each is
 * also collected in mCachedValues, so clear can delete every stored value. Flags and strings pass
 * straight through. The user, favourite leagues, teams and events are kept as JSON text written
 * and read with Gson.
 */
package dk.garterex.garterex.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import dk.garterex.garterex.utils.CachedValue;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserDataManagerOld implements CachedValue.Manager {
    private static final String SHARED_PREFERENCES_NAME = "sharedPrefs";

    /**
     * Preference keys for each stored value. Renaming one leaves the value saved under the old key
     * unreachable.
     */
    private static final String FIREBASE_TOKEN = "firebaseToken";
    private static final String SECURE_DATA = "secure_data";
    private static final String WATCHING_TUTORIAL_SWIPE = "watching_tutorial_swipe";
    private static final String WATCHING_TUTORIAL_NEWS = "watching_tutorial_news";
    private static final String ADDED_FAV = "added_fav";
    private static final String ADS_ENABLED = "ads_enabled";

    private static final String USER_DATA = "user_data";
    private static final String FAV_LEAGUES = "fav_leagues";
    private static final String FAV_TEAMS = "fav_teams";
    private static final String FAV_EVENTS = "fav_events";

    private static final String USER_ID = "user_id";

    private SharedPreferences mPreferences;

    private CachedValue<String> mUser;

    private CachedValue<String> mFavLeagues;
    private CachedValue<String> mFavTeams;

    private CachedValue<String>     mFavEvents;

    private CachedValue<String>    mUserId;

    private CachedValue<String>     mSecureTokenString;
    private CachedValue<String>     mFirebaseTokenString;
    private CachedValue<Boolean>    mWatchingTutorialSwipe;
    private CachedValue<Boolean>    mWatchingTutorialNews;
    private CachedValue<Boolean>    mAddedFav;
    private CachedValue<Boolean>    mAdsEnabled;

    private UserDataManagerOld() {
    }

    /**
     * SingletonHelper creates the instance on the first getInstance call, and class initialization
     * makes that creation happen once even across threads.
     */
    public static UserDataManagerOld getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * Must run before any getter or setter, because every CachedValue field stays null until here.
     */
    @Override
    public void startConfig(@NonNull Context context) {
        mPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // CachedValue receives the preferences before any of the values below are constructed.
        CachedValue.initialize(mPreferences);

        // A fresh set per call, so calling startConfig again replaces the tracked values rather
        // than accumulating duplicates.
        mCachedValues = new HashSet<>();

        // Each line assigns the field and registers it in the set, so clear reaches every value
        // listed here. Defaults are an empty Firebase token, "-1" for the other strings, false for
        // the tutorial and favourite flags and true for ads.
        mCachedValues.add(mFirebaseTokenString = new CachedValue<>(FIREBASE_TOKEN, "", String.class));
        mCachedValues.add(mSecureTokenString = new CachedValue<>(SECURE_DATA, "-1", String.class));
        mCachedValues.add(mWatchingTutorialSwipe = new CachedValue<>(WATCHING_TUTORIAL_SWIPE, false, Boolean.class));
        mCachedValues.add(mWatchingTutorialNews = new CachedValue<>(WATCHING_TUTORIAL_NEWS, false, Boolean.class));
        mCachedValues.add(mAddedFav = new CachedValue<>(ADDED_FAV, false, Boolean.class));
        mCachedValues.add(mAdsEnabled = new CachedValue<>(ADS_ENABLED, true, Boolean.class));

        mCachedValues.add(mUser = new CachedValue<>(USER_DATA, "-1", String.class));
        mCachedValues.add(mUserId = new CachedValue<>(USER_ID, "-1", String.class));
        mCachedValues.add(mFavLeagues = new CachedValue<>(FAV_LEAGUES, "-1", String.class));
        mCachedValues.add(mFavTeams = new CachedValue<>(FAV_TEAMS, "-1", String.class));
        mCachedValues.add(mFavEvents = new CachedValue<>(FAV_EVENTS, "-1", String.class));
    }

    public boolean getWatchingTutorialSwipe() {
        return mWatchingTutorialSwipe.getValue();
    }

    public void setWatchingTutorialSwipe(Boolean value) {
        mWatchingTutorialSwipe.setValue(value);
    }

    public boolean getWatchingTutorialNews() {
        return mWatchingTutorialNews.getValue();
    }

    public void setWatchingTutorialNews(Boolean value) {
        mWatchingTutorialNews.setValue(value);
    }

    public boolean getAddedFav() {
        return mAddedFav.getValue();
    }

    public void setAddedFav(Boolean value) {
        mAddedFav.setValue(value);
    }

    public boolean isAdsEnabled() {
        return mAdsEnabled.getValue();
    }

    public void setAdsEnabled(Boolean value) {
        mAdsEnabled.setValue(value);
    }

    /**
     * Parses the stored JSON into a UserOld; text Gson rejects as malformed yields a fresh UserOld
     * instead.
     */
    public UserOld getUser() {
        UserOld user;
        try {
            user = new Gson().fromJson(mUser.getValue(), UserOld.class);
        } catch (JsonSyntaxException e) {
            user = new UserOld();
        }

        return user;
    }

    /**
     * Serializes the whole object to JSON and stores it as one string under USER_DATA.
     */
    public void setUser(UserOld user) {
        Gson gson = new Gson();
        String data = gson.toJson(user);
        mUser.setValue(data);
    }

    public ArrayMap<Integer, String> getFavouriteLeagues() {
        // Leagues and teams share getFav, since both are stored as the same Integer-to-String map
        // shape.
        return getFav(mFavLeagues.getValue());
    }

    public void setFavouriteLeagues(ArrayMap<Integer, String> leagues) {
        Gson gson = new Gson();
        String json = gson.toJson(leagues);
        mFavLeagues.setValue(json);
    }

    public ArrayMap<Integer, String> getFavouriteTeams() {
        return getFav(mFavTeams.getValue());
    }

    public void setFavouriteTeams(ArrayMap<Integer, String> teams) {
        Gson gson = new Gson();
        String json = gson.toJson(teams);
        mFavTeams.setValue(json);
    }

    public List<Integer> getFavouriteEvents() {
        // The TypeToken keeps the element type, so Gson builds a List of Integer rather than a
        // list of untyped numbers.
        Type eventListType = new TypeToken<List<Integer>>() {
        }.getType();

        // This empty list is returned only when parsing throws; on success Gson's result replaces
        // it.
        List<Integer> events = new ArrayList<>();
        try {
            events = new Gson().fromJson(mFavEvents.getValue(), eventListType);
        } catch (JsonSyntaxException ignore) {
        }

        return events;
    }

    public void setFavouriteEvents(List<Integer> events) {
        Gson gson = new Gson();
        String json = gson.toJson(events);
        mFavEvents.setValue(json);
    }

    /**
     * Integer keys travel as JSON object names: a map holding 12 to "A" is written as {"12":"A"},
     * and the map type token turns "12" back into the key 12. Malformed JSON leaves the empty
     * ArrayMap as the result.
     */
    private ArrayMap<Integer, String> getFav(String json) {

        Type mapType = new TypeToken<ArrayMap<Integer, String>>() {
        }.getType();

        ArrayMap<Integer, String> cachedMap = new ArrayMap<>();
        try {

            cachedMap = new Gson().fromJson(json, mapType);
        } catch (JsonSyntaxException ignore) {
        }
        return cachedMap;
    }

    private String getNotificationValue(boolean value) {
        // Maps true to "1" and false to "0".
        return value ? "1" : "0";
    }

    public String getFirebaseTokenString() {
        return mFirebaseTokenString.getValue();
    }

    public void setFirebaseTokenString(String firebaseTokenString) {
        mFirebaseTokenString.setValue(firebaseTokenString);
    }


    public String getSecureTokenString() {
        return mSecureTokenString.getValue();
    }

    public void setSecureTokenString(String secureTokenString) {
        mSecureTokenString.setValue(secureTokenString);
    }

    public String getUserId() {
        return mUserId.getValue();
    }

    public void setUserId(String userId) {
        mUserId.setValue(userId);
    }

    /**
     * Filled by startConfig and read only by clear.
     */
    private Set<CachedValue> mCachedValues;

    @Override
    public void clear() {
        // Deletes each value registered in startConfig through its own CachedValue, so only those
        // keys are affected.
        for (CachedValue cachedValue : mCachedValues) {
            cachedValue.delete();
        }
    }

    private static class SingletonHelper {
        private static final UserDataManagerOld INSTANCE = new UserDataManagerOld();
    }
}

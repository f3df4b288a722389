/*
 * Wraps one preferences key of type Boolean or String, read from the shared preferences on first
 * use and kept in memory afterwards. Writes update the memory copy at once and the preferences in
 * the background. initialize must run before any read, write or delete, since all instances share
 * the one preferences object.
 */
package dk.garterex.garterex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * One value kept in the shared preferences, read once and then held in memory.
 */
public class CachedValue<T> {

    public interface Manager {
        void startConfig(@NonNull Context context);

        void clear();
    }

    /**
     * Shared by every instance and set only through initialize; until then every read or write
     * here throws a NullPointerException.
     */
    private static SharedPreferences sPreferences;

    private final String mKey;
    private final T mDefaultValue;
    private final Class<T> mType;
    private T mValue;
    /**
     * Kept apart from mValue so that a null value is cached too and not read again.
     */
    private boolean mLoaded;

    public static void initialize(SharedPreferences preferences) {
        sPreferences = preferences;
    }

    public CachedValue(String key, T defaultValue, Class<T> type) {
        mKey = key;
        mDefaultValue = defaultValue;
        mType = type;
    }

    public T getValue() {
        if (!mLoaded) {
            mValue = read();
            mLoaded = true;
        }
        return mValue;
    }

    public void setValue(T value) {
        mValue = value;
        mLoaded = true;
        SharedPreferences.Editor editor = sPreferences.edit();
        // Every type other than Boolean is written as a String, so a CachedValue of any other type
        // fails the cast here.
        if (mType == Boolean.class) {
            editor.putBoolean(mKey, (Boolean) value);
        } else {
            editor.putString(mKey, (String) value);
        }
        // apply writes in the background; getValue already returns the new value.
        editor.apply();
    }

    public void delete() {
        sPreferences.edit().remove(mKey).apply();
        // After delete, getValue returns the default without reading the preferences.
        mValue = mDefaultValue;
        mLoaded = true;
    }

    private T read() {
        if (mType == Boolean.class) {
            return mType.cast(sPreferences.getBoolean(mKey, (Boolean) mDefaultValue));
        }
        return mType.cast(sPreferences.getString(mKey, (String) mDefaultValue));
    }
}

package dk.garterex.garterex.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a row for the caller to add itself.
 */
public class BaseHolder {

    public static View bind(Context context, ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }
}

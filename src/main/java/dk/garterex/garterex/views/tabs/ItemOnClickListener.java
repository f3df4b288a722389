package dk.garterex.garterex.views.tabs;

import android.view.View;

/**
 * Told which tab button was clicked.
 */
public interface ItemOnClickListener {
    void onClick(View view, int imageRes, int index, String text);
}

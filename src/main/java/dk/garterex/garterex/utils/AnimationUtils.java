/*
 * Fades a view in or out over the given number of milliseconds and runs an optional action when
 * the fade ends. A fade out also removes the view from the layout.
 */
package dk.garterex.garterex.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Fades views in and out.
 */
public class AnimationUtils {

    public static void crossFadeInAnimation(View view, long duration, @Nullable Runnable onEnd) {
        // Starts from transparent before showing the view, so it does not appear at full opacity
        // for a frame.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // setListener replaces any listener set before on this view's animator, so an earlier
        // fade's end action no longer runs.
        view.animate().alpha(1f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) onEnd.run();
            }
        });
    }

    public static void crossFadeOutAnimation(View view, long duration, @Nullable Runnable onEnd) {
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE rather than INVISIBLE, so the faded view no longer takes up space.
                view.setVisibility(View.GONE);
                if (onEnd != null) onEnd.run();
            }
        });
    }
}

package dk.garterex.garterex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.user.UserDataManagerRealm;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stub.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test with the API server stand-in on the port of BuildConfig.API_URL, and starts the
 * app as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp")
public abstract class ServerTest {
    protected ApiServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(BuildConfig.API_URL);
        // ButterKnife takes one click per frame; a frame that an earlier test did not run must
        // not swallow this test's first click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Closes the screens first, so that their requests end with them and not against the next
     * test's server.
     */
    @After
    public void stopServer() {
        try {
            for (ActivityController<?> controller : started) {
                if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
            }
            // answers still on their way are taken while this test's data is in place
            waitFor(() -> System.currentTimeMillis() - server.lastAnswered > 300);
        } finally {
            started.clear();
            server.stop();
        }
    }

    /**
     * Starts the activity as the system does, to be closed after the test.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Takes a started activity through pause and resume, as when the user leaves it and returns.
     */
    public static void pauseAndResume(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) controller.pause().resume();
        }
    }

    /**
     * Starts the launcher activity from a MAIN/LAUNCHER intent and each activity that it starts in
     * turn, and returns them in the order they were started.
     */
    public static List<Activity> launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        List<Activity> launched = new ArrayList<>();
        List<Intent> next = new ArrayList<>();
        next.add(intent);
        while (!next.isEmpty()) {
            intent = next.remove(0);
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            launched.add(start(type, intent));
            // the activities this one started, in the order it started them
            List<Intent> more = new ArrayList<>();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) more.add(0, i);
            next.addAll(0, more);
        }
        return launched;
    }

    /**
     * Starts the app past its first start (favourites chosen, tutorial seen) and returns the main
     * screen once the feed has loaded.
     */
    public static MainActivity openApp() throws ClassNotFoundException {
        UserDataManagerRealm.getInstance().setAddedFav(true);
        UserDataManagerRealm.getInstance().setWatchingTutorialSwipe(true);
        MainActivity main = (MainActivity) launch().get(1);
        waitFor(() -> shownText(main, "Nyheder") != null && shown(main, R.id.feed_list) != null);
        return main;
    }

    /**
     * The fragment of this type that the screen shows now, or null.
     */
    public static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> type) {
        return shownFragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T shownFragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isAdded() || fragment.getView() == null || !fragment.getView().isShown()
                    || !fragment.getView().getGlobalVisibleRect(new Rect()) || isCovered(fragment.getView())) continue;
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = shownFragment(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * The view with this id that the screen shows now, or null.
     */
    public static View shown(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), view -> view.getId() == id);
    }

    /**
     * The text view whose text starts with this text that the screen shows now, or null.
     */
    public static TextView shownText(Activity activity, String text) {
        return (TextView) find(activity.getWindow().getDecorView(),
                view -> view instanceof TextView && ((TextView) view).getText().toString().startsWith(text));
    }

    private static View find(View view, Predicate<View> test) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Of a tab's stack only the top screen is seen; the ones under it are covered.
            int first = isStack(group) ? group.getChildCount() - 1 : 0;
            for (int i = Math.max(first, 0); i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean isStack(View view) {
        return view.getId() == R.id.container && view.getParent() instanceof ViewGroup
                && ((ViewGroup) view.getParent()).findViewById(R.id.progress) != null;
    }

    private static boolean isCovered(View view) {
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            if (isStack(parent) && parent.indexOfChild(child) != parent.getChildCount() - 1) return true;
        }
        return false;
    }

    /**
     * Taps the shown view: the click goes to it or to the nearest parent that takes clicks, as a
     * touch would. Then waits a frame.
     */
    public static void click(View view) {
        assertTrue("not shown: " + view, view != null && view.isShown());
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        waitFor(() -> true);
    }

    /**
     * Runs the main looper for the given time, for answers that must not change anything.
     */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Runs the main looper, a frame at a time, until the condition holds, as answers arrive from
     * the io thread.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

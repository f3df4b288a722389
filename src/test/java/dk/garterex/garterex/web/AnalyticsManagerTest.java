/*
 * Checks that AnalyticsManager writes each tracked event and screen as one log line under the tag
 * FirebaseAnalytics, in call order: "event", the name and the body as a Bundle, or "screen", the
 * name and the class's simple name.
 */
package dk.garterex.garterex.web;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void eventsAndScreensAreLogged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> body = new HashMap<>();
        body.put("league", 3);
        // Companion.getInstance() is how Java reaches a member of a Kotlin companion object.
        AnalyticsManager.Companion.getInstance().trackEvent(activity, "share_sms", body);
        // A null body must be logged as an empty Bundle.
        AnalyticsManager.Companion.getInstance().trackEvent(activity, "openedAppFromEventNotification", null);
        AnalyticsManager.Companion.getInstance().trackScreen(activity, "settings", AnalyticsManagerTest.class);

        List<String> logged = ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals("event share_sms Bundle[{league=3}]", logged.get(0));
        assertEquals("event openedAppFromEventNotification Bundle[{}]", logged.get(1));
        assertEquals("screen settings AnalyticsManagerTest", logged.get(2));
    }
}

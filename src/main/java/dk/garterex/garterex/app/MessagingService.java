/*
 * Routes each incoming push by its data payload. An event_id takes priority over a link, and a
 * message with neither is ignored. For a match, a live MainActivity gets a local broadcast so it
 * can update in place. Otherwise, as for news, notify posts a notification whose tap starts the
 * matching activity. The notification id is the hash of the event id or link, so a repeat message
 * for the same match or article replaces the earlier notification instead of adding another.
 */
package dk.garterex.garterex.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dk.garterex.garterex.R;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.helpers.WebViewActivity;
import dk.garterex.garterex.user.UserDataManagerRealm;

import java.util.Map;

/**
 * Receives the push messages. A match message ("event_id") refreshes the open screens while the
 * app is in front, and otherwise shows a notification that opens the match; a news message
 * ("link") shows one that opens the article. A new push token is stored for the next login.
 */
public class MessagingService extends FirebaseMessagingService {
    /**
     * Channel id shared by every notification this service posts.
     */
    private static final String CHANNEL = "garterex";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String eventId = data.get("event_id");
        String link = data.get("link");
        if (eventId != null) {
            if (MainActivity.isActive) {
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(new Intent("GarteRexBroadcast").putExtra("new_event", eventId));
            } else {
                // NEW_TASK is required to start an activity from a service. SINGLE_TOP lets a
                // MainActivity already on top receive the new_event extra instead of stacking a
                // second copy.
                Intent intent = MainActivity.newIntent(this).putExtra("new_event", eventId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                notify(data, intent, eventId.hashCode());
            }
        } else if (link != null) {
            Intent intent = new Intent(this, WebViewActivity.class).putExtra("link", link)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notify(data, intent, link.hashCode());
        }
    }

    @Override
    public void onNewToken(String token) {
        UserDataManagerRealm.getInstance().setFirebaseTokenString(token);
    }

    private void notify(Map<String, String> data, Intent intent, int id) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT));
        // The id also serves as the request code, so each match or article gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT swaps in the new extras when the same id comes again.
        PendingIntent pending = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Title and body come straight from the payload and may be null if absent; auto-cancel
        // removes the notification once it is tapped.
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }
}

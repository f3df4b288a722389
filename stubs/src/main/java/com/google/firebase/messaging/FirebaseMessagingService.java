/*
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase.messaging): the push
 * service is a host service and is not rebuilt here. The host would start the app's subclass and
 * hand it each message and each new token; nothing here receives pushes by itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

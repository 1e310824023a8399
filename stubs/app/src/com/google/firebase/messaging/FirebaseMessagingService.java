// Stand-in for Google's Firebase Cloud Messaging client, which needs the maker's Firebase project
// and Google's servers and can't be had here. A push arrives as an intent to this service: its
// string extras are the message data, and the extra "notification_body" its notification text. An
// intent with the extra "new_token" hands a new registration token to onNewToken instead.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String NOTIFICATION_BODY = "notification_body";
    public static final String NEW_TOKEN = "new_token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (!NOTIFICATION_BODY.equals(key) && extras.get(key) instanceof String) {
                    data.put(key, extras.getString(key));
                }
            }
        }
        if (extras != null && extras.getString(NEW_TOKEN) != null) {
            onNewToken(extras.getString(NEW_TOKEN));
        } else {
            onMessageReceived(new RemoteMessage(data, extras != null ? extras.getString(NOTIFICATION_BODY) : null));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

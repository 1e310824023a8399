/*
 * Handles push messages and token updates from Firebase Cloud Messaging. Each incoming message
 * becomes a vehicles-requiring-inspection notification, whose text comes from the notification
 * payload's body when one is present and otherwise from the data payload. Each new registration
 * token is saved to shared preferences.
 */
package pl.com.weltano.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pl.com.weltano.activities.utils.NotificationHelper;
import pl.com.weltano.preferences.SharedPreferencesHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification part, so its text is read from the "body" key
        // instead; if that key is absent, null is passed on.
        if (remoteMessage.getNotification() != null)
            new NotificationHelper(MyFirebaseMessagingService.this).showVehiclesRequiringInspectionNotification(remoteMessage.getNotification().getBody());
        else if (remoteMessage.getData() != null)
            new NotificationHelper(MyFirebaseMessagingService.this).showVehiclesRequiringInspectionNotification((remoteMessage.getData().get("body")));
    }

    @Override
    public void onNewToken(String token) {
        new SharedPreferencesHelper(getApplicationContext()).storeDeviceFirebaseToken(token);
    }
}

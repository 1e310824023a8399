/*
 * Posts and removes status-bar notifications through the system NotificationManager, using the
 * context given at construction both for strings and for the service lookup. Connected and
 * disconnected device notices share one id, so posting either replaces the other and a single
 * cancel removes whichever is shown. The inspection notice has its own id and, when tapped, opens
 * the PIN login screen carrying a boolean extra.
 */
package pl.com.weltano.activities.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.login.PinLogInActivity;

public class NotificationHelper {

    /**
     * Notification ids: posting again with an id that is already shown replaces that notification
     * instead of adding a second one.
     */
    public static final int CONNECTION_STATUS = 1;
    public static final int UPLOAD_STATUS = 2;
    public static final int VEHICLES_REQUIRING_INSPECTION = 3;

    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showConnectedDeviceNotification() {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_device_conected)
                .setTicker(context.getString(R.string.menu_device_connected))
                .setContentTitle(context.getString(R.string.menu_device_connected))
                .setContentText("")
                .build();

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(CONNECTION_STATUS, notification);
    }

    public void showDisconnectedDeviceNotification() {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_device_disconnected)
                .setTicker(context.getString(R.string.menu_device_not_connected))
                .setContentTitle(context.getString(R.string.menu_device_not_connected))
                .setContentText(context.getString(R.string.notification_connect))
                .build();

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(CONNECTION_STATUS, notification);
    }

    public void hideConnectedStatusNotification() {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling by id clears the connected or the disconnected notice, whichever was posted
        // last.
        notificationManager.cancel(CONNECTION_STATUS);
    }

    public void showVehiclesRequiringInspectionNotification(String vehiclesCount) {
        Intent intent = new Intent(context, PinLogInActivity.class);

        intent.putExtra("redirect_to_home_depot_screen", true);
        // With both flags, an instance of the login activity already on top of the task receives
        // the intent instead of a new one being created, and activities above an existing instance
        // are removed first.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A random request code makes this PendingIntent distinct from earlier ones built for the
        // same intent; FLAG_UPDATE_CURRENT replaces the extras when one with the same code already
        // exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (new Random()).nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // vehiclesCount fills the placeholder in the title resource; the vibration array is read
        // as alternating off and on durations in milliseconds, starting with off, and auto-cancel
        // removes the notice once tapped.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_directions_car_white_24dp)
                .setTicker(context.getString(R.string.notification_title_new_vehicles, vehiclesCount))
                .setContentTitle(context.getString(R.string.notification_title_new_vehicles, vehiclesCount))
                .setContentText(context.getString(R.string.notification_new_vehicles_in_home_depot))
                .setVibrate(new long[] { 1000, 0, 1000, 0, 1000 })
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(VEHICLES_REQUIRING_INSPECTION, notification);
    }
}

/*
 * Checks the upgrade flow against the server of ServerTest. The check-for-update menu item fills
 * the versions list in the background. Picking the single newer version and confirming then queues
 * exactly one request with Android's DownloadManager, whose Robolectric shadow records requests.
 */
package pl.com.weltano.activities;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import pl.com.weltano.ServerTest;
import pl.com.weltano.activities.update.UpgradeToNewVersionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.weltano.activities.Flow.idle;
import static pl.com.weltano.activities.Drawer.open;
import static pl.com.weltano.activities.Drawer.row;
import static pl.com.weltano.activities.Flow.waitFor;

public class UpgradeTest extends ServerTest {

    @Test
    public void theNewerVersionIsFoundAndItsDownloadHandedToTheDownloadManager() {
        UpgradeToNewVersionActivity upgrade = open(row(Drawer.home().get(), R.string.menu_upgrade));
        final ListView versions = upgrade.findViewById(R.id.update_to_new_version_listview);
        shadowOf(upgrade).clickMenuItem(R.id.check_for_update);
        // The check runs in the background, so the test polls until the list has its one row.
        waitFor(() -> versions.getCount() == 1);
        assertTrue(versions.getItemAtPosition(0).toString().contains("1.1"));

        // Tapping the row asks for confirmation; after OK and idling, the request must be queued.
        versions.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) upgrade.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The request's URI is compared in full, so the host, port, path and file name all have to
        // match.
        assertEquals("http://127.0.0.1:8080/upgrade/inspections-1.1.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}

/*
 * Drives the inspections history screen against the server that ServerTest provides. The tests use
 * its pager pages 0, 1 and 2 to reach the recent, not-sent and all-inspections lists. Each test
 * first seeds finished inspections through db or the server's data. It then opens the screen on a
 * page with historyScreen and works the lists, menu items and confirmation dialogs. It calls idle
 * after UI steps so queued main-looper work runs before assertions. Background sends and fetches
 * are awaited with waitFor on a list count. Once the screen is destroyed, the test instead queues
 * work behind AsyncTask's serial executor to wait for them.
 */
package pl.com.weltano.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weltano.TireProfileStatus;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.TireDto;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pl.com.weltano.ServerTest;
import pl.com.weltano.activities.inspection.InspectionsActivity;
import pl.com.weltano.activities.inspection.car.CarCompletedInspectionActivity;
import pl.com.weltano.fragments.inspection.AllInspectionsFragment;
import pl.com.weltano.fragments.inspection.NotSentInspectionsFragment;
import pl.com.weltano.fragments.inspection.NotSentSelectedActivity;
import pl.com.weltano.fragments.inspection.RecentInspectionsFragment;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.weltano.activities.Flow.idle;
import static pl.com.weltano.activities.Drawer.open;
import static pl.com.weltano.activities.Drawer.row;
import static pl.com.weltano.activities.Flow.waitFor;
import static pl.com.weltano.tasks.SendInspectionTaskTest.carInspection;

public class InspectionHistoryTest extends ServerTest {

    /**
     * Only the activity is returned here; a test that must later pause and destroy the screen
     * calls historyScreen to keep the controller.
     */
    private static InspectionsActivity history(int page) {
        return historyScreen(page).get();
    }

    private static ActivityController<InspectionsActivity> historyScreen(int page) {
        // The launching intent comes from the inspections row of the drawer on a freshly set up
        // home screen, and setup then takes the activity through create, start and resume.
        ActivityController<InspectionsActivity> screen = Robolectric.buildActivity(InspectionsActivity.class,
                row(Drawer.home().get(), R.string.menu_inspections)).setup();
        ((ViewPager) screen.get().findViewById(R.id.inspections_pager)).setCurrentItem(page);
        // Lets main-looper work queued by the page change run before a caller looks up that page's
        // fragment.
        idle();
        return screen;
    }

    /** The list of the page that this fragment shows: two pages use the same list id. */
    private static ListView list(InspectionsActivity history, Class<? extends Fragment> page, int id) {
        // The first attached fragment of the requested class wins; if the pager has not attached
        // one, the AssertionError names the class.
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.requireView().findViewById(id);
            }
        }
        throw new AssertionError(page.getName());
    }

    /**
     * Presses OK on whichever dialog was shown last, so it must directly follow the action that
     * opened the confirmation; idling then runs the click's posted work.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A finished inspection of the logged-in inspector, as the inspection screen stores it. */
    private long finished(String serialNumber) {
        InspectionDto inspection = carInspection(serialNumber);
        inspection.setCreateUser("inspector");
        // The returned local id is what tests pass to setInspectionSent or compare with the
        // inspection_id extra of the screen that opens.
        return db.storeRestInspectionInDatabase(inspection, true);
    }

    @Test
    public void aSentInspectionIsListedInRecent() {
        long id = finished("CA-3001");
        // The recent page is expected to list this inspection only once it is marked sent, so this
        // happens before the screen opens.
        db.setInspectionSent(id);

        InspectionsActivity history = history(0);
        ListView recent = list(history, RecentInspectionsFragment.class, R.id.inspectionsRecentListViewId);
        assertEquals(1, recent.getCount());
        // The row's text must mention the register number WE3003C.
        assertTrue(recent.getItemAtPosition(0).toString().contains("WE3003C"));

        // Clicking the first row must start CarCompletedInspectionActivity for a result, with the
        // local id as its inspection_id extra.
        recent.performItemClick(recent.getAdapter().getView(0, null, recent), 0, 0);
        ShadowActivity.IntentForResult opened = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(CarCompletedInspectionActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The extra is read as Serializable and cast through Long to long, so assertEquals
        // compares two primitive longs.
        assertEquals(id, (long) (Long) opened.intent.getSerializableExtra("inspection_id"));
    }

    @Test
    public void notSentInspectionsAreSentFromTheListAndDeletedFromTheSelection() {
        finished("CA-3001");
        // a tyre that the server places on another vehicle: this one stays unsent
        finished("TR-1001");

        // The not-sent page starts with both inspections listed.
        InspectionsActivity history = history(1);
        final ListView notSent = list(history, NotSentInspectionsFragment.class, R.id.inspectionsAllListViewId);
        assertEquals(2, notSent.getCount());
        // Sending all unsent inspections asks for confirmation first, and after OK the send runs
        // in the background, so the test waits until one row leaves the list.
        shadowOf(history).clickMenuItem(R.id.inspections_send_unsent);
        confirm();
        waitFor(() -> notSent.getCount() == 1);
        // Exactly one inspection, the car's, reached the server's data.
        assertEquals(1, server.getData().getInspections().size());

        // The long-click listener is called directly with a null view and position 0; it must
        // start the selection screen for a result.
        notSent.getOnItemLongClickListener().onItemLongClick(notSent, null, 0, 0);
        Intent selection = shadowOf(history).getNextStartedActivityForResult().intent;
        NotSentSelectedActivity selected = open(selection);
        ListView rows = selected.findViewById(R.id.inspectionsAllListViewId);
        // Selects the first row, deletes the selection from the menu and confirms.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(selected).clickMenuItem(R.id.inspections_send_delete);
        confirm();
        // A confirmed delete makes the selection screen finish itself.
        assertTrue(selected.isFinishing());
        // Robolectric does not pass a result between activities by itself, so the selection
        // screen's result code is handed to the history screen here.
        shadowOf(history).receiveResult(selection, shadowOf(selected).getResultCode(), null);
        idle();

        assertEquals(0, notSent.getCount());
        // Both the list and the database must hold no finished, unsent inspection.
        assertTrue(db.getFinishedNotSentInspectionsDesc().isEmpty());
    }

    /** The screen is left after Cancel, before the task started by this menu item ends. */
    private void leaveAfterCancel(int page, int menuItem, boolean confirmed) throws InterruptedException {
        // With confirmed set, the menu item first shows a confirmation; OK is pressed and exactly
        // one main-looper task runs, so Cancel then goes to the dialog shown after OK. Without it,
        // Cancel goes straight to the dialog the menu item showed.
        ActivityController<InspectionsActivity> screen = historyScreen(page);
        shadowOf(screen.get()).clickMenuItem(menuItem);
        if (confirmed) {
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // only the click runs: the task's end must not be handled yet
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The screen is destroyed while its task may still be running; ending that task must then
        // not touch the destroyed activity.
        screen.pause().stop().destroy();
        // the app's tasks run one after another: this one runs once the screen's task has ended
        CountDownLatch ended = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(ended::countDown);
        // The wait is bounded at 15 seconds; the idle that follows runs whatever the ended task
        // posted to the main looper.
        assertTrue(ended.await(15, SECONDS));
        idle();
    }

    @Test
    public void sendingAndFetchingEndQuietlyOnAScreenLeftAfterCancel() throws InterruptedException {
        finished("CA-3001");
        leaveAfterCancel(1, R.id.inspections_send_unsent, true);
        // Leaving the screen does not stop the send: the inspection is still on the server.
        assertEquals(1, server.getData().getInspections().size());
        // Fetching needs no confirmation, so only Cancel is pressed.
        leaveAfterCancel(2, R.id.inspections_get_from_server, false);
    }

    @Test
    public void theServersInspectionsAreListedAndOneOpensAlone() {
        InspectionDto sent = carInspection("CA-3001");
        // the results the inspection screen works out before sending
        TireDto tire = sent.getVehicle().getAxles().iterator().next().getWheels().iterator().next().getTire();
        tire.setTireWear(40);
        tire.setTireProfileStatus(TireProfileStatus.OK);
        // Stored on the server as created by inspector, so fetching from the server returns it.
        server.getData().storeInspection(sent, "inspector");
        // the holder of an inspection shown before
        InspectionDto shownBefore = carInspection("CA-3002");
        shownBefore.getVehicle().setRegisterNumber("WE9999X");
        // A holder for a different register number is already in the manager; opening the fetched
        // inspection must leave a single holder, the fetched one.
        InspectionManager.getInstance().addInspectionHolder(new InspectionHolder(shownBefore));

        InspectionsActivity history = history(2);
        final ListView all = list(history, AllInspectionsFragment.class, R.id.inspectionsAllListViewId);
        shadowOf(history).clickMenuItem(R.id.inspections_get_from_server);
        waitFor(() -> all.getCount() == 1);

        // Clicks the one row with a null view, then opens the activity it started.
        all.performItemClick(null, 0, 0);
        open(shadowOf(history).getNextStartedActivity());
        waitFor(() -> InspectionManager.getInstance().getPrimaryInspectionHolder() != null
                && "WE3003C".equals(InspectionManager.getInstance().getPrimaryInspectionHolder().getInspection().getVehicle().getRegisterNumber()));
        assertEquals(1, InspectionManager.getInstance().getInspectionHolders().size());
    }
}

/*
 * Runs SendInspectionsTask over two finished inspections. The tire in one of them, TR-1001, is
 * reported by the server as mounted elsewhere. Only the other inspection may be sent and counted.
 * The held-back inspection must stay in the finished-not-sent list and be marked conflicted.
 */
package pl.com.weltano.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.ServerTest;
import pl.com.weltano.dao.Inspection;
import pl.com.weltano.listeners.SendInspectionListener;
import pl.com.weltano.utils.AsyncTaskResult;

public class SendInspectionsTaskTest extends ServerTest {

    @Test
    public void sendsFinishedInspectionsAndHoldsBackOneWithATyreOnAnotherVehicle() throws Exception {
        // Both inspections use the same vehicle. Only the tire serial differs, which is what lets
        // the conflict check tell them apart.
        long sent = db.storeRestInspectionInDatabase(SendInspectionTaskTest.carInspection("CA-3001"), true);
        long conflicted = db.storeRestInspectionInDatabase(SendInspectionTaskTest.carInspection("TR-1001"), true);
        final List<AsyncTaskResult<Integer>> results = new ArrayList<>();

        new SendInspectionsTask(context, new SendInspectionListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(AsyncTaskResult<Integer> result) {
                results.add(result);
            }
        }).execute().get();
        // get() waits for the background work. onPostExecute is delivered on the main looper, so
        // idling that looper fills results before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        // No error and a count of one: the conflicted inspection is held back, not reported as a
        // failure.
        assertNull(results.get(0).getError());
        assertEquals(1, (int) results.get(0).getResult());
        assertEquals(1, server.getData().getInspections().size());
        List<Inspection> notSent = db.getFinishedNotSentInspectionsDesc();
        assertEquals(1, notSent.size());
        assertEquals(conflicted, (long) notSent.get(0).getId());
        assertTrue(db.checkIfInspectionIsConflicted(conflicted));
        assertFalse(db.checkIfInspectionIsConflicted(sent));
    }
}

/*
 * Checks that SendPhotoService uploads a queued photo to the test server, then removes both the
 * queue entry and the file on disk; context, db and server come from ServerTest.
 */
package pl.com.weltano.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import pl.com.weltano.ServerTest;
import pl.com.weltano.dao.PhotoToSend;

public class BackgroundServicesTest extends ServerTest {

    @Test
    public void sendPhotoServiceUploadsAQueuedPhotoAndDropsIt() throws Exception {
        // Three known bytes are written so the copy the server receives can be compared byte for
        // byte.
        File photo = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "obs-1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        db.addPhotoToSend(new PhotoToSend(photo.getPath(), photo.getName(), 0));

        Intent intent = new Intent(context, SendPhotoService.class);
        // onHandleIntent is called directly on the created service, so the upload runs on the test
        // thread and the assertions can follow at once.
        Robolectric.buildService(SendPhotoService.class, intent).create().get().onHandleIntent(intent);

        assertArrayEquals(new byte[]{1, 2, 3}, server.getData().getPhotos().get("obs-1.jpg"));
        assertEquals(0, db.countAllPhotosToSend());
        assertFalse(photo.exists());
    }
}

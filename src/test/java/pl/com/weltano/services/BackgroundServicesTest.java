package pl.com.weltano.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;

import com.weltano.dto.DeviceDto;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import pl.com.weltano.ServerTest;
import pl.com.weltano.dao.PhotoToSend;
import pl.com.weltano.services.rest.TokenService;

public class BackgroundServicesTest extends ServerTest {

    @Test
    public void sendPhotoServiceUploadsAQueuedPhotoAndDropsIt() throws Exception {
        File photo = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "obs-1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        db.addPhotoToSend(new PhotoToSend(photo.getPath(), photo.getName(), 0));

        Intent intent = new Intent(context, SendPhotoService.class);
        Robolectric.buildService(SendPhotoService.class, intent).create().get().onHandleIntent(intent);

        assertArrayEquals(new byte[]{1, 2, 3}, server.getData().getPhotos().get("obs-1.jpg"));
        assertEquals(0, db.countAllPhotosToSend());
        assertFalse(photo.exists());
    }

    @Test
    public void sendFirebaseTokenServiceRegistersTheDevice() throws Exception {
        new TokenService(context).logInOrRefreshTokenIfNecessary();
        preferences.storeDeviceFirebaseToken("fcm-token-1");

        Intent intent = new Intent(context, SendFirebaseTokenService.class);
        Robolectric.buildService(SendFirebaseTokenService.class, intent).create().get().onHandleIntent(intent);

        DeviceDto device = server.getData().getDevices().get(preferences.getPhoneUuid());
        assertEquals("fcm-token-1", device.getFirebaseToken());
        assertEquals("inspector", server.getData().getDeviceUser(preferences.getPhoneUuid()));
        assertFalse(preferences.getDeviceFirebaseTokenToSend());
    }
}

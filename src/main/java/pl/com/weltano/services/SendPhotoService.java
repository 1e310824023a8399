/*
 * Uploads queued photos and removes each one once it has been sent. For each start intent,
 * onHandleIntent reads every queued photo from the database, refreshes the session for each one
 * and uploads it by file name. On success it drops the database row by file path and deletes the
 * local file if the file still exists. A photo whose upload returns false or throws a listed
 * exception stays in the queue.
 */
package pl.com.weltano.services;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.List;

import pl.com.weltano.dao.PhotoToSend;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.UploadFileServiceException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.services.rest.UploadFileService;

public class SendPhotoService extends IntentService {


    private DatabaseHelper databaseHelper;
    private TokenService tokenService;
    private UploadFileService uploadFileService;

    public SendPhotoService(String name) {
        super(name);
    }

    public SendPhotoService() {
        this("SendPhotoService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        databaseHelper = new DatabaseHelper(getApplicationContext());
        tokenService = new TokenService(getApplicationContext());
        uploadFileService = new UploadFileService(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<PhotoToSend> photos = databaseHelper.getAllPhotosToSend();
        for (PhotoToSend photo : photos) {
            try {
                // The session is checked for each photo, so a session that expires partway through
                // the loop is renewed before the next upload.
                tokenService.logInOrRefreshTokenIfNecessary();
                boolean isPhotoSent = uploadFileService.sendFile(photo.getFileName());
                if (isPhotoSent) {
                    databaseHelper.removePhotoToSend(photo.getFilePath());
                    File file = new File(photo.getFilePath());

                    if (file.exists())
                        file.delete();
                }
            } catch (UploadFileServiceException | HostNotReachableException | AuthenticationException | RefreshTokenException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}

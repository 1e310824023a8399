/*
 * Lists the application versions held in VersionsHolder and installs a chosen one, either by
 * downloading the package file from the configured server through DownloadManager or by opening
 * the store page. onCreate builds the list through initialize, which offers the latest known
 * version at once, and registers onCompleteReceiver for download-complete broadcasts; onDestroy
 * unregisters it. showDownloadWindow stores the pending file name and version in
 * SharedPreferencesHelper before enqueuing the download, and the receiver reads that name back to
 * find the file and launch the package installer. The check-for-update menu item runs
 * GetLatestVersionTask, which refreshes VersionsHolder and the list from the server's answer.
 * Leaving takes two Back presses.
 */
package pl.com.weltano.activities.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.VersionDto;
import com.weltano.enumeration.UpdateChannel;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.springframework.web.util.UriComponentsBuilder;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.utils.VersionsHolder;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.ServiceNotRespondingException;
import pl.com.weltano.exceptions.UnknownParameterException;
import pl.com.weltano.exceptions.VersionNotFoundException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.services.rest.VersionService;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.wrapper.VersionDtoWrapper;

public class UpgradeToNewVersionActivity extends AppCompatActivity {
    /**
     * The download progress dialog is shown by showDownloadWindow and dismissed by
     * onCompleteReceiver. It is separate from the task's own dialog field of the same name.
     */
    private ProgressDialog progDialog;

    /**
     * Counts Back presses since the last onResume: 1 shows a hint and 2 finishes the activity.
     */
    private int backButtonPressCounter;

    /**
     * Kept as a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver onCompleteReceiver;

    private DownloadManager manager;

    /**
     * Backs listAdapter. GetLatestVersionTask edits both this list and VersionsHolder so that they
     * show the same versions.
     */
    private List<VersionDtoWrapper> versionsList;
    private ArrayAdapter<VersionDtoWrapper> listAdapter;

    private ApplicationHelper applicationHelper;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private TokenService tokenService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_to_new_version);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        sharedPreferencesHelper = new SharedPreferencesHelper(getApplicationContext());
        applicationHelper = new ApplicationHelper(getApplicationContext());
        tokenService = new TokenService(getApplicationContext());

        // Builds the list and, when a version is already known, opens the download prompt or the
        // store page straight away.
        initialize();

        onCompleteReceiver = new BroadcastReceiver() {
            // Runs for every finished DownloadManager download, not only those started here. The
            // stored file name decides whether an install is attempted.
            public void onReceive(Context ctxt, Intent intent) {
                if (progDialog != null && progDialog.isShowing()) {
                    progDialog.dismiss();
                }

                Intent install = new Intent(Intent.ACTION_VIEW);

                // Rebuilds the path where setDestinationInExternalPublicDir saved the file, using
                // the name that was stored before the download was enqueued.
                File fileLocation = new File(Environment.getExternalStorageDirectory() + "/" +
                        Environment.DIRECTORY_DOWNLOADS + "/" + sharedPreferencesHelper.getNewApplicationVersionFilename());

                if (fileLocation.exists()) {
                    // reset the stored new version info
                    sharedPreferencesHelper.storeNewApplicationVersionFilename("?");
                    sharedPreferencesHelper.storeNewApplicationVersion("?");

                    // Clearing the holder as well means that a later visit to this screen starts
                    // with no pending versions.
                    VersionsHolder.getInstance().clear();

                    // -1 is the value used when the broadcast carries no download id.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // The installer is given the download's content Uri from DownloadManager
                    // rather than the File path that was checked above.
                    Uri apkUri = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE))
                            .getUriForDownloadedFile(downloadId);

                    install.setDataAndType(apkUri,
                            "application/vnd.android.package-archive");
                    // The read-permission flag lets the installer open that content Uri.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(install);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_no_downloaded_file, Toast.LENGTH_LONG).show();
                }
            }
        };

        // Stays registered for the whole life of the activity until onDestroy.
        registerReceiver(onCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void initialize() {
        ListView versions = (ListView) findViewById(R.id.update_to_new_version_listview);

        // This is a copy, so clearing VersionsHolder does not by itself empty the shown list; the
        // task clears both.
        versionsList = new ArrayList<>(VersionsHolder.getInstance().getVersions());
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, versionsList);
        versions.setAdapter(listAdapter);

        // With at least one known version, the latest is offered at once without waiting for a
        // tap. getLatestVersion can still return null, so that case is checked.
        if (VersionsHolder.getInstance().getVersions().size() > 0) {
            VersionDtoWrapper latestVersion = VersionsHolder.getInstance().getLatestVersion();

            if (latestVersion != null) {
                downloadNewVersion(
                        latestVersion.getUpdateChannel(),
                        latestVersion.getFilename(),
                        latestVersion.getVersion());
            }
        }

        versions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                VersionDtoWrapper dto = (VersionDtoWrapper) adapterView.getItemAtPosition(position);

                downloadNewVersion(dto.getUpdateChannel(), dto.getFilename(), dto.getVersion());
            }
        });
    }

    /**
     * Dispatches on the update channel: SERVER opens the download prompt and PLAY opens the store.
     * Anything else, including null, since equals on a constant with a null argument is false, is
     * recorded to Crashlytics and shown as an unknown-parameter error.
     */
    private void downloadNewVersion(UpdateChannel updateChannel, String filename, String version) {
        if (UpdateChannel.SERVER.equals(updateChannel)) {
            showDownloadWindow(filename, version);
        } else if (UpdateChannel.PLAY.equals(updateChannel)) {
            redirectToGooglePlay();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new UnknownParameterException("Unknown update channel: " + updateChannel));

            Toast.makeText(getApplicationContext(),
                    R.string.error_unknown_parameter,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any exception from starting the viewing activity, for example when no app can handle the
     * intent, is recorded as an unresponsive service and shown as a connection error.
     */
    private void redirectToGooglePlay() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pl.com.weltano.prod")));
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(new ServiceNotRespondingException("Service not responding"));

            Toast.makeText(getApplicationContext(),
                    R.string.error_cannot_connect,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for confirmation first. Only the positive button starts anything; the negative button
     * just closes the dialog.
     */
    private void showDownloadWindow(final String filename, final String version) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_get_latest_version_title)
                .setMessage(String.format("%s", getApplicationContext().getResources().getString(R.string.dialog_get_latest_version_message)))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.label_upgrade, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(getApplicationContext(),
                                R.string.message_download_started,
                                Toast.LENGTH_LONG).show();

                        // These are stored before the download is enqueued, because
                        // onCompleteReceiver finds the file by this name once the download ends.
                        sharedPreferencesHelper.storeNewApplicationVersionFilename(filename);
                        sharedPreferencesHelper.storeNewApplicationVersion(version);

                        // The download address is the stored server host on port 8080 with the
                        // path /upgrade/<filename>; for example, the file name app.apk gives the
                        // path /upgrade/app.apk. build(false) marks the parts as not yet encoded,
                        // so toUri encodes them.
                        URI downloadUri = UriComponentsBuilder.fromUriString("http://" +
                                sharedPreferencesHelper.getServerHostnameOrIp() + ":8080")
                                .path(String.format("%s/%s", "/upgrade", filename))
                                .build(false)
                                .toUri();

                        // Uses the name that was just stored, so this is the target path of the
                        // new download.
                        File fileLocation = new File(Environment.getExternalStorageDirectory() + "/" +
                                Environment.DIRECTORY_DOWNLOADS + "/" + sharedPreferencesHelper.getNewApplicationVersionFilename());

                        // An existing file at the target path is deleted first, but a directory
                        // with that name is left alone.
                        if (!fileLocation.isDirectory()) {
                            if (fileLocation.exists()) {
                                fileLocation.delete();
                            }
                        }

                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(downloadUri.toString()));

                        request.setTitle(getApplicationContext().getResources().getString(R.string.label_download_title));

                        // in order to display the file name we just replace the default description
                        request.setDescription(filename);

                        request.allowScanningByMediaScanner();

                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                        // Saves the file into the public Downloads folder under filename, which is
                        // the same path that onCompleteReceiver rebuilds.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

                        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                        // The returned download id is not kept. The receiver reads it from the
                        // broadcast instead.
                        manager.enqueue(request);

                        progDialog = new ProgressDialog(UpgradeToNewVersionActivity.this);

                        progDialog.setMessage(getString(R.string.downloadin_new_version) + ".  " + getString(R.string.please_wait_string));
                        progDialog.setIndeterminate(false);
                        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        // The dialog cannot be cancelled and has no button, so it stays until
                        // onCompleteReceiver dismisses it.
                        progDialog.setCancelable(false);

                        progDialog.show();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Starts the server check only when ApplicationHelper reports a network; otherwise it shows
     * only a short toast.
     */
    private void checkForUpdate() {
        if (applicationHelper.isNetworkAvailable()) {
            GetLatestVersionTask getLatestVersionTask = new GetLatestVersionTask(getApplicationContext());
            getLatestVersionTask.execute();
        } else {
            Toast.makeText(getApplicationContext(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_upgrade_to_new_version, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.check_for_update) {
            checkForUpdate();
            return true;
        } else if (android.R.id.home == id) {
            // The Up arrow goes through the same Back logic, so it also needs two taps to leave.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // reset value in case we come back to activity
        backButtonPressCounter = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(onCompleteReceiver);
    }

    @Override
    public void onBackPressed() {
        // The first press only warns the user. The second press returns UPGRADE_APPLICATION_CANCEL
        // and finishes. onResume sets the count back to zero.
        backButtonPressCounter++;

        if (backButtonPressCounter == 1) {
            Toast.makeText(getApplicationContext(), R.string.main_activity_back_button_twice_pressed_toast, Toast.LENGTH_SHORT).show();
        } else if (backButtonPressCounter == 2) {
            setResult(RequestCodes.UPGRADE_APPLICATION_CANCEL);
            finish();
        }
    }

    /**
     * Logs in or refreshes the token, then asks the server for the latest version. Either outcome,
     * including any of the four caught exception types, comes back wrapped in AsyncTaskResult.
     */
    private class GetLatestVersionTask extends AsyncTask<String, Void,
            AsyncTaskResult<VersionDto>> {

        /**
         * The application context passed in, used for the up-to-date toast.
         */
        private Context context;

        private VersionService versionService;

        private ProgressDialog progDialog;

        private GetLatestVersionTask(Context context) {
            this.context = context;

            versionService = new VersionService(context);
        }

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(UpgradeToNewVersionActivity.this);

            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);

            progDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancel(true);
                        }
                    });

            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<VersionDto> doInBackground(String... params) {
            try {
                // Runs before the version request. If it throws, the request is skipped and the
                // exception is returned as the error result.
                tokenService.logInOrRefreshTokenIfNecessary();

                VersionDto latestVersion = versionService.getLatestApplicationVersion();

                return new AsyncTaskResult<>(latestVersion);
            } catch (AuthenticationException | RefreshTokenException | VersionNotFoundException | HostNotReachableException e) {
                return new AsyncTaskResult<VersionDto>(e);
            }
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<VersionDto> result) {
            // Dismissed first, before any outcome is handled.
            progDialog.dismiss();

            if (result.getResult() != null) {
                try {
                    VersionDtoWrapper versionWrapper = new VersionDtoWrapper(result.getResult());
                    int currentAppVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

                    // A version counts as newer only when the server's version code is strictly
                    // greater. For example, server 12 against installed 11 lists it, while 11
                    // against 11 reports the app as up to date.
                    if (versionWrapper.getVersionCode() > currentAppVersionCode) {
                        // Marks the version as pending, so that a later onCompleteReceiver can
                        // find the file by this name.
                        sharedPreferencesHelper.storeNewApplicationVersionFilename(versionWrapper.getFilename());
                        sharedPreferencesHelper.storeNewApplicationVersion(versionWrapper.getVersion());

                        // The holder and the list are both cut down to this single version, so
                        // older entries disappear.
                        VersionsHolder.getInstance().clear();
                        VersionsHolder.getInstance().addVersion(versionWrapper);

                        versionsList.clear();
                        versionsList.add(versionWrapper);

                        listAdapter.notifyDataSetChanged();
                    } else {
                        // "?" is the same reset value that onCompleteReceiver writes once it
                        // starts an install.
                        sharedPreferencesHelper.storeNewApplicationVersionFilename("?");
                        sharedPreferencesHelper.storeNewApplicationVersion("?");

                        VersionsHolder.getInstance().clear();

                        Toast.makeText(context, R.string.message_version_is_uptodate, Toast.LENGTH_LONG).show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG).show();
                }
            } else {
                Exception exception = result.getError();

                Toast toast = null;

                if (exception instanceof AuthenticationException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_unauthorized, Toast.LENGTH_LONG);
                } else if (exception instanceof VersionNotFoundException) {
                    // updating internal application state - version is latest
                    VersionsHolder.getInstance().clear();

                    versionsList.clear();
                    listAdapter.notifyDataSetChanged();

                    toast = Toast.makeText(getApplicationContext(), R.string.message_version_is_uptodate, Toast.LENGTH_LONG);
                    // A not-found answer counts as success: the result is set and the activity
                    // finishes, and the up-to-date toast is still shown below.
                    setResult(RequestCodes.UPGRADE_APPLICATION_SUCCESS);
                    finish();
                } else if (exception instanceof HostNotReachableException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_no_route_to_host, Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG);
                }

                // toast is never null here, because every branch above assigns it.
                toast.setGravity(Gravity.CENTER, 0, 0);

                toast.show();
            }
        }
    }

}

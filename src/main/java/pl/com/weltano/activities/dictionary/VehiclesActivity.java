/*
 * Shows the locally stored vehicle headers as a list and lets the user open one vehicle's tires,
 * re-download the vehicle dictionary, or delete every stored header. onCreate reads the headers
 * once and wraps each in a row object kept in one list that the adapter holds by reference. Later
 * refreshes clear and refill that same list, then notify the adapter. Synchronization runs in
 * SynchronizationTask with this activity as its listener, so its start, progress and finish
 * callbacks drive a shared progress dialog. Removal runs in an inner AsyncTask that clears the
 * database off the main thread and then empties the list.
 */
package pl.com.weltano.activities.dictionary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import pl.com.weltano.activities.R;
import pl.com.weltano.dao.VehicleHeader;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.VehicleHeaderRow;
import pl.com.weltano.enumerations.DictionaryType;
import pl.com.weltano.enumerations.VehicleType;
import pl.com.weltano.listeners.SynchronizationListener;
import pl.com.weltano.tasks.SynchronizationTask;
import pl.com.weltano.utils.ApplicationHelper;

public class VehiclesActivity extends AppCompatActivity implements SynchronizationListener {

    /**
     * Used for the first load in onCreate and for the reload after a successful synchronization.
     */
    private DatabaseHelper databaseHelper;
    private ApplicationHelper applicationHelper;
    /**
     * Backing list given to vehicleAdapter. It must stay the same instance, because the adapter
     * keeps the reference, so it is only cleared and refilled, never replaced.
     */
    private List<VehicleHeaderRow> vehicleHeaderList;
    private ArrayAdapter<VehicleHeaderRow> vehicleAdapter;
    /**
     * Created in onSynchronizationStarted and dismissed in onSynchronizationFinished. It is null
     * until the first synchronization starts, which is why the callbacks check it.
     */
    private ProgressDialog progDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicles);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        databaseHelper = new DatabaseHelper(getApplicationContext());
        applicationHelper = new ApplicationHelper(getApplicationContext());
        ListView vehicleListView = findViewById(R.id.activity_vehicles_list);

        // This local list shadows the field; the field is assigned a fresh list on the next line.
        List<VehicleHeader> vehicleHeaderList = databaseHelper.loadAllVehicleHeadersWithTires();
        this.vehicleHeaderList = new ArrayList<>();

        // Each header becomes a row. The register number is upper-cased, so "ab123" is shown and
        // later passed on as "AB123". The stored type string goes through VehicleType.valueOf,
        // which throws if it is not an enum constant name. A null archived flag is treated as
        // false.
        for (VehicleHeader vehicleHeader : vehicleHeaderList) {
            this.vehicleHeaderList.add(
                    new VehicleHeaderRow(getApplicationContext(), vehicleHeader.getServerId(), vehicleHeader.getLatestMileage(), vehicleHeader.getRegisterNumber().toUpperCase(),
                            VehicleType.valueOf(vehicleHeader.getVehicleType()), vehicleHeader.getVin(), vehicleHeader.getFleetId(), vehicleHeader.getVersion(),
                            vehicleHeader.getArchived() != null ? vehicleHeader.getArchived() : false));
        }

        // ArrayAdapter renders each row with its toString() into list_view_simple_item.
        vehicleAdapter = new ArrayAdapter<>(this.getApplicationContext(),
                R.layout.list_view_simple_item, this.vehicleHeaderList);
        vehicleListView.setAdapter(vehicleAdapter);
        vehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The upper-cased register number goes out as the "reg_no" extra, which
                // VehiclesDetailsActivity uses to look the vehicle up.
                startActivity(new Intent(VehiclesActivity.this, VehiclesDetailsActivity.class)
                        .putExtra("reg_no", vehicleAdapter.getItem(position).getRegisterNumber()));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vehicles, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_action_refresh:
                // Synchronization needs the network. When offline, only a toast is shown and no
                // dialog appears.
                if (applicationHelper.isNetworkAvailable()) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.dialog_synchronize_vehicles_title)
                            .setMessage(R.string.dialog_synchronize_vehicles_message)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The anonymous HashSet holds only VEHICLES, so only the
                                    // vehicle dictionary is synchronized. This activity is passed
                                    // as the listener that receives the callbacks.
                                    SynchronizationTask synchronizationTask = new SynchronizationTask(new HashSet<DictionaryType>() {{
                                        add(DictionaryType.VEHICLES);
                                    }}, getApplicationContext(), VehiclesActivity.this);
                                    synchronizationTask.execute();
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
                }
                // The item counts as handled whether the dialog or the offline toast was shown.
                return true;
            case R.id.main_action_remove:
                // Removal touches only the local database, so it is not gated on network
                // availability.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_remove_vehicles)
                        .setMessage(R.string.dialog_remove_vehicles_message)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A new task is built on each confirmation because an AsyncTask
                                // instance can be executed only once.
                                final VehicleHeaderRemoveTask vehicleHeaderRemoveTask = new VehicleHeaderRemoveTask(getApplicationContext());
                                vehicleHeaderRemoveTask.execute();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                return true;
            case android.R.id.home:
                // The action bar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Repeats the conversion rules of onCreate. Clearing first keeps old rows from being
     * duplicated, and the list is refilled in place so the adapter keeps seeing it.
     */
    private void refreshVehicleHeaders(List<VehicleHeader> vehicleHeaderList) {
        this.vehicleHeaderList.clear();

        for (VehicleHeader vehicleHeader : vehicleHeaderList) {
            this.vehicleHeaderList.add(
                    new VehicleHeaderRow(getApplicationContext(), vehicleHeader.getServerId(), vehicleHeader.getLatestMileage(), vehicleHeader.getRegisterNumber().toUpperCase(),
                            VehicleType.valueOf(vehicleHeader.getVehicleType()), vehicleHeader.getVin(), vehicleHeader.getFleetId(), vehicleHeader.getVersion(),
                            vehicleHeader.getArchived() != null ? vehicleHeader.getArchived() : false));
        }

        // Required because the adapter's list was changed directly rather than through the
        // adapter.
        vehicleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSynchronizationStarted() {
        // A new dialog is made for each synchronization. It is not cancelable, so the user cannot
        // dismiss it while the task runs.
        progDialog = new ProgressDialog(this);
        progDialog.setMessage(getString(R.string.please_wait_string));
        progDialog.setIndeterminate(true);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setCancelable(false);
        progDialog.show();
    }

    @Override
    public void onSynchronizationProgress(int progress) {
        if (progDialog != null) {
            // The null check covers progress reported before any dialog exists.
            progDialog.setProgress(progress);
        }
    }

    @Override
    public void onSynchronizationFinished(Map<DictionaryType, Boolean> errorList) {
        // A false value for VEHICLES means no error. A missing key or true counts as failure. So
        // {VEHICLES=false} reloads the list from the database, while {} or {VEHICLES=true} shows
        // the error toast.
        if (errorList.get(DictionaryType.VEHICLES) != null && errorList.get(DictionaryType.VEHICLES).equals(false)) {
            final List<VehicleHeader> vehicleHeaderList = databaseHelper.loadAllVehicleHeadersWithTires();
            refreshVehicleHeaders(vehicleHeaderList);
            Toast.makeText(getApplicationContext(), R.string.dictionary_vehicles_loaded, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG).show();
        }

        // Once the activity is finishing, the method returns before touching the dialog.
        if (isFinishing()) {
            return;
        }

        if (progDialog != null && progDialog.isShowing()) {
            progDialog.dismiss();
        }
    }

    /**
     * Inner, non-static class, so it reaches the outer list, adapter, getString and isFinishing
     * directly.
     */
    private class VehicleHeaderRemoveTask extends AsyncTask<Void, Void, Void> {
        private DatabaseHelper databaseHelper;
        /**
         * Its own dialog, separate from the one used for synchronization.
         */
        private ProgressDialog progDialog;

        private VehicleHeaderRemoveTask(Context context) {
            databaseHelper = new DatabaseHelper(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread; no UI object is touched here.
            databaseHelper.clearAllVehicleHeaders();

            return null;
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground. The activity, not the
            // passed context, is used because a dialog needs an activity window.
            progDialog = new ProgressDialog(VehiclesActivity.this);
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);
            progDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            // The in-memory list is emptied to match the cleared table instead of being reloaded
            // from the database.
            vehicleHeaderList.clear();
            vehicleAdapter.notifyDataSetChanged();

            if (isFinishing()) {
                return;
            }

            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
        }
    }
}

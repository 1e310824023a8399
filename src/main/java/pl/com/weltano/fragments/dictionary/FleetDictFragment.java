/*
 * Shows the locally stored fleets in a list and lets the user refresh them from the server through
 * a menu item. The list is backed by a single mutable fleetRows list that the adapter holds, so
 * every reload clears and refills that same list and then notifies the adapter. onCreateView
 * starts a background read from the database. The synchronize menu item asks for confirmation and
 * then runs a SynchronizationTask with this fragment as its listener; its started, progress and
 * finished callbacks drive a blocking progress dialog and a second database reload.
 */
package pl.com.weltano.fragments.dictionary;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.com.weltano.dao.Fleet;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.FleetListViewRow;
import pl.com.weltano.enumerations.DictionaryType;
import pl.com.weltano.listeners.SynchronizationListener;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.prod.R;
import pl.com.weltano.tasks.SynchronizationTask;
import pl.com.weltano.utils.ApplicationHelper;

public class FleetDictFragment extends Fragment implements SynchronizationListener {
    private DatabaseHelper databaseHelper;
    /**
     * Dialog for server synchronization: created in onSynchronizationStarted and dismissed in
     * onSynchronizationFinished. The inner load task keeps its own separate dialog.
     */
    private ProgressDialog progDialog;
    private ApplicationHelper applicationHelper;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private ArrayAdapter<FleetListViewRow> arrayAdapter;
    /**
     * Backing list of the adapter. It is changed in place rather than replaced, because the
     * adapter keeps a reference to this same instance.
     */
    private List<FleetListViewRow> fleetRows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.dict_fleets, container, false);
        databaseHelper = new DatabaseHelper(getActivity());
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        applicationHelper = new ApplicationHelper(getActivity());
        ListView listView = (ListView)v.findViewById(R.id.dict_fleet_list_id);
        fleetRows = new ArrayList<>();
        // ArrayAdapter shows each row through its toString in the simple item layout.
        arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_view_simple_item, fleetRows);
        listView.setAdapter(arrayAdapter);
        // Reads on a worker thread, so the query does not run during view creation; the rows
        // appear once onPostExecute refills fleetRows. This runs again each time the view is
        // recreated.
        new GetFleetsTask().execute();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Required so the framework calls onCreateOptionsMenu and routes menu clicks here; without
        // it the synchronize item is never shown.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.menu_dict_fleet, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The sync item is consumed by returning true whether or not the network check passes, so
        // it never falls through to super.
        if (id == R.id.dict_synchronize_fleets) {
            if (applicationHelper.isNetworkAvailable()) {
                new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_synchronize_fleets_title)
                .setMessage(R.string.dialog_synchronize_fleets_message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Synchronizes only the FLEET dictionary. Passing this fragment makes the
                        // task report back through the SynchronizationListener callbacks below.
                        new SynchronizationTask(Collections.singleton(DictionaryType.FLEET),
                                getActivity(), FleetDictFragment.this).execute();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .show();
            } else {
                Toast.makeText(getActivity(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onSynchronizationStarted() {
        // The dialog is non-cancelable, so the back key does not close it; only
        // onSynchronizationFinished dismisses it.
        progDialog = new ProgressDialog(getActivity());
        progDialog.setMessage(getString(R.string.dictionary_update) + ".  " + getString(R.string.please_wait_string));
        progDialog.setIndeterminate(true);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setCancelable(false);
        progDialog.show();
    }

    public void onSynchronizationProgress(int progress) {
        // The guard covers a progress call that arrives before onSynchronizationStarted has
        // created the dialog.
        if(progDialog != null) {
            progDialog.setProgress(progress);
        }
    }

    public void onSynchronizationFinished(Map<DictionaryType, Boolean> result) {
        // A TRUE entry for FLEET selects the cannot-load message and keeps the current rows. A
        // FALSE or missing entry, for example in an empty map, re-reads all fleets from the
        // database and rebuilds the list.
        if(result.get(DictionaryType.FLEET) != null && result.get(DictionaryType.FLEET).equals(Boolean.TRUE)) {
            Toast.makeText(getActivity(), R.string.dictionary_cannot_load_fleets, Toast.LENGTH_SHORT).show();
        } else {
            fleetRows.clear();
            for(Fleet fleet : databaseHelper.loadAllFleets()) {
                fleetRows.add(new FleetListViewRow(fleet.getId(), fleet.getName()));
            }
            arrayAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), R.string.dictionary_fleets_loaded, Toast.LENGTH_SHORT).show();
        }

        // Dismissed after either branch, so the sync dialog closes whatever the result.
        if (progDialog != null && progDialog.isShowing()) {
            progDialog.dismiss();
        }
    }

    /**
     * Reads all fleets off the main thread. Only onPostExecute, which runs on the main thread,
     * touches the shared rows and the adapter.
     */
    private class GetFleetsTask extends AsyncTask<Void, Void, List<Fleet>> {
        /**
         * Shadows the fragment's progDialog; this one belongs only to the initial load.
         */
        private ProgressDialog progDialog;

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(getActivity());
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);
        }

        @Override
        protected List<Fleet> doInBackground(Void... params) {
            // Any exception is reported to Crashlytics with the stored server login as the user
            // id, then logged, and null is returned instead of being rethrown.
            try {
                return databaseHelper.loadAllFleets();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
                Log.e("FleetDictFragment", "doInBackground", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Fleet> fleets) {
            // Rows are cleared before the null check, so a failed read that returns null leaves
            // the list empty rather than showing old rows.
            fleetRows.clear();
            if (fleets != null) {
                for(Fleet fleet : fleets) {
                    fleetRows.add(new FleetListViewRow(fleet.getId(), fleet.getName()));
                }
            }
            arrayAdapter.notifyDataSetChanged();

            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
        }
    }
}

/*
 * Shows the observation dictionary from the local database in a list and lets the user refresh it
 * from the server through a menu item. The adapter is bound to the dictionaryListViewRows list,
 * which every reload clears and refills in place before notifying the adapter. On view creation, a
 * cancelable background task reads the dictionary while a progress dialog is shown. The
 * synchronize item asks for confirmation, then runs a SynchronizationTask for OBSERVATION only,
 * whose listener callbacks show, update and dismiss a second dialog and reload the rows.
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

import pl.com.weltano.dao.ObservationDict;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.DictionaryListViewRow;
import pl.com.weltano.enumerations.DictionaryType;
import pl.com.weltano.listeners.SynchronizationListener;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.prod.R;
import pl.com.weltano.tasks.SynchronizationTask;
import pl.com.weltano.utils.ApplicationHelper;

public class ObservationDictFragment extends Fragment implements SynchronizationListener {
    private DatabaseHelper databaseHelper;
    /**
     * Sync dialog shared by onSynchronizationStarted, onSynchronizationProgress and
     * onSynchronizationFinished; the inner task has its own dialog.
     */
    private ProgressDialog progDialog;
    private ApplicationHelper applicationHelper;
    private ArrayAdapter<DictionaryListViewRow> arrayAdapter;
    /**
     * Backing list held by the adapter, so it is cleared and refilled rather than reassigned.
     */
    private List<DictionaryListViewRow> dictionaryListViewRows;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.dict_observations, container, false);
        databaseHelper = new DatabaseHelper(getActivity());
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        applicationHelper = new ApplicationHelper(getActivity());
        ListView listView = (ListView)v.findViewById(R.id.dict_observation_list_id);
        dictionaryListViewRows = new ArrayList<>();
        // Each row is displayed through its toString in the simple item layout.
        arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_view_simple_item, dictionaryListViewRows);
        listView.setAdapter(arrayAdapter);
        // Starts the initial read; the rows fill in when the task finishes, unless it is
        // cancelled.
        new GetAllObservations().execute();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called and for the synchronize item to appear.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.menu_dict_observation, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns true for this item even when there is no network, so the click is always
        // consumed here.
        if (id == R.id.dict_synchronize_observations) {
            if (applicationHelper.isNetworkAvailable()) {
                new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_synchronize_observations_title)
                .setMessage(R.string.dialog_synchronize_observations_message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The singleton set limits synchronization to OBSERVATION, and this
                        // fragment receives the progress callbacks.
                        new SynchronizationTask(Collections.singleton(DictionaryType.OBSERVATION),
                                getActivity(), ObservationDictFragment.this).execute();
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

    @Override
    public void onSynchronizationStarted() {
        // Indeterminate spinner that cannot be cancelled; it stays open until
        // onSynchronizationFinished dismisses it.
        progDialog = new ProgressDialog(getActivity());
        progDialog.setMessage(getString(R.string.dictionary_update) + ".  " + getString(R.string.please_wait_string));
        progDialog.setIndeterminate(true);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setCancelable(false);
        progDialog.show();
    }

    @Override
    public void onSynchronizationProgress(int progress) {
        // Skips progress reports that arrive before the dialog exists.
        if(progDialog != null) {
            progDialog.setProgress(progress);
        }
    }

    public void onSynchronizationFinished(Map<DictionaryType, Boolean> result) {
        // TRUE for OBSERVATION shows the cannot-load toast and leaves the rows as they are. FALSE
        // or no entry re-reads every observation dict and rebuilds the list, even when the new
        // list is empty.
        if(result.get(DictionaryType.OBSERVATION) != null && result.get(DictionaryType.OBSERVATION).equals(Boolean.TRUE)) {
            Toast.makeText(getActivity(), R.string.dictionary_cannot_load_observations, Toast.LENGTH_SHORT).show();
        } else {
            List<ObservationDict> dictionaryList = databaseHelper.getAllObservationDicts();
            dictionaryListViewRows.clear();
            for(ObservationDict dict : dictionaryList) {
                dictionaryListViewRows.add(new DictionaryListViewRow(dict.getName()));
            }
            arrayAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), R.string.dictionary_observations_loaded, Toast.LENGTH_SHORT).show();
        }

        // Closes the sync dialog in both outcomes.
        if (progDialog != null && progDialog.isShowing()) {
            progDialog.dismiss();
        }
    }

    private class GetAllObservations extends AsyncTask<Void, Void, List<ObservationDict>> {
        /**
         * Separate from the fragment's sync dialog, which it shadows inside this task.
         */
        private ProgressDialog progDialog;

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(getActivity());
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);
            // The negative button cancels the task and allows the worker thread to be interrupted;
            // as with any AlertDialog button, pressing it also closes the dialog. A cancelled
            // AsyncTask skips onPostExecute, so the list keeps whatever rows it had.
            progDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    cancel(true);
                }
            });
            progDialog.show();
        }

        @Override
        protected List<ObservationDict> doInBackground(Void... params) {
            try {
                // On failure the exception goes to Crashlytics with the server login as the user
                // id, is logged with its message, and null is returned.
                return databaseHelper.getAllObservationDicts();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
                Log.e("GetObservationsTask", String.valueOf(e.getMessage()), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ObservationDict> observationDicts) {
            // Dismissed before the result checks, so the dialog closes even when nothing is
            // loaded.
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }

            // Only a non-empty result replaces the rows. A null result from a failed query, or an
            // empty list, leaves the current rows and the adapter unchanged.
            if (observationDicts != null && observationDicts.size()>0) {
                dictionaryListViewRows.clear();
                for(ObservationDict dict : observationDicts) {
                    // Each row is built from the dictionary name only.
                    dictionaryListViewRows.add(new DictionaryListViewRow(dict.getName()));
                }
                arrayAdapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Shows the tires available from the server in a list, lets the user narrow it by a
 * case-insensitive serial-number prefix, and returns the picked tire's id to the calling screen.
 * onCreate wires up the list, the filter field and its clear button, then starts
 * GetAvailableTiresTask, which fetches the tires off the main thread and keeps them in
 * retrievedTiresFromServer. The text watcher and the task both rebuild the same tireList from that
 * array, skip the ids the caller passed in, and then notify the shared adapter. Picking a row sets
 * TIRE_LIST_SUCCESS and finishes, while the cancel menu item sets TIRE_LIST_CANCEL.
 */
package pl.com.weltano.activities.tire;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weltano.dto.TireDto;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.activities.R;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.domain.component.TireListViewItem;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.TireServiceException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.services.rest.TireService;
import pl.com.weltano.utils.AsyncTaskResult;

public class TireActivity extends AppCompatActivity {
    /**
     * The adapter is backed directly by tireList, so every change to that list must be followed by
     * notifyDataSetChanged before the ListView shows it.
     */
    private ArrayAdapter<TireListViewItem> listViewItemArrayAdapter;
    private List<TireListViewItem> tireList;
    /**
     * Holds the full server result as the source for filtering. It starts as an empty array, so
     * typing before the download ends gives an empty list instead of a failure.
     */
    private TireDto[] retrievedTiresFromServer = new TireDto[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tire);

        ListView tiresListView = (ListView) findViewById(R.id.tire_activity_available_tires_list);

        tireList = new ArrayList<>();
        // simple_list_item_1 shows each item's toString text, so TireListViewItem decides what a
        // row reads.
        listViewItemArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tireList);
        tiresListView.setAdapter(listViewItemArrayAdapter);

        tiresListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TireListViewItem listViewItem = listViewItemArrayAdapter.getItem(position);

                if (listViewItem != null) {
                    // The launching intent is reused as the result intent: the chosen tire id is
                    // added under this key and then handed back with setResult.
                    getIntent().putExtra("tire_uninstall id_param", listViewItem.getTireDto().getId());
                    setResult(RequestCodes.TIRE_LIST_SUCCESS, getIntent());
                    finish();
                }
            }
        });

        // tires with these identifiers are never shown in the list
        List<Long> excludedTireIds = new ArrayList<>();
        // The caller supplies the ids as a long array, and they are boxed into a List so contains
        // can be checked against each tire id.
        long[] excludeTireIds = getIntent().getLongArrayExtra("tire_excluded_tire_ids_param");

        for (long tireId : excludeTireIds) {
            excludedTireIds.add(tireId);
        }

        EditText filterValueEditText = (EditText) findViewById(R.id.tire_activity_serialnumber_filter_text);

        Button clearSerialNumberFilterButton = (Button) findViewById(R.id.tire_activity_clear_button);

        clearSerialNumberFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full unfiltered list.
                filterValueEditText.setText("");
            }
        });

        filterValueEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is rebuilt from scratch on every change rather than narrowed step by
                // step, so deleting characters widens the result again.
                tireList.clear();

                // An empty filter shows every non-excluded tire, including those without a serial
                // number.
                if (s.length() == 0) {
                    for (TireDto tire : retrievedTiresFromServer) {
                        if (!excludedTireIds.contains(tire.getId())) {
                            tireList.add(new TireListViewItem(getApplicationContext(), tire));
                        }
                    }
                } else {
                    for (TireDto tire : retrievedTiresFromServer) {
                        if (!excludedTireIds.contains(tire.getId())) {
                            // A tire with no serial number can never match a non-empty filter, so
                            // it is dropped here.
                            if (tire.getSerialNumber() != null) {
                                // This is a prefix match that ignores case: the filter "ab" keeps
                                // serials "AB12" and "ab9" but not "XAB1".
                                if (tire.getSerialNumber().toUpperCase().startsWith(s.toString().toUpperCase())) {
                                    tireList.add(new TireListViewItem(getApplicationContext(), tire));
                                }
                            }
                        }
                    }
                }

                listViewItemArrayAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The task gets the same exclusion list instance that the watcher uses, so both paths hide
        // the same tires.
        GetAvailableTiresTask getAvailableTiresTask = new GetAvailableTiresTask(getApplicationContext(), excludedTireIds);
        getAvailableTiresTask.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cancel, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_cancel: {
                // Cancel returns only the TIRE_LIST_CANCEL code, with no intent data.
                setResult(RequestCodes.TIRE_LIST_CANCEL);
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads every available tire in the background behind a blocking progress dialog. The result,
     * or the caught exception, comes back wrapped in AsyncTaskResult.
     */
    private class GetAvailableTiresTask extends AsyncTask<Void, Void,
            AsyncTaskResult<TireDto[]>> {

        private TireService tireService;

        private ProgressDialog progDialog;
        private List<Long> excludedTireIds;

        private GetAvailableTiresTask(Context context, List<Long> excludedTireIds) {
            // The service is built with the application context, while the dialog below needs
            // TireActivity.this because it is a window.
            tireService = new TireService(context);

            this.excludedTireIds = excludedTireIds;
        }

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(TireActivity.this);

            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back and outside taps cannot dismiss the dialog. It closes only through its Cancel
            // button or in onPostExecute.
            progDialog.setCancelable(false);

            progDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel(true) interrupts the background call, and AsyncTask then
                            // skips onPostExecute, so the list is left as it was.
                            cancel(true);
                        }
                    });

            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<TireDto[]> doInBackground(Void... params) {
            try {
                TireDto[] comments = tireService.findAllAvailableTires();

                return new AsyncTaskResult<TireDto[]>(comments);
            } catch (TireServiceException | AuthenticationException e) {
                return new AsyncTaskResult<TireDto[]>(e);
            }
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<TireDto[]> result) {
            if (result == null) {
                Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG).show();
            } else {
                if (result.getResult() != null) {
                    // The result is stored before the list is rebuilt, so later filter edits work
                    // on the fresh data.
                    retrievedTiresFromServer = result.getResult();

                    tireList.clear();

                    // The list is rebuilt from all non-excluded tires without applying any text
                    // already typed into the filter field, so the filter takes effect again on its
                    // next change.
                    for (TireDto tire : result.getResult()) {
                        if (!excludedTireIds.contains(tire.getId())) {
                            tireList.add(new TireListViewItem(getApplicationContext(), tire));
                        }
                    }

                    listViewItemArrayAdapter.notifyDataSetChanged();
                } else {
                    // The message is chosen by exception type. Any type other than the two checked
                    // here gets the generic download-failure text.
                    Exception exception = result.getError();

                    if (exception instanceof AuthenticationException) {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.error_unauthorized, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (exception instanceof HostNotReachableException) {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.error_no_route_to_host, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.error_cannot_download_tires, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }

            // The dialog is dismissed on the null, success and error paths alike.
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
        }
    }
}

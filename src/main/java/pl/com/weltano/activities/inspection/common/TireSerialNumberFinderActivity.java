/*
 * Lets the user pick a tire serial number and hands it back to the calling activity through
 * setResult and finish. The launching intent supplies the current tire id, an initial serial
 * number and the serial numbers already used on the vehicle. The search button chooses between two
 * background lookups depending on whether a tire id was passed. Both lookups write into the shared
 * list that backs the ListView. Tapping a row either re-checks that serial on the server or, when
 * offline, returns the row's own data. Each background task shows a modal spinner before it runs
 * and dismisses it after its result is handled.
 */
package pl.com.weltano.activities.inspection.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weltano.dto.TireSerialNumberDto;
import com.weltano.enumeration.TireLocation;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.activities.R;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.domain.database.TireSerialNumberWithDetailsRow;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.TireDetailsNotFoundException;
import pl.com.weltano.exceptions.TireServiceException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.services.rest.TireService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.AsyncTaskResult;

/**
 * Besides success and cancel, the caller can receive TIRE_SERIAL_NUMBER_SEARCH_NOT_FOUND, whose
 * intent carries only the searched serial number.
 */
public class TireSerialNumberFinderActivity extends AppCompatActivity {

    /**
     * Used only for the network check that chooses between online lookups and the offline or
     * no-network paths.
     */
    private ApplicationHelper applicationHelper;
    private EditText serialNumberText;
    /**
     * Wraps tireSerialNumberList directly, so the tasks change that list and then call
     * notifyDataSetChanged to refresh the view.
     */
    private ArrayAdapter<TireSerialNumberWithDetailsRow> tireSerialNumberAdapter;
    /**
     * Rebuilt by the search tasks; each row is either a server tire or a row made from the typed
     * serial number alone.
     */
    private List<TireSerialNumberWithDetailsRow> tireSerialNumberList;
    /**
     * A null value marks a first inspection and makes the search button query available tires
     * instead of an exact serial number.
     */
    private Long tireId;
    /**
     * Serial numbers the current vehicle already holds; any serial number in this list is rejected
     * by isSerialNumberValidOnCurrentVehicle.
     */
    private List<String> excludedTireSerialNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_tire_serial_number_finder);

        applicationHelper = new ApplicationHelper(getApplicationContext());
        // Read as a Serializable extra, so a missing "tire_id" leaves tireId null and selects the
        // first-inspection search.
        tireId = (Long) getIntent().getSerializableExtra("tire_id");
        final String serialNumber = getIntent().getStringExtra("tire_serial_number");
        excludedTireSerialNumbers = getIntent().getStringArrayListExtra(
                "tire_excluded_tire_serial_numbers_param"
        );

        serialNumberText = findViewById(R.id.activity_tire_serial_number_finder_serial_number_text);
        // Touching the field clears any error from an earlier search; returning false lets the
        // touch still reach the EditText.
        serialNumberText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                serialNumberText.setError(null);
                return false;
            }
        });
        // Rejects the whole inserted chunk if any character is not a letter, digit, underscore or
        // hyphen: pasting "AB 12" inserts nothing, because the space makes the filter return "",
        // while typing "A" returns null and keeps the input unchanged.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i)) &&
                        !Character.toString(source.charAt(i)).equals("_") &&
                        !Character.toString(source.charAt(i)).equals("-")) {
                    return "";
                }
            }
            return null;
        };
        // The text is set before the filter is installed, so the initial serial number from the
        // intent is not filtered.
        serialNumberText.setText(serialNumber);
        // Places the cursor after the preset text; a null serial number gives position 0.
        serialNumberText.setSelection(serialNumber != null ? serialNumber.length() : 0);
        serialNumberText.setFilters(new InputFilter[]{filter});
        // Swallow confirm, space, enter and numpad dot key presses
        serialNumberText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN events of these keys are consumed, which stops the key press
                // from inserting or confirming anything; every other event returns false for
                // normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                                keyCode == KeyEvent.KEYCODE_SPACE ||
                                keyCode == KeyEvent.KEYCODE_ENTER ||
                                keyCode == KeyEvent.KEYCODE_NUMPAD_DOT)) {
                    return true;
                }
                return false;
            }
        });

        TextWatcher watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Walks backwards so that deleting a character never shifts the positions still to
                // be checked; "A B\n" becomes "AB". Each replace calls this watcher again, and
                // that inner pass finds nothing left to remove.
                for (int i = s.length(); i > 0; i--) {
                    if (s.subSequence(i - 1, i).toString().equals("\n") ||
                            s.subSequence(i - 1, i).toString().equals(" ")) {
                        s.replace(i - 1, i, "");
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        serialNumberText.addTextChangedListener(watcher);


        final ListView serialNumberList = findViewById(R.id.activity_tire_serial_number_finder_listview);
        tireSerialNumberList = new ArrayList<>();
        // ArrayAdapter shows each row through its toString in the simple item layout.
        tireSerialNumberAdapter = new ArrayAdapter<>(
                getApplicationContext(),
                R.layout.list_view_simple_item,
                tireSerialNumberList);
        serialNumberList.setAdapter(tireSerialNumberAdapter);
        serialNumberList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row comes from the adapter, which shares its contents with
                // tireSerialNumberList.
                TireSerialNumberWithDetailsRow tireSerialNumberRow =
                        (TireSerialNumberWithDetailsRow) serialNumberList.getAdapter().getItem(position);
                // Online, the serial number is looked up again on the server, and the result
                // decides between success, not-found and an error. Offline, the row's stored
                // fields are returned without a server check.
                if (applicationHelper.isNetworkAvailable()) {
                    new TireDetailsBySerialNumberTask(getApplicationContext(), tireSerialNumberRow.getSerialNumber())
                            .execute();
                } else {
                    // These extra keys match the success intent built in
                    // TireDetailsBySerialNumberTask, so the caller reads both results the same
                    // way.
                    Intent intent = new Intent();
                    intent.putExtra("serial_number", tireSerialNumberRow.getSerialNumber());
                    intent.putExtra("gas_type", tireSerialNumberRow.getTireGasType());
                    intent.putExtra("production_date", tireSerialNumberRow.getProductionDate());
                    intent.putExtra("tire_id", tireSerialNumberRow.getTireId());
                    intent.putExtra("tire_dictionary_id", tireSerialNumberRow.getTireDetailsDictionaryId());
                    intent.putExtra("tire_dto", tireSerialNumberRow.getTireSerialNumberDto());
                    setResult(RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_SUCCESS, intent);
                    finish();
                }
            }
        });

        Button searchTireButton = findViewById(R.id.activity_tire_serial_number_finder_search_button);
        searchTireButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String searchedSerialNumber;
                boolean valid = true;
                // An empty field shows an inline error and stops here, so no task starts.
                if (serialNumberText.getText() == null
                        || serialNumberText.getText().toString().isEmpty()) {
                    serialNumberText.setError(getResources().getString(R.string.error_serial_number_empty));
                    valid = false;
                }
                if (valid) {
                    searchedSerialNumber = serialNumberText.getText().toString();
                } else {
                    return;
                }
                if (applicationHelper.isNetworkAvailable()) {
                    // A first inspection lists available tires whose serial numbers resemble the
                    // input. Otherwise the exact serial number is looked up, and finding it counts
                    // as an error because the tire already exists.
                    if (isFirstInspection()) {
                        new TireDetailsOnStockLikeSerialNumberTask(getApplicationContext(), searchedSerialNumber)
                                .execute();
                    } else {
                        new TireExistsBySerialNumberTask(getApplicationContext(), searchedSerialNumber)
                                .execute();
                    }
                } else {
                    // Without a network no search is possible and the list is left as it was.
                    Toast.makeText(
                            getApplicationContext(),
                            R.string.error_no_network,
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        Button cancel = findViewById(R.id.activity_tire_serial_number_finder_button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_CANCEL);
                finish();
            }
        });
    }

    /**
     * Returns true when the serial number is not among the vehicle's excluded serial numbers. The
     * comparison is exact and case-sensitive, as in List.contains, and needs a non-null list.
     */
    private boolean isSerialNumberValidOnCurrentVehicle(String serialNumber) {
        return excludedTireSerialNumbers.contains(serialNumber) ? false : true;
    }

    /**
     * True when the intent carried no "tire_id".
     */
    private boolean isFirstInspection() {
        return tireId == null ? true : false;
    }

    /**
     * Calls the superclass back handling directly, so the override below, which sets the cancel
     * code, does not run on this path.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    /**
     * Sets the cancel code before finishing, so the caller gets an explicit cancel result.
     */
    @Override
    public void onBackPressed() {
        setResult(RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_CANCEL);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tire_serial_number_finder, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow goes through the overridden onBackPressed, so it sets the cancel code.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The cancel item sets the result and finishes, then still falls through to the superclass
        // call, whose value is returned.
        if (id == R.id.action_cancel) {
            setResult(RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_CANCEL);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Exact server lookup run when a list row is tapped online. A stock tire whose serial number
     * is not excluded is returned as success. An excluded stock tire, or a tire on a vehicle, gets
     * an error on the field. A tire that is not found is returned to the caller as NOT_FOUND.
     */
    private class TireDetailsBySerialNumberTask extends AsyncTask<String, Void, AsyncTaskResult<TireSerialNumberDto>> {

        private ProgressDialog progDialog;

        private TireService tireService;
        private TokenService tokenService;
        private String serialNumber;

        /**
         * Execution passes no parameters, so doInBackground ignores its varargs and uses the
         * serial number captured here.
         */
        TireDetailsBySerialNumberTask(Context applicationContext, String serialNumber) {
            tireService = new TireService(applicationContext);
            tokenService = new TokenService(applicationContext);
            this.serialNumber = serialNumber;
        }

        @Override
        protected void onPreExecute() {
            // The dialog is built on the activity rather than the application context, because a
            // dialog needs an activity window.
            this.progDialog = new ProgressDialog(TireSerialNumberFinderActivity.this);
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back and outside touches cannot close the dialog; only the negative button closes
            // it, by calling cancel(true), which may interrupt the background thread.
            progDialog.setCancelable(false);
            progDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> cancel(true));
            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<TireSerialNumberDto> doInBackground(String... inspectionID) {
            try {
                // The token is obtained or refreshed before the tire request; any failure in
                // either call becomes the error half of AsyncTaskResult.
                tokenService.logInOrRefreshTokenIfNecessary();

                TireSerialNumberDto tire = tireService.getTireDetailsBySerialNumber(serialNumber);

                // AsyncTaskResult holds either a value or an exception; onPostExecute tells them
                // apart by checking whether getResult is null.
                return new AsyncTaskResult<>(tire);
            } catch (AuthenticationException | HostNotReachableException | TireDetailsNotFoundException | RefreshTokenException | TireServiceException e) {
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        protected void onPostExecute(final AsyncTaskResult<TireSerialNumberDto> result) {
            if (result == null) {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.error_unknown_error,
                        Toast.LENGTH_LONG)
                        .show();
            } else if (result.getResult() != null) {
                TireSerialNumberDto tire = result.getResult();
                // Only a STOCK tire can be chosen. Locations other than STOCK and ON_VEHICLE fall
                // through with no message, and only the spinner is dismissed.
                if (TireLocation.STOCK.equals(tire.getTireLocation())) {
                    // A stock tire is still refused if its serial number is already on this
                    // vehicle.
                    if (isSerialNumberValidOnCurrentVehicle(serialNumber)) {
                        Intent intent = new Intent();
                        intent.putExtra("serial_number", tire.getSerialNumber());
                        intent.putExtra("gas_type", tire.getTireGasType());
                        intent.putExtra("production_date", tire.getProductionDate());
                        intent.putExtra("tire_id", tire.getTireId());
                        intent.putExtra("tire_dictionary_id", tire.getTireDetailsDictionaryId());
                        intent.putExtra("tire_dto", tire);
                        setResult(RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_SUCCESS, intent);
                        finish();
                    } else {
                        serialNumberText.setError(getString(R.string.error_serial_number_already_used_in_vehicle, tire.getRegisterNumber()));
                    }
                } else if (TireLocation.ON_VEHICLE.equals(tire.getTireLocation())) {
                    serialNumberText.setError(getString(R.string.error_serial_number_already_used_in_vehicle, tire.getRegisterNumber()));
                }
            } else {
                Exception e = result.getError();
                if (e instanceof AuthenticationException) {
                    Toast unauthorized = Toast.makeText(
                            getApplicationContext(),
                            R.string.error_unauthorized,
                            Toast.LENGTH_LONG);
                    unauthorized.setGravity(Gravity.CENTER, 0, 0);
                    unauthorized.show();
                } else if (e instanceof TireDetailsNotFoundException) {
                    Intent intent = new Intent();
                    intent.putExtra("serial_number", serialNumber);
                    setResult(RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_NOT_FOUND, intent);
                    finish();
                } else if (e instanceof HostNotReachableException) {
                    Toast hostNotReachable = Toast.makeText(
                            getApplicationContext(),
                            R.string.error_no_route_to_host,
                            Toast.LENGTH_LONG);
                    hostNotReachable.setGravity(Gravity.CENTER, 0, 0);
                    hostNotReachable.show();
                } else {
                    Toast unknownError = Toast.makeText(
                            getApplicationContext(),
                            R.string.error_unknown_error,
                            Toast.LENGTH_LONG);
                    unknownError.setGravity(Gravity.CENTER, 0, 0);
                    unknownError.show();
                }
            }
            // Runs after every branch, so the spinner closes whether the lookup succeeded, failed
            // or returned null.
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
        }
    }

    /**
     * First-inspection search: fetches available tires whose serial numbers resemble the input and
     * rebuilds the selectable list from them.
     */
    private class TireDetailsOnStockLikeSerialNumberTask extends AsyncTask<String, Void, AsyncTaskResult<TireSerialNumberDto[]>> {

        private ProgressDialog progDialog;

        private TireService tireService;
        private TokenService tokenService;
        private String searchedSerialNumber;

        TireDetailsOnStockLikeSerialNumberTask(Context applicationContext, String serialNumber) {
            tireService = new TireService(applicationContext);
            tokenService = new TokenService(applicationContext);
            this.searchedSerialNumber = serialNumber;
        }

        @Override
        protected void onPreExecute() {
            this.progDialog = new ProgressDialog(TireSerialNumberFinderActivity.this);
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);
            progDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> cancel(true));
            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<TireSerialNumberDto[]> doInBackground(String... inspectionID) {
            try {
                tokenService.logInOrRefreshTokenIfNecessary();

                TireSerialNumberDto[] foundTires = tireService.findAvailableTiresLikeSerialNumber(searchedSerialNumber);

                return new AsyncTaskResult<>(foundTires);
            } catch (AuthenticationException | HostNotReachableException | RefreshTokenException | TireServiceException e) {
                // Not-found is not caught here, so an empty match is expected to arrive as a
                // result rather than an exception.
                Log.e("VehicleSyncTask", "doInBackground", e);
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        protected void onPostExecute(final AsyncTaskResult<TireSerialNumberDto[]> result) {
            if (result == null) {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.error_unknown_error,
                        Toast.LENGTH_LONG)
                        .show();
            } else if (result.getResult() != null) {
                TireSerialNumberDto[] tires = result.getResult();
                // Clears the list first so that rows from an earlier search do not remain.
                tireSerialNumberList.clear();
                boolean matchPrefect = false;
                for (TireSerialNumberDto tire : tires) {
                    // A case-insensitive exact match with any returned tire counts, whatever its
                    // location; it only stops the typed serial number from being offered as a
                    // separate row.
                    if (searchedSerialNumber.equalsIgnoreCase(tire.getSerialNumber())) {
                        matchPrefect = true;
                    }
                    // Only stock tires that the current vehicle does not already use are listed.
                    if (TireLocation.STOCK.equals(tire.getTireLocation()) &&
                            isSerialNumberValidOnCurrentVehicle(tire.getSerialNumber())) {
                        TireSerialNumberWithDetailsRow tireRow = new TireSerialNumberWithDetailsRow(tire);
                        tireSerialNumberList.add(tireRow);
                    }
                }
                // For a search of "ab12" returning stock "AB123" and on-vehicle "AB124", the list
                // becomes the typed "ab12" row at the top, then "AB123". If "AB12" itself came
                // back, no typed row is added, even when that tire is on a vehicle.
                if (!matchPrefect && isSerialNumberValidOnCurrentVehicle(searchedSerialNumber)) {
                    tireSerialNumberList.add(0, new TireSerialNumberWithDetailsRow(getApplicationContext(), searchedSerialNumber));
                }
                // An empty list means no usable serial number remains, so the field shows an
                // error.
                if (tireSerialNumberList.isEmpty()) {
                    serialNumberText.setError(getString(R.string.error_serial_number_already_used_in_any_vehicle));
                }
                tireSerialNumberAdapter.notifyDataSetChanged();

                // Hides the soft keyboard so the refreshed list is visible.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } else {
                Exception e = result.getError();
                if (e instanceof AuthenticationException) {
                    Toast unauthorized = Toast.makeText(
                            getApplicationContext(),
                            R.string.error_unauthorized,
                            Toast.LENGTH_LONG);
                    unauthorized.setGravity(Gravity.CENTER, 0, 0);
                    unauthorized.show();
                } else if (e instanceof HostNotReachableException) {
                    Toast hostNotReachable = Toast.makeText(
                            getApplicationContext(),
                            R.string.error_no_route_to_host,
                            Toast.LENGTH_LONG);
                    hostNotReachable.setGravity(Gravity.CENTER, 0, 0);
                    hostNotReachable.show();
                } else {
                    Toast unknownError = Toast.makeText(
                            getApplicationContext(),
                            R.string.error_unknown_error,
                            Toast.LENGTH_LONG);
                    unknownError.setGravity(Gravity.CENTER, 0, 0);
                    unknownError.show();
                }
            }
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
        }
    }

    /**
     * Exact lookup for a later inspection, where an existing serial number cannot be chosen. A
     * found tire always produces a field error. Only not-found offers the typed serial number as
     * the single row.
     */
    private class TireExistsBySerialNumberTask extends AsyncTask<String, Void, AsyncTaskResult<TireSerialNumberDto>> {

        private ProgressDialog progDialog;

        private TireService tireService;
        private TokenService tokenService;
        private String serialNumber;

        TireExistsBySerialNumberTask(Context applicationContext, String serialNumber) {
            tireService = new TireService(applicationContext);
            tokenService = new TokenService(applicationContext);
            this.serialNumber = serialNumber;
        }

        @Override
        protected void onPreExecute() {
            this.progDialog = new ProgressDialog(TireSerialNumberFinderActivity.this);
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);
            progDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> cancel(true));
            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<TireSerialNumberDto> doInBackground(String... inspectionID) {
            try {
                tokenService.logInOrRefreshTokenIfNecessary();

                TireSerialNumberDto tire = tireService.getTireDetailsBySerialNumber(serialNumber);

                return new AsyncTaskResult<>(tire);
            } catch (AuthenticationException | HostNotReachableException | TireDetailsNotFoundException | RefreshTokenException | TireServiceException e) {
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        protected void onPostExecute(final AsyncTaskResult<TireSerialNumberDto> result) {
            if (result == null) {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.error_unknown_error,
                        Toast.LENGTH_LONG)
                        .show();
            } else if (result.getResult() != null) {
                TireSerialNumberDto tire = result.getResult();
                // A tire with no register number gets the generic cannot-be-used error; otherwise
                // the error names the vehicle's register number.
                if (tire.getRegisterNumber() == null) {
                    serialNumberText.setError(getString(R.string.error_serial_number_cannot_be_used));
                } else {
                    serialNumberText.setError(getString(R.string.error_serial_number_already_used_in_vehicle, tire.getRegisterNumber()));
                }
            } else {
                Exception e = result.getError();
                if (e instanceof AuthenticationException) {
                    Toast unauthorized = Toast.makeText(
                            getApplicationContext(),
                            R.string.error_unauthorized,
                            Toast.LENGTH_LONG);
                    unauthorized.setGravity(Gravity.CENTER, 0, 0);
                    unauthorized.show();
                } else if (e instanceof TireDetailsNotFoundException) {
                    // The list is reset so it holds at most the typed serial number. That row is
                    // left out when the vehicle already uses the serial number, and the field
                    // shows an error instead.
                    tireSerialNumberList.clear();
                    if (isSerialNumberValidOnCurrentVehicle(serialNumber)) {
                        tireSerialNumberList.add(0, new TireSerialNumberWithDetailsRow(getApplicationContext(), serialNumber));
                    } else {
                        serialNumberText.setError(getString(R.string.error_serial_number_already_used_in_any_vehicle));
                    }
                    tireSerialNumberAdapter.notifyDataSetChanged();
                } else if (e instanceof HostNotReachableException) {
                    Toast hostNotReachable = Toast.makeText(
                            getApplicationContext(),
                            R.string.error_no_route_to_host,
                            Toast.LENGTH_LONG);
                    hostNotReachable.setGravity(Gravity.CENTER, 0, 0);
                    hostNotReachable.show();
                } else {
                    Toast unknownError = Toast.makeText(
                            getApplicationContext(),
                            R.string.error_unknown_error,
                            Toast.LENGTH_LONG);
                    unknownError.setGravity(Gravity.CENTER, 0, 0);
                    unknownError.show();
                }
            }
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
        }
    }
}

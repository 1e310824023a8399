/*
 * Lets the user edit a vehicle's type, mileage and fleet name, prefilled from intent extras. Save
 * returns them as extras with the same keys. The vehicle type is picked from a dialog of
 * selectable types, and its edit button is hidden when the vehicle is online or already exists.
 * The fleet is picked from a dialog of fleets stored in the local database. If none are stored and
 * a network is available, the user is asked to synchronize the fleet dictionary through
 * SynchronizationTask, which reports back to this activity through the SynchronizationListener
 * callbacks. Back finishes with VEHICLE_DETAILS_CODE_CANCEL.
 */
package pl.com.weltano.activities.inspection.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.weltano.dto.FleetDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.com.weltano.activities.R;
import pl.com.weltano.adapter.FleetListViewItemAdapter;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.component.FleetListViewItem;
import pl.com.weltano.domain.component.VehicleTypeListViewItem;
import pl.com.weltano.enumerations.DictionaryType;
import pl.com.weltano.enumerations.VehicleType;
import pl.com.weltano.listeners.SynchronizationListener;
import pl.com.weltano.tasks.SynchronizationTask;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.Typefaces;

public class GenericVehicleDetailsActivity extends AppCompatActivity implements SynchronizationListener {

    private ListView fleetsListView;
    private TextView vehicleTypeTextView;
    private TextView mileageTextView;
    private TextView fleetTextView;

    /**
     * These three hold the current choices returned on save. Mileage and fleet stay null when
     * their extra was absent and nothing was picked.
     */
    private VehicleType selectedVehicleType;
    private String selectedMileage;
    private String selectedFleetName;

    /**
     * Created anew on each synchronization start and dismissed when it finishes.
     */
    private ProgressDialog progDialog;

    private DatabaseHelper databaseHelper;
    private ApplicationHelper applicationHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_vehicle_details);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        applicationHelper = new ApplicationHelper(getApplicationContext());
        initialize();

    }

    private void initialize() {
        final TextView vehicleTypeText = (TextView) findViewById(R.id.activity_vehicle_details_vehicle_type_text);
        vehicleTypeText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

        final TextView mileageText = (TextView) findViewById(R.id.activity_vehicle_details_mileage_text);
        mileageText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

        final TextView fleetText = (TextView) findViewById(R.id.activity_vehicle_details_fleet_text);
        fleetText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

        // The vehicle type extra must be present, because its resource id is read unconditionally
        // further down.
        final VehicleType vehicleType = (VehicleType) getIntent().getSerializableExtra("vehicle_type_param");
        final String mileage = getIntent().getStringExtra("mileage_param");
        final String fleetName = getIntent().getStringExtra("fleet_name_param");

        boolean isVehicleOnline = getIntent().getBooleanExtra("is_vehicle_online_param", false);

        boolean doesVehicleExists = getIntent().getBooleanExtra("does_vehicle_exists_param", false);

        final TextView vehicleTypeEditButton = (TextView) findViewById(R.id.activity_vehicle_details_vehicle_type_edit_button);
        vehicleTypeEditButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if(isVehicleOnline || doesVehicleExists)
            vehicleTypeEditButton.setVisibility(View.INVISIBLE);
        else
            vehicleTypeEditButton.setVisibility(View.VISIBLE);

        final TextView mileageEditButton = (TextView) findViewById(R.id.activity_vehicle_details_mileage_edit_button);
        mileageEditButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        final TextView fleetEditButton = (TextView) findViewById(R.id.activity_vehicle_details_fleet_edit_button);
        fleetEditButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        vehicleTypeTextView = (TextView) findViewById(R.id.activity_vehicle_details_vehicle_type_text_view);
        vehicleTypeTextView.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        mileageTextView = (TextView) findViewById(R.id.activity_vehicle_details_mileage_text_view);
        mileageTextView.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        fleetTextView = (TextView) findViewById(R.id.activity_vehicle_details_fleet_text_view);
        fleetTextView.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        selectedVehicleType = vehicleType;
        vehicleTypeTextView.setText(getString(selectedVehicleType.getResourceId()));

        // When no mileage is passed, the view still gets the "enter" label text but is hidden.
        if (mileage != null) {
            selectedMileage = mileage;
            mileageTextView.setText(mileage);
            mileageTextView.setVisibility(TextView.VISIBLE);
        } else {
            mileageTextView.setText(getString(R.string.label_enter));
            mileageTextView.setVisibility(TextView.GONE);
        }
        // The same pattern applies to the fleet. The view's text, label or name, is later passed
        // to showFleetsDialog to mark the current fleet.
        if (fleetName != null) {
            selectedFleetName = fleetName;
            fleetTextView.setText(selectedFleetName);
            fleetTextView.setVisibility(TextView.VISIBLE);
        } else {
            fleetTextView.setText(getString(R.string.label_enter));
            fleetTextView.setVisibility(TextView.GONE);
        }

        vehicleTypeEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showVehicleTypeDialog();
            }
        });
        mileageEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });

        fleetEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Three cases: stored fleets open the picker, no fleets but a network offers a
                // download, and otherwise an error toast is shown. After a download the user taps
                // again to open the picker.
                if (databaseHelper.countAllFleets() > 0) {
                    showFleetsDialog(fleetTextView.getText().toString());
                } else if (applicationHelper.isNetworkAvailable()) {
                    new AlertDialog.Builder(GenericVehicleDetailsActivity.this)
                            .setTitle(R.string.dialog_load_fleets)
                            .setMessage(R.string.dialog_load_fleets_message)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                public void onClick(final DialogInterface dialog, final int whichButton) {
                                    // Only the FLEET dictionary is synchronized. Progress and
                                    // completion arrive through this activity's
                                    // SynchronizationListener methods.
                                    new SynchronizationTask(Collections.singleton(DictionaryType.FLEET), getApplicationContext(), GenericVehicleDetailsActivity.this).execute();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).show();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vehicle_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Extras use the same keys as the incoming intent, so the caller reads back what it
            // sent plus any edits.
            case (R.id.vehicle_details_save): {
                final Intent result = new Intent();
                result.putExtra("vehicle_type_param", selectedVehicleType);
                result.putExtra("mileage_param", selectedMileage);
                result.putExtra("fleet_name_param", selectedFleetName);
                setResult(RequestCodes.VEHICLE_DETAILS_CODE_SUCCESS, result);
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls the inherited back handling directly, so this path does not set the
        // VEHICLE_DETAILS_CODE_CANCEL result that onBackPressed below sets.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        setResult(RequestCodes.VEHICLE_DETAILS_CODE_CANCEL);
        finish();
    }

    /**
     * fleetName is only used to mark the matching entry as chosen in the list.
     */
    public void showFleetsDialog(final String fleetName) {
        final Dialog fleetsDialog = new Dialog(this);
        fleetsDialog.setTitle(getString(R.string.label_input_fleet));
        fleetsDialog.setContentView(R.layout.dialog_fleets);
        final Window fleetsDialogWindow = fleetsDialog.getWindow();
        if (fleetsDialogWindow != null)
            fleetsDialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Stored in a field because the item click listener reads the adapter through it.
        fleetsListView = (ListView) fleetsDialog.findViewById(R.id.dialog_fleets_listview);
        initializeFleetListView(fleetsListView, fleetName);
        fleetsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final FleetListViewItem fleetListViewItem = (FleetListViewItem) fleetsListView.getAdapter().getItem(position);
                // The selection changes only for an item with a fleet component. The dialog closes
                // either way.
                if (fleetListViewItem != null && fleetListViewItem.getFleetComponent() != null) {
                    selectedFleetName = fleetListViewItem.getFleetComponent().getName();
                    fleetTextView.setText(selectedFleetName);
                    fleetTextView.setVisibility(TextView.VISIBLE);
                }
                fleetsDialog.dismiss();
            }
        });
        fleetsDialog.show();
    }

    public void showVehicleTypeDialog() {
        final Dialog vehicleTypeDialog = new Dialog(this);
        vehicleTypeDialog.setTitle(getString(R.string.label_input_vehicle_type));
        vehicleTypeDialog.setContentView(R.layout.dialog_vehicle_type);
        final Window vehicleTypeDialogWindow = vehicleTypeDialog.getWindow();
        if (vehicleTypeDialogWindow != null)
            vehicleTypeDialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final ListView vehicleTypeListView = (ListView) vehicleTypeDialog.findViewById(R.id.dialog_vehicle_type_listview);
        final List<VehicleTypeListViewItem> vehicles = new ArrayList<>();
        // Only selectable vehicle types are offered, each wrapped so the adapter can show it.
        for (final VehicleType vehicleType : VehicleType.getSelectableVehicleTypes()) {
            vehicles.add(new VehicleTypeListViewItem(getApplicationContext(), vehicleType));
        }
        final ArrayAdapter<VehicleTypeListViewItem> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, vehicles);
        vehicleTypeListView.setAdapter(adapter);
        vehicleTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final VehicleTypeListViewItem vehicleTypeListViewItem = (VehicleTypeListViewItem) vehicleTypeListView.getAdapter().getItem(position);
                // The choice is kept in selectedVehicleType and returned only when the user saves.
                selectedVehicleType = vehicleTypeListViewItem.getVehicleType();
                vehicleTypeTextView.setText(getString(selectedVehicleType.getResourceId()));
                vehicleTypeDialog.dismiss();
            }

        });
        vehicleTypeDialog.show();
    }

    /**
     * Builds one list row per stored fleet. A row is marked chosen when its name equals fleetName
     * ignoring case; for example "Fleet A" matches "fleet a". Several rows with the same name
     * would all be marked.
     */
    protected void initializeFleetListView(final ListView fleetsListView, final String fleetName) {
        final List<FleetListViewItem> fleetListViews = new ArrayList<>();
        final List<pl.com.weltano.dao.Fleet> fleetList = databaseHelper.loadAllFleets();
        for (final pl.com.weltano.dao.Fleet fleet : fleetList) {
            boolean chosen = false;
            if (fleet.getName().equalsIgnoreCase(fleetName))
                chosen = true;
            final FleetDto fleetDto = new FleetDto(fleet.getId(), fleet.getName());
            final FleetListViewItem fleetsListViewItem = new FleetListViewItem(chosen, fleetDto);
            fleetListViews.add(fleetsListViewItem);
        }

        final FleetListViewItemAdapter fleetListViewItemAdapter = new FleetListViewItemAdapter(fleetListViews, getApplicationContext());
        fleetsListView.setAdapter(fleetListViewItemAdapter);
        fleetListViewItemAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the input unchanged only if it parses as an int, otherwise an empty string. For
     * example "120" gives "120", while "12.5", "" and null give "", since Integer.parseInt throws
     * NumberFormatException for each of them.
     */
    private String parseInputValue(final String userInputValue) {
        try {
            Integer.parseInt(userInputValue);
        } catch (NumberFormatException nfe) {
            return "";
        }
        return userInputValue;
    }

    @Override
    public void onSynchronizationStarted() {
        // The dialog is not cancelable, so the user waits until onSynchronizationFinished
        // dismisses it.
        progDialog = new ProgressDialog(this);
        progDialog.setMessage(getString(R.string.dictionary_update) + ".  " + getString(R.string.please_wait_string));
        progDialog.setIndeterminate(true);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setCancelable(false);
        progDialog.show();
    }

    @Override
    public void onSynchronizationProgress(final int progress) {
        // The null check skips progress that arrives before any dialog has been created.
        if (progDialog != null)
            progDialog.setProgress(progress);
    }

    @Override
    public void onSynchronizationFinished(final Map<DictionaryType, Boolean> result) {
        // Reads the FLEET entry of the result map. True shows the dictionary_cannot_load_fleets
        // toast, and any other value shows dictionary_fleets_loaded.
        progDialog.dismiss();
        if (result.get(DictionaryType.FLEET).equals(true))
            Toast.makeText(getApplicationContext(), R.string.dictionary_cannot_load_fleets, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getApplicationContext(), R.string.dictionary_fleets_loaded, Toast.LENGTH_SHORT).show();

    }

}

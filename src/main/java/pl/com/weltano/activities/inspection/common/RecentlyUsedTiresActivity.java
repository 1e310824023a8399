/*
 * Shows a list of tires a user can pick for an inspection, built from the tire details already
 * used on the vehicle's current inspections plus a stored queue of recently used tires, and
 * returns the chosen tire to the caller as an activity result. onCreate reads the install-only
 * flag, wires the list to its adapter and starts a background task that merges both sources and
 * refills the adapter's backing list. Tapping an entry opens a summary dialog whose buttons set a
 * success result carrying the brand, model and details server ids and finish. The menu can instead
 * open the full tire selector, whose success result is passed straight back to this activity's
 * caller.
 */
package pl.com.weltano.activities.inspection.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.TireSelectorActivity;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.TireBrandDict;
import pl.com.weltano.dao.TireDetailsDict;
import pl.com.weltano.dao.TireModelDict;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;
import pl.com.weltano.utils.RecentTiresQueueHolder;
import pl.com.weltano.utils.Typefaces;
import pl.com.weltano.wrapper.TireDetailsWrapper;

public class RecentlyUsedTiresActivity extends AppCompatActivity {

    /**
     * Set once from the "install_only_on_tire" intent extra, defaulting to false; when true, the
     * dialog hides the install-on-axle button and the flag is forwarded to the tire selector.
     */
    private boolean installOnlyOnTireMode;
    private DatabaseHelper databaseHelper;

    /**
     * Backing list of the adapter; the loader mutates this same instance and then notifies the
     * adapter, so replacing the reference instead would leave the view showing stale data.
     */
    private List<TireDetailsWrapper> recentlyUsedTiresList;
    private ArrayAdapter<TireDetailsWrapper> arrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_recently_used_tires);

        Intent intent = getIntent();
        installOnlyOnTireMode = intent.getBooleanExtra("install_only_on_tire", false);

        initialize();

        // Loading starts after initialize() because the task's callbacks use the database helper
        // and adapter created there.
        new AsyncLoadRecentTiresAndTiresFromThisVehicle().execute();
    }

    private void initialize() {
        databaseHelper = new DatabaseHelper(getApplicationContext());

        ListView listView = findViewById(R.id.recently_used_tires_listview);
        recentlyUsedTiresList = new ArrayList<>();
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, recentlyUsedTiresList);

        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The adapter holds TireDetailsWrapper items, so the cast matches what the loader
                // puts in the list; the wrapper's three server ids drive the dialog's database
                // lookups.
                TireDetailsWrapper clickedTire = (TireDetailsWrapper) parent.getItemAtPosition(position);

                showTireDetailsDialog(clickedTire.getTireBrandServerId(),
                        clickedTire.getTireModelServerId(),
                        clickedTire.getTireDetailsServerId());
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls the superclass back handler directly rather than this class's override.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Gives the caller a distinct cancel code so it can tell a dismissed picker from a
        // selection.
        setResult(RequestCodes.RECENTLY_USED_TIRES_CANCEL);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_add_tire:
                // The selector opens with its search box hidden and, only in install-only mode,
                // with the same install-only flag this screen received.
                Intent intent = new Intent(getApplicationContext(), TireSelectorActivity.class);
                if (installOnlyOnTireMode) {
                    intent.putExtra("install_only_on_tire", true);
                }
                intent.putExtra("hide_search_box", true);
                startActivityForResult(intent, RequestCodes.INSPECTION_TIRE_DETAILS);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_recently_used_tires, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        switch (requestCode) {
            case RequestCodes.INSPECTION_TIRE_DETAILS:
                // Only the selector's success code is handled; the same intent is forwarded
                // unchanged, so the caller receives the selector's extras, and this screen closes
                // too. Any other result leaves this list open.
                if (resultCode == RequestCodes.INSPECTION_TIRE_DETAILS_SUCCESS) {
                    setResult(RequestCodes.INSPECTION_TIRE_DETAILS_SUCCESS, returnIntent);
                    finish();
                }
        }
    }

    private class AsyncLoadRecentTiresAndTiresFromThisVehicle extends AsyncTask<String, String, List<TireDetailsWrapper>> {

        /**
         * Non-cancelable spinner that blocks interaction until the merged list is shown.
         */
        private ProgressDialog progDialog;

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(RecentlyUsedTiresActivity.this);
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);
            progDialog.show();
        }

        @Override
        protected List<TireDetailsWrapper> doInBackground(String... params) {

            // A HashSet holds both sources, so a tire present in both appears once when the
            // wrapper type treats the two entries as equal; the resulting list follows the set's
            // iteration order, not recency.
            Set<TireDetailsWrapper> tireSet = new HashSet<>();

            Set<TireDetailsWrapper> tiresFromThisVehicle = loadDataFromCurrentVehicle();
            Set<TireDetailsWrapper> recentlyUsedTires = loadRecentlyUsedTires();

            tireSet.addAll(tiresFromThisVehicle);
            tireSet.addAll(recentlyUsedTires);

            return new ArrayList<>(tireSet);
        }

        @Override
        protected void onPostExecute(List<TireDetailsWrapper> result) {
            // The list is refilled even when the activity is finishing; only the dialog dismissal
            // is skipped in that case.
            recentlyUsedTiresList.clear();
            recentlyUsedTiresList.addAll(result);
            arrayAdapter.notifyDataSetChanged();

            if (isFinishing()) {
                return;
            }
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
        }
    }

    /**
     * Collects tire details ids from every inspection holder of the current inspection into one
     * set, so a tire mounted in several positions is looked up only once, then resolves each id to
     * a wrapper through the database.
     */
    private Set<TireDetailsWrapper> loadDataFromCurrentVehicle() {
        Set<TireDetailsWrapper> tiresFromThisVehicle = new HashSet<>();
        Set<Long> allTiresFromThisVehicle = new HashSet<>();

        for (InspectionHolder inspectionHolder : InspectionManager.getInstance().getInspectionHolders()) {
            allTiresFromThisVehicle.addAll(inspectionHolder.getAllTireDetailsIds());
        }

        for (Long tireDetailsIdAsLong : allTiresFromThisVehicle) {
            TireDetailsWrapper wrapper = databaseHelper.getTireDetailsWrapperByServerId(tireDetailsIdAsLong);
            tiresFromThisVehicle.add(wrapper);
        }

        return tiresFromThisVehicle;
    }

    /**
     * A failure to read the stored queue (I/O or an unknown class while deserializing) is reported
     * to Crashlytics and yields an empty set, so the list then shows only tires from the current
     * vehicle.
     */
    private Set<TireDetailsWrapper> loadRecentlyUsedTires() {
        try {
            return RecentTiresQueueHolder.getInstance(getApplicationContext()).getAllValues();
        } catch (IOException | ClassNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return new HashSet<>();
    }

    /**
     * Builds a summary dialog for one tire; the three ids are captured by the button listeners and
     * returned unchanged in the result intent.
     */
    public void showTireDetailsDialog(final long tireBrandId, final long tireModelId, final long tireDetailsId) {
        final Dialog dialog = new Dialog(RecentlyUsedTiresActivity.this);
        dialog.setTitle(getString(R.string.label_tire_details_summary_dialog));

        dialog.setContentView(R.layout.dialog_tire_details_summary_cancel_save);

        Window window = dialog.getWindow();
        if (window != null) {
            // Stretches the dialog to full width and keeps the soft keyboard hidden when it opens.
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        TextView tireBrandTextView = dialog.findViewById(R.id.dialog_tire_summary_tire_brand_text);
        tireBrandTextView.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView tireBrandValueTextView = dialog.findViewById(R.id.dialog_tire_summary_tire_brand_text_value);
        tireBrandValueTextView.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView tireModelTextView = dialog.findViewById(R.id.dialog_tire_summary_tire_model_text);
        tireModelTextView.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView tireModelValueTextView = dialog.findViewById(R.id.dialog_tire_summary_tire_model_text_value);
        tireModelValueTextView.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView tireSizeTextView = dialog.findViewById(R.id.dialog_tire_summary_tire_size_text);
        tireSizeTextView.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView tireSizeValueTextView = dialog.findViewById(R.id.dialog_tire_summary_tire_size_text_value);
        tireSizeValueTextView.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

        // Looks up the brand, model and details rows by server id on the calling thread, then
        // fills the name, tread pattern and formatted size fields.
        TireBrandDict tireBrand = databaseHelper.getTireBrandByServerId(tireBrandId);
        TireModelDict tireModel = databaseHelper.getTireModelByServerId(tireModelId);
        TireDetailsDict tireDetails = databaseHelper.getTireDetailsByServerId(tireDetailsId);

        tireBrandValueTextView.setText(tireBrand.getName());
        tireModelValueTextView.setText(tireModel.getTreadPattern());
        tireSizeValueTextView.setText(formatTireSize(tireDetails.getWidth(),
                tireDetails.getProfile(), tireDetails.getDiameter()));

        Button cancelButton = dialog.findViewById(R.id.dialog_tire_summary_button_cancel);
        cancelButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout linearLayout = dialog.findViewById(R.id.linearLayout);
        Button saveAndAxleButton = dialog.findViewById(R.id.dialog_tire_summary_button_axle);
        // In install-only mode the axle button is removed and the row's weight sum is set to 2.0,
        // so the two remaining buttons share the full width.
        if (installOnlyOnTireMode) {
            linearLayout.setWeightSum(2.0f);
            saveAndAxleButton.setVisibility(View.GONE);
        } else {
            saveAndAxleButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

            saveAndAxleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("tire_branch_id", tireBrandId);
                    resultIntent.putExtra("tire_model_id", tireModelId);
                    resultIntent.putExtra("tire_details_id", tireDetailsId);
                    // The axle button sends the same three ids as save, with "install_on_axle" set
                    // to true.
                    resultIntent.putExtra("install_on_axle", true);
                    setResult(RequestCodes.RECENTLY_USED_TIRES_SUCCESS, resultIntent);
                    dialog.dismiss();
                    finish();
                }
            });
        }

        Button saveButton = dialog.findViewById(R.id.dialog_tire_summary_button_save);
        saveButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("tire_branch_id", tireBrandId);
                returnIntent.putExtra("tire_model_id", tireModelId);
                returnIntent.putExtra("tire_details_id", tireDetailsId);
                // Plain save sets "install_on_axle" to false; the caller reads this flag to decide
                // where the tire goes.
                returnIntent.putExtra("install_on_axle", false);
                setResult(RequestCodes.RECENTLY_USED_TIRES_SUCCESS, returnIntent);
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    /**
     * Joins the size parts into display text; for example width "205", profile "55" and diameter
     * "16" give "205 / 55 R 16", while a null profile gives "205 R 16".
     */
    private String formatTireSize(String width, String profile, String diameter) {
        if (profile == null) {
            return width + " R " + diameter;
        }
        return width + " / " + profile + " R " + diameter;
    }
}

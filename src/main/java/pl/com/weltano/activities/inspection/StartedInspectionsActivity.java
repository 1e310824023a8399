/*
 * Lists unfinished inspections so the user can resume one or delete them all. Each single
 * inspection becomes one row. Combination inspections are grouped by combination identifier,
 * sorted, and collapsed into one row holding all their ids and register numbers. Tapping a row
 * clears the shared InspectionManager and opens the matching inspection screen for a result. Each
 * result code handled in onActivityResult is passed back to this activity's caller, and the
 * activity closes. Back and up both report NEW_INSPECTION_GO_BACK.
 */
package pl.com.weltano.activities.inspection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.any.AnyInspectionActivity;
import pl.com.weltano.comparator.CombinedInspectionOrderComparator;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.Inspection;
import pl.com.weltano.dao.User;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.InspectionStartedRow;
import pl.com.weltano.utils.InspectionManager;

public class StartedInspectionsActivity extends AppCompatActivity {

    private DatabaseHelper databaseHelper;

    /**
     * Kept as a field so clearAllInspections can empty the list after deleting.
     */
    private ArrayAdapter<InspectionStartedRow> inspectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_started_inspections);

        databaseHelper = new DatabaseHelper(getApplicationContext());
        ListView vehicleListView = findViewById(R.id.started_inspections_listview);

        // The list is filled after the adapter is attached, which is why notifyDataSetChanged is
        // called once the rows are built.
        final List<InspectionStartedRow> inspectionsList = new ArrayList<>();
        inspectionAdapter = new ArrayAdapter<>(this.getApplicationContext(),
                R.layout.list_view_simple_item, inspectionsList);
        vehicleListView.setAdapter(inspectionAdapter);

        for (Inspection inspection : databaseHelper.loadNotFinishedSingleInspections()) {
            User user = databaseHelper.getUserByLogin(inspection.getCreateUser());
            inspectionsList.add(InspectionStartedRow.startedFromSingleInspection(inspection.getId(),
                    inspection.getVehicle().getRegisterNumber(), inspection.getVehicle().getVehicleType(),
                    inspection.getInspectionDate(), user));
        }

        final List<Inspection> inspectionList = databaseHelper.loadNotFinishedCombinationInspections();
        // Maps each combination identifier to its inspections. For identifiers A, B, A on
        // inspections 1, 2, 3 it ends as A:[1,3], B:[2]. HashMap iteration order is unspecified,
        // so combined rows come after all single rows in no fixed order among themselves.
        final Map<String, List<Inspection>> inspectionsCombinationMap = new HashMap<>();

        for (Inspection inspection : inspectionList) {
            if (inspectionsCombinationMap.containsKey(inspection.getCombinationIdentifier())) {
                inspectionsCombinationMap.get(inspection.getCombinationIdentifier()).add(inspection);
            } else {
                final List<Inspection> combinedInspectionList = new ArrayList<>();
                combinedInspectionList.add(inspection);

                inspectionsCombinationMap.put(inspection.getCombinationIdentifier(), combinedInspectionList);
            }
        }

        for (String key : inspectionsCombinationMap.keySet()) {
            final List<Inspection> inspectionListRow = inspectionsCombinationMap.get(key);
            // The sort fixes the order of register numbers and ids in the row, and which
            // inspection comes first.
            Collections.sort(inspectionListRow, new CombinedInspectionOrderComparator());

            // Each register number is followed by a space, so two vehicles give "AB1 CD2 " with a
            // trailing space.
            StringBuilder vehicleList = new StringBuilder();
            // Ids are stored in the same sorted order as the register numbers.
            long[] inspectionIdList = new long[inspectionListRow.size()];
            int idx = 0;

            for (Inspection inspection : inspectionListRow) {
                vehicleList.append(inspection.getVehicle().getRegisterNumber());
                vehicleList.append(" ");

                inspectionIdList[idx++] = inspection.getId();
            }

            // Each group starts with one element, so index 0 exists. After sorting, it supplies
            // the row's date and creator.
            Inspection inspectionItem = inspectionListRow.get(0);
            User user = databaseHelper.getUserByLogin(inspectionItem.getCreateUser());
            inspectionsList.add(InspectionStartedRow.startedFromCombinedInspection(inspectionIdList, vehicleList.toString(),
                    inspectionItem.getInspectionDate(), user));
        }

        inspectionAdapter.notifyDataSetChanged();

        vehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InspectionStartedRow inspectionStartedRow = (InspectionStartedRow) parent.getItemAtPosition(position);
                // The inspection screen adds the resumed holders to the shared manager.
                InspectionManager.getInstance().clearInspectionManager();

                // Combination rows open AnyInspectionActivity with the id array as
                // "inspection_id_list". Single rows open the class tied to the vehicle type with
                // one "inspection_id".
                if (inspectionStartedRow.isCombination()) {
                    Intent i = new Intent(getApplicationContext(), AnyInspectionActivity.class);
                    i.putExtra("inspection_id_list", inspectionStartedRow.getInspectionIds());
                    startActivityForResult(i, RequestCodes.NEW_INSPECTION);
                } else {
                    Intent i = new Intent(getApplicationContext(), inspectionStartedRow.getVehicleType().getInspectionClass());
                    i.putExtra("inspection_id", inspectionStartedRow.getInspectionId());
                    startActivityForResult(i, RequestCodes.NEW_INSPECTION);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results of NEW_INSPECTION are handled. The four listed codes are forwarded
        // unchanged and close this screen, while any other code leaves it open.
        if (requestCode == RequestCodes.NEW_INSPECTION) {
            if (resultCode == RequestCodes.NEW_INSPECTION_CANCELED) {
                setResult(RequestCodes.NEW_INSPECTION_CANCELED);
                finish();
            } else if (resultCode == RequestCodes.NEW_INSPECTION_SUCCESS) {
                setResult(RequestCodes.NEW_INSPECTION_SUCCESS);
                finish();
            } else if (resultCode == RequestCodes.NEW_INSPECTION_SAVED) {
                setResult(RequestCodes.NEW_INSPECTION_SAVED);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.remove_inspections:
                clearAllInspections();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back result so the caller can tell a plain return from the
        // inspection outcomes. The up button also lands here.
        setResult(RequestCodes.NEW_INSPECTION_GO_BACK);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_started_inspections, menu);
        return true;
    }

    /**
     * On confirmation, unfinished inspections are reloaded from the database rather than taken
     * from the adapter rows. Every one of them, including each member of a combination, is deleted
     * with its dependencies, and the visible list is then cleared.
     */
    private void clearAllInspections() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_remove_inspections)
                .setMessage(R.string.dialog_remove_inspections_message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.label_delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        for (Inspection inspection : databaseHelper.loadNotFinishedSingleInspections()) {
                            long id = inspection.getId();
                            databaseHelper.deleteInspectionWithDependencies(id);
                        }

                        for (Inspection inspection : databaseHelper.loadNotFinishedCombinationInspections()) {
                            long id = inspection.getId();
                            databaseHelper.deleteInspectionWithDependencies(id);
                        }

                        // ArrayAdapter.clear empties the backing list and notifies the view.
                        inspectionAdapter.clear();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}

/*
 * A multi-select screen that lists the same finished, not-sent local inspections and deletes the
 * rows the user selects after a confirmation. Each row's isSelected flag holds the selection and
 * is toggled together with the row's check mark on every tap. The options menu is rebuilt after
 * each tap and offers the delete menu while at least one row is selected. After a deletion it
 * returns SELECTABLE_INSPECTIONS_SUCCESS, which makes the caller reload its own list.
 */
package pl.com.weltano.fragments.inspection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.Inspection;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.InspectionNotSentSelectableRow;
import pl.com.weltano.prod.R;

public class NotSentSelectedActivity extends AppCompatActivity {

    /**
     * These rows are the only record of the selection: the menu choice and the deletion loop both
     * read their isSelected flags, not the list view.
     */
    private List<InspectionNotSentSelectableRow> inspectionsRows;
    private ArrayAdapter<InspectionNotSentSelectableRow> inspectionAdapter;

    /**
     * Used for deletions; loading the rows goes through a separate helper created in
     * loadFinishedNotSentInspectionsFromLocalDb.
     */
    private DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_not_sent_selected);

        databaseHelper = new DatabaseHelper(getApplicationContext());
        final ListView listView = findViewById(R.id.inspectionsAllListViewId);

        inspectionsRows = new ArrayList<>();
        // The list_view_multiple_choice layout supplies the row views that the click handler casts
        // to CheckedTextView.
        inspectionAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_view_multiple_choice, inspectionsRows);
        listView.setAdapter(inspectionAdapter);

        loadLocalInspections();
        inspectionAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Relies on each row view from that layout being a CheckedTextView; any other row
                // layout would throw ClassCastException here.
                CheckedTextView checkedTextView = (CheckedTextView) view;
                // The check mark on the view and the model flag are toggled separately, so both
                // must change on every tap to stay in step.
                checkedTextView.setChecked(!checkedTextView.isChecked());

                InspectionNotSentSelectableRow inspectionNotSentSelectableRow = inspectionAdapter.getItem(position);
                if (inspectionNotSentSelectableRow != null) {
                    inspectionNotSentSelectableRow.setIsSelected(!inspectionNotSentSelectableRow.isSelected());
                }

                // Rebuilds the menu, so onCreateOptionsMenu can switch between the plain and the
                // delete menu.
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Builds each row from the inspection id, its date and the vehicle's register number; rows
     * start unselected unless the row constructor sets otherwise.
     */
    private void loadLocalInspections() {
        List<Inspection> inspectionDTOList = loadFinishedNotSentInspectionsFromLocalDb();

        for (Inspection inspectionDTO : inspectionDTOList) {
            InspectionNotSentSelectableRow notSentSelectableRow = new InspectionNotSentSelectableRow(
                    inspectionDTO.getId(),
                    inspectionDTO.getInspectionDate(),
                    inspectionDTO.getVehicle().getRegisterNumber()
            );
            inspectionsRows.add(notSentSelectableRow);
        }
    }

    protected List<Inspection> loadFinishedNotSentInspectionsFromLocalDb() {
        // A new helper is created on every call, separate from the databaseHelper field.
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        return databaseHelper.getFinishedNotSentInspectionsDesc();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();

        // The loop stops at the first selected row. For example, if row 2 of 10 is selected, rows
        // 3 to 10 are never checked.
        boolean anySelected = false;
        for (InspectionNotSentSelectableRow notSentSelectableRow : inspectionsRows) {
            if (notSentSelectableRow.isSelected()) {
                anySelected = true;
                break;
            }
        }

        if (anySelected) {
            menuInflater.inflate(R.menu.inspections_not_sent_selected_to_delete, menu);
        } else {
            menuInflater.inflate(R.menu.inspections_not_sent_selected, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.inspections_close:
                // Finishing without setResult means the caller's success branch does not run and
                // its list is not reloaded.
                finish();

                return true;
            case R.id.inspections_send_delete:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_remove_inspections)
                        .setMessage(R.string.dialog_remove_inspections_message)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Deletes the selected inspections and their dependent data one id
                                // at a time, in list order.
                                for (InspectionNotSentSelectableRow notSentSelectableRow : inspectionsRows) {
                                    if (notSentSelectableRow.isSelected()) {
                                        databaseHelper.deleteInspectionWithDependencies(notSentSelectableRow.getInspectionId());
                                    }
                                }

                                // This result code is set only on the Yes path, which is the
                                // signal that makes the caller reload.
                                setResult(RequestCodes.SELECTABLE_INSPECTIONS_SUCCESS);
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
                // Returns as soon as the dialog is shown; any deletion happens later, from the Yes
                // button.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

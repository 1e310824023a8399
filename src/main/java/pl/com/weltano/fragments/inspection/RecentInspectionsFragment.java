/*
 * Builds one list of recent local inspections: one row for each group of combination inspections
 * that share a combination identifier, and one row for each single inspection. Every row carries
 * its creating user, looked up by login, and the whole list is sorted before display. Tapping a
 * finished combination row opens AnyCompletedInspectionActivity with all of its ids. A finished
 * single row opens its vehicle type's completed-inspection activity, always read-only. A row that
 * is not finished only shows a toast with its register number.
 */
package pl.com.weltano.fragments.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.com.weltano.activities.inspection.any.AnyCompletedInspectionActivity;
import pl.com.weltano.comparator.CombinedInspectionOrderComparator;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.Inspection;
import pl.com.weltano.dao.User;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.InspectionStartedRow;
import pl.com.weltano.enumerations.SystemDataSource;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.InspectionManager;

public class RecentInspectionsFragment extends GenericInspectionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.inspections_recent, container, false);
        final ListView listView = rootView.findViewById(R.id.inspectionsRecentListViewId);

        // This list is local to onCreateView, so it is built once per view creation and nothing
        // here reloads it afterwards.
        List<InspectionStartedRow> inspectionsRows = new ArrayList<>();
        final ArrayAdapter<InspectionStartedRow> inspectionAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_view_simple_item, inspectionsRows);
        listView.setAdapter(inspectionAdapter);

        List<Inspection> combinationInspections = loadAllCombinationInspectionsFromLocalDb();
        // Groups the combination inspections by identifier. HashMap order is arbitrary, so the
        // rows only get a stable order from the final sort.
        Map<String, List<Inspection>> inspectionsMap = new HashMap<>();
        for (Inspection inspection : combinationInspections) {
            if (inspectionsMap.containsKey(inspection.getCombinationIdentifier())) {
                inspectionsMap.get(inspection.getCombinationIdentifier()).add(inspection);
            } else {
                List<Inspection> inspectionList = new ArrayList<>();
                inspectionList.add(inspection);
                inspectionsMap.put(inspection.getCombinationIdentifier(), inspectionList);
            }
        }

        for (String identifier : inspectionsMap.keySet()) {
            List<Inspection> inspectionList = inspectionsMap.get(identifier);
            // Sorting fixes which inspection is element 0 and the order in which register numbers
            // and ids are listed.
            Collections.sort(inspectionList, new CombinedInspectionOrderComparator());
            // Register numbers are joined with a trailing space. For example, a group of AB1 and
            // CD2 yields "AB1 CD2 ".
            StringBuilder registers = new StringBuilder();
            // Filled in the same sorted order as the register numbers, so the ids line up with the
            // displayed plates.
            long[] ids = new long[inspectionList.size()];
            int i = 0;
            for (Inspection inspection : inspectionList) {
                registers.append(inspection.getVehicle().getRegisterNumber()).append(" ");
                ids[i] = inspection.getId();
                i++;
            }

            // The first inspection after sorting supplies the date and the creating user for the
            // whole combination row.
            Inspection inspection0 = inspectionList.get(0);

            String inspectionLogin = inspection0.getCreateUser();
            DatabaseHelper databaseHelper = getDatabaseHelper();
            User user = databaseHelper.getUserByLogin(inspectionLogin);

            InspectionStartedRow inspectionStartedRow = InspectionStartedRow.finishedFromCombinedInspection(ids, inspection0.getInspectionDate(),
                    registers.toString(), user);
            inspectionsRows.add(inspectionStartedRow);
        }

        // Unlike combinations, each single inspection gets its own row with its own creating user.
        List<Inspection> inspections = loadAllSingleInspectionsFromLocalDb();
        for (int i = 0; i < inspections.size(); i++) {
            Inspection inspection = inspections.get(i);
            String inspectionLogin = inspection.getCreateUser();
            DatabaseHelper databaseHelper = getDatabaseHelper();
            User user = databaseHelper.getUserByLogin(inspectionLogin);

            InspectionStartedRow inspectionStartedRow = InspectionStartedRow.finishedFromInspection(inspection, inspection.getVehicle().getRegisterNumber(), user);
            inspectionsRows.add(inspectionStartedRow);
        }

        // Sorts combination and single rows together by InspectionStartedRow's natural order,
        // after both parts have been added.
        Collections.sort(inspectionsRows);
        inspectionAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                view.setSelected(true);
                // Resets the shared InspectionManager singleton before any viewer opens.
                InspectionManager.getInstance().clearInspectionManager();
                InspectionStartedRow row = inspectionAdapter.getItem(position);
                // Only finished rows can be opened. Combination rows pass the whole id array,
                // while single rows pass one id and their own source.
                if (row.isFinished()) {
                    if (row.isCombination()) {
                        Intent intent = new Intent(getActivity(), AnyCompletedInspectionActivity.class);
                        intent.putExtra("inspection_id_list", row.getInspectionIds());
                        intent.putExtra("inspection_source", SystemDataSource.LOCAL);
                        intent.putExtra("inspection_is_editable", false);
                        startActivityForResult(intent, RequestCodes.SHOW_INSPECTION);
                    } else {
                        Intent intent = new Intent(getActivity(), row.getVehicleType().getCompletedInspectionClass());
                        intent.putExtra("inspection_id", row.getInspectionId());
                        intent.putExtra("inspection_source", row.getSource());
                        intent.putExtra("inspection_is_editable", false);
                        startActivityForResult(intent, RequestCodes.SHOW_INSPECTION);
                    }
                } else {
                    // Builds the message from two string resources around the register number, for
                    // example "<toast_inspection> AB1 <toast_was_canceled>".
                    Toast.makeText(getActivity(), String.format("%s %s %s", getString(R.string.toast_inspection), row.getRegisterNumber(), getString(R.string.toast_was_canceled)), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rootView;
    }

}

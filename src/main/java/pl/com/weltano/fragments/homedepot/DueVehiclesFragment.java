/*
 * Shows the due vehicles for the last logged-in user in a list that can be filtered by register
 * number, and starts an inspection for a tapped vehicle once the user confirms. onCreateView
 * builds the list over searchableDueVehicleList and starts GetDueVehiclesTask. That task reads a
 * vehicle array from DueVehiclesCacheUtil off the main thread while a non-cancelable spinner
 * blocks the screen. onPostExecute turns the array into originalDueVehicleList and copies it,
 * sorted, into the displayed list. The search and close handlers rebuild the displayed list from
 * that original list, so they show nothing until a load has filled it; onDestroyView cancels the
 * task and dismisses the spinner.
 */
package pl.com.weltano.fragments.homedepot;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.weltano.dto.VehicleDelayDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import pl.com.weltano.activities.RegistrationNumberFinderActivity;
import pl.com.weltano.comparator.VehicleHomeDepotAfterExpectedInspectionComparator;
import pl.com.weltano.domain.component.VehicleLastInspectionItem;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.utils.cache.DueVehiclesCacheUtil;

public class DueVehiclesFragment extends Fragment {

    /**
     * Full result of the last successful load. Only onPostExecute changes it; filtering works on a
     * copy, so closing the search can bring back every loaded vehicle.
     */
    private List<VehicleLastInspectionItem> originalDueVehicleList = new ArrayList<>();
    /**
     * The list the ArrayAdapter was built on. It is only changed in place with clear then addAll,
     * because ArrayAdapter keeps this list object and a new list assigned to the field would never
     * be shown.
     */
    private List<VehicleLastInspectionItem> searchableDueVehicleList = new ArrayList<>();
    private ArrayAdapter<VehicleLastInspectionItem> arrayAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Kept so onDestroyView can cancel the load and reach its progress dialog; set to null once
     * the view is gone.
     */
    private GetDueVehiclesTask getDueVehiclesTask;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View myFragmentView = inflater.inflate(R.layout.activity_due_vehicles, container, false);

        // Must exist before the task starts, because doInBackground reads the last logged-in login
        // from it.
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        ListView listView = (ListView) myFragmentView.findViewById(R.id.activity_listview_id);
        arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, searchableDueVehicleList);
        listView.setAdapter(arrayAdapter);
        // Without this, onCreateOptionsMenu is not called and the search box is never wired up.
        setHasOptionsMenu(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The item is taken from the adapter, so the position refers to the current
                // filtered and sorted list, not to originalDueVehicleList.
                VehicleLastInspectionItem vehicleLastInspectionItem =
                        (VehicleLastInspectionItem) parent.getItemAtPosition(position);
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_start_inspection)
                        .setMessage(R.string.dialog_start_inspection_msg)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(getActivity(),
                                        RegistrationNumberFinderActivity.class);
                                // Only the register number is handed on, under the "reg_no" extra
                                // key.
                                intent.putExtra("reg_no", vehicleLastInspectionItem.getRegisterNumber());
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .show();
            }
        });

        // A new task starts each time the view is created, so coming back to this fragment reloads
        // the list; the activity serves as the context for the cache lookup.
        getDueVehiclesTask = new GetDueVehiclesTask(getActivity());
        getDueVehiclesTask.execute();

        return myFragmentView;
    }

    @Override
    public void onDestroyView() {
        if (getDueVehiclesTask != null) {
            // With false, a lookup that is already running is not interrupted, but AsyncTask then
            // skips onPostExecute. The spinner it would have dismissed must therefore be dismissed
            // here, since the user cannot close it.
            getDueVehiclesTask.cancel(false);
            if (getDueVehiclesTask.progDialog != null && getDueVehiclesTask.progDialog.isShowing()) {
                getDueVehiclesTask.progDialog.dismiss();
            }
            getDueVehiclesTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_vehicle_home_depot, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // If the menu has no search item or no action view, no search handling is installed.
        SearchView searchView = null;
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            //change this to false in order to search with regular text instead of iconifying search button
            searchView.setIconified(true);
            searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        // Both handlers return false so the SearchView keeps its default handling.
                        // Because the change handler also filters, the list narrows on every
                        // keystroke, not only on submit.
                        @Override
                        public boolean onQueryTextSubmit(String searchQuery) {
                            doSearch(searchQuery);
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String searchQuery) {
                            doSearch(searchQuery);
                            return false;
                        }
                    });

            searchView.setOnCloseListener(
                    new SearchView.OnCloseListener() {
                        @Override
                        public boolean onClose() {

                            // Closing the search restores every loaded vehicle, in the same order
                            // the initial load uses.
                            searchableDueVehicleList.clear();
                            searchableDueVehicleList.addAll(getOriginalDueVehicleList());
                            Collections.sort(searchableDueVehicleList, new VehicleHomeDepotAfterExpectedInspectionComparator());
                            arrayAdapter.notifyDataSetChanged();
                            return false;
                        }

                    });
        }
    }

    /**
     * Rebuilds the displayed list from a fresh copy of the original list, so each query is matched
     * against all vehicles rather than against the previous result.
     */
    private void doSearch(String searchString) {
        List<VehicleLastInspectionItem> filteredListToShow = new ArrayList<>(getOriginalDueVehicleList());
        Iterator<VehicleLastInspectionItem> vehicleIterator = filteredListToShow.iterator();
        while (vehicleIterator.hasNext()) {
            VehicleLastInspectionItem current = vehicleIterator.next();
            // Prefix match where only the query is upper-cased, so register numbers are compared
            // exactly as stored. For example, "wa1" becomes "WA1", which keeps "WA12345" and drops
            // "XWA1"; an empty query keeps every vehicle.
            if (!current.getRegisterNumber().startsWith(searchString.toUpperCase())) {
                vehicleIterator.remove();
            }
        }

        searchableDueVehicleList.clear();
        searchableDueVehicleList.addAll(filteredListToShow);
        // Sorting again after filtering keeps the same order as the unfiltered list.
        Collections.sort(searchableDueVehicleList, new VehicleHomeDepotAfterExpectedInspectionComparator());
        arrayAdapter.notifyDataSetChanged();
    }

    public List<VehicleLastInspectionItem> getOriginalDueVehicleList() {
        return originalDueVehicleList;
    }

    private class GetDueVehiclesTask extends AsyncTask<String, Void, AsyncTaskResult<VehicleDelayDto[]>> {

        private Context context;
        /**
         * Created in onPreExecute; the outer fragment also reads it in onDestroyView to dismiss
         * it.
         */
        private ProgressDialog progDialog;

        private GetDueVehiclesTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(getActivity());
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner stays until onPostExecute or onDestroyView dismisses
            // it.
            progDialog.setCancelable(false);
            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<VehicleDelayDto[]> doInBackground(String... params) {
            try {
                // Runs on a background thread. The lookup is keyed by the last logged-in login and
                // can throw ExecutionException.
                VehicleDelayDto[] vehicleDelayDtoList = DueVehiclesCacheUtil.getInstance(context)
                        .getVehicles(sharedPreferencesHelper.getLastLoggedUserLogin());
                return new AsyncTaskResult<>(vehicleDelayDtoList);
            } catch (ExecutionException e) {
                // The failure is wrapped rather than thrown, so onPostExecute still runs and
                // dismisses the spinner.
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<VehicleDelayDto[]> result) {
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
            // When no array is carried, both lists keep what an earlier load put there.
            if (result.getResult() != null) {
                // Each load runs with a new view and replaces what an earlier one gave.
                originalDueVehicleList.clear();
                for (VehicleDelayDto currentVehicleDto : result.getResult()) {
                    VehicleLastInspectionItem vehicleLastInspectionItem =
                            VehicleLastInspectionItem.fromDelayVehicle(getActivity(), currentVehicleDto);
                    originalDueVehicleList.add(vehicleLastInspectionItem);
                }
                searchableDueVehicleList.clear();
                searchableDueVehicleList.addAll(originalDueVehicleList);
                // The displayed list is rebuilt unfiltered, so any text in the search box is not
                // applied to the new data until it changes again.
                Collections.sort(searchableDueVehicleList, new VehicleHomeDepotAfterExpectedInspectionComparator());
                arrayAdapter.notifyDataSetChanged();
            }
        }
    }
}

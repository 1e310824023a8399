/*
 * Lists the vehicles in the home depot for the last logged-in user, filters them by register
 * number prefix, and opens RegistrationNumberFinderActivity for a tapped vehicle once the user
 * confirms. onCreateView attaches VehicleHomeDepotItemAdapter to the displayed list and starts
 * GetVehiclesInHomeDepotTask. That task fetches the array from VehiclesInHomeDepotCacheUtil off
 * the main thread and shows no progress dialog. onPostExecute turns each DTO into a
 * VehicleLastInspectionItem in the original list, then copies that list, sorted with
 * VehicleHomeDepotAllComparator, into the displayed list. The search and close handlers rebuild
 * the displayed list in place from the original list.
 */
package pl.com.weltano.fragments.homedepot;

import android.app.AlertDialog;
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
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.weltano.dto.VehicleInHomeDepotDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pl.com.weltano.activities.RegistrationNumberFinderActivity;
import pl.com.weltano.adapter.VehicleHomeDepotItemAdapter;
import pl.com.weltano.comparator.VehicleHomeDepotAllComparator;
import pl.com.weltano.domain.component.VehicleLastInspectionItem;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.utils.cache.VehiclesInHomeDepotCacheUtil;

public class VehiclesInHomeDepotFragment extends Fragment {

    /**
     * Holds every vehicle from the last load. Only onPostExecute writes to it, so the search
     * handlers can always rebuild from it.
     */
    private List<VehicleLastInspectionItem> originalVehicleInHomeDepotDtoList = new ArrayList<>();
    /**
     * The list handed to the adapter. It is mutated in place and followed by notifyDataSetChanged,
     * so the adapter keeps showing this same object.
     */
    private List<VehicleLastInspectionItem> searchableVehicleInHomeDepotDtoList = new ArrayList<>();
    private VehicleHomeDepotItemAdapter arrayAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Kept so onDestroyView can cancel a load that has not yet delivered its result.
     */
    private GetVehiclesInHomeDepotTask getVehiclesInHomeDepotTask;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View myFragmentView = inflater.inflate(R.layout.activity_vehicles_in_home_depot, container, false);

        // Created before the task starts, because doInBackground reads the last logged-in login
        // from it.
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        ListView listView = (ListView) myFragmentView.findViewById(R.id.activity_home_depot_listview_id);
        arrayAdapter = new VehicleHomeDepotItemAdapter(
                getActivity(), searchableVehicleInHomeDepotDtoList);
        listView.setAdapter(arrayAdapter);
        // Required for onCreateOptionsMenu to be called, which is where the search view is set up.
        setHasOptionsMenu(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position refers to the filtered and sorted list the adapter shows, so the
                // item is read through the parent rather than from the original list.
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
                                // Only the register number is passed on, under the "reg_no" extra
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

        // Each new view starts its own load, so returning to the fragment fetches the list again.
        getVehiclesInHomeDepotTask = new GetVehiclesInHomeDepotTask(getActivity());
        getVehiclesInHomeDepotTask.execute();

        return myFragmentView;
    }

    @Override
    public void onDestroyView() {
        if (getVehiclesInHomeDepotTask != null) {
            // This task has no dialog to clean up. With false, a lookup that is already running
            // finishes, but AsyncTask then skips onPostExecute, so the lists are not touched after
            // the view is gone.
            getVehiclesInHomeDepotTask.cancel(false);
            getVehiclesInHomeDepotTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_vehicle_home_depot, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // If the search item or its action view is missing, the search listeners are simply not
        // attached.
        SearchView searchView = null;
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            //change this to false in order to search with regular text instead of iconifying search button
            searchView.setIconified(true);
            // Both callbacks filter and return false, so the SearchView keeps its default handling
            // and the list updates on every keystroke as well as on submit.
            searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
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

                            // Closing the search brings back every loaded vehicle in the
                            // comparator's order.
                            searchableVehicleInHomeDepotDtoList.clear();
                            searchableVehicleInHomeDepotDtoList.addAll(originalVehicleInHomeDepotDtoList);
                            Collections.sort(searchableVehicleInHomeDepotDtoList, new VehicleHomeDepotAllComparator());
                            arrayAdapter.notifyDataSetChanged();
                            return false;
                        }

                    });
        }
    }

    /**
     * Filters a copy of the full list, so a shorter or different query can bring back vehicles
     * that an earlier query removed.
     */
    private void doSearch(String searchString) {
        List<VehicleLastInspectionItem> filteredListToShow = new ArrayList<>(originalVehicleInHomeDepotDtoList);
        Iterator<VehicleLastInspectionItem> vehicleIterator = filteredListToShow.iterator();
        while (vehicleIterator.hasNext()) {
            VehicleLastInspectionItem current = vehicleIterator.next();
            // The query is upper-cased but the register number is not. For example, "kr5" becomes
            // "KR5", which keeps "KR5021" and drops "AKR5"; an empty query keeps every vehicle.
            if (!current.getRegisterNumber().startsWith(searchString.toUpperCase())) {
                vehicleIterator.remove();
            }
        }

        searchableVehicleInHomeDepotDtoList.clear();
        searchableVehicleInHomeDepotDtoList.addAll(filteredListToShow);
        // Re-sorting keeps filtered results in the same order as the full list.
        Collections.sort(searchableVehicleInHomeDepotDtoList, new VehicleHomeDepotAllComparator());
        arrayAdapter.notifyDataSetChanged();
    }

    private class GetVehiclesInHomeDepotTask extends AsyncTask<String, Void, AsyncTaskResult<VehicleInHomeDepotDto[]>> {

        private Context context;

        private GetVehiclesInHomeDepotTask(Context context) {
            this.context = context;
        }

        @Override
        protected AsyncTaskResult<VehicleInHomeDepotDto[]> doInBackground(String... params) {
            // Runs off the main thread; nothing is caught here, so the result always wraps
            // whatever array the lookup returned.
            VehicleInHomeDepotDto[] vehicleInHomeDepotDtoList = VehiclesInHomeDepotCacheUtil.getInstance(context)
                    .getVehicles(sharedPreferencesHelper.getLastLoggedUserLogin());
            return new AsyncTaskResult<>(vehicleInHomeDepotDtoList);
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<VehicleInHomeDepotDto[]> result) {
            // When no array is carried, the lists keep their previous contents.
            if (result.getResult() != null) {
                // Each load runs with a new view and replaces what an earlier one gave.
                originalVehicleInHomeDepotDtoList.clear();
                for (VehicleInHomeDepotDto currentVehicleDto : result.getResult()) {
                    VehicleLastInspectionItem vehicleLastInspectionItem =
                            VehicleLastInspectionItem.fromVehicleHomeDepotDto(getActivity(), currentVehicleDto);
                    originalVehicleInHomeDepotDtoList.add(vehicleLastInspectionItem);
                }
                searchableVehicleInHomeDepotDtoList.clear();
                searchableVehicleInHomeDepotDtoList.addAll(originalVehicleInHomeDepotDtoList);
                // The displayed list is reset to the full sorted list, so a query already typed is
                // not applied to the new data until the text changes.
                Collections.sort(searchableVehicleInHomeDepotDtoList, new VehicleHomeDepotAllComparator());
                arrayAdapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Shows the home-depot vehicles that need an inspection now, and lets the user start one by
 * tapping a vehicle. onCreateView wires the list to searchableVehicleInHomeDepotDtoList and starts
 * GetVehiclesInHomeDepotTask. That task reads the vehicles for the last logged-in login through
 * VehiclesInHomeDepotCacheUtil and keeps the flagged ones in originalVehicleInHomeDepotDtoList.
 * Search, close and load all rebuild the shown list from that unfiltered list, then sort it with
 * VehicleHomeDepotAfterExpectedInspectionComparator. onDestroyView cancels the task and closes its
 * progress dialog, so a late result does not reach a destroyed view.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.dto.VehicleInHomeDepotDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pl.com.weltano.activities.RegistrationNumberFinderActivity;
import pl.com.weltano.comparator.VehicleHomeDepotAfterExpectedInspectionComparator;
import pl.com.weltano.domain.component.VehicleLastInspectionItem;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.utils.cache.VehiclesInHomeDepotCacheUtil;

public class VehiclesInHomeDepotRequiringInspectionFragment extends Fragment {
    /**
     * Unfiltered items from the last successful load. Only onPostExecute writes it; search filters
     * a copy, so this list never shrinks while the user types.
     */
    private List<VehicleLastInspectionItem> originalVehicleInHomeDepotDtoList = new LinkedList<>();
    /**
     * The exact list object the ArrayAdapter wraps. It is always refilled in place (clear, then
     * addAll), because assigning a new list would leave the adapter showing the old one.
     */
    private List<VehicleLastInspectionItem> searchableVehicleInHomeDepotDtoList = new LinkedList<>();
    private ArrayAdapter<VehicleLastInspectionItem> arrayAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Kept so onDestroyView can cancel the running task and dismiss its dialog; set back to null
     * there.
     */
    private GetVehiclesInHomeDepotTask getVehiclesInHomeDepotTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_vehicles_requirinig_inspection_in_home_depot, container, false);

        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());

        final ListView listView = (ListView) view.findViewById(R.id.activity_home_depot_listview_id);
        // simple_list_item_1 shows each item's toString() text as one row.
        arrayAdapter = new ArrayAdapter<VehicleLastInspectionItem>(getActivity(), android.R.layout.simple_list_item_1, searchableVehicleInHomeDepotDtoList);
        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
                // Taken from the ListView, so while a filter is active pos indexes the filtered,
                // sorted list the user sees, not the original one.
                final VehicleLastInspectionItem vehicleLastInspectionItem = (VehicleLastInspectionItem) listView.getItemAtPosition(pos);

                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_start_inspection)
                        .setMessage(R.string.dialog_start_inspection_msg).setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                final Intent intent = new Intent(getActivity(), RegistrationNumberFinderActivity.class);
                                // The tapped vehicle's registration number is handed to
                                // RegistrationNumberFinderActivity under the "reg_no" extra.
                                intent.putExtra("reg_no", vehicleLastInspectionItem.getRegisterNumber());
                                startActivity(intent);
                            }

                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                            // Choosing "no" only closes the dialog.
                            public void onClick(DialogInterface dialog, int which) {

                            }

                        })
                        .show();
            }
        });

        // Without this, onCreateOptionsMenu is not called and the search field never appears.
        setHasOptionsMenu(true);

        // A new task is made for every created view, because an AsyncTask instance can be executed
        // only once.
        getVehiclesInHomeDepotTask = new GetVehiclesInHomeDepotTask(getActivity());
        getVehiclesInHomeDepotTask.execute();

        return view;
    }

    @Override
    public void onDestroyView() {
        if (getVehiclesInHomeDepotTask != null) {
            // cancel(false) does not interrupt doInBackground. It makes AsyncTask call onCancelled
            // instead of onPostExecute, so the lists and adapter are not touched after the view is
            // gone.
            getVehiclesInHomeDepotTask.cancel(false);
            if (getVehiclesInHomeDepotTask.progDialog != null && getVehiclesInHomeDepotTask.progDialog.isShowing()) {
                getVehiclesInHomeDepotTask.progDialog.dismiss();
            }
            getVehiclesInHomeDepotTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_vehicle_home_depot, menu);
        // findItem returns null when the inflated menu has no such id; in that case, or when the
        // item has no action view, no search listeners are set.
        final MenuItem menuItem = menu.findItem(R.id.action_search);

        SearchView searchView = null;

        if (menuItem != null) {
            searchView = (SearchView) menuItem.getActionView();
        }

        if (searchView != null) {
            // The search field starts collapsed to its icon.
            searchView.setIconified(true);

            SearchView.OnQueryTextListener searchListener =
                    new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            doSearch(query);
                            // Returning false leaves the SearchView's own handling in place.
                            // Submitting and typing filter the same way, so the list follows each
                            // keystroke.
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            doSearch(newText);
                            return false;
                        }
                    };

            SearchView.OnCloseListener searchCloseListener = new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing search restores every loaded vehicle in sorted order. This is the
                    // same result an empty query gives, since every string starts with "".
                    searchableVehicleInHomeDepotDtoList.clear();
                    searchableVehicleInHomeDepotDtoList.addAll(originalVehicleInHomeDepotDtoList);
                    Collections.sort(searchableVehicleInHomeDepotDtoList, new VehicleHomeDepotAfterExpectedInspectionComparator());
                    arrayAdapter.notifyDataSetChanged();
                    return false;
                }
            };

            searchView.setOnQueryTextListener(searchListener);
            searchView.setOnCloseListener(searchCloseListener);
        }
    }

    /**
     * Keeps the vehicles whose registration number starts with the query, upper-cased. Only the
     * query is upper-cased, not the stored number: "wa1" becomes "WA1", which keeps "WA12345" and
     * drops "WB100". Works on a copy, so originalVehicleInHomeDepotDtoList is left whole for the
     * next query.
     */
    private void doSearch(String q) {
        final List<VehicleLastInspectionItem> filteredVehicleList = new ArrayList<VehicleLastInspectionItem>(originalVehicleInHomeDepotDtoList);

        Iterator<VehicleLastInspectionItem> iter = filteredVehicleList.iterator();

        while (iter.hasNext()) {
            if (!iter.next().getRegisterNumber().startsWith(q.toUpperCase()))
                iter.remove();
        }

        // Refilled in place so the adapter, which holds this list, sees the new rows when
        // notified.
        searchableVehicleInHomeDepotDtoList.clear();
        searchableVehicleInHomeDepotDtoList.addAll(filteredVehicleList);
        Collections.sort(searchableVehicleInHomeDepotDtoList, new VehicleHomeDepotAfterExpectedInspectionComparator());
        arrayAdapter.notifyDataSetChanged();
    }

    private class GetVehiclesInHomeDepotTask extends AsyncTask<String, Void, AsyncTaskResult<VehicleInHomeDepotDto[]>> {
        /**
         * Used only to get the cache util instance; the dialog below is built on getActivity().
         */
        private Context context;
        private ProgressDialog progDialog;

        private GetVehiclesInHomeDepotTask(final Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(getActivity());
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled, so it stays up until onPostExecute or onDestroyView dismisses it.
            progDialog.setCancelable(false);
            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<VehicleInHomeDepotDto[]> doInBackground(final String... _params) {
            // Runs off the main thread. The login read from shared preferences selects whose
            // vehicles the cache util returns.
            final VehicleInHomeDepotDto[] vehicleArray = VehiclesInHomeDepotCacheUtil.getInstance(context).getVehicles(sharedPreferencesHelper.getLastLoggedUserLogin());
            return new AsyncTaskResult<VehicleInHomeDepotDto[]>(vehicleArray);
        }

        @Override
        protected void onPostExecute(final AsyncTaskResult<VehicleInHomeDepotDto[]> result) {
            // Closed before either branch runs, so the spinner goes away on success and on error
            // alike.
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }

            if (result.getResult() != null) {
                // Each load runs with a new view and replaces what an earlier one gave.
                originalVehicleInHomeDepotDtoList.clear();
                for (VehicleInHomeDepotDto vehicleInHomeDepotDto : result.getResult()) {
                    // Only vehicles flagged as requiring inspection now are kept; each is
                    // converted into a list item with the activity as context.
                    if (vehicleInHomeDepotDto.isRequiresInspectionNow()) {
                        originalVehicleInHomeDepotDtoList.add(VehicleLastInspectionItem.fromVehicleHomeDepotDto(getActivity(), vehicleInHomeDepotDto));
                    }
                }

                // Refills the adapter's list in place, then sorts it the same way search and close
                // do.
                searchableVehicleInHomeDepotDtoList.clear();
                searchableVehicleInHomeDepotDtoList.addAll(originalVehicleInHomeDepotDtoList);
                Collections.sort(searchableVehicleInHomeDepotDtoList, new VehicleHomeDepotAfterExpectedInspectionComparator());
                arrayAdapter.notifyDataSetChanged();
            } else {
                // With no result, the error is sent to Crashlytics and the last login is set as
                // its user id. The shown list keeps its earlier contents.
                final Exception exception = result.getError();
                FirebaseCrashlytics.getInstance().recordException(exception);
                FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getLastLoggedUserLogin());
            }
        }
    }

}

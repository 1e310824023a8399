/*
 * Base fragment for inspection screens. It builds helpers for shared preferences, the local
 * database and application checks, turns on the options menu, and offers queries for locally
 * stored inspections. The helpers are created in onCreateView, so the getters return null until a
 * subclass's super.onCreateView has run. onActivityResult resets the shared InspectionManager when
 * a shown inspection reports a successful new inspection.
 */
package pl.com.weltano.fragments.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.Inspection;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.InspectionManager;

public class GenericInspectionFragment extends Fragment {
    private SharedPreferencesHelper sharedPreferencesHelper = null;
    private DatabaseHelper databaseHelper = null;
    private ApplicationHelper applicationHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value from Fragment is returned unchanged; subclasses inflate and return their own
        // layout instead.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        this.sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        this.databaseHelper = new DatabaseHelper(getActivity());
        this.applicationHelper = new ApplicationHelper(getActivity());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set in onCreate so every subclass gets options-menu callbacks without asking for them
        // itself.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * The three loaders delegate to DatabaseHelper, and so need onCreateView to have run first.
     */
    protected List<Inspection> loadFinishedNotSentInspectionsFromLocalDb() {
        return getDatabaseHelper().getFinishedNotSentInspectionsDesc();
    }

    protected List<Inspection> loadAllSingleInspectionsFromLocalDb() {
        return getDatabaseHelper().getFinishedAndSentSingleInspectionsWithVehicleDescByInspectionDate();
    }

    protected List<Inspection> loadAllCombinationInspectionsFromLocalDb() {
        return getDatabaseHelper().getFinishedAndSentCombinationInspectionsWithVehicleDescByInspectionDate();
    }

    protected SharedPreferencesHelper getSharedPreferencesHelper() {
        return this.sharedPreferencesHelper;
    }

    protected DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    protected ApplicationHelper getApplicationHelper() {
        return applicationHelper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match. For any other pair of request and result codes, InspectionManager
        // keeps its state.
        if (RequestCodes.SHOW_INSPECTION == requestCode && RequestCodes.NEW_INSPECTION_SUCCESS == resultCode) {
            InspectionManager.getInstance().clearInspectionManager();
        }
    }
}

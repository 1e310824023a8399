/*
 * Lists the tire details records of one tire model from the local database and reports the tapped
 * record to the hosting activity. The model id travels in the fragment arguments set by
 * newInstance. onCreateView reads that id, queries the matching details synchronously, and builds
 * one row per record from its server id, width, profile, diameter, single and double load index,
 * and speed index. onAttach requires the host to implement OnTireDetailsSelected, which receives
 * the chosen row's id.
 */
package pl.com.weltano.fragments.dictionary;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.dao.TireDetailsDict;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.TireDetailsDictRow;
import pl.com.weltano.prod.R;

public class TireDetailsDictFragment extends Fragment {

    private OnTireDetailsSelected mListener;
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that onCreateView, which queries through it, always finds it set.
        databaseHelper = new DatabaseHelper(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching to an activity that lacks OnTireDetailsSelected fails at once with a
            // ClassCastException naming the activity.
            mListener = (OnTireDetailsSelected) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnTireDetailsSelected");
        }
    }

    /**
     * Stores the id in the arguments Bundle rather than in a field, so it survives the framework
     * recreating the fragment through its no-argument constructor.
     */
    public static TireDetailsDictFragment newInstance(long tireModelId) {
        TireDetailsDictFragment fragment = new TireDetailsDictFragment();
        Bundle args = new Bundle();
        args.putLong("tire_model_id", tireModelId);
        fragment.setArguments(args);
        return fragment;
    }

    private long getTireModelId() {
        // Returns 0 when the key is absent. The arguments are expected to have been set by
        // newInstance.
        return getArguments().getLong("tire_model_id", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_details_dict, container, false);
        ListView listView = (ListView)view.findViewById(R.id.fragment_tire_details_listview);
        List<TireDetailsDictRow> detailsListViewRows = new ArrayList<>();
        // Only details that belong to the model id from the arguments are listed.
        List<TireDetailsDict> details = databaseHelper.getTireDetailsByModelId(getTireModelId());
        for(TireDetailsDict tireDetails : details) {
            // The row receives the server id first, followed by the size and index values that the
            // adapter displays through the row's toString.
            detailsListViewRows.add(new TireDetailsDictRow(tireDetails.getServerId(),
                    tireDetails.getWidth(),
                    tireDetails.getProfile(),
                    tireDetails.getDiameter(),
                    tireDetails.getLoadIndexSingle(),
                    tireDetails.getLoadIndexDouble(),
                    tireDetails.getSpeedIndex()));
        }
        ArrayAdapter<TireDetailsDictRow> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_view_simple_item, detailsListViewRows);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolves the tapped row through the adapter and hands its getId value to the
                // host.
                TireDetailsDictRow selectedDetailsRow = (TireDetailsDictRow) parent.getItemAtPosition(position);
                mListener.onTireDetailsSelected(selectedDetailsRow.getId());
            }
        });

        return view;
    }

    /**
     * Implemented by the host activity to receive the chosen details id.
     */
    public interface OnTireDetailsSelected {
        void onTireDetailsSelected(long tireDetailsId);
    }
}

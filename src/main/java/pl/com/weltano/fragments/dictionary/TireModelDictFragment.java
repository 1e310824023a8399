/*
 * Lists the tire models of one brand from the local database and reports the tapped model to the
 * hosting activity. newInstance stores the brand id in the fragment arguments, and onCreateView
 * reads it back to query the models synchronously. Each model becomes a row built from its server
 * id and tread pattern. onAttach binds the host as the OnTireModelSelected callback, which the
 * item click handler calls with the chosen row's id.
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

import pl.com.weltano.dao.TireModelDict;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.TireModelDictRow;
import pl.com.weltano.prod.R;

public class TireModelDictFragment extends Fragment {

    private OnTireModelSelected mListener;
    private DatabaseHelper databaseHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnTireModelSelected; if it does not, attaching
            // throws a ClassCastException that names the activity.
            mListener = (OnTireModelSelected) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnTireModelSelected");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView, which runs its query through this helper.
        databaseHelper = new DatabaseHelper(getActivity());
    }

    /**
     * The brand id goes into the arguments Bundle so that it is still available after the
     * framework recreates the fragment.
     */
    public static TireModelDictFragment newInstance(long tireBrandId) {
        TireModelDictFragment fragment = new TireModelDictFragment();
        Bundle args = new Bundle();
        args.putLong("tire_brand_id", tireBrandId);
        fragment.setArguments(args);
        return fragment;
    }

    private long getTireBrandId() {
        // Yields 0 if no brand id was stored; the fragment is expected to be built through
        // newInstance.
        return getArguments().getLong("tire_brand_id", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_model_dict, container, false);
        ListView listView = (ListView)view.findViewById(R.id.fragment_tire_model_listview);
        List<TireModelDictRow> modelListViewRows = new ArrayList<>();
        // Only models of the brand from the arguments are read, on the same thread that builds the
        // view.
        List<TireModelDict> tireModels = databaseHelper.getTireModelsByBrandId(getTireBrandId());
        for(TireModelDict tireModel : tireModels) {
            // The row keeps the model's server id and its tread pattern, which the adapter
            // displays through the row's toString.
            modelListViewRows.add(new TireModelDictRow(tireModel.getServerId(), tireModel.getTreadPattern()));
        }
        ArrayAdapter<TireModelDictRow> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_view_simple_item, modelListViewRows);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fetches the tapped row from the adapter and passes its getId value to the host
                // listener.
                TireModelDictRow selModelRow = (TireModelDictRow) parent.getItemAtPosition(position);
                mListener.onTireModelSelected(selModelRow.getId());
            }
        });
        return view;
    }

    /**
     * Implemented by the host activity to receive the selected model id.
     */
    public interface OnTireModelSelected {
        void onTireModelSelected(long tireModelId);
    }
}

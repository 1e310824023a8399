/*
 * Lists every tire brand from the local database and reports the one the user taps to the hosting
 * activity. onAttach stores the activity as the OnTireBrandSelected callback, and onCreate creates
 * the database helper. onCreateView then reads the brands synchronously on the thread that builds
 * the view, fills an adapter and wires the click handler that forwards the selection.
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

import pl.com.weltano.dao.TireBrandDict;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.TireBrandDictRow;
import pl.com.weltano.prod.R;

public class TireBrandDictFragment extends Fragment {

    private OnTireBrandSelected mListener;
    private DatabaseHelper databaseHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnTireBrandSelected; otherwise attaching fails with
            // a ClassCastException naming the activity.
            mListener = (OnTireBrandSelected) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnTireBrandSelected");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = new DatabaseHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_brand_dict, container, false);
        ListView listView = (ListView)view.findViewById(R.id.fragment_tire_brand_listview);
        List<TireBrandDictRow> brandsListViewRows = new ArrayList<>();
        // Read directly during view creation; an empty result simply gives an empty list.
        List<TireBrandDict> brands = databaseHelper.getAllTireBrands();
        for(TireBrandDict brand : brands) {
            // Each row is built from the brand's server id and name, and ArrayAdapter shows it
            // through its toString.
            brandsListViewRows.add(new TireBrandDictRow(brand.getServerId(), brand.getName()));
        }
        ArrayAdapter<TireBrandDictRow> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_view_simple_item, brandsListViewRows);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped row through the adapter by position and passes its getId
                // value to the host listener.
                TireBrandDictRow selTireBrandViewRow = (TireBrandDictRow) parent.getItemAtPosition(position);
                mListener.onTireBrandSelected(selTireBrandViewRow.getId());
            }
        });

        return view;
    }

    /**
     * Implemented by the host activity to receive the selected brand's id.
     */
    public interface OnTireBrandSelected {
        void onTireBrandSelected(long tireBrandId);
    }
}

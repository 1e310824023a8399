/*
 * Shows a single-choice list of the tire states returned by
 * LocalizedTireState.getTireInstallAvailableStates(), marking the row whose state equals the one
 * passed in as selected and drawing it grey. The choice is read back with getSelectedRow;
 * selection is set only in the constructor, so changing it later means calling setSelected on row
 * objects such as those from getItem.
 */
package pl.com.weltano.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltano.enumeration.TireState;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.domain.component.TireStateListViewItem;
import pl.com.weltano.enumerations.localized.LocalizedTireState;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class TireStateListViewItemAdapter extends BaseAdapter {

    private List<TireStateListViewItem> rows;

    private Context context;

    public TireStateListViewItemAdapter(Context context, TireState currentTireState) {
        this.rows = new ArrayList<TireStateListViewItem>() {{
            // Only the states available for tire installation get rows, so a current state outside
            // that set ends with no row selected.
            for (LocalizedTireState localizedTireState : LocalizedTireState.getTireInstallAvailableStates()) {
                add(new TireStateListViewItem(localizedTireState));
            }
        }};
        this.context = context;

        // Each row is explicitly marked true or false against the current state.
        for (TireStateListViewItem row : rows) {

            if(row.getLocalizedTireState().getTireState().equals(currentTireState)) {

                row.setSelected(true);
            }else {

                row.setSelected(false);
            }
        }
    }

    /**
     * Returns the first selected row in list order, or null when no row is selected.
     */
    public TireStateListViewItem getSelectedRow() {

        for (TireStateListViewItem row : rows) {

            if(row.isSelected()) {

                return row;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_listview_row, parent, false);
        }
        TireStateListViewItem row = rows.get(position);
        TextView textView = (TextView) view.findViewById(R.id.custom_listview_row_textview);
        textView.setTypeface(Typefaces.getLatoRegularTypeface(context));
        // The label is the string resource named by the row's localized state.
        textView.setText(context.getString(row.getLocalizedTireState().getResourceId()));

        // Both branches set colours because a recycled row may still show the previous row's
        // background.
        if(row.isSelected()) {

            ((LinearLayout) textView.getParent()).setBackgroundColor(ActivityConstants.GREY_BUTTON);
            textView.setBackgroundColor(ActivityConstants.GREY_BUTTON);
        }else {

            ((LinearLayout) textView.getParent()).setBackgroundColor(Color.WHITE);
            textView.setBackgroundColor(Color.WHITE);
        }

        return view;
    }
}

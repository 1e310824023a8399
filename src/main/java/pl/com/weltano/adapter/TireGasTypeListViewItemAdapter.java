/*
 * Offers a single-choice list built from each value of LocalizedTireGasType.values(), with the row
 * whose gas type equals the value passed in marked selected and drawn grey. The caller reads the
 * choice back with getSelectedRow; this class sets selection only in its constructor, so later
 * changes must go through the row objects, such as those returned by getItem.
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

import com.weltano.enumeration.TireGasType;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.domain.component.TireGasTypeListViewItem;
import pl.com.weltano.enumerations.localized.LocalizedTireGasType;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class TireGasTypeListViewItemAdapter extends BaseAdapter {

    private List<TireGasTypeListViewItem> rows;

    private Context context;

    public TireGasTypeListViewItemAdapter(Context context, TireGasType currentTireGasType) {
        // The anonymous ArrayList subclass runs the loop in its instance initializer, adding rows
        // in the order values() returns them.
        this.rows = new ArrayList<TireGasTypeListViewItem>(){{
            for (LocalizedTireGasType localizedTireGasType : LocalizedTireGasType.values()) {
                add(new TireGasTypeListViewItem(localizedTireGasType));
            }
        }};
        this.context = context;

        // Every row is set to true or false; when the current gas type matches no row, none is
        // selected.
        for (TireGasTypeListViewItem row : rows) {

            if(row.getLocalizedTireGasType().getTireGasType().equals(currentTireGasType)) {
                row.setSelected(true);
            }else {
                row.setSelected(false);
            }
        }
    }

    /**
     * Returns the first selected row in list order, or null when none is selected.
     */
    public TireGasTypeListViewItem getSelectedRow() {

        for (TireGasTypeListViewItem row : rows) {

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
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_listview_row, parent, false);
        }
        TireGasTypeListViewItem row = rows.get(position);
        TextView textView = (TextView) view.findViewById(R.id.custom_listview_row_textview);
        textView.setTypeface(Typefaces.getLatoRegularTypeface(context));
        // The label is the string resource named by the row's localized gas type.
        textView.setText(context.getString(row.getLocalizedTireGasType().getResourceId()));

        // Both colours are set because a recycled row may still hold another row's background.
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

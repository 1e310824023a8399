/*
 * Binds fleet items to a list view, showing each item's fleet component name in a single text row;
 * selected items get a grey background and the others white. The list passed in is held by
 * reference, so the caller's later edits to it reach the adapter on the next refresh of the list
 * view.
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

import java.util.List;

import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.domain.component.FleetListViewItem;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class FleetListViewItemAdapter extends BaseAdapter {

    private List<FleetListViewItem> rows;
    private Context context;

    public FleetListViewItemAdapter(List<FleetListViewItem> rows, Context context) {
        this.rows = rows;
        this.context = context;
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
        // Returns 0 for every position, so the id carries nothing about the item.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row the list view hands back for reuse; inflation happens only when it
        // is null.
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_listview_row, parent, false);
        }
        FleetListViewItem fleetListViewItem = rows.get(position);
        TextView textView = (TextView) view.findViewById(R.id.custom_listview_row_textview);
        textView.setTypeface(Typefaces.getLatoRegularTypeface(context));
        textView.setText(fleetListViewItem.getFleetComponent().getName());
        // The white branch is needed because recycled rows keep the last item's grey; if the text
        // view's parent is not a LinearLayout the cast throws ClassCastException.
        if(fleetListViewItem.isSelected()) {
            ((LinearLayout) textView.getParent()).setBackgroundColor(ActivityConstants.GREY_BUTTON);
            textView.setBackgroundColor(ActivityConstants.GREY_BUTTON);
        }else {
            ((LinearLayout) textView.getParent()).setBackgroundColor(Color.WHITE);
            textView.setBackgroundColor(Color.WHITE);
        }
        return view;
    }
}

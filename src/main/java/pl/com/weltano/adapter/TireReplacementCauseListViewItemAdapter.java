/*
 * Presents a single-choice list with one row for each value returned by
 * LocalizedTireReplacementCause.values(), selecting the row whose replacement cause equals the one
 * passed in and drawing it grey. getSelectedRow hands the choice back to the caller; the adapter
 * itself changes selection only in the constructor, so any later change has to be made on the row
 * objects, for instance those from getItem.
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

import com.weltano.enumeration.TireReplacementCause;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.domain.component.TireReplacementCauseListViewItem;
import pl.com.weltano.enumerations.localized.LocalizedTireReplacementCause;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class TireReplacementCauseListViewItemAdapter extends BaseAdapter {

    private List<TireReplacementCauseListViewItem> rows;

    private Context context;

    public TireReplacementCauseListViewItemAdapter(Context context, TireReplacementCause currentTireReplacementCause) {
        // The initializer block of this anonymous ArrayList subclass adds one row per cause, in
        // the order values() returns them.
        this.rows = new ArrayList<TireReplacementCauseListViewItem>() {{
            for (LocalizedTireReplacementCause localizedTireReplacementCause : LocalizedTireReplacementCause.values()) {
                add(new TireReplacementCauseListViewItem(localizedTireReplacementCause));
            }
        }};
        this.context = context;

        // Each row's flag is written explicitly; a cause that matches no row leaves all of them
        // unselected, so getSelectedRow then returns null.
        for (TireReplacementCauseListViewItem row : rows) {

            if(row.getLocalizedTireReplacementCause().getTireReplacementCause().equals(currentTireReplacementCause)) {

                row.setSelected(true);
            }else {

                row.setSelected(false);
            }
        }
    }

    /**
     * Scans in list order and returns the first selected row, or null if there is none.
     */
    public TireReplacementCauseListViewItem getSelectedRow() {

        for (TireReplacementCauseListViewItem row : rows) {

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
        // Every position reports id 0, so ids cannot tell causes apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_listview_row, parent, false);
        }
        TireReplacementCauseListViewItem row = rows.get(position);
        TextView textView = (TextView) view.findViewById(R.id.custom_listview_row_textview);
        textView.setTypeface(Typefaces.getLatoRegularTypeface(context));
        // Uses the long form of the cause's label, taken from its long string resource.
        textView.setText(context.getString(row.getLocalizedTireReplacementCause().getLongResourceId()));

        // Resetting to white matters because a recycled row may still be grey from a previously
        // selected cause.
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

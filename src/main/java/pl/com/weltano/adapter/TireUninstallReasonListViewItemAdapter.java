/*
 * Builds a single-choice list with one row for each value of
 * LocalizedTireUninstallReason.values(), selecting the row whose uninstall reason equals the one
 * given and drawing it grey. Callers read the choice through getSelectedRow; the adapter sets
 * selection only while constructing, so later changes must be made directly on row objects, for
 * example those obtained through getItem.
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

import com.weltano.enumeration.TireUninstallReason;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.domain.component.TireUninstallReasonListViewItem;
import pl.com.weltano.enumerations.localized.LocalizedTireUninstallReason;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class TireUninstallReasonListViewItemAdapter extends BaseAdapter {

    private List<TireUninstallReasonListViewItem> rows;

    private Context context;

    public TireUninstallReasonListViewItemAdapter(Context context, TireUninstallReason currentTireUninstallReason) {
        // The anonymous ArrayList subclass adds the rows in its instance initializer, following
        // the order values() returns.
        this.rows = new ArrayList<TireUninstallReasonListViewItem>() {{
            for (LocalizedTireUninstallReason localizedTireUninstallReason : LocalizedTireUninstallReason.values()) {
                add(new TireUninstallReasonListViewItem(localizedTireUninstallReason));
            }
        }};
        this.context = context;

        // Each row gets an explicit flag; if the given reason matches no row, every row stays
        // unselected and getSelectedRow returns null.
        for (TireUninstallReasonListViewItem row : rows) {

            if(row.getLocalizedTireUninstallReason().getTireUninstallReason().equals(currentTireUninstallReason)) {

                row.setSelected(true);
            }else {

                row.setSelected(false);
            }
        }
    }

    /**
     * Walks the rows in order and returns the first one marked selected, or null when none is.
     */
    public TireUninstallReasonListViewItem getSelectedRow() {

        for (TireUninstallReasonListViewItem row : rows) {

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
        // Every position reports id 0, so ids carry no information about the reason.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_listview_row, parent, false);
        }
        TireUninstallReasonListViewItem row = rows.get(position);
        TextView textView = (TextView) view.findViewById(R.id.custom_listview_row_textview);
        textView.setTypeface(Typefaces.getLatoRegularTypeface(context));
        // Shows the long label for the reason, read from its long string resource.
        textView.setText(context.getString(row.getLocalizedTireUninstallReason().getLongResourceId()));

        // The unselected branch resets to white because a recycled row may still carry the grey of
        // an earlier selected reason.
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

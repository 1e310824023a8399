/*
 * Lists inspection records that have not been sent, one text row per record built from its
 * toString, with the text coloured red when the record is marked as a conflict and black
 * otherwise. The caller's list is stored as given rather than copied.
 */
package pl.com.weltano.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.domain.database.InspectionStartedRow;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class NotSentInspectionsListViewAdapter extends BaseAdapter {

    private List<InspectionStartedRow> rows;
    private Context context;

    public NotSentInspectionsListViewAdapter(List<InspectionStartedRow> rows, Context context) {
        this.rows = rows;
        this.context = context;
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
        // Every position reports id 0, so ids cannot distinguish records.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A row is inflated from not_sent_inspections_row only when there is no recycled view.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.not_sent_inspections_row, parent, false);
        }

        InspectionStartedRow row = rows.get(position);
        TextView textView = (TextView) view.findViewById(R.id.custom_listview_row_textview);

        textView.setTypeface(Typefaces.getLatoRegularTypeface(context));
        textView.setText(row.toString());

        // Black is set explicitly because a recycled row may still have red text from an earlier
        // conflict record.
        if(row.isConflict()) {

            textView.setTextColor(ActivityConstants.INSPECTION_RED);
        }else {
            textView.setTextColor(Color.BLACK);
        }

        return view;
    }
}

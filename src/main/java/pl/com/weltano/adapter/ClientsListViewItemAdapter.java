/*
 * Binds client items to a list view, one text row per item showing the item's toString, with
 * selected items drawn on a grey background and the rest on white. The constructor keeps the
 * caller's list itself rather than a copy, so changes made to it appear once the list view is told
 * to refresh.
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
import pl.com.weltano.domain.component.ClientsListViewItem;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class ClientsListViewItemAdapter extends BaseAdapter {

    private Context context;
    private List<ClientsListViewItem> rows;

    public ClientsListViewItemAdapter(List<ClientsListViewItem> rows, Context context) {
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
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated only when the list view offers no recycled view to reuse.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_listview_row, parent, false);
        }
        ClientsListViewItem clientsListViewItem = rows.get(position);
        TextView textView = (TextView) view.findViewById(R.id.custom_listview_row_textview);
        textView.setTypeface(Typefaces.getLatoRegularTypeface(context));
        textView.setText(clientsListViewItem.toString());

        // Both branches set a colour because a recycled row may still carry the previous item's
        // background; the cast requires the text view's parent in custom_listview_row to be a
        // LinearLayout.
        if(clientsListViewItem.isSelected()) {
            ((LinearLayout) textView.getParent()).setBackgroundColor(ActivityConstants.GREY_BUTTON);
            textView.setBackgroundColor(ActivityConstants.GREY_BUTTON);
        }else {
            ((LinearLayout) textView.getParent()).setBackgroundColor(Color.WHITE);
            textView.setBackgroundColor(Color.WHITE);
        }

        return view;
    }
}

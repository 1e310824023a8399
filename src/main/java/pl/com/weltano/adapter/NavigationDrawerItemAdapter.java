/*
 * Feeds navigation drawer entries to a list view, each row a single text view showing the entry's
 * text with the entry's image drawn to its left. Rows are inflated from
 * custom_row_navigation_drawer only when no recycled view is offered.
 */
package pl.com.weltano.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pl.com.weltano.domain.component.NavigationDrawerItem;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class NavigationDrawerItemAdapter extends BaseAdapter {

    /**
     * Data source.
     */
    private List<NavigationDrawerItem> rows;

    private Context context;

    public NavigationDrawerItemAdapter(Context context, List<NavigationDrawerItem> rows) {
        this.context = context;
        this.rows = rows;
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
            view = inflater.inflate(R.layout.custom_row_navigation_drawer, parent, false);
        }

        NavigationDrawerItem row = rows.get(position);
        Drawable image = context.getResources().getDrawable(row.getImageId());
        // setCompoundDrawables draws a drawable only within bounds already set, hence this call;
        // 36 by 36 is in pixels, so the icon's on-screen size changes with screen density.
        image.setBounds(0, 0, 36, 36);
        TextView textView = (TextView) view.findViewById(R.id.customRowTextViewId);
        textView.setCompoundDrawables(image, null, null, null);
        // Typeface and text are set on every bind so a recycled row shows the current entry.
        textView.setTypeface(Typefaces.getLatoRegularTypeface(context));
        textView.setText(row.getText().getText());
        return view;
    }
}

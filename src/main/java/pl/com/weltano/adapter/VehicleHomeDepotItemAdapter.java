/*
 * Binds a list of vehicle last-inspection items to list rows, one row per entry. Each row inflates
 * vehicle_home_depot_row once and is then reused. Its single text view gets the item's toString
 * output, in red when the item reports it is due and green otherwise.
 */
package pl.com.weltano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.domain.component.VehicleLastInspectionItem;
import pl.com.weltano.prod.R;

public class VehicleHomeDepotItemAdapter extends BaseAdapter {
    private List<VehicleLastInspectionItem> rows;
    private Context context;

    public VehicleHomeDepotItemAdapter(Context context, List<VehicleLastInspectionItem> rows) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View element = convertView;
        // A recycled row passed in as convertView is reused as is. Inflating with attachToRoot
        // false lets the parent attach the new row itself.
        if (element == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            element = layoutInflater.inflate(R.layout.vehicle_home_depot_row, parent, false);
        }
        VehicleLastInspectionItem vehicleLastInspectionItem = rows.get(position);

        TextView textView = (TextView) element.findViewById(R.id.text1);
        textView.setText(vehicleLastInspectionItem.toString());

        // Text and colour are both set on every call, so a reused row never keeps the previous
        // item's colour.
        if (vehicleLastInspectionItem.isVehicleDue()) {
            textView.setTextColor(ActivityConstants.MAIN_RED);
        } else {
            textView.setTextColor(ActivityConstants.MAIN_GREEN);
        }

        return element;
    }
}

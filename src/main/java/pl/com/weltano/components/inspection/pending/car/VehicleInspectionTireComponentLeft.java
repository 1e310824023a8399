/*
 * Left-side tire panel: inflates the left layout into itself, binds views and attributes through
 * the base class, and reports TireSite.LEFT.
 */
package pl.com.weltano.components.inspection.pending.car;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.weltano.TireSite;

import pl.com.weltano.prod.R;

public class VehicleInspectionTireComponentLeft extends VehicleInspectionTireComponent {

    @Override
    public TireSite getTireSite() {
        return TireSite.LEFT;
    }

    /**
     * Inflation must happen before getAttributeValues, whose view lookups need the inflated
     * children.
     */
    public VehicleInspectionTireComponentLeft(Context context, AttributeSet attrs) {
        super(context, attrs);

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
        li.inflate(R.layout.tire_new_inspection_component_left, this);

        this.getAttributeValues(context, attrs);
    }

}

/*
 * Right-side tire result view: it inflates the right layout into itself, then runs the base
 * class's view lookup and attribute reading.
 */
package pl.com.weltano.components.inspection.completed.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pl.com.weltano.prod.R;

public class VehicleInspectionResultTireComponentRight extends VehicleInspectionResultTireComponent{

    public VehicleInspectionResultTireComponentRight(Context context,
                                           AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.tire_component_right, this);
        // Must follow the inflation, or every lookup returns null.
        getAttributeValues(context, attrs);
    }

}

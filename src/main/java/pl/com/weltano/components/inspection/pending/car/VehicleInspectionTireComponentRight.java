/*
 * Right-side counterpart of the left panel: inflates the right layout, binds views through the
 * base class and reports TireSite.RIGHT.
 */
package pl.com.weltano.components.inspection.pending.car;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.weltano.TireSite;

import pl.com.weltano.prod.R;

public class VehicleInspectionTireComponentRight extends VehicleInspectionTireComponent {

    @Override
    public TireSite getTireSite() {
        return TireSite.RIGHT;
    }


	/**
	 * Inflation comes before getAttributeValues, so its view lookups find the inflated children.
	 */
	public VehicleInspectionTireComponentRight(Context context, AttributeSet attrs) {
		super(context, attrs);

		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
		li.inflate(R.layout.tire_new_inspection_component_right, this);

		this.getAttributeValues(context, attrs);
	}

}

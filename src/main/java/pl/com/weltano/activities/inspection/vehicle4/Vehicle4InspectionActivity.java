/*
 * Sets up the new-inspection screen for a vehicle with inner and outer tires on both sides of the
 * front axle and one spare. It takes the first InspectionHolder and binds each of the five tire
 * views to a position-specific wheel component. It makes the activity the click listener for all
 * five views, then empties the base class's manager and registers each view with that holder.
 */
package pl.com.weltano.activities.inspection.vehicle4;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle4InspectionActivity extends GenericInspectionActivity {

	@Override
	protected void initializeComponents(final Collection<InspectionHolder> holders) {

		// Only the first holder is used. An empty collection throws NoSuchElementException on
		// next(), and a null first element fails Spring's Assert.notNull with
		// IllegalArgumentException.
		final InspectionHolder holder = holders.iterator().next();
		Assert.notNull(holder);

		// An id missing from the layout leaves a null reference, and setWheelComponent then throws
		// NullPointerException. A view of the wrong class throws ClassCastException at the cast.
		final VehicleInspectionTireComponent frontLeftInnerTyreComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_left_inner);
		frontLeftInnerTyreComponent.setWheelComponent(new Vehicle4FrontLeftInnerWheelComponent());
		final VehicleInspectionTireComponent frontLeftOuterTyreComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_left_outer);
		frontLeftOuterTyreComponent.setWheelComponent(new Vehicle4FrontLeftOuterWheelComponent());
		final VehicleInspectionTireComponent frontRightInnerTyreComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_right_inner);
		frontRightInnerTyreComponent.setWheelComponent(new Vehicle4FrontRightInnerWheelComponent());
		final VehicleInspectionTireComponent frontRightOuterTyreComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_right_outer);
		frontRightOuterTyreComponent.setWheelComponent(new Vehicle4FrontRightOuterWheelComponent());
		final VehicleInspectionTireComponent spareTyreComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
		spareTyreComponent.setWheelComponent(new FirstSpareTireWheelComponent());

		//
		// ATTACH LISTENER TO COMPONENTS
		//
		frontLeftInnerTyreComponent.setOnClickListener(this);
		// This line and the one above it register the activity as the click listener for all five
		// tire views, so one handler receives every tire click.
		frontLeftOuterTyreComponent.setOnClickListener(this);
		frontRightInnerTyreComponent.setOnClickListener(this);
		frontRightOuterTyreComponent.setOnClickListener(this);
		spareTyreComponent.setOnClickListener(this);

		//
		// CONNECT TIRE COMPONENTS WITH ENGINE MANAGER
		//
		getManager().clear();
		// The manager is filled in the order left inner, left outer, spare, right inner, right
		// outer. The spare sits between the two sides, as it does on the four-axle inspection
		// screen.
		getManager().addVehicleInspectionComponent(frontLeftInnerTyreComponent, holder);
		getManager().addVehicleInspectionComponent(frontLeftOuterTyreComponent, holder);
		getManager().addVehicleInspectionComponent(spareTyreComponent, holder);
		getManager().addVehicleInspectionComponent(frontRightInnerTyreComponent, holder);
		getManager().addVehicleInspectionComponent(frontRightOuterTyreComponent, holder);
	}

	@Override
	protected ScrollView getScrollView() {
		// The layout's activity_scroll_view must be a ScrollView, or the cast fails.
		return (ScrollView) findViewById(R.id.activity_scroll_view);
	}

	@Override
	protected int getContentView() {
		// The layout named here must define the five new_inspection_* ids looked up above and
		// activity_scroll_view.
		return R.layout.activity_vehicle4_inspection;
	}
}

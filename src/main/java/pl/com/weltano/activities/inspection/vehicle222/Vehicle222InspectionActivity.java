/*
 * Sets up the pending inspection form for the three-axle vehicle. initializeComponents takes the
 * first inspection holder and finds the seven tire views in the layout. It attaches to each a
 * wheel component for its position and makes the activity their click listener. It then clears the
 * manager from getManager and registers every view with the holder. getScrollView supplies the
 * screen's scroll container through the base class hook.
 */
package pl.com.weltano.activities.inspection.vehicle222;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222MiddleLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222MiddleRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222RearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222RearRightWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle222InspectionActivity extends GenericInspectionActivity {

	/**
	 * As on the result screen, only the first holder is used. An empty collection throws
	 * NoSuchElementException, and a null first holder fails Assert.notNull with
	 * IllegalArgumentException.
	 */
	@Override
	protected void initializeComponents(Collection<InspectionHolder> holders) {
		InspectionHolder holder = holders.iterator().next();
		Assert.notNull(holder);

		// Each view must exist in the layout as a VehicleInspectionTireComponent. A missing id
		// makes findViewById return null and setWheelComponent throw NullPointerException, and a
		// view of another type throws ClassCastException.
		VehicleInspectionTireComponent front_leftComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_left);
		front_leftComponent.setWheelComponent(new Vehicle222FrontLeftWheelComponent());

		VehicleInspectionTireComponent middle_leftComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_middle_left);
		middle_leftComponent.setWheelComponent(new Vehicle222MiddleLeftWheelComponent());

		VehicleInspectionTireComponent rear_leftComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left);
		rear_leftComponent.setWheelComponent(new Vehicle222RearLeftWheelComponent());

		VehicleInspectionTireComponent middle_rightComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_middle_right);
		middle_rightComponent.setWheelComponent(new Vehicle222MiddleRightWheelComponent());

		VehicleInspectionTireComponent rear_rightComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right);
		rear_rightComponent.setWheelComponent(new Vehicle222RearRightWheelComponent());

		VehicleInspectionTireComponent front_rightComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_right);
		front_rightComponent.setWheelComponent(new Vehicle222FrontRightWheelComponent());

		VehicleInspectionTireComponent spare_firstComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
		spare_firstComponent.setWheelComponent(new FirstSpareTireWheelComponent());

		front_leftComponent.setOnClickListener(this);
		middle_leftComponent.setOnClickListener(this);
		rear_leftComponent.setOnClickListener(this);
		rear_rightComponent.setOnClickListener(this);
		middle_rightComponent.setOnClickListener(this);
		front_rightComponent.setOnClickListener(this);
		spare_firstComponent.setOnClickListener(this);

		// Clearing runs before any additions, so whatever clear removes from an earlier call
		// cannot mix with the seven components registered here.
		getManager().clear();
		getManager().addVehicleInspectionComponent(front_leftComponent,holder);
		getManager().addVehicleInspectionComponent(middle_leftComponent,holder);
		getManager().addVehicleInspectionComponent(rear_leftComponent,holder);
		// Registration order differs from the listener order. The spare is added between the left
		// side and the right side, and the right side is walked rear to front, so anything that
		// follows the manager's order reaches the spare right after rear left.
		getManager().addVehicleInspectionComponent(spare_firstComponent,holder);
		getManager().addVehicleInspectionComponent(rear_rightComponent,holder);
		getManager().addVehicleInspectionComponent(middle_rightComponent,holder);
		getManager().addVehicleInspectionComponent(front_rightComponent,holder);
	}

	/**
	 * The container is looked up on each call rather than kept. The layout must hold a ScrollView
	 * under activity_scroll_view, or the cast throws ClassCastException.
	 */
	@Override
	protected ScrollView getScrollView() {
		return (ScrollView) findViewById(R.id.activity_scroll_view);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle222_inspection;
	}

}

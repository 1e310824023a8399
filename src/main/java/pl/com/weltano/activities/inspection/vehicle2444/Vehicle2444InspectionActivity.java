/*
 * Sets up the new-inspection screen for a vehicle with fifteen tire views: front left and right,
 * inner and outer tires on the second, third and rear axles on both sides, and one spare. It first
 * takes one InspectionHolder from the collection it is given. It then binds each tire view in the
 * layout to a position-specific wheel component and makes the activity the click listener for all
 * fifteen. Finally it empties the base class's manager and registers every tire view with that
 * same holder. The base class supplies the manager and the scroll view, and the layout id comes
 * from getContentView.
 */
package pl.com.weltano.activities.inspection.vehicle2444;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdRightOuterWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle2444InspectionActivity extends GenericInspectionActivity {

	/**
	 * Called by GenericInspectionActivity with the inspections to show. Only the first element of
	 * the collection is used; any further holders are ignored, and all fifteen tire views share
	 * the one holder.
	 */
	@Override
	protected void initializeComponents(final Collection<InspectionHolder> holders) {

		// An empty collection makes next() throw NoSuchElementException before the assertion below
		// runs. So the caller must pass at least one holder.
		final InspectionHolder holder = holders.iterator().next();
		// Spring's Assert.notNull throws IllegalArgumentException when the first element is null.
		// This stops a null holder from being registered with every tire further down.
		Assert.notNull(holder);

		// Each lookup is cast straight to VehicleInspectionTireComponent. An id missing from the
		// layout gives null and a NullPointerException on the next line, and a view of another
		// class gives ClassCastException. Each view gets its own new wheel component object,
		// matched to its position by the class name.
		final VehicleInspectionTireComponent frontLeftTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_left);
		frontLeftTireComponent.setWheelComponent(new Vehicle2444FrontLeftWheelComponent());
		final VehicleInspectionTireComponent frontRightTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_right);
		frontRightTireComponent.setWheelComponent(new Vehicle2444FrontRightWheelComponent());
		final VehicleInspectionTireComponent secondLeftInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_second_left_inner);
		secondLeftInnerTireComponent.setWheelComponent(new Vehicle2444SecondLeftInnerWheelComponent());
		final VehicleInspectionTireComponent secondLeftOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_second_left_outer);
		secondLeftOuterTireComponent.setWheelComponent(new Vehicle2444SecondLeftOuterWheelComponent());
		final VehicleInspectionTireComponent secondRightInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_second_right_inner);
		secondRightInnerTireComponent.setWheelComponent(new Vehicle2444SecondRightInnerWheelComponent());
		final VehicleInspectionTireComponent secondRightOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_second_right_outer);
		secondRightOuterTireComponent.setWheelComponent(new Vehicle2444SecondRightOuterWheelComponent());
		final VehicleInspectionTireComponent thirdLeftInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_third_left_inner);
		thirdLeftInnerTireComponent.setWheelComponent(new Vehicle2444ThirdLeftInnerWheelComponent());
		final VehicleInspectionTireComponent thirdLeftOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_third_left_outer);
		thirdLeftOuterTireComponent.setWheelComponent(new Vehicle2444ThirdLeftOuterWheelComponent());
		final VehicleInspectionTireComponent thirdRightInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_third_right_inner);
		thirdRightInnerTireComponent.setWheelComponent(new Vehicle2444ThirdRightInnerWheelComponent());
		final VehicleInspectionTireComponent thirdRightOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_third_right_outer);
		thirdRightOuterTireComponent.setWheelComponent(new Vehicle2444ThirdRightOuterWheelComponent());
		final VehicleInspectionTireComponent rearLeftInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left_inner);
		rearLeftInnerTireComponent.setWheelComponent(new Vehicle2444RearLeftInnerWheelComponent());
		final VehicleInspectionTireComponent rearLeftOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left_outer);
		rearLeftOuterTireComponent.setWheelComponent(new Vehicle2444RearLeftOuterWheelComponent());
		final VehicleInspectionTireComponent rearRightInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right_inner);
		rearRightInnerTireComponent.setWheelComponent(new Vehicle2444RearRightInnerWheelComponent());
		final VehicleInspectionTireComponent rearRightOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right_outer);
		rearRightOuterTireComponent.setWheelComponent(new Vehicle2444RearRightOuterWheelComponent());
		// The spare uses the shared FirstSpareTireWheelComponent class, the same one the four-tire
		// screens use, rather than a class specific to this vehicle.
		final VehicleInspectionTireComponent spareFirstTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
		spareFirstTireComponent.setWheelComponent(new FirstSpareTireWheelComponent());

		//
		// ATTACH LISTENER TO COMPONENTS
		//
		frontLeftTireComponent.setOnClickListener(this);
		// This line and the one above it pass the activity itself as the click listener. Every
		// tire and the spare therefore report clicks to the same handler, which has to tell them
		// apart by the view it receives.
		frontRightTireComponent.setOnClickListener(this);
		secondLeftInnerTireComponent.setOnClickListener(this);
		secondLeftOuterTireComponent.setOnClickListener(this);
		secondRightInnerTireComponent.setOnClickListener(this);
		secondRightOuterTireComponent.setOnClickListener(this);
		thirdLeftInnerTireComponent.setOnClickListener(this);
		thirdLeftOuterTireComponent.setOnClickListener(this);
		thirdRightInnerTireComponent.setOnClickListener(this);
		thirdRightOuterTireComponent.setOnClickListener(this);
		rearLeftInnerTireComponent.setOnClickListener(this);
		rearLeftOuterTireComponent.setOnClickListener(this);
		rearRightInnerTireComponent.setOnClickListener(this);
		rearRightOuterTireComponent.setOnClickListener(this);
		spareFirstTireComponent.setOnClickListener(this);

		//
		// CONNECT TIRE COMPONENTS WITH ENGINE MANAGER
		//
		getManager().clear();
		// Registration order walks down the left side from front to rear, inner before outer on
		// each axle, then the spare, then up the right side from rear to front. It differs from
		// the lookup and listener order above, so keep this sequence when adding or moving a tire
		// if the manager relies on the order in which it is built.
		getManager().addVehicleInspectionComponent(frontLeftTireComponent, holder);
		getManager().addVehicleInspectionComponent(secondLeftInnerTireComponent, holder);
		getManager().addVehicleInspectionComponent(secondLeftOuterTireComponent, holder);
		getManager().addVehicleInspectionComponent(thirdLeftInnerTireComponent, holder);
		getManager().addVehicleInspectionComponent(thirdLeftOuterTireComponent, holder);
		getManager().addVehicleInspectionComponent(rearLeftInnerTireComponent, holder);
		getManager().addVehicleInspectionComponent(rearLeftOuterTireComponent, holder);
		// The spare is slotted between the left rear pair and the right rear pair, at the turning
		// point of the walk around the vehicle.
		getManager().addVehicleInspectionComponent(spareFirstTireComponent, holder);
		getManager().addVehicleInspectionComponent(rearRightInnerTireComponent, holder);
		getManager().addVehicleInspectionComponent(rearRightOuterTireComponent, holder);
		getManager().addVehicleInspectionComponent(thirdRightInnerTireComponent, holder);
		getManager().addVehicleInspectionComponent(thirdRightOuterTireComponent, holder);
		getManager().addVehicleInspectionComponent(secondRightInnerTireComponent, holder);
		getManager().addVehicleInspectionComponent(secondRightOuterTireComponent, holder);
		// The front right tire comes last, which closes the loop that started with the front left
		// tire.
		getManager().addVehicleInspectionComponent(frontRightTireComponent, holder);
	}

	/**
	 * Gives the base class the scroll view by id. The cast fails if the layout's
	 * activity_scroll_view is not a ScrollView.
	 */
	@Override
	protected ScrollView getScrollView() {
		return (ScrollView) findViewById(R.id.activity_scroll_view);
	}

	@Override
	protected int getContentView() {
		// The layout named here must contain every new_inspection_* id and activity_scroll_view
		// looked up in this class. findViewById searches only the activity's current content view.
		return R.layout.activity_vehicle2444_inspection;
	}

}

/*
 * Prepares the inspection-entry screen for the twelve-wheel-plus-spare layout. Each tire view is
 * found by id, given its wheel-position component and set to report clicks to this activity. Each
 * is then registered with the inherited manager together with the first inspection holder. Here
 * the wheel component is set on the view itself rather than wrapped in a separate component
 * object. The two small overrides supply the scroll view and the layout.
 */
package pl.com.weltano.activities.inspection.vehicle2244;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244SecondLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244SecondRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244ThirdLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244ThirdLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244ThirdRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244ThirdRightOuterWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle2244InspectionActivity extends GenericInspectionActivity {

    /**
     * Takes the first holder the iterator yields and ignores the others. An empty collection
     * throws NoSuchElementException from next(), and a null first element is rejected by
     * Assert.notNull with IllegalArgumentException. Work happens in three passes: assign wheel
     * components, attach listeners, then clear and refill the manager.
     */
    @Override
    protected void initializeComponents(Collection<InspectionHolder> holders) {
        InspectionHolder holder = holders.iterator().next();
        Assert.notNull(holder);
        // Every view gets its wheel component before any listener or manager registration. So when
        // the manager receives a view, that view already carries its position. A view of another
        // type under the id makes the cast throw ClassCastException.
        VehicleInspectionTireComponent frontLeft = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_left);
        frontLeft.setWheelComponent(new Vehicle2244FrontLeftWheelComponent());
        VehicleInspectionTireComponent frontRight = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_right);
        frontRight.setWheelComponent(new Vehicle2244FrontRightWheelComponent());
        VehicleInspectionTireComponent secondLeft = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_second_left);
        secondLeft.setWheelComponent(new Vehicle2244SecondLeftWheelComponent());
        VehicleInspectionTireComponent secondRight = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_second_right);
        secondRight.setWheelComponent(new Vehicle2244SecondRightWheelComponent());
        // The third axle, like the rear one below, has separate inner and outer views on each
        // side, whereas the second axle has one per side.
        VehicleInspectionTireComponent thirdLeftInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_third_left_inner);
        thirdLeftInner.setWheelComponent(new Vehicle2244ThirdLeftInnerWheelComponent());
        VehicleInspectionTireComponent thirdLeftOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_third_left_outer);
        thirdLeftOuter.setWheelComponent(new Vehicle2244ThirdLeftOuterWheelComponent());
        VehicleInspectionTireComponent thirdRightInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_third_right_inner);
        thirdRightInner.setWheelComponent(new Vehicle2244ThirdRightInnerWheelComponent());
        VehicleInspectionTireComponent thirdRightOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_third_right_outer);
        thirdRightOuter.setWheelComponent(new Vehicle2244ThirdRightOuterWheelComponent());
        VehicleInspectionTireComponent rearLeftInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left_inner);
        rearLeftInner.setWheelComponent(new Vehicle2244RearLeftInnerWheelComponent());
        VehicleInspectionTireComponent rearLeftOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left_outer);
        rearLeftOuter.setWheelComponent(new Vehicle2244RearLeftOuterWheelComponent());
        VehicleInspectionTireComponent rearRightInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right_inner);
        rearRightInner.setWheelComponent(new Vehicle2244RearRightInnerWheelComponent());
        VehicleInspectionTireComponent rearRightOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right_outer);
        rearRightOuter.setWheelComponent(new Vehicle2244RearRightOuterWheelComponent());
        VehicleInspectionTireComponent spareFirst = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
        spareFirst.setWheelComponent(new FirstSpareTireWheelComponent());
        // All thirteen views report to this one activity, so its click handling has to distinguish
        // the tire that was tapped.
        frontLeft.setOnClickListener(this);
        frontRight.setOnClickListener(this);
        secondLeft.setOnClickListener(this);
        secondRight.setOnClickListener(this);
        thirdLeftInner.setOnClickListener(this);
        thirdLeftOuter.setOnClickListener(this);
        thirdRightInner.setOnClickListener(this);
        thirdRightOuter.setOnClickListener(this);
        rearLeftInner.setOnClickListener(this);
        rearLeftOuter.setOnClickListener(this);
        rearRightInner.setOnClickListener(this);
        rearRightOuter.setOnClickListener(this);
        spareFirst.setOnClickListener(this);
        // The clear call comes before any additions, so what the manager holds afterwards is built
        // from the thirteen registrations below. Moving it after them would drop the registrations
        // if clear empties the manager.
        getManager().clear();
        // Order differs from the completed screen. Here the left side goes front to rear, the
        // spare sits seventh, then the right side goes rear to front. Each entry receives the same
        // holder.
        getManager().addVehicleInspectionComponent(frontLeft, holder);
        getManager().addVehicleInspectionComponent(secondLeft, holder);
        getManager().addVehicleInspectionComponent(thirdLeftInner, holder);
        getManager().addVehicleInspectionComponent(thirdLeftOuter, holder);
        getManager().addVehicleInspectionComponent(rearLeftInner, holder);
        getManager().addVehicleInspectionComponent(rearLeftOuter, holder);
        getManager().addVehicleInspectionComponent(spareFirst, holder);
        getManager().addVehicleInspectionComponent(rearRightInner, holder);
        getManager().addVehicleInspectionComponent(rearRightOuter, holder);
        getManager().addVehicleInspectionComponent(thirdRightInner, holder);
        getManager().addVehicleInspectionComponent(thirdRightOuter, holder);
        getManager().addVehicleInspectionComponent(secondRight, holder);
        getManager().addVehicleInspectionComponent(frontRight, holder);
    }

    /**
     * Looks up the ScrollView with id activity_scroll_view on every call instead of caching it.
     * The cast throws ClassCastException if that id names a view of another type.
     */
    @Override
    protected ScrollView getScrollView() {
        return (ScrollView) findViewById(R.id.activity_scroll_view);
    }

    /**
     * Layout resource for this screen. The new_inspection_* ids and the scroll view id above are
     * expected to resolve to views of the cast types.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle2244_inspection;
    }
}

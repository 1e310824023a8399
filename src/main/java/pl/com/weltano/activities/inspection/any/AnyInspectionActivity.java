/*
 * Builds the editable inspection screen for one or more vehicles and registers the tire views with
 * the inherited manager in a fixed visiting order. Views are laid out as in the result screen: a
 * caption and rule per vehicle, a horizontal row per axle with left- and right-styled tire views,
 * and a centred row per spare. At the same time each view is placed in an array sized from
 * InspectionManager's wheel count. Left-side wheels and spares fill it from the front and
 * right-side wheels from the back, which yields a path down one side and back up the other. If any
 * slot stays empty, the manager gets the views in creation order instead.
 */
package pl.com.weltano.activities.inspection.any;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltano.TireSite;
import com.weltano.dto.AxleDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.WheelDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.comparator.WheelPositionComparator;
import pl.com.weltano.components.inspection.common.GenericWheelComponent;
import pl.com.weltano.components.inspection.common.SpareTireWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponentLeft;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponentRight;
import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.utils.Converter;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;

public class AnyInspectionActivity extends GenericInspectionActivity {

	/**
	 * Clears the manager first, so calling this again replaces the registered components rather
	 * than adding to them.
	 */
	@Override
	protected void initializeComponents(Collection<InspectionHolder> inspectionHolders) {

		// A ScrollView hosts a single direct child, so every row goes into this vertical
		// container.
		ScrollView scrollView = getScrollView();
		final LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(linearLayoutParams);
		scrollView.addView(linearLayout);

		// Collects views in the order they are created, which is the fallback order when the array
		// has gaps.
		List<VehicleInspectionTireComponent> componentList = new ArrayList<>();

		getManager().clear();

		// The array size comes from the singleton's count, not from the holders passed in. The
		// code assumes the two agree. leftIndex grows from 0 and rightIndex shrinks from the last
		// slot.
		int wheelsCount = InspectionManager.getInstance().countWheels();
		VehicleInspectionTireComponent[] components = new VehicleInspectionTireComponent[wheelsCount];
		int leftIndex = 0;
		int rightIndex = wheelsCount - 1;

		for (InspectionHolder outerHolder : inspectionHolders) {

			final int margin16dpPixels = Converter.convertDpToPixels(16.0F,
					getApplicationContext());
			final int margin8dpPixels = Converter.convertDpToPixels(8.0F,
					getApplicationContext());
			final int transparentSpaceMargin = Converter.convertDpToPixels(1.0F,
					getApplicationContext());

			final TextView vehicleLabelLayout = new TextView(getApplicationContext());
			final LayoutParams vehicleLabelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			vehicleLabelParams.setMargins(margin16dpPixels, margin8dpPixels, margin16dpPixels, 0);
			vehicleLabelParams.gravity = Gravity.START;
			vehicleLabelLayout.setAllCaps(true);
			vehicleLabelLayout.setTextColor(Color.BLACK);
			vehicleLabelLayout.setTextSize(16.0F);
			vehicleLabelLayout.setLayoutParams(vehicleLabelParams);
			vehicleLabelLayout.setText(String.format("%s   %s", outerHolder.getRegistrationNumber(),
					getString(outerHolder.getVehicleType().getResourceId())));
			linearLayout.addView(vehicleLabelLayout);

			View line = new View(getApplicationContext());
			final LayoutParams lineVehicleInfoParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					2);
			lineVehicleInfoParams.setMargins(margin16dpPixels, 0, margin16dpPixels, 0);
			line.setLayoutParams(lineVehicleInfoParams);
			line.setBackgroundColor(ActivityConstants.INSPECTION_GREY);
			linearLayout.addView(line);

			for (final AxleDto axleDTO : outerHolder.getAxlesSorted()) {
				final LinearLayout axleLayout = new LinearLayout(getApplicationContext());
				final LinearLayout.LayoutParams axleLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				axleLayout.setOrientation(LinearLayout.HORIZONTAL);
				axleLayout.setLayoutParams(axleLayoutParams);
				linearLayout.addView(axleLayout);

				List<WheelDto> wheels = new LinkedList<>(axleDTO.getWheels());

				Collections.sort(wheels, new WheelPositionComparator());

				boolean isTwoRowRequired = wheels.size() == 4;

				for (final WheelDto wheelDTO : wheels) {

					if (TireSite.LEFT.equals(wheelDTO.getTireSite())) {
						final VehicleInspectionTireComponentLeft leftComponent = new VehicleInspectionTireComponentLeft(
								getApplicationContext(), null);
						leftComponent.setWheelComponent(new GenericWheelComponent(wheelDTO.getPosition(), axleDTO
								.getPosition(), wheelDTO.getTireSite(), axleDTO.getAxleType()));
						LayoutParams componentLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
						componentLayoutParams.setMargins(transparentSpaceMargin, margin8dpPixels, 0,
								0);
						componentLayoutParams.weight = 0.45F;

						if (isTwoRowRequired) {
							leftComponent.setSmallFontSize();
							// On a four-wheel axle the two left wheels are swapped: position 0
							// goes one slot further in than position 1. Positions other than 0 or
							// 1 are not stored, which leaves a null slot.
							if (wheelDTO.getPosition() == 0) {
								components[leftIndex + 1] = leftComponent;
							} else if (wheelDTO.getPosition() == 1) {
								components[leftIndex] = leftComponent;
							}

						} else {
							components[leftIndex] = leftComponent;
						}

						leftComponent.setLayoutParams(componentLayoutParams);

						axleLayout.addView(leftComponent);
						leftComponent.setOnClickListener(AnyInspectionActivity.this);
						leftComponent.setInspectionHolder(outerHolder);
						componentList.add(leftComponent);
					} else {
						final VehicleInspectionTireComponentRight rightComponent = new VehicleInspectionTireComponentRight(
								getApplicationContext(), null);
						rightComponent.setWheelComponent(new GenericWheelComponent(wheelDTO.getPosition(), axleDTO
								.getPosition(), wheelDTO.getTireSite(), axleDTO.getAxleType()));

						LayoutParams componentLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
						componentLayoutParams.setMargins(0, margin8dpPixels, transparentSpaceMargin,
								0);
						componentLayoutParams.weight = 0.45F;

						if (isTwoRowRequired) {
							rightComponent.setSmallFontSize();
							// Right side of a four-wheel axle: position 2 goes one slot before the
							// end marker and position 3 at it, so the order reads 2 then 3 going
							// forward.
							if (wheelDTO.getPosition() == 2) {
								components[rightIndex - 1] = rightComponent;
							} else if (wheelDTO.getPosition() == 3) {
								components[rightIndex] = rightComponent;
							}
						} else {
							// Any other axle reserves one slot per side. A second same-side wheel
							// on such an axle writes over the first one's slot.
							components[rightIndex] = rightComponent;
						}
						rightComponent.setLayoutParams(componentLayoutParams);

						axleLayout.addView(rightComponent);
						rightComponent.setOnClickListener(AnyInspectionActivity.this);
						rightComponent.setInspectionHolder(outerHolder);
						componentList.add(rightComponent);
					}

				}

				// Example with countWheels returning 7, a two-wheel axle, a four-wheel axle and
				// one spare. The first axle fills slots 0 and 6, leaving indices at 1 and 5. The
				// second axle puts position 1 in slot 1, position 0 in 2, position 2 in 4 and
				// position 3 in 5, leaving indices at 3 and 3. The spare then takes slot 3.
				if (isTwoRowRequired) {
					leftIndex = leftIndex + 2;
					rightIndex = rightIndex - 2;
				} else {
					leftIndex = leftIndex + 1;
					rightIndex = rightIndex - 1;
				}

			}

			// Spare tires
			List<SpareTireDto> spareTires = outerHolder.getSpareTiresSorted();
			for (SpareTireDto spareTireDTO : spareTires) {

				LinearLayout spareTireLayout = new LinearLayout(getApplicationContext());
				LayoutParams spareTireLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				// Spare rows get their 8dp gap on the row itself and again on the tire view.
				spareTireLayoutParams.setMargins(0, margin8dpPixels, 0, 0);
				spareTireLayout.setOrientation(LinearLayout.HORIZONTAL);
				spareTireLayout.setLayoutParams(spareTireLayoutParams);
				linearLayout.addView(spareTireLayout);

				// The spacers weigh 0.275 each around a 0.45 view, so the spare view is centred at
				// 45% of the width.
				LayoutParams emptySpaceParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				emptySpaceParams.weight = 0.275F;

				TextView emptySpace = new TextView(getApplicationContext());
				emptySpace.setLayoutParams(emptySpaceParams);
				spareTireLayout.addView(emptySpace);

				final VehicleInspectionTireComponentLeft sparteTireComponent = new VehicleInspectionTireComponentLeft(
						getApplicationContext(), null);
				LayoutParams spareTireComponentParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				spareTireComponentParams.setMargins(0, margin8dpPixels, 0, 0);
				spareTireComponentParams.weight = 0.45F;

				sparteTireComponent.setWheelComponent(new SpareTireWheelComponent(spareTireDTO.getSpareTirePosition()));
				sparteTireComponent.setLayoutParams(spareTireComponentParams);
				spareTireLayout.addView(sparteTireComponent);

				LayoutParams emptySpaceRightParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				emptySpaceRightParams.weight = 0.275F;

				TextView emptySpaceRight = new TextView(getApplicationContext());
				emptySpaceRight.setLayoutParams(emptySpaceRightParams);
				spareTireLayout.addView(emptySpaceRight);

				// Spares go on the forward-growing left index, so they sit between this vehicle's
				// left-side and right-side slots.
				components[leftIndex] = sparteTireComponent;
				leftIndex++;

				sparteTireComponent.setOnClickListener(AnyInspectionActivity.this);
				sparteTireComponent.setInspectionHolder(outerHolder);
				componentList.add(sparteTireComponent);
			}
		}

		// Arrays.asList gives a fixed-size list backed by the array, so slots that were never
		// filled show up as null elements.
		final List<VehicleInspectionTireComponent> componentsList = Arrays.asList(components);
		if (validateComponentList(componentsList)) {
			getManager().addVehicleInspectionComponent(componentsList);
		} else {
			StringBuilder registrationNumbers = new StringBuilder();
			StringBuilder vehicleTypes= new StringBuilder();

			for (InspectionHolder outerHolder : inspectionHolders) {
				registrationNumbers.append(outerHolder.getRegistrationNumber());
				registrationNumbers.append(" ");
				vehicleTypes.append(outerHolder.getVehicleType().name());
				vehicleTypes.append(" ");
			}

			// Fallback when the array has a null slot: the views are registered in layout creation
			// order rather than the walking order.
			getManager().addVehicleInspectionComponent(componentList);
		}
	}

	/**
	 * Returns false on the first null element, and true for an empty list.
	 */
	private boolean validateComponentList(List<VehicleInspectionTireComponent> componentList) {
		for (VehicleInspectionTireComponent vehicleInspectionTireComponent : componentList) {
			if (vehicleInspectionTireComponent == null) {
				return false;
			}
		}
		return true;
	}


	@Override
	protected ScrollView getScrollView() {
		// Returns the ScrollView that initializeComponents fills. The id must exist in the layout
		// from getContentView.
		return (ScrollView) findViewById(R.id.activity_scroll_view);
	}


	@Override
	protected int getContentView() {
		return R.layout.activity_any_combination_inspection;
	}
}

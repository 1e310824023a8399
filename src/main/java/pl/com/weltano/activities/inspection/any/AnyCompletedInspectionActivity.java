/*
 * Builds the read-only view of a finished inspection, one block per vehicle in the given holders.
 * Each block is a caption row with the registration number and vehicle type, a thin grey rule, one
 * horizontal row per axle holding a left- or right-styled tire view per wheel, and then one
 * centred row per spare tire. Each tire view is wrapped with its wheel identity and holder and
 * registered with the inherited result manager, which ties result data to the views. The parent
 * class supplies the layout through getContentView and calls initializeVehicleResultManager.
 */
package pl.com.weltano.activities.inspection.any;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.weltano.TireSite;
import com.weltano.dto.AxleDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.WheelDto;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.comparator.WheelPositionComparator;
import pl.com.weltano.components.inspection.common.GenericWheelComponent;
import pl.com.weltano.components.inspection.common.SpareTireWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.utils.Converter;
import pl.com.weltano.utils.InspectionHolder;

public class AnyCompletedInspectionActivity extends GenericCompletedInspectionActivity {

	/**
	 * Appends every view to the main layout in holder order, so vehicles, axles and spares appear
	 * top to bottom in the order their collections yield them. An empty collection adds nothing
	 * and registers nothing.
	 */
	@Override
	protected void initializeVehicleResultManager(final Collection<InspectionHolder> inspectionHolders) {
		// The cast needs the layout from getContentView to declare this id as a LinearLayout,
		// otherwise a ClassCastException is thrown.
		final LinearLayout layoutToInject = (LinearLayout) findViewById(R.id.completed_inspection_main_layout);
		for (InspectionHolder outerHolder : inspectionHolders) {

			// Margins are given in dp and converted to pixels. 16dp is the side inset of the
			// caption and rule, 8dp the vertical gap, and 1dp the small gap at a wheel's outer
			// edge.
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
			// Registration and localized vehicle-type name are joined by three spaces, and
			// setAllCaps upper-cases the result on screen.
			vehicleLabelLayout.setText(String.format("%s   %s", outerHolder.getRegistrationNumber(),
					getString(outerHolder.getVehicleType().getResourceId())));
			layoutToInject.addView(vehicleLabelLayout);

			View line = new View(getApplicationContext());
			// The height of 2 is in raw pixels, not dp, so the rule's thickness varies with screen
			// density.
			final LayoutParams lineVehicleInfoParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					2);
			lineVehicleInfoParams.setMargins(margin16dpPixels, 0, margin16dpPixels, 0);
			line.setLayoutParams(lineVehicleInfoParams);
			line.setBackgroundColor(ActivityConstants.INSPECTION_GREY);
			layoutToInject.addView(line);

			// The axle row is added to the parent before its wheels, so rows keep axle order even
			// though they are filled afterwards.
			for (final AxleDto axleDTO : outerHolder.getAxlesSorted()) {
				final LinearLayout axleLayout = new LinearLayout(getApplicationContext());
				final LinearLayout.LayoutParams axleLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				axleLayout.setOrientation(LinearLayout.HORIZONTAL);
				axleLayoutParams.setMargins(0, margin8dpPixels, 0, 0);
				axleLayout.setLayoutParams(axleLayoutParams);
				layoutToInject.addView(axleLayout);

				// Copying into a new list means the sort below reorders only the copy, never the
				// DTO's own collection, and the sorted order becomes the left-to-right order in
				// the row.
				List<WheelDto> wheels = new LinkedList<>(axleDTO.getWheels());

				Collections.sort(wheels, new WheelPositionComparator());

				// Only an axle with exactly four wheels gets the smaller font. Two, three or any
				// other count keeps the normal size.
				boolean isTwoRowRequired = wheels.size() == 4;

				for (final WheelDto wheelDTO : wheels) {
					// Any wheel whose site is not LEFT takes the right branch, including one whose
					// site is null, since equals(null) is false.
					if (TireSite.LEFT.equals(wheelDTO.getTireSite())) {
						final VehicleInspectionResultTireComponentLeft leftComponent =
								new VehicleInspectionResultTireComponentLeft(getApplicationContext(), null);

						// Width 0 plus weight lets the row share its width by weight. No weightSum
						// is set, so the weights are compared to each other: two wheels get half
						// each, four get a quarter each.
						LayoutParams componentLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
						componentLayoutParams.setMargins(transparentSpaceMargin, 0, 0,
								0);
						componentLayoutParams.weight = 0.45F;
						componentLayoutParams.gravity = Gravity.BOTTOM;

						if (isTwoRowRequired) {
							leftComponent.setSmallFontSize();
						}

						leftComponent.setLayoutParams(componentLayoutParams);
						axleLayout.addView(leftComponent);
						// Pairs the view with the wheel's own position, its axle's position and
						// type, and the site, plus the owning holder. Without the registration
						// that follows, the view would never receive its result.
						final VehicleInspectionResultComponent resultComponent =
								new VehicleInspectionResultComponent(leftComponent,
										new GenericWheelComponent(wheelDTO.getPosition(), axleDTO.getPosition(),
												wheelDTO.getTireSite(), axleDTO.getAxleType()),
										outerHolder);
						getVehicleInspectionResultManager().addVehicleResultComponent(resultComponent);
					} else {

						final VehicleInspectionResultTireComponentRight rightComponent =
								new VehicleInspectionResultTireComponentRight(getApplicationContext(), null);
						LayoutParams componentLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
						componentLayoutParams.setMargins(0, 0, transparentSpaceMargin,
								0);
						componentLayoutParams.weight = 0.45F;
						componentLayoutParams.gravity = Gravity.BOTTOM;

						if (isTwoRowRequired) {
							rightComponent.setSmallFontSize();
						}
						rightComponent.setLayoutParams(componentLayoutParams);
						axleLayout.addView(rightComponent);
						final VehicleInspectionResultComponent resultComponent =
								new VehicleInspectionResultComponent(rightComponent,
										new GenericWheelComponent(wheelDTO.getPosition(), axleDTO.getPosition(),
												wheelDTO.getTireSite(), axleDTO.getAxleType()),
										outerHolder);
						getVehicleInspectionResultManager().addVehicleResultComponent(resultComponent);
					}
				}
			}
			// Spare rows come after all of this vehicle's axles and before the next vehicle's
			// caption.
			List<SpareTireDto> spareTires = outerHolder.getSpareTiresSorted();
			for (SpareTireDto spareTireDTO : spareTires) {

				LinearLayout spareTireLayout = new LinearLayout(getApplicationContext());
				LayoutParams spareTireLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				spareTireLayout.setOrientation(LinearLayout.HORIZONTAL);
				spareTireLayout.setLayoutParams(spareTireLayoutParams);
				layoutToInject.addView(spareTireLayout);

				// The spacer weights 0.275 + 0.45 + 0.275 add up to 1.0, so the tire view takes
				// 45% of the width, centred.
				LayoutParams emptySpaceParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				emptySpaceParams.weight = 0.275F;

				TextView emptySpace = new TextView(getApplicationContext());
				emptySpace.setLayoutParams(emptySpaceParams);
				spareTireLayout.addView(emptySpace);

				final VehicleInspectionResultTireComponentLeft sparteTireComponent = new VehicleInspectionResultTireComponentLeft(
						getApplicationContext(), null);
				LayoutParams spareTireComponentParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				spareTireComponentParams.setMargins(0, margin8dpPixels, 0, 0);
				spareTireComponentParams.weight = 0.45F;
				spareTireComponentParams.gravity = Gravity.BOTTOM;

				sparteTireComponent.setLayoutParams(spareTireComponentParams);
				spareTireLayout.addView(sparteTireComponent);

				LayoutParams emptySpaceRightParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				emptySpaceRightParams.weight = 0.275F;

				TextView emptySpaceRight = new TextView(getApplicationContext());
				emptySpaceRight.setLayoutParams(emptySpaceRightParams);
				spareTireLayout.addView(emptySpaceRight);

				// A spare is identified only by its spare position, with no axle or site.
				VehicleInspectionResultComponent vehicleInspectionResultSpareTireComponent = new VehicleInspectionResultComponent(
						sparteTireComponent, new SpareTireWheelComponent(spareTireDTO.getSpareTirePosition()),
						outerHolder);
				getVehicleInspectionResultManager().addVehicleResultComponent(
						vehicleInspectionResultSpareTireComponent);
			}
		}
	}

	@Override
	protected int getContentView() {
		// The activity_any_completed_inspection layout must contain
		// completed_inspection_main_layout for the cast at the start of
		// initializeVehicleResultManager.
		return R.layout.activity_any_completed_inspection;
	}

}

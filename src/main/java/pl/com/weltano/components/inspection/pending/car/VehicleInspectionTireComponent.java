/*
 * Abstract Android panel that shows one tire's three tread-depth tiles and its initial and
 * correction pressure values during a vehicle inspection. A subclass inflates its own layout and
 * then calls getAttributeValues. That method binds the views, builds the ordered list of three
 * tread holders, wires the tile click listeners and applies the styled attributes. Each entered
 * tread value goes into the tile at selectedMeasurementIndex, which then moves on by one.
 * selectCurrentComponent and unselectCurrentComponent drive the highlights and the active border.
 * Tile clicks use the shared VehicleInspectionManager and, when it can be reached, the hosting
 * GenericInspectionActivity, so setInspectionManager, setWheelComponent and setInspectionHolder
 * must be called before the panel is used.
 */
package pl.com.weltano.components.inspection.pending.car;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltano.Measurement;
import com.weltano.PressureConditionStatus;
import com.weltano.TireLocalization;
import com.weltano.TireSite;
import com.weltano.dto.TireDto;
import com.weltano.enumeration.SpareTirePosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.activities.utils.TreadValidationHolder;
import pl.com.weltano.components.inspection.common.WheelComponent;
import pl.com.weltano.components.inspection.pending.MeasurementValueHolder;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.TireLocalizationWithInspectionHolder;
import pl.com.weltano.utils.Typefaces;

import static com.weltano.PressureConditionStatus.OK;
import static com.weltano.PressureConditionStatus.TO_HIGH;
import static com.weltano.PressureConditionStatus.TO_LOW;
import static com.weltano.PressureConditionStatus.UNKNOWN;
import static pl.com.weltano.constans.ActivityConstants.EMPTY_MEASUREMENT_HIGHLIGHT;
import static pl.com.weltano.constans.ActivityConstants.INSPECTION_GREEN;
import static pl.com.weltano.constans.ActivityConstants.INSPECTION_RED;
import static pl.com.weltano.constans.ActivityConstants.WHITE;

public abstract class VehicleInspectionTireComponent extends LinearLayout {

    /**
     * Supplies the wheel's x, y and spare position; every wheel getter, getTireLocalization and
     * isTireDetailsSet dereference it, so it must be set before any of them runs.
     */
    private WheelComponent wheelComponent;
    /**
     * Used by the tile click listeners to read the active panel, validate its treads and move
     * selection; a click that reaches these calls before it is set fails.
     */
    private VehicleInspectionManager inspectionManager;

    public void setInspectionManager(VehicleInspectionManager inspectionManager) {
        this.inspectionManager = inspectionManager;
    }

    //  ATTRIBUTES
    public static final int NOT_SELECTED_INDEX = -1;
    /**
     * Positions of the three tread tiles in measurementTextViews; NOT_SELECTED_INDEX means no tile
     * currently takes input.
     */
    public static final int FIRST_MEASUREMENT_INDEX = 0;
    public static final int SECOND_MEASUREMENT_INDEX = 1;
    public static final int THIRD_MEASUREMENT_INDEX = 2;
    public static final float DEFAULT_TEXT_SIZE = 18;
    public static final float SMALL_TEXT_SIZE = 15;
    /**
     * Largest allowed gap, in the same units as the tile values, between the middle tread value
     * and either the lowest or the highest one; see validateTreadMeasurements.
     */
    public static final double TREAD_DIFF_THRESHOLD = 5;

    /**
     * Status of the latest pressure entry; setPressureIndicator(null) sets it to UNKNOWN and each
     * addPressureMeasurement overwrites it.
     */
    private PressureConditionStatus componentPressureConditionStatus = UNKNOWN;

    // CURRENT
    private int selectedMeasurementIndex = FIRST_MEASUREMENT_INDEX;
    // MEASURMENTS
    protected List<MeasurementValueHolder> measurementTextViews = new LinkedList<>();
    private TextView treadText;
    private TextView pressureText;
    private InspectionHolder inspectionHolder;
    /**
     * Changed only by setActive and setInactive; when true, clicking a filled tile redirects input
     * to that tile instead of selecting this panel.
     */
    private boolean isActive = false;
    // PRESSURES
    protected TextView initialPressureTextView;
    protected TextView correctionPressureTextView;
    private ImageView tireProfileVisualisation;
    private RelativeLayout layoutBorder;
    /**
     * Inflates nothing; the subclass constructor inflates its layout and then calls
     * getAttributeValues, because the view lookups there need the inflated children.
     */
    public VehicleInspectionTireComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run exactly once, after inflation: a second call would append three more holders to
     * measurementTextViews and break the mapping from index to tile.
     */
    protected void getAttributeValues(final Context context, AttributeSet attrs) {
        treadText = (TextView) findViewById(R.id.inspection_component_tread_text);
        treadText.setTypeface(Typefaces.getLatoHeavyTypeface(getContext()));
        pressureText = (TextView) findViewById(R.id.inspection_component_pressure_text);
        pressureText.setTypeface(Typefaces.getLatoHeavyTypeface(getContext()));
        final TextView firstMeasurementTextView = (TextView) findViewById(R.id.resultComponentFirstMeasurement);
        firstMeasurementTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        final TextView secondMeasurementTextView = (TextView) findViewById(R.id.resultComponentSecondMeasurement);
        secondMeasurementTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        final TextView thirdMeasurementTextView = (TextView) findViewById(R.id.resultComponentThirdMeasurement);
        thirdMeasurementTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        initialPressureTextView = (TextView) findViewById(R.id.pressureMeasurement);
        initialPressureTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        correctionPressureTextView = (TextView) findViewById(R.id.pressureCorrectionMeasurement);
        correctionPressureTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        layoutBorder = (RelativeLayout) findViewById(R.id.new_inspection_layout_border);
        tireProfileVisualisation = (ImageView) findViewById(R.id.inspection_component_tread_visualisation);
        // The profile image starts hidden; setTireProfileVisualisation and showTreadVisualisation
        // make it visible.
        tireProfileVisualisation.setVisibility(GONE);

        // Order matters: list positions 0, 1 and 2 must match FIRST, SECOND and
        // THIRD_MEASUREMENT_INDEX, which the click handlers and addAnotherTreadMeasurement use to
        // address tiles.
        measurementTextViews.add(new MeasurementValueHolder(firstMeasurementTextView));
        measurementTextViews.add(new MeasurementValueHolder(secondMeasurementTextView));
        measurementTextViews.add(new MeasurementValueHolder(thirdMeasurementTextView));


        firstMeasurementTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Podany kafelek pomiaru zostaje podświetlony po kliknieciu. Kliknięcie może być dokonane po kliknięciu w panel (gdy komponet nie zaznaczony),
                // jak i po kliknięciu w inny pomiar (gdy komponent zaznaczony)
                if (isActive && firstMeasurementTextView.getText() != "") {
                    // On the already active panel with a filled tile, all highlights are cleared
                    // and selectedMeasurementIndex is pointed at this tile, so the next
                    // addAnotherTreadMeasurement overwrites it.
                    unselectMeasurementTextView();
                    selectedMeasurementIndex = FIRST_MEASUREMENT_INDEX;
                    measurementTextViews.get(selectedMeasurementIndex).setBackgroundColor(EMPTY_MEASUREMENT_HIGHLIGHT);
                } else {
                    // Otherwise the click asks to move selection to this panel; the activity is
                    // null when the panel is not nested as getGenericInspectionActivity expects,
                    // and then the pressure check is skipped.
                    GenericInspectionActivity genericInspectionActivity = getGenericInspectionActivity();
                    // Blocks the switch when the activity demands a correct pressure and the
                    // currently active panel, possibly another one, has a pressure entered whose
                    // status is not OK; the user hears an error sound and gets the correction
                    // dialog, prefilled with that panel's latest pressure.
                    if (genericInspectionActivity != null && genericInspectionActivity.isCorrectPressureRequired() && inspectionManager.getActiveComponent().isPressureFinishedAndNotCorrect()) {
                        MediaPlayer mp = MediaPlayer.create(context, R.raw.error);
                        GenericInspectionActivity.releaseOnCompletion(mp);
                        mp.start();
                        genericInspectionActivity.showPressureCorrectionDialog(inspectionManager.getActiveComponent().getLatestPressureValue());
                    } else {
                        // The tread check runs on the currently active panel, not on this one;
                        // only a valid result moves selection here, otherwise the warning dialog
                        // receives this panel's tire location.
                        TreadValidationHolder validationHolder = inspectionManager.validateCurrentComponentTreadMeasurements();
                        if (validationHolder.isValid()) {
                            inspectionManager.selectComponentByTireLocalization(getTireLocalization());
                        } else{
                            showTreadWarningDialog(validationHolder);
                        }
                        // Refreshed in both outcomes so the activity's snackbar reflects the new
                        // or the unchanged selection.
                        refreshSnackbar();
                    }
                }
            }

        });

        secondMeasurementTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Podany kafelek pomiaru zostaje podświetlony po kliknieciu. Kliknięcie może być dokonane po kliknięciu w panel (gdy komponet nie zaznaczony),
                // jak i po kliknięciu w inny pomiar (gdy komponent zaznaczony)
                if (isActive && secondMeasurementTextView.getText() != "") {
                    // Same handling as the first tile, targeting index 1.
                    unselectMeasurementTextView();
                    selectedMeasurementIndex = SECOND_MEASUREMENT_INDEX;
                    measurementTextViews.get(selectedMeasurementIndex).setBackgroundColor(EMPTY_MEASUREMENT_HIGHLIGHT);
                } else {
                    GenericInspectionActivity genericInspectionActivity = getGenericInspectionActivity();
                    if (genericInspectionActivity != null && genericInspectionActivity.isCorrectPressureRequired() && inspectionManager.getActiveComponent().isPressureFinishedAndNotCorrect()) {
                        MediaPlayer mp = MediaPlayer.create(context, R.raw.error);
                        GenericInspectionActivity.releaseOnCompletion(mp);
                        mp.start();
                        genericInspectionActivity.showPressureCorrectionDialog(inspectionManager.getActiveComponent().getLatestPressureValue());
                    } else {
                        TreadValidationHolder validationHolder = inspectionManager.validateCurrentComponentTreadMeasurements();
                        if (validationHolder.isValid()) {
                            inspectionManager.selectComponentByTireLocalization(getTireLocalization());
                        } else{
                            showTreadWarningDialog(validationHolder);
                        }
                        refreshSnackbar();
                    }
                }
            }

        });

        thirdMeasurementTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Podany kafelek pomiaru zostaje podświetlony po kliknieciu. Kliknięcie może być dokonane po kliknięciu w panel (gdy komponet nie zaznaczony),
                // jak i po kliknięciu w inny pomiar (gdy komponent zaznaczony)
                if (isActive && thirdMeasurementTextView.getText() != "") {
                    // Same handling as the first tile, targeting index 2.
                    unselectMeasurementTextView();
                    selectedMeasurementIndex = THIRD_MEASUREMENT_INDEX;
                    measurementTextViews.get(selectedMeasurementIndex).setBackgroundColor(EMPTY_MEASUREMENT_HIGHLIGHT);
                } else {
                    GenericInspectionActivity genericInspectionActivity = getGenericInspectionActivity();
                    if (genericInspectionActivity != null && genericInspectionActivity.isCorrectPressureRequired() && inspectionManager.getActiveComponent().isPressureFinishedAndNotCorrect()) {
                        MediaPlayer mp = MediaPlayer.create(context, R.raw.error);
                        GenericInspectionActivity.releaseOnCompletion(mp);
                        mp.start();
                        genericInspectionActivity.showPressureCorrectionDialog(inspectionManager.getActiveComponent().getLatestPressureValue());
                    } else {
                        TreadValidationHolder validationHolder = inspectionManager.validateCurrentComponentTreadMeasurements();
                        if (validationHolder.isValid()) {
                            inspectionManager.selectComponentByTireLocalization(getTireLocalization());
                        } else{
                            showTreadWarningDialog(validationHolder);
                        }
                        refreshSnackbar();
                    }

                }
            }

        });

        // Reads the custom attributes set in layout XML; each attr value below is a styleable
        // index.
        TypedArray a = context.obtainStyledAttributes(attrs,
                pl.com.weltano.activities.R.styleable.VehicleInspectionTireComponent);

        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            // styleable index 0: text size, index 1: rounded measurements
            switch (attr) {
                // Applies one size to both pressure views, both labels and all three tiles;
                // DEFAULT_TEXT_SIZE is used only when the attribute yields no float.
                case 0:
                    Float textSize = a.getFloat(attr, DEFAULT_TEXT_SIZE);
                    initialPressureTextView.setTextSize(textSize);
                    correctionPressureTextView.setTextSize(textSize);
                    pressureText.setTextSize(textSize);
                    treadText.setTextSize(textSize);
                    for (MeasurementValueHolder measurementTextView : measurementTextViews) {
                        measurementTextView.setTextSize(textSize);
                    }
                    break;
                case 1:
                    // Applied to all tiles; when the attribute has no boolean value, the tiles are
                    // not rounded.
                    Boolean rounded = a.getBoolean(attr, false);
                    for (MeasurementValueHolder measurementTextView : measurementTextViews) {
                        measurementTextView.setRound(rounded);
                    }
                    break;
            }
        }
        // Returns the TypedArray to the framework, so it must not be read afterwards.
        a.recycle();
    }


    /**
     * Goes through setFontSize, so the tiles also become rounded.
     */
    public void setSmallFontSize() {
        setFontSize(SMALL_TEXT_SIZE);
    }

    /**
     * Unlike the text-size attribute, this also forces every tile to be rounded, whatever the
     * rounded attribute said.
     */
    public void setFontSize(Float textSize) {
        initialPressureTextView.setTextSize(textSize);
        correctionPressureTextView.setTextSize(textSize);
        pressureText.setTextSize(textSize);
        treadText.setTextSize(textSize);
        for (MeasurementValueHolder measurementTextView : measurementTextViews) {
            measurementTextView.setTextSize(textSize);
            measurementTextView.setRound(true);
        }
    }


    ///////////// Snackbar and dialog methods

    private GenericInspectionActivity getGenericInspectionActivity() {
        // Expects the panel to sit two levels below a LinearLayout whose context is the inspection
        // activity; any other nesting yields null, and dialogs and snackbar refreshes then
        // silently do nothing.
        if (getParent() != null && getParent().getParent() != null && getParent().getParent() instanceof LinearLayout) {

            LinearLayout parent = (LinearLayout) getParent().getParent();

            if (parent.getContext() != null && parent.getContext() instanceof GenericInspectionActivity) {
                return (GenericInspectionActivity) parent.getContext();
            }
        }
        return null;
    }

    private void refreshSnackbar() {
        if (getGenericInspectionActivity() != null) {
            getGenericInspectionActivity().refreshSnackbar(this);
        }
    }

    /**
     * Passes this panel's tire location, not the active panel's, together with the validation
     * result.
     */
    private void showTreadWarningDialog(TreadValidationHolder validationHolder) {
        if (getGenericInspectionActivity() != null) {
            getGenericInspectionActivity().showTreadWarningDialog(validationHolder, new TireLocalizationWithInspectionHolder(getInspectionHolder(), getSpareTirePosition(), getWheelX(), getWheelY())
            );
        }
    }

    ///////////// Tread visualisation  methods
    public void showTreadVisualisation() {
        // The tread label and the profile image swap visibility; hideTreadVisualisation does the
        // exact opposite.
        treadText.setVisibility(GONE);
        tireProfileVisualisation.setVisibility(VISIBLE);

    }

    public void hideTreadVisualisation() {
        treadText.setVisibility(VISIBLE);
        tireProfileVisualisation.setVisibility(GONE);

    }

    ///////////// WheelComponent
    //// methods
    public void setWheelComponent(WheelComponent wheelComponent) {
        this.wheelComponent = wheelComponent;
    }

    /**
     * Throws if setWheelComponent has not been called; the same holds for the other wheel getters.
     */
    public Integer getWheelX() {
        return wheelComponent.getX();
    }

    public Integer getWheelY() {
        return wheelComponent.getY();
    }

    public boolean isSpareTire() {
        return wheelComponent.isSpareTire();
    }

    public SpareTirePosition getSpareTirePosition() {
        return wheelComponent.getSpareTirePosition();
    }

    public abstract TireSite getTireSite();

    /**
     * Builds a new object on each call from the current inspection holder and wheel position.
     */
    public TireLocalizationWithInspectionHolder getTireLocalization() {
        return new TireLocalizationWithInspectionHolder(inspectionHolder, wheelComponent.getSpareTirePosition(), wheelComponent.getX(), wheelComponent.getY());
    }


    /**
     * Counts only treads; pressure state is not considered.
     */
    public boolean isComponentFinished() {
        return isAllTreadMeasurementDone();
    }

    public int countTreadMeasurements() {
        int measurementsCount = 0;
        for (MeasurementValueHolder measurementTextView : measurementTextViews) {
            // Counts filled tiles; for example, values in tiles one and three give 2.
            if (!measurementTextView.getText().isEmpty()) {
                measurementsCount++;
            }
        }
        return measurementsCount;
    }


    public boolean isTreadComponentFinished() {
        return isAllTreadMeasurementDone();
    }

    public boolean isPressureFinished() {
        return isInitialPressureSet();
    }

    public boolean isPressureFinishedAndCorrect() {
        return isPressureFinished() && getComponentPressureConditionStatus() == OK;
    }

    /**
     * False when no initial pressure exists, even though the status is then not OK.
     */
    public boolean isPressureFinishedAndNotCorrect() {
        return isPressureFinished() && getComponentPressureConditionStatus() != OK;
    }

    private void selectMeasurementAndPressureFields() {
        selectFirstEmptyMeasurementTextView();
        selectPressureTextView();
    }

    private void unselectMeasurementAndPressureFields() {
        unselectMeasurementTextView();
        unselectPressureTextView();
    }

    /**
     * Highlights the first empty tile and, if it is empty, the initial pressure field, then shows
     * the selected border.
     */
    public void selectCurrentComponent() {
        selectMeasurementAndPressureFields();
        setComponentActive();
    }

    /**
     * Removes all highlights, leaves no tile selected and restores the plain border.
     */
    public void unselectCurrentComponent() {
        unselectMeasurementAndPressureFields();
        setComponentInactive();
    }

    private void setComponentActive() {
        this.setActive();
    }

    private void setComponentInactive() {
        this.setInactive();
    }

    /**
     * Writes the value into the selected tile and advances the index. For example, index 2 writes
     * the third tile and moves to 3. The next call sees 3 > THIRD_MEASUREMENT_INDEX, resets to
     * NOT_SELECTED_INDEX and returns false, and later calls keep returning false until a tile is
     * selected again.
     */
    public boolean addAnotherTreadMeasurement(String value) {
        if (selectedMeasurementIndex > THIRD_MEASUREMENT_INDEX) {
            selectedMeasurementIndex = NOT_SELECTED_INDEX;
            return false;
        } else if (selectedMeasurementIndex == NOT_SELECTED_INDEX) {
            return false;
        } else {
            measurementTextViews.get(selectedMeasurementIndex).setText(value);
            selectedMeasurementIndex++;
            return true;
        }
    }

    /**
     * Walks the tiles in order and whitens filled ones until it reaches the first empty tile,
     * which is highlighted and selected; tiles after it keep their colour.
     */
    public void selectFirstEmptyMeasurementTextView() {
        for (int i = 0; i < measurementTextViews.size(); i++) {
            if (measurementTextViews.get(i).isEmpty()) {
                measurementTextViews.get(i).setBackgroundColor(EMPTY_MEASUREMENT_HIGHLIGHT);
                selectedMeasurementIndex = i;
                break;
            } else {
                measurementTextViews.get(i).setBackgroundColor(WHITE);
            }
        }
        // With all three tiles filled, the loop selects nothing and the previous index would
        // remain, so it is reset to NOT_SELECTED_INDEX.
        if (isAllTreadMeasurementDone()) {
            selectedMeasurementIndex = NOT_SELECTED_INDEX;
        }
    }

    /**
     * Highlights and selects the first filled tile equal to exactValue. Filled tiles before it are
     * whitened and empty tiles are untouched; without a match, the index stays as it was.
     */
    public void selectMeasurementTextViewByExactValue(Double exactValue) {
        for (int i = 0; i < measurementTextViews.size(); i++) {
            if (!measurementTextViews.get(i).isEmpty()) {
                if (exactValue.equals(measurementTextViews.get(i).getValue())) {
                    measurementTextViews.get(i).setBackgroundColor(EMPTY_MEASUREMENT_HIGHLIGHT);
                    selectedMeasurementIndex = i;
                    break;
                } else {
                    measurementTextViews.get(i).setBackgroundColor(WHITE);
                }
            }
        }
    }

    public PressureConditionStatus getComponentPressureConditionStatus() {
        return componentPressureConditionStatus;
    }

    /**
     * Null is normalised to UNKNOWN, so this path never stores a null status.
     */
    public void setPressureIndicator(PressureConditionStatus componentPressureConditionStatus) {
        if (componentPressureConditionStatus == null) {
            this.componentPressureConditionStatus = UNKNOWN;
        } else {
            this.componentPressureConditionStatus = componentPressureConditionStatus;
        }
    }

    /**
     * With all three values, removes the lowest and highest from a copy and compares the remaining
     * middle value with each. For example, 1, 7, 8 gives middle 7 and a gap to the minimum of 6,
     * which is above 5, so the result carries 1. For 2, 7, 8 the gaps are 5 and 1, neither above
     * 5, so the no-argument holder is returned. The low side is checked first. A partial entry and
     * no entry return different flag pairs.
     */
    public TreadValidationHolder validateTreadMeasurements() {
        if (isAllTreadMeasurementDone()) {
            // Works on a copy so that removing min and max leaves the panel's own list intact.
            List<MeasurementValueHolder> sorteddMeasurementsCopy = new ArrayList<>(measurementTextViews);
            MeasurementValueHolder min = Collections.min(sorteddMeasurementsCopy);
            MeasurementValueHolder max = Collections.max(sorteddMeasurementsCopy);
            sorteddMeasurementsCopy.remove(min);
            sorteddMeasurementsCopy.remove(max);
            MeasurementValueHolder avg = sorteddMeasurementsCopy.get(0);
            double minAvgDiff = Math.abs(avg.getValue() - min.getValue());
            double maxAvgDiff = Math.abs(avg.getValue() - max.getValue());
            if (minAvgDiff > TREAD_DIFF_THRESHOLD) {
                return new TreadValidationHolder(min.getValue());
            } else if (maxAvgDiff > TREAD_DIFF_THRESHOLD) {
                return new TreadValidationHolder(max.getValue());
            } else {
                return new TreadValidationHolder();
            }
        } else if (countTreadMeasurements() > 0) {
            return new TreadValidationHolder(false, true);
        } else {
            return new TreadValidationHolder(true, false);
        }
    }

    public boolean isAllTreadMeasurementDone() {
        for (MeasurementValueHolder measurementTextView : measurementTextViews) {
            if (measurementTextView.getText().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public boolean isInitialPressureSet() {
        return getInitialPressureValue() != null;
    }

    public boolean isCorrectionPressureSet() {
        return getCorrectionPressureValue() != null;
    }

    public boolean isPressureSet() {
        return isInitialPressureSet();
    }

    /**
     * Also clears the selection, so addAnotherTreadMeasurement returns false until a tile is
     * selected again.
     */
    public void unselectMeasurementTextView() {
        for (MeasurementValueHolder measurementTextView : measurementTextViews) {
            measurementTextView.setBackgroundColor(WHITE);
        }
        selectedMeasurementIndex = NOT_SELECTED_INDEX;
    }

    /**
     * Whitens first, so a filled initial pressure ends up white and only an empty one is
     * highlighted; the correction field is never highlighted.
     */
    public void selectPressureTextView() {
        unselectPressureTextView();
        if (getInitialPressureValue() == null) {
            initialPressureTextView.setBackgroundColor(EMPTY_MEASUREMENT_HIGHLIGHT);
        }

    }

    public void unselectPressureTextView() {
        initialPressureTextView.setBackgroundColor(WHITE);
    }

    /**
     * Clears both pressure values and resets the status to UNKNOWN, so the next
     * addPressureMeasurement fills the initial field again.
     */
    public void clearPressureMeasurements() {
        initialPressureTextView.setText("");
        correctionPressureTextView.setText("");
        setPressureIndicator(null);
    }

    /**
     * The first value fills the initial field and every later one overwrites the correction field.
     * Unlike setPressureIndicator, the status is stored as given, with no null mapping.
     */
    public void addPressureMeasurement(String value, PressureConditionStatus pressureConditionStatus) {
        if (!isInitialPressureSet()) {
            initialPressureTextView.setText(value);
            setPressureColor(initialPressureTextView, pressureConditionStatus);
            initialPressureTextView.refreshDrawableState();
        } else {
            correctionPressureTextView.setText(value);
            setPressureColor(correctionPressureTextView, pressureConditionStatus);
            correctionPressureTextView.refreshDrawableState();
        }
        componentPressureConditionStatus = pressureConditionStatus;
    }

    /**
     * OK is green, TO_HIGH or TO_LOW is red, and anything else, including UNKNOWN, is gray.
     */
    private void setPressureColor(TextView textView, PressureConditionStatus pressureConditionStatus) {
        if (pressureConditionStatus == OK) {
            textView.setTextColor(INSPECTION_GREEN);
        } else if (pressureConditionStatus == TO_HIGH || pressureConditionStatus == TO_LOW) {
            textView.setTextColor(INSPECTION_RED);
        } else {
            textView.setTextColor(Color.GRAY);
        }
    }

    public Double getInitialPressureValue() {
        if (initialPressureTextView.getText() != "") {
            return Double.parseDouble(initialPressureTextView.getText().toString());
        } else {
            return null;
        }
    }

    public Double getCorrectionPressureValue() {
        if (correctionPressureTextView.getText() != "") {
            return Double.parseDouble(correctionPressureTextView.getText().toString());
        } else {
            return null;
        }
    }

    /**
     * Prefers the correction value, falls back to the initial one, and is null only when both are
     * null.
     */
    public Double getLatestPressureValue() {
        Double correctionValue = getCorrectionPressureValue();
        return correctionValue != null ? correctionValue : getInitialPressureValue();
    }


    /**
     * After clearing, tile 0 is the first empty tile, so it ends highlighted and selected for the
     * next entry.
     */
    public void clearTreadMeasurements() {
        for (MeasurementValueHolder measurementTextView : getMeasurementTextViews()) {
            measurementTextView.clearMeasurement();
        }
        unselectMeasurementTextView();
        selectFirstEmptyMeasurementTextView();
    }

    /**
     * isActive controls the tile click behaviour; the border drawable shows the selection.
     */
    public void setActive() {
        isActive = true;
        layoutBorder.setBackground(getContext().getResources().getDrawable(R.drawable.new_inspection_measurement_panel_selected));
    }

    public void setInactive() {
        isActive = false;
        layoutBorder.setBackground(getContext().getResources().getDrawable(R.drawable.new_inspection_measurement_panel));
    }

    /**
     * Shows the image but leaves the tread label as it is; hideTreadVisualisation restores the
     * label and hides the image.
     */
    public void setTireProfileVisualisation(int drawableId) {
        tireProfileVisualisation.setImageDrawable(getContext().getResources().getDrawable(drawableId));
        tireProfileVisualisation.setVisibility(VISIBLE);
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Returns the panel's own list, so a caller's changes affect this panel.
     */
    public List<MeasurementValueHolder> getMeasurementTextViews() {
        return measurementTextViews;
    }

    /**
     * Returns null only when the holder at that position is null; an index outside 0 to 2 makes
     * the list throw IndexOutOfBoundsException.
     */
    public Double getTreadValueByIndex(int i) {
        if (measurementTextViews.get(i) != null) {
            return measurementTextViews.get(i).getValue();
        } else return null;
    }

    /**
     * Starts from Double.MAX_VALUE and keeps the smallest tile value; for example, 6, 4, 5 yields
     * 4.
     */
    public Double getMinTreadValue() {
        Double min = Double.MAX_VALUE;
        for (MeasurementValueHolder measurementTextView : measurementTextViews) {
            if (measurementTextView.getValue() < min) {
                min = measurementTextView.getValue();
            }
        }
        return min;
    }

    /**
     * Each Measurement pairs a tile position from 0 to 2 with that tile's value, in list order.
     */
    public List<Measurement> getMeasurementList() {
        List<Measurement> meas = new LinkedList<>();
        for (int i = 0; i < measurementTextViews.size(); i++) {
            meas.add(new Measurement(i, measurementTextViews.get(i).getValue()));
        }
        return meas;
    }

    public InspectionHolder getInspectionHolder() {
        return inspectionHolder;
    }

    public void setInspectionHolder(InspectionHolder inspectionHolder) {
        this.inspectionHolder = inspectionHolder;
    }

    /**
     * True only when a tire exists at this wheel's location and its details entry has an id; needs
     * the inspection holder and wheel component to be set.
     */
    public boolean isTireDetailsSet() {
        TireDto tire = inspectionHolder.getTireByLocalization(new TireLocalization(getSpareTirePosition(), getWheelX(), getWheelY()));
        return tire != null && tire.getTireDetailsDictionaryDto() != null && tire.getTireDetailsDictionaryDto().getId() != null;
    }

}

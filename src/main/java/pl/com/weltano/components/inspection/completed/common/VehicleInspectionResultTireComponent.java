/*
 * Shows one tire's inspection results: up to three tread depth readings, a tread percentage, the
 * pressure with a status icon, a tread profile image and a panel background. The base constructor
 * inflates nothing. A subclass inflates a left or right layout into the view and then calls
 * getAttributeValues, which finds the child views, sets fonts and reads XML attributes for
 * rounding and text size. Setters called before that point find null views. Tread readings go
 * through a shared DecimalFormat, which the rounding attribute or setSmallFontSize replace with a
 * whole-number pattern. The conflict flag decides which background is chosen later, and position
 * queries go to an attached WheelComponent.
 */
package pl.com.weltano.components.inspection.completed.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltano.PressureConditionStatus;
import com.weltano.enumeration.SpareTirePosition;

import java.text.DecimalFormat;

import pl.com.weltano.components.inspection.common.WheelComponent;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class VehicleInspectionResultTireComponent extends LinearLayout {

    /**
     * Fallback passed to getFloat when the font size attribute is read; sizes are in scaled
     * pixels, as TextView.setTextSize(float) takes them.
     */
    public static final float DEFAULT_TEXT_SIZE = 12.0f;
    /**
     * Size in scaled pixels that setSmallFontSize applies.
     */
    public static final float SMALL_TEXT_SIZE = 14.0f;

    public static final String PERCENTAGE_SIGN = "%";

    /**
     * Shows at most one decimal and no trailing zero, so 7.46 shows as "7.5" and 7.0 as "7"; it is
     * replaced when whole numbers are requested.
     */
    private DecimalFormat formatter = new DecimalFormat("##.#");
    /**
     * When true, setResultLayoutBackground ignores its argument and uses the conflict panel.
     */
    private boolean isConflicted = false;

    /**
     * Must be set before isSpareTire, getSpareTirePosition or the position getters run, because
     * each of them dereferences it.
     */
    private WheelComponent wheelComponent;
    private boolean showUnit = true;

    /**
     * These view fields are filled by getAttributeValues and stay null until a subclass has
     * inflated its layout and called it.
     */
    protected TextView firstMeasurementTextView;
    protected TextView secondMeasurementTextView;
    protected TextView thirdMeasurementTextView;

    protected TextView pressureTextView;
    protected TextView pressureUnitTextView;

    protected TextView treadAverageTextView;
    protected ImageView tireProfileImageView;

    protected RelativeLayout tireComponentResultLayout;

    protected TextView treadWearText;
    protected TextView treadWearText2nd;

    protected LinearLayout pressureBoxLayout;

    private ImageView pressureStatusIndicator;

    public VehicleInspectionResultTireComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isConflicted() {
        return isConflicted;
    }

    public void setConflicted(boolean isConflicted) {
        this.isConflicted = isConflicted;
    }

    public boolean isSpareTire(){
        return wheelComponent.isSpareTire();
    }

    public SpareTirePosition getSpareTirePosition(){
        return wheelComponent.getSpareTirePosition();
    }

    public Integer getPositionX(){
        return wheelComponent.getX();
    }

    public Integer getPositionY(){
        return wheelComponent.getY();
    }


    /**
     * Formats the value with the current formatter and sends it to a reading by zero-based index;
     * any index other than 0, 1 or 2 is ignored. DecimalFormat rounds half-even, so 5.25 at index
     * 1 shows "5.2" in the second box.
     */
    public void setTreadMeasurement(double measurementValue, int measureNumber) {

        String stringVal = formatter.format(measurementValue);

        if (measureNumber == 0) {
            setFirstMeasurement(stringVal);
        } else if (measureNumber == 1) {
            setSecondMeasurement(stringVal);
        } else if (measureNumber == 2) {
            setThirdMeasurement(stringVal);
        }
    }

    private void setFirstMeasurement(String firstMeasurement) {

        firstMeasurementTextView.setText(firstMeasurement);
        firstMeasurementTextView.refreshDrawableState();
    }

    private void setSecondMeasurement(String secondMeasurement) {

        secondMeasurementTextView.setText(secondMeasurement);
        secondMeasurementTextView.refreshDrawableState();
    }

    private void setThirdMeasurement(String thirdMeasurement) {

        thirdMeasurementTextView.setText(thirdMeasurement);
        thirdMeasurementTextView.refreshDrawableState();
    }

    /**
     * Appends the percent sign, so "85" shows as "85%", and colors the text with the given ARGB
     * color.
     */
    public void setTireQuality(String tireQuality, int color) {

        String text = tireQuality + PERCENTAGE_SIGN;
        treadAverageTextView.setText(text);
        treadAverageTextView.setTextColor(color);
        treadAverageTextView.refreshDrawableState();
    }

    /**
     * Only the typeface changes, to italic; the text and color stay as setTireQuality left them.
     */
    public void setTireQualityWarn() {
        treadAverageTextView.setTypeface(Typefaces.getLatoItalicTypeface(getContext()));
        treadAverageTextView.refreshDrawableState();
    }

    /**
     * Also unhides the number and its box, undoing hidePressure, and always labels the value in
     * BAR.
     */
    public void setPressure(Double pressure, PressureConditionStatus pressureConditionStatus) {

        pressureTextView.setText(String.valueOf(String.valueOf(pressure)));
        pressureUnitTextView.setText("BAR");
        pressureTextView.setVisibility(VISIBLE);
        pressureBoxLayout.setVisibility(VISIBLE);
        pressureTextView.refreshDrawableState();

        setPressureConditionImage(pressureConditionStatus);
    }

    /**
     * A null status, or any status other than OK, TO_HIGH and TO_LOW, hides the indicator; those
     * three each show their matching drawable.
     */
    private void setPressureConditionImage(PressureConditionStatus pressureConditionStatus) {

        if (pressureConditionStatus == null) {
            pressureStatusIndicator.setVisibility(GONE);
            return;
        }

        switch (pressureConditionStatus) {

            case OK:
                pressureStatusIndicator.setImageDrawable(getResources().getDrawable(R.drawable.pressure_correct));
                pressureStatusIndicator.setVisibility(VISIBLE);
                break;
            case TO_HIGH:
                pressureStatusIndicator.setImageDrawable(getResources().getDrawable(R.drawable.pressure_high));
                pressureStatusIndicator.setVisibility(VISIBLE);
                break;
            case TO_LOW:
                pressureStatusIndicator.setImageDrawable(getResources().getDrawable(R.drawable.pressure_low));
                pressureStatusIndicator.setVisibility(VISIBLE);
                break;
            default:
                pressureStatusIndicator.setVisibility(GONE);
                break;
        }
    }


    /**
     * INVISIBLE keeps the number's space in the layout; the box, the unit and the status icon keep
     * their current state.
     */
    public void hidePressure() {
        pressureTextView.setVisibility(INVISIBLE);
    }

    /**
     * The id must name a drawable, or Resources.NotFoundException is thrown.
     */
    public void setTireProfileImage(int imageResourceId) {

        tireProfileImageView.setImageDrawable(getContext().getResources().getDrawable(imageResourceId));
        tireProfileImageView.refreshDrawableState();
    }

    /**
     * The conflict flag wins over the given drawable, so setConflicted must be called first for a
     * conflict to show.
     */
    public void setResultLayoutBackground(int drawableId) {

        if (isConflicted) {
            tireComponentResultLayout.setBackground(getResources().getDrawable(R.drawable.inspection_completed_result_panel_conflict));
        } else {
            tireComponentResultLayout.setBackground(getResources().getDrawable(drawableId));
        }

        pressureTextView.refreshDrawableState();
    }

    /**
     * Must run after the layout is inflated, because every lookup is a findViewById on this view's
     * children.
     */
    protected void getAttributeValues(Context context,
                                      AttributeSet attrs) {

        treadWearText = (TextView) findViewById(R.id.tread_usage_label);
        treadWearText.setTypeface(Typefaces.getLatoHeavyTypeface(getContext()));
        treadWearText2nd = (TextView) findViewById(R.id.tread_usage_2nd_label);
        treadWearText2nd.setTypeface(Typefaces.getLatoHeavyTypeface(getContext()));

        firstMeasurementTextView = (TextView) findViewById(R.id.resultComponentFirstMeasurement);
        firstMeasurementTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));

        secondMeasurementTextView = (TextView) findViewById(R.id.resultComponentSecondMeasurement);
        secondMeasurementTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));

        thirdMeasurementTextView = (TextView) findViewById(R.id.resultComponentThirdMeasurement);
        thirdMeasurementTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));

        treadAverageTextView = (TextView) findViewById(R.id.treadAverageMeasurement);
        treadAverageTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));

        pressureTextView = (TextView) findViewById(R.id.pressureMeasurement);
        pressureTextView.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));

        tireProfileImageView = (ImageView) findViewById(R.id.tire_profile_visualisation);
        tireComponentResultLayout = (RelativeLayout) findViewById(R.id.tire_component_results_layout);

        pressureBoxLayout = (LinearLayout) findViewById(R.id.pressure_box_layout);

        pressureUnitTextView = (TextView) findViewById(R.id.pressure_unit_text_view);

        pressureStatusIndicator = (ImageView) findViewById(R.id.pressure_status_indicator);

        TypedArray attrsArray =
                context.obtainStyledAttributes(attrs,
                        pl.com.weltano.activities.R.styleable.VehicleInspectionResultTireComponent);

        // Only attributes that are set in the XML are visited; each index is the attribute's
        // position in the styleable array.
        int count = attrsArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = attrsArray.getIndex(i);

            switch (attr) {
                // rounds measurements to whole numbers
                case 0:
                    // Readings formatted after this show as whole numbers, so 7.46 becomes "7".
                    if (attrsArray.getBoolean(attr, false)) {
                        formatter = new DecimalFormat("##");
                    }
                    break;
                // custom font size, hides the pressure unit
                case 1:
                    // Same effect as setFontSize, including hiding the pressure unit.
                    Float fontSizeReceived  = attrsArray.getFloat(attr, DEFAULT_TEXT_SIZE);
                    firstMeasurementTextView.setTextSize(fontSizeReceived);
                    secondMeasurementTextView.setTextSize(fontSizeReceived);
                    thirdMeasurementTextView.setTextSize(fontSizeReceived);
                    pressureTextView.setTextSize(fontSizeReceived);
                    treadWearText.setTextSize(fontSizeReceived);
                    treadWearText2nd.setTextSize(fontSizeReceived);
                    pressureUnitTextView.setVisibility(GONE);
                    break;
            }
        }
        // The TypedArray must not be read after recycle.
        attrsArray.recycle();
    }

    public WheelComponent getWheelComponent() {
        return wheelComponent;
    }

    public void setWheelComponent(WheelComponent wheelComponent) {
        this.wheelComponent = wheelComponent;
    }

    public TextView getTreadAverageTextView() {
        return treadAverageTextView;
    }

    /**
     * Only readings set after this call use the whole-number pattern; text already shown keeps its
     * decimals.
     */
    public void setSmallFontSize(){

        setFontSize(SMALL_TEXT_SIZE);
        formatter = new DecimalFormat("##");
    }

    /**
     * Sizes all six measurement and label texts but not the percentage text, and hides the
     * pressure unit.
     */
    public void setFontSize(Float fontSizeReceived){
        firstMeasurementTextView.setTextSize(fontSizeReceived);
        secondMeasurementTextView.setTextSize(fontSizeReceived);
        thirdMeasurementTextView.setTextSize(fontSizeReceived);
        pressureTextView.setTextSize(fontSizeReceived);
        treadWearText.setTextSize(fontSizeReceived);
        treadWearText2nd.setTextSize(fontSizeReceived);
        pressureUnitTextView.setVisibility(GONE);
    }
}

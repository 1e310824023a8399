/*
 * A LinearLayout row that shows an axle or spare tire name with its expected pressure, and lets
 * the user change the pressure in a two-picker dialog. The pressure TextView is the only store for
 * the value: setProperPressure writes it, getProperPressureValue parses it back, and the dialog
 * both presets its pickers from it and writes to it. On confirm the dialog reports the parsed
 * value to the ExpectedPressureListener. The vehicle button calls onVehicleChanged. The save
 * button calls onSpareTireChanged when a spare tire position is set, otherwise onAxleChanged with
 * axlePosition.
 */
package pl.com.weltano.components.inspection.common;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.listeners.ExpectedPressureListener;
import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class PreInspectionAxisComponent extends LinearLayout {

    private Context context;
    private SpareTirePosition spareTirePosition;
    private int axlePosition;

    private TextView axisNameText;
    private TextView pressureText;
    private ExpectedPressureListener expectedPressureListener;

    /**
     * The layout must be inflated into this view before initializeComponent, because findViewById
     * only finds children that already exist.
     */
    public PreInspectionAxisComponent(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.pre_inspection_axis_component, this);

        initializeComponent();
    }

    /**
     * A null pressure shows the not-specified label instead of a number. getProperPressureValue
     * gives null for that text whenever it does not parse as a number.
     */
    public void setProperPressure(Double pressure) {
        if (pressure != null) {
            pressureText.setText(String.valueOf(pressure));

        } else {
            pressureText.setText(context.getString(R.string.label_not_specified));
        }
    }

    /**
     * Returns null for missing, empty or unparseable text. For example, "8.5" gives 8.5.
     */
    public Double getProperPressureValue() {
        if (pressureText == null || pressureText.getText() == null || pressureText.getText().toString().isEmpty()) {
            return null;
        }

        try {
            return Double.parseDouble(pressureText.getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Looks up the name, value and change button and sets their typefaces. The button opens the
     * pressure dialog.
     */
    private void initializeComponent() {
        axisNameText = findViewById(R.id.pre_inspection_change_tire_pressure_text);
        axisNameText.setTypeface(Typefaces.getLatoBoldTypeface(getContext()));

        pressureText = findViewById(R.id.pre_inspection_change_tire_pressure_value);
        pressureText.setTypeface(Typefaces.getLatoSemiboldTypeface(getContext()));

        Button button = findViewById(R.id.pre_inspection_change_tire_pressure_button);
        button.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTireMaxPressureDialog();
            }
        });

    }

    /**
     * The two pickers are read as whole part and tenths and joined with a dot. This covers 0.0 to
     * 20.9 in steps of 0.1; for example, 8 and 5 give "8.5".
     */
    public void showTireMaxPressureDialog() {
        final Dialog expectedPressureDialog = new Dialog(context);

        expectedPressureDialog.setTitle(context.getString(R.string.label_tire_expected_pressure));
        expectedPressureDialog.setContentView(R.layout.dialog_tire_expected_pressure_picker);

        Window window = expectedPressureDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final NumberPicker tensPicker = (NumberPicker) expectedPressureDialog.findViewById(R.id.dialog_tire_expected_pressure_tens_picker);
        final NumberPicker unitsPicker = (NumberPicker) expectedPressureDialog.findViewById(R.id.dialog_tire_expected_pressure_units_picker);
        initializeExpectedPressurePicker(tensPicker, 0, 20);
        initializeExpectedPressurePicker(unitsPicker, 0, 9);

        // Splits the Double's string form at the dot to preset the pickers. For example, 8.5
        // becomes "8" and "5", and 7.0 becomes "7" and "0".
        if (getProperPressureValue() != null) {
            String[] maxTirePressureInParts = getProperPressureValue().toString().split("\\.");

            tensPicker.setValue(Integer.parseInt(maxTirePressureInParts[0]));
            unitsPicker.setValue(Integer.parseInt(maxTirePressureInParts[1]));
        }

        Button cancelButton = (Button) expectedPressureDialog.findViewById(R.id.dialog_tire_expected_pressure_button_cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expectedPressureDialog.dismiss();
            }
        });

        Button vehicleButton = (Button) expectedPressureDialog.findViewById(R.id.dialog_tire_expected_pressure_button_vehicle);
        vehicleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A units value of 0 still writes a decimal, for example "8.0". The listener
                // receives the value parsed back from the text.
                int tens = tensPicker.getValue();
                int units = unitsPicker.getValue();

                pressureText.setText(tens + "." + units);

                if (expectedPressureListener != null) {
                    expectedPressureListener.onVehicleChanged(getProperPressureValue());
                }
                expectedPressureDialog.dismiss();
            }
        });

        Button saveButton = (Button) expectedPressureDialog.findViewById(R.id.dialog_tire_expected_pressure_button_save);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int tens = tensPicker.getValue();
                int units = unitsPicker.getValue();

                pressureText.setText(tens + "." + units);

                // A non-null spare tire position sends the value as a spare tire change. Otherwise
                // axlePosition is used, which is 0 if it was never set. This button calls the
                // listener without a null check, so a listener must be set before save is pressed.
                if (spareTirePosition != null) {
                    expectedPressureListener.onSpareTireChanged(getProperPressureValue(), spareTirePosition);
                } else {
                    expectedPressureListener.onAxleChanged(getProperPressureValue(), axlePosition);
                }

                expectedPressureDialog.dismiss();
            }
        });

        expectedPressureDialog.show();
    }

    /**
     * Wrapping makes scrolling past max return to min. Blocking descendant focus keeps the
     * picker's text field from taking focus, so values change only through the wheel.
     */
    private void initializeExpectedPressurePicker(NumberPicker numberPicker, int min, int max) {
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setSpareTirePosition(SpareTirePosition spareTirePosition) {
        this.spareTirePosition = spareTirePosition;
    }

    public SpareTirePosition getSpareTirePosition() {
        return spareTirePosition;
    }

    public void setAxlePosition(int axlePosition) {
        this.axlePosition = axlePosition;
    }

    public int getAxlePosition() {
        return axlePosition;
    }

    public void setExpectedPressureListener(ExpectedPressureListener expectedPressureListener) {
        this.expectedPressureListener = expectedPressureListener;
    }

    /**
     * Must be called after construction, since axisNameText is looked up in the constructor.
     */
    public void setAxisName(String axisName) {
        axisNameText.setText(axisName);
    }

}

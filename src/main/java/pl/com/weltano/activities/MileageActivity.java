/*
 * Collects the current odometer reading for the primary vehicle of an inspection and, when
 * InspectionManager holds one, for a secondary vehicle before the inspection screen starts.
 * onCreate inflates the layout, and initialize() wires the views: register numbers, vehicle types,
 * last known mileage, and mileage fields that are prefilled and locked when a holder already has a
 * mileage. The continue button validates the entries, stores them on the holders as text, and
 * opens either the vehicle type's own inspection class or AnyInspectionActivity, depending on
 * single-vehicle mode. The inspection screen's result, the back key and the menu each decide which
 * result code this activity returns to its caller.
 */
package pl.com.weltano.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import pl.com.weltano.activities.inspection.any.AnyInspectionActivity;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;
import pl.com.weltano.utils.Typefaces;

public class MileageActivity extends AppCompatActivity {

    /**
     * Counts back key presses for the double-press cancel. It is never reset, so it only grows
     * while the activity lives.
     */
    private int backButtonPressCounter;
    private InspectionHolder inspectionHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage);
        // Holder passed by the caller under the "inspection_holder" extra. The views below read
        // their vehicles from InspectionManager instead.
        inspectionHolder = (InspectionHolder) getIntent().getSerializableExtra("inspection_holder");
        initialize();
    }

    private void initialize() {
        // Both holders come from the InspectionManager singleton. The primary one is used below
        // without a null check, so it must be set before this screen opens. A null secondary means
        // only one vehicle is inspected.
        final InspectionHolder primaryInspectionHolder = InspectionManager.getInstance().getPrimaryInspectionHolder();
        final InspectionHolder secondaryInspectionHolder = InspectionManager.getInstance().getSecondaryInspectionHolder();
        final EditText primaryCurrentMileageEditText = (EditText) findViewById(R.id.activity_mileage_primary_current_mileage_edit_text);
        final EditText secondaryCurrentMileageEditText = (EditText) findViewById(R.id.activity_mileage_secondary_current_mileage_edit_text);

        LinearLayout secondaryVehicleLayout = (LinearLayout) findViewById(R.id.activity_mileage_secondary_vehicle_layout);
        // Without a secondary vehicle its whole block is hidden. Its views are still looked up and
        // styled below, so the layout must keep them.
        if (secondaryInspectionHolder == null) {
            secondaryVehicleLayout.setVisibility(View.GONE);
        }

        TextView primaryRegisterNumberText = (TextView) findViewById(R.id.activity_mileage_primary_vehicle_register_number);
        TextView secondaryRegisterNumberText = (TextView) findViewById(R.id.activity_mileage_secondary_vehicle_register_number);

        // String.format with "%s" turns the value into text, so a null register number would show
        // as "null".
        primaryRegisterNumberText.setText(String.format("%s", primaryInspectionHolder.getVehicle().getRegisterNumber()));
        if (secondaryInspectionHolder != null) {
            secondaryRegisterNumberText.setText(String.format("%s", secondaryInspectionHolder.getVehicle().getRegisterNumber()));
        }

        LinearLayout getMileagesFromGpsLayout = (LinearLayout) findViewById(R.id.activity_mileage_get_mileages_from_gps_layout);
        TextView getMileagesFromGpsText = (TextView) findViewById(R.id.activity_mileage_get_mileages_from_gps_text);
        getMileagesFromGpsText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        Button getMileagesFromGpsButton = (Button) findViewById(R.id.activity_mileage_get_mileages_from_gps_button);
        getMileagesFromGpsButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        getMileagesFromGpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        TextView primaryVehicleTypeText = (TextView) findViewById(R.id.activity_mileage_primary_vehicle_vehicle_type_text);
        primaryVehicleTypeText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        // The vehicle type supplies a string resource id, so the label comes from the app's
        // localized resources.
        primaryVehicleTypeText.setText(getString(primaryInspectionHolder.getVehicleType().getResourceId()));

        TextView secondaryVehicleTypeText = (TextView) findViewById(R.id.activity_mileage_secondary_vehicle_vehicle_type_text);
        secondaryVehicleTypeText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        if (secondaryInspectionHolder != null) {
            secondaryVehicleTypeText.setText(getString(secondaryInspectionHolder.getVehicleType().getResourceId()));
        }

        final TextInputLayout primaryTextInputLayout = (TextInputLayout) findViewById(R.id.activity_mileage_primary_current_mileage_text_input_layout);
        primaryCurrentMileageEditText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        // While the field has focus, the hint says either that the value came from GPS (the holder
        // already has a mileage) or asks for the current mileage. When focus leaves an empty
        // field, the hint switches to the enter-mileage prompt. Non-empty text keeps whichever
        // hint was last set.
        primaryCurrentMileageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if(primaryInspectionHolder.getMileage() != null) {
                        primaryTextInputLayout.setHint(getString(R.string.label_mileage_from_gps));
                    } else{
                        primaryTextInputLayout.setHint(getString(R.string.hint_current_mileage));
                    }

                } else {
                    if (primaryCurrentMileageEditText.getText().toString().isEmpty()) {
                        primaryTextInputLayout.setHint(getString(R.string.hint_enter_mileage));
                    }
                }
            }
        });

        // A mileage already on the holder is shown and the field is disabled, so the user cannot
        // change it and the continue check reads this text. For example, a holder mileage of 15230
        // appears as "15230".
        if(primaryInspectionHolder.getMileage() != null) {
            primaryCurrentMileageEditText.setText(String.format("%s", primaryInspectionHolder.getMileage()));
            primaryCurrentMileageEditText.setEnabled(false);
            primaryTextInputLayout.setHint(getString(R.string.label_mileage_from_gps));
        }

        final TextInputLayout secondaryTextInputLayout = (TextInputLayout) findViewById(R.id.activity_mileage_secondary_current_mileage_text_input_layout);
        secondaryCurrentMileageEditText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        // Same hint rules as the primary field, with a null check because this listener is
        // attached even when there is no secondary vehicle.
        secondaryCurrentMileageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if(secondaryInspectionHolder != null && secondaryInspectionHolder.getMileage() != null) {
                        secondaryTextInputLayout.setHint(getString(R.string.label_mileage_from_gps));
                    } else{
                        secondaryTextInputLayout.setHint(getString(R.string.hint_current_mileage));
                    }

                } else {
                    if (secondaryCurrentMileageEditText.getText().toString().isEmpty()) {
                        secondaryTextInputLayout.setHint(getString(R.string.hint_enter_mileage));
                    }
                }
            }
        });
        if(secondaryInspectionHolder != null && secondaryInspectionHolder.getMileage() != null) {
            secondaryCurrentMileageEditText.setText(String.format("%s", secondaryInspectionHolder.getMileage()));
            secondaryCurrentMileageEditText.setEnabled(false);
            secondaryTextInputLayout.setHint(getString(R.string.label_mileage_from_gps));
        }
        TextView primaryLastKnownMileageValue = (TextView) findViewById(R.id.activity_mileage_primary_last_known_mileage_value);
        primaryLastKnownMileageValue.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        // This reads the vehicle's latest mileage, while the continue check compares against the
        // holder's getLatestMileage(). A null value is shown as 0, so the label is never blank.
        if (primaryInspectionHolder.getVehicle().getLatestMileage() != null) {
            primaryLastKnownMileageValue.setText(String.format("%s", primaryInspectionHolder.getVehicle().getLatestMileage()));
        } else {
            primaryLastKnownMileageValue.setText(String.format("%s", 0));
        }

        TextView secondaryLastKnownMileageValue = (TextView) findViewById(R.id.activity_mileage_secondary_last_known_mileage_value);
        secondaryLastKnownMileageValue.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        // Shows 0 both when there is no secondary holder and when its vehicle has no latest
        // mileage.
        if (secondaryInspectionHolder != null && secondaryInspectionHolder.getVehicle().getLatestMileage() != null) {
            secondaryLastKnownMileageValue.setText(String.format("%s", secondaryInspectionHolder.getVehicle().getLatestMileage()));
        } else {
            secondaryLastKnownMileageValue.setText(String.format("%s", 0));
        }

        Button confirmButton = (Button) findViewById(R.id.activity_mileage_button_continue);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first problem. An empty or too-low primary value is flagged
                // and the secondary field is not examined. The secondary field is checked only
                // when a secondary holder exists. Each problem sets an error on its field and
                // moves focus there.
                boolean invalidMileage = false;
                if (primaryCurrentMileageEditText.getText().toString().isEmpty()) {
                    requestFocus(primaryCurrentMileageEditText);
                    primaryCurrentMileageEditText.setError(getString(R.string.error_mileage_empty));
                    invalidMileage = true;
                } else {
                    // Integer.parseInt reads the whole text as a decimal int and throws
                    // NumberFormatException for anything else, such as a value above 2147483647.
                    Integer primaryMileage = Integer.parseInt(primaryCurrentMileageEditText.getText().toString());
                    // A reading equal to the latest mileage passes; only a strictly lower one
                    // fails. For example, latest 1000 and entry 950 gives the lower-than-latest
                    // error formatted with 950 and 1000. A null latest mileage skips the
                    // comparison.
                    if (primaryInspectionHolder.getLatestMileage() != null && primaryMileage < primaryInspectionHolder.getLatestMileage()) {
                        requestFocus(primaryCurrentMileageEditText);
                        primaryCurrentMileageEditText.setError(getString(R.string.error_mileage_lower_than_latest,
                                primaryMileage, primaryInspectionHolder.getLatestMileage()));
                        invalidMileage = true;
                    } else if (secondaryInspectionHolder != null) {
                        if (secondaryCurrentMileageEditText.getText().toString().isEmpty()) {
                            requestFocus(secondaryCurrentMileageEditText);
                            secondaryCurrentMileageEditText.setError(getString(R.string.error_mileage_empty));
                            invalidMileage = true;
                        } else {
                            Integer secondaryMileage = Integer.parseInt(secondaryCurrentMileageEditText.getText().toString());

                            if (secondaryInspectionHolder.getLatestMileage() != null && secondaryMileage < secondaryInspectionHolder.getLatestMileage()) {
                                requestFocus(secondaryCurrentMileageEditText);
                                secondaryCurrentMileageEditText.setError(getString(R.string.error_mileage_lower_than_latest,
                                        secondaryMileage, secondaryInspectionHolder.getLatestMileage()));
                                invalidMileage = true;
                            }
                        }
                    }
                }

                if (!invalidMileage) {
                    // Mileages are stored as the raw field text, not the parsed number. For a
                    // disabled, prefilled field this writes back the holder's own value.
                    primaryInspectionHolder.setMileage(primaryCurrentMileageEditText.getText().toString());

                    if (secondaryInspectionHolder != null) {
                        secondaryInspectionHolder.setMileage(secondaryCurrentMileageEditText.getText().toString());
                    }

                    // Single-vehicle mode opens the inspection activity class given by the primary
                    // vehicle type; otherwise the generic AnyInspectionActivity is used. Both
                    // forward the "is_vehicle_online" flag, defaulting to false, and use
                    // NEW_INSPECTION so onActivityResult can close this screen.
                    if (InspectionManager.getInstance().isSingleVehicleMode()) {
                        Intent intent = new Intent(getApplicationContext(), InspectionManager.getInstance().getPrimaryInspectionHolder().getVehicleType().getInspectionClass());
                        intent.putExtra("is_vehicle_online", getIntent().getBooleanExtra("is_vehicle_online", false));
                        startActivityForResult(intent, RequestCodes.NEW_INSPECTION);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AnyInspectionActivity.class);
                        intent.putExtra("is_vehicle_online", getIntent().getBooleanExtra("is_vehicle_online", false));
                        startActivityForResult(intent, RequestCodes.NEW_INSPECTION);
                    }
                }
            }
        });
    }

    // The first press only shows a hint; the second one cancels the inspection.
    @Override
    public void onBackPressed() {
        backButtonPressCounter++;
        // Presses after the second match neither branch and do nothing, since finish() has already
        // been called.
        if (backButtonPressCounter == 1) {
            Toast.makeText(getApplicationContext(), R.string.back_button_twice_pressed_cancel_toast, Toast.LENGTH_SHORT).show();
        } else if (backButtonPressCounter == 2) {
            // NEW_INSPECTION_GO_BACK is passed as the result code itself, not as extra data.
            setResult(RequestCodes.NEW_INSPECTION_GO_BACK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever result code the inspection screen returned, this screen reports
        // NEW_INSPECTION_SUCCESS upward and closes.
        if (requestCode == RequestCodes.NEW_INSPECTION) {
            setResult(RequestCodes.NEW_INSPECTION_SUCCESS);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mileage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The menu's back action closes without calling setResult, so the caller gets the
            // default RESULT_CANCELED. The up/home button reports NEW_INSPECTION_CANCELED instead.
            case R.id.action_back:
                finish();
                return true;
            case android.R.id.home:
                setResult(RequestCodes.NEW_INSPECTION_CANCELED);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The window is switched to keep the soft keyboard visible only when the view accepts focus,
     * so the user can correct the flagged field right away.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}

/*
 * Loads one tire of a completed inspection, found by the inspection id plus either a spare-tire
 * position or wheel x/y coordinates from the launching intent. It shows the tire's brand, model,
 * size, serial number, gas type and production date, and lets the user change them when the intent
 * marks the inspection editable. onCreate loads the tire, initialize binds the views, and
 * refreshScreen fills them from the tire and the dictionary tables. Edits are staged in the NEW_*
 * fields and the on-screen texts, coming from the tire selector, a serial-number search result and
 * two dialogs. Only the save menu action copies them onto the loaded tire through updateAndExit,
 * while cancel, back and up finish without writing.
 */
package pl.com.weltano.activities.inspection.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireGasType;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.TireSelectorActivity;
import pl.com.weltano.adapter.TireGasTypeListViewItemAdapter;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.Tire;
import pl.com.weltano.dao.TireBrandDict;
import pl.com.weltano.dao.TireDetailsDict;
import pl.com.weltano.dao.TireModelDict;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.component.TireGasTypeListViewItem;
import pl.com.weltano.enumerations.localized.LocalizedTireGasType;
import pl.com.weltano.utils.Typefaces;

/**
 * Shows and edits the details of a single tire of a completed inspection.
 */
public class CompletedInspectionTireDetailsActivity extends AppCompatActivity
{
    /**
     * Created once in onCreate; it supplies the tire and the brand, model and details dictionary
     * rows, each looked up by server id, and receives the final updateTire call.
     */
    private DatabaseHelper databaseHelper;

    /**
     * Holds -1 when the intent carries no "inspection_id" extra.
     */
    private long inspectionId;

    /**
     * Wheel coordinates from the "wheelx" and "wheely" extras, -1 when an extra is missing; both
     * stay null for a spare tire.
     */
    private Integer positionX;
    private Integer positionY;

    /**
     * When false, initialize hides all four edit buttons, so the screen is read-only unless a
     * later search result makes the brand or production-date button visible again.
     */
    private boolean isTireEditable = false;
    /**
     * Decides which position lookup onCreate uses and whether the tire selector receives
     * "install_only_on_tire".
     */
    private boolean isSpareTire = false;

    /**
     * Set only for a spare tire, from the serializable "spare_tire_position" extra.
     */
    private SpareTirePosition spareTirePosition;

    /**
     * The loaded tire. It is also the object updateAndExit modifies and passes to updateTire, so
     * its fields keep their loaded values until save, and the dialog listeners read those loaded
     * values.
     */
    private Tire tireToProcessByPosition;

    /**
     * Value text views. Besides showing data, the serial number and production date views are
     * where updateAndExit reads the values it saves.
     */
    private TextView tireBrandTypeTextValue;
    private TextView tireModelTextValue;
    private TextView tireSizeTextValue;
    private TextView tireSerialNumberTextValue;
    private TextView tireGasTextViewTextValue;
    private TextView tireProductionDateTextValue;

    /**
     * Edit buttons kept as fields because onActivityResult toggles their visibility and
     * refreshScreen attaches their listeners.
     */
    private TextView tireBrandButton;
    private TextView tireGasTypeButton;
    private TextView tireProductionDateButton;

    /**
     * Staged tire server id from a serial-number search. It stays null unless a search returns a
     * non-zero id, and null makes updateAndExit keep the tire's own server id.
     */
    private Long NEW_TIRE_ID;
    /**
     * Staged details dictionary id. refreshScreen seeds it with the loaded id, and selector or
     * search results replace it. A search that finds no details sets it to null, and updateAndExit
     * writes it as is, null included.
     */
    private Long NEW_TIRE_DETAILS_ID;
    /**
     * Staged gas type. If it is still null at save, the tire's gas type is cleared.
     */
    private TireGasType NEW_TIRE_GAS_TYPE;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_details);

        this.databaseHelper = new DatabaseHelper(getApplicationContext());

        // The spare flag has to be read before the lookup, because it selects which position
        // overload is used.
        this.isSpareTire = getIntent().getBooleanExtra("is_spare_tire", false);
        this.isTireEditable = getIntent().getBooleanExtra("inspection_is_editable", false);
        this.inspectionId = getIntent().getLongExtra("inspection_id", -1);

        if (this.isSpareTire) {
            this.spareTirePosition = (SpareTirePosition) getIntent().getSerializableExtra("spare_tire_position");
            this.tireToProcessByPosition = this.databaseHelper.loadTireByInspectionIdAndPosition(this.inspectionId, this.spareTirePosition);
        } else {
            this.positionX = getIntent().getIntExtra("wheelx", -1);
            this.positionY = getIntent().getIntExtra("wheely", -1);
            this.tireToProcessByPosition = this.databaseHelper.loadTireByInspectionIdAndPosition(this.inspectionId, this.positionX, this.positionY);
        }

        // Should never happen.
        Assert.notNull(this.tireToProcessByPosition);

        // By this point the Spring assertion has thrown an IllegalArgumentException if no tire
        // matched. initialize must run before refreshScreen, since refreshScreen writes into the
        // views and attaches listeners to the buttons that initialize looks up.
        this.initialize();
        this.refreshScreen();
    }

    /**
     * Builds the size label. For example, width "205", profile "55" and diameter "16" give "205 /
     * 55 R 16"; with a null profile they give "205 R 16".
     */
    private String formatTireSize(String width, String profile, String diameter) {
        if (profile == null) {
            return width + " R " + diameter;
        } else {
            return width + " / " + profile + " R " + diameter;
        }
    }

    /**
     * Finds the labels, value views and buttons. Labels and values get the Lato semibold typeface
     * and buttons the regular one. The brand button opens TireSelectorActivity for a result, which
     * onActivityResult handles under INSPECTION_TIRE_DETAILS.
     */
    private void initialize()
    {
        ((TextView)findViewById(R.id.activity_inspection_details_tire_brand_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireBrandTypeTextValue = (TextView)findViewById(R.id.activity_inspection_details_tire_brand_text_value);
        this.tireBrandTypeTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        ((TextView)findViewById(R.id.activity_inspection_details_tire_model_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireModelTextValue = (TextView)findViewById(R.id.activity_inspection_details_tire_model_text_value);
        this.tireModelTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        ((TextView)findViewById(R.id.activity_inspection_details_tire_size_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireSizeTextValue = (TextView)findViewById(R.id.activity_inspection_details_tire_size_text_value);
        this.tireSizeTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        ((TextView)findViewById(R.id.activity_inspection_details_tire_serial_number_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireSerialNumberTextValue = (TextView)findViewById(R.id.activity_inspection_details_tire_serial_number_text_value);
        this.tireSerialNumberTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        ((TextView)findViewById(R.id.activity_inspection_details_tire_gas_type_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireGasTextViewTextValue = (TextView)findViewById(R.id.activity_inspection_details_tire_gas_type_text_value);
        this.tireGasTextViewTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        ((TextView)findViewById(R.id.activity_inspection_details_tire_production_date_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireProductionDateTextValue = (TextView)findViewById(R.id.activity_inspection_details_tire_production_date_text_value);
        this.tireProductionDateTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        this.tireBrandButton = (TextView)findViewById(R.id.activity_inspection_details_button_tire_brand);
        this.tireBrandButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        this.tireBrandButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                Intent selectorIntent = new Intent(CompletedInspectionTireDetailsActivity.this.getApplicationContext(), TireSelectorActivity.class);
                if (CompletedInspectionTireDetailsActivity.this.isSpareTire) {
                    // For a spare tire the selector is told to install only onto a tire.
                    selectorIntent.putExtra("install_only_on_tire", true);
                }

                startActivityForResult(selectorIntent, RequestCodes.INSPECTION_TIRE_DETAILS);
            }
        });

        TextView tireSerialNumberButton = (TextView)findViewById(R.id.activity_inspection_details_button_tire_serial_number);
        tireSerialNumberButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        tireSerialNumberButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
            }
        });

        this.tireGasTypeButton = (TextView)findViewById(R.id.activity_inspection_details_button_tire_gas_type_number);
        this.tireGasTypeButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));

        this.tireProductionDateButton = (TextView)findViewById(R.id.activity_inspection_details_button_tire_production_date);
        this.tireProductionDateButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));

        // INVISIBLE rather than GONE keeps each hidden button's space, so the layout does not
        // shift between editable and read-only inspections.
        if (!this.isTireEditable) {
            tireSerialNumberButton.setVisibility(View.INVISIBLE);
            this.tireBrandButton.setVisibility(View.INVISIBLE);
            this.tireGasTypeButton.setVisibility(View.INVISIBLE);
            this.tireProductionDateButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills every value view from the loaded tire. When it has a details id, three lookups chain
     * from details to model (via getTireModelId) to brand (via getTireBrandId). It also seeds
     * NEW_TIRE_DETAILS_ID and NEW_TIRE_GAS_TYPE, so saving without edits writes back the same
     * values.
     */
    private void refreshScreen()
    {
        Long loadedDetailsId = this.tireToProcessByPosition.getTireDetailsDictionaryId();
        if (loadedDetailsId != null) {
            // Seeding here means a save without any selection keeps the current details link
            // instead of writing null.
            this.NEW_TIRE_DETAILS_ID = loadedDetailsId;

            TireDetailsDict tireDetailsDict = this.databaseHelper.getTireDetailsByServerId(loadedDetailsId);
            TireModelDict tireModelDict = this.databaseHelper.getTireModelByServerId(tireDetailsDict.getTireModelId());
            TireBrandDict tireBrandDict = this.databaseHelper.getTireBrandByServerId(tireModelDict.getTireBrandId());

            this.tireBrandTypeTextValue.setText(tireBrandDict.getName());
            this.tireModelTextValue.setText(tireModelDict.getTreadPattern());
            this.tireSizeTextValue.setText(this.formatTireSize(tireDetailsDict.getWidth(), tireDetailsDict.getProfile(), tireDetailsDict.getDiameter()));
        } else {
            // No details id: brand, model and size all show the "not specified" label.
            this.tireBrandTypeTextValue.setText(this.getString(R.string.label_no_specified_upper));
            this.tireModelTextValue.setText(this.getString(R.string.label_no_specified_upper));
            this.tireSizeTextValue.setText(this.getString(R.string.label_no_specified_upper));
        }

        if (this.tireToProcessByPosition.getGasType() != null) {
            // The gas type is stored as an enum name and converted back with valueOf, which throws
            // IllegalArgumentException for a name that matches no constant.
            this.NEW_TIRE_GAS_TYPE = TireGasType.valueOf(this.tireToProcessByPosition.getGasType());
            this.tireGasTextViewTextValue.setText(this.getString(LocalizedTireGasType.getResourceId(TireGasType.valueOf(this.tireToProcessByPosition.getGasType()))));
        } else {
            this.tireGasTextViewTextValue.setText("");
        }

        // The dialog pre-selects the type stored on the loaded tire, or nothing when that is null.
        // The staged NEW_TIRE_GAS_TYPE is not used here.
        this.tireGasTypeButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (CompletedInspectionTireDetailsActivity.this.tireToProcessByPosition.getGasType() != null) {
                    CompletedInspectionTireDetailsActivity.this.showGasTypeDialog(TireGasType.valueOf(tireToProcessByPosition.getGasType()));
                } else {
                    CompletedInspectionTireDetailsActivity.this.showGasTypeDialog(null);
                }
            }
        });

        // Null and empty serial numbers both display as empty text, and updateAndExit then leaves
        // the tire's serial unchanged.
        if (this.tireToProcessByPosition.getSerialNumber() == null || this.tireToProcessByPosition.getSerialNumber().isEmpty()) {
            this.tireSerialNumberTextValue.setText("");
        } else {
            this.tireSerialNumberTextValue.setText(this.tireToProcessByPosition.getSerialNumber());
        }

        if (this.tireToProcessByPosition.getProductionDate() == null || this.tireToProcessByPosition.getProductionDate().isEmpty()) {
            this.tireProductionDateTextValue.setText("");
        } else {
            this.tireProductionDateTextValue.setText(this.tireToProcessByPosition.getProductionDate());
        }

        // The date dialog is pre-filled from the loaded tire's production date, not from the text
        // currently shown.
        this.tireProductionDateButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                CompletedInspectionTireDetailsActivity.this.showTireProductionDateDialog(tireToProcessByPosition.getProductionDate());
            }
        });
    }

    /**
     * Handles two request codes. Tire selector success stages the chosen details id and shows the
     * chosen brand, model and size. Serial-number search results restage the tire id, the details
     * id and the on-screen values. Other result codes change nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == RequestCodes.INSPECTION_TIRE_DETAILS) {
            if (resultCode == RequestCodes.INSPECTION_TIRE_DETAILS_SUCCESS) {
                // Missing extras default to 0, which is looked up like any other id.
                long selectedTireBrandId = intent.getLongExtra("tire_branch_id", 0);
                long selectedTireModelId = intent.getLongExtra("tire_model_id", 0);
                long selectedTireDetailsId = intent.getLongExtra("tire_details_id", 0);
                this.NEW_TIRE_DETAILS_ID = selectedTireDetailsId;

                TireBrandDict selectedTireBrand = this.databaseHelper.getTireBrandByServerId(selectedTireBrandId);
                TireModelDict selectedTireModel = this.databaseHelper.getTireModelByServerId(selectedTireModelId);
                TireDetailsDict selectedTireDetails = this.databaseHelper.getTireDetailsByServerId(selectedTireDetailsId);

                this.tireBrandTypeTextValue.setText(selectedTireBrand.getName());
                this.tireModelTextValue.setText(selectedTireModel.getTreadPattern());
                this.tireSizeTextValue.setText(this.formatTireSize(selectedTireDetails.getWidth(), selectedTireDetails.getProfile(), selectedTireDetails.getDiameter()));
            }
        } else if (requestCode == RequestCodes.TIRE_SERIAL_NUMBER_SEARCH) {
            if (resultCode == RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_SUCCESS) {
                String selectedSerialNumber = intent.getStringExtra("serial_number");
                String selectedProductionDate = intent.getStringExtra("production_date");
                long selectedTireId = intent.getLongExtra("tire_id", 0);
                long selectedDetailsId = intent.getLongExtra("tire_dictionary_id", 0);

                // 0 means no tire id was returned. Any earlier staged id is then kept rather than
                // cleared.
                if (selectedTireId != 0) {
                    this.NEW_TIRE_ID = selectedTireId;
                }

                // A non-zero details id is resolved through the same details-to-model-to-brand
                // chain as refreshScreen. The brand button is hidden because the brand now comes
                // from the found tire.
                if (selectedDetailsId != 0) {
                    this.NEW_TIRE_DETAILS_ID = selectedDetailsId;

                    TireDetailsDict selectedTireDetails = this.databaseHelper.getTireDetailsByServerId(selectedDetailsId);
                    TireModelDict selectedTireModel = this.databaseHelper.getTireModelByServerId(selectedTireDetails.getTireModelId());
                    TireBrandDict selectedTireBrand = this.databaseHelper.getTireBrandByServerId(selectedTireModel.getTireBrandId());

                    this.tireBrandTypeTextValue.setText(selectedTireBrand.getName());
                    this.tireModelTextValue.setText(selectedTireModel.getTreadPattern());
                    this.tireSizeTextValue.setText(this.formatTireSize(selectedTireDetails.getWidth(), selectedTireDetails.getProfile(), selectedTireDetails.getDiameter()));

                    // A null returned date shows as empty text, which updateAndExit saves as a
                    // null production date.
                    this.tireProductionDateTextValue.setText(selectedProductionDate);

                    this.tireBrandButton.setVisibility(View.INVISIBLE);
                    // The date button stays editable only when the search returned no usable date.
                    // For example, "2319" hides it, while null or "" shows it.
                    if (selectedProductionDate != null && !selectedProductionDate.isEmpty()) {
                        this.tireProductionDateButton.setVisibility(View.INVISIBLE);
                    } else {
                        this.tireProductionDateButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clearing the staged id makes the save write a null details link. The brand
                    // and date buttons are shown so the user can fill them in.
                    this.NEW_TIRE_DETAILS_ID = null;
                    this.tireBrandTypeTextValue.setText(this.getString(R.string.label_no_specified_upper));
                    this.tireModelTextValue.setText(this.getString(R.string.label_no_specified_upper));
                    this.tireSizeTextValue.setText(this.getString(R.string.label_no_specified_upper));

                    this.tireBrandButton.setVisibility(View.VISIBLE);
                    this.tireProductionDateButton.setVisibility(View.VISIBLE);
                }

                // Set in both branches, because updateAndExit reads the serial back from this
                // view.
                this.tireSerialNumberTextValue.setText(selectedSerialNumber);
            } else if (resultCode == RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_NOT_FOUND) {
                // Not found: the typed serial is kept, the details link and production date are
                // cleared, and NEW_TIRE_ID keeps whatever it held.
                String selectedSerialNumber = intent.getStringExtra("serial_number");
                this.tireSerialNumberTextValue.setText(selectedSerialNumber);
                this.tireBrandTypeTextValue.setText(this.getString(R.string.label_no_specified_upper));
                this.tireModelTextValue.setText(this.getString(R.string.label_no_specified_upper));
                this.tireSizeTextValue.setText(this.getString(R.string.label_no_specified_upper));
                this.NEW_TIRE_DETAILS_ID = null;
                this.tireProductionDateTextValue.setText(null);
                this.tireBrandButton.setVisibility(View.VISIBLE);
                this.tireProductionDateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a list of gas types in a dialog, with the adapter built around the current type. Save
     * stages the adapter's selected row into NEW_TIRE_GAS_TYPE and updates the label. Cancel
     * dismisses and stages nothing.
     */
    public void showGasTypeDialog(TireGasType existingTireGasType)
    {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.label_choose_tire_gas_dialog));

        dialog.setContentView(R.layout.dialog_list_view_cancel_save);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final ListView listView = (ListView)dialog.findViewById(R.id.dialog_selectable_list_view);
        listView.setAdapter(new TireGasTypeListViewItemAdapter(this, existingTireGasType));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // A click swaps in a new adapter built around the clicked type, so that row
                // becomes the adapter's selected one. setSelectionFromTop then restores the
                // clicked row's offset so the list does not jump back to the top.
                TireGasTypeListViewItem item = (TireGasTypeListViewItem)listView.getAdapter().getItem(position);
                TireGasTypeListViewItemAdapter adapter = new TireGasTypeListViewItemAdapter(CompletedInspectionTireDetailsActivity.this, item.getLocalizedTireGasType().getTireGasType());
                listView.setAdapter(adapter);
                listView.setSelectionFromTop(position, (int)view.getY());
            }
        });

        Button cancelButton = (Button)dialog.findViewById(R.id.dialog_selectable_button_cancel);
        cancelButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        // The shared dialog layout's axle button has no use here, and GONE also frees its space.
        Button selectAllAxleButton = (Button)dialog.findViewById(R.id.dialog_selectable_button_axle);
        selectAllAxleButton.setVisibility(View.GONE);

        Button saveButton = (Button)dialog.findViewById(R.id.dialog_selectable_button_save);
        saveButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // Reads the current adapter, which is the one created by the last item click, or
                // the initial one if nothing was clicked.
                TireGasTypeListViewItemAdapter selectedGasType = ((TireGasTypeListViewItemAdapter)listView.getAdapter());

                LocalizedTireGasType localizedGasType = selectedGasType.getSelectedRow().getLocalizedTireGasType();
                CompletedInspectionTireDetailsActivity.this.NEW_TIRE_GAS_TYPE = localizedGasType.getTireGasType();

                CompletedInspectionTireDetailsActivity.this.tireGasTextViewTextValue.setText(CompletedInspectionTireDetailsActivity.this.getResources().getString(localizedGasType.getResourceId()));

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Asks for a production date of at most four characters in a dialog with the soft keyboard
     * shown. Save copies the text into the on-screen date view. The text is written to the tire
     * only later, in updateAndExit.
     */
    public void showTireProductionDateDialog(String existingDate)
    {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.label_choose_tire_production_date_dialog));

        dialog.setContentView(R.layout.dialog_edit_text_cancel_save);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        final EditText editText = (EditText)dialog.findViewById(R.id.dialog_edit_text_value);
        editText.setText(existingDate);
        // Filters limit entry to four characters. AllCaps has no visible effect on the digits that
        // the numeric input type offers.
        editText.setFilters(new InputFilter[] {
            new InputFilter.AllCaps(),
            new InputFilter.LengthFilter(4)});
        // The cursor is moved to the end of the pre-filled date so typing appends to it.
        editText.setSelection(editText.length());
        // The raw input type requests a numeric keyboard, which includes a decimal key because of
        // the flag. The key listener below drops that key.
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        // Swallows confirm, space and decimal point keys
        editText.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only ACTION_DOWN events of the listed keys are consumed. Returning false passes
                // every other event on, so digits and deletion still reach the field.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    boolean isExpectedKey = (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) ||
                        (keyCode == KeyEvent.KEYCODE_SPACE) ||
                        (keyCode == KeyEvent.KEYCODE_ENTER) ||
                        (keyCode == KeyEvent.KEYCODE_NUMPAD_DOT);

                    return isExpectedKey;
                }

                return false;
            }
        });

        Button cancelButton = (Button)dialog.findViewById(R.id.dialog_edit_text_button_cancel);
        cancelButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        Button selectAllAxleButton = (Button)dialog.findViewById(R.id.dialog_edit_text_button_axle);
        selectAllAxleButton.setVisibility(View.GONE);

        Button saveButton = (Button)dialog.findViewById(R.id.dialog_edit_text_button_save);
        saveButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // The text is copied unchecked, so any one to four characters are accepted. An
                // empty value is saved as a null production date.
                CompletedInspectionTireDetailsActivity.this.tireProductionDateTextValue.setText(editText.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Copies the staged values and the on-screen texts onto the loaded tire and persists it with
     * updateTire. Only the save menu action calls it, and it always runs before finish.
     */
    private void updateAndExit()
    {
        Tire tire = this.tireToProcessByPosition;

        // An empty serial view leaves the tire's existing serial untouched rather than clearing
        // it.
        if (this.tireSerialNumberTextValue.getText() != null && !this.tireSerialNumberTextValue.getText().toString().isEmpty()) {
            tire.setSerialNumber(this.tireSerialNumberTextValue.getText().toString());
        }

        tire.setGasType(this.NEW_TIRE_GAS_TYPE != null ? this.NEW_TIRE_GAS_TYPE.name() : null);

        // Unlike the serial number, an empty date clears the stored production date.
        if (this.tireProductionDateTextValue.getText() != null && !this.tireProductionDateTextValue.getText().toString().isEmpty()) {
            tire.setProductionDate(this.tireProductionDateTextValue.getText().toString());
        } else {
            tire.setProductionDate(null);
        }

        tire.setTireDetailsDictionaryId(this.NEW_TIRE_DETAILS_ID);

        // The server id changes only when a serial-number search returned a non-zero tire id.
        if (this.NEW_TIRE_ID != null) {
            tire.setServerId(this.NEW_TIRE_ID);
        }

        this.databaseHelper.updateTire(tire);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the save and cancel actions that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_completed_inspection_details, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id) {
            // Save persists the changes first, then reports success to the caller and closes.
            case R.id.action_save_details:
                this.updateAndExit();
                this.setResult(RequestCodes.COMPLETED_INSPECTION_TIRE_DETAILS_SUCCESS);
                this.finish();
                return true;
            case R.id.action_cancel_details:
                // Cancel closes without writing, so every staged value is discarded.
                this.setResult(RequestCodes.COMPLETED_INSPECTION_TIRE_DETAILS_CANCEL);
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back asks for confirmation first. Yes finishes with the cancel result, and no uses a null
     * listener, which only dismisses the alert and leaves the screen open.
     */
    @Override public void onBackPressed()
    {
        new AlertDialog.Builder(this)
            .setTitle(R.string.dialog_cancel_changes_title)
            .setMessage(R.string.dialog_cancel_changes_title_msg)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    CompletedInspectionTireDetailsActivity.this.setResult(RequestCodes.COMPLETED_INSPECTION_TIRE_DETAILS_CANCEL);
                    CompletedInspectionTireDetailsActivity.this.finish();
                }
            })
            .setNegativeButton(android.R.string.no, null)
            .show();
    }

    /**
     * Up navigation goes through the same confirmation as back. Returning true marks the event as
     * handled.
     */
    @Override public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }
}

/*
 * Drives a screen where the user fills in the tire to be installed and returns it to the calling
 * screen as an activity result. The tire being built lives in one shared TireDto; it is filled
 * from three picker activities (tire selector, recently used tires, serial number search) through
 * onActivityResult, and from three in-place dialogs (gas type, tire state, production date). When
 * a serial number search finds a tire on the server, its data fills the DTO and
 * updateValuesAndAvailability hides the buttons for brand, production date and state wherever the
 * server already holds a value. Submit returns the DTO together with the wrappers that came in the
 * launching intent, while back, cancel or a cancelled picker end the screen without it.
 */
package pl.com.weltano.activities.action;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltano.dto.TireDto;
import com.weltano.dto.TireSerialNumberDto;
import com.weltano.dto.dictionary.tire.TireDetailsDictionaryDto;
import com.weltano.enumeration.TireGasType;
import com.weltano.enumeration.TireState;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.TireSelectorActivity;
import pl.com.weltano.activities.inspection.common.RecentlyUsedTiresActivity;
import pl.com.weltano.activities.inspection.common.TireSerialNumberFinderActivity;
import pl.com.weltano.adapter.TireGasTypeListViewItemAdapter;
import pl.com.weltano.adapter.TireStateListViewItemAdapter;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.TireBrandDict;
import pl.com.weltano.dao.TireDetailsDict;
import pl.com.weltano.dao.TireModelDict;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.component.TireGasTypeListViewItem;
import pl.com.weltano.domain.component.TireStateListViewItem;
import pl.com.weltano.enumerations.localized.LocalizedTireGasType;
import pl.com.weltano.enumerations.localized.LocalizedTireState;
import pl.com.weltano.utils.TireHelper;
import pl.com.weltano.utils.Typefaces;
import pl.com.weltano.wrapper.TireInstallationActionWrapper;

/**
 * The caller must start this screen for a result and tell outcomes apart by result code:
 * TIRE_INSTALL_SUCCESS carries the data, TIRE_INSTALL_CANCEL comes from the back paths, and
 * RESULT_CANCELED comes from cancelled pickers.
 */
public class ActionTireInstallActivity extends AppCompatActivity {

    /**
     * Read from the launching intent in onCreate and returned unchanged under the same extra key
     * on submit; isSingleMode decides whether serial number search is offered.
     */
    private TireInstallationActionWrapper tireInstallationActionWrapper;
    /**
     * Local dictionary store used to turn server ids for tire details, model and brand into
     * display labels.
     */
    private DatabaseHelper databaseHelper;

    private TextView errorText;
    private TextView tireBrandTypeTextValue;
    private TextView tireModelTextValue;
    private TextView tireSizeTextValue;
    private TextView tireSerialNumberTextValue;
    private TextView tireGasTextViewTextValue;
    private TextView tireProductionDateTextValue;
    private TextView tireStateText;
    private TextView tireStateValue;

    private Button goBackButton;
    private Button submitButton;

    private Button tireBrandButton;
    private Button tireProductionDateButton;
    private Button tireStateButton;
    private Button recentlyUsedTires;

    /**
     * The tire being assembled; every picker and dialog writes into this one object, and submit
     * sends it back as "tire_to_install", so it must be serializable as an intent extra.
     */
    private TireDto tireToInstall = new TireDto();

    private RelativeLayout tireSerialNumberLayout;

    /**
     * Last tire returned by a successful serial number search, or null; while it is set, the
     * is...SetOnServer checks hide the buttons for values the server already supplied.
     */
    private TireSerialNumberDto tireFromServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_tire_install);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        // The wrapper is required: later code calls methods on it without null checks, so the
        // assertion fails at start-up instead of on the first click.
        tireInstallationActionWrapper = (TireInstallationActionWrapper) this.getIntent().getSerializableExtra("tire_installation_wrapper");
        Assert.notNull(tireInstallationActionWrapper);
        // The views must exist before initialize runs, which is why setContentView comes first.
        this.initialize();
    }

    private void initialize() {
        errorText = (TextView) this.findViewById(R.id.activity_install_error_text);
        errorText.setTypeface(Typefaces.getLatoBoldTypeface(this.getApplicationContext()));

        ((TextView) this.findViewById(R.id.activity_inspection_details_tire_brand_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireBrandTypeTextValue = (TextView) this.findViewById(R.id.activity_inspection_details_tire_brand_text_value);
        tireBrandTypeTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        recentlyUsedTires = (Button) this.findViewById(R.id.activity_inspection_details_button_tire_last_used);
        recentlyUsedTires.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        // Opens the recently used tires list; its result is handled under RECENTLY_USED_TIRES in
        // onActivityResult, where it is read the same way as a tire selector result.
        recentlyUsedTires.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), RecentlyUsedTiresActivity.class);
                intent.putExtra("install_only_on_tire", true);
                startActivityForResult(intent, RequestCodes.RECENTLY_USED_TIRES);
            }
        });

        ((TextView) this.findViewById(R.id.activity_inspection_details_tire_model_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireModelTextValue = (TextView) this.findViewById(R.id.activity_inspection_details_tire_model_text_value);
        tireModelTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        ((TextView) this.findViewById(R.id.activity_inspection_details_tire_size_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireSizeTextValue = (TextView) this.findViewById(R.id.activity_inspection_details_tire_size_text_value);
        tireSizeTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        ((TextView) this.findViewById(R.id.activity_inspection_details_tire_serial_number_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireSerialNumberTextValue = (TextView) this.findViewById(R.id.activity_inspection_details_tire_serial_number_text_value);
        tireSerialNumberTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        ((TextView) this.findViewById(R.id.activity_inspection_details_tire_gas_type_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireGasTextViewTextValue = (TextView) this.findViewById(R.id.activity_inspection_details_tire_gas_type_text_value);
        tireGasTextViewTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        ((TextView) this.findViewById(R.id.activity_inspection_details_tire_production_date_text)).setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        this.tireProductionDateTextValue = (TextView) this.findViewById(R.id.activity_inspection_details_tire_production_date_text_value);
        tireProductionDateTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        Button tireSerialNumberButton = (Button) this.findViewById(R.id.activity_inspection_details_button_tire_serial_number);
        tireSerialNumberLayout = (RelativeLayout) this.findViewById(R.id.activity_inspection_details_serial_number_layout);
        tireSerialNumberButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));

        // Serial number search is offered only in single mode; otherwise the whole serial row is
        // hidden, no listener is attached, and the serial number stays whatever the DTO already
        // holds.
        if (tireInstallationActionWrapper.isSingleMode()) {
            tireSerialNumberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), TireSerialNumberFinderActivity.class);
                    // The excluded serial number list is forwarded from this screen's own
                    // launching intent unchanged, so the finder receives exactly what the caller
                    // passed, including null if the caller passed none.
                    intent.putExtra("tire_excluded_tire_serial_numbers_param", getIntent().getStringArrayListExtra("tire_excluded_tire_serial_numbers_param"));
                    // The current serial number is sent as a prefill only when the label holds
                    // non-empty text; an empty label starts the finder with no serial number
                    // extra.
                    if (tireSerialNumberTextValue.getText() != null  && ! tireSerialNumberTextValue.getText().toString().isEmpty()) {
                        intent.putExtra("tire_serial_number", tireSerialNumberTextValue.getText().toString());
                    }
                    startActivityForResult(intent, RequestCodes.TIRE_SERIAL_NUMBER_SEARCH);
                }
            });
        } else {
            tireSerialNumberLayout.setVisibility(View.GONE);
        }

        tireBrandButton = (Button) this.findViewById(R.id.activity_inspection_details_button_tire_brand);
        tireBrandButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        // Opens the brand, model and size selector; a success result goes to processTireDetails,
        // while a cancel closes this screen as well.
        tireBrandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TireSelectorActivity.class);
                intent.putExtra("install_only_on_tire", true);
                startActivityForResult(intent, RequestCodes.INSPECTION_TIRE_DETAILS);
            }
        });

        Button tireGasType = (Button) this.findViewById(R.id.activity_inspection_details_button_tire_gas_type_number);
        tireGasType.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        tireGasType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is given the current gas type, or null when none is set, so it opens
                // with that row preselected or with nothing preselected.
                TireGasType currentTireGasType = tireToInstall.getTireGasType();
                if (currentTireGasType != null) {
                    showGasTypeDialog(currentTireGasType);
                } else {
                    showGasTypeDialog(null);
                }
            }
        });

        tireProductionDateButton = (Button) this.findViewById(R.id.activity_inspection_details_button_tire_production_date);
        tireProductionDateButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        tireProductionDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the stored production date string, which may be null, so the edit box
                // reopens with the last saved value.
                showTireProductionDateDialog(tireToInstall.getProductionDate());
            }
        });

        tireStateButton = (Button) this.findViewById(R.id.activity_inspection_details_button_tire_state);
        tireStateButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));

        tireStateText = (TextView) this.findViewById(R.id.activity_inspection_details_tire_state_text);
        tireStateText.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));

        tireStateValue = (TextView) this.findViewById(R.id.activity_inspection_details_tire_state_value);
        tireStateValue.setTypeface(Typefaces.getLatoSemiboldTypeface(this.getApplicationContext()));
        tireStateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TireState currentTireState = tireToInstall.getTireState();
                if (currentTireState != null) {
                    showTireStateDialog(currentTireState);
                } else {
                    showTireStateDialog(null);
                }
            }
        });

        // A new install starts with state NEW, so the state label is filled and submit passes
        // validation unless the user or a search result clears the state later.
        tireToInstall.setTireState(TireState.NEW);
        tireStateValue.setText(getString(LocalizedTireState.getResourceId(tireToInstall.getTireState())));

        goBackButton = (Button) this.findViewById(R.id.activity_inspection_details_button_back);
        goBackButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        // Ends the screen with TIRE_INSTALL_CANCEL and no data, exactly as onBackPressed does.
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RequestCodes.TIRE_INSTALL_CANCEL);
                finish();
            }
        });

        submitButton = (Button) this.findViewById(R.id.activity_inspection_details_button_submit);
        submitButton.setTypeface(Typefaces.getLatoRegularTypeface(this.getApplicationContext()));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tire state is checked, and it is judged by the text shown in the label,
                // not by the DTO field. A failed serial search sets the state to null and
                // updateValuesAndAvailability empties the label, so submit is blocked until a
                // state is chosen in the dialog.
                if (tireStateValue.getText() == null || tireStateValue.getText().toString().isEmpty()) {
                    tireStateText.setError(getString(R.string.error_tire_state_empty));
                    // The error is shown in three ways at once: an error icon on the state
                    // caption, one on the error text view, and the message as visible text. The
                    // tire state dialog's save button undoes all three.
                    errorText.setError(getString(R.string.error_tire_state_empty));
                    errorText.setText(R.string.error_tire_state_empty);
                    errorText.setVisibility(View.VISIBLE);
                    return;
                }
                Intent tireInstallationActionIntent = new Intent();
                tireInstallationActionIntent.putExtra("tire_to_install", tireToInstall);
                tireInstallationActionIntent.putExtra("tire_installation_wrapper", tireInstallationActionWrapper);
                // The uninstall wrapper is passed straight through from this screen's launching
                // intent; it is null if the caller did not supply one.
                tireInstallationActionIntent.putExtra("tire_uninstall_wrapper_param", getIntent().getSerializableExtra("tire_uninstall_wrapper_param"));

                setResult(RequestCodes.TIRE_INSTALL_SUCCESS, tireInstallationActionIntent);
                finish();
            }
        });

    }

    /**
     * Redraws every label from tireToInstall and then shows or hides the edit buttons from
     * tireFromServer. It is called only after a serial number search result, so picks made through
     * the dialogs and processTireDetails update their own labels directly.
     */
    private void updateValuesAndAvailability() {
        if (tireToInstall.getSerialNumber() != null && ! tireToInstall.getSerialNumber().isEmpty()) {
            tireSerialNumberTextValue.setText(tireToInstall.getSerialNumber());
        } else {
            tireSerialNumberTextValue.setText("");
        }

        TireDetailsDictionaryDto tireDetailsDictionaryDto = tireToInstall.getTireDetailsDictionaryDto();
        // Brand, model and size labels come from a chain of local lookups (details id, then model
        // id, then brand id). A DTO with no details id, as set after a failed search, falls back
        // to the "not specified" label for all three.
        if (tireDetailsDictionaryDto != null && tireDetailsDictionaryDto.getId() != null) {
            Long tireDetailsId = tireDetailsDictionaryDto.getId();
            TireDetailsDict tireDetails = databaseHelper.getTireDetailsByServerId(tireDetailsId);
            // The chain assumes each id exists in the local dictionary, because each lookup result
            // is used without a null check.
            TireModelDict tireModel = databaseHelper.getTireModelByServerId(tireDetails.getTireModelId());
            TireBrandDict tireBrand = databaseHelper.getTireBrandByServerId(tireModel.getTireBrandId());

            tireBrandTypeTextValue.setText(tireBrand.getName());
            tireModelTextValue.setText(tireModel.getTreadPattern());
            tireSizeTextValue.setText(TireHelper.formatTireSize(tireDetails.getWidth(), tireDetails.getProfile(), tireDetails.getDiameter()));
        } else {
            tireBrandTypeTextValue.setText(getString(R.string.label_no_specified_upper));
            tireModelTextValue.setText(getString(R.string.label_no_specified_upper));
            tireSizeTextValue.setText(getString(R.string.label_no_specified_upper));
        }

        if (tireToInstall.getTireGasType() != null) {
            tireGasTextViewTextValue.setText(getString(LocalizedTireGasType.getResourceId(tireToInstall.getTireGasType())));
        } else {
            tireGasTextViewTextValue.setText("");
        }

        if (tireToInstall.getProductionDate() != null && ! tireToInstall.getProductionDate().isEmpty()) {
            tireProductionDateTextValue.setText(tireToInstall.getProductionDate());
        } else {
            tireProductionDateTextValue.setText("");
        }

        if (tireToInstall.getTireState() != null) {
            tireStateValue.setText(getString(LocalizedTireState.getResourceId(tireToInstall.getTireState())));
        } else {
            tireStateValue.setText("");
        }

        // When the server tire has a details id, the brand button and the recently used list are
        // both hidden, because either one would overwrite brand, model and size. Otherwise both
        // are made visible again, so a later failed search brings them back.
        if (this.isTireBrandSetOnServer()) {
            // The value 4 is passed as a raw number rather than through a named View constant; any
            // change here should keep hide and show paired with the else branch.
            tireBrandButton.setVisibility(4);
            recentlyUsedTires.setVisibility(4);
        } else {
            tireBrandButton.setVisibility(View.VISIBLE);
            recentlyUsedTires.setVisibility(View.VISIBLE);
        }
        // A production date from the server counts only when it is non-empty; an empty string
        // leaves the date button usable.
        if (this.isProductionDateSetOnServer()) {
            tireProductionDateButton.setVisibility(4);
        } else {
            tireProductionDateButton.setVisibility(View.VISIBLE);
        }
        if (this.isTireStateSetOnServer()) {
            tireStateButton.setVisibility(4);
        } else {
            tireStateButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        this.setResult(RequestCodes.TIRE_INSTALL_CANCEL);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9023: tire selector, 9037: recently used tires, 9024: serial number finder
        if (requestCode == RequestCodes.INSPECTION_TIRE_DETAILS) {
            // A selector success copies the chosen details into the DTO, and a selector cancel
            // finishes this screen too with RESULT_CANCELED, so the caller sees the whole install
            // as cancelled. Any other result code is ignored.
            if (resultCode == RequestCodes.INSPECTION_TIRE_DETAILS_SUCCESS) {
                processTireDetails(data);
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                this.finish();
            }
        } else if (requestCode == RequestCodes.RECENTLY_USED_TIRES) {
            if (resultCode == RequestCodes.RECENTLY_USED_TIRES_SUCCESS) {
                processTireDetails(data);
            } else if (resultCode == RequestCodes.INSPECTION_TIRE_DETAILS_SUCCESS) {
                processTireDetails(data);
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                this.finish();
            }
        } else if (requestCode == RequestCodes.TIRE_SERIAL_NUMBER_SEARCH) {
            if (resultCode == RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_SUCCESS) {
                // This local variable hides the field of the same name; setTireFromServer below is
                // what stores it in the field, before updateValuesAndAvailability reads it.
                TireSerialNumberDto tireFromServer = (TireSerialNumberDto) data.getSerializableExtra("tire_dto");
                tireToInstall.setSerialNumber(tireFromServer.getSerialNumber());
                tireToInstall.setTireGasType(tireFromServer.getTireGasType());
                tireToInstall.setProductionDate(tireFromServer.getProductionDate());

                // The tire id and state are copied from the server record. A null state from the
                // server leaves the state label empty, and submit then requires a state to be
                // chosen.
                tireToInstall.setId(tireFromServer.getTireId());
                tireToInstall.setTireState(tireFromServer.getTireState());
                // Only the details id is set on a fresh dictionary DTO;
                // updateValuesAndAvailability resolves the display names from the local database
                // using that id.
                TireDetailsDictionaryDto tireDetailsDictionaryDto = new TireDetailsDictionaryDto();
                tireDetailsDictionaryDto.setId(tireFromServer.getTireDetailsDictionaryId());
                tireToInstall.setTireDetailsDictionaryDto(tireDetailsDictionaryDto);

                this.setTireFromServer(tireFromServer);
                updateValuesAndAvailability();
            } else if (resultCode == RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_NOT_FOUND) {
                // When no tire is found, the typed serial number is kept and every other field is
                // reset. This includes the state, which leaves the state label empty, so the user
                // must pick one before submitting.
                String serialNumber = data.getStringExtra("serial_number");
                tireToInstall.setSerialNumber(serialNumber);
                tireToInstall.setTireGasType(null);
                tireToInstall.setProductionDate(null);
                tireToInstall.setId(null);
                tireToInstall.setTireState(null);
                // An empty dictionary DTO is used instead of null; if its id is null,
                // updateValuesAndAvailability shows the "not specified" labels.
                tireToInstall.setTireDetailsDictionaryDto(new TireDetailsDictionaryDto());
                // Clearing the server tire makes all three is...SetOnServer checks false, so
                // updateValuesAndAvailability shows every edit button again.
                this.clearTireFromServer();
                updateValuesAndAvailability();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                this.finish();
            }
        }
    }

    /**
     * Reads the three ids from a selector or recently used result, sets the brand, model and size
     * labels directly, and stores only the details id in the DTO. tireFromServer is left as it is,
     * so button visibility does not change here.
     */
    private void processTireDetails(Intent data) {
        // A missing extra gives id 0, which is then looked up like any other id; the result of
        // each lookup is used without a null check.
        long brandId = data.getLongExtra("tire_branch_id", 0);
        long modelId = data.getLongExtra("tire_model_id", 0);
        long detailsId = data.getLongExtra("tire_details_id", 0);
        TireBrandDict tireBrand = databaseHelper.getTireBrandByServerId(brandId);
        TireModelDict tireModel = databaseHelper.getTireModelByServerId(modelId);
        TireDetailsDict tireDetails = databaseHelper.getTireDetailsByServerId(detailsId);

        tireBrandTypeTextValue.setText(tireBrand.getName());
        tireModelTextValue.setText(tireModel.getTreadPattern());
        tireSizeTextValue.setText(TireHelper.formatTireSize(tireDetails.getWidth(), tireDetails.getProfile(), tireDetails.getDiameter()));

        // A new dictionary DTO holding only the id replaces any previous one, so earlier details
        // from a search or an earlier pick are dropped.
        TireDetailsDictionaryDto tireDetailsDictionaryDto = new TireDetailsDictionaryDto();
        tireDetailsDictionaryDto.setId(detailsId);
        tireToInstall.setTireDetailsDictionaryDto(tireDetailsDictionaryDto);
    }

    /**
     * Opens a list dialog of gas types with the given value preselected (null for none). Cancel
     * discards the choice; save writes the highlighted row into tireToInstall and the label.
     * Nothing changes until save is pressed.
     */
    public void showGasTypeDialog(TireGasType previouslySelectedTireGasType) {
        final Dialog tireGasTypeDialog = new Dialog(this);
        tireGasTypeDialog.setTitle(getString(R.string.label_choose_tire_gas_dialog));
        tireGasTypeDialog.setContentView(R.layout.dialog_list_view_cancel_save);
        Window window = tireGasTypeDialog.getWindow();

        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final ListView tireGasTypeListView = (ListView) tireGasTypeDialog.findViewById(R.id.dialog_selectable_list_view);

        TireGasTypeListViewItemAdapter dataAdapter = new TireGasTypeListViewItemAdapter(this, previouslySelectedTireGasType);
        tireGasTypeListView.setAdapter(dataAdapter);

        tireGasTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A click does not touch the DTO. It builds a fresh adapter with the clicked gas
                // type as the selected one, then scrolls back to the clicked row at its old pixel
                // offset, so the list does not jump to the top when the adapter is replaced.
                TireGasTypeListViewItem tireGasTypeListViewItem = (TireGasTypeListViewItem) tireGasTypeListView.getAdapter().getItem(position);

                TireGasTypeListViewItemAdapter dataAdapter = new TireGasTypeListViewItemAdapter(ActionTireInstallActivity.this, tireGasTypeListViewItem.getLocalizedTireGasType().getTireGasType());
                tireGasTypeListView.setAdapter(dataAdapter);
                tireGasTypeListView.setSelectionFromTop(position, (int) view.getY());
            }
        });

        Button closeButton = (Button) tireGasTypeDialog.findViewById(R.id.dialog_selectable_button_cancel);
        closeButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tireGasTypeDialog.dismiss();
            }
        });

        // The shared dialog layout has a third button; it is hidden and the row weight is set to
        // 2, so the cancel and save buttons split the width between them.
        LinearLayout linearLayout = (LinearLayout) tireGasTypeDialog.findViewById(R.id.linearLayout);
        Button positiveButton = (Button) tireGasTypeDialog.findViewById(R.id.dialog_selectable_button_axle);
        linearLayout.setWeightSum(2);
        positiveButton.setVisibility(View.GONE);

        Button saveButton = (Button) tireGasTypeDialog.findViewById(R.id.dialog_selectable_button_save);
        saveButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is read from whichever adapter is current, so it reflects the last
                // click or the value the dialog opened with. A null row means nothing is selected,
                // and the dialog closes with the gas type unchanged.
                TireGasTypeListViewItemAdapter itemAdapter = (TireGasTypeListViewItemAdapter) tireGasTypeListView.getAdapter();
                TireGasTypeListViewItem selectedValue = itemAdapter.getSelectedRow();
                if (selectedValue != null) {
                    LocalizedTireGasType selectedTireGasType = selectedValue.getLocalizedTireGasType();
                    tireToInstall.setTireGasType(selectedTireGasType.getTireGasType());
                    tireGasTextViewTextValue.setText(getResources().getString(selectedTireGasType.getResourceId()));
                }
                tireGasTypeDialog.dismiss();
            }
        });

        tireGasTypeDialog.show();
    }

    /**
     * Same flow as the gas type dialog, but for tire state, with its own colored list layout and
     * its own button label. A successful save also clears the submit error.
     */
    public void showTireStateDialog(TireState previouslySelectedTireState) {
        final Dialog tireStateDialog = new Dialog(this);
        tireStateDialog.setTitle(getString(R.string.label_tire_state_text));
        tireStateDialog.setContentView(R.layout.dialog_list_view_cancel_save_color);
        Window window = tireStateDialog.getWindow();

        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final ListView tireStateListView = (ListView) tireStateDialog.findViewById(R.id.dialog_selectable_list_view);

        TireStateListViewItemAdapter dataAdapter = new TireStateListViewItemAdapter(this, previouslySelectedTireState);
        tireStateListView.setAdapter(dataAdapter);

        tireStateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TireStateListViewItem tireStateListViewItem = (TireStateListViewItem) tireStateListView.getAdapter().getItem(position);

                // Replacing the adapter with one built around the clicked state is how the
                // highlight moves; the selection offset keeps the clicked row where it was on
                // screen.
                TireStateListViewItemAdapter dataAdapter = new TireStateListViewItemAdapter(ActionTireInstallActivity.this, tireStateListViewItem.getLocalizedTireState().getTireState());
                tireStateListView.setAdapter(dataAdapter);
                tireStateListView.setSelectionFromTop(position, (int) view.getY());
            }
        });

        Button cancelButton = (Button) tireStateDialog.findViewById(R.id.dialog_selectable_button_cancel);
        cancelButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tireStateDialog.dismiss();
            }
        });

        Button saveButton = (Button) tireStateDialog.findViewById(R.id.dialog_selectable_button_save);
        // The save button here shows the "choose" label, while the gas type dialog keeps the
        // layout's default text.
        saveButton.setText(R.string.label_choose);
        saveButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TireStateListViewItemAdapter itemAdapter = (TireStateListViewItemAdapter) tireStateListView.getAdapter();
                TireStateListViewItem selectedValue = itemAdapter.getSelectedRow();
                if (selectedValue != null) {
                    LocalizedTireState selectedTireState = selectedValue.getLocalizedTireState();
                    tireToInstall.setTireState(selectedTireState.getTireState());
                    tireStateValue.setText(getResources().getString(selectedTireState.getResourceId()));

                    // Picking any state removes all three error marks that a failed submit set, so
                    // the warning disappears as soon as the user makes a valid choice.
                    tireStateText.setError(null);
                    errorText.setText("");
                    errorText.setError(null);
                    errorText.setVisibility(View.GONE);
                }
                tireStateDialog.dismiss();
            }
        });

        tireStateDialog.show();
    }

    /**
     * Shows an edit box for the production date with the keyboard opened, prefilled with the last
     * value. Save stores the text exactly as typed, including an empty string, and cancel leaves
     * the DTO alone.
     */
    public void showTireProductionDateDialog(String previouslyEnteredProductionDate) {
        final Dialog tireProductionDateDialog = new Dialog(this);
        tireProductionDateDialog.setTitle(getString(R.string.label_choose_tire_production_date_dialog));
        tireProductionDateDialog.setContentView(R.layout.dialog_edit_text_cancel_save);
        Window window = tireProductionDateDialog.getWindow();

        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks the window to show the soft keyboard when the dialog appears; showSoftInput
            // below requests it again for the edit box itself.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        final EditText productionDateValue = (EditText) tireProductionDateDialog.findViewById(R.id.dialog_edit_text_value);
        productionDateValue.setText(previouslyEnteredProductionDate);
        // Input is capped at 4 characters, and text that is already longer is cut by the filter.
        // The content itself is not checked, so any 0 to 4 characters of digit input is saved.
        productionDateValue.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(4)});
        // The cursor is placed after the prefilled text, so typing continues from the end instead
        // of the start.
        productionDateValue.setSelection(productionDateValue.length());
        // A raw input type only changes the keyboard that is offered (numeric with a decimal key).
        // It does not filter what can be pasted or typed through other means.
        productionDateValue.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(productionDateValue, InputMethodManager.SHOW_IMPLICIT);

        productionDateValue.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the key-down for these four key codes, so the edit box
                // never receives them. All other keys, and every key-up, are passed on to normal
                // handling.
                return event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == 23 || keyCode == 62 || keyCode == 66 || keyCode == 158);
            }
        });

        final Button cancelButton = (Button) tireProductionDateDialog.findViewById(R.id.dialog_edit_text_button_cancel);
        cancelButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tireProductionDateDialog.dismiss();
            }
        });

        // The same third-button layout trick as in the gas type dialog: the axle button is hidden
        // and the remaining two buttons share a weight of 2.
        LinearLayout linearLayout = (LinearLayout) tireProductionDateDialog.findViewById(R.id.linearLayout);
        Button positiveButton = (Button) tireProductionDateDialog.findViewById(R.id.dialog_edit_text_button_axle);
        linearLayout.setWeightSum(2);
        positiveButton.setVisibility(View.GONE);

        final Button saveButton = (Button) tireProductionDateDialog.findViewById(R.id.dialog_edit_text_button_save);
        saveButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DTO field and the label get the same string. An empty entry is stored as "",
                // which updateValuesAndAvailability treats like null when it later redraws.
                tireToInstall.setProductionDate(productionDateValue.getText().toString());
                tireProductionDateTextValue.setText(productionDateValue.getText().toString());

                tireProductionDateDialog.dismiss();
            }
        });

        tireProductionDateDialog.show();
    }

    /**
     * Returns the record from the last successful serial number search; null means no server tire
     * is linked.
     */
    public TireSerialNumberDto getTireFromServer() {
        return tireFromServer;
    }

    /**
     * Set only by a successful serial number search result; this changes which edit buttons
     * updateValuesAndAvailability shows.
     */
    public void setTireFromServer(TireSerialNumberDto tireFromServer) {
        this.tireFromServer = tireFromServer;
    }

    /**
     * Called when a search finds nothing, which makes all three is...SetOnServer checks return
     * false.
     */
    public void clearTireFromServer() {
        this.tireFromServer = null;
    }

    /**
     * True only when a server tire is linked and it carries a details id; the brand button and the
     * recently used list are hidden while this holds.
     */
    private boolean isTireBrandSetOnServer() {
        return getTireFromServer() != null && getTireFromServer().getTireDetailsDictionaryId() != null;
    }

    /**
     * A production date from the server counts only when it is non-null and non-empty.
     */
    private boolean isProductionDateSetOnServer() {
        return getTireFromServer() != null && getTireFromServer().getProductionDate() != null && !getTireFromServer().getProductionDate().isEmpty();
    }

    /**
     * True whenever the server tire has any non-null state; the state button is then hidden and
     * the state cannot be changed on this screen.
     */
    private boolean isTireStateSetOnServer() {
        return getTireFromServer() != null && getTireFromServer().getTireState() != null;
    }
}

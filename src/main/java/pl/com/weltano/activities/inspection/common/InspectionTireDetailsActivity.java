/*
 * Lets an inspector edit one tire during a vehicle inspection and returns the edited data to the
 * calling screen. The tire is either a spare, taken straight from the intent, or one wheel of an
 * axle, found by position. onCreate reads the intent extras, initialize binds the views and click
 * handlers, and updateValuesAndAvailability copies the tire into the labels. Child screens (tire
 * selector, recently used tires, serial number search) and three dialogs then change the shared
 * tireToProcessByPosition or every wheel of axleToProcess. The menu's save item returns the axle
 * or the spare tire as the result.
 */
package pl.com.weltano.activities.inspection.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.weltano.dto.AxleDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.WheelDto;
import com.weltano.dto.dictionary.tire.TireDetailsDictionaryDto;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireGasType;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.TireSelectorActivity;
import pl.com.weltano.adapter.TireGasTypeListViewItemAdapter;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.TireBrandDict;
import pl.com.weltano.dao.TireDetailsDict;
import pl.com.weltano.dao.TireModelDict;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.component.TireGasTypeListViewItem;
import pl.com.weltano.enumerations.localized.LocalizedTireGasType;
import pl.com.weltano.utils.AxleHelper;
import pl.com.weltano.utils.Typefaces;

/**
 * Two TireDto values drive the screen: tireFromServerByPosition is the tire as the server last
 * knew it and only decides which edit buttons are hidden, while tireToProcessByPosition is the
 * copy that gets edited and returned.
 */
public class InspectionTireDetailsActivity extends AppCompatActivity {

	private Button tireSerialNumberButton;
	private TextView tireSerialNumberTextValue;
	private TextView tireBrandButton;
	private Button tireProductionDateButton;
	private TextView tireBrandTypeTextValue;
	private TextView tireModelTextValue;
	private TextView tireSizeTextValue;
	private TextView tireGasTextViewTextValue;
	private TextView tireProductionDateTextValue;
	/**
	 * Wheel coordinates from the intent, set only for axle tires; the tire lookup in onCreate uses
	 * positionX alone.
	 */
	private Integer positionX;
	private Integer positionY;
	/**
	 * May be null when the position had no tire on the server; the three isXxxSetOnServer checks
	 * treat null as "nothing set".
	 */
	private TireDto tireFromServerByPosition;
	private TireDto tireToProcessByPosition;
	/**
	 * Non-null means a spare tire is being edited; isSpareTire and every spare/axle branch in this
	 * class depend on it.
	 */
	private SpareTirePosition spareTirePosition;
	/**
	 * Null for spare tires; for axle tires the "apply to axle" actions write into its wheels, and
	 * the whole axle is what save returns.
	 */
	private AxleDto axleToProcess;

	private DatabaseHelper databaseHelper;
	private Button recentlyUsedTires;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_details);

		// Used to resolve dictionary server ids into brand, model and size records for display.
		databaseHelper = new DatabaseHelper(getApplicationContext());

		spareTirePosition = (SpareTirePosition) getIntent().getSerializableExtra("spare_tire_position");
		tireFromServerByPosition = (TireDto) getIntent().getSerializableExtra("tire_from_online_vehicle");

		// Spare tires arrive as a ready TireDto, while axle tires are looked up from the passed
		// axle by their X position.
		if (isSpareTire()) {
			tireToProcessByPosition = (TireDto) getIntent().getSerializableExtra("tire_to_process");
		} else {
			positionX = (Integer) getIntent().getSerializableExtra("wheelx");
			positionY = (Integer) getIntent().getSerializableExtra("wheely");

			axleToProcess = (AxleDto) getIntent().getSerializableExtra("axle_to_process");
			tireToProcessByPosition = AxleHelper.getTireFromAxleByPosition(axleToProcess, positionX);
		}

		// Spring's Assert.notNull throws IllegalArgumentException, so the activity fails at once
		// if neither path produced a tire, before any view code reads it.
		Assert.notNull(tireToProcessByPosition);

		// initialize must run first because updateValuesAndAvailability writes to the view fields
		// that initialize assigns.
		initialize();
		updateValuesAndAvailability();
	}

	public boolean isSpareTire() {
		return spareTirePosition != null;
	}

	/**
	 * Finds the labels and buttons, applies the Lato typefaces and wires each button to a child
	 * activity or a dialog whose result is handled in onActivityResult.
	 */
	private void initialize() {
		final TextView tireBrandText = findViewById(R.id.activity_inspection_details_tire_brand_text);
		tireBrandText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		tireBrandTypeTextValue = findViewById(R.id.activity_inspection_details_tire_brand_text_value);
		tireBrandTypeTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		recentlyUsedTires = findViewById(R.id.activity_inspection_details_button_tire_last_used);
		recentlyUsedTires.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		recentlyUsedTires.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				final Intent intent = new Intent(getApplicationContext(), RecentlyUsedTiresActivity.class);

				if (isSpareTire()) {
					// Tells the next screen that this is a spare tire, so the choice applies to
					// one tire only and not to an axle.
					intent.putExtra("install_only_on_tire", true);
				}

				startActivityForResult(intent, RequestCodes.RECENTLY_USED_TIRES);
			}
		});

		final TextView tireModelText = findViewById(R.id.activity_inspection_details_tire_model_text);
		tireModelText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		tireModelTextValue = findViewById(R.id.activity_inspection_details_tire_model_text_value);
		tireModelTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		final TextView tireSizeText = findViewById(R.id.activity_inspection_details_tire_size_text);
		tireSizeText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		tireSizeTextValue = findViewById(R.id.activity_inspection_details_tire_size_text_value);
		tireSizeTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		final TextView tireSerialNumberText = findViewById(R.id.activity_inspection_details_tire_serial_number_text);
		tireSerialNumberText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		tireSerialNumberTextValue = findViewById(R.id.activity_inspection_details_tire_serial_number_text_value);
		tireSerialNumberTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		final TextView tireGasTextView = findViewById(R.id.activity_inspection_details_tire_gas_type_text);
		tireGasTextView.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		tireGasTextViewTextValue = findViewById(R.id.activity_inspection_details_tire_gas_type_text_value);
		tireGasTextViewTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		final TextView tireProductionDateTextView = findViewById(R.id.activity_inspection_details_tire_production_date_text);
		tireProductionDateTextView.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		tireProductionDateTextValue = findViewById(R.id.activity_inspection_details_tire_production_date_text_value);
		tireProductionDateTextValue.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		tireSerialNumberButton = findViewById(R.id.activity_inspection_details_button_tire_serial_number);
		tireSerialNumberButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		tireSerialNumberButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				final Intent intent = new Intent(getApplicationContext(), TireSerialNumberFinderActivity.class);
				// Passes on the caller's list of serial numbers to exclude, so the search screen
				// can leave out tires already in use elsewhere.
				intent.putExtra("tire_excluded_tire_serial_numbers_param", getIntent().getStringArrayListExtra("tire_excluded_tire_serial_numbers_param"));

				if (tireFromServerByPosition != null) {
					intent.putExtra("tire_id", tireFromServerByPosition.getId());
				}

				// The current serial is sent only when the label is non-empty, so the search
				// starts blank for a tire without a serial number.
				if (tireSerialNumberTextValue.getText() != null && !tireSerialNumberTextValue.getText().toString().isEmpty()) {
					intent.putExtra("tire_serial_number", tireSerialNumberTextValue.getText().toString());
				}

				startActivityForResult(intent, RequestCodes.TIRE_SERIAL_NUMBER_SEARCH);
			}
		});

		tireBrandButton = findViewById(R.id.activity_inspection_details_button_tire_brand);
		tireBrandButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		tireBrandButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				final Intent intent = new Intent(getApplicationContext(), TireSelectorActivity.class);
				if (isSpareTire()) {
					intent.putExtra("install_only_on_tire", true);
				}
				startActivityForResult(intent, RequestCodes.INSPECTION_TIRE_DETAILS);
			}
		});

		final Button gasTypeNumberButton = findViewById(R.id.activity_inspection_details_button_tire_gas_type_number);
		gasTypeNumberButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		gasTypeNumberButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Passing the current gas type lets the dialog's adapter show it as the selected
				// row; null shows no selection.
				final TireGasType tireGasType = tireToProcessByPosition.getTireGasType();

				if (tireGasType != null) {
					showGasTypeDialog(tireGasType);
				} else {
					showGasTypeDialog(null);
				}
			}
		});

		tireProductionDateButton = findViewById(R.id.activity_inspection_details_button_tire_production_date);
		tireProductionDateButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		tireProductionDateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				showTireProductionDateDialog(tireToProcessByPosition.getProductionDate());
			}
		});

	}

	/**
	 * Syncs every label with tireToProcessByPosition and hides each edit button whose value the
	 * server already holds. INVISIBLE keeps the button's layout space, so rows do not shift. It
	 * runs at start and again after a serial number search.
	 */
	private void updateValuesAndAvailability() {
		if (tireToProcessByPosition.getSerialNumber() != null && !tireToProcessByPosition.getSerialNumber().isEmpty()) {
			tireSerialNumberTextValue.setText(tireToProcessByPosition.getSerialNumber());
		} else {
			tireSerialNumberTextValue.setText("");
		}
		if (isSerialNumberSetOnServer()) {
			tireSerialNumberButton.setVisibility(View.INVISIBLE);
		} else {
			tireSerialNumberButton.setVisibility(View.VISIBLE);
		}

		final TireDetailsDictionaryDto tireDetailsDto = tireToProcessByPosition.getTireDetailsDictionaryDto();

		// Only the dictionary id is trusted; the brand is reached through two lookups, details to
		// model id and model to brand id, so all three records must exist locally.
		if (tireDetailsDto != null && tireDetailsDto.getId() != null) {
			final Long tireDetailsId = tireDetailsDto.getId();
			final TireDetailsDict tireDetails = databaseHelper.getTireDetailsByServerId(tireDetailsId);
			final TireModelDict tireModel = databaseHelper.getTireModelByServerId(tireDetails.getTireModelId());
			final TireBrandDict tireBrand = databaseHelper.getTireBrandByServerId(tireModel.getTireBrandId());

			tireBrandTypeTextValue.setText(tireBrand.getName());
			tireModelTextValue.setText(tireModel.getTreadPattern());
			tireSizeTextValue.setText(formatTireSize(tireDetails.getWidth(), tireDetails.getProfile(), tireDetails.getDiameter()));
		} else {
			// Without a dictionary id all three fields show the same "not specified" label.
			tireBrandTypeTextValue.setText(getString(R.string.label_no_specified_upper));
			tireModelTextValue.setText(getString(R.string.label_no_specified_upper));
			tireSizeTextValue.setText(getString(R.string.label_no_specified_upper));
		}

		// The recently used tires shortcut also sets the brand and size, so it is hidden together
		// with the brand button.
		if (isTireBrandSetOnServer()) {
			tireBrandButton.setVisibility(View.INVISIBLE);
			recentlyUsedTires.setVisibility(View.INVISIBLE);
		} else {
			tireBrandButton.setVisibility(View.VISIBLE);
			recentlyUsedTires.setVisibility(View.VISIBLE);
		}

		if (tireToProcessByPosition.getTireGasType() != null) {
			tireGasTextViewTextValue.setText(getString(LocalizedTireGasType.getResourceId(tireToProcessByPosition.getTireGasType())));
		} else {
			tireGasTextViewTextValue.setText("");
		}

		if (tireToProcessByPosition.getProductionDate() != null && !tireToProcessByPosition.getProductionDate().isEmpty()) {
			tireProductionDateTextValue.setText(tireToProcessByPosition.getProductionDate());
		} else {
			tireProductionDateTextValue.setText("");
		}
		if (isProductionDateSetOnServer()) {
			tireProductionDateButton.setVisibility(View.INVISIBLE);
		} else {
			tireProductionDateButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Builds the size label from dictionary strings, for example width "205", profile "55",
	 * diameter "16" gives "205 / 55 R 16", and a null profile gives "205 R 16". A null width or
	 * diameter is printed as "null" by string concatenation.
	 */
	private String formatTireSize(final String width, final String profile, final String diameter) {
		if (profile == null) {
			return width + " R " + diameter;
		} else {
			return width + " / " + profile + " R " + diameter;
		}
	}

	/**
	 * Calls the superclass back handling directly, not the onBackPressed override below.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		super.onBackPressed();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Uses the app-specific cancel code rather than RESULT_CANCELED, so the caller can tell a
		// user cancel apart from a cancel passed up from a child screen.
		setResult(RequestCodes.NEW_INSPECTION_DETAILS_CANCEL);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_inspection_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			// After break the method falls through to the superclass handler and returns its
			// result.
			case R.id.action_cancel: {
				setResult(RequestCodes.NEW_INSPECTION_DETAILS_CANCEL);
				finish();
				break;
			}

			case R.id.action_save_details: {
				final Intent resultIntent = new Intent();

				// axleToProcess is set only on the non-spare path of onCreate, so this picks the
				// matching result shape: the whole axle, or the spare position plus its tire.
				if (axleToProcess != null) {
					resultIntent.putExtra("axle_to_process", axleToProcess);
				} else {
					resultIntent.putExtra("spare_tire_position", spareTirePosition);
					resultIntent.putExtra("tire_to_process", tireToProcessByPosition);
				}

				setResult(RequestCodes.NEW_INSPECTION_DETAILS_SUCCESS, resultIntent);
				finish();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (requestCode == RequestCodes.INSPECTION_TIRE_DETAILS) {
			if (resultCode == RequestCodes.INSPECTION_TIRE_DETAILS_SUCCESS) {
				processTireDetails(data);
			} else if (resultCode == RequestCodes.NEW_TIRE_BRAND_SUCCESS) {
				// A newly added brand is shown in a summary dialog before it is applied, while an
				// existing selection is applied at once.
				showTireDetailsDialog(data);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		} else if (requestCode == RequestCodes.RECENTLY_USED_TIRES) {
			if (resultCode == RequestCodes.RECENTLY_USED_TIRES_SUCCESS) {
				processTireDetails(data);
			} else if (resultCode == RequestCodes.INSPECTION_TIRE_DETAILS_SUCCESS) {
				processTireDetails(data);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		} else if (requestCode == RequestCodes.TIRE_SERIAL_NUMBER_SEARCH) {
			if (resultCode == RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_SUCCESS) {
				final String serialNumber = data.getStringExtra("serial_number");
				final TireGasType gasType = (TireGasType) data.getSerializableExtra("gas_type");
				final String productionDate = data.getStringExtra("production_date");
				final Long tireId = (Long) data.getSerializableExtra("tire_id");
				final Long tireDictionaryId = (Long) data.getSerializableExtra("tire_dictionary_id");

				// Overwrites the local tire with the server record found by serial number,
				// including its id, so this position now points to that existing tire.
				tireToProcessByPosition.setSerialNumber(serialNumber);
				tireToProcessByPosition.setTireGasType(gasType);
				tireToProcessByPosition.setProductionDate(productionDate);
				tireToProcessByPosition.setId(tireId);

				// The dictionary id is taken over only if the server did not already fix the brand
				// for this position, so a server-set brand is never replaced.
				if (!isTireBrandSetOnServer() && tireDictionaryId != null) {
					final TireDetailsDictionaryDto tireDetailsDictionaryDto = new TireDetailsDictionaryDto();
					tireDetailsDictionaryDto.setId(tireDictionaryId);
					tireToProcessByPosition.setTireDetailsDictionaryDto(tireDetailsDictionaryDto);
				}

				updateValuesAndAvailability();
			} else if (resultCode == RequestCodes.TIRE_SERIAL_NUMBER_SEARCH_NOT_FOUND) {
				// An unknown serial number is kept, but gas type, production date and id are
				// cleared so that data from an earlier match does not stay attached; the
				// dictionary entry is left as it was.
				final String serialNumber = data.getStringExtra("serial_number");

				tireToProcessByPosition.setSerialNumber(serialNumber);
				tireToProcessByPosition.setTireGasType(null);
				tireToProcessByPosition.setProductionDate(null);
				tireToProcessByPosition.setId(null);

				updateValuesAndAvailability();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		}
	}

	/**
	 * Applies a brand, model and size choice: it fills the labels from the local dictionary and
	 * stores a TireDetailsDictionaryDto carrying only the details id. Missing id extras are read
	 * as 0 and passed to the lookups as they are.
	 */
	private void processTireDetails(final Intent data) {
		final long tireBranchId = data.getLongExtra("tire_branch_id", 0);
		final long tireModelId = data.getLongExtra("tire_model_id", 0);
		final long tireDetailsId = data.getLongExtra("tire_details_id", 0);
		final boolean install_on_axle = data.getBooleanExtra("install_on_axle", false);

		final TireBrandDict tireBrand = databaseHelper.getTireBrandByServerId(tireBranchId);
		final TireModelDict tireModel = databaseHelper.getTireModelByServerId(tireModelId);
		final TireDetailsDict tireDetails = databaseHelper.getTireDetailsByServerId(tireDetailsId);

		tireBrandTypeTextValue.setText(tireBrand.getName());
		tireModelTextValue.setText(tireModel.getTreadPattern());
		tireSizeTextValue.setText(formatTireSize(tireDetails.getWidth(), tireDetails.getProfile(), tireDetails.getDiameter()));

		final TireDetailsDictionaryDto tireDetailsDictionaryDto = new TireDetailsDictionaryDto();
		tireDetailsDictionaryDto.setId(tireDetailsId);

		// "install_on_axle" spreads the choice to every wheel of the axle, but a spare has no
		// axle, so it then falls back to this tire alone.
		if (install_on_axle) {
			if (isSpareTire()) {
				tireToProcessByPosition.setTireDetailsDictionaryDto(tireDetailsDictionaryDto);
			} else {
				setTireDetailsDictionaryDtoOnAxle(tireDetailsDictionaryDto);
			}
		} else {
			tireToProcessByPosition.setTireDetailsDictionaryDto(tireDetailsDictionaryDto);
		}
	}

	/**
	 * Gives every wheel of the axle the same dictionary entry, creating an empty TireDto for
	 * wheels without a tire. All wheels share one DTO instance.
	 */
	private void setTireDetailsDictionaryDtoOnAxle(final TireDetailsDictionaryDto tireDetailsDictionaryDto) {
		for (WheelDto wheel : axleToProcess.getWheels()) {
			if (wheel.getTire() == null) {
				wheel.setTire(new TireDto());
			}

			wheel.getTire().setTireDetailsDictionaryDto(tireDetailsDictionaryDto);
		}
	}

	/**
	 * Same per-wheel pattern as the dictionary setter: wheels without a tire get a new TireDto
	 * before the gas type is set.
	 */
	private void setTireGasTypeOnAxle(final TireGasType tireGasType) {
		for (WheelDto wheel : axleToProcess.getWheels()) {
			if (wheel.getTire() == null) {
				wheel.setTire(new TireDto());
			}

			wheel.getTire().setTireGasType(tireGasType);
		}
	}

	/**
	 * Writes the same production date string to every wheel's tire, creating missing tires first.
	 */
	private void setTireProductionDateOnAxle(final String productionDate) {
		for (WheelDto wheel : axleToProcess.getWheels()) {
			if (wheel.getTire() == null) {
				wheel.setTire(new TireDto());
			}

			wheel.getTire().setProductionDate(productionDate);
		}
	}

	/**
	 * Shows a single-choice list of gas types. Clicking a row only moves the selection, and
	 * nothing is stored until the axle or save button is pressed. Cancel leaves the tire
	 * unchanged.
	 */
	public void showGasTypeDialog(final TireGasType selectedTireGasType) {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(getString(R.string.label_choose_tire_gas_dialog));

		dialog.setContentView(R.layout.dialog_list_view_cancel_save);
		final Window window = dialog.getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		final ListView tireGasTypeListView = dialog.findViewById(R.id.dialog_selectable_list_view);

		final TireGasTypeListViewItemAdapter adapter = new TireGasTypeListViewItemAdapter(this, selectedTireGasType);
		tireGasTypeListView.setAdapter(adapter);

		tireGasTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				final TireGasTypeListViewItem item = (TireGasTypeListViewItem) tireGasTypeListView.getAdapter().getItem(position);
				// Selection is held by the adapter, so a new adapter is built with the clicked
				// type preselected; setSelectionFromTop then restores the row's on-screen offset
				// so the list does not jump back to the top.
				final TireGasTypeListViewItemAdapter adapter = new TireGasTypeListViewItemAdapter(InspectionTireDetailsActivity.this, item.getLocalizedTireGasType().getTireGasType());
				tireGasTypeListView.setAdapter(adapter);
				tireGasTypeListView.setSelectionFromTop(position, (int) view.getY());
			}
		});

		final Button bt_cancel = dialog.findViewById(R.id.dialog_selectable_button_cancel);
		bt_cancel.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				dialog.dismiss();
			}
		});

		final Button bt_axle = dialog.findViewById(R.id.dialog_selectable_button_axle);
		bt_axle.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		bt_axle.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				final TireGasTypeListViewItem tireGasTypeListViewItem = ((TireGasTypeListViewItemAdapter) tireGasTypeListView.getAdapter()).getSelectedRow();

				if (tireGasTypeListViewItem != null) {
					final LocalizedTireGasType localizedTireGasType = tireGasTypeListViewItem.getLocalizedTireGasType();

					// Unlike the production date and summary dialogs, this axle button is not
					// hidden for spares, so here it falls back to setting only this tire.
					if (isSpareTire()) {
						tireToProcessByPosition.setTireGasType(localizedTireGasType.getTireGasType());
					} else {
						setTireGasTypeOnAxle(localizedTireGasType.getTireGasType());
					}

					// The label is set here directly, because updateValuesAndAvailability is not
					// called after dialog edits.
					tireGasTextViewTextValue.setText(getResources().getString(localizedTireGasType.getResourceId()));
				}

				dialog.dismiss();
			}
		});

		final Button bt_action = dialog.findViewById(R.id.dialog_selectable_button_save);
		bt_action.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		bt_action.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				final TireGasTypeListViewItem tireGasTypeListViewItem = ((TireGasTypeListViewItemAdapter) tireGasTypeListView.getAdapter()).getSelectedRow();

				// With no selected row nothing changes, but the dialog still closes.
				if (tireGasTypeListViewItem != null) {
					final LocalizedTireGasType localizedTireGasType = tireGasTypeListViewItem.getLocalizedTireGasType();

					tireToProcessByPosition.setTireGasType(localizedTireGasType.getTireGasType());

					tireGasTextViewTextValue.setText(getResources().getString(localizedTireGasType.getResourceId()));
				}

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Edits the production date as free text of at most four characters. Save stores it on this
	 * tire, and the axle button, hidden for spares, stores it on every wheel. An empty field
	 * stores an empty string, which updateValuesAndAvailability later shows as blank.
	 */
	public void showTireProductionDateDialog(final String productionDate) {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(getString(R.string.label_choose_tire_production_date_dialog));

		dialog.setContentView(R.layout.dialog_edit_text_cancel_save);
		final Window window = dialog.getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}

		final EditText productionDateValue = dialog.findViewById(R.id.dialog_edit_text_value);
		//Fill current value
		productionDateValue.setText(productionDate);

		InputFilter[] filterArray = new InputFilter[2];
		filterArray[0] = new InputFilter.AllCaps();
		filterArray[1] = new InputFilter.LengthFilter(4);
		// setFilters replaces any filters from the layout, so this pair is the complete set:
		// upper-casing plus a four-character limit.
		productionDateValue.setFilters(filterArray);
		// Puts the cursor after the pre-filled text so typing appends to it.
		productionDateValue.setSelection(productionDateValue.length());

		// The raw input type only chooses a numeric keyboard; it does not limit which characters
		// are accepted.
		productionDateValue.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(productionDateValue, InputMethodManager.SHOW_IMPLICIT);

		// Swallow confirm and separator keys so they never reach the field
		productionDateValue.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
				// Only ACTION_DOWN is consumed; returning false for the matching ACTION_UP is
				// harmless because the character was never inserted.
				return event.getAction() == KeyEvent.ACTION_DOWN
						&& (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_SPACE
						|| keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_DOT);
			}
		});

		final Button bt_cancel = dialog.findViewById(R.id.dialog_edit_text_button_cancel);
		bt_cancel.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				dialog.dismiss();
			}
		});

		final Button bt_axle = dialog.findViewById(R.id.dialog_edit_text_button_axle);
		if (isSpareTire()) {
			bt_axle.setVisibility(View.GONE);
		}
		bt_axle.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		bt_axle.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				setTireProductionDateOnAxle(productionDateValue.getText().toString());
				tireProductionDateTextValue.setText(productionDateValue.getText().toString());

				dialog.dismiss();
			}
		});

		final Button bt_action = dialog.findViewById(R.id.dialog_edit_text_button_save);
		bt_action.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		bt_action.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				tireToProcessByPosition.setProductionDate(productionDateValue.getText().toString());
				tireProductionDateTextValue.setText(productionDateValue.getText().toString());

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Shows the brand, model and size just picked in the tire selector as a new brand and lets the
	 * user confirm them for this tire (save) or for the whole axle, or discard them (cancel). The
	 * three records are looked up once and reused by both confirm handlers.
	 */
	public void showTireDetailsDialog(final Intent data) {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(getString(R.string.label_tire_details_summary_dialog));

		dialog.setContentView(R.layout.dialog_tire_details_summary_cancel_save);
		final Window window = dialog.getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}

		final TextView tireBrandText = dialog.findViewById(R.id.dialog_tire_summary_tire_brand_text);
		tireBrandText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		final TextView tireBrandValue = dialog.findViewById(R.id.dialog_tire_summary_tire_brand_text_value);
		tireBrandValue.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		final TextView tireModelText = dialog.findViewById(R.id.dialog_tire_summary_tire_model_text);
		tireModelText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		final TextView tireModelValue = dialog.findViewById(R.id.dialog_tire_summary_tire_model_text_value);
		tireModelValue.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		final TextView tireSiletSizeText = dialog.findViewById(R.id.dialog_tire_summary_tire_size_text);
		tireSiletSizeText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		final TextView tireSizeValue = dialog.findViewById(R.id.dialog_tire_summary_tire_size_text_value);
		tireSizeValue.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

		// Uses the same extra keys as processTireDetails, so both result paths read the same
		// selector payload.
		final long tireBranchId = data.getLongExtra("tire_branch_id", 0);
		final long tireModelId = data.getLongExtra("tire_model_id", 0);
		final long tireDetailsId = data.getLongExtra("tire_details_id", 0);

		final TireBrandDict tireBrand = databaseHelper.getTireBrandByServerId(tireBranchId);
		final TireModelDict tireModel = databaseHelper.getTireModelByServerId(tireModelId);
		final TireDetailsDict tireDetails = databaseHelper.getTireDetailsByServerId(tireDetailsId);

		tireBrandValue.setText(tireBrand.getName());
		tireModelValue.setText(tireModel.getTreadPattern());
		tireSizeValue.setText(formatTireSize(tireDetails.getWidth(), tireDetails.getProfile(), tireDetails.getDiameter()));

		final Button bt_cancel = dialog.findViewById(R.id.dialog_tire_summary_button_cancel);
		bt_cancel.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				dialog.dismiss();
			}
		});

		final Button bt_axle = dialog.findViewById(R.id.dialog_tire_summary_button_axle);
		if (isSpareTire()) {
			bt_axle.setVisibility(View.GONE);
		}
		bt_axle.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		bt_axle.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				tireBrandTypeTextValue.setText(tireBrand.getName());
				tireModelTextValue.setText(tireModel.getTreadPattern());
				tireSizeTextValue.setText(formatTireSize(tireDetails.getWidth(), tireDetails.getProfile(), tireDetails.getDiameter()));

				final TireDetailsDictionaryDto tireDetailsDictionaryDto = new TireDetailsDictionaryDto();
				tireDetailsDictionaryDto.setId(tireDetailsId);

				// Unlike processTireDetails, this path has no spare fallback; it relies on the
				// axle button being hidden for spares above.
				setTireDetailsDictionaryDtoOnAxle(tireDetailsDictionaryDto);

				dialog.dismiss();
			}
		});

		final Button bt_action = dialog.findViewById(R.id.dialog_tire_summary_button_save);
		bt_action.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		bt_action.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				tireBrandTypeTextValue.setText(tireBrand.getName());
				tireModelTextValue.setText(tireModel.getTreadPattern());
				tireSizeTextValue.setText(formatTireSize(tireDetails.getWidth(), tireDetails.getProfile(), tireDetails.getDiameter()));

				final TireDetailsDictionaryDto tireDetailsDictionaryDto = new TireDetailsDictionaryDto();
				tireDetailsDictionaryDto.setId(tireDetailsId);

				// Each confirm builds its own DTO holding only the details id, which is all
				// updateValuesAndAvailability later needs to resolve the names.
				tireToProcessByPosition.setTireDetailsDictionaryDto(tireDetailsDictionaryDto);

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * True only for a non-empty serial on the server tire; the result hides the serial search
	 * button.
	 */
	private boolean isSerialNumberSetOnServer() {
		return tireFromServerByPosition != null && tireFromServerByPosition.getSerialNumber() != null && !tireFromServerByPosition.getSerialNumber().isEmpty();
	}

	/**
	 * Checks only that the server tire has a dictionary id, and gates both the brand button and
	 * the id update after a serial search.
	 */
	private boolean isTireBrandSetOnServer() {
		return tireFromServerByPosition != null && tireFromServerByPosition.getTireDetailsDictionaryDto() != null && tireFromServerByPosition.getTireDetailsDictionaryDto().getId() != null;
	}

	/**
	 * An empty date string on the server counts as unset, so the date button stays visible.
	 */
	private boolean isProductionDateSetOnServer() {
		return tireFromServerByPosition != null && tireFromServerByPosition.getProductionDate() != null && !tireFromServerByPosition.getProductionDate().isEmpty();
	}
}

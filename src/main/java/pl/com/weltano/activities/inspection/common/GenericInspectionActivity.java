/*
 * Runs a tire inspection screen whose layout, scroll view and tire components come from
 * subclasses. onCreate loads inspections into the InspectionManager singleton, restores their
 * saved measurements, then takes tread and pressure values from an on-screen keypad or from
 * Bluetooth probe commands delivered as local broadcasts. Each value goes to the
 * VehicleInspectionManager's active tire, is graded by a policy-based InspectionQualificator, and
 * may open a warning dialog that later input dismisses. Leaving the screen saves a draft unless
 * the inspection was finished or cancelled. Finishing saves it as complete and, with auto-send and
 * a network, checks tire availability on the server before a send task runs.
 */
package pl.com.weltano.activities.inspection.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.InspectionQualificator;
import com.weltano.PressureConditionStatus;
import com.weltano.TireLocalization;
import com.weltano.TireProfileStatus;
import com.weltano.TireTreadResultStatus;
import com.weltano.calculator.MaxTreadDepthCalculator;
import com.weltano.dto.AxleDto;
import com.weltano.dto.CorrectionPressureMeasurementDto;
import com.weltano.dto.FleetDto;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.MeasurementDto;
import com.weltano.dto.PressureMeasurementDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.TreadMeasurementDto;
import com.weltano.dto.VehicleDto;
import com.weltano.dto.WheelDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityReportDto;
import com.weltano.dto.tire.serialnumber.TireAvailabilityDto;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.exception.NotEnoughtMeasurementException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.SearchDevicesActivity;
import pl.com.weltano.activities.inspection.any.AnyCompletedInspectionActivity;
import pl.com.weltano.activities.utils.NotificationHelper;
import pl.com.weltano.activities.utils.TreadValidationHolder;
import pl.com.weltano.components.inspection.completed.common.TreadQualityComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionManager;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponentLeft;
import pl.com.weltano.constans.ActivityConstants;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.CompanyPolicy;
import pl.com.weltano.dao.FleetPolicy;
import pl.com.weltano.dao.Inspection;
import pl.com.weltano.dao.PhotoToSend;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.component.NavigationDrawerItem;
import pl.com.weltano.domain.mapper.InspectionMapper;
import pl.com.weltano.enumerations.IncomingProbeCommandType;
import pl.com.weltano.enumerations.SystemDataSource;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.IncomingCommandException;
import pl.com.weltano.exceptions.TireServiceException;
import pl.com.weltano.exceptions.UnknownCommandException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.fragments.NavigationDrawerFragment;
import pl.com.weltano.listeners.AcceptThreadListener;
import pl.com.weltano.listeners.ConnectionThreadListener;
import pl.com.weltano.observation.ObservationsActivity;
import pl.com.weltano.policy.PolicyMapper;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.services.bluetooth.ProbeIncomingCommandReader;
import pl.com.weltano.services.bluetooth.commands.incoming.IncomingCommand;
import pl.com.weltano.services.bluetooth.connection.BluetoothConnectionUtil;
import pl.com.weltano.services.bluetooth.connection.ConnectedThread;
import pl.com.weltano.services.rest.TireService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.tasks.AcceptConnectionTask;
import pl.com.weltano.tasks.SendInspectionTask;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.utils.AxleComponentHelper;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;
import pl.com.weltano.utils.InspectionUtils;
import pl.com.weltano.utils.SendInspectionThreadExecutorUtil;
import pl.com.weltano.utils.TireLocalizationWithInspectionHolder;
import pl.com.weltano.utils.Typefaces;
import pl.com.weltano.wrapper.PhotoNameWrapper;
import pl.com.weltano.wrapper.TireDetailsWrapper;

/**
 * Subclasses supply the layout, the scroll view and the tire components. The layout must also hold
 * the keypad, drawer and fragment ids looked up here, because onCreate, initializeKeyboard and
 * setUpNavigationDrawer use those views directly. The class also serves as the listener for probe
 * connection results, connection thread start and stop, drawer selection, and clicks on keypad
 * digits and tire components.
 */
public abstract class GenericInspectionActivity extends AppCompatActivity implements AcceptThreadListener, ConnectionThreadListener, NavigationDrawerFragment.NavigationDrawerCallbacks, View.OnClickListener {

    /**
     * Compared with each pressure reading in validatePressureMeasurement. Both branches there open
     * the same correction dialog when the status is not OK, so the outcome depends on the status
     * alone, whichever side of this value the reading lies.
     */
    private static final double PRESSURE_DIFF_THRESHOLD = 1.0;
    /**
     * Step used by the keypad's minus and plus buttons on the pressure preset. For example, 2.1
     * becomes 2.2 after plus and 2.0 after minus.
     */
    private static final Double PRESSURE_STEP = 0.1;

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, which is why connectToProbe
     * checks for null before it uses the adapter.
     */
    private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    private ApplicationHelper applicationHelper;
    private DatabaseHelper databaseHelper;
    private ProgressDialog searchDeviceDialog;
    private SharedPreferencesHelper sharedPreferencesHelper = null;
    private NotificationHelper notificationHelper;
    private BroadcastReceiver receiver = null;
    /**
     * Read from the is_vehicle_online extra in onCreate and passed on unchanged to the tire
     * details screen.
     */
    private boolean doesVehicleExist = false;
    /**
     * Tracks the tire components and which one is active. Typed or received measurements, tire
     * selection and tread validation all go through it.
     */
    private VehicleInspectionManager manager;
    /**
     * Playback volume for the sound pool, as a fraction from 0 to 1 of the music stream's level
     * when the screen was created.
     */
    private float volume;
    /**
     * Released in onDestroy. The ids below are the sample handles returned by its load calls and
     * are passed to play.
     */
    private SoundPool soundPool;
    private int errorSoundId;
    private int measurementSoundId;
    private int measurementNotAddedSoundId;
    /**
     * Receive measurements.
     */
    private boolean receiveMeasurements;
    /**
     * Incoming probe command reader.
     */
    private ProbeIncomingCommandReader probeIncomingCommandReader;
    /**
     * Keyboard layout.
     */
    private LinearLayout keyboardLayout;
    /**
     * Persists inspection state for draft saves, finishing and discarding. It is built with the
     * same manager as this activity.
     */
    private InspectionUtils inspectionUtils;
    /**
     * Snackbar at the bottom that is showing tire details info.
     */
    private Snackbar snackbar;

    /**
     * Set by either choice in the cancel dialog. onPause then skips its draft save and onDestroy
     * skips the saved toast, because that dialog has already removed or saved the inspection
     * itself.
     */
    private boolean isInspectionCancelled = false;
    /**
     * Set at the start of finishInspection. The pause caused by opening the completed screen then
     * does not save the finished inspection again as a draft.
     */
    private boolean isInspectionFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subclass layout must be set before any findViewById below, including the lookups in
        // initializeKeyboard and showTireDetailsSnackbar.
        setContentView(getContentView());
        // Keeps the display on while measuring. onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        sharedPreferencesHelper = new SharedPreferencesHelper(getApplicationContext());
        applicationHelper = new ApplicationHelper(getApplicationContext());
        probeIncomingCommandReader = new ProbeIncomingCommandReader();
        notificationHelper = new NotificationHelper(getApplicationContext());
        manager = new VehicleInspectionManager();
        doesVehicleExist = getIntent().getBooleanExtra("is_vehicle_online", false);
        inspectionUtils = new InspectionUtils(getApplicationContext(), manager);

        // The receiver object must exist before it is registered. As a not-exported receiver it
        // only gets broadcasts from inside this app, filtered to new_command_action, and onDestroy
        // unregisters it.
        instantiateReceiver();
        IntentFilter intentFilter = new IntentFilter("new_command_action");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // With the auto-lock preference on, a transparent dialog covers the screen right away, and
        // stays until its button is long-pressed.
        if (sharedPreferencesHelper.isInspectionScreenAutoLock()) {
            lockScreen();
        }

        // Order matters here. Holders must be loaded before components are built from them. The
        // keypad must exist before the snackbar's onShown callback resizes it. The snackbar must
        // exist before getSnackbarHeight reads it below. Recreating measurements comes last
        // because it fills the components that were built.
        initializeInspectionHolders();
        initializeAudio();
        initializeComponents(InspectionManager.getInstance().getInspectionHolders());
        initializeKeyboard();
        connectToProbe();
        setTitleBar();
        showTireDetailsSnackbar(manager.getActiveComponent());
        recreateMeasurementsFromDatabase();

        // Restores the keypad state remembered for this session. If the snackbar is not laid out
        // yet its height reads as zero, and the snackbar's onShown callback then applies the
        // margin again with the real height.
        if (getSharedPreferencesHelper().isShowKeyboardInSession()) {
            showKeyboard(getSnackbarHeight());
        } else {
            hideKeyboard();
        }
    }

    /**
     * Set title bar.
     */
    private void setTitleBar() {
        // Joins every holder's registration number followed by three spaces. For example, two
        // vehicles R1 and R2 give "R1   R2   " with a trailing gap. Nothing is set when there is
        // no action bar.
        if (getSupportActionBar() != null) {
            StringBuilder titleBuilder = new StringBuilder();
            for (InspectionHolder holder : InspectionManager.getInstance().getInspectionHolders()) {
                titleBuilder.append(holder.getRegistrationNumber()).append("   ");
            }
            getSupportActionBar().setTitle(titleBuilder);
        }
    }

    /**
     * Initialize inspection holders.
     */
    private void initializeInspectionHolders() {
        // Three sources are checked in this order: a single inspection_id extra, an
        // inspection_id_list with more than one id, or holders already present in the
        // InspectionManager singleton.
        Long inspectionId = (Long) getIntent().getSerializableExtra("inspection_id");
        long[] inspectionIds = getIntent().getLongArrayExtra("inspection_id_list");

        // The stored inspection is loaded with its dependencies, mapped to a DTO and wrapped in a
        // new holder.
        if (inspectionId != null) {
            Inspection inspection = databaseHelper.getInspectionWithDependenciesById(inspectionId);
            InspectionDto inspectionDto = new InspectionMapper().mapInspection(inspection);
            InspectionManager.getInstance().addInspectionHolder(new InspectionHolder(inspectionDto));
        } else if (inspectionIds != null && inspectionIds.length > 1) {
            InspectionManager inspectionManager = InspectionManager.getInstance();
            for (long currentInspectionId : inspectionIds) {
                Inspection inspection = databaseHelper.getInspectionWithDependenciesById(currentInspectionId);
                InspectionDto inspectionDto = new InspectionMapper().mapInspection(inspection);
                inspectionManager.addInspectionHolder(new InspectionHolder(inspectionDto));
            }
        } else {
            // Holders that arrive without axles or spare tires get the default layout for their
            // vehicle type. Holders that already have them are left as they are.
            for (InspectionHolder inspectionHolder : InspectionManager.getInstance().getInspectionHolders()) {
                if (inspectionHolder.isAxleListEmpty()) {
                    inspectionHolder.setAxles(new AxleComponentHelper(getApplicationContext()).
                            getAxleByVehicleType(inspectionHolder.getVehicleType()));
                }
                if (inspectionHolder.isSpareTireListEmpty()) {
                    inspectionHolder.setSpareTires(new AxleComponentHelper(getApplicationContext()).
                            getSpareTiresByVehicleType(inspectionHolder.getVehicleType()));
                }
            }
        }
    }

    /**
     * Try to connect to probe if it is present.
     */
    private void connectToProbe() {
        // Skipped entirely when the device has no Bluetooth or a connection thread is already
        // running, so a live probe connection is reused without asking again.
        if (mBluetoothAdapter != null && !BluetoothConnectionUtil.getInstance().isThreadRunning()) {
            List<BluetoothDevice> foundDevices = new ArrayList<>();
            BluetoothDevice probe;
            // Only bonded devices whose name starts with one of the two fixed prefixes count. A
            // device with a null name is ignored.
            for (BluetoothDevice pairedDevice : mBluetoothAdapter.getBondedDevices()) {
                if (pairedDevice.getName() != null
                        && (pairedDevice.getName().startsWith("Trans-Logik")
                        || pairedDevice.getName().startsWith("Pneu Logic"))) {
                    foundDevices.add(pairedDevice);
                }
            }
            // Exactly one match connects on its own when the auto-connect preference is on; with
            // the preference off nothing happens. Zero or several matches show the input-type
            // question instead, so two paired probes lead to the dialog.
            if (foundDevices.size() == 1) {
                if (getSharedPreferencesHelper().isInspectionAutoConnectWithProbe()) {
                    // onPostSuccess and onPostFail dismiss this progress dialog. The device is
                    // looked up again by its address, and its bond state is checked once more
                    // before the connection task starts.
                    searchDeviceDialog = ProgressDialog.show(this, "", getString(R.string.connecting_with_probe_please_wait), true);
                    String deviceMacAddress = foundDevices.get(0).getAddress();
                    probe = mBluetoothAdapter.getRemoteDevice(deviceMacAddress);
                    if (BluetoothDevice.BOND_BONDED == probe.getBondState()) {
                        new AcceptConnectionTask(getApplicationContext(), probe, this, 2).execute();
                    }
                }
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.label_input_type)
                        .setMessage(R.string.label_input_type_msg)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            // Yes opens the device search. Its RESULT_OK comes back to
                            // onActivityResult, which hides the keypad because the probe then
                            // supplies the values.
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getApplicationContext(), SearchDevicesActivity.class);
                                startActivityForResult(intent, RequestCodes.SEARCH_DEVICES_CODE);
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            // No keeps manual input. The keypad is shown above the snackbar and
                            // the menu is rebuilt, so its show and hide items match the keypad.
                            public void onClick(DialogInterface dialog, int which) {
                                showKeyboard(getSnackbarHeight());
                                invalidateOptionsMenu();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    protected abstract int getContentView();

    /**
     * Scroll view holding the tire components. showKeyboard and hideKeyboard set its layout params
     * directly. scrollScreenToShowActiveComponent does nothing when it is null.
     */
    protected abstract ScrollView getScrollView();

    /**
     * Initialize components.
     *
     * @param inspectionHolders InspectionHolders
     */
    protected abstract void initializeComponents(Collection<InspectionHolder> inspectionHolders);

    /**
     * Sends a user to the tire details activity where they can provide additional details
     * about the tire.
     */
    private void goToTireDetailsActivity() {
        // Sends the serial numbers already used in this holder under the excluded-serials extra,
        // plus the online flag. The cast requires getUsedTireSerialNumbers to return an ArrayList
        // at runtime.
        VehicleInspectionTireComponent selectedTire = getManager().getActiveComponent();
        Intent intent = new Intent(getApplicationContext(), InspectionTireDetailsActivity.class);
        intent.putExtra("tire_excluded_tire_serial_numbers_param",
                (ArrayList<String>) selectedTire.getInspectionHolder().getUsedTireSerialNumbers());
        intent.putExtra("is_vehicle_online", doesVehicleExist);

        // A spare tire is sent as its TireDto keyed by spare position. A regular tire is sent as
        // its whole axle plus its x and y. onActivityResult writes back whichever of the two forms
        // returns.
        if (selectedTire.isSpareTire()) {
            SpareTireDto spareTireDto = selectedTire
                    .getInspectionHolder()
                    .getSpareTireBySpareTirePosition(selectedTire.getSpareTirePosition());

            intent.putExtra("spare_tire_position", selectedTire.getSpareTirePosition());
            intent.putExtra("tire_to_process", spareTireDto.getTire());
            intent.putExtra("tire_from_online_vehicle", selectedTire
                    .getInspectionHolder().getTireByPositionFromOnlineVehicle(selectedTire.getSpareTirePosition()));
        } else {
            intent.putExtra("tire_from_online_vehicle", selectedTire.getInspectionHolder()
                    .getTireByPositionFromOnlineVehicle(getManager().getActiveComponent().getWheelX(), getManager().getActiveComponent().getWheelY()));
            intent.putExtra("axle_to_process", selectedTire.getInspectionHolder()
                    .getAxleByPosition(getManager().getActiveComponent().getWheelY()));
            intent.putExtra("wheelx", getManager().getActiveComponent().getWheelX());
            intent.putExtra("wheely", getManager().getActiveComponent().getWheelY());
        }

        // The outcome returns to onActivityResult under NEW_INSPECTION_DETAILS.
        startActivityForResult(intent, RequestCodes.NEW_INSPECTION_DETAILS);
    }

    /**
     * Display a snackbar at the bottom of the screen showing the details
     * of the tire represented by the given component. Spare tires are
     * looked up by their spare tire position, other tires by their
     * x and y coordinates.
     *
     * @param selectedTire selected tire
     */
    private void showTireDetailsSnackbar(VehicleInspectionTireComponent selectedTire) {
        // Resolves the component to its TireDto and hands it to the TireDto overload, which
        // replaces the current snackbar.
        if (selectedTire.isSpareTire()) {
            showTireDetailsSnackbar(selectedTire
                    .getInspectionHolder()
                    .getSpareTireBySpareTirePosition(selectedTire.getSpareTirePosition())
                    .getTire()
            );
        } else {
            showTireDetailsSnackbar(selectedTire
                    .getInspectionHolder()
                    .getTireByXY(selectedTire.getWheelX(), selectedTire.getWheelY())
            );
        }
    }

    /**
     * Display a snackbar at the bottom of the screen showing brand, tread
     * pattern and size of the given tire, with an action to edit them.
     * If no tire details are set, the snackbar offers to set them.
     *
     * @param selectedTire selected tire dto
     */
    private void showTireDetailsSnackbar(TireDto selectedTire) {
        // Details are read from the local database by the server id of the tire's dictionary
        // entry. The tire's own fields are not used for the text.
        if (selectedTire.getTireDetailsDictionaryDto() != null) {
            TireDetailsWrapper tireDetailsDto = this.databaseHelper.getTireDetailsWrapperByServerId(selectedTire.getTireDetailsDictionaryDto().getId());
            String snackbarText;
            // The format depends on whether a profile is stored. For example, width 315, profile
            // 80 and diameter 22.5 end the text with "315 / 80 R 22.5". Without a profile it ends
            // with "315 R 22.5".
            if (tireDetailsDto.getProfile() != null) {
                snackbarText = String.format("%s %s %s / %s R %s", tireDetailsDto.getBrandName(), tireDetailsDto.getTreadPattern(), tireDetailsDto.getWidth(), tireDetailsDto.getProfile(), tireDetailsDto.getDiameter());
            } else {
                snackbarText = String.format("%s %s %s R %s", tireDetailsDto.getBrandName(), tireDetailsDto.getTreadPattern(), tireDetailsDto.getWidth(), tireDetailsDto.getDiameter());
            }
            // LENGTH_INDEFINITE keeps the bar visible until it is replaced. Each call builds a new
            // snackbar and stores it in the field that getSnackbarHeight reads.
            this.snackbar = Snackbar.make(findViewById(android.R.id.content), snackbarText, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ActivityConstants.CYAN);

            this.snackbar.setAction(getString(R.string.label_edit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTireDetailsActivity();
                }
            });
        } else { // If tire details do not exist.
            this.snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.label_no_tire_data), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ActivityConstants.CYAN);

            this.snackbar.setAction(getString(R.string.label_set_tire_details), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTireDetailsActivity();
                }
            });
        }
        // The real height is known only once the bar is shown. The keypad margin, or the scroll
        // view margin when the keypad is hidden, is then applied again with that height, keeping
        // the session's keypad visibility.
        this.snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onShown(Snackbar transientBottomBar) {
                int snackbarHeight = transientBottomBar.getView().getHeight();
                if (getSharedPreferencesHelper().isShowKeyboardInSession()) {
                    showKeyboard(snackbarHeight);
                } else {
                    hideKeyboard(snackbarHeight);
                }
                super.onShown(transientBottomBar);
            }

            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
            }
        });
        this.snackbar.show();
    }

    /**
     * Initialize onClick() method to react to clicks on TextViews.
     *
     * @param view the view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // With correct pressure required, a finished but incorrect pressure on the active tire
        // blocks every click routed here, keypad digits and tire taps alike. An error sound plays,
        // and the correction dialog is stored so the next pressure entry closes it.
        if (isCorrectPressureRequired() && manager.getActiveComponent().isPressureFinishedAndNotCorrect()) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.error);
            releaseOnCompletion(mediaPlayer);
            mediaPlayer.start();
            pressureWarningDialogGlobal = showPressureCorrectionDialog(manager.getActiveComponent().getLatestPressureValue());
        } else if (view instanceof TextView) {
            addTreadMeasurement(((TextView) view).getText().toString());
        } else if (view instanceof LinearLayout) {
            VehicleInspectionTireComponent component = (VehicleInspectionTireComponent) view;
            TireLocalizationWithInspectionHolder tireReference = new TireLocalizationWithInspectionHolder(component.getInspectionHolder(), component.getSpareTirePosition(), component.getWheelX(), component.getWheelY());
            // The snackbar moves to the tapped tire before validation runs, so it shows that tire
            // even when the switch is refused below.
            refreshSnackbar(component);
            // Tapping the tire that is already active does nothing more. Leaving another tire
            // requires its tread readings to pass validation. Otherwise the warning dialog keeps
            // the tapped tire, so its Continue button moves there.
            if (!component.isActive()) {
                TreadValidationHolder holder = manager.validateCurrentComponentTreadMeasurements();
                if (holder.isValid()) {
                    getManager().selectComponentByTireLocalization(tireReference);
                    MediaPlayer inspectionTireSound = MediaPlayer.create(this, R.raw.pullback);
                    releaseOnCompletion(inspectionTireSound);
                    inspectionTireSound.start();
                    scrollScreenToShowActiveComponent();
                } else {
                    treadWarningDialogGlobal = showTreadWarningDialog(holder, tireReference);
                }
            }
        }
    }

    /**
     * Public counterpart of the component overload of showTireDetailsSnackbar. It resolves spare
     * and regular tires the same way.
     */
    public void refreshSnackbar(VehicleInspectionTireComponent component) {
        // Display details of the new selected tire.
        if (!component.isSpareTire()) {
            TireDto tire = component.getInspectionHolder().getTireByXY(
                    component.getWheelX(),
                    component.getWheelY());
            showTireDetailsSnackbar(tire);
        } else {
            TireDto tire = component.getInspectionHolder()
                    .getSpareTireBySpareTirePosition(component.getSpareTirePosition())
                    .getTire();
            showTireDetailsSnackbar(tire);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Probe broadcasts that arrive while the screen is paused are dropped by the receiver.
        receiveMeasurements = false;

        // A draft is saved on every pause, such as opening tire details or observations, unless
        // the inspection was finished or cancelled.
        if (!isInspectionFinished && !isInspectionCancelled) {
            saveCurrentInspectionState(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        receiveMeasurements = true;
        // Each visible session starts the double-press-to-cancel count again. The drawer fragment
        // is bound here, and onPostSuccess relies on that field.
        backButtonPressCounter = 0;
        setUpNavigationDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration, the sound pool and the screen-on flag set up in
        // onCreate. The toast refers to the draft written in onPause.
        unregisterReceiver(receiver);
        soundPool.release();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!isInspectionFinished && !isInspectionCancelled) {
            Toast.makeText(getApplicationContext(), R.string.inspection_saved, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Initialize audio.
     */
    private void initializeAudio() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, music level 6 of a maximum of 15 gives volume 0.4. Every sound pool play in
        // this class uses this value for both channels.
        volume = actualVolume / maxVolume;
        // the SoundPool is used to play sound
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // The pool allows up to 10 streams at once. The click, fault and error samples keep their
        // ids for later play calls.
        measurementSoundId = soundPool.load(this, R.raw.clickok, 1);
        soundPool.load(this, R.raw.pullback, 1);
        measurementNotAddedSoundId = soundPool.load(this, R.raw.systemfault, 1);
        errorSoundId = soundPool.load(this, R.raw.error, 1);
    }

    /**
     * Shows the keyboard above the snackbar and shrinks the scrollview accordingly.
     */
    private void showKeyboard(int snackbarHeight) {
        // The choice is stored in preferences, so later snackbars and the next onCreate restore
        // the same keypad state.
        getSharedPreferencesHelper().setKeyboardVisibilityInSession(true);
        // Show keyboard.
        keyboardLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The keypad wraps its content and gets a quarter of the leftover space. The scroll view,
        // at zero height, gets the other three quarters.
        params.weight = 0.25F;
        params.setMargins(0, 0, 0, snackbarHeight); // Put keyboard above snackbar.
        keyboardLayout.setLayoutParams(params);

        // Make scrollview one quarter smaller.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 0.75F;
        getScrollView().setLayoutParams(params);
    }

    /**
     * Shows keyboard.
     */
    protected void showKeyboard() {
        // Places the keypad with no bottom margin, for callers that do not account for the
        // snackbar.
        showKeyboard(0);
    }

    /**
     * Hides keyboard and moves scrollview to accomodate the change.
     */
    protected void hideKeyboard(int snackbarHeight) {
        getSharedPreferencesHelper().setKeyboardVisibilityInSession(false);
        // GONE takes the keypad out of the layout, and zero weight keeps it from claiming any
        // space.
        keyboardLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 0;
        keyboardLayout.setLayoutParams(params);

        // Let scrollview fill the freed space, above the snackbar.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1F;
        params.setMargins(0, 0, 0, snackbarHeight);
        getScrollView().setLayoutParams(params);
    }

    /**
     * Hides keyboard.
     */
    protected void hideKeyboard() {
        // Hides the keypad with no bottom margin on the scroll view.
        hideKeyboard(0);
    }

    /**
     * Determines whether keyboard is visible.
     *
     * @return true if visible. Otherwise false.
     */
    protected boolean isKeyboardVisible() {
        // Reads the view itself rather than the preference, so the INVISIBLE state set in
        // initializeKeyboard counts as not visible.
        return keyboardLayout.getVisibility() == View.VISIBLE;
    }

    private NavigationDrawerFragment mNavigationDrawerFragment;

    protected void setUpNavigationDrawer() {

        // Called from onResume. The fragment id and the drawer layout id must both exist in the
        // subclass layout.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.reg_no_navigation_drawer);

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.reg_no_navigation_drawer,
                (DrawerLayout) findViewById(R.id.reg_no_drawer_layout), true);
    }

    protected void initializeKeyboard() {

        // Starts INVISIBLE, which still takes layout space. onCreate then shows or hides the
        // keypad according to the session flag.
        keyboardLayout = findViewById(R.id.inspection_keyboard_component);
        keyboardLayout.setVisibility(View.INVISIBLE);

        TextView oneButton = findViewById(R.id.new_inspection_keyboard_1);
        // The nine digit buttons share the activity's onClick, which adds their current label as a
        // tread value.
        oneButton.setOnClickListener(GenericInspectionActivity.this);
        TextView twoButton = findViewById(R.id.new_inspection_keyboard_2);
        twoButton.setOnClickListener(GenericInspectionActivity.this);
        TextView threeButton = findViewById(R.id.new_inspection_keyboard_3);
        threeButton.setOnClickListener(GenericInspectionActivity.this);
        TextView fourButton = findViewById(R.id.new_inspection_keyboard_4);
        fourButton.setOnClickListener(GenericInspectionActivity.this);
        TextView fiveButton = findViewById(R.id.new_inspection_keyboard_5);
        fiveButton.setOnClickListener(GenericInspectionActivity.this);
        TextView sixButton = findViewById(R.id.new_inspection_keyboard_6);
        sixButton.setOnClickListener(GenericInspectionActivity.this);
        TextView sevenButton = findViewById(R.id.new_inspection_keyboard_7);
        sevenButton.setOnClickListener(GenericInspectionActivity.this);
        TextView eightButton = findViewById(R.id.new_inspection_keyboard_8);
        eightButton.setOnClickListener(GenericInspectionActivity.this);
        TextView nineButton = findViewById(R.id.new_inspection_keyboard_9);
        nineButton.setOnClickListener(GenericInspectionActivity.this);
        final TextView pressureButton = findViewById(R.id.new_inspection_keyboard_pressure);
        // The pressure preset starts at 2.1 each time the screen is created. Tapping it adds its
        // current text as a pressure reading.
        pressureButton.setText("2.1");
        pressureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPressureMeasurement(pressureButton.getText().toString());
            }
        });
        final TextView pressureMinusButton = findViewById(R.id.new_inspection_keyboard_pressure_minus);
        pressureMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is normalized to a dot before parsing and again after formatting,
                // because the default locale may format with a comma. For example, "2,0" is stored
                // as "2.0". The %.1f format also drops floating-point noise from the sum. No bound
                // is applied to the value.
                Double actualValue = Double.parseDouble(pressureButton.getText().toString().replace(",", "."));
                pressureButton.setText(String.format(Locale.getDefault(), "%.1f", actualValue - PRESSURE_STEP).replace(",", "."));
            }
        });
        final TextView pressurePlusButton = findViewById(R.id.new_inspection_keyboard_pressure_plus);
        pressurePlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Double actualValue = Double.parseDouble(pressureButton.getText().toString().replace(",", "."));
                pressureButton.setText(String.format(Locale.getDefault(), "%.1f", actualValue + PRESSURE_STEP).replace(",", "."));
            }
        });
        // Next takes the same path as a probe button press.
        final TextView nextComponentButton = findViewById(R.id.new_inspection_keyboard_next_button);
        nextComponentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextComponent();
            }
        });
        final TextView switchButton = findViewById(R.id.new_inspection_keyboard_switch_button);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label of the switch decides the mode. The nine digit buttons toggle
                // between 1 to 9 and 10 to 18, and the switch label flips to the other mode's
                // string.
                if (getResources().getString(R.string.label_keyboard_switch_mode_first).equals(switchButton.getText().toString())) {
                    switchButton.setText(R.string.label_keyboard_switch_mode_second);
                    oneButton.setText("10");
                    twoButton.setText("11");
                    threeButton.setText("12");
                    fourButton.setText("13");
                    fiveButton.setText("14");
                    sixButton.setText("15");
                    sevenButton.setText("16");
                    eightButton.setText("17");
                    nineButton.setText("18");
                } else {
                    switchButton.setText(R.string.label_keyboard_switch_mode_first);
                    oneButton.setText("1");
                    twoButton.setText("2");
                    threeButton.setText("3");
                    fourButton.setText("4");
                    fiveButton.setText("5");
                    sixButton.setText("6");
                    sevenButton.setText("7");
                    eightButton.setText("8");
                    nineButton.setText("9");
                }
            }
        });
    }

    protected SharedPreferencesHelper getSharedPreferencesHelper() {
        return sharedPreferencesHelper;
    }

    /**
     * Add pressure measurement.
     *
     * @param value String
     */
    protected void addPressureMeasurement(String value) {
        // The value must be a dot-decimal number. A malformed string throws NumberFormatException,
        // which the probe receiver catches.
        double measurementValue = Double.parseDouble(value);
        VehicleInspectionTireComponent component = manager.getActiveComponent();
        InspectionHolder holder = component.getInspectionHolder();
        InspectionQualificator inspectionQualificator = getInspectionQualificator(holder.getInspection());

        // Graded against the expected pressure for this tire position, under the policy that
        // getInspectionQualificator selects.
        PressureConditionStatus pressureStatus = inspectionQualificator.checkPressure(
                measurementValue, holder.getExpectedPressureByTireLocation(component.getTireLocalization()));
        manager.setPressureValue(value, pressureStatus);
        soundPool.play(measurementSoundId, volume, volume, 1, 0, 1f);

        // Any open correction dialog is closed first. The new reading then either stands, or opens
        // the dialog again with the new value.
        hidePressureWarningDialog();

        validatePressureMeasurement(measurementValue, pressureStatus);
    }

    /**
     * Add tread measurement.
     *
     * @param value String
     */
    protected void addTreadMeasurement(String value) {
        // A click sound plays when the manager accepts the value and a fault sound when it does
        // not. The steps below run either way.
        if (getManager().addMeasurementValue(value)) {
            soundPool.play(measurementSoundId, volume, volume, 1, 0, 1f);
        } else {
            soundPool.play(measurementNotAddedSoundId, volume, volume, 1, 0, 1f);
        }
        hideTreadWarningDialog();
        // After adding a value to measurement list it is possible that
        // there are three tread measurements in current component.
        if (manager.getActiveComponent().isTreadComponentFinished()) {
            // Rebuilds the menu so the finish item can appear, draws the tread visualisation, then
            // validates with an empty tire reference so the warning's Continue moves to the next
            // tire.
            invalidateOptionsMenu();
            recalculateTireProfile(manager.getActiveComponent());
            validateTireMeasurements();
        }
    }

    /**
     * recalculate tire profile.
     *
     * @param tireProfileComponent VehicleInspectionTireComponent
     */
    private void recalculateTireProfile(VehicleInspectionTireComponent tireProfileComponent) {
        // The maximum tread depth table is chosen by the tenant of the user who created the
        // inspection, so that user must be found in the local database.
        MaxTreadDepthCalculator maxTreadDepthCalculator = MaxTreadDepthCalculator.getCalculatorByTenantId(
                databaseHelper.getUserByLogin(tireProfileComponent.getInspectionHolder().getCreateUser()).getTenantId());
        // getRoundedPercent gets the shallowest reading and the maximum depth for this position.
        // Spare tires look that maximum up by spare position, regular tires by their axle
        // (wheelY).
        Double minTreadValue = tireProfileComponent.getMinTreadValue();
        InspectionQualificator inspectionQualificator = getInspectionQualificator(tireProfileComponent.getInspectionHolder().getInspection());
        Integer treadValue = inspectionQualificator.getRoundedPercent(minTreadValue, tireProfileComponent.isSpareTire() ?
                maxTreadDepthCalculator.getMaxTread(tireProfileComponent.getInspectionHolder().getVehicleTypeEnum(), tireProfileComponent.getSpareTirePosition()) :
                maxTreadDepthCalculator.getMaxTread(tireProfileComponent.getInspectionHolder().getVehicleTypeEnum(), tireProfileComponent.getWheelY()));
        TireProfileStatus tireProfileStatus;
        // Too few readings for a profile check is not treated as an error here. The profile is
        // then drawn as OK.
        try {
            tireProfileStatus = inspectionQualificator.checkTireProfile(tireProfileComponent.getMeasurementList(), tireProfileComponent.getTireSite());
        } catch (NotEnoughtMeasurementException e) {
            tireProfileStatus = TireProfileStatus.OK;
        }
        TireTreadResultStatus tireTreadStatus = inspectionQualificator.checkTread(tireProfileComponent.getMinTreadValue());
        // The percent, profile status and tread status together build the drawable, which is
        // attached before the visualisation is made visible.
        TreadQualityComponent view = new TreadQualityComponent(treadValue, tireProfileStatus, tireTreadStatus);
        // Show treadVisualisation
        tireProfileComponent.setTireProfileVisualisation(view.getTireProfileDrawable());
        tireProfileComponent.showTreadVisualisation();
    }

    /**
     * Validate tire measurements.
     *
     * @param tireReference TireLocalizationWithInspectionHolder
     */
    private void validateTireMeasurements(TireLocalizationWithInspectionHolder tireReference) {
        // Validates the active component's readings. The passed reference only decides where
        // Continue leads in the warning dialog.
        TreadValidationHolder holder = manager.validateCurrentComponentTreadMeasurements();
        if (!holder.isValid()) {
            treadWarningDialogGlobal = showTreadWarningDialog(holder, tireReference);
        }
    }

    private void validateTireMeasurements() {
        // A reference built with no arguments. When it reports isEmpty, Continue in the tread
        // warning selects the next component instead.
        validateTireMeasurements(new TireLocalizationWithInspectionHolder());
    }

    /**
     * Validate pressure measurement.
     *
     * @param measurementValue double
     * @param pressureStatus   PressureStatus
     */
    private void validatePressureMeasurement(double measurementValue, PressureConditionStatus pressureStatus) {
        // Both branches store and open the correction dialog, so only the status decides. An OK
        // status opens nothing and any other status opens it, whatever the value.
        if (measurementValue < PRESSURE_DIFF_THRESHOLD && PressureConditionStatus.OK != pressureStatus) {
            pressureWarningDialogGlobal = showPressureCorrectionDialog(measurementValue);
        } else if (measurementValue >= PRESSURE_DIFF_THRESHOLD && PressureConditionStatus.OK != pressureStatus) {
            pressureWarningDialogGlobal = showPressureCorrectionDialog(measurementValue);
        }
    }

    /**
     * Locks the screen with a transparent overlay that is removed by a long click.
     */
    protected void lockScreen() {
        // A full-screen dialog with no title, no dim and a transparent background looks invisible.
        // It still takes the touches, so taps do not reach the inspection until the unlock button
        // gets a long press.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.transparent_window);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        Button btnUnlock = dialog.findViewById(R.id.block_window_button);
        btnUnlock.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dialog.dismiss();
                // Returning true consumes the long click.
                return true;
            }
        });
    }

    /**
     * Recreate tread and pressure measurements
     * from database.
     */
    private void recreateMeasurementsFromDatabase() {
        // For each holder, the saved measurements are replayed into the components, then cleared
        // from the holder, and the stored inspection is deleted. The data then exists only in
        // memory until onPause or finishing saves it again.
        for (InspectionHolder inspectionHolder : InspectionManager.getInstance().getInspectionHolders()) {
            recreateMeasurementsFromDatabase(inspectionHolder);
            inspectionHolder.clearMeasurements();
            // Holders that were never stored have no id and skip the deletion.
            if (inspectionHolder.getInspection().getId() != null) {
                databaseHelper.deleteInspectionWithDependencies(inspectionHolder.getInspection().getId());
            }
        }
    }

    private void recreateMeasurementsFromDatabase(InspectionHolder holder) {
        // One qualificator per holder, so saved pressures are graded again under the policy stored
        // now rather than the one in force when they were measured.
        InspectionQualificator inspectionQualificator = getInspectionQualificator(holder.getInspection());

        VehicleDto vehicle = holder.getInspection().getVehicle();
        for (AxleDto axleDto : vehicle.getAxles()) {
            for (WheelDto wheelDto : axleDto.getWheels()) {
                TireLocalizationWithInspectionHolder tireReference = new TireLocalizationWithInspectionHolder(holder,
                        wheelDto.getPosition(), axleDto.getPosition());
                TireDto tireDto = wheelDto.getTire();
                // A wheel without a tire gets an empty TireDto, so it holds a non-null tire from
                // here on. No readings are restored for it.
                if (tireDto == null) {
                    wheelDto.setTire(new TireDto());
                    continue;
                }
                VehicleInspectionTireComponent component = getManager().getVehicleInspectionComponentByTireLocalization(tireReference);
                Double expectedPressure = holder.getExpectedPressureByTireLocation(tireReference);
                // A sorted copy is used, so the saved list stays unchanged. Sorting by position in
                // ascending order replays readings in slot order; for example, positions 3, 1, 2
                // are added as 1, 2, 3. The casts require every tread reading to be a
                // TreadMeasurementDto.
                List<MeasurementDto> measurements = new ArrayList<>(tireDto.getTreadMeasurements());
                Collections.sort(measurements, new Comparator<MeasurementDto>() {
                    @Override
                    public int compare(MeasurementDto firstMeasurement, MeasurementDto secondMeasurement) {
                        TreadMeasurementDto firstTreadMeasurement = (TreadMeasurementDto) firstMeasurement;
                        if (firstTreadMeasurement.getPosition() < ((TreadMeasurementDto) secondMeasurement).getPosition()) {
                            return -1;
                        } else if (firstTreadMeasurement.getPosition() > ((TreadMeasurementDto) secondMeasurement).getPosition()) {
                            return 1;
                        }
                        return 0;
                    }
                });
                for (MeasurementDto measurementDto : measurements) {
                    component.addAnotherTreadMeasurement(measurementDto.getValue().toString());
                }
                // The measured pressure is added first and its correction, when present, after it.
                // Each one is graded against the expected pressure for the position.
                PressureMeasurementDto pressureMeasurement = (PressureMeasurementDto) tireDto.getPressureMeasurement();
                if (pressureMeasurement != null) {
                    Double pressureValue = pressureMeasurement.getValue();
                    PressureConditionStatus pressureStatus = inspectionQualificator.checkPressure(pressureValue, expectedPressure);
                    component.addPressureMeasurement(pressureValue.toString(), pressureStatus);
                    CorrectionPressureMeasurementDto correctionPressureMeasurement = pressureMeasurement.getCorrectionPressureMeasurement();
                    if (correctionPressureMeasurement != null) {
                        Double correctionPressureValue = correctionPressureMeasurement.getCorrectedValue();
                        PressureConditionStatus correctedPressureStatus = inspectionQualificator.checkPressure(correctionPressureValue, expectedPressure);
                        component.addPressureMeasurement(correctionPressureValue.toString(), correctedPressureStatus);
                    }
                }
                // Only tires with a complete tread set get a visualisation, matching what
                // addTreadMeasurement does during live input.
                if (component.isTreadComponentFinished()) {
                    recalculateTireProfile(component);
                }
            }
        }
        // Spare tires repeat the wheel logic. A spare without a tire is skipped and its tire stays
        // null.
        for (SpareTireDto spareTireDto : vehicle.getSpareTires()) {
            TireDto tireDto = spareTireDto.getTire();
            if (tireDto != null) {
                TireLocalizationWithInspectionHolder tireReference = new TireLocalizationWithInspectionHolder(holder, spareTireDto.getSpareTirePosition());
                Double expectedPressure = holder.getExpectedPressureByTireLocation(tireReference);
                VehicleInspectionTireComponent component = getManager().getVehicleInspectionComponentByTireLocalization(tireReference);
                List<MeasurementDto> measurements = new ArrayList<>(tireDto.getTreadMeasurements());
                Collections.sort(measurements, new Comparator<MeasurementDto>() {
                    @Override
                    public int compare(MeasurementDto firstMeasurement, MeasurementDto secondMeasurement) {
                        TreadMeasurementDto firstTreadMeasurement = (TreadMeasurementDto) firstMeasurement;
                        if (firstTreadMeasurement.getPosition() < ((TreadMeasurementDto) secondMeasurement).getPosition()) {
                            return -1;
                        } else if (firstTreadMeasurement.getPosition() > ((TreadMeasurementDto) secondMeasurement).getPosition()) {
                            return 1;
                        }
                        return 0;
                    }
                });
                for (MeasurementDto measurementDto : measurements) {
                    component.addAnotherTreadMeasurement(measurementDto.getValue().toString());
                }
                PressureMeasurementDto pressureMeasurement = (PressureMeasurementDto) tireDto.getPressureMeasurement();
                if (pressureMeasurement != null) {
                    Double pressureValue = pressureMeasurement.getValue();
                    PressureConditionStatus pressureStatus = inspectionQualificator.checkPressure(pressureValue, expectedPressure);
                    component.addPressureMeasurement(pressureValue.toString(), pressureStatus);
                    CorrectionPressureMeasurementDto correctionPressureMeasurement = pressureMeasurement.getCorrectionPressureMeasurement();
                    if (correctionPressureMeasurement != null) {
                        Double correctionPressureValue = correctionPressureMeasurement.getCorrectedValue();
                        PressureConditionStatus correctedPressureStatus = inspectionQualificator.checkPressure(correctionPressureValue, expectedPressure);
                        component.addPressureMeasurement(correctionPressureValue.toString(), correctedPressureStatus);
                    }
                }
                if (component.isTreadComponentFinished()) {
                    recalculateTireProfile(component);
                }
            }
        }
        // Selection moves to the first incomplete tire. When that call returns false, the
        // component that was active before is selected again.
        getManager().getActiveComponent().unselectCurrentComponent();
        if (!getManager().selectFirstNotCompletedComponent()) {
            getManager().getActiveComponent().selectCurrentComponent();
        }

        scrollScreenToShowActiveComponent();
    }

    private void turnOnBluetooth() {
        if (mBluetoothAdapter == null) {
            throw new IllegalStateException("BT not available!!");
        }

        // Verify if the bluetooth device is turn on
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBTIntent, RequestCodes.ENABLE_BT_CODE);
        } else {
            new AcceptConnectionTask(getApplicationContext(), sharedPreferencesHelper.getDeviceMacAddress(), this).execute();
        }
    }

    /**
     * To end inspection we have to call this method.
     * We have to check if all measurements are provided.
     */
    private void checkAndFinishInspection() {
        // Checks run in a fixed order, and only the first one that fails is reported: required
        // tire details, required correct pressure, then tread completeness. Each blocking dialog
        // moves the selection to the first tire at fault.
        if (isTireDetailsRequired() && !getManager().isTireDetailsSet()) { // If tire details are required but some of them are not set.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_not_completed_inspection_title)
                    .setMessage(R.string.dialog_not_completed_tire_details)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Unselect current tread textview.
                            getManager().getActiveComponent().unselectCurrentComponent();
                            // Select first tire without tire details.
                            getManager().selectFirstComponentWithoutTireDetails();

                            scrollScreenToShowActiveComponent();
                        }
                    })
                    .show();
        } else if (isCorrectPressureRequired() && !getManager().isPressureOkForAllTires()) { // If correct pressure is required but pressure is not correct for some tires.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_not_completed_inspection_title)
                    .setMessage(R.string.dialog_pressure_not_correct)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Unselect current tread textview.
                            getManager().getActiveComponent().unselectCurrentComponent();
                            // Select first tire with wrong pressure.
                            getManager().selectFirstComponentWithWrongPressure();

                            scrollScreenToShowActiveComponent();
                        }
                    })
                    .show();
        } else if (getManager().isTreadMeasurementAllTiresCompleted()) { // If all tires are measured on all axles.
            // Finishing with no pressure reading anywhere needs an extra yes. No only closes the
            // dialog.
            if (getManager().isInspectionWarnNoPressureAllTires()) { // If there are no any pressure measurements available on all truck.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_not_completed_inspection_title)
                        .setMessage(R.string.dialog_no_pressure_measurements)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finishInspection();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            } else {
                finishInspection();
            }
        } else if (getManager().isInspectionCompletedWithoutSpareTires()) {
            int dialogMsgId;
            // One remaining spare picks the singular message. Any other count, zero included,
            // picks the two-spares message.
            if (getManager().countSpareTires() == 1) {
                dialogMsgId = R.string.dialog_not_completed_inspection_one_spare_tire_left_message;
            } else {
                dialogMsgId = R.string.dialog_not_completed_inspection_two_spare_tire_left_message;
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_not_completed_inspection_title)
                    .setMessage(dialogMsgId)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finishInspection();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Unselect current tread textview.
                            getManager().getActiveComponent().unselectCurrentComponent();
                            // Select first tire without measurement.
                            getManager().selectFirstNotCompletedComponent();

                            scrollScreenToShowActiveComponent();
                        }
                    })
                    .show();
        } else { // If tread measurement has not been completed for all tires.
            // Continue here only moves to the first unmeasured tire; nothing is finished.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_not_completed_inspection_title)
                    .setMessage(R.string.dialog_not_completed_inspection_message)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.label_continue, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Unselect current tread textview.
                            getManager().getActiveComponent().unselectCurrentComponent();
                            // Select first tire without measurement.
                            getManager().selectFirstNotCompletedComponent();

                            scrollScreenToShowActiveComponent();
                        }
                    })
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_inspection, menu);
        // Runs again after each invalidateOptionsMenu call in this class, so the keypad items and
        // the finish item follow the current state.
        MenuItem showKeyboardMenuItem = menu.findItem(R.id.action_show_keyboard);
        MenuItem hideKeyboardMenuItem = menu.findItem(R.id.action_hide_keyboard);
        MenuItem finishInspectionMenuItem = menu.findItem(R.id.action_finish_inspection_text);
        if (isKeyboardVisible()) {
            showKeyboardMenuItem.setVisible(false);
            hideKeyboardMenuItem.setVisible(true);
        } else {
            showKeyboardMenuItem.setVisible(true);
            hideKeyboardMenuItem.setVisible(false);
        }
        // Finish appears once the main tires' treads are complete. checkAndFinishInspection then
        // deals with spare tires and policy requirements.
        if (getManager().isTreadMeasurementMainTiresCompleted()) {
            finishInspectionMenuItem.setVisible(true);
        } else {
            finishInspectionMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cancel_inspection:
                checkAndCancelInspection();
                return true;
            case R.id.action_finish_inspection_text:
                checkAndFinishInspection();
                return true;
            case R.id.action_hide_keyboard:
                hideKeyboard();
                invalidateOptionsMenu();
                return true;
            case R.id.action_show_keyboard:
                showKeyboard(getSnackbarHeight());
                invalidateOptionsMenu();
                return true;
            case R.id.action_clear_measurement:
                showClearMeasurementDialog();
                return true;
            case R.id.action_add_observation:
                // Observations get the active tire and its localization. The edited tire returns
                // through onActivityResult under OBSERVATIONS.
                Intent intent = new Intent(getApplicationContext(), ObservationsActivity.class);
                VehicleInspectionTireComponent selectedTire = getManager().getActiveComponent();
                TireLocalization tireLocalization = new TireLocalization(
                        selectedTire.getSpareTirePosition(),
                        selectedTire.getWheelX(), selectedTire.getWheelY());
                intent.putExtra("tire_to_process", selectedTire.getInspectionHolder().getTireByLocalization(tireLocalization));
                intent.putExtra("tire_localization", tireLocalization);
                startActivityForResult(intent, RequestCodes.OBSERVATIONS);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Calculate the height of the snackbar.
     *
     * @return snackbar height
     */
    private int getSnackbarHeight() {
        // Requires that a snackbar has already been built. Before layout its view height reads as
        // 0.
        return snackbar.getView().getHeight();
    }

    private void clearObservationPhotos(InspectionHolder inspectionHolder) {
        // Deletes only files still present on disk. The holder's path list is not changed.
        for (PhotoNameWrapper photoNameWrapper : inspectionHolder.getObservationPhotoPathList()) {
            File photoFile = new File(photoNameWrapper.getFilePath());
            if (photoFile.exists()) {
                photoFile.delete();
            }
        }
    }

    private void updatePhotoToSendQueue(InspectionHolder inspectionHolder) {
        // Adds one queue row for each observation photo, with its path and file name.
        for (PhotoNameWrapper photoNameWrapper : inspectionHolder.getObservationPhotoPathList()) {
            PhotoToSend photoToSend = new PhotoToSend(photoNameWrapper.getFilePath(), photoNameWrapper.getFileName(), 0);
            databaseHelper.addPhotoToSend(photoToSend);
        }
    }

    public void finishInspection() {
        // The flag goes up before anything is saved, so the pause from starting the completed
        // screen cannot save a draft over the finished inspection.
        isInspectionFinished = true;
        // SINGLE MODE
        if (InspectionManager.getInstance().isSingleVehicleMode()) {
            // Single mode finishes only the primary holder, with no combination id or order, and
            // opens the completed screen class tied to that vehicle type.
            InspectionHolder primaryHolder = InspectionManager.getInstance().getPrimaryInspectionHolder();
            this.finishInspection(primaryHolder, null, null);

            // Go to single inspection completed activity.
            Intent intent = new Intent(getApplicationContext(), primaryHolder.getVehicleType().getCompletedInspectionClass());
            intent.putExtra("inspection_source", SystemDataSource.LOCAL);
            // A NEW_INSPECTION_SUCCESS result from the completed screen makes onActivityResult
            // close this screen with the same result.
            startActivityForResult(intent, RequestCodes.NEW_INSPECTION);
        } else { // MULTI MODE
            // Multi mode ties all holders together with one random combination id and their
            // iteration order; for example, three vehicles get orders 0, 1 and 2.
            String combinationId = UUID.randomUUID().toString();
            int order = 0;
            for (InspectionHolder inspectionHolder : InspectionManager.getInstance().getInspectionHolders()) {
                inspectionHolder.setCombinationIdAndOrder(combinationId, order);
                this.finishInspection(inspectionHolder, combinationId, order);
                ++order;
            }

            // Go to any vehicle inspection completed activity.
            Intent intent = new Intent(getApplicationContext(), AnyCompletedInspectionActivity.class);
            intent.putExtra("inspection_source", SystemDataSource.LOCAL);
            startActivityForResult(intent, RequestCodes.NEW_INSPECTION);
        }
    }

    private long finishInspection(InspectionHolder inspectionHolder, String combinationId, Integer order) {
        // Saves the holder as finished. The returned id is later used to store validation results
        // or to send the inspection.
        long inspectionId = inspectionUtils.saveCurrentInspectionState(inspectionHolder, true, combinationId, order);
        updatePhotoToSendQueue(inspectionHolder);
        // With auto-send on but no network, nothing more happens and no toast appears. The
        // inspection stays saved as finished.
        if (sharedPreferencesHelper.isInspectionAutoSend()) {
            if (applicationHelper.isNetworkAvailable()) {
                CheckTiresAvailabilityDto checkTiresAvailabilityDto = new CheckTiresAvailabilityDto();
                InspectionDto inspectionDto = inspectionHolder.getInspection();
                // Every wheel produces an entry with its registration number and x/y position,
                // even without a tire, in which case tire id and serial number stay unset. Spare
                // tires are listed only when they hold a tire, with their spare position.
                for (AxleDto axleDto : inspectionDto.getVehicle().getAxles()) {
                    for (WheelDto wheelDto : axleDto.getWheels()) {
                        TireAvailabilityDto tireAvailabilityDto = new TireAvailabilityDto();
                        TireDto tireDto = wheelDto.getTire();
                        if (tireDto != null) {
                            tireAvailabilityDto.setTireId(tireDto.getId());
                            tireAvailabilityDto.setSerialNumber(tireDto.getSerialNumber());
                        }
                        tireAvailabilityDto.setRegisterNumber(inspectionDto.getVehicle().getRegisterNumber());
                        tireAvailabilityDto.setPositionX(wheelDto.getPosition());
                        tireAvailabilityDto.setPositionY(axleDto.getPosition());
                        checkTiresAvailabilityDto.addTireAvailabilityDto(tireAvailabilityDto);
                    }
                }
                for (SpareTireDto spareTireDto : inspectionDto.getVehicle().getSpareTires()) {
                    TireDto tireDto = spareTireDto.getTire();
                    if (tireDto != null) {
                        TireAvailabilityDto tireAvailabilityDto = new TireAvailabilityDto();
                        tireAvailabilityDto.setTireId(tireDto.getId());
                        tireAvailabilityDto.setSerialNumber(tireDto.getSerialNumber());
                        tireAvailabilityDto.setRegisterNumber(inspectionDto.getVehicle().getRegisterNumber());
                        tireAvailabilityDto.setSpareTirePosition(spareTireDto.getSpareTirePosition());
                        checkTiresAvailabilityDto.addTireAvailabilityDto(tireAvailabilityDto);
                    }
                }
                // The task shows its progress dialog on this activity, which starts the completed
                // screen right after. The toast only reports that sending was scheduled.
                new CheckTireAvailabilityTask(getApplicationContext(), inspectionHolder.getInspection(), inspectionId).execute(checkTiresAvailabilityDto);
                Toast.makeText(getApplicationContext(), R.string.inspection_scheduled_to_send, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.inspection_saved_in_local_database, Toast.LENGTH_LONG).show();
        }
        return inspectionId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Success from the completed screen is passed on and closes this screen. Any other result
        // leaves the inspection open.
        if (requestCode == RequestCodes.NEW_INSPECTION) {
            if (resultCode == RequestCodes.NEW_INSPECTION_SUCCESS) {
                setResult(RequestCodes.NEW_INSPECTION_SUCCESS);
                finish();
            }
        } else if (requestCode == RequestCodes.SEARCH_DEVICES_CODE) { // When device is selected and connection started.
            // Once a probe has been picked, the probe supplies the values, so the keypad is hidden
            // and the menu rebuilt.
            if (resultCode == RESULT_OK) {
                hideKeyboard();
                invalidateOptionsMenu();
            }
        } else if (requestCode == RequestCodes.NEW_INSPECTION_DETAILS) {
            if (resultCode == RESULT_OK) {
                // A plain OK or an explicit cancel from the details screen only rebuilds the
                // snackbar.
                showTireDetailsSnackbar(manager.getActiveComponent());
            } else if (resultCode == RequestCodes.NEW_INSPECTION_DETAILS_SUCCESS) {
                // On success, either an edited axle or an edited spare tire comes back. The axle
                // is written at the active component's wheelY, so the active tire must not change
                // while the details screen is open.
                AxleDto axleToProcess = (AxleDto) intent.getSerializableExtra("axle_to_process");
                TireDto tireToProcess = (TireDto) intent.getSerializableExtra("tire_to_process");
                SpareTirePosition spareTirePosition = (SpareTirePosition) intent.getSerializableExtra("spare_tire_position");

                if (axleToProcess != null) {
                    Integer position = manager.getActiveComponent().getWheelY();
                    manager.getActiveComponent().getInspectionHolder().updateAxleByPosition(axleToProcess, position);
                } else if (tireToProcess != null && spareTirePosition != null) {
                    manager.getActiveComponent().getInspectionHolder().updateTireBySpareTirePosition(tireToProcess, spareTirePosition);
                }

                showTireDetailsSnackbar(manager.getActiveComponent());
            } else if (resultCode == RequestCodes.NEW_INSPECTION_DETAILS_CANCEL) {
                showTireDetailsSnackbar(manager.getActiveComponent());
            } else if (resultCode == RESULT_CANCELED) {
                // RESULT_CANCELED from the details screen closes this inspection screen with the
                // same result.
                setResult(RESULT_CANCELED);
                finish();
            }
        } else if (requestCode == RequestCodes.OBSERVATIONS) {
            // The edited tire replaces the tire at its localization in the active component's
            // holder. Both extras must be present.
            if (resultCode == RequestCodes.OBSERVATIONS_SUCCESS) {
                TireDto tireToProcess = (TireDto) intent.getSerializableExtra("tire_to_process");
                TireLocalization tireLocalization = (TireLocalization) intent.getSerializableExtra("tire_localization");
                if (tireToProcess != null && tireLocalization != null) {
                    manager
                            .getActiveComponent()
                            .getInspectionHolder()
                            .updateTireByByLocalization(tireToProcess, tireLocalization);
                }
            }
        }
    }

    /**
     * Counts back presses since the last onResume. The first press only warns; every later press
     * opens the cancel dialog.
     */
    private int backButtonPressCounter;

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the screen directly. Closing goes through
        // the cancel dialog.
        backButtonPressCounter++;
        if (backButtonPressCounter == 1) {
            Toast.makeText(getApplicationContext(), R.string.back_button_twice_pressed_cancel_toast, Toast.LENGTH_SHORT).show();
        } else if (backButtonPressCounter >= 2) {
            checkAndCancelInspection();
        }
    }

    /**
     * Asks whether to discard the inspection or keep it as a draft, then closes the screen.
     */
    private void checkAndCancelInspection() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_cancel_inspection_title)
                .setMessage(R.string.dialog_cancel_inspection_message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.label_cancel_inspection, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Discarding passes each holder's registration number to
                        // checkAndRemoveExistingInspection and deletes its observation photo files
                        // before closing.
                        isInspectionCancelled = true;
                        for (InspectionHolder holder : InspectionManager.getInstance().getInspectionHolders()) {
                            inspectionUtils.checkAndRemoveExistingInspection(holder.getRegistrationNumber());
                            clearObservationPhotos(holder);
                        }
                        setResult(RequestCodes.NEW_INSPECTION_CANCELED);
                        finish();
                    }
                })
                .setNegativeButton(R.string.label_save_draft, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Both choices set the flag before finish, so onPause does not save again.
                        // The draft choice saves explicitly here instead.
                        isInspectionCancelled = true;
                        saveCurrentInspectionState(false);
                        setResult(RequestCodes.NEW_INSPECTION_SAVED);
                        finish();
                    }
                })
                .show();
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    /**
     * Same manager instance as the field, exposed for subclasses and callbacks.
     */
    public VehicleInspectionManager getManager() {
        return manager;
    }

    /**
     * Instantiate BroadcastReceiver that receives new measurements.
     */
    private void instantiateReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Commands are handled only between onResume and onPause, and only for this
                // action.
                if (receiveMeasurements && "new_command_action".equals(intent.getAction())) {
                    String command = intent.getStringExtra("command");
                    try {
                        // The raw readout is parsed into a typed command. Failures show up as the
                        // two exceptions caught at the end.
                        IncomingCommand incomingCommand = probeIncomingCommandReader.getCommandByReadout(command);
                        if (incomingCommand.getCommandType().equals(IncomingProbeCommandType.BUTTON_PRESSED)) {
                            // A probe button press behaves like the keypad's Next.
                            goToNextComponent();
                        } else if (incomingCommand.getCommandType().equals(IncomingProbeCommandType.TREAD_MEASUREMENT)) {
                            try {
                                // The value goes through a double, so the string passed on is in
                                // Java's dot-decimal form; for example, "7" becomes "7.0". Any
                                // exception from parsing or adding plays the error sound and shows
                                // a toast.
                                double measurementValue = Double.parseDouble(incomingCommand.getValue());
                                Toast.makeText(getApplicationContext(), incomingCommand.getValue(), Toast.LENGTH_SHORT).show();
                                addTreadMeasurement(String.valueOf(measurementValue));
                            } catch (Exception e) {
                                soundPool.play(errorSoundId, volume, volume, 1, 0, 1f);
                                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.measurement_error), Toast.LENGTH_SHORT).show();
                            }
                        } else if (incomingCommand.getCommandType().equals(IncomingProbeCommandType.PRESSURE_MEASUREMENT)) {
                            try {
                                String value = incomingCommand.getValue();
                                // A missing or empty pressure value is reported and nothing is
                                // recorded.
                                if (value == null || value.isEmpty()) {
                                    Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.incoming_command_error_with_value, incomingCommand.getValue()), Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    // Trimmed before parsing, so whitespace around the probe's
                                    // value does not fail the parse.
                                    double measurementValue = Double.parseDouble(value.trim());
                                    addPressureMeasurement(String.valueOf(measurementValue));
                                }
                            } catch (NumberFormatException e) {
                                // Bad pressure numbers are recorded in Crashlytics with the last
                                // logged-in user's login as the user id.
                                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                crashlytics.recordException(e);
                                crashlytics.setUserId(sharedPreferencesHelper.getLastLoggedUserLogin());
                                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.incoming_command_error_with_value, incomingCommand.getValue()), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    } catch (IncomingCommandException e) {
                        // Malformed and unknown commands are both recorded and logged. Only the
                        // toast text differs.
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.recordException(e);
                        crashlytics.setUserId(sharedPreferencesHelper.getLastLoggedUserLogin());
                        Log.e("GenericInspAct", "instantiateReceiver", e);
                        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.incoming_command_error), Toast.LENGTH_SHORT).show();
                    } catch (UnknownCommandException e) {
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.recordException(e);
                        crashlytics.setUserId(sharedPreferencesHelper.getLastLoggedUserLogin());
                        Log.e("GenericInspAct", "instantiateReceiver", e);
                        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.unknown_command_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * Precedence runs from the default qualificator to the company policy, when one is stored, and
     * then to the fleet policy whenever the vehicle's fleet has one stored. The policies replace each other
     * and are never merged. Each call reads them from the database.
     */
    private InspectionQualificator getInspectionQualificator(InspectionDto inspectionDto) {
        InspectionQualificator inspectionQualificator = new InspectionQualificator();
        CompanyPolicy companyPolicy = databaseHelper.getCompanyPolicy();
        if (companyPolicy != null) { // Fleet specific policy is always stronger.
            inspectionQualificator = new InspectionQualificator(new PolicyMapper().mapCompanyPolicy(companyPolicy));
        }
        // A vehicle with a fleet but no stored fleet policy keeps the company qualificator, or the
        // default one.
        if (inspectionDto.getVehicle().getFleet() != null) {
            FleetDto fleet = inspectionDto.getVehicle().getFleet();
            FleetPolicy fleetPolicy = databaseHelper.getFleetPolicyByFleetId(fleet.getId());
            if (fleetPolicy != null) {
                inspectionQualificator = new InspectionQualificator(new PolicyMapper().mapFleetPolicy(fleetPolicy));
            }
        }
        return inspectionQualificator;
    }

    /**
     * Verifies if tire details are required by policy.
     *
     * @return true if required, false otherwise.
     */
    private boolean isTireDetailsRequired() {
        // Only the primary holder's fleet policy is read, so in multi-vehicle mode it decides for
        // all vehicles. A missing holder, fleet or policy means not required.
        boolean value = false;
        InspectionHolder holder = InspectionManager.getInstance().getPrimaryInspectionHolder();
        if (holder != null && holder.getVehicle().getFleet() != null && holder.getFleet().getFleetPolicy() != null) {
            value = holder.getFleet().getFleetPolicy().isRequireTireDetails();
        }
        return value;
    }

    /**
     * Verifies if correct pressure is required by policy.
     *
     * @return true if required, false otherwise.
     */
    public boolean isCorrectPressureRequired() {
        // Read on every click routed to onClick and on every Next. It uses the primary holder's
        // fleet policy and is false when any link is missing.
        boolean value = false;
        InspectionHolder holder = InspectionManager.getInstance().getPrimaryInspectionHolder();
        if (holder != null && holder.getVehicle().getFleet() != null && holder.getFleet().getFleetPolicy() != null) {
            value = holder.getFleet().getFleetPolicy().isRequireCorrectPressure();
        }
        return value;
    }

    /**
     * Moves the screen to the next component in the manager.
     */
    private void goToNextComponent() {
        // Both warning dialogs close first, whichever way this goes. A required but incorrect
        // pressure keeps the current tire and opens the correction dialog again.
        hideBothWarningDialog();
        VehicleInspectionTireComponent activeComponent = manager.getActiveComponent();
        if (isCorrectPressureRequired() && activeComponent.isPressureFinishedAndNotCorrect()) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.error);
            releaseOnCompletion(mediaPlayer);
            mediaPlayer.start();
            pressureWarningDialogGlobal = showPressureCorrectionDialog(activeComponent.getLatestPressureValue());
        } else {
            // Otherwise the manager advances, a sound plays, and the view scrolls to the new tire,
            // which also rebuilds the snackbar.
            manager.selectNextComponent();
            MediaPlayer inspectionTireSound = MediaPlayer.create(this, R.raw.pullback);
            releaseOnCompletion(inspectionTireSound);
            inspectionTireSound.start();
            scrollScreenToShowActiveComponent();
        }
    }

    /**
     * Each MediaPlayer.create call in this class makes a new player. Releasing it when playback
     * ends frees it without keeping a reference.
     */
    public static void releaseOnCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

    /**
     * Scrolls the screen so that the active component is visible.
     */
    private void scrollScreenToShowActiveComponent() {
        if (getScrollView() != null) {
            // Posted to the scroll view so it runs after pending layout, when the component's
            // screen position is current.
            getScrollView().post(new Runnable() {
                @Override
                public void run() {
                    VehicleInspectionTireComponent activeComponent = getManager().getActiveComponent();
                    int[] coordinates = new int[2];
                    activeComponent.getLocationOnScreen(coordinates);
                    int x = coordinates[0];
                    int y = coordinates[1];
                    // Scrolls by the component's screen y minus its own height. For example, a
                    // tire at screen y 1500 that is 300 px tall scrolls the view down by 1200 px.
                    getScrollView().smoothScrollBy(x, y - activeComponent.getHeight());

                    // Each scroll also rebuilds the snackbar for the tire that is now active.
                    showTireDetailsSnackbar(activeComponent);
                }
            });
        }
    }

    @Override
    public void onPostSuccess(BluetoothSocket socket) {
        // Dismiss the progress dialog
        if (searchDeviceDialog != null && searchDeviceDialog.isShowing()) {
            searchDeviceDialog.dismiss();
        }

        // The connected thread is stored through BluetoothConnectionUtil and started.
        // connectToProbe checks whether a thread is running before it connects.
        BluetoothConnectionUtil.setConnectionThreadInstance(new ConnectedThread(socket, this, getApplicationContext()));
        BluetoothConnectionUtil.getInstance().start();
        Toast.makeText(getApplicationContext(), String.format("%s %s %s", getApplication().getString(R.string.menu_device), sharedPreferencesHelper.getDeviceName(), getApplication().getString(R.string.menu_automatically_conected)), Toast.LENGTH_SHORT).show();
        invalidateOptionsMenu();
        // Uses the drawer fragment bound in onResume to show the new device status.
        mNavigationDrawerFragment.setDeviceStatusInformation();
    }

    @Override
    public void onPostFail() {
        // Dismiss the progress dialog
        if (searchDeviceDialog != null && searchDeviceDialog.isShowing()) {
            searchDeviceDialog.dismiss();
        }
        // On failure the disconnected notification appears and a long toast explains that the
        // automatic connection did not succeed.
        notificationHelper.showDisconnectedDeviceNotification();
        Toast.makeText(getApplicationContext(), String.format("%s. %s", getApplication().getString(R.string.bluetooth_automatic_connection_failed), getApplication().getString(R.string.bluetooth_cannot_connect_to_device)), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onThreadStart() {
        notificationHelper.showConnectedDeviceNotification();
    }

    @Override
    public void onThreadStop() {
        // Shows the disconnected notification and closes the connection once the thread stops.
        notificationHelper.showDisconnectedDeviceNotification();
        BluetoothConnectionUtil.getInstance().closeConnection();
    }

    @Override
    public void onNavigationDrawerItemSelected(NavigationDrawerItem tile) {
        // Forwards the selection as a click on the tile's text view, so the tile's own listener
        // does the work.
        tile.getText().callOnClick();
    }

    private void showClearMeasurementDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.dialog_action_clear_measurement_title));
        dialog.setContentView(R.layout.dialog_clear_measurement);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }

        TextView hintText = dialog.findViewById(R.id.dialog_clear_measurement_hint_text);
        hintText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        final CheckBox removeTreadMeasurementsCheckBox = dialog.findViewById(R.id.dialog_clear_measurement_remove_tread);
        final CheckBox removePressureMeasurementCheckBox = dialog.findViewById(R.id.dialog_clear_measurement_remove_pressure);

        Button cancelButton = dialog.findViewById(R.id.dialog_client_button_cancel);
        cancelButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        Button saveButton = dialog.findViewById(R.id.dialog_client_button_save);
        saveButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleInspectionTireComponent activeComponent = getManager().getActiveComponent();
                // Each checkbox clears independently. Clearing tread also hides the profile
                // drawing, and clearing pressure selects the pressure field.
                if (removeTreadMeasurementsCheckBox.isChecked()) {
                    activeComponent.clearTreadMeasurements();
                    activeComponent.hideTreadVisualisation();
                }
                if (removePressureMeasurementCheckBox.isChecked()) {
                    activeComponent.clearPressureMeasurements();
                    activeComponent.selectPressureTextView();
                }
                // The menu is rebuilt because clearing tread can hide the finish item again.
                invalidateOptionsMenu();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Kept so that the next reading, a Next press or a tire tap can dismiss an open warning. The
     * dialog buttons and the hide methods set them back to null.
     */
    private Dialog pressureWarningDialogGlobal = null;
    private Dialog treadWarningDialogGlobal = null;

    public Dialog showPressureCorrectionDialog(double measurementValue) {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.dialog_action_tread_warning_title));
        dialog.setContentView(R.layout.dialog_pressure_correction_warning);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // The expected pressure is resolved from the active tire, spare or regular, and shown in
        // the hint next to the reading.
        VehicleInspectionTireComponent activeComponent = manager.getActiveComponent();
        TireLocalizationWithInspectionHolder tireReference = new TireLocalizationWithInspectionHolder(activeComponent.getInspectionHolder(),
                activeComponent.getSpareTirePosition(), activeComponent.getWheelX(), activeComponent.getWheelY());
        Double expectedPressure = activeComponent.getInspectionHolder().getExpectedPressureByTireLocation(tireReference);

        TextView hintText = dialog.findViewById(R.id.dialog_pressure_warning_hint_text);
        hintText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        hintText.setText(getString(R.string.warn_pressure_correction, measurementValue, expectedPressure));

        TextView firstMeasurementView = dialog.findViewById(R.id.resultComponentPressureMeasurement);
        firstMeasurementView.setBackgroundColor(ActivityConstants.EMPTY_MEASUREMENT_HIGHLIGHT);
        firstMeasurementView.setText(String.valueOf(measurementValue));

        Button fixButton = dialog.findViewById(R.id.dialog_client_button_fix);
        fixButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        // The correction button, the only one wired here, closes the dialog and scrolls to the
        // tire. The new reading has to be entered afterwards, which closes any dialog still open.
        fixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollScreenToShowActiveComponent();
                pressureWarningDialogGlobal = null;
                dialog.dismiss();
            }
        });
        dialog.show();
        // Returned so callers can store it in pressureWarningDialogGlobal.
        return dialog;
    }

    /**
     * Display warning message when a measurement is empty or other suspicious conditions are fulfilled.
     *
     * @param holder result holder containing the warning value together with validation method.
     * @param tireLocalization TireLocalizationWithInspectionHolder
     */
    public Dialog showTreadWarningDialog(final TreadValidationHolder holder, final TireLocalizationWithInspectionHolder tireLocalization) {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.dialog_action_tread_warning_title));
        dialog.setContentView(R.layout.dialog_tread_warning);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }

        TextView hintText = dialog.findViewById(R.id.dialog_tread_warning_hint_text);
        hintText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        hintText.setText(getString(R.string.warn_tread_check, holder.getErrorValue()));

        // The second slot is fixed. Left-side components keep the first and third slots in order,
        // and any other component swaps them; for example, readings 4, 6, 8 appear as 8, 6, 4.
        TextView firstMeasurementView;
        TextView secondMeasurementView = dialog.findViewById(R.id.resultComponentSecondMeasurement);
        TextView thirdMeasurementView;

        // Measurements are shown mirrored for tires on the right side.
        if (this.manager.getActiveComponent() instanceof VehicleInspectionTireComponentLeft) {
            firstMeasurementView = dialog.findViewById(R.id.resultComponentFirstMeasurement);
            thirdMeasurementView = dialog.findViewById(R.id.resultComponentThirdMeasurement);
        } else {
            firstMeasurementView = dialog.findViewById(R.id.resultComponentThirdMeasurement);
            thirdMeasurementView = dialog.findViewById(R.id.resultComponentFirstMeasurement);
        }

        // Each present reading is shown, and every slot equal to the error value is highlighted.
        // For example, readings 5, 5, 9 with error value 5 highlight the first two.
        if (manager.getTreadMeasurementByIndex(0) != null) {
            firstMeasurementView.setText(String.format("%s", manager.getTreadMeasurementByIndex(0)));
            if (holder.getErrorValue() != null && holder.getErrorValue().equals(manager.getTreadMeasurementByIndex(0))) {
                firstMeasurementView.setBackgroundColor(ActivityConstants.EMPTY_MEASUREMENT_HIGHLIGHT);
            }
        }
        if (manager.getTreadMeasurementByIndex(1) != null) {
            secondMeasurementView.setText(String.format("%s", manager.getTreadMeasurementByIndex(1)));
            if (holder.getErrorValue() != null && holder.getErrorValue().equals(manager.getTreadMeasurementByIndex(1))) {
                secondMeasurementView.setBackgroundColor(ActivityConstants.EMPTY_MEASUREMENT_HIGHLIGHT);
            }
        }
        if (manager.getTreadMeasurementByIndex(2) != null) {
            thirdMeasurementView.setText(String.format("%s", manager.getTreadMeasurementByIndex(2)));
            if (holder.getErrorValue() != null && holder.getErrorValue().equals(manager.getTreadMeasurementByIndex(2))) {
                thirdMeasurementView.setBackgroundColor(ActivityConstants.EMPTY_MEASUREMENT_HIGHLIGHT);
            }
        }

        // The suspicious reading's field is selected while the dialog is open.
        manager.selectTreadTextViewByValue(holder.getErrorValue());
        Button continueButton = dialog.findViewById(R.id.dialog_client_button_continue);
        continueButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        Button fixButton = dialog.findViewById(R.id.dialog_client_button_fix);
        fixButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue keeps the readings. It moves to the tapped tire when one was given, and
                // otherwise to the next tire.
                if (tireLocalization != null && !tireLocalization.isEmpty()) {
                    manager.selectComponentByTireLocalization(tireLocalization);
                } else {
                    manager.selectNextComponent();
                }
                scrollScreenToShowActiveComponent();
                treadWarningDialogGlobal = null;
                dialog.dismiss();
            }
        });

        fixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The correction button stays on the current tire and selects the suspicious
                // reading again so it can be entered anew.
                manager.selectTreadTextViewByValue(holder.getErrorValue());
                scrollScreenToShowActiveComponent();
                treadWarningDialogGlobal = null;
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    private void saveCurrentInspectionState(boolean isInspectionFinished) {
        // SINGLE MODE
        if (InspectionManager.getInstance().isSingleVehicleMode()) {
            // Single mode saves only the primary holder.
            InspectionHolder holder = InspectionManager.getInstance().getPrimaryInspectionHolder();
            inspectionUtils.saveCurrentInspectionStateAsync(holder, isInspectionFinished);
        } else { // MULTI MODE
            // Multi mode makes a new combination id on each call, such as each pause, and numbers
            // the holders 0, 1 and so on in iteration order.
            String combinationId = UUID.randomUUID().toString();
            int order = 0;
            for (InspectionHolder holder : InspectionManager.getInstance().getInspectionHolders()) {
                inspectionUtils.saveCurrentInspectionStateAsync(holder, isInspectionFinished, combinationId, order);
                ++order;
            }
        }
    }

    private boolean isAnyWarningDialogVisible() {
        return pressureWarningDialogGlobal != null && pressureWarningDialogGlobal.isShowing() ||
                treadWarningDialogGlobal != null && treadWarningDialogGlobal.isShowing();
    }

    /**
     * Dismisses only a dialog that is still showing and then clears the reference.
     */
    private void hidePressureWarningDialog() {
        if (pressureWarningDialogGlobal != null && pressureWarningDialogGlobal.isShowing()) {
            pressureWarningDialogGlobal.dismiss();
            pressureWarningDialogGlobal = null;
        }
    }

    private void hideTreadWarningDialog() {
        if (treadWarningDialogGlobal != null && treadWarningDialogGlobal.isShowing()) {
            treadWarningDialogGlobal.dismiss();
            treadWarningDialogGlobal = null;
        }
    }

    private void hideBothWarningDialog() {
        hideTreadWarningDialog();
        hidePressureWarningDialog();
    }

    private Thread.UncaughtExceptionHandler _unCaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            saveCurrentInspectionState(false);
        }
    };

    /**
     * Asks the server whether this inspection's tires are available before sending. The report
     * decides between queuing the send task and storing validation errors locally. As an inner
     * class it uses the activity for its dialog, database helper and toasts.
     */
    private class CheckTireAvailabilityTask extends AsyncTask<CheckTiresAvailabilityDto,
            Void, AsyncTaskResult<CheckTiresAvailabilityReportDto>> {

        private Context context;
        private ProgressDialog progDialog;
        private TireService tireService;
        private long inspectionId;
        private TokenService tokenService;
        private InspectionDto inspection;

        /**
         * Services are built with the given context. The inspection and its local id are kept for
         * the send or validation step.
         */
        private CheckTireAvailabilityTask(Context context, InspectionDto inspection, long inspectionId) {
            this.context = context;
            tireService = new TireService(context);
            tokenService = new TokenService(context);
            this.inspectionId = inspectionId;
            this.inspection = inspection;
        }

        @Override
        protected void onPreExecute() {
            // A blocking spinner: back and outside taps do not dismiss it, but its Cancel button
            // cancels the task with interruption.
            progDialog = new ProgressDialog(GenericInspectionActivity.this);
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);
            progDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CheckTireAvailabilityTask.this.cancel(true);
                }
            });
            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<CheckTiresAvailabilityReportDto> doInBackground(CheckTiresAvailabilityDto... params) {
            CheckTiresAvailabilityReportDto result;

            try {
                // Logs in or refreshes the token first. The four listed failures are wrapped in
                // the result instead of thrown; other exceptions are not caught here.
                tokenService.logInOrRefreshTokenIfNecessary();
                result = tireService.checkTireAvailability(params[0]);
            } catch (AuthenticationException | RefreshTokenException | HostNotReachableException | TireServiceException e) {
                Log.e("VehicleSyncTask", "doInBackground", e);
                return new AsyncTaskResult<>(e);
            }

            return new AsyncTaskResult<>(result);
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<CheckTiresAvailabilityReportDto> taskResult) {
            // Three outcomes: no result object, a report, or a wrapped error.
            if (taskResult == null) {
                Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG).show();
            } else if (taskResult.getResult() != null) {
                CheckTiresAvailabilityReportDto result = taskResult.getResult();
                // A successful validation hands the inspection to the shared send executor.
                // Otherwise the report replaces the stored tire validation for this inspection id
                // and a toast explains the refusal.
                if (result.isValidationSuccess()) {
                    SendInspectionThreadExecutorUtil.getInstance().execute(new SendInspectionTask(context, inspection, inspectionId));
                } else {
                    databaseHelper.clearAndStoreTireValidation(result, inspectionId);
                    Toast.makeText(getApplicationContext(), R.string.error_inspection_validation, Toast.LENGTH_LONG).show();
                }
            } else {
                Exception e = taskResult.getError();
                // Errors go to Crashlytics, then to a centered toast chosen by type: unauthorized,
                // host unreachable, or unknown.
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.recordException(e);
                crashlytics.setUserId(sharedPreferencesHelper.getLastLoggedUserLogin());
                if (e instanceof AuthenticationException) {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.error_unauthorized, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (e instanceof HostNotReachableException) {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.error_no_route_to_host, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            // The progress dialog is dismissed only while this activity is not finishing.
            if (isFinishing()) {
                return;
            }

            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
        }
    }
}

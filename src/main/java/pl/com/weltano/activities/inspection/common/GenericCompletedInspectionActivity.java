/*
 * Displays the results of one or more completed tire inspections on a vehicle layout, filling
 * per-tire components with tread, pressure and quality data. onCreate reads the intent extras.
 * Local inspections are loaded from the database, mapped to DTOs, added to the InspectionManager
 * singleton and drawn by displayInspection, which recomputes quality with an
 * InspectionQualificator built from the stored company or fleet policy. Remote inspections are
 * fetched by GetInspectionByIdTask off the UI thread and drawn using the statuses the server
 * already computed. On both paths initializeVehicleResultManager runs after the holders are stored
 * and before any component lookup. Tapping a tire component on an editable screen opens the tire
 * details screen.
 */
package pl.com.weltano.activities.inspection.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.weltano.InspectionQualificator;
import com.weltano.Measurement;
import com.weltano.PressureConditionStatus;
import com.weltano.TireLocalization;
import com.weltano.TireProfileStatus;
import com.weltano.TireSite;
import com.weltano.TireTreadResultStatus;
import com.weltano.calculator.MaxTreadDepthCalculator;
import com.weltano.dto.AxleDto;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.MeasurementDto;
import com.weltano.dto.PressureMeasurementDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.TreadMeasurementDto;
import com.weltano.dto.VehicleDto;
import com.weltano.dto.WheelDto;
import com.weltano.exception.NotEnoughtMeasurementException;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import pl.com.weltano.activities.R;
import pl.com.weltano.comparator.WheelPositionComparator;
import pl.com.weltano.components.inspection.completed.common.TreadMeasurementComponent;
import pl.com.weltano.components.inspection.completed.common.TreadQualityComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultManager;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponent;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.CompanyPolicy;
import pl.com.weltano.dao.FleetPolicy;
import pl.com.weltano.dao.Inspection;
import pl.com.weltano.dao.TireDetailsDict;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.mapper.InspectionMapper;
import pl.com.weltano.enumerations.SystemDataSource;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.policy.MeasurementMapper;
import pl.com.weltano.policy.PolicyMapper;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.services.rest.InspectionService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;
import pl.com.weltano.utils.TireHelper;

public abstract class GenericCompletedInspectionActivity extends AppCompatActivity implements View.OnClickListener {

    private DatabaseHelper databaseHelper;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private VehicleInspectionResultManager vehicleInspectionResultManager;
    /**
     * Read from the "inspection_conflict" extra; it is used only as the editable flag passed on to
     * the tire details screen.
     */
    private boolean isInspectionConflict = false;
    /**
     * Gates onClick: taps on tire components do nothing unless the intent set
     * "inspection_is_editable".
     */
    private boolean isEditable = false;

    /**
     * Called once the holders are in the InspectionManager; both render paths look up components
     * through vehicleInspectionResultManager right after this call, so subclasses prepare it here
     * for the given holders.
     */
    protected abstract void initializeVehicleResultManager(Collection<InspectionHolder> inspectionHolders);

    /**
     * Layout resource id given to setContentView at the start of onCreate, before any view lookups
     * happen.
     */
    protected abstract int getContentView();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        databaseHelper = new DatabaseHelper(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this);

        vehicleInspectionResultManager = new VehicleInspectionResultManager();

        isInspectionConflict = getIntent().getBooleanExtra("inspection_conflict", false);
        isEditable = getIntent().getBooleanExtra("inspection_is_editable", false);
        // Read as a boxed Long so that a missing extra shows up as null, which lets the local
        // branch choose between single and list mode.
        Long inspectionId = (Long) getIntent().getSerializableExtra("inspection_id");
        long[] inspectionIdList = getIntent().getLongArrayExtra("inspection_id_list");
        SystemDataSource inspectionSourceType = (SystemDataSource) getIntent().getSerializableExtra("inspection_source");

        // A missing or other source value leaves the screen unfilled, because neither branch runs.
        if (SystemDataSource.LOCAL.equals(inspectionSourceType)) {

            // A single id takes precedence over the list. The list branch runs only for more than
            // one id, so a one-element list with no single id loads nothing new.
            if(inspectionId != null){
                Inspection inspection = databaseHelper.getInspectionWithDependenciesById(inspectionId);

                InspectionDto inspectionDto = new InspectionMapper().mapInspection(inspection);
                InspectionManager.getInstance().addInspectionHolder(new InspectionHolder(inspectionDto));
            }else if(inspectionIdList != null && inspectionIdList.length > 1){
                InspectionManager inspectionManager = InspectionManager.getInstance();
                for(long idToCheck: inspectionIdList){
                    Inspection inspection = databaseHelper.getInspectionWithDependenciesById(idToCheck);

                    InspectionDto inspectionDto = new InspectionMapper().mapInspection(inspection);
                    inspectionManager.addInspectionHolder(new InspectionHolder(inspectionDto));
                }
            }

            // InspectionManager is a shared singleton: holders added here are kept together with
            // any it already holds, and all of them are rendered.
            initializeVehicleResultManager(InspectionManager.getInstance().getInspectionHolders());

            displayInspection(InspectionManager.getInstance());
        }else if(SystemDataSource.REMOTE.equals(inspectionSourceType)) {
            // Remote inspections are fetched in the background; rendering for this path happens in
            // the task's onPostExecute, not here.
            new GetInspectionByIdTask(getApplicationContext(), inspectionId).execute();
        }
    }

    public VehicleInspectionResultManager getVehicleInspectionResultManager() {
        return vehicleInspectionResultManager;
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public SharedPreferencesHelper getSharedPreferencesHelper() {
        return sharedPreferencesHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_completed_inspection, menu);
        // The shared menu's refresh action is hidden on this screen.
        MenuItem refreshItem = menu.findItem(R.id.action_refresh_details);
        refreshItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home || id == R.id.action_save_details) {

            setResult(RequestCodes.NEW_INSPECTION_SUCCESS);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(RequestCodes.NEW_INSPECTION_SUCCESS);
        finish();
    }

    /**
     * Chooses the rules used to judge tires. It starts from the defaults, replaces them with the
     * company policy when one is stored, and then replaces that with the vehicle's fleet policy
     * when the fleet has an id and a stored policy. Policies replace each other and are never
     * merged; with both present, only the fleet policy applies.
     */
    public static InspectionQualificator getInspectionQualificator(DatabaseHelper databaseHelper, InspectionDto inspection){
        InspectionQualificator qualificator = new InspectionQualificator();
        CompanyPolicy companyPolicy = databaseHelper.getCompanyPolicy();
        if(companyPolicy != null){
            qualificator = new InspectionQualificator(new PolicyMapper().mapCompanyPolicy(companyPolicy));
        }

        //override global company policy for fleet policy if necessary
        if (inspection.getVehicle().getFleet() != null && inspection.getVehicle().getFleet().getId() != null) {
            FleetPolicy fleetPolicy = databaseHelper.getFleetPolicyByFleetId(inspection.getVehicle().getFleet().getId());
            if(fleetPolicy != null){
                qualificator = new InspectionQualificator(new PolicyMapper().mapFleetPolicy(fleetPolicy));
            }
        }
        return qualificator;
    }

    @Override
    public void onClick(View view) {
        // Only tire components react; other views, or any view on a non-editable screen, are
        // ignored.
        if (isEditable && view instanceof VehicleInspectionResultTireComponent) {
            final VehicleInspectionResultTireComponent tireComponent = (VehicleInspectionResultTireComponent) view;
            Intent intent = new Intent(getApplicationContext(), CompletedInspectionTireDetailsActivity.class);
            // The details screen is editable only for an inspection conflict, even though
            // isEditable is already true at this point.
            intent.putExtra("inspection_is_editable", isInspectionConflict);
            // Passes through this screen's own inspection_id extra, which is null when the screen
            // was opened with an id list.
            intent.putExtra("inspection_id", (Long) getIntent().getSerializableExtra("inspection_id"));

            // Spare tires are identified by their spare position, and mounted tires by their wheel
            // x/y position.
            if (tireComponent.isSpareTire()) {
                intent.putExtra("is_spare_tire", true);
                intent.putExtra("spare_tire_position", tireComponent.getSpareTirePosition());
            } else {
                intent.putExtra("wheelx", tireComponent.getPositionX());
                intent.putExtra("wheely", tireComponent.getPositionY());
            }
            startActivityForResult(intent, RequestCodes.COMPLETED_INSPECTION_TIRE_DETAILS);
        }
    }

    /**
     * Renders every holder in the manager. The title is each vehicle's register number followed by
     * a space; for example, holders with numbers A and B give "A B ".
     */
    protected void displayInspection(InspectionManager inspectionManager){
        StringBuilder registerNumbersBuilder =new StringBuilder();

        // All spare components start hidden. Only spares that have a tire, a matching component
        // and measurements are shown again below.
        vehicleInspectionResultManager.hideAllSpareTireComponents();

        for(InspectionHolder holder: inspectionManager.getInspectionHolders()){
            InspectionDto inspection = holder.getInspection();
            registerNumbersBuilder.append(inspection.getVehicle().getRegisterNumber()).append(" ");

            // The default maximum tread depth depends on the tenant of the user who created the
            // inspection. That user must exist in the local database, because its tenant id is
            // read directly.
            MaxTreadDepthCalculator maxTreadDepthCalculator = MaxTreadDepthCalculator.getCalculatorByTenantId(databaseHelper.getUserByLogin(inspection.getCreateUser()).getTenantId());

            for (AxleDto axle : holder.getAxlesSorted()) {
                // The wheels are copied into a list before sorting, so the axle's own collection
                // keeps its order.
                List<WheelDto> wheels = new LinkedList<>(axle.getWheels());
                Collections.sort(wheels, new WheelPositionComparator());

                for (WheelDto wheel : wheels) {
                    TireLocalization localization = new TireLocalization(wheel.getPosition(), axle.getPosition());
                    TireDto tire = wheel.getTire();

                    VehicleInspectionResultComponent vehicleInspectionResultComponent = vehicleInspectionResultManager.getVehicleComponentByTireLocalization(holder, localization);

                    // Wheels with no matching component on the layout or no mounted tire are skipped.
                    if (vehicleInspectionResultComponent != null && tire != null) {
                        // The default for the vehicle type and axle is overridden by the tire's
                        // dictionary entry when a local copy exists and has a max tread.
                        Double maxTreadDepth = maxTreadDepthCalculator.getMaxTread(holder.getVehicleTypeEnum(), axle.getPosition());
                        if(tire.getTireDetailsDictionaryDto() != null && tire.getTireDetailsDictionaryDto().getId() != null){
                            TireDetailsDict dict = databaseHelper.getTireDetailsByServerId(tire.getTireDetailsDictionaryDto().getId());
                            if(dict != null && dict.getMaxTread() != null){
                                maxTreadDepth = dict.getMaxTread();
                            }
                        }

                        // As on the remote path, the tire is null-checked before filling.
                        fillVehicleInspectionResultComponentFromInspectionHolder(tire, wheel.getTireSite(), inspection, vehicleInspectionResultComponent, axle.getProperPressure(), maxTreadDepth);
                    }
                }
            }

            // Spares with no tire are skipped. Spares that have a tire but no measurements get
            // their component hidden.
            for (SpareTireDto spareTire : holder.getVehicle().getSpareTires()) {
                if (spareTire.getTire() != null) {
                    TireLocalization localization = new TireLocalization(spareTire.getSpareTirePosition());

                    VehicleInspectionResultComponent vehicleInspectionResultComponent = vehicleInspectionResultManager.getVehicleComponentByTireLocalization(holder, localization);

                    if(vehicleInspectionResultComponent != null){
                        if(spareTire.getTire().getMeasurements().isEmpty()){
                            vehicleInspectionResultComponent.hideComponent();
                        }else{
                            vehicleInspectionResultComponent.showComponent();

                            // For spares, the default depth is looked up by spare position instead
                            // of axle position.
                            Double maxTreadDepth = maxTreadDepthCalculator.getMaxTread(holder.getVehicleTypeEnum(), spareTire.getSpareTirePosition());

                            if(spareTire.getTire().getTireDetailsDictionaryDto() != null && spareTire.getTire().getTireDetailsDictionaryDto().getId() != null){
                                TireDetailsDict dict = databaseHelper.getTireDetailsByServerId(spareTire.getTire().getTireDetailsDictionaryDto().getId());
                                if(dict != null && dict.getMaxTread() != null){
                                    maxTreadDepth = dict.getMaxTread();
                                }
                            }

                            // Spare tires are judged as if mounted on the LEFT site, which is the
                            // site the profile check uses.
                            fillVehicleInspectionResultComponentFromInspectionHolder(spareTire.getTire(), TireSite.LEFT, inspection, vehicleInspectionResultComponent, spareTire.getProperPressure(), maxTreadDepth);
                        }
                    }
                }
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(registerNumbersBuilder.toString());
        }
    }

    /**
     * Recomputes quality locally. The wear percent comes from the minimum tread relative to
     * maxTreadDepth, the profile status from all tread readings for the tire's site, and the tread
     * status from the minimum tread. The qualificator, and with it the policy queries, is rebuilt
     * for every tire.
     */
    private void fillVehicleInspectionResultComponentFromInspectionHolder(TireDto tire, TireSite tireSite, InspectionDto inspection, VehicleInspectionResultComponent vehicleInspectionResultComponent, Double properPressure, Double maxTreadDepth){
        InspectionQualificator qualificator = getInspectionQualificator(databaseHelper, inspection);

        Integer tireWearPercent = qualificator.getRoundedPercent(TireHelper.getMinTreadMeasurement(tire), maxTreadDepth);
        List<Measurement> tempTreadMeasurements = new MeasurementMapper().mapMeasurementsFromMeasurementDto(tire.getTreadMeasurements());
        TireProfileStatus tireProfileStatus;
        try {
            tireProfileStatus = qualificator.checkTireProfile(tempTreadMeasurements, tireSite);
        } catch (NotEnoughtMeasurementException e) {
            tireProfileStatus = TireProfileStatus.OK;
        }
        TireTreadResultStatus tireTreadResultStatus = qualificator.checkTread(TireHelper.getMinTreadMeasurement(tire));

        for (MeasurementDto tm : tire.getTreadMeasurements()) {
            // Each tread measurement is cast to TreadMeasurementDto; any other subtype would throw
            // ClassCastException.
            TreadMeasurementDto treadMeasurementDto = (TreadMeasurementDto) tm;
            vehicleInspectionResultComponent.setTreadMeasurement(new TreadMeasurementComponent(treadMeasurementDto.getValue(), treadMeasurementDto.getPosition()));
        }

        PressureMeasurementDto pm = (PressureMeasurementDto) tire.getPressureMeasurement();

        TreadQualityComponent tireQualityComponent = new TreadQualityComponent(tireWearPercent, tireProfileStatus, tireTreadResultStatus);

        if(pm != null) {
            Double pressureValue = pm.getValue();
            // A corrected pressure replaces the measured one before it is checked against the
            // proper pressure. For example, a reading of 7.5 corrected to 8.0 is judged and
            // displayed as 8.0.
            if(pm.getCorrectionPressureMeasurement() != null){
                pressureValue = pm.getCorrectionPressureMeasurement().getCorrectedValue();
            }
            PressureConditionStatus pressureStatus = qualificator.checkPressure(pressureValue, properPressure);


            vehicleInspectionResultComponent.setPressure(pressureValue, pressureStatus);
        }else{
            // With no pressure reading, the pressure display is hidden instead of showing a
            // status.
            vehicleInspectionResultComponent.hidePressure();
        }

        vehicleInspectionResultComponent.setTireQuality(tireQualityComponent);
    }

    /**
     * Unlike the local path, nothing is recomputed here. Wear, profile status and tread status
     * come from the tire's server fields, and the status string must match a TireTreadResultStatus
     * constant name, or valueOf throws.
     */
    private void fillVehicleInspectionResultComponentFromRemote(TireDto tire,VehicleInspectionResultComponent vehicleInspectionResultComponent){

        for (MeasurementDto tm : tire.getTreadMeasurements()) {
            TreadMeasurementDto treadMeasurementDto = (TreadMeasurementDto) tm;
            vehicleInspectionResultComponent.setTreadMeasurement(new TreadMeasurementComponent(treadMeasurementDto.getValue(), treadMeasurementDto.getPosition()));
        }

        PressureMeasurementDto pm = (PressureMeasurementDto) tire.getPressureMeasurement();

        TreadQualityComponent tireQualityComponent = new TreadQualityComponent(tire.getTireWear(), tire.getTireProfileStatus(), TireTreadResultStatus.valueOf(tire.getTireStatus()));

        if(pm != null) {
            Double pressureValue = pm.getValue();
            PressureConditionStatus pressureStatus = pm.getPressureConditionStatus();
            // A correction supplies both the value and its status, so the two shown together
            // always come from the same source.
            if(pm.getCorrectionPressureMeasurement() != null){
                pressureValue = pm.getCorrectionPressureMeasurement().getCorrectedValue();
                pressureStatus = pm.getCorrectionPressureMeasurement().getCorrectedPressureConditionStatus();
            }

            vehicleInspectionResultComponent.setPressure(pressureValue, pressureStatus);
        }else{
            vehicleInspectionResultComponent.hidePressure();
        }

        vehicleInspectionResultComponent.setTireQuality(tireQualityComponent);
    }

    /**
     * Fetches one inspection from the server after making sure a valid token exists, showing a
     * non-cancelable spinner while it runs. Failures are returned inside AsyncTaskResult rather
     * than thrown, so onPostExecute can report them on the UI thread.
     */
    private class GetInspectionByIdTask extends AsyncTask<Void, Void, AsyncTaskResult<InspectionDto>> {
        private TokenService tokenService;
        private InspectionService inspectionService;
        private ProgressDialog progDialog;
        private long inspectionId;

        private GetInspectionByIdTask(Context applicationContext, long inspectionId) {
            this.tokenService = new TokenService(applicationContext);
            this.inspectionService = new InspectionService(applicationContext);
            this.inspectionId = inspectionId;
        }

        @Override
        protected void onPreExecute() {
            // The dialog uses the activity as its context, because a dialog needs a window token
            // that the application context lacks.
            progDialog = new ProgressDialog(GenericCompletedInspectionActivity.this);
            progDialog.setMessage(getApplicationContext().getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);
            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<InspectionDto> doInBackground(Void... params) {
            try {
                // The token check must come before the request. Only the three caught exception
                // types become error results; any other exception propagates.
                tokenService.logInOrRefreshTokenIfNecessary();
                return new AsyncTaskResult<>(inspectionService.getInspection(inspectionId));
            } catch (AuthenticationException | RefreshTokenException | HostNotReachableException e) {
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<InspectionDto> result) {
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }

            // A non-null result means success; otherwise getError holds the cause.
            if (result.getResult() != null) {
                InspectionDto inspectionDto = result.getResult();
                InspectionManager.getInstance().addInspectionHolder(new InspectionHolder(inspectionDto));
                // Component lookups below use the manager's primary holder.
                InspectionHolder holder = InspectionManager.getInstance().getPrimaryInspectionHolder();
                initializeVehicleResultManager(InspectionManager.getInstance().getInspectionHolders());

                // The title is the register number, three spaces, and then the inspection date and
                // time in the device's default format.
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(String.format("%s   %s",
                        inspectionDto.getVehicle().getRegisterNumber(),
                        DateFormat.getDateTimeInstance().format(inspectionDto.getInspectionDate())));
                }

                VehicleDto vehicle = inspectionDto.getVehicle();
                // Axles and wheels are walked in their stored order, and each tire is placed by
                // its position lookup.
                for (AxleDto axle : vehicle.getAxles()) {
                    for (WheelDto wheel : axle.getWheels()) {
                        TireDto tire = wheel.getTire();

                        // Wheels with no matching component or no tire are skipped.
                        VehicleInspectionResultComponent vehicleInspectionResultComponent = vehicleInspectionResultManager.getVehicleComponentByTireLocalization(holder, new TireLocalization(wheel.getPosition(), axle.getPosition()));

                        if (vehicleInspectionResultComponent != null) {
                            if (tire != null) {
                                fillVehicleInspectionResultComponentFromRemote(tire, vehicleInspectionResultComponent);
                            }
                        }
                    }
                }

                // Spare components are hidden only after the mounted tires are filled, then shown
                // again for each spare that has measurements.
                vehicleInspectionResultManager.hideAllSpareTireComponents();

                for (SpareTireDto spareTire : vehicle.getSpareTires()) {
                    // Unlike the local path, this path also requires a spare position before the
                    // lookup.
                    if (spareTire.getTire() != null && spareTire.getSpareTirePosition() != null) {
                        VehicleInspectionResultComponent vehicleInspectionResultComponent = vehicleInspectionResultManager.getVehicleComponentByTireLocalization(holder, new TireLocalization(spareTire.getSpareTirePosition()));

                        if (vehicleInspectionResultComponent != null) {
                            if (spareTire.getTire().getMeasurements().isEmpty()) {
                                vehicleInspectionResultComponent.hideComponent();
                            }else{
                                vehicleInspectionResultComponent.showComponent();
                                fillVehicleInspectionResultComponentFromRemote(spareTire.getTire(), vehicleInspectionResultComponent);
                            }
                        }
                    }
                }
            } else {
                Exception error = result.getError();
                // The error is recorded, and the last logged-in login is set as the crash-report
                // user id, before the user is told.
                FirebaseCrashlytics.getInstance().recordException(error);
                FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getLastLoggedUserLogin());
                Toast toast;
                // Authentication and unreachable-host errors get specific messages;
                // RefreshTokenException and everything else fall through to the generic one.
                if (error instanceof AuthenticationException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_unauthorized, Toast.LENGTH_LONG);
                } else if (error instanceof HostNotReachableException) {
                    toast = Toast.makeText(getApplicationContext(),R.string.error_no_route_to_host,Toast.LENGTH_LONG);
                } else{
                    toast = Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}

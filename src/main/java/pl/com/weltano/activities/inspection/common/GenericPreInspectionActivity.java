/*
 * Abstract base for the screen shown before an inspection, where expected tyre pressures are
 * entered. Subclasses supply the layout and build their axle components, and pressure changes from
 * those components are written into the shared primary inspection holder. On creation, the
 * holder's axle and spare-tire sets are filled from the vehicle type when they are empty. The next
 * action starts the inspection activity for the vehicle type and maps that activity's result codes
 * to this screen's own result before finishing.
 */
package pl.com.weltano.activities.inspection.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.weltano.dto.AxleDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.enumeration.SpareTirePosition;

import java.util.Set;

import pl.com.weltano.activities.R;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponentManager;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.component.NavigationDrawerItem;
import pl.com.weltano.fragments.NavigationDrawerFragment;
import pl.com.weltano.listeners.ExpectedPressureListener;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.utils.AxleComponentHelper;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;

public abstract class GenericPreInspectionActivity extends AppCompatActivity
        implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, ExpectedPressureListener {

    protected abstract int getContentView();
    protected abstract void initializeComponent();

    private boolean doesVehicleExist = false;

    private DatabaseHelper databaseHelper;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private PreInspectionAxisComponentManager axisManager;
    /**
     * Resolved once at construction from the InspectionManager singleton, so values written here
     * are seen by the inspection activity started later.
     */
    private final InspectionHolder primaryInspectionHolder = InspectionManager.getInstance().getPrimaryInspectionHolder();
    /**
     * Never reset, so presses count across the whole life of the screen.
     */
    private int backButtonPressCounter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        final Context context = getApplicationContext();
        databaseHelper = new DatabaseHelper(context);
        sharedPreferencesHelper = new SharedPreferencesHelper(context);
        axisManager = new PreInspectionAxisComponentManager();

        // Kept only to forward it unchanged to the inspection activity.
        doesVehicleExist = getIntent().getBooleanExtra("is_vehicle_online", false);

        // Runs after the helpers and axisManager exist, so subclasses may call addAxisComponent
        // and the getters from it. The layout from getContentView must contain the drawer fragment
        // and drawer layout ids used next; otherwise findFragmentById returns null and setUp
        // throws.
        initializeComponent();

        final NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.reg_no_navigation_drawer);
        navigationDrawerFragment.setUp(R.id.reg_no_navigation_drawer, (DrawerLayout) findViewById(R.id.reg_no_drawer_layout), true);

        // Filling only when empty keeps axles and pressures already held by the shared holder, for
        // example when returning to this screen.
        if (primaryInspectionHolder.isAxleListEmpty()) {
            final AxleComponentHelper helper = new AxleComponentHelper(getApplicationContext());
            final Set<AxleDto> axles = helper.getAxleByVehicleType(primaryInspectionHolder.getVehicleType());
            primaryInspectionHolder.setAxles(axles);
        }

        if (primaryInspectionHolder.isSpareTireListEmpty()) {
            final AxleComponentHelper helper = new AxleComponentHelper(getApplicationContext());
            final Set<SpareTireDto> spareTires = helper.getSpareTiresByVehicleType(primaryInspectionHolder.getVehicleType());
            primaryInspectionHolder.setSpareTires(spareTires);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pre_inspection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.pre_inspection_next:
                // The target activity class comes from the vehicle type, so one base class serves
                // every vehicle layout.
                final Intent intent = new Intent(getApplicationContext(), primaryInspectionHolder.getVehicleType().getInspectionClass());
                intent.putExtra("is_vehicle_online", doesVehicleExist);
                startActivityForResult(intent, RequestCodes.NEW_INSPECTION);
                return true;
            case R.id.pre_inspection_previous:
                setResult(RequestCodes.NEW_INSPECTION_BACK_FROM_PRE_INSPECTION);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // First press only shows a hint toast. The second press, for example after the toast,
        // finishes with EXPECTED_PRESSURE_CANCEL.
        backButtonPressCounter++;
        if (backButtonPressCounter == 1) {
            Toast.makeText(getApplicationContext(), R.string.back_button_twice_pressed_cancel_toast, Toast.LENGTH_SHORT).show();
        } else if (backButtonPressCounter == 2) {
            setResult(RequestCodes.EXPECTED_PRESSURE_CANCEL);
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Maps each inspection result to this screen's result and finishes. Canceled becomes
        // EXPECTED_PRESSURE_CANCEL, success becomes EXPECTED_PRESSURE_SUCCESS, and saved and
        // RESULT_CANCELED pass through. Any other code leaves this screen open.
        if (requestCode == RequestCodes.NEW_INSPECTION) {
            if (resultCode == RequestCodes.NEW_INSPECTION_CANCELED) {
                setResult(RequestCodes.EXPECTED_PRESSURE_CANCEL);
                finish();
            } else if (resultCode == RequestCodes.NEW_INSPECTION_SUCCESS) {
                setResult(RequestCodes.EXPECTED_PRESSURE_SUCCESS);
                finish();
            } else if (resultCode == RequestCodes.NEW_INSPECTION_SAVED) {
                setResult(RequestCodes.NEW_INSPECTION_SAVED);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Like the menu's next item, this path sends the online flag received by this screen.
        final Intent intent = new Intent(getApplicationContext(), primaryInspectionHolder.getVehicleType().getInspectionClass());
        intent.putExtra("is_vehicle_online", doesVehicleExist);
        startActivityForResult(intent, RequestCodes.NEW_INSPECTION);
    }

    /**
     * The listener is set before registration so every component added here reports its pressure
     * changes to this activity.
     */
    public void addAxisComponent(final PreInspectionAxisComponent component) {
        component.setExpectedPressureListener(this);
        axisManager.addComponent(component);
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public SharedPreferencesHelper getSharedPreferencesHelper() {
        return sharedPreferencesHelper;
    }

    @Override
    public void onNavigationDrawerItemSelected(final NavigationDrawerItem item) {
        // A drawer selection is treated as a click on the item's text view, so that view's own
        // click listener does the work.
        item.getText().callOnClick();
    }

    @Override
    public void onVehicleChanged(final Double value) {
        // A vehicle-wide value is pushed to every registered component and stored in the holder.
        // Axle and spare-tire changes below update only the holder.
        axisManager.setExpectedPressureOnVehicle(value);
        primaryInspectionHolder.setProperPressureOnVehicle(value);
    }

    @Override
    public void onAxleChanged(final Double value, final int axisNumber) {
        primaryInspectionHolder.setProperPressureOnAxle(value, axisNumber);
    }

    @Override
    public void onSpareTireChanged(final Double value, final SpareTirePosition position) {
        primaryInspectionHolder.setProperPressureOnSpareTire(value, position);
    }

}

package pl.com.weltano.activities.inspection;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import pl.com.weltano.activities.R;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.fragments.dictionary.TireBrandDictFragment;
import pl.com.weltano.fragments.dictionary.TireDetailsDictFragment;
import pl.com.weltano.fragments.dictionary.TireModelDictFragment;
import pl.com.weltano.utils.RecentTiresQueueHolder;

/**
 * Picks a tire from the dictionary: brand, then model, then size. The three server ids go back
 * with result 9923 under "tire_branch_id", "tire_model_id" and "tire_details_id". Unless the caller
 * asks with "install_only_on_tire", the user also chooses this tire or the whole axle
 * ("install_on_axle"). A plain back gives 9823, since the callers close themselves on 0.
 */
public class TireSelectorActivity extends AppCompatActivity implements TireBrandDictFragment.OnTireBrandSelected,
        TireModelDictFragment.OnTireModelSelected, TireDetailsDictFragment.OnTireDetailsSelected {

    private int containerId;
    private long tireBrandId;
    private long tireModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FrameLayout container = new FrameLayout(this);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt("container_id");
            tireBrandId = savedInstanceState.getLong("tire_branch_id");
            tireModelId = savedInstanceState.getLong("tire_model_id");
        } else {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(containerId, new TireBrandDictFragment()).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("container_id", containerId);
        outState.putLong("tire_branch_id", tireBrandId);
        outState.putLong("tire_model_id", tireModelId);
    }

    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onTireBrandSelected(long tireBrandId) {
        this.tireBrandId = tireBrandId;
        show(TireModelDictFragment.newInstance(tireBrandId));
    }

    @Override
    public void onTireModelSelected(long tireModelId) {
        this.tireModelId = tireModelId;
        show(TireDetailsDictFragment.newInstance(tireModelId));
    }

    @Override
    public void onTireDetailsSelected(final long tireDetailsId) {
        if (getIntent().getBooleanExtra("install_only_on_tire", false)) {
            returnTire(tireDetailsId, false);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.tire_selector_install_title)
                .setItems(new String[]{getString(R.string.tire_selector_install_on_tire), getString(R.string.tire_selector_install_on_axle)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                returnTire(tireDetailsId, which == 1);
                            }
                        })
                .show();
    }

    private void returnTire(long tireDetailsId, boolean installOnAxle) {
        // The picked size is offered again by the recently used tires screen.
        try {
            RecentTiresQueueHolder recentTires = RecentTiresQueueHolder.getInstance(getApplicationContext());
            recentTires.addValue(new DatabaseHelper(getApplicationContext()).getTireDetailsWrapperByServerId(tireDetailsId));
            recentTires.storeQueue();
        } catch (IOException | ClassNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        Intent result = new Intent();
        result.putExtra("tire_branch_id", tireBrandId);
        result.putExtra("tire_model_id", tireModelId);
        result.putExtra("tire_details_id", tireDetailsId);
        result.putExtra("install_on_axle", installOnAxle);
        setResult(RequestCodes.INSPECTION_TIRE_DETAILS_SUCCESS, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            setResult(RequestCodes.INSPECTION_TIRE_DETAILS_CANCEL);
            finish();
        }
    }
}

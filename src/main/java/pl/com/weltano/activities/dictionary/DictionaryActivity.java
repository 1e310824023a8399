package pl.com.weltano.activities.dictionary;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import pl.com.weltano.activities.R;
import pl.com.weltano.fragments.dictionary.FleetDictFragment;
import pl.com.weltano.fragments.dictionary.ObservationDictFragment;
import pl.com.weltano.fragments.dictionary.TireBrandDictFragment;
import pl.com.weltano.fragments.dictionary.TireDetailsDictFragment;
import pl.com.weltano.fragments.dictionary.TireModelDictFragment;

/**
 * The dictionaries: fleets (shown first), observations and the tyre browser brand, model, details,
 * picked from the menu, each a framework fragment in the content view; the tyre steps go on the
 * back stack. The vehicles item opens VehiclesActivity. The fragments add their own synchronise
 * items to the menu.
 */
public class DictionaryActivity extends AppCompatActivity implements TireBrandDictFragment.OnTireBrandSelected,
        TireModelDictFragment.OnTireModelSelected, TireDetailsDictFragment.OnTireDetailsSelected {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            show(new FleetDictFragment(), false);
        }
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        } else {
            getFragmentManager().popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dictionary, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.dictionary_fleets) {
            show(new FleetDictFragment(), false);
        } else if (id == R.id.dictionary_observations) {
            show(new ObservationDictFragment(), false);
        } else if (id == R.id.dictionary_tires) {
            show(new TireBrandDictFragment(), false);
        } else if (id == R.id.dictionary_vehicles) {
            startActivity(new Intent(this, VehiclesActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTireBrandSelected(long tireBrandId) {
        show(TireModelDictFragment.newInstance(tireBrandId), true);
    }

    @Override
    public void onTireModelSelected(long tireModelId) {
        show(TireDetailsDictFragment.newInstance(tireModelId), true);
    }

    @Override
    public void onTireDetailsSelected(long tireDetailsId) {
        // The details are the last step of the browser; nothing is picked here.
    }
}

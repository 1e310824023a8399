package pl.com.weltano.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import pl.com.weltano.constans.SettingsConstants;
import pl.com.weltano.preferences.SharedPreferencesHelper;

/**
 * Sets the server address, in the scheme://host:port/ form that SharedPreferencesHelper splits. It
 * offers the addresses of SettingsConstants and takes a typed one.
 */
public class ServerSettingsActivity extends AppCompatActivity {

    private SharedPreferencesHelper sharedPreferencesHelper;
    private EditText addressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_settings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        sharedPreferencesHelper = new SharedPreferencesHelper(getApplicationContext());

        addressText = findViewById(R.id.server_settings_address);
        if (!SharedPreferencesHelper.DEFAULT_VALUE.equals(sharedPreferencesHelper.getServerAddress())) {
            addressText.setText(sharedPreferencesHelper.getServerAddress());
        }

        ListView addressList = findViewById(R.id.server_settings_addresses);
        addressList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{
                SettingsConstants.PROD_ADDRESS_KEY, SettingsConstants.TEST_ADDRESS_KEY, SettingsConstants.LOCAL_ADDRESS_KEY}));
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addressText.setText((String) parent.getItemAtPosition(position));
            }
        });

        Button saveButton = findViewById(R.id.server_settings_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = addressText.getText().toString().trim();
                if (address.matches("https?://[^/:]+:\\d+/")) {
                    if (!address.equals(sharedPreferencesHelper.getServerAddress())) {
                        // The previous server's tokens mean nothing to this one.
                        sharedPreferencesHelper.clearAllLoggedUserData();
                    }
                    sharedPreferencesHelper.setServerAddress(address);
                    finish();
                } else {
                    addressText.setError(getString(R.string.error_server_address));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lists the tires of one vehicle, looked up by the register number passed as the "reg_no" extra.
 * onCreate loads the vehicle header and copies each of its tire records into a display row,
 * turning stored enum names into enum values. The rows go to an ArrayAdapter that renders them
 * with a five-line item layout. When no header matches, the list is shown empty. Only the up
 * button is handled in the menu.
 */
package pl.com.weltano.activities.dictionary;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltano.TireSite;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireGasType;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.activities.R;
import pl.com.weltano.dao.VehicleHeader;
import pl.com.weltano.dao.VehicleHeaderTire;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.database.VehicleHeaderTireRow;

public class VehiclesDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicles_details);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Null when the extra is missing. When started from VehiclesActivity, it holds the
        // upper-cased register number.
        String regNumber = getIntent().getStringExtra("reg_no");
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        ListView vehicleListView = findViewById(R.id.activity_vehicles_details_list);
        List<VehicleHeaderTireRow> vehicleHeaderTireRowList = new ArrayList<>();

        // Null when no stored vehicle matches, which leaves the row list empty.
        VehicleHeader vehicleHeader = databaseHelper.getVehicleHeaderByRegNumber(regNumber);

        if (vehicleHeader != null) {
            for (VehicleHeaderTire vehicleHeaderTire : vehicleHeader.getVehicleHeaderTireList()) {
                VehicleHeaderTireRow vehicleHeaderTireRow = new VehicleHeaderTireRow();
                vehicleHeaderTireRow.setTireId(vehicleHeaderTire.getTireId());
                vehicleHeaderTireRow.setWheelId(vehicleHeaderTire.getWheelId());
                vehicleHeaderTireRow.setAxleId(vehicleHeaderTire.getAxleId());
                vehicleHeaderTireRow.setPositionX(vehicleHeaderTire.getPositionX());
                vehicleHeaderTireRow.setPositionY(vehicleHeaderTire.getPositionY());
                vehicleHeaderTireRow.setProductionDate(vehicleHeaderTire.getProductionDate());
                vehicleHeaderTireRow.setSerialNumber(vehicleHeaderTire.getSerialNumber());
                vehicleHeaderTireRow.setTireDetailsId(vehicleHeaderTire.getTireDetailsDictionaryId());
                // The three nullable names are converted only when present, so null stays null. A
                // stored name that is not a constant of its enum makes valueOf throw, and onCreate
                // fails.
                vehicleHeaderTireRow.setSpareTirePosition(vehicleHeaderTire.getSpareTirePosition() != null ? SpareTirePosition.valueOf(vehicleHeaderTire.getSpareTirePosition()) : null);
                vehicleHeaderTireRow.setTireGasType(vehicleHeaderTire.getGasType() != null ? TireGasType.valueOf(vehicleHeaderTire.getGasType()) : null);
                vehicleHeaderTireRow.setTireSite(vehicleHeaderTire.getTireSite() != null ? TireSite.valueOf(vehicleHeaderTire.getTireSite()) : null);
                vehicleHeaderTireRow.setProperPressure(vehicleHeaderTire.getProperPressure());
                // The row's spare tire proper pressure is filled from the record's spare tire
                // expected pressure.
                vehicleHeaderTireRow.setSpareTireProperPressure(vehicleHeaderTire.getSpareTireExpectedPressure());

                vehicleHeaderTireRowList.add(vehicleHeaderTireRow);
            }
        }

        // The adapter is attached even when the list is empty, giving an empty screen rather than
        // an error.
        vehicleListView.setAdapter(new ArrayAdapter<>(getApplicationContext(),
                R.layout.list_view_simple_item_5_lines, vehicleHeaderTireRowList));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

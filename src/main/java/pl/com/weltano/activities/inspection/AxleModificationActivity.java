/*
 * Activity that only inflates the axle modification layout and holds no logic or state of its own.
 */
package pl.com.weltano.activities.inspection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pl.com.weltano.activities.R;

public class AxleModificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_axle_modification);

    }
}

package pl.com.weltano.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pl.com.weltano.utils.ApplicationHelper;

/**
 * The information screen: the application's name and its installed version.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(String.format("%s\n%s: %s", getString(R.string.app_name), getString(R.string.label_version),
                new ApplicationHelper(this).getCurrentApplicationVersion()));
        setContentView(textView);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

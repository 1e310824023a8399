package pl.com.weltano.fragments.inspection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows only the not-sent inspections; the upload summary notification of SendInspectionsTask
 * opens it. Up leads to the parent activity named in the manifest.
 */
public class NotSentInspectionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new NotSentInspectionsFragment())
                    .commit();
        }
    }
}

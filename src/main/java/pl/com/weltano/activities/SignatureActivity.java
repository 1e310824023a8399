/*
 * Shows a signature screen whose whole content is a new SignatureMainLayout built with this
 * activity.
 */
package pl.com.weltano.activities;

import android.app.Activity;
import android.os.Bundle;

import pl.com.weltano.components.SignatureMainLayout;

public class SignatureActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new SignatureMainLayout(this));
    }

}

/*
 * Lets a user already stored on the device re-enter the password and choose a new four-digit PIN,
 * then checks them against the server before saving. The add-user layout is reused, retitled, with
 * the login taken from the "edit_user_login" extra and locked. The button handler validates the
 * fields in a fixed order. Once they pass and the login exists in the local database, it starts
 * GetTokenForUpdateUserTask, which fetches a token and the user's details off the main thread. Its
 * onPostExecute writes the new display name, password and PIN to the database and returns them to
 * the caller with EDIT_USER_SUCCESS.
 */
package pl.com.weltano.activities.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.weltano.dto.TokenDto;
import com.weltano.dto.UserDto;

import pl.com.weltano.activities.R;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.User;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.UserNotFoundException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.TokenException;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.services.rest.UserService;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.utils.Typefaces;
import pl.com.weltano.wrapper.TokenWithUserDisplayNameWrapper;

public class PinLogInEditUserActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used by the click handler and by the task's onPostExecute, so it
     * must be set before initialize runs.
     */
    private DatabaseHelper databaseHelper;
    private ApplicationHelper applicationHelper;
    /**
     * Login of the user being edited, read from the launching intent; it fills the locked login
     * field, so every later lookup uses it.
     */
    private String editUserLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_log_in_add_user);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        databaseHelper = new DatabaseHelper(getApplicationContext());
        applicationHelper = new ApplicationHelper(getApplicationContext());

        // Read before initialize, which copies it into the login field; without the extra the
        // field stays empty and the empty-login check blocks the update.
        editUserLogin = getIntent().getStringExtra("edit_user_login");
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow acts like the back button and leaves without setting a
            // result.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Requesting focus.
     */
    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void initialize() {
        final EditText loginText = (EditText) findViewById(R.id.activity_pin_login_add_user_login);
        loginText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        final EditText passwordText = (EditText) findViewById(R.id.activity_pin_login_add_user_password);
        passwordText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        final EditText pinText = (EditText) findViewById(R.id.activity_pin_login_add_user_pin);
        pinText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        final EditText pinConfirmText = (EditText) findViewById(R.id.activity_pin_login_add_user_pin_confirmation);
        pinConfirmText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        final TextInputLayout loginTextLayout = (TextInputLayout) findViewById(R.id.activity_pin_login_add_user_login_layout);
        final TextInputLayout passwordTextLayout = (TextInputLayout) findViewById(R.id.activity_pin_login_add_user_password_layout);
        final TextInputLayout pinTextLayout = (TextInputLayout) findViewById(R.id.activity_pin_login_add_user_pin_layout);
        final TextInputLayout pinConfirmTextLayout = (TextInputLayout) findViewById(R.id.activity_pin_login_add_user_pin_confirmation_layout);

        Button nextButton = (Button) findViewById(R.id.activity_pin_login_add_user_next);
        nextButton.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));

        // The login cannot be changed here, because the record to update is found by this value.
        loginText.setText(editUserLogin);
        loginText.setEnabled(false);
        nextButton.setText(getResources().getString(R.string.label_update_user));
        setTitle(R.string.title_edit_user);

        requestFocus(passwordText);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // checking internet connection
                if (applicationHelper.isNetworkAvailable()) {
                    // Checks run top to bottom and only the first failure is flagged, so an empty
                    // password hides a later PIN mismatch until it is filled in.
                    if (loginText.getText() == null || loginText.getText().toString().isEmpty()) {
                        requestFocus(loginText);
                        loginText.setError(getResources().getString(R.string.error_login_empty));
                    }
                    else if (passwordText.getText() == null || passwordText.getText().toString().isEmpty()) {
                        requestFocus(passwordText);
                        passwordText.setError(getResources().getString(R.string.error_password_empty));
                    }
                    else if (pinText.getText() == null || pinText.getText().toString().isEmpty()) {
                        requestFocus(pinText);
                        pinText.setError(getResources().getString(R.string.error_pin_empty));
                    }
                    else if ((pinText.getText() != null && !pinText.getText().toString().isEmpty()) &&
                            (pinText.getText() != null && !pinText.getText().toString().isEmpty() && pinText.getText().toString().length() != 4)) {
                        // Reached when the PIN is non-empty but not four characters; with "123"
                        // the four-digit error shows on the PIN field.
                        requestFocus(pinText);
                        pinText.setError(getResources().getString(R.string.error_pin_four_digit_error));
                    }
                    else if (pinConfirmText.getText() == null || pinConfirmText.getText().toString().isEmpty()) {
                        requestFocus(pinConfirmText);
                        pinConfirmText.setError(getResources().getString(R.string.error_pin2_empty));
                    }
                    else if ((pinConfirmText.getText() != null && !pinConfirmText.getText().toString().isEmpty()) &&
                            (pinConfirmText.getText() != null && !pinConfirmText.getText().toString().isEmpty() && pinConfirmText.getText().toString().length() != 4) ) {
                        // Same length rule for the confirmation; "12345" here shows the four-digit
                        // error even if the first PIN is valid.
                        requestFocus(pinConfirmText);
                        pinConfirmText.setError(getResources().getString(R.string.error_pin_four_digit_error));
                    }
                    else if ((pinText.getText() != null && !pinText.getText().toString().isEmpty()) &&
                            (pinConfirmText.getText() != null && !pinConfirmText.getText().toString().isEmpty()) &&
                            (!pinText.getText().toString().equals(pinConfirmText.getText().toString()))) {
                        // Both values are four characters by now, so "1234" against "1243" fails
                        // only on equality and the mismatch is shown on the confirmation field.
                        requestFocus(pinConfirmText);
                        pinConfirmText.setError(getResources().getString(R.string.error_pin_not_match));
                    }
                    else {
                        // Turns off error state on all four layouts so messages from earlier
                        // failed attempts disappear.
                        loginTextLayout.setErrorEnabled(false);
                        passwordTextLayout.setErrorEnabled(false);
                        pinTextLayout.setErrorEnabled(false);
                        pinConfirmTextLayout.setErrorEnabled(false);

                        // The record must already exist locally; onPostExecute looks it up again
                        // before writing.
                        User user = databaseHelper.getUserByLogin(loginText.getText().toString());
                        if(user != null) {
                            // Login and password go to the server in the task; the PIN is kept
                            // only for the local update.
                            new GetTokenForUpdateUserTask(getApplicationContext(), loginText.getText().toString(), passwordText.getText().toString(), pinText.getText().toString()).execute();
                        }
                        else {
                            Toast.makeText(getApplicationContext(), R.string.error_user_data_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                else {
                    // Without a network no field is validated at all.
                    Toast.makeText(getApplicationContext(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs the server check for the edit: onPreExecute shows a blocking progress dialog,
     * doInBackground returns the name/token wrapper or one of four caught exceptions inside an
     * AsyncTaskResult, and onPostExecute turns that into a database update or a toast. As an inner
     * class it uses the activity's databaseHelper, setResult and finish.
     */
    private class GetTokenForUpdateUserTask extends AsyncTask<String, Void, AsyncTaskResult<TokenWithUserDisplayNameWrapper>> {
        private SharedPreferencesHelper sharedPreferencesHelper;
        private TokenService tokenService;
        private UserService userService;
        private String login;
        private String password;
        private String pin;
        private ProgressDialog progDialog;

        /**
         * Services are built from the given context; the credentials are kept for both the
         * background call and the later database update.
         */
        private GetTokenForUpdateUserTask(Context context, String login, String password, String pin) {
            this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
            this.tokenService = new TokenService(context);
            this.userService = new UserService(context);
            this.login = login;
            this.password = password;
            this.pin = pin;
        }

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(PinLogInEditUserActivity.this);
            progDialog.setMessage(getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back and outside taps cannot close the dialog, so the Cancel button is the only way
            // out while the request runs.
            progDialog.setCancelable(false);
            progDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel(true) asks AsyncTask to interrupt the background work; a
                            // cancelled task does not call onPostExecute, so the database update
                            // and result are skipped.
                            cancel(true);
                        }
                    });
            progDialog.show();

        }

        @Override
        protected AsyncTaskResult<TokenWithUserDisplayNameWrapper> doInBackground(String... args) {
            try {
                // A null token becomes a TokenException below, which onPostExecute reports as a
                // wrong password.
                TokenDto token = tokenService.getToken(login, password);
                if(token != null) {
                    // storing access token
                    sharedPreferencesHelper.storeAccessToken(token.getAccessToken());
                    sharedPreferencesHelper.storeRefreshToken(token.getRefreshToken());
                    sharedPreferencesHelper.storeExpireTokenTime(token.getExpiresIn());

                    // getting user details
                    UserDto userDto = userService.getUserDetailsByLogin(login);
                    if(userDto != null) {
                        String fistName = userDto.getFirstName();
                        String lastName = userDto.getLastName();

                        StringBuilder name = new StringBuilder();
                        // With first "X" and last "Y" the name is "X Y"; with only first "X" it is
                        // "X " which the trim below makes "X"; with neither, the login is used.
                        if((fistName == null || fistName.isEmpty()) && (lastName == null || lastName.isEmpty())) {
                            name.append(userDto.getLogin());
                        }
                        else {
                            if(fistName != null && !fistName.isEmpty()) {
                                name.append(fistName);
                                name.append(" ");
                            }
                            if(lastName != null && !lastName.isEmpty()) {
                                name.append(lastName);
                            }
                        }

                        // The trimmed name, tenant id, token and GPS flag travel together;
                        // onPostExecute reads only the display name.
                        TokenWithUserDisplayNameWrapper result = new TokenWithUserDisplayNameWrapper(name.toString().trim(), userDto.getTenantId(), token, userDto.isGpsIntegration());

                        return new AsyncTaskResult<>(result);
                    }
                    else {
                        return new AsyncTaskResult<>(new UserNotFoundException("User not found"));
                    }
                }
                else {
                    return new AsyncTaskResult<>(new TokenException("Token not found"));
                }

            } catch (TokenException | HostNotReachableException | UserNotFoundException | AuthenticationException e) {
                // Only these four exception types become error results; any other exception is not
                // caught here.
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<TokenWithUserDisplayNameWrapper> result) {
            // Dismissed first so the dialog does not stay over the toast or the closing screen.
            if(progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }

            // A non-null result means success; otherwise getError holds one of the caught
            // exceptions.
            if(result.getResult() != null) {
                TokenWithUserDisplayNameWrapper data = result.getResult();

                Intent returnIntent = new Intent();
                returnIntent.putExtra("new_user_displayname", data.getUserDisplayName());
                // Same extra keys as the user list screen's results, so the caller reads both the
                // same way.
                returnIntent.putExtra("new_user_username", login);

                // Looked up again since the click; if the record is gone a toast shows and no
                // result is set, yet the screen still closes below.
                User user = databaseHelper.getUserByLogin(login);
                if(user == null) {
                    Toast.makeText(getApplicationContext(), R.string.error_user_data_not_found, Toast.LENGTH_SHORT).show();
                }
                else {
                    user.setDisplayName(data.getUserDisplayName());
                    user.setPassword(password);
                    user.setPin(pin);

                    databaseHelper.updateUser(user);

                    // The result is set only after the local record has been updated.
                    setResult(RequestCodes.EDIT_USER_SUCCESS, returnIntent);
                }

                finish();
            }
            // error result present
            else {
                Toast toast = null;
                // Each caught type maps to its own message; a TokenException, including the
                // null-token case, reads as a wrong password.
                if(result.getError() instanceof AuthenticationException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_unauthorized, Toast.LENGTH_LONG);
                }
                else if(result.getError() instanceof HostNotReachableException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_no_route_to_host, Toast.LENGTH_LONG);
                }
                else if(result.getError() instanceof UserNotFoundException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_user_data_not_found, Toast.LENGTH_LONG);
                }
                else if(result.getError() instanceof TokenException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_wrong_password, Toast.LENGTH_LONG);
                }
                else {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG);
                }
                // Errors show as long centred toasts and the screen stays open, so the user can
                // correct the input and retry.
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        }
    }
}

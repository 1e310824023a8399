/*
 * Lets a user whose login and password arrive in the launching intent pick a four-digit PIN and
 * register as a local PIN-login user. onCreate builds the database and network helpers, then
 * initialize wires the Next button. The button checks the network and both PIN fields, then starts
 * GetTokenForCreateUserTask with the login, password and PIN. The task fetches a token and the
 * user's details in the background and stores the tokens in shared preferences. Its onPostExecute
 * writes a User row through the activity's databaseHelper and returns the display name and login
 * to the caller, or shows an error toast.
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

public class PinLogInAddUserPinActivity extends AppCompatActivity {

    private ApplicationHelper applicationHelper;

    /**
     * Set in onCreate and read by the task's onPostExecute, so it is ready before any task can
     * start.
     */
    private DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_log_in_add_user_pin);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Both helpers are built from the application context, so neither keeps a reference to
        // this activity.
        databaseHelper = new DatabaseHelper(getApplicationContext());
        applicationHelper = new ApplicationHelper(getApplicationContext());
        initialize();
    }

    private void initialize() {
        // If the "Login" or "Password" extra is missing, these are null. The password is never
        // shown on screen; it is only handed to the task.
        String tenantlogin = getIntent().getStringExtra("Login");
        String tenantpassword = getIntent().getStringExtra("Password");
        final EditText loginText = findViewById(R.id.activity_pin_login_add_user_login);
        loginText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        // The login field is only pre-filled. At click time the field's current text is what gets
        // sent, so an edited login is used together with the password from the intent.
        loginText.setText(tenantlogin);
        final EditText pinText = findViewById(R.id.activity_pin_login_add_user_pin);
        pinText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        final EditText pinConfirmationText = findViewById(R.id.activity_pin_login_add_user_pin_confirmation);
        pinConfirmationText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        Button pinNextButton = findViewById(R.id.activity_pin_login_add_user_next);
        pinNextButton.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        final TextInputLayout pinInputLayout = findViewById(R.id.activity_pin_login_add_user_pin_layout);
        final TextInputLayout pinConfirmationInputLayout = findViewById(R.id.activity_pin_login_add_user_pin_confirmation_layout);
        requestFocus(pinText);
        pinNextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The network check comes before validation, so with no network only the toast
                // appears and no field errors are set.
                if (applicationHelper.isNetworkAvailable()) {
                    // Checks run in a fixed order: PIN empty, PIN length, confirmation empty,
                    // confirmation length, mismatch. Each failure focuses its field and returns,
                    // so only the first problem is reported.
                    if (pinText.getText() == null || pinText.getText().toString().isEmpty()) {
                        requestFocus(pinText);
                        pinText.setError(getResources().getString(R.string.error_pin_empty));
                        return;
                    }
                    // Length counts characters, so "123" and "12345" both fail here and "1234"
                    // passes.
                    if (pinText.getText() != null && !pinText.getText().toString().isEmpty() && pinText.getText().toString().length() != 4) {
                        requestFocus(pinText);
                        pinText.setError(getResources().getString(R.string.error_pin_four_digit_error));
                        return;
                    }
                    if (pinConfirmationText.getText() == null || pinConfirmationText.getText().toString().isEmpty()) {
                        requestFocus(pinConfirmationText);
                        pinConfirmationText.setError(getResources().getString(R.string.error_pin2_empty));
                        return;
                    }
                    if (pinConfirmationText.getText() != null && !pinConfirmationText.getText().toString().isEmpty() && pinConfirmationText.getText().toString().length() != 4) {
                        requestFocus(pinConfirmationText);
                        pinConfirmationText.setError(getResources().getString(R.string.error_pin_four_digit_error));
                        return;
                    }
                    // By this point both fields hold exactly four characters, so only equality is
                    // left to check. For example, "1234" against "1243" puts the error on the
                    // confirmation field.
                    if (pinText.getText() != null && !pinText.getText().toString().isEmpty() && pinConfirmationText.getText() != null && !pinConfirmationText.getText().toString().isEmpty() && !pinText.getText().toString().equals(pinConfirmationText.getText().toString())) {
                        requestFocus(pinConfirmationText);
                        pinConfirmationText.setError(getResources().getString(R.string.error_pin_not_match));
                        return;
                    }
                    // Hides the error areas of both layouts before the request starts.
                    pinInputLayout.setErrorEnabled(false);
                    pinConfirmationInputLayout.setErrorEnabled(false);
                    // The task takes its inputs through the constructor and is executed with no
                    // varargs, which doInBackground ignores.
                    new GetTokenForCreateUserTask(getApplicationContext(), loginText.getText().toString(), tenantpassword, pinText.getText().toString()).execute();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home arrow acts like Back. Since setResult is never called on that path, the caller
        // gets the default canceled result.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Its AsyncTaskResult carries either the wrapper with display name, tenant id, token and GPS
     * flag, or the exception that stopped it.
     */
    private class GetTokenForCreateUserTask extends AsyncTask<String, Void, AsyncTaskResult<TokenWithUserDisplayNameWrapper>> {

        private ProgressDialog progDialog;

        private SharedPreferencesHelper sharedPreferencesHelper;

        private TokenService tokenService;

        private UserService userService;

        private String login;

        private String password;

        private String pin;

        private GetTokenForCreateUserTask(Context context, String login, String password, String pin) {
            this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
            this.tokenService = new TokenService(context);
            this.userService = new UserService(context);
            this.login = login;
            this.password = password;
            this.pin = pin;
        }

        @Override
        protected void onPreExecute() {
            // The dialog uses the activity as its context, because a dialog needs an activity
            // window.
            this.progDialog = new ProgressDialog(PinLogInAddUserPinActivity.this);
            this.progDialog.setMessage(getString(R.string.please_wait_string));
            this.progDialog.setIndeterminate(false);
            this.progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back and outside taps cannot close the dialog; only the Cancel button can.
            this.progDialog.setCancelable(false);
            this.progDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialogInterface, int which) {
                    // Cancelling makes AsyncTask skip onPostExecute, so no user is saved and the
                    // screen stays open. Tokens stored before the cancel remain in preferences.
                    GetTokenForCreateUserTask.this.cancel(true);
                }
            });
            this.progDialog.show();
        }

        @Override
        protected AsyncTaskResult<TokenWithUserDisplayNameWrapper> doInBackground(String... strings) {
            try {
                TokenDto tokenDto = tokenService.getToken(login, password);
                if (tokenDto != null) {
                    // The tokens are stored as soon as they arrive, before the user lookup. They
                    // stay stored even if the lookup fails or the login later turns out to exist
                    // locally.
                    sharedPreferencesHelper.storeAccessToken(tokenDto.getAccessToken());
                    sharedPreferencesHelper.storeRefreshToken(tokenDto.getRefreshToken());
                    sharedPreferencesHelper.storeExpireTokenTime(tokenDto.getExpiresIn());
                    UserDto user = userService.getUserDetailsByLogin(login);
                    if (user != null) {
                        String firstName = user.getFirstName();
                        String lastName = user.getLastName();
                        StringBuilder userDisplayNameBuilder = new StringBuilder();
                        // Display name examples: "John" and "Smith" give "John Smith". "John" with
                        // a null last name gives "John " and is trimmed to "John". When both names
                        // are empty, the server's login is used.
                        if ((firstName == null || firstName.isEmpty()) && (lastName == null || lastName.isEmpty())) {
                            userDisplayNameBuilder.append(user.getLogin());
                        } else {
                            if (firstName != null && !firstName.isEmpty()) {
                                userDisplayNameBuilder.append(firstName).append(" ");
                            }
                            if (lastName != null && !lastName.isEmpty()) {
                                userDisplayNameBuilder.append(lastName);
                            }
                        }
                        String userDisplayName = userDisplayNameBuilder.toString().trim();
                        return new AsyncTaskResult<>(new TokenWithUserDisplayNameWrapper(userDisplayName, user.getTenantId(), tokenDto, user.isGpsIntegration()));
                    }else {
                        // A null user becomes an error result here rather than a thrown exception.
                        // onPostExecute handles both the same way.
                        return new AsyncTaskResult<>(new UserNotFoundException("User not found"));
                    }
                } else {
                    // A null token is reported as a TokenException, which onPostExecute shows as
                    // the wrong-password message.
                    return new AsyncTaskResult<>(new TokenException("Token not found"));
                }
            } catch (TokenException | HostNotReachableException | UserNotFoundException| AuthenticationException e) {
                return new AsyncTaskResult<>(e);
            }
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<TokenWithUserDisplayNameWrapper> result) {
            if (progDialog != null && progDialog.isShowing()) {
                progDialog.dismiss();
            }
            // A non-null result value marks success; otherwise the error branch reads getError.
            if (result.getResult() != null) {
                TokenWithUserDisplayNameWrapper token = result.getResult();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("new_user_displayname", token.getUserDisplayName());
                resultIntent.putExtra("new_user_username", login);
                // Duplicate check by login in the local database. An existing user only gets a
                // toast, and finish still runs without setResult, so the caller sees a canceled
                // result.
                User user = databaseHelper.getUserByLogin(login);
                if (user == null) {
                    // The new row holds a null id, the display name, login, password, PIN, tenant
                    // id and GPS flag taken from the server reply.
                    user = new User(null, token.getUserDisplayName(), login, password, pin, token.getTenantId(), token.isGpsIntegration());
                    databaseHelper.addUser(user);
                    setResult(RequestCodes.LOG_IN_PIN_SUCCESS, resultIntent);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_user_already_exists, Toast.LENGTH_SHORT).show();
                }
                // The activity finishes on both success branches: new user added, or user already
                // present.
                finish();
            } else {
                // On failure the activity stays open, so the user can correct input and press Next
                // again.
                Toast toast;
                Exception e = result.getError();
                // The exception checks run in this order and the first match picks the message. An
                // exception of any other type gets the unknown-error text.
                if (e instanceof AuthenticationException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_unauthorized, Toast.LENGTH_LONG);
                } else if (e instanceof HostNotReachableException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_no_route_to_host, Toast.LENGTH_LONG);
                } else if (e instanceof UserNotFoundException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_user_data_not_found, Toast.LENGTH_LONG);
                } else if (e instanceof TokenException) {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_wrong_password, Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG);
                }
                // The error toast is centered on screen instead of at the default position.
                toast.setGravity(Gravity.CENTER,0, 0);
                toast.show();
            }
        }
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus. A refused focus
        // request leaves the soft-input mode as it was.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}

/*
 * Adds a user account to the device by login and password. A click on Next checks in turn that the
 * login is not already in the local database, that a network is available, and that neither field
 * is empty. GetUserTask then asks the server whether the login exists and requests a token with
 * the password. On success it starts PinLogInAddUserPinActivity for result and passes a successful
 * result back to its own caller, while an unknown login that matches the email pattern starts
 * RequestNewAccountTask instead. When no user is stored, leaving the screen returns
 * LOG_IN_USER_PASS_CANCEL.
 */
package pl.com.weltano.activities.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.ServerSettingsActivity;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.exceptions.RequestNewAccountException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.TokenException;
import pl.com.weltano.services.rest.RequestNewAccountService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.services.rest.UserService;
import pl.com.weltano.utils.ApplicationHelper;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.utils.Typefaces;

public class PinLogInAddUserLoginPassActivity extends AppCompatActivity {

	private DatabaseHelper databaseHelper;
	private ApplicationHelper applicationHelper;

	/**
	 * Kept as fields because the click handler, both tasks' result handlers and the success dialog
	 * read or reset them.
	 */
	private EditText loginText;
	private EditText passwordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pin_log_in_add_user_login_pass);

		applicationHelper = new ApplicationHelper(getApplicationContext());
		databaseHelper = new DatabaseHelper(getApplicationContext());

		// The up arrow appears only when at least one user is already stored, matching
		// onBackPressed, which lets such users go back normally.
		if (getSupportActionBar() != null) {
			if (databaseHelper.countUsers() > 0) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			} else {
				getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			}
		}

		initialize();
	}

	private void initialize() {
		loginText = (EditText) findViewById(R.id.activity_pin_login_add_user_login);
		loginText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		passwordText = (EditText) findViewById(R.id.activity_pin_login_add_user_password);
		passwordText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
		Button btnNext = (Button) findViewById(R.id.activity_pin_login_add_user_next);
		btnNext.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The local duplicate check comes first and uses the raw login text, so a stored
				// login is rejected before the network and empty-field checks. For example, typing
				// a login that is already stored shows error_user_already_exists even with no
				// network.
				if (databaseHelper.getUserByLogin(loginText.getText().toString()) == null) {
					if (applicationHelper.isNetworkAvailable()) {

						if (loginText.getText() != null
						    && !loginText.getText().toString().isEmpty()) {
							if (passwordText.getText() != null
							    && !passwordText.getText().toString().isEmpty()) {

								String userLogin = loginText.getText().toString();
								String userPassword = passwordText.getText().toString();
								// The credentials go into the task's constructor; execute() gets
								// no parameters and doInBackground ignores its params array.
								new GetUserTask(PinLogInAddUserLoginPassActivity.this, userLogin, userPassword).execute();
							} else {
								requestFocus(passwordText);
								passwordText.setError(getResources().getString(R.string.error_password_empty));
							}
						} else {
							requestFocus(loginText);
							loginText.setError(getResources().getString(R.string.error_login_empty));
						}
					} else {
						Toast.makeText(getApplicationContext(), R.string.error_no_route_to_host, Toast.LENGTH_SHORT).show();
					}
				} else {
					requestFocus(loginText);
					loginText.setError(getResources().getString(R.string.error_user_already_exists));
				}
			}
		});
	}

	/**
	 * Forwards only a successful PIN step: the PIN activity's data intent is passed on unchanged
	 * under LOG_IN_USER_PASS_SUCCESS and this screen closes. Any other request or result code
	 * leaves the screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == RequestCodes.LOG_IN_PIN
		    && resultCode == RequestCodes.LOG_IN_PIN_SUCCESS) {
			setResult(RequestCodes.LOG_IN_USER_PASS_SUCCESS, data);
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_pin_add_user_pass, menu);
		menu.findItem(R.id.menu_main_activity_actions).setVisible(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The up arrow goes through onBackPressed, so it follows the same stored-user rule as the
		// back key.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.pin_login_settings:
				Intent intent = new Intent(getApplicationContext(), ServerSettingsActivity.class);
				startActivity(intent);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {

		// With users already stored, back behaves normally; with none, the screen finishes with
		// LOG_IN_USER_PASS_CANCEL as its result.
		if (databaseHelper.countUsers() > 0) {
			super.onBackPressed();
		} else {
			setResult(RequestCodes.LOG_IN_USER_PASS_CANCEL);
			finish();
		}
	}

	/**
	 * Runs the server check and the token request off the UI thread and turns the outcome into a
	 * Boolean result or an error for onPostExecute.
	 */
	private class GetUserTask extends AsyncTask<String, Void, AsyncTaskResult<Boolean>> {

		private Context context;
		private UserService userService;
		private TokenService tokenService;
		private String login;
		private String password;
		private ProgressDialog progDialog;

		private GetUserTask(Context context, String userLogin, String userPassword) {
			userService = new UserService(context);
			tokenService = new TokenService(context);

			login = userLogin;
			password = userPassword;
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			progDialog = new ProgressDialog(PinLogInAddUserLoginPassActivity.this);
			progDialog.setMessage(getString(R.string.please_wait_string));
			progDialog.setIndeterminate(false);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setCancelable(false);

			// Cancel calls cancel(true), which interrupts the worker thread; AsyncTask then runs
			// onCancelled instead of onPostExecute, so none of the result handling below happens.
			progDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					GetUserTask.this.cancel(true);
				}
			});

			progDialog.show();
		}

		/**
		 * There are three outcomes. It returns true when the server knows the login and a token is
		 * obtained with the password, and false when the login is unknown. An error result comes
		 * back when the route check or the token request throws, and the route check runs only for
		 * known logins.
		 */
		@Override
		protected AsyncTaskResult<Boolean> doInBackground(
		    String... params) {

			boolean userExists = userService.checkIfUserExists(login);

			if (userExists) {
				try {
					applicationHelper.checkRouteToServer();
					tokenService.getToken(login, password);

					return new AsyncTaskResult<>(true);
				} catch (TokenException | HostNotReachableException e) {
					return new AsyncTaskResult<>(e);
				}
			} else {
				return new AsyncTaskResult<>(false);
			}
		}

		@Override
		protected void onPostExecute(AsyncTaskResult<Boolean> result) {

			if (progDialog != null && progDialog.isShowing()) {
				progDialog.dismiss();
			}

			// A null result means doInBackground returned an error instead of a Boolean.
			if (result.getResult() != null) {
				if (result.getResult()) {
					// The PIN step gets both credentials as the extras Login and Password, and its
					// result comes back through onActivityResult under LOG_IN_PIN.
					Intent intent = new Intent(PinLogInAddUserLoginPassActivity.this, PinLogInAddUserPinActivity.class);
					intent.putExtra("Login", login);
					intent.putExtra("Password", password);
					startActivityForResult(intent, RequestCodes.LOG_IN_PIN);
				} else {
					// An unknown login leads to a new-account request only when it matches
					// Android's email pattern; a login with no @ sign fails the pattern and gets
					// the wrong-email warning instead.
					if (Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
						new RequestNewAccountTask(PinLogInAddUserLoginPassActivity.this, login).execute();
					} else {
						requestFocus(loginText);
						loginText.setError(context.getString(R.string.warn_wrong_email));
					}
				}
			} else {
				Exception error = result.getError();

				// HostNotReachableException shows a centered toast, TokenException marks the
				// password field as wrong, and any other error falls back to a generic toast.
				if (error instanceof HostNotReachableException) {
					Toast toast = Toast.makeText(getApplicationContext(), R.string.error_no_route_to_host, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else if (error instanceof TokenException) {
					requestFocus(passwordText);
					passwordText.setError(context.getString(R.string.error_wrong_password));
				} else {
					Toast toast = Toast.makeText(getApplicationContext(), R.string.error_unknown_error, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
	}

	/**
	 * Sends a new-account request for the given email off the UI thread; unlike GetUserTask, its
	 * dialog has no cancel button.
	 */
	private class RequestNewAccountTask extends AsyncTask<Void, Void, AsyncTaskResult<Boolean>> {

		private Context context;
		private RequestNewAccountService requestNewAccountService;
		private ProgressDialog progDialog;
		private String email;

		private RequestNewAccountTask(Context context, String email) {
			this.context = context;

			requestNewAccountService = new RequestNewAccountService(context);
			this.email = email;
		}

		@Override
		protected void onPreExecute() {
			progDialog = new ProgressDialog(PinLogInAddUserLoginPassActivity.this);
			progDialog.setMessage(context.getString(R.string.dialog_sending_request));
			progDialog.setIndeterminate(false);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setCancelable(false);

			progDialog.show();
		}

		@Override
		protected AsyncTaskResult<Boolean> doInBackground(Void... params) {

			try {
				applicationHelper.checkRouteToServer();
				// Only the email argument is supplied; the other two are passed as null.
				requestNewAccountService.requestNewAccount(null, email, null);
			} catch (RequestNewAccountException|HostNotReachableException e) {
				return new AsyncTaskResult<>(e);
			}

			return new AsyncTaskResult<>(true);
		}

		@Override
		protected void onPostExecute(AsyncTaskResult<Boolean> result) {

			// Once the activity is finishing, the dialog is not dismissed and no result dialog is
			// shown.
			if (PinLogInAddUserLoginPassActivity.this.isFinishing()) {
				return;
			}

			if (progDialog != null && progDialog.isShowing()) {
				progDialog.dismiss();
			}

			if (result.getResult() != null && result.getResult()) {
				new AlertDialog.Builder(PinLogInAddUserLoginPassActivity.this)
				    .setTitle(R.string.label_request_new_account)
				    .setMessage(R.string.label_request_new_account_success_msg)
				    .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
						    // Closing the success dialog finishes with LOG_IN_PIN_SUCCESS when
						    // users already exist. With none stored, the fields are cleared and
						    // focus returns to the login, so the user stays on this screen.
						    if (databaseHelper.countUsers() > 0) {
							    setResult(RequestCodes.LOG_IN_PIN_SUCCESS);
							    finish();
						    } else {
							    loginText.setText("");
							    passwordText.setText("");
							    requestFocus(loginText);
							    dialog.dismiss();
						    }
					    }
				    }).show();
			} else {
				new AlertDialog.Builder(PinLogInAddUserLoginPassActivity.this)
				    .setTitle(R.string.label_request_new_account)
				    .setMessage(R.string.label_request_new_account_error_msg)
				    .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {

					    public void onClick(DialogInterface dialog, int which) {
						    dialog.dismiss();
					    }
				    }).show();
			}
		}
	}

	/**
	 * Shows the soft keyboard only if the view actually took focus; callers then set an error on
	 * that same field.
	 */
	private void requestFocus(View view) {
		if (view.requestFocus()) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}

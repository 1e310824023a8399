/*
 * Lists the users stored in the local database and lets the caller pick one or add a new one.
 * Tapping a row closes the screen with SWITCH_USER_SUCCESS and that user's login and display name.
 * The menu opens PinLogInAddUserLoginPassActivity for a result, and a LOG_IN_USER_PASS_SUCCESS
 * from it is passed on under the same extra keys.
 */
package pl.com.weltano.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.activities.R;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.User;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.wrapper.UserWrapper;

public class PinLogInUserListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_log_in_user_list);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());

        List<UserWrapper> users = new ArrayList<>();

        // Each stored user becomes a wrapper of display name and login, in the order the database
        // returns them.
        List<User> userList = databaseHelper.getAllUsers();
        for(User user: userList) {
            users.add(new UserWrapper(user.getDisplayName(), user.getLogin()));
        }

        ListView usersListView = (ListView) findViewById(R.id.activity_pin_login_users_listview);

        // With simple_list_item_1 the ArrayAdapter shows each item's toString(), so the row text
        // comes from UserWrapper.
        ArrayAdapter<UserWrapper> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, users);
        usersListView.setAdapter(adapter);
        usersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked wrapper supplies both extras; the keys match those the edit screen
                // returns, so the caller handles either result alike.
                UserWrapper wrapper = (UserWrapper) parent.getItemAtPosition(position);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("new_user_username", wrapper.getLogin());
                returnIntent.putExtra("new_user_displayname", wrapper.getDisplayName());

                setResult(RequestCodes.SWITCH_USER_SUCCESS, returnIntent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // checking if it is result from add user screen
        if(requestCode == RequestCodes.LOG_IN_USER_PASS && resultCode == RequestCodes.LOG_IN_USER_PASS_SUCCESS) {
            // Only a successful add-user result is forwarded; any other result leaves this list
            // open.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("new_user_username", data.getStringExtra("new_user_username"));
            returnIntent.putExtra("new_user_displayname", data.getStringExtra("new_user_displayname"));

            setResult(RequestCodes.LOG_IN_USER_PASS_SUCCESS, returnIntent);

            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pin_user_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.pin_login_add_user: {
                Intent intent = new Intent(getApplicationContext(), PinLogInAddUserLoginPassActivity.class);
                // Started for result so the new user's details come back through onActivityResult.
                startActivityForResult(intent, RequestCodes.LOG_IN_USER_PASS);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}

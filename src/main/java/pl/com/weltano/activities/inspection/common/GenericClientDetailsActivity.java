/*
 * Shows and edits the client of the inspection holder that InspectionManager reports as primary
 * when this activity is constructed. onCreate sets the layout, then initialize applies typefaces,
 * wires the buttons and fills the read-only fields. Three dialogs let the user pick a client from
 * the holder's client set, edit the current client or add a new one. Each writes a ClientDto back
 * into the holder and then redraws the fields through mapRestClientToFields. The holder, not this
 * activity, keeps the current client and the client set, so edits stay there after the activity
 * finishes.
 */
package pl.com.weltano.activities.inspection.common;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltano.dto.ClientDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pl.com.weltano.activities.R;
import pl.com.weltano.adapter.ClientsListViewItemAdapter;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.domain.component.ClientsListViewItem;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;
import pl.com.weltano.utils.Typefaces;

/**
 * It is the activity class for Client details activity.
 */
public class GenericClientDetailsActivity extends AppCompatActivity {

    /**
     * Fetched once in the constructor, so this activity keeps working with whichever holder was
     * primary at that moment, and all edits go straight into it.
     */
    private InspectionHolder inspectionHolder;
    /**
     * The four client text views are assigned in initialize and written only by
     * mapRestClientToFields, so nothing may call that method before onCreate has run.
     */
    private TextView clientNameText;
    private TextView clientSurnameText;
    private TextView clientPhoneText;
    private TextView clientEmailText;
    /**
     * Shows the client count as "(n)"; it is set only by refreshNumberOfClients.
     */
    private TextView clientNumberText;
    /**
     * Holds the client picker button and the count; refreshNumberOfClients shows it only when the
     * holder has more than one client.
     */
    private RelativeLayout clientsRelativeLayout;

    /**
     * Instantiates a new Client details activity.
     */
    public GenericClientDetailsActivity() {
        // Runs before onCreate, so the holder is in place by the time initialize reads its clients
        // and current client.
        this.inspectionHolder = InspectionManager.getInstance().getPrimaryInspectionHolder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_details);
        // initialize looks views up by id, so it has to run after setContentView.
        initialize();
    }

    /**
     * Shows dialog for editing client details.
     */
    private void showClientEditDialog() {
        // The dialog works on a new ClientDto built from the holder's current client, and the
        // holder receives that object only when a valid save happens; cancelling leaves the holder
        // as it was.
        final ClientDto restClient = new ClientDto(inspectionHolder.getClient());
        final Dialog clientEditionDialog = new Dialog(this);
        clientEditionDialog.setTitle(getString(R.string.label_clien_edit));
        clientEditionDialog.setContentView(R.layout.dialog_client_edit);
        clientEditionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText nameText = (EditText) clientEditionDialog.findViewById(R.id.dialog_client_name);
        final EditText surnameText = (EditText) clientEditionDialog.findViewById(R.id.dialog_client_surname);
        final EditText emailText = (EditText) clientEditionDialog.findViewById(R.id.dialog_client_email);
        final EditText phoneText = (EditText) clientEditionDialog.findViewById(R.id.dialog_client_phone);
        nameText.setText(restClient.getName());
        nameText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        surnameText.setText(restClient.getSurname());
        surnameText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        emailText.setText(restClient.getEmail());
        emailText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        phoneText.setText(restClient.getPhone());
        phoneText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        // Moves the cursor to the end of the prefilled name.
        nameText.setSelection(nameText.length());
        Button cancelButton = (Button) clientEditionDialog.findViewById(R.id.dialog_client_button_cancel);
        Button saveButton = (Button) clientEditionDialog.findViewById(R.id.dialog_client_button_save);
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clientEditionDialog.dismiss();
            }
        });
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A save is refused only when all four fields are empty, and the error goes on the
                // name field; for example, a phone alone passes this check.
                if (nameText.getText().toString().isEmpty() && surnameText.getText().toString().isEmpty()
                        && emailText.getText().toString().isEmpty() && phoneText.getText().toString().isEmpty()) {
                    nameText.setError(getString(R.string.error_enter_name));
                } else {
                    boolean isAnyWarning = false;
                    // Email is optional, but a non-empty value must match Patterns.EMAIL_ADDRESS,
                    // which requires a dotted domain part, so a value like "name@host" is flagged.
                    if (emailText.getText() != null && !emailText.getText().toString().isEmpty()
                            && !Patterns.EMAIL_ADDRESS.matcher(emailText.getText().toString()).matches()) {
                        emailText.setError(getString(R.string.warn_wrong_email));
                        isAnyWarning = true;
                    }
                    // With a warning the dialog stays open, showing the error on the email field,
                    // and nothing is written.
                    if (!isAnyWarning) {
                        restClient.setName(nameText.getText().toString());
                        restClient.setSurname(surnameText.getText().toString());
                        restClient.setEmail(emailText.getText().toString());
                        restClient.setPhone(phoneText.getText().toString());
                        // Only the holder's current client is replaced; the client set from
                        // getClients() is not changed here.
                        inspectionHolder.setClient(restClient);
                        // Redraws the activity's fields from the saved values before the dialog
                        // closes.
                        mapRestClientToFields(restClient);
                        clientEditionDialog.dismiss();
                    }
                }
            }
        });
        clientEditionDialog.show();
    }

    /**
     * Shows dialog for adding new client to Inspection.
     */
    private void showNewClientDialog() {
        // Uses the same layout as the edit dialog, but the fields start empty.
        final Dialog clientEditionDialog = new Dialog(this);
        clientEditionDialog.setTitle(getString(R.string.label_clien_add));
        clientEditionDialog.setContentView(R.layout.dialog_client_edit);
        clientEditionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText nameText = (EditText) clientEditionDialog.findViewById(R.id.dialog_client_name);
        final EditText surnameText = (EditText) clientEditionDialog.findViewById(R.id.dialog_client_surname);
        final EditText emailText = (EditText) clientEditionDialog.findViewById(R.id.dialog_client_email);
        final EditText phoneText = (EditText) clientEditionDialog.findViewById(R.id.dialog_client_phone);
        nameText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        surnameText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        emailText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        phoneText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        // The name field is empty here, so this puts the cursor at position 0.
        nameText.setSelection(nameText.length());
        Button cancelButton = (Button) clientEditionDialog.findViewById(R.id.dialog_client_button_cancel);
        Button saveButton = (Button) clientEditionDialog.findViewById(R.id.dialog_client_button_save);
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clientEditionDialog.dismiss();
            }
        });
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same validation as the edit dialog: reject only when all four fields are
                // empty, and check the email format only when it is non-empty.
                if (nameText.getText().toString().isEmpty() && surnameText.getText().toString().isEmpty()
                        && emailText.getText().toString().isEmpty() && phoneText.getText().toString().isEmpty()) {
                    nameText.setError(getString(R.string.error_enter_name));
                } else {
                    boolean isAnyWarning = false;
                    if (emailText.getText() != null && !emailText.getText().toString().isEmpty()
                            && !Patterns.EMAIL_ADDRESS.matcher(emailText.getText().toString()).matches()) {
                        emailText.setError(getString(R.string.warn_wrong_email));
                        isAnyWarning = true;
                    }
                    if (!isAnyWarning) {
                        // A new ClientDto is built only after validation passes, so a rejected
                        // attempt adds nothing to the holder.
                        ClientDto restClient = new ClientDto();
                        restClient.setName(nameText.getText().toString());
                        restClient.setSurname(surnameText.getText().toString());
                        restClient.setEmail(emailText.getText().toString());
                        restClient.setPhone(phoneText.getText().toString());
                        mapRestClientToFields(restClient);
                        // The new client becomes the current client and is also added to the set.
                        // Because the set ignores an element equal to one it already holds, as
                        // ClientDto's equals defines it, the count can stay the same.
                        inspectionHolder.setClient(restClient);
                        inspectionHolder.getClients().add(restClient);
                        // Updates the count so the clients section appears once the set holds two
                        // or more clients.
                        refreshNumberOfClients();
                        clientEditionDialog.dismiss();
                    }
                }
            }
        });
        clientEditionDialog.show();
    }

    /**
     * Shows clients dialog.
     *
     * @param clientItems the client items
     */
    private void showClientsDialog(List<ClientsListViewItem> clientItems) {
        // Lists the given items and closes as soon as one is tapped.
        final Dialog clientsDialog = new Dialog(this);
        clientsDialog.setTitle(getString(R.string.label_client));
        clientsDialog.setContentView(R.layout.dialog_clients);
        clientsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final ListView clientsListView = (ListView) clientsDialog.findViewById(R.id.dialog_clients_listview);
        final ListAdapter adapter = new ClientsListViewItemAdapter(clientItems, getApplicationContext());
        clientsListView.setAdapter(adapter);
        clientsListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the tapped item back from the adapter by its position.
                ClientsListViewItem item = (ClientsListViewItem) clientsListView.getAdapter().getItem(position);
                // The holder gets a new ClientDto built from the item's client, while the fields
                // are filled from the item's own client object.
                inspectionHolder.setClient(new ClientDto(item.getRestClient()));
                mapRestClientToFields(item.getRestClient());
                clientsDialog.dismiss();
            }
        });
        clientsDialog.show();
    }

    /**
     * Initializes this activity.
     */
    private void initialize() {
        TextView clientsText = (TextView) findViewById(R.id.activity_client_details_clients_text);
        clientsText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView clientDetailsText = (TextView) findViewById(R.id.activity_client_details_client_details_text);
        clientDetailsText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView nameDescText = (TextView) findViewById(R.id.client_details_client_name_text);
        nameDescText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView surnameDescText = (TextView) findViewById(R.id.client_details_client_surname_text);
        surnameDescText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView emailDescText = (TextView) findViewById(R.id.client_details_email_text);
        emailDescText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        TextView phoneDescText = (TextView) findViewById(R.id.client_details_phone_text);
        phoneDescText.setTypeface(Typefaces.getLatoSemiboldTypeface(getApplicationContext()));
        clientNameText = (TextView) findViewById(R.id.client_details_edittext_client_name_id);
        clientNameText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        clientSurnameText = (TextView) findViewById(R.id.client_details_edittext_client_surname_id);
        clientSurnameText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        clientPhoneText = (TextView) findViewById(R.id.client_details_edittext_phone_id);
        clientPhoneText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        clientEmailText = (TextView) findViewById(R.id.client_details_edittext_email_id);
        clientEmailText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        TextView button = (TextView) findViewById(R.id.activity_client_details_clients_edit_button);
        button.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        clientNumberText = (TextView) findViewById(R.id.activity_client_details_number_of_clients);
        clientNumberText.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        TextView clientDetailsEditButton = (TextView) findViewById(R.id.activity_client_details_client_details_edit_button);
        clientDetailsEditButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        TextView clientDetailsAddButton = (TextView) findViewById(R.id.activity_client_details_client_details_add_button);
        clientDetailsAddButton.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        clientsRelativeLayout = (RelativeLayout) findViewById(R.id.activity_client_details_clients_relative_layout);
        // The set and current client are read once here. Each click on the clients button walks
        // the set's current contents, so clients added later through the new-client dialog also
        // appear.
        final Set<ClientDto> clientDetails = inspectionHolder.getClients();
        final ClientDto client = inspectionHolder.getClient();
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every click, and each item wraps a new ClientDto built
                // from its entry. The dialog therefore gets its own objects, apart from the set's
                // elements.
                List<ClientsListViewItem> items = new ArrayList<>(clientDetails.size());
                for (ClientDto r : clientDetails) {
                    items.add(new ClientsListViewItem(false, new ClientDto(r)));
                }
                showClientsDialog(items);
            }
        });
        clientDetailsEditButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showClientEditDialog();
            }
        });
        clientDetailsAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewClientDialog();
            }
        });
        // Sets the clients section's visibility and count before the fields are filled.
        refreshNumberOfClients();
        // For the initial display the current client comes first; otherwise the first client in
        // the set's iteration order is used. If both are missing, the fields keep their layout
        // defaults.
        if (client != null) {
            mapRestClientToFields(client);
        } else if (!clientDetails.isEmpty()) {
            // This only fills the fields; the holder's current client stays unset until the user
            // picks, edits or adds a client.
            mapRestClientToFields(new ClientDto(clientDetails.iterator().next()));
        }
    }

    /**
     * Refreshes the number of clients and shows the clients section only when there is more than one client.
     */
    private void refreshNumberOfClients() {
        // With 3 clients this shows "(3)" and makes the section visible; with 0 or 1 it hides the
        // section and leaves the old count text in place.
        if (inspectionHolder.getClients().size() > 1) {
            clientNumberText.setText("(" + inspectionHolder.getClients().size()
                    + ")");
            clientsRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            clientsRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the client_details_save item that onOptionsItemSelected
        // handles.
        getMenuInflater().inflate(R.menu.client_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Saving only reports success and closes, because every dialog has already written its
        // changes into the holder.
        if (id == R.id.client_details_save) {
            setResult(RequestCodes.CLIENT_DETAILS_CODE_SUCCESS);
            finish();
            return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back is treated like the save item: it reports the same success result and calls finish
        // itself rather than the default back handling.
        setResult(RequestCodes.CLIENT_DETAILS_CODE_SUCCESS);
        finish();
    }

    /**
     * Maps client to fields.
     *
     * @param restClient the rest client
     */
    private void mapRestClientToFields(ClientDto restClient) {
        // Copies the four values into the read-only views; the fields must have been looked up by
        // initialize first.
        clientNameText.setText(restClient.getName());
        clientSurnameText.setText(restClient.getSurname());
        clientPhoneText.setText(restClient.getPhone());
        clientEmailText.setText(restClient.getEmail());
    }
}

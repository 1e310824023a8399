/*
 * Lists the finished local inspections that have not been sent yet, and lets the user open one
 * read-only, go to a multi-select screen to delete some, or send them all. The adapter reads the
 * same inspectionsRows list that onCreateView creates, so every reload clears and refills that
 * list in place and then notifies the adapter. Sending runs a SendInspectionsTask that is given
 * this fragment as its SendInspectionListener: onPreExecute shows a blocking spinner, and
 * onPostExecute rebuilds the list, reports the outcome and dismisses the spinner. The send menu
 * item depends on whether rows exist, so each reload is followed by invalidateOptionsMenu.
 */
package pl.com.weltano.fragments.inspection;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.web.client.HttpClientErrorException;

import pl.com.weltano.adapter.NotSentInspectionsListViewAdapter;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.dao.Inspection;
import pl.com.weltano.domain.database.InspectionStartedRow;
import pl.com.weltano.enumerations.SystemDataSource;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.VehicleNotFoundException;
import pl.com.weltano.listeners.SendInspectionListener;
import pl.com.weltano.prod.R;
import pl.com.weltano.tasks.SendInspectionsTask;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.utils.InspectionManager;

public class NotSentInspectionsFragment extends GenericInspectionFragment implements SendInspectionListener {

    /**
     * The adapter holds this exact list instance, so it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old rows.
     */
    private List<InspectionStartedRow> inspectionsRows;
    private NotSentInspectionsListViewAdapter inspectionAdapter;

    /**
     * Created anew on each send in onPreExecute and dismissed in onPostExecute; it stays null
     * until the first send starts.
     */
    private ProgressDialog progDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment and the send item
        // never appears.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.inspections_not_sent, container, false);
        final ListView listView = rootView.findViewById(R.id.inspectionsAllListViewId);

        inspectionsRows = new ArrayList<>();
        inspectionAdapter = new NotSentInspectionsListViewAdapter(inspectionsRows, getActivity());
        listView.setAdapter(inspectionAdapter);

        // The list is filled before the click listeners are attached, so the first tap already
        // sees loaded rows.
        loadLocalInspections();

        inspectionAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                InspectionStartedRow inspectionStartedRow = (InspectionStartedRow) listView.getAdapter().getItem(position);
                // Resets the shared InspectionManager singleton before the viewer starts, so state
                // from an earlier inspection is not carried over.
                InspectionManager.getInstance().clearInspectionManager();
                // The row's vehicle type decides which activity class shows the completed
                // inspection.
                Intent intent = new Intent(getActivity(), inspectionStartedRow.getVehicleType().getCompletedInspectionClass());
                intent.putExtra("inspection_id", inspectionStartedRow.getInspectionId());
                intent.putExtra("inspection_source", inspectionStartedRow.getSource());
                intent.putExtra("inspection_conflict", inspectionStartedRow.isConflict());
                // The fragment always opens not-sent inspections read-only.
                intent.putExtra("inspection_is_editable", false);
                startActivity(intent);
            }

        });

        // Long click opens the multi-selection screen
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NotSentSelectedActivity.class);
                // The selection screen reports back through onActivityResult under this request
                // code.
                startActivityForResult(intent, RequestCodes.SELECTABLE_INSPECTIONS);
                return true;
            }
        });

        return rootView;
    }


    /**
     * Appends without clearing, so every caller except the first fill in onCreateView clears
     * inspectionsRows first. Each inspection becomes a LOCAL row, and its conflict flag comes from
     * one database query per inspection.
     */
    private void loadLocalInspections() {
        List<Inspection> inspectionDTOList = loadFinishedNotSentInspectionsFromLocalDb();

        for (Inspection inspectionDTO : inspectionDTOList) {
            boolean isConflict = getDatabaseHelper().checkIfInspectionIsConflicted(inspectionDTO.getId());
            InspectionStartedRow startedRow = InspectionStartedRow.fromInspection(inspectionDTO, inspectionDTO.getVehicle().getRegisterNumber(), SystemDataSource.LOCAL);
            startedRow.setConflict(isConflict);

            inspectionsRows.add(startedRow);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodes.SELECTABLE_INSPECTIONS) {
            // Only this result code, which the selection screen sets after deleting, triggers a
            // reload. Closing that screen without deleting leaves the list as it is.
            if (resultCode == RequestCodes.SELECTABLE_INSPECTIONS_SUCCESS) {
                inspectionsRows.clear();
                loadLocalInspections();
                inspectionAdapter.notifyDataSetChanged();
                // Deleting may have emptied the list, so the send item's visibility has to be
                // recomputed.
                getActivity().invalidateOptionsMenu();

                Toast.makeText(getActivity(), getString(R.string.toast_inspection_removed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.inspections_not_sent, menu);
        MenuItem menuItem = menu.findItem(R.id.inspections_send_unsent);
        // The send item follows the row count. For example, 3 rows show it and 0 rows hide it.
        if (inspectionsRows.size() > 0) {
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.inspections_send_unsent:
                // The network is checked before the confirmation dialog. Without a network the
                // user only gets a toast and no task is created.
                if (getApplicationHelper().isNetworkAvailable()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.dialog_synchronize_title)
                            .setMessage(R.string.dialog_synchronize_message)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The task starts only from the Yes button; No just closes the
                                    // dialog.
                                    new SendInspectionsTask(getActivity(), NotSentInspectionsFragment.this).execute();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).show();

                    getActivity().invalidateOptionsMenu();
                } else {
                    Toast.makeText(getActivity(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPreExecute() {
        // The dialog cannot be dismissed by back or an outside touch. Its Cancel button dismisses
        // only the dialog, and nothing here stops the running task.
        progDialog = new ProgressDialog(getActivity());
        progDialog.setMessage(getActivity().getString(R.string.please_wait_string));
        progDialog.setIndeterminate(false);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setCancelable(false);
        progDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        progDialog.show();
    }

    @Override
    public void onPostExecute(AsyncTaskResult<Integer> result) {
        // After Cancel the screen may be left before the send ends, when getActivity() is null.
        if (!isAdded()) {
            return;
        }
        // There are three outcomes: no result at all, a result carrying a value, or a result
        // carrying only an error.
        if (result == null) {
            Toast.makeText(getActivity(), R.string.error_unknown_error, Toast.LENGTH_LONG).show();
        } else if (result.getResult() != null) {
            Integer syncResult = result.getResult();

            inspectionsRows.clear();
            loadLocalInspections();
            // Only this reload sorts the rows, using InspectionStartedRow's natural order.
            Collections.sort(inspectionsRows);
            inspectionAdapter.notifyDataSetChanged();

            // Zero means everything synchronized; any other count, for example 2, shows the
            // conflicts message instead.
            if (syncResult == 0) {
                Toast.makeText(getActivity(), getString(R.string.inspections_inspections_synchronized), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.inspections_inspections_conflicts), Toast.LENGTH_SHORT).show();
            }
        } else {
            Exception error = result.getError();
            // The error is reported to Crashlytics before the user sees a toast.
            FirebaseCrashlytics.getInstance().recordException(result.getError());

            Toast toastError;
            // The specific exception types are checked first; any other error, including a null
            // one, falls through to the unknown-error toast.
            if (error instanceof AuthenticationException) {
                toastError = Toast.makeText(getActivity(), R.string.error_unauthorized, Toast.LENGTH_LONG);
            } else if (error instanceof VehicleNotFoundException) {
                toastError = Toast.makeText(getActivity(), R.string.error_vehicle_not_found, Toast.LENGTH_LONG);
            } else if (error instanceof HttpClientErrorException) {
                toastError = Toast.makeText(getActivity(), R.string.inspections_inspections_error_occured, Toast.LENGTH_LONG);
            } else {
                toastError = Toast.makeText(getActivity(), R.string.error_unknown_error, Toast.LENGTH_LONG);
            }

            toastError.setGravity(Gravity.CENTER, 0, 0);
            toastError.show();
        }

        // Runs after every branch, because any outcome may change whether rows remain for the send
        // item.
        getActivity().invalidateOptionsMenu();

        // isShowing skips the dismissal when Cancel already closed the dialog.
        if (progDialog != null && progDialog.isShowing()) {
            progDialog.dismiss();
        }
    }
}

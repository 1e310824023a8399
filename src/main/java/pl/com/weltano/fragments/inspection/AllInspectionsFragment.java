/*
 * Downloads every inspection from the server when the user asks through the menu, and opens a
 * read-only view of one when it is tapped. The menu item starts GetInspectionsTask only if the
 * network is available. Its background step logs in or refreshes the token first, then fetches all
 * inspections. onPostExecute turns each inspection into an InspectionStartedRow, matching the
 * creator's login against local users, then sorts the rows and refreshes the adapter. Failures
 * become centred toasts chosen by exception type. The database and network helpers come from
 * GenericInspectionFragment, so super.onCreateView must run first.
 */
package pl.com.weltano.fragments.inspection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.weltano.dto.InspectionDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.com.weltano.dao.User;
import pl.com.weltano.domain.database.InspectionStartedRow;
import pl.com.weltano.exceptions.AuthenticationException;
import pl.com.weltano.exceptions.token.HostNotReachableException;
import pl.com.weltano.exceptions.token.RefreshTokenException;
import pl.com.weltano.prod.R;
import pl.com.weltano.services.rest.InspectionService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.utils.AsyncTaskResult;
import pl.com.weltano.utils.InspectionManager;

public class AllInspectionsFragment extends GenericInspectionFragment {
    /**
     * The adapter's backing list. It starts empty, so nothing shows until a download, and each
     * download clears and refills it in place.
     */
    private List<InspectionStartedRow> inspectionList;
    private ArrayAdapter<InspectionStartedRow> inspectionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.inspections_all, container, false);

        final ListView listView = (ListView) view.findViewById(R.id.inspectionsAllListViewId);

        inspectionList = new ArrayList<InspectionStartedRow>();
        inspectionAdapter = new ArrayAdapter<InspectionStartedRow>(getActivity(), R.layout.list_view_simple_item, inspectionList);
        listView.setAdapter(inspectionAdapter);
        inspectionAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
                final InspectionStartedRow inspectionStartedRow = (InspectionStartedRow) listView.getAdapter().getItem(pos);
                // Resets the shared InspectionManager singleton before another inspection screen
                // opens.
                InspectionManager.getInstance().clearInspectionManager();
                // The activity opened depends on the row's vehicle type.
                final Intent intent = new Intent(getActivity(), inspectionStartedRow.getVehicleType().getCompletedInspectionClass());
                intent.putExtra("inspection_id", inspectionStartedRow.getInspectionId());
                intent.putExtra("inspection_source", inspectionStartedRow.getSource());
                // The inspection id and source tell the screen which inspection to show and where
                // it came from; false opens it read-only.
                intent.putExtra("inspection_is_editable", false);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.inspections_all, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.inspections_get_from_server) {
            // When offline, no task starts; a toast is shown and false is returned.
            if (this.getApplicationHelper().isNetworkAvailable()) {
                new GetInspectionsTask(getActivity()).execute();
                return true;
            } else {
                Toast.makeText(getActivity(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private class GetInspectionsTask extends AsyncTask<Void, Void, AsyncTaskResult<InspectionDto[]>> {
        private Context context;
        private ProgressDialog progDialog;

        private InspectionService inspectionService;
        private TokenService tokenService;

        private GetInspectionsTask(final Context context) {
            // The application context is kept for string lookups. The token and inspection
            // services are built with the context passed in.
            this.context = context.getApplicationContext();

            tokenService = new TokenService(context);
            inspectionService = new InspectionService(context);
        }

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(getActivity());
            progDialog.setMessage(context.getString(R.string.please_wait_string));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back press cannot close the dialog; only the Cancel button below or onPostExecute
            // does.
            progDialog.setCancelable(false);

            // The cancel button only closes the dialog. The task keeps running, and onPostExecute
            // still updates the list while the fragment is attached.
            progDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            });

            progDialog.show();
        }

        @Override
        protected AsyncTaskResult<InspectionDto[]> doInBackground(final Void... _params) {
            try {
                // The token step runs first. If it throws, getAllInspections is never called and
                // the exception becomes the error result.
                tokenService.logInOrRefreshTokenIfNecessary();
                final InspectionDto[] inspectionDtos = this.inspectionService.getAllInspections();
                return new AsyncTaskResult<InspectionDto[]>(inspectionDtos);
            } catch (AuthenticationException e) {
                return new AsyncTaskResult<InspectionDto[]>(e);
            } catch (RefreshTokenException e) {
                return new AsyncTaskResult<InspectionDto[]>(e);
            } catch (HostNotReachableException e) {
                return new AsyncTaskResult<InspectionDto[]>(e);
            }
        }

        @Override
        protected void onPostExecute(final AsyncTaskResult<InspectionDto[]> result) {
            // After Cancel the screen may be left before the fetch ends, when getActivity() is null.
            if (!isAdded()) {
                return;
            }
            if (result.getResult() != null) {
                inspectionList.clear();

                for (final InspectionDto inspectionDto : result.getResult()) {
                    User user = null;
                    final String login = inspectionDto.getCreateUser();

                    if (login != null) {
                        // The creator is looked up in the local database only when the server gave
                        // a login. Otherwise the row is built with a null user.
                        user = getDatabaseHelper().getUserByLogin(login);
                    }

                    // The registration number is upper-cased before the row is built.
                    inspectionList.add(InspectionStartedRow.finishedRemoteFromRestInspection(inspectionDto, inspectionDto.getVehicle().getRegisterNumber().toUpperCase(), user));
                }

                // notifyDataSetChanged is still needed when the list is empty, because clear()
                // removed the rows from any earlier download.
                if (inspectionList.isEmpty()) {
                    inspectionAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getString(R.string.inspections_no_inspections_on_server), Toast.LENGTH_SHORT).show();
                } else {
                    // Sorted by InspectionStartedRow's natural ordering, which the class defines
                    // through Comparable.
                    Collections.sort(inspectionList);
                    inspectionAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getString(R.string.inspections_inspections_downloaded), Toast.LENGTH_SHORT).show();
                }
            } else {
                final Exception exception = result.getError();

                Toast toast;

                // A RefreshTokenException has no branch of its own, so it shows the unknown-error
                // message.
                if (exception instanceof AuthenticationException) {
                    toast = Toast.makeText(getActivity(), R.string.error_unauthorized, Toast.LENGTH_LONG);
                } else if (exception instanceof HostNotReachableException) {
                    toast = Toast.makeText(getActivity(), R.string.error_no_route_to_host, Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(getActivity(), R.string.error_unknown_error, Toast.LENGTH_LONG);
                }

                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            // The dialog closes last, after the list and toast; if Cancel was pressed, it is
            // already closed.
            progDialog.dismiss();
        }
    }
}

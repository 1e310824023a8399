/*
 * Builds the navigation drawer menu as a list of NavigationDrawerItem rows, each wrapping a
 * TextView whose click listener opens an activity, and keeps those rows in step with the login
 * state and the Bluetooth connection state. onCreateView creates the rows and the adapter; the
 * host must then call setUp, which attaches the drawer layout and the action-bar toggle. onResume
 * and every opening of the drawer re-read the stored user name and whether the connection thread
 * runs. They then relabel rows and add or remove the device-only rows in the shared rows list
 * before notifying the adapter. Row taps pass through selectItem to the host, which must implement
 * NavigationDrawerCallbacks.
 */
package pl.com.weltano.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.com.weltano.activities.AboutUsActivity;
import pl.com.weltano.activities.CalibrationActivity;
import pl.com.weltano.activities.DevicePropertiesActivity;
import pl.com.weltano.activities.SearchDevicesActivity;
import pl.com.weltano.activities.SettingsActivity;
import pl.com.weltano.activities.dictionary.DictionaryActivity;
import pl.com.weltano.activities.inspection.InspectionsActivity;
import pl.com.weltano.activities.login.PinLogInActivity;
import pl.com.weltano.activities.update.UpgradeToNewVersionActivity;
import pl.com.weltano.adapter.NavigationDrawerItemAdapter;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.domain.component.NavigationDrawerItem;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.prod.R;
import pl.com.weltano.services.bluetooth.connection.BluetoothConnectionUtil;

public class NavigationDrawerFragment extends Fragment {

    /**
     * The host activity, set in onAttach and cleared in onDetach; selectItem forwards a tapped
     * item only while this is non-null.
     */
    private NavigationDrawerCallbacks mCallbacks;
    /**
     * Created in setUp; onConfigurationChanged and onOptionsItemSelected use it without a null
     * check, so they rely on setUp having run.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Stays null until setUp, and isDrawerOpen returns false while it is null.
     */
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    /**
     * The drawer's own view, found in the activity by the id passed to setUp; selectItem closes
     * the drawer through it and isDrawerOpen tests it.
     */
    private View mFragmentContainerView;
    /**
     * Backing list shared with customRowAdapter, so a change here appears only after
     * notifyDataSetChanged. Index 2 must stay the search-devices row, because the connection
     * methods change its icon by position and insert the device rows right after it.
     */
    private List<NavigationDrawerItem> rows;
    private BaseAdapter customRowAdapter;
    private TextView userNameTextView;
    private TextView deviceNameTextView;
    /**
     * Kept as a field because its text and click listener are swapped between searching for a
     * device and disconnecting one.
     */
    private TextView searchDevicesTextView;
    /**
     * Its label switches between the log-in prompt and the logged user's name, through
     * setLogInButtonBehaviour and setLogOutButtonBehaviour.
     */
    private TextView logInTextView;
    /**
     * Created in onCreate, which runs before onCreateView and onResume read from it.
     */
    private SharedPreferencesHelper sharedPreferencesHelper = null;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment receive onOptionsItemSelected, where the drawer toggle handles taps
        // on the action-bar home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the container attaches the returned layout
        // itself.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.main_activity_fragment_navigation_drawer, container, false);
        mDrawerListView = (ListView) linearLayout.findViewById(R.id.mainFragmentListViewId);
        userNameTextView = (TextView) linearLayout.findViewById(R.id.mainFragmentLoggedUserNameId);
        deviceNameTextView = (TextView) linearLayout.findViewById(R.id.mainFragmentConnectedDeviceNameId);

        //logoutTextView
        TextView logoutTextView = new TextView(getActivity());
        logoutTextView.setText(getActivity().getString(R.string.menu_logout));
        logoutTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PinLogInActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                // PinLogInActivity in the task, so logging out returns to the PIN screen instead
                // of stacking another one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        NavigationDrawerItem logoutItem = new NavigationDrawerItem(R.drawable.ic_power_settings_new_black_36dp, logoutTextView);

        //loginTextView
        logInTextView = new TextView(getActivity());
        logInTextView.setText(R.string.menu_log_in);
        // Unlike the other rows, this row gets no click listener of its own; only its text changes
        // with the login state.
        NavigationDrawerItem loginItem = new NavigationDrawerItem(R.drawable.ic_person_black_36dp, logInTextView);

        //searchDevicesTextView
        searchDevicesTextView = new TextView(getActivity());
        searchDevicesTextView.setText(R.string.menu_search_devices);
        searchDevicesTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent searchDevicesIntent = new Intent(getActivity(), SearchDevicesActivity.class);
                // Started for a result under SEARCH_DEVICES_CODE rather than with startActivity,
                // so the result comes back to this fragment.
                startActivityForResult(searchDevicesIntent, RequestCodes.SEARCH_DEVICES_CODE);
            }
        });
        NavigationDrawerItem searchDevicesItem = new NavigationDrawerItem(R.drawable.ic_bluetooth_disabled_black_36dp, searchDevicesTextView);

        //settingsTextView
        TextView settingsTextView = new TextView(getActivity());
        settingsTextView.setText(getActivity().getString(R.string.menu_settings));
        settingsTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(settingsIntent);
            }
        });
        NavigationDrawerItem settingsItem = new NavigationDrawerItem(R.drawable.ic_settings_black_36dp, settingsTextView);

        //inspectionsTextView
        TextView inspectionsTextView = new TextView(getActivity());
        inspectionsTextView.setText(R.string.menu_inspections);
        inspectionsTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent settingsIntent = new Intent(getActivity(), InspectionsActivity.class);
                startActivity(settingsIntent);
            }
        });
        NavigationDrawerItem inspectionsItem = new NavigationDrawerItem(R.drawable.ic_content_paste_black_36dp, inspectionsTextView);

        //dictionariesTextView
        TextView dictionariesTextView = new TextView(getActivity());
        dictionariesTextView.setText(R.string.menu_dictionaries);
        dictionariesTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent dictionariesIntent = new Intent(getActivity(), DictionaryActivity.class);
                startActivity(dictionariesIntent);
            }
        });
        NavigationDrawerItem dictItem = new NavigationDrawerItem(R.drawable.ic_library_books_black_36dp, dictionariesTextView);

        //upgradeTextView
        TextView upgradeTextView = new TextView(getActivity());
        upgradeTextView.setText(R.string.menu_upgrade);
        upgradeTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent upgradeIntent = new Intent(getActivity(), UpgradeToNewVersionActivity.class);
                startActivity(upgradeIntent);
            }
        });
        NavigationDrawerItem upgradeItem = new NavigationDrawerItem(R.drawable.ic_content_paste_black_36dp, upgradeTextView);

        //informationTextView
        TextView informationTextView = new TextView(getActivity());
        informationTextView.setText(R.string.menu_information);
        informationTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent informationIntent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(informationIntent);
            }
        });
        NavigationDrawerItem informationItem = new NavigationDrawerItem(R.drawable.ic_info_outline_black_36dp, informationTextView);

        // The order matters: index 2 is the search-devices row, which later code reaches by
        // position, and the device rows are inserted at 3 and 4 when connected.
        rows = new ArrayList<>();
        rows.add(logoutItem);
        rows.add(loginItem);
        rows.add(searchDevicesItem);
        rows.add(inspectionsItem);
        rows.add(dictItem);
        rows.add(settingsItem);
        rows.add(upgradeItem);
        rows.add(informationItem);

        customRowAdapter = new NavigationDrawerItemAdapter(getActivity(), rows);
        mDrawerListView.setAdapter(customRowAdapter);
        // Tapping a row calls selectItem, which reports that row's item to the host.
        mDrawerListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectItem(position);
                    }
                });
        return linearLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both states are read again on each resume, because the login or the connection may
        // change while an activity opened from this menu is in front.
        setLogInStatusInformation();
        setDeviceStatusInformation();
    }

    public void setLogInStatusInformation() {
        // "" is the stored display name when no user is logged in. Any other value is shown after
        // the logged-in label.
        if ("".equals(sharedPreferencesHelper.getLastLoggedUserDisplayName())) {
            userNameTextView.setText(getActivity().getString(R.string.menu_user_not_logged_in));
            setLogInButtonBehaviour();
        } else {
            userNameTextView.setText(String.format("%s %s", getActivity().getString(R.string.menu_user_logged_in), sharedPreferencesHelper.getLastLoggedUserDisplayName()));
            setLogOutButtonBehaviour();
        }
    }

    public void setDeviceStatusInformation() {
        // The device counts as connected whenever the connection singleton's thread is running.
        if (BluetoothConnectionUtil.getInstance().isThreadRunning()) {
            deviceNameTextView.setText(R.string.menu_device_connected);
            setDisconnectDeviceBehaviour();
        } else {
            deviceNameTextView.setText(R.string.menu_device_not_connected);
            setConnectedDeviceBehaviour();
        }
    }

    private void setDisconnectDeviceBehaviour() {
        // For example, the label reads as the disconnect text followed by the stored device name
        // in parentheses.
        searchDevicesTextView.setText(String.format("%s (%s)", getActivity().getString(R.string.menu_disconnect_device), sharedPreferencesHelper.getDeviceName()));
        searchDevicesTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The connection is closed before setDeviceStatusInformation below re-checks
                // isThreadRunning, so the menu switches to the not-connected state only if the
                // thread is no longer running by then.
                BluetoothConnectionUtil.getInstance().closeConnection();
                searchDevicesTextView.setText(R.string.menu_search_devices);
                searchDevicesTextView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent searchDevicesIntent = new Intent(getActivity(), SearchDevicesActivity.class);
                        startActivityForResult(searchDevicesIntent, RequestCodes.SEARCH_DEVICES_CODE);
                    }
                });
                setDeviceStatusInformation();
                Toast.makeText(getActivity(),
                        String.format("%s %s %s",
                                getActivity().getString(R.string.menu_device),
                                sharedPreferencesHelper.getDeviceName(),
                                getActivity().getString(R.string.menu_disconnected))
                        , Toast.LENGTH_SHORT).show();
                // The adapter is notified after the row's label and listener change so the list
                // redraws it.
                customRowAdapter.notifyDataSetChanged();
            }
        });
        // Rows flagged isVisibleOnlyWhenConnected are removed before the two inserts, so the
        // refreshes on every resume and every drawer opening do not stack device rows. For
        // example, eight base rows become ten, with device properties at 3 and calibration at 4
        // pushing inspections to 5.
        hideDeviceOptions();
        // add(3) and add(4) need at least three and then four rows; the three rows left by setUp's
        // trimming are enough.
        rows.get(2).setImageId(R.drawable.ic_bluetooth_searching_black_36dp);
        rows.add(3, createDevicePropertiesButton());
        rows.add(4, createCalibrationButton());

        customRowAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the menu into the not-connected state: the search label and listener, no device rows,
     * and the disabled-Bluetooth icon on row 2.
     */
    private void setConnectedDeviceBehaviour() {
        searchDevicesTextView.setText(R.string.menu_search_devices);
        searchDevicesTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent searchDevicesIntent = new Intent(getActivity(), SearchDevicesActivity.class);
                startActivityForResult(searchDevicesIntent, RequestCodes.SEARCH_DEVICES_CODE);
            }
        });
        hideDeviceOptions();
        rows.get(2).setImageId(R.drawable.ic_bluetooth_disabled_black_36dp);
        customRowAdapter.notifyDataSetChanged();
    }

    /**
     * The iterator's own remove lets rows be dropped while walking the list without a
     * ConcurrentModificationException.
     */
    private void hideDeviceOptions() {
        Iterator<NavigationDrawerItem> it = rows.iterator();
        while (it.hasNext()) {
            NavigationDrawerItem item = it.next();
            if (item.isVisibleOnlyWhenConnected())
                it.remove();
        }
    }

    /**
     * A new row is built on each connected refresh. It opens device properties for a result under
     * DEVICES_PROPERTIES_CODE and, unlike the base rows, uses the three-argument constructor with
     * true.
     */
    private NavigationDrawerItem createDevicePropertiesButton() {
        TextView devicePropertiesTextView = new TextView(getActivity());
        devicePropertiesTextView.setText(R.string.menu_device_properties);
        devicePropertiesTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent devicePropertiesIntent = new Intent(getActivity(), DevicePropertiesActivity.class);
                startActivityForResult(devicePropertiesIntent, RequestCodes.DEVICES_PROPERTIES_CODE);
            }
        });
        return new NavigationDrawerItem(R.drawable.ic_perm_device_information_black_36dp, devicePropertiesTextView, true);
    }

    private NavigationDrawerItem createCalibrationButton() {
        TextView calibrationTextView = new TextView(getActivity());
        calibrationTextView.setText(R.string.menu_calibration);
        calibrationTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Calibration starts only after the user confirms the dialog; the negative button
                // has no listener and just dismisses the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_action_calibration_title)
                        .setMessage(R.string.dialog_action_calibration_msg)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent calibrationIntent = new Intent(getActivity(), CalibrationActivity.class);
                                startActivity(calibrationIntent);
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
        return new NavigationDrawerItem(R.drawable.ic_gps_fixed_black_36dp, calibrationTextView, true);
    }

    private void setLogOutButtonBehaviour() {
        // The format leaves a trailing space after the closing parenthesis of the name.
        logInTextView.setText(String.format("%s (%s) ", getActivity().getString(R.string.menu_logged_user), sharedPreferencesHelper.getLastLoggedUserDisplayName()));
        customRowAdapter.notifyDataSetChanged();
    }

    private void setLogInButtonBehaviour() {
        logInTextView.setText(R.string.menu_log_in);
        customRowAdapter.notifyDataSetChanged();
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            // closeDrawers closes every open drawer in the layout, not only this fragment's view.
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Must run after onCreateView, because the trimming at the end reads rows. It must also run
     * before a configuration change or an options-menu tap reaches this fragment. With changeRows
     * true, every row from index 3 on is dropped, so eight base rows become three: log out, log in
     * and search devices.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, boolean changeRows) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        ActionBar actionBar = getActionBar();
        // Shows the home button so the toggle can open and close the drawer from it.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The drawer can report a change after the fragment has left its activity, when
                // getActivity may return null.
                if (!isAdded()) {
                    return;
                }
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }
                // Re-reading the login and connection state here keeps the rows current each time
                // the drawer is shown.
                getActivity().supportInvalidateOptionsMenu();
                setLogInStatusInformation();
                setDeviceStatusInformation();
            }
        };

        // syncState is posted to the layout's queue so it runs after the current setup pass, when
        // the drawer's open or closed state is settled.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // The size check avoids the IndexOutOfBoundsException subList throws for fewer than three
        // rows; clearing the sublist removes those rows from rows itself.
        if(changeRows && rows.size() > 3) {
            rows.subList(3, rows.size()).clear();
        }
    }

    /**
     * Marks the row checked, closes the drawer and hands the adapter's item at that position to
     * the host; each step is skipped while its target is null.
     */
    private void selectItem(int position) {
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected((NavigationDrawerItem) mDrawerListView.getAdapter().getItem(position));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the callback interface, this fails at attach time with a
        // clearer message.
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes selectItem stop forwarding once the fragment is detached.
        mCallbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs the new configuration to update its drawer indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes a tap on the home button to open or close the drawer; every other
        // item goes to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private ActionBar getActionBar() {
        // The cast requires the host to be an AppCompatActivity; setUp then uses the returned
        // action bar without a null check.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Implemented by the host activity, which receives the NavigationDrawerItem of each tapped
     * row.
     */
    public static interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(NavigationDrawerItem item);
    }

    public void setInspectionView() {
    }

}

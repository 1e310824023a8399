package pl.com.weltano.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import pl.com.weltano.domain.component.NavigationDrawerItem;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the home screen with its drawer, the drawer's rows, and waiting for work that the
 * screens do on other threads.
 */
final class Drawer {

    static ActivityController<RegistrationNumberFinderActivity> home() {
        return Robolectric.buildActivity(RegistrationNumberFinderActivity.class).setup();
    }

    /** Clicks the drawer row with this text and returns the intent it started, if any. */
    static Intent row(Activity home, int textId) {
        ListView rows = home.findViewById(R.id.mainFragmentListViewId);
        String text = home.getString(textId);
        for (int i = 0; i < rows.getCount(); i++) {
            if (((NavigationDrawerItem) rows.getItemAtPosition(i)).getText().getText().toString().startsWith(text)) {
                rows.performItemClick(null, i, i);
                Flow.idle();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer row " + text);
    }

    static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Drawer() {
    }
}

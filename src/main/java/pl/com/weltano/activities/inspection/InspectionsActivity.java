package pl.com.weltano.activities.inspection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.com.weltano.activities.R;
import pl.com.weltano.fragments.inspection.AllInspectionsFragment;
import pl.com.weltano.fragments.inspection.NotSentInspectionsFragment;
import pl.com.weltano.fragments.inspection.RecentInspectionsFragment;

/**
 * The inspection history: recent (sent), not sent and downloaded from the server, one page each.
 * FragmentPagerAdapter hides the menus of the pages not shown. onActivityResult is not overridden,
 * so results of the pages' requests reach the fragments.
 */
public class InspectionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspections);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final int[] titles = {R.string.inspections_tab_recent, R.string.inspections_tab_not_sent, R.string.inspections_tab_all};
        ViewPager pager = findViewById(R.id.inspections_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new RecentInspectionsFragment();
                }
                return position == 1 ? new NotSentInspectionsFragment() : new AllInspectionsFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

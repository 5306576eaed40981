/*
 * Keeps the editor's ViewPager in step with its TabLayout. Selecting a tab moves the pager to that
 * tab's page, and unselect and reselect need no action.
 */
package tabs;

import com.draletro.bigtextannouncements.AnnounceEditActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Shows the pager page of the chosen tab.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final AnnounceEditActivity activity;

    public TabSelectListener(AnnounceEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions match pager positions, so tab 1 shows the shadow page.
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

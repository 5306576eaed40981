/*
 * Supplies the editor's tab pages to a FragmentPagerAdapter. getItem creates a new page for each
 * position, TextStyleFragment at 0 and ShadowFragment at any other, with rowId in its arguments.
 * getCount fixes the page count at two, and getPageTitle gives the tab labels.
 */
package announce;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.announce.TextStyleFragment;

/**
 * The editor's two pages, text style and shadow, each given the row id as "_id".
 */
public final class AnnouncePagerAdapter extends FragmentPagerAdapter {
    public final int rowId;

    public AnnouncePagerAdapter(FragmentManager fragmentManager, int rowId) {
        super(fragmentManager);
        this.rowId = rowId;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the shadow page.
        Fragment fragment = position == 0 ? new TextStyleFragment() : new ShadowFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("_id", this.rowId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Text style" : "Shadow";
    }
}

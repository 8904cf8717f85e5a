/*
 * Supplies the pages of a three-tab pager by index. Index 0 gives status images, 1 gives status
 * videos and 2 gives saved media, and each call builds a fresh fragment.
 */
package app.status.saver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.status.saver.ui.SavedMediaFragment;
import app.status.saver.ui.StatusImagesFragment;
import app.status.saver.ui.StatusVideosFragment;

/**
 * Page count comes from the caller; getItem builds a new fragment on every call.
 */
public class StatusPagerAdapter extends FragmentPagerAdapter {
    public int count;

    public StatusPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.count = count;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        if (position == 0) {
            return new StatusImagesFragment();
        }
        if (position == 1) {
            return new StatusVideosFragment();
        }
        // Positions outside 0 to 2 return null. A count above 3 would therefore produce pages with
        // no fragment.
        if (position != 2) {
            return null;
        }
        return new SavedMediaFragment();
    }
}

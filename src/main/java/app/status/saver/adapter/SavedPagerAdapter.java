/*
 * Supplies the pages of a pager whose tabs map by index to fragments. Index 0 gives an
 * ImageTabFragment and index 1 gives a VideoTabFragment.
 */
package app.status.saver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import gallery.fragment.ImageTabFragment;
import gallery.fragment.VideoTabFragment;

/**
 * Page count comes from the caller; getItem builds a new fragment on every call.
 */
public class SavedPagerAdapter extends FragmentPagerAdapter {
    public int count;

    public SavedPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.count = count;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        // Only positions 0 and 1 have a fragment. Any other position returns null, so a count
        // above 2 would give pages with no fragment.
        if (position == 0) {
            return new ImageTabFragment();
        }
        if (position != 1) {
            return null;
        }
        return new VideoTabFragment();
    }
}

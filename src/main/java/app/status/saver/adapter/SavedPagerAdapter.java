package app.status.saver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import gallery.fragment.ImageTabFragment;
import gallery.fragment.VideoTabFragment;

/**
 * Page count comes from the caller; f builds a new fragment on every call.
 */
public class SavedPagerAdapter extends FragmentPagerAdapter {
    public int count;

    public SavedPagerAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        this.count = i;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int i) {
        if (i == 0) {
            return new ImageTabFragment();
        }
        // Only indexes 0 and 1 have pages, so any count above 2 yields null pages.
        if (i != 1) {
            return null;
        }
        return new VideoTabFragment();
    }
}

package app.status.saver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.status.saver.ui.SavedMediaFragment;
import app.status.saver.ui.StatusImagesFragment;
import app.status.saver.ui.StatusVideosFragment;

/**
 * Page count comes from the caller; f builds a new fragment on every call.
 */
public class StatusPagerAdapter extends FragmentPagerAdapter {
    public int count;

    public StatusPagerAdapter(FragmentManager fragmentManager, int i) {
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
            return new StatusImagesFragment();
        }
        if (i == 1) {
            return new StatusVideosFragment();
        }
        // Only indexes 0, 1 and 2 have pages; any other index returns null.
        if (i != 2) {
            return null;
        }
        return new SavedMediaFragment();
    }
}

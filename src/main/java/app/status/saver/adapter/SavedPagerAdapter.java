package app.status.saver.adapter;

import c.n.b.c0;
import c.n.b.j0;
import c.n.b.m;

import gallery.fragment.ImageTabFragment;
import gallery.fragment.VideoTabFragment;

/**
 * Page count comes from the caller; f builds a new fragment on every call.
 */
public class SavedPagerAdapter extends j0 {
    public int count;

    public SavedPagerAdapter(c0 fragmentManager, int i) {
        super(fragmentManager);
        this.count = i;
    }

    @Override
    public int c() {
        return this.count;
    }

    @Override // c.n.b.j0
    public m f(int i) {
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

package app.status.saver.adapter;

import c.n.b.c0;
import c.n.b.j0;
import c.n.b.m;

import app.status.saver.ui.SavedMediaFragment;
import app.status.saver.ui.StatusImagesFragment;
import app.status.saver.ui.StatusVideosFragment;

/**
 * Page count comes from the caller; f builds a new fragment on every call.
 */
public class StatusPagerAdapter extends j0 {
    public int count;

    public StatusPagerAdapter(c0 fragmentManager, int i) {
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

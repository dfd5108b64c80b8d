package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in of the UC NGA ad SDK: an interstitial request.
 */
public class NGAInsertProperties extends NGAProperties<NGAInsertListener> {
    /** NGAInsertController.cancelAd moves this on, which drops every request made before. */
    static int generation;
    private final int madeIn = generation;

    public NGAInsertProperties(Activity activity, String appId, String insertId, ViewGroup container) {
        super(appId, insertId);
    }

    @Override
    public void answer(boolean initialised) {
        if (madeIn == generation) {
            super.answer(initialised);
        }
    }

    @Override
    NGAdController ready() {
        return new NGAInsertController(listener);
    }
}

package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in of the UC NGA ad SDK: a banner request, shown in the given container.
 */
public class NGABannerProperties extends NGAProperties<NGABannerListener> {
    private final Activity activity;
    private final ViewGroup container;

    public NGABannerProperties(Activity activity, String appId, String bannerId, ViewGroup container) {
        super(appId, bannerId);
        this.activity = activity;
        this.container = container;
    }

    @Override
    NGAdController ready() {
        return new NGABannerController(activity, listener, container);
    }
}

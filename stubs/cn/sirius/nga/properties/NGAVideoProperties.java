package cn.sirius.nga.properties;

import android.app.Activity;

/**
 * Stand-in of the UC NGA ad SDK: a rewarded video request.
 */
public class NGAVideoProperties extends NGAProperties<NGAVideoListener> {

    public NGAVideoProperties(Activity activity, String appId, String videoId) {
        super(appId, videoId);
    }

    @Override
    NGAdController ready() {
        return new NGAVideoController(listener);
    }
}

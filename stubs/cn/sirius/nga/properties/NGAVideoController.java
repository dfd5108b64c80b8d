package cn.sirius.nga.properties;

/**
 * Stand-in of the UC NGA ad SDK: a loaded rewarded video, played to its end at once.
 */
public class NGAVideoController extends NGAdController {
    private final NGAVideoListener listener;

    NGAVideoController(NGAVideoListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        report(listener::onShowAd);
        report(listener::onCompletedAd);
        report(listener::onCloseAd);
    }

    public void destroyAd() {
        destroyed = true;
    }
}

package cn.sirius.nga.properties;

/**
 * Stand-in of the UC NGA ad SDK: a loaded interstitial.
 */
public class NGAInsertController extends NGAdController {
    private final NGAInsertListener listener;

    NGAInsertController(NGAInsertListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        report(listener::onShowAd);
    }

    public void closeAd() {
        report(listener::onCloseAd);
    }

    /** Drops the interstitial requests still pending. */
    public void cancelAd() {
        NGAInsertProperties.generation++;
    }
}

package cn.sirius.nga.properties;

import cn.sirius.nga.NGASDK;

/**
 * Stand-in of the UC NGA ad SDK: a loaded ad, which reports its callbacks on the main thread.
 */
public abstract class NGAdController {
    /** Set by NGAVideoController.destroyAd: no more callbacks. */
    boolean destroyed;

    void report(final Runnable callback) {
        NGASDK.post(() -> {
            if (!destroyed) {
                callback.run();
            }
        });
    }
}

package cn.sirius.nga.properties;

/**
 * Stand-in of the UC NGA ad SDK: one ad request, answered by NGASDK.loadAd.
 */
public abstract class NGAProperties<L extends NGAdListener> {
    final String appId;
    final String positionId;
    L listener;

    NGAProperties(String appId, String positionId) {
        this.appId = appId;
        this.positionId = positionId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * Reports the request, then an error when the SDK is not initialised or an id is empty,
     * else the ready controller.
     */
    public void answer(boolean initialised) {
        listener.onRequestAd();
        if (!initialised) {
            listener.onErrorAd(1001, "NGASDK is not initialised");
        } else if (appId == null || appId.isEmpty()) {
            listener.onErrorAd(1002, "appId is empty");
        } else if (positionId == null || positionId.isEmpty()) {
            listener.onErrorAd(1003, "positionId is empty");
        } else {
            listener.onReadyAd(ready());
        }
    }

    abstract NGAdController ready();
}

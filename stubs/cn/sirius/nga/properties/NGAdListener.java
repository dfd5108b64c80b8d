package cn.sirius.nga.properties;

/**
 * Stand-in of the UC NGA ad SDK: the callbacks that every kind of ad reports.
 */
public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String message);
}

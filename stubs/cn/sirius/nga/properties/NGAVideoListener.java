package cn.sirius.nga.properties;

/**
 * Stand-in of the UC NGA ad SDK: the callbacks of a rewarded video, which also reports completion.
 */
public interface NGAVideoListener extends NGAdListener {
    void onCompletedAd();
}

package cn.sirius.nga.properties;

/**
 * Stand-in of the UC NGA ad SDK: the callbacks of a banner ad.
 */
public interface NGABannerListener extends NGAdListener {
}

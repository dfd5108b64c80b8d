package cn.sirius.nga.properties;

/**
 * Stand-in of the UC NGA ad SDK: the callbacks of a insert ad.
 */
public interface NGAInsertListener extends NGAdListener {
}

/*
 * Static settings read by AdvUC: the SDK app id and the slot ids used for video, banner and
 * interstitial loads.
 */
package com.lanvelor.fnsdk.tool.uc_adv;

public class FNToolConfig {
    public static String VERSION = "2.22.3";
    public static String fn_pluginId = "179";
    public static String fn_pluginTag = "uc_adv";
    public static String appId = "YOUR_APP_ID";
    public static String videoId = "YOUR_VIDEO_AD_ID";
    public static String bannerId = "YOUR_BANNER_AD_ID";
    public static String insertId = "";
}

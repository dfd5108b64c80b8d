/*
 * Fixed strings for the plug-in's event records. The id is read from FNToolConfig.fn_pluginId when
 * the class is initialised and does not follow later changes.
 */
package com.lanvelor.fnsdk.tool.uc_adv;

/**
 * Names of the event records: the plug-in's id, the ad kind and the event.
 */
public class EventString {
    public static final String id = FNToolConfig.fn_pluginId;
    public static final String video = "video";
    public static final String insert = "insert";
    public static final String event_invoke = "invoke";
    public static final String event_show = "show";
    public static final String event_click = "click";
    public static final String event_close = "close";
    public static final String event_videofinfish = "finish";
}

package com.lanvelor.fnsdk.core;

/**
 * Stand-in of the FN SDK host's event recorder: records each event as a log line.
 */
public class SsjjFNLogManager {
    private static final SsjjFNLogManager INSTANCE = new SsjjFNLogManager();

    public static SsjjFNLogManager getInstance() {
        return INSTANCE;
    }

    public void recordEvent(String id, String type, String event) {
        LogUtil.i("recordEvent id=" + id + " type=" + type + " event=" + event);
    }
}

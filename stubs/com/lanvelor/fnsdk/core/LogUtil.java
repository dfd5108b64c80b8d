package com.lanvelor.fnsdk.core;

import android.util.Log;

/**
 * Stand-in of the FN SDK host's log helper: writes to android.util.Log under one tag.
 */
public class LogUtil {
    private static final String TAG = "fnsdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

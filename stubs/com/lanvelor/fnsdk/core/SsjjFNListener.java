package com.lanvelor.fnsdk.core;

/**
 * Stand-in of the FN SDK host's callback: code 0 is success, 1 failure.
 */
public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams params);
}

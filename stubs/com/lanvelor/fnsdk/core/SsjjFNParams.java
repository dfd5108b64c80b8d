package com.lanvelor.fnsdk.core;

/**
 * Stand-in of the FN SDK host's parameter bag; the plug-in only creates empty ones.
 */
public class SsjjFNParams {
}

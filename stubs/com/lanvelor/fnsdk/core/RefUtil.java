package com.lanvelor.fnsdk.core;

/**
 * Stand-in of the FN SDK host's reflection helper.
 */
public class RefUtil {

    public static Object invokeStatic(Class<?> clazz, String name, Class<?>[] types, Object[] args) throws Exception {
        return clazz.getMethod(name, types).invoke(null, args);
    }
}

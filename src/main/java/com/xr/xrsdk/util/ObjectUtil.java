/*
 * Treats null, and any object whose toString is empty text, as empty.
 */
package com.xr.xrsdk.util;

/**
 * 判空工具
 */
public class ObjectUtil {

    /**
     * null 或空字符串为空
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || "".equals(obj.toString());
    }
}

/*
 * Formats the current date as text in the default time zone.
 */
package com.xr.xrsdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateTimeUtil {

    /**
     * 当前日期，yyyy-MM-dd
     */
    public static String getCurrentDate() {
        // Creating a fresh formatter on each call avoids sharing SimpleDateFormat, which is not
        // thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}

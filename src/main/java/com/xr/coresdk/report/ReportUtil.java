/*
 * Eager singleton whose addEvent only writes "category:event" to the debug log; for example,
 * category show and event click log show:click.
 */
package com.xr.coresdk.report;

import android.util.Log;

/**
 * 事件统计：没有上报地址，只记日志
 */
public class ReportUtil {
    private static final String TAG = "ReportUtil";
    private static final ReportUtil reportUtil = new ReportUtil();

    public static ReportUtil getInstance(){
        return reportUtil;
    }

    public void addEvent(String category, String event){
        Log.d(TAG, category+":"+event);
    }
}

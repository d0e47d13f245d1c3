/*
 * Each public method first records an AD event named codeType plus "_Clicked" and then launches
 * its target. Every method except openMiniApp launches through start, which lets the launch work
 * from any Context.
 */
package com.xr.xrsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.CommonWebAdActivity;

/**
 * 打开自定义广告的目标：应用（adPath 为包名）、微信小程序（channelAppId 为小程序原始 id，adPath 为页面路径）、
 * 快应用或链接、应用内 H5 页面。每次打开记一次点击。
 */
public class CustomAdUtil {

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
     * Android throws; an Activity caller keeps the new screen in its own task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openApp(Context context, AdChannelCodeVO vo, String codeType) {
        // The click is recorded before the install check, so it counts even when the toast appears
        // instead; for codeType "A" the event is "A_Clicked".
        ReportUtil.getInstance().addEvent("AD", codeType + "_Clicked");
        // Returns null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(vo.getAdPath());
        if (intent == null) {
            Toast.makeText(context, "请先下载后再体验", Toast.LENGTH_SHORT).show();
            return;
        }
        start(context, intent);
    }

    public static void openMiniApp(IWXAPI api, AdChannelCodeVO vo, String codeType) {
        ReportUtil.getInstance().addEvent("AD", codeType + "_Clicked");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = vo.getChannelAppId();
        req.path = vo.getAdPath();
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static void openHappByUrl(Context context, String url, String codeType) {
        ReportUtil.getInstance().addEvent("AD", codeType + "_Clicked");
        // If no app handles the URL, startActivity throws ActivityNotFoundException;
        // OpenUtil.schemeValid can test for this first.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openCommonH5ByUrl(Context context, String title, String url, String codeType) {
        ReportUtil.getInstance().addEvent("AD", codeType + "_Clicked");
        Intent intent = new Intent(context, CommonWebAdActivity.class);
        intent.putExtra("COMMON_URL", url);
        intent.putExtra("COMMON_TITLE", title);
        start(context, intent);
    }
}

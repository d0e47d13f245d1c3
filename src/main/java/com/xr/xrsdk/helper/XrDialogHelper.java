/*
 * Opens one of four reward or ad dialogs over a FragmentActivity. Each open method creates a new
 * fragment, builds the code and obj arguments, adds extra_data and attaches the listener by
 * setter. It then calls show, which sets the arguments and shows the dialog under a fixed tag for
 * its type. Calling an open method twice shows two dialogs, because nothing looks up an existing
 * one by its tag.
 */
package com.xr.xrsdk.helper;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.xrsdk.entity.RequestTaskFinishBody;
import com.xr.xrsdk.fragment.CustomAdDialogFragment;
import com.xr.xrsdk.fragment.DownloadAdDialogFragment;
import com.xr.xrsdk.fragment.DownloadAdRewardDialogFragment;
import com.xr.xrsdk.fragment.TaskFinishDialogFragment;

/**
 * 打开奖励与广告弹框。参数 code：1 新闻，2 小说；extra_data 为弹框内容，obj 为任务完成信息
 */
public class XrDialogHelper {

    /**
     * All four open methods share this, so every dialog reads the same code and obj keys; obj may
     * be null.
     */
    private static Bundle arguments(String code, RequestTaskFinishBody obj) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putSerializable("obj", obj);
        return bundle;
    }

    /**
     * Arguments go in before show, because a fragment's arguments cannot be set once it is added.
     * show commits a fragment transaction, so it must run before the activity saves its state or
     * it throws IllegalStateException.
     */
    private static void show(FragmentActivity activity, DialogFragment dialog, Bundle bundle, String tag) {
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    /** 任务完成奖励，可看视频再得奖励 */
    public static void openTaskFinishDialog(FragmentActivity activity, String code, String extraData, RequestTaskFinishBody obj, TaskFinishDialogFragment.BtnClickListener listener) {
        TaskFinishDialogFragment dialog = new TaskFinishDialogFragment();
        Bundle bundle = arguments(code, obj);
        bundle.putString("extra_data", extraData);
        dialog.setBtnClickListener(listener);
        show(activity, dialog, bundle, "task_finish_dialog");
    }

    /** 下载任务卡片 */
    public static void openDownloadAdDialog(FragmentActivity activity, String code, String extraData, RequestTaskFinishBody obj, DownloadAdDialogFragment.BtnClickListener listener) {
        DownloadAdDialogFragment dialog = new DownloadAdDialogFragment();
        Bundle bundle = arguments(code, obj);
        bundle.putString("extra_data", extraData);
        dialog.setBtnClickListener(listener);
        show(activity, dialog, bundle, "download_ad_dialog");
    }

    /** 下载应用领奖励 */
    public static void openDownloadAdRewardDialog(FragmentActivity activity, String code, String extraData, RequestTaskFinishBody obj, DownloadAdRewardDialogFragment.BtnClickListener listener) {
        DownloadAdRewardDialogFragment dialog = new DownloadAdRewardDialogFragment();
        Bundle bundle = arguments(code, obj);
        bundle.putString("extra_data", extraData);
        dialog.setBtnClickListener(listener);
        show(activity, dialog, bundle, "download_ad_reward_dialog");
    }

    /** 服务端配置的自定义广告 */
    public static void openCustomAdDialog(FragmentActivity activity, String code, AdChannelCodeVO extraData, RequestTaskFinishBody obj, CustomAdDialogFragment.BtnClickListener listener) {
        CustomAdDialogFragment dialog = new CustomAdDialogFragment();
        Bundle bundle = arguments(code, obj);
        // Here extra_data is an AdChannelCodeVO rather than a String, so it is read back with
        // getSerializable; this call compiles only because AdChannelCodeVO is Serializable.
        bundle.putSerializable("extra_data", extraData);
        dialog.setBtnClickListener(listener);
        show(activity, dialog, bundle, "custom_ad_dialog");
    }
}

/*
 * Shows a non-cancelable reward dialog after a task finishes, with an express ad slot and one
 * action button whose label depends on the "code" argument and on whether any reward-video id is
 * set up for the module. onViewCreated reads the arguments, picks the module, then calls initView,
 * which sets the button label, starts the express ad load and shows the close icon after a delay.
 * The label text also acts as the dialog's state: a video label makes a press call showVideo,
 * which opens a loading dialog, builds a fresh RewardVideoView and loads it. When the video
 * completes, the label changes to the claim text, and the next press calls
 * BtnClickListener.videoReward and dismisses.
 */
package com.xr.xrsdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.xr.coresdk.adview.ExpressView;
import com.xr.coresdk.adview.RewardVideoView;
import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.coresdk.config.Orientation;
import com.xr.coresdk.config.TogetherAd;
import com.xr.coresdk.listener.ExpressAdListener;
import com.xr.coresdk.listener.RewardVideoAdListener;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.R;
import com.xr.xrsdk.XRNewsManager;
import com.xr.xrsdk.XRNovelManager;
import com.xr.xrsdk.adapter.NativeAdDemoRender;
import com.xr.xrsdk.dialog.LoadingDialog;
import com.xr.xrsdk.entity.RequestTaskFinishBody;
import com.xr.xrsdk.util.ObjectUtil;

import java.util.Date;
import java.util.List;

/**
 * The host creates it with "code", "extra_data" and "obj" arguments, and should call
 * setBtnClickListener before showing it so that a finished video can be claimed.
 */
public class TaskFinishDialogFragment extends DialogFragment {

    private static final String TAG = "TaskFinishDialog";

    private ImageView iv_close;
    private ImageView img;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_double;
    private Animation scaleAnimation;
    private BtnClickListener btnClickListener;
    /**
     * Time in ms of the last button press that got through. It starts at 0, so the first press
     * always passes the 2000 ms check.
     */
    private long oldTime;
    private RequestTaskFinishBody requestTaskFinishBody;
    /**
     * initView handles "1", "2", "7", "5" and "0". Any other value keeps the layout's default
     * button label.
     */
    private String code;//1:文章列表金币   2:小说金币
    /**
     * Set in onAttach and used for toasts, animations and ad views, so it is non-null once
     * initView runs.
     */
    private Context context;
    private LinearLayout ll_two;
    private ExpressView expressContentView;
    private String extra_data;
    /**
     * Suffix for the ad keys "DOUBLE_REWARD_" + module and "DOUBLE_EXPRESS_" + module. It is
     * chosen from code in onViewCreated.
     */
    private String module;
    /**
     * Stays null until showVideo first runs. Each showVideo replaces it with a new loading dialog.
     */
    private LoadingDialog dialog;
    private FrameLayout mExpressContainer;
    /**
     * Rebuilt on every showVideo call, so each video attempt has its own listener and user id.
     */
    private RewardVideoView rewardVideoView;


    /**
     * Any exception while building or showing is only logged, so dialog can then still hold an
     * earlier instance or null. The callbacks and onDestroy check for null before dismissing.
     */
    private void loading(Context context) {
        try {
            dialog = new LoadingDialog.Builder(context)
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .create();
            // The loading dialog ignores the back key, but a touch outside still closes it.
            // onShowVideoListener dismisses it once the video appears, onLoadErrorListener when no
            // video loads, and onDestroy if the dialog closes first.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "loading" + e.getMessage());
        }
    }

    /**
     * All five ids are looked up under the same key. For example, module "1" looks up
     * "DOUBLE_REWARD_1" in every map. A network with no entry passes null to RewardVideoView.
     */
    private void initRewardVideoAD() {
        String posId = TogetherAdAlias.idMapGdt.get("DOUBLE_REWARD_" + module);
        String codeId = TogetherAdAlias.idMapCsj.get("DOUBLE_REWARD_" + module);
        String bdId = TogetherAdAlias.idMapBd.get("DOUBLE_REWARD_" + module);
        String sigmobId = TogetherAdAlias.idMapSigmob.get("DOUBLE_REWARD_" + module);
        String kuaishouId = TogetherAdAlias.idMapKs.get("DOUBLE_REWARD_" + module);
        rewardVideoView = new RewardVideoView(context, posId,
                codeId, bdId, sigmobId, kuaishouId);
        rewardVideoView.setOrientation(Orientation.VERTICAL);
        rewardVideoView.setRewardCount(1);
        rewardVideoView.setRewardName("金币");
        // The user id is the current time in ms as text, so it differs on each attempt.
        rewardVideoView.setUserId(new Date().getTime() + "");
        rewardVideoView.setRewardVideoListener(new RewardVideoAdListener() {

            @Override
            public void onADClickListener() {
                Log.d(TAG, "点击广告");
            }

            @Override
            public void onCompleteVideoListener() {
                Log.d(TAG, "播放完成成功");
                // The label changes only when a listener is set, because pressing the claim label
                // calls btnClickListener.videoReward directly.
                if (btnClickListener != null) {
                    tv_double.setText("领取奖励");
                }
            }

            @Override
            public void onLoadErrorListener(String error) {
                Log.e(TAG, "加载激励视频失败：" + error);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The loading dialog is closed first so the toast is not left behind it and the
                // button can be pressed again.
                Toast.makeText(context, "视频还没有准备好！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShowVideoListener() {
                // Closing the loading dialog here means it is gone by the time the video appears.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.d(TAG, "显示激励视频：");
            }
        });
    }

    /**
     * Wires the close icon and action button, picks the button label, starts the express ad load
     * and schedules the close icon to appear.
     */
    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img = view.findViewById(R.id.img);
        ll_two = view.findViewById(R.id.ll_two);
        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_two.setText(extra_data);
        tv_double = view.findViewById(R.id.tv_double);
        tv_double.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    long cur = new Date().getTime();
                    // Example: a press at 10000 ms is accepted. A press at 11500 ms is rejected
                    // because 1500 < 2000, and oldTime stays 10000, so a press at 12100 ms is
                    // accepted.
                    if (cur - oldTime < 2000) {//不要重复点击
                        Log.d(TAG, "不要重复点击");
                        Toast.makeText(context, "请不要重复点击", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    oldTime = cur;
                    // The action depends on the label's current text, which is set below and later
                    // rewritten by onCompleteVideoListener.
                    String txt = tv_double.getText().toString();
                    if (txt.contains("奖励翻倍") || txt.contains("看视频")) {//展示视频
                        showVideo();
                    } else if (txt.contains("领取奖励")) {//领取视频奖励
                        // Any exception thrown here, including one from the listener call, goes to
                        // the catch below, which dismisses the dialog.
                        btnClickListener.videoReward();
                        dismiss();
                    } else {
                        dismiss();
                    }
                } catch (Exception e) {
                    dismiss();
                }

            }
        });
        // The button runs the scale animation from R.anim for as long as the view lives.
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.xr_read_reward_scale_anim);
        tv_double.startAnimation(scaleAnimation);

        mExpressContainer = view.findViewById(R.id.express_container);

        // Math.random() returns a value in [0, 1). With videoWeight 0.3 the video label shows on
        // about 30% of openings, and only when at least one of the five ids is non-empty. A weight
        // of 0 or less never shows it, and 1 or more always does when an id exists.
        if ("1".equals(code)) {
            if (Math.random() < XRNewsManager.videoWeight
                    && (!ObjectUtil.isEmpty(TogetherAdAlias.idMapGdt.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapCsj.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapBd.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapSigmob.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapKs.get("DOUBLE_REWARD_" + module))
            )) {
                // The label contains "看视频", so a press on it goes to showVideo.
                tv_double.setText("看视频再得：" + XRNewsManager.DOUBLE_REWARD_TITLE);
            } else {
                tv_double.setText("继续阅读");
            }
        } else if ("2".equals(code)) {
            if (Math.random() < XRNovelManager.videoWeight
                    && (!ObjectUtil.isEmpty(TogetherAdAlias.idMapGdt.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapCsj.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapBd.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapSigmob.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapKs.get("DOUBLE_REWARD_" + module))
            )) {
                tv_double.setText("看视频再得：" + XRNovelManager.DOUBLE_REWARD_TITLE);
            } else {
                tv_double.setText("继续阅读");
            }
        } else if ("7".equals(code)) {
            if (!ObjectUtil.isEmpty(TogetherAdAlias.idMapGdt.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapCsj.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapBd.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapSigmob.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapKs.get("DOUBLE_REWARD_" + module))

            ) {
                tv_double.setText("奖励翻倍");
            } else {
                tv_double.setText("继续任务");
            }
        } else if ("5".equals(code)) {
            if (!ObjectUtil.isEmpty(TogetherAdAlias.idMapGdt.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapCsj.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapBd.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapSigmob.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapKs.get("DOUBLE_REWARD_" + module))

            ) {
                tv_double.setVisibility(View.GONE);
            } else {
                tv_double.setText("继续玩游戏");
            }
        } else if ("0".equals(code)) {
            if (!ObjectUtil.isEmpty(TogetherAdAlias.idMapGdt.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapCsj.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapBd.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapSigmob.get("DOUBLE_REWARD_" + module))
                    || !ObjectUtil.isEmpty(TogetherAdAlias.idMapKs.get("DOUBLE_REWARD_" + module))

            ) {
                tv_double.setVisibility(View.GONE);
            } else {
                tv_double.setText("继续去赚钱");
            }
        }
        // ll_two is made visible for every code, including codes with no branch above.
        ll_two.setVisibility(View.VISIBLE);
        try {
            // The placement ids are always read under "DOUBLE_EXPRESS_1", while
            // loadExpressContentAd picks the load key and weight from module.
            expressContentView = new ExpressView(context);
            loadExpressContentAd(mExpressContainer, TogetherAdAlias.idMapCsj.get("DOUBLE_EXPRESS_1"),
                    TogetherAdAlias.idMapGdt.get("DOUBLE_EXPRESS_1"),
                    TogetherAdAlias.idMapKs.get("DOUBLE_EXPRESS_1"),
                    TogetherAdAlias.idMapSigmob.get("DOUBLE_EXPRESS_1"),
                    420);
        } catch (Exception e) {
            Log.e(TAG, "展示广告失败");
        }
        try {
            // show the close button after a delay
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    iv_close.setVisibility(View.VISIBLE);
                }
            }, 3000);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * express广告
     * 加载express广告
     */
    private void loadExpressContentAd(@NonNull FrameLayout ad_container, String csjPosId, String gdtPosId, String ksPosId, String sigmobPosId, int expressViewWidth) {
        // Every network callback below keeps only the first ad in its list and replaces whatever
        // is in the container, so at most one ad shows at a time.
        if (expressContentView != null) {
            expressContentView.buildBanner(csjPosId, gdtPosId, ksPosId, sigmobPosId, 1, 40);
            // The key and its weight from TogetherAd decide which network the ExpressView asks for
            // the ad.
            expressContentView.loadExpressViewListener("DOUBLE_EXPRESS_" + module,
                    TogetherAd.getWeight("DOUBLE_EXPRESS_" + module),
                    new ExpressAdListener() {
                        @Override
                        public void onADClickListener() {

                        }

                        @Override
                        public void onLoadADListener(List<TTNativeExpressAd> ttlist) {
                            //获取到csj广告后渲染
                            if (ttlist == null || ttlist.isEmpty()) {
                                return;
                            }
                            TTNativeExpressAd expresstad = ttlist.get(0);
                            expresstad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {

                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    Log.e(TAG, "onRenderFail:" + msg);
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    // The ad view goes into the container only after a successful
                                    // render, so a failed render never shows an empty frame.
                                    if (ad_container != null) {
                                        ad_container.removeAllViews();
                                        ad_container.addView(expresstad.getExpressAdView());
                                    }
                                }
                            });
                            // Rendering is started only after the listener is set, so the render
                            // callbacks reach it.
                            expresstad.render();
                        }

                        @Override
                        public void onLoadGDTADListener(List<NativeExpressADView> list) {

                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            //获取到gdt广告后渲染
                            NativeExpressADView view = list.get(0);

                            // In this branch the view is added before it renders, unlike the
                            // callback above that waits for render success.
                            if (ad_container != null) {
                                ad_container.removeAllViews();
                                ad_container.addView(view);
                                view.render();
                            }
                        }

                        @Override
                        public void onLoadKSADListener(List<KsFeedAd> ksFeedAds) {
                            if (ksFeedAds == null || ksFeedAds.isEmpty()) {
                                return;
                            }
                            //获取到ks广告后渲染
                            KsFeedAd ksFeedAd = ksFeedAds.get(0);
                            if (ad_container != null) {
                                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                    }

                                    @Override
                                    public void onAdShow() {
                                    }

                                    @Override
                                    public void onDislikeClicked() {
                                    }

                                    @Override
                                    public void onDownloadTipsDialogShow() {
                                    }

                                    @Override
                                    public void onDownloadTipsDialogDismiss() {
                                    }
                                });
                                View feedView = ksFeedAd.getFeedView(context);
                                // On Android, a view that already has a parent cannot be added to
                                // another one, so a feed view that is already attached is skipped.
                                if (feedView != null && feedView.getParent() == null) {
                                    ad_container.removeAllViews();
                                    ad_container.addView(feedView);
                                }
                            }

                        }

                        @Override
                        public void onErrorListener(String msg) {

                        }

                        @Override
                        public void onLoadSIGMOBADListener(List<NativeADData> list) {

                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            //获取到SIGMOB广告后渲染
                            try {
                                NativeADData nativeADData = list.get(0);
                                WindNativeAdContainer canvas = new WindNativeAdContainer(context);
                                NativeAdDemoRender render = new NativeAdDemoRender();
                                // Both calls need an Activity. The context stored in onAttach is
                                // the host, and a failed cast goes to the catch below, which logs
                                // it.
                                nativeADData.connectAdToView((Activity) context, canvas, render);
                                nativeADData.setDislikeInteractionCallback((Activity) context, new NativeADData.DislikeInteractionCallback() {
                                    @Override
                                    public void onSelected(int i, String s, boolean b) {
                                        Log.d(TAG, "onSelected: " + i + ":" + s + ":" + b);
                                        // Choosing a dislike option removes the ad from the
                                        // dialog.
                                        if (ad_container != null) {
                                            ad_container.removeAllViews();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        Log.d(TAG, "onADExposed: ");
                                    }

                                    @Override
                                    public void onShow() {
                                        Log.d(TAG, "onShow: ");
                                    }
                                });
                                if (ad_container != null) {
                                    ad_container.removeAllViews();
                                    ad_container.addView(canvas);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "渲染广告失败" + e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * The loading dialog is shown before the video is set up so the listener callbacks always have
     * something to dismiss. A new RewardVideoView is built for each press, and loadRewardVideo is
     * given the primary and secondary weights for this module's key.
     */
    private void showVideo() {
        try {
            loading(context);
            initRewardVideoAD();
            rewardVideoView.loadRewardVideo("DOUBLE_REWARD_" + module,
                    TogetherAd.getWeight("DOUBLE_REWARD_" + module),
                    TogetherAd.getSecondWeight("DOUBLE_REWARD_" + module));
        } catch (Exception e) {
            Log.e(TAG, "加载激励视频失败:" + e.getMessage());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog. Only the close icon or the
        // action button can dismiss it.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.XRTheme_Design_BottomSheetDialog_NoActionBar);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout params. The window size is set in
        // onStart instead.
        return LayoutInflater.from(getActivity()).inflate(R.layout.xr_dialog_task_finish, null);
    }

    /**
     * Closes a loading dialog that is still showing and drops the ad views when the fragment is
     * destroyed, so the fragment no longer holds them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog still showing and drops the ad views when the fragment is
        // destroyed, so it no longer holds them.
        if (dialog != null) {
            dialog.dismiss();
        }
        expressContentView = null;
        rewardVideoView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            Activity activity = getActivity();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            window.setLayout((int) (dm.widthPixels * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be present, since getArguments() is dereferenced without a check. A
        // missing or unknown code falls back to module "1".
        code = getArguments().getString("code");
        extra_data = getArguments().getString("extra_data");
        requestTaskFinishBody = (RequestTaskFinishBody) getArguments().getSerializable("obj");
        if ("1".equals(code)) {
            module = XRNewsManager.module;
        } else if ("2".equals(code)) {
            module = XRNovelManager.module;
        } else {
            module = "1";
        }
        initView(view);
        // A page event is logged each time the dialog's view is created.
        ReportUtil.getInstance().addEvent("Page", "doublereward");
    }

    /**
     * While no listener is set, a completed video leaves the label unchanged, so nothing can be
     * claimed.
     */
    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    /**
     * Called once when the user presses the claim label after a completed reward video, just
     * before the dialog dismisses.
     */
    public interface BtnClickListener {
        void videoReward();
    }
}

/*
 * Shares a web page link to WeChat through IWXAPI. toShareWeb builds the message, then either
 * sends it at once or waits for Glide to fetch a thumbnail. send then picks the scene and issues
 * the request.
 */
package com.xr.xrsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信网页分享
 */
public class WxShareUtil {

    /** 缩略图最长边，JPEG 后远小于微信的 WXMediaMessage.THUMB_LENGTH_LIMIT */
    private static final int THUMB_SIZE = 150;

    /**
     * 有图片时由 Glide 在后台取图并缩成缩略图后再发送；没有图片或取图失败时不带缩略图发送。
     * @param scene "1" 好友，"2" 朋友圈
     */
    public static void toShareWeb(final IWXAPI api, Context context, final String scene, String url, String title, String description, String imageUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (TextUtils.isEmpty(imageUrl)) {
            send(api, scene, msg);
            return;
        }
        // The application context keeps this load independent of any activity's lifecycle.
        // fitCenter with a 150 by 150 target keeps the aspect ratio, so a 600x300 image becomes
        // 150x75.
        Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl)
                .apply(RequestOptions.fitCenterTransform())
                .into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                    @Override
                    public void onResourceReady(Bitmap thumb, Transition<? super Bitmap> transition) {
                        msg.setThumbImage(thumb);
                        send(api, scene, msg);
                    }

                    // A failed image load still shares the link, just without a thumbnail.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        send(api, scene, msg);
                    }
                });
    }

    private static void send(IWXAPI api, String scene, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only "2" selects the timeline; "1", null or any other value shares to a chat session.
        req.scene = "2".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}

/*
 * H5 screen on a plain Activity: the COMMON_TITLE and COMMON_URL extras give the title and the
 * address. The com.tencent.smtt WebView gets its settings and an app-private cache directory
 * through WebSettingUtil, plus a default WebViewClient. The back key first walks back through the
 * WebView's history, and leaves the activity only when there is no page to go back to.
 */
package com.xr.xrsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xr.xrsdk.util.WebSettingUtil;
import com.xr.xrsdk.view.NewsTitleBar;

/**
 * H5 页面：标题 COMMON_TITLE，地址 COMMON_URL
 */
public class CommonWebAdActivity extends Activity {
    private WebView myWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xr_tbs_activity);
        NewsTitleBar titleBar = (NewsTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleText(getIntent().getStringExtra("COMMON_TITLE"));
        titleBar.getIv_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        myWebView = (WebView) findViewById(R.id.myWebView);
        // getDir creates app_cache under the app's data directory if it is missing, and its path
        // is handed to WebSettingUtil.
        WebSettingUtil.setSetting(myWebView.getSettings(), getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl(getIntent().getStringExtra("COMMON_URL"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while there is history to go
        // back through.
        if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack()) {
            myWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

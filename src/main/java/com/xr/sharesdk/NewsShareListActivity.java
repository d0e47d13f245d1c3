/*
 * Shows a title bar whose back arrow finishes the activity, and hosts the news list fragment with
 * share rows on ("1") in fl_share. The fragment is added only on first creation.
 */
package com.xr.sharesdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.xr.sharesdk.view.ShareTitleBar;
import com.xr.xrsdk.XRNewsManager;

/**
 * 新闻分享列表：新闻列表带分享行，分享行打开微信分享面板
 */
public class NewsShareListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xr_share_news_list);
        ShareTitleBar titleBar = findViewById(R.id.share_title_bar);
        titleBar.setTitleText("分享赚金币");
        titleBar.getIv_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // After recreation the fragment manager restores the existing fragment; adding it again
        // would create a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_share, XRNewsManager.newsFragment("1")).commit();
        }
    }
}

/*
 * Hosts NewsDetailFragment in fl_novel and implements its callback. openNewDetail replaces the
 * current fragment with a fresh one, without adding to the back stack, so pressing back leaves the
 * activity rather than returning to the previous article.
 */
package com.xr.xrsdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.xr.xrsdk.fragment.NewsDetailFragment;

/**
 * 新闻详情页，文章由 XRNewsManager.uniquekey 指定；点相关文章在本页打开下一篇
 */
public class NewsDetailInfoActivity extends AppCompatActivity implements NewsDetailFragment.NewsDetailCallBack {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xr_novel_web_activity);
        // Skipped on recreation because the fragment manager restores the fragment that is already
        // there.
        if (savedInstanceState == null) {
            openNewDetail();
        }
    }

    @Override
    public void openNewDetail() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_novel, new NewsDetailFragment()).commit();
    }
}

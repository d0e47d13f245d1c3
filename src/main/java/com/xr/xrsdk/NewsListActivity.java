/*
 * Hosts a news list in fl_novel, passing the current XRNewsManager.hasFx as the share-row flag on
 * first creation only. Later changes to hasFx affect only lists created afterwards.
 */
package com.xr.xrsdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

/**
 * 新闻首页：一个新闻分类的列表
 */
public class NewsListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xr_novel_web_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_novel, XRNewsManager.newsFragment(XRNewsManager.hasFx)).commit();
        }
    }
}

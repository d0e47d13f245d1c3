/*
 * Hosts a NovelHistoryFragment, built for the type passed in the launching Intent, in the fl_novel
 * container. onCreate sets the layout, reads the type (0 when absent), commits the fragment and
 * reports the page view.
 */
package com.xr.xrsdk;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;

import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.fragment.NovelHistoryFragment;
import com.xr.xrsdk.util.DeviceUtil;

public class BookHistoryActivity extends AppCompatActivity {

    private NovelHistoryFragment novelHistoryFragment;
    private int type=0;
    private static final String TAG = "BookHistoryActivity";

    /**
     * Must run after setContentView, because fl_novel is looked up in that layout; replace swaps
     * out any fragment already in the container.
     */
    private void init(){
        novelHistoryFragment = NovelHistoryFragment.newInstance(type);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_novel, novelHistoryFragment, "novel_fragment_tag");

        transaction.commit();
    }

    private void loadView(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xr_novel_web_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //布局渲染
            loadView();
            // Read before init, because newInstance receives it.
            type = getIntent().getIntExtra("type", 0);
            init();
            DeviceUtil.getDeviceWidth(this);
        }catch (Exception e){
            Log.e(TAG,"初始化小说数据失败"+e.getMessage());
        }
        if (XRNovelManager.getInstance().getNovelHomePageCallBack()!=null) {
            XRNovelManager.getInstance().getNovelHomePageCallBack().isHomePage(true);
        }
        ReportUtil.getInstance().addEvent("Page", "book:shelf");
    }

}

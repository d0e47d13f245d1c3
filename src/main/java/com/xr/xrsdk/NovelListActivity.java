/*
 * Builds one BookFragment per entry in TITLES, each given its index, and pages them in a ViewPager
 * through FmPagerAdapter. A TabLayout linked to the pager then gets its labels from TITLES. A
 * runnable posted to the pager calls setSelectSt on every fragment once the pager has been laid
 * out.
 */
package com.xr.xrsdk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.xr.xrsdk.fragment.BookFragment;
import com.xr.xrsdk.fragment.FmPagerAdapter;
import com.xr.xrsdk.view.NovelTitleBar;

import java.util.ArrayList;

/**
 * 小说首页：男生、女生两个频道
 */
public class NovelListActivity extends AppCompatActivity {
    /**
     * The length sets the number of channels, and index i is the argument passed to
     * BookFragment.newInstance.
     */
    private static final String[] TITLES = {"男生", "女生"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xr_novel_list_activity);
        NovelTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitleText("小说");
        titleBar.getIv_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Declared final so that the runnable posted below can reach it.
        final ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            fragments.add(BookFragment.newInstance(i));
        }
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager, because that call rebuilds the tabs from the
        // adapter and would discard text set earlier.
        for (int i = 0; i < TITLES.length; i++) {
            tabLayout.getTabAt(i).setText(TITLES[i]);
        }
        // 首个频道在视图创建时加载；视图建好后再允许各频道在切换显示时加载
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Every entry is a BookFragment, because the loop above built the list, so the
                // cast holds.
                for (Fragment fragment : fragments) {
                    ((BookFragment) fragment).setSelectSt();
                }
            }
        });
    }
}

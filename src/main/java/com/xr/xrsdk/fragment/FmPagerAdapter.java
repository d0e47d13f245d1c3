/*
 * Feeds a ViewPager from a list of fragments that it holds by reference, without copying the list.
 */
package com.xr.xrsdk.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的页面为给定的 Fragment 列表
 */
public class FmPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public FmPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie between 0 and size-1, or ArrayList throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Reads the size on each call, so it follows changes made to the shared list.
        return fragments.size();
    }
}

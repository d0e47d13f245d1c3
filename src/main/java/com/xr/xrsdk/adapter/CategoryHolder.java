/*
 * Binds a chapter title into a category row. onBind restores the default colour and clears the
 * selected state, and setSelectedChapter applies the highlight colour and selection afterwards.
 */
package com.xr.xrsdk.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.xr.xrsdk.R;
import com.xr.xrsdk.vo.ChapterVO;

/**
 * 目录中的一章，当前章节高亮
 */
public class CategoryHolder extends ViewHolderImpl<ChapterVO> {
    private TextView mTvChapter;

    @Override
    public int getItemLayoutId() {
        return R.layout.xr_item_category;
    }

    @Override
    public void initView() {
        mTvChapter = findById(R.id.category_tv_chapter);
    }

    @Override
    public void onBind(ChapterVO data, int pos) {
        mTvChapter.setText(data.getTitle());
        // Reset on every bind, because rows are reused and a recycled row would otherwise keep an
        // earlier highlight.
        mTvChapter.setTextColor(Color.parseColor("#3F4146"));
        mTvChapter.setSelected(false);
    }

    public void setSelectedChapter() {
        mTvChapter.setTextColor(Color.parseColor("#FF5B2D"));
        mTvChapter.setSelected(true);
    }
}

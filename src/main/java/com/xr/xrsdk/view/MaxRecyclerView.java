/*
 * Provides a RecyclerView that measures to the full height of its content and pauses Glide image
 * loading while the list moves. Every constructor registers one scroll listener, which pauses
 * Glide's requests when the user drags or the list settles after a fling and resumes them when
 * scrolling stops. onMeasure replaces whatever height limit the parent passes with a very large
 * AT_MOST bound.
 */
package com.xr.xrsdk.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context) {
        super(context);
        init();
    }

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Reached from each constructor, so every instance carries exactly one such listener.
        addOnScrollListener(new ImageAutoLoadScrollListener());
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits and the size in the lower 30, so the size
        // must stay below 2^30; Integer.MAX_VALUE >> 2 is 536870911, which fits, and AT_MOST lets
        // the list take the height its items need instead of the height the parent offered.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    public class ImageAutoLoadScrollListener extends OnScrollListener{

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle resumes Glide's requests; dragging and settling pause them.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // 开启图片自动加载
                    try {
                        if (MaxRecyclerView.this.getContext() != null) {
                            // Glide.with(context) returns the request manager for that context, so
                            // resuming here restarts every Glide load tied to the same context,
                            // not only this list's images.
                            Glide.with(MaxRecyclerView.this.getContext()).resumeRequests();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // 关闭图片自动加载
                    try {
                    if ( MaxRecyclerView.this.getContext() != null) {
                        Glide.with(MaxRecyclerView.this.getContext()).pauseRequests();
                    }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    // 关闭图片自动加载
                    try {
                        if ( MaxRecyclerView.this.getContext() != null) {
                            // A settling list is still moving after a fling, so loads stay paused
                            // until the idle state arrives.
                            Glide.with(MaxRecyclerView.this.getContext()).pauseRequests();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}

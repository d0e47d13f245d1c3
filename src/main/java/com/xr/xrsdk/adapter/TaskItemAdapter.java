/*
 * Lists task entries in a RecyclerView, each showing an image, a title, a subtitle and a reward
 * amount. getItemViewType returns TASK_ITEM_VIEW for every non-null entry, onCreateViewHolder
 * inflates xr_item_zjblist for that type, and onBindViewHolder fills it from the entry. Null
 * entries get an empty view. add appends an entry and notifies the RecyclerView. A static helper
 * measures string width with CJK characters counted double.
 */
package com.xr.xrsdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xr.xrsdk.R;
import com.xr.xrsdk.entity.TaskItemEntity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class TaskItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference when non-null, so entries the caller adds to its own list also appear
     * here.
     */
    private List<TaskItemEntity> list;
    private Context context;
    private static final String TAG = "TaskItemAdapter";


    public TaskItemAdapter(Context context, List<TaskItemEntity> list) {
        this.context = context;
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }

    }

    public void add(final TaskItemEntity newsBean) {
        // index is the size before the add, so the entry always goes at the end. After appending,
        // list.size() - index is 1, e.g. with 5 entries it inserts at 5 and then refreshes range
        // (5, 1).
        final int index = list.size();
        list.add(index, newsBean);
        notifyItemInserted(index);
        notifyItemRangeChanged(index, list.size() - index);
    }

    private final int EMPTY_VIEW = 0x0001;
    private final int PROGRESS_VIEW = 0X0002;

    private final int TASK_ITEM_VIEW = 0x0004;

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return EMPTY_VIEW;
        }
        TaskItemEntity item = list.get(position);
        // A null entry becomes PROGRESS_VIEW, which onCreateViewHolder turns into an empty view,
        // so nothing is bound for it.
        if (item == null) {
            return PROGRESS_VIEW;
        }
        return TASK_ITEM_VIEW;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Despite its name, ThreeImageViewHolder here is this adapter's own task row holder, the
        // only holder that gets bound.
        if (holder instanceof ThreeImageViewHolder) {
            try {
                ThreeImageViewHolder threeImageViewHolder = ((ThreeImageViewHolder) holder);
                // image request: disk cache strategy, placeholder and error image
                RequestBuilder<Drawable> request = Glide.with(context).load(list.get(position).getDataSrc());
                request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
                request.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
                request.into(threeImageViewHolder.img_zjb);

                String tvTitle = list.get(position).getTitle();
                String tvSubTitle = list.get(position).getSubtitle();
                String stepNum = list.get(position).getRewardGoldCoinYuan();

                threeImageViewHolder.tv_title.setText(tvTitle);
                threeImageViewHolder.tv_subtitle.setText(tvSubTitle);
                // Plain concatenation: "0.5" shows as "+0.5", and a null reward shows as "+null".
                threeImageViewHolder.tv_step.setText("+" + stepNum);
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TASK_ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xr_item_zjblist,
                            parent, false);
            return new ThreeImageViewHolder(view);
        }
        // A type without a row of its own (a loading entry, an unknown type) gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Same rounding as elsewhere: dp times density plus 0.5, then truncated to int.
     */
    public int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public class ThreeImageViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_subtitle;
        public TextView tv_step;
        public ImageView img_zjb;


        public ThreeImageViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            tv_step = itemView.findViewById(R.id.tv_step);
            img_zjb = itemView.findViewById(R.id.img_zjb);
        }
    }

    // counts CJK characters as two, all others as one
    public static int String_length(String value) {
        int valueLength = 0;
        // The range covers the basic block of CJK unified ideographs. For example, "ab中" counts 1
        // + 1 + 2 = 4. A character outside the Basic Multilingual Plane is two chars here and
        // counts 1 + 1, and a null value throws NullPointerException.
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

}

/*
 * Lists download ads in a RecyclerView, each row showing the ad's icon and a cleaned, shortened
 * title inside a NativeAdContainer. On every bind the row's container gets a fresh full-size
 * FrameLayout, and the ad's meta info, that container and the layout are passed to the F method of
 * the ad's download object. A "DOWNLOAD_SHOW" event is then reported. Ads are appended one at a
 * time through add, which notifies the RecyclerView, and a null entry maps to a blank view. The
 * adapter sets no click listener of its own.
 */
package com.xr.xrsdk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.xr.coresdk.report.ReportUtil;
import com.xr.xrsdk.R;
import com.xr.xrsdk.entity.CoralAd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class DownLoadTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DownLoadTaskAdapter";
    private Context context;
    private List<CoralAd> list;
    private final int EMPTY_VIEW = 1;
    private final int PROGRESS_VIEW = 2;
    private final int DOWNLOAD_ITEM_VIEW = 4;


    public DownLoadTaskAdapter(Context context, List<CoralAd> list) {
        this.context = context;
        if(list == null){
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    /**
     * Same measure as CustomAdAdapter.String_length: characters in the pattern's CJK range count
     * 2, all others 1.
     */
    public static int String_length(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 按字符处理，长度加1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     *  加载广告样式
      * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The empty check precedes get(position), and a null entry returns PROGRESS_VIEW before
        // any getter runs; onCreateViewHolder gives both a blank view.
        if(list.size() == 0) {
            return EMPTY_VIEW;
        } else if( list.get(position) == null) {
            return PROGRESS_VIEW;
        } else {
            return DOWNLOAD_ITEM_VIEW;
        }
    }

    /**
     * 加载广告内容
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThreeImageViewHolder) {
            try {
                CoralAd ad = list.get(position);
                ThreeImageViewHolder viewHolder = ((ThreeImageViewHolder) holder);
                // Glide loads the icon with full disk caching, using the loading drawable as both
                // placeholder and error image.
                RequestBuilder<Drawable> request = Glide.with(context).load(ad.getIcon());
                request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
                request.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
                request.into(viewHolder.image01);

                // Digits and then square brackets are stripped, and long titles are cut:
                // "[3]ABCDEFGHI" becomes "ABCDEFGHI", which measures 9 > 8, so "ABCD..." is shown.
                // Any title that measures over 8 has at least 5 characters, so substring(0, 4)
                // stays in range.
                String title = ad.getDescription().replaceAll("\\d+","");
                title = title.replace("[","").replace("]","");
                if(String_length(title) > 8) {
                    title = title.substring(0,4)+"...";
                }
                viewHolder.tv_title.setText(title);


                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                FrameLayout layout = new FrameLayout(context);
                // A new FrameLayout filling the container is added on each bind, before the
                // container and that layout are passed on together. The one of an earlier bind
                // is removed first, so a rebound row keeps its content and a single click area.
                viewHolder.adContainer.removeViews(1, viewHolder.adContainer.getChildCount() - 1);
                // When the container holds a single child, getChildCount() - 1 is 0 and the
                // removal above drops nothing, so the new layout becomes the second child.
                viewHolder.adContainer.addView(layout, params);
                ad.getAdDownLoad().F(ad.getAdMetaInfo(),viewHolder.adContainer,layout);
                // Reported on every bind, so a row that is scrolled out and back reports a show
                // again.
                ReportUtil.getInstance().addEvent("AD", "DOWNLOAD_SHOW");
            } catch (Exception e){
                // Any exception, such as from a null description, is logged, and the rest of the
                // bind is skipped, including the report.
                Log.e(TAG,"laod ad:" +e.getMessage());
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == DOWNLOAD_ITEM_VIEW){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_download_item_layout, parent, false);
            return new ThreeImageViewHolder(itemView);
        }
        // A type without a row of its own (a loading entry, an unknown type) gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public class ThreeImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image01;
        public NativeAdContainer adContainer;
        public TextView tv_title;

        public ThreeImageViewHolder(@NonNull final View itemView) {
            super(itemView);
            image01 = itemView.findViewById(R.id.iv_icon);
            adContainer = itemView.findViewById(R.id.native_ad_container);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     *  添加新的广告
     * @param ad
     */
    public void add(CoralAd ad){
        // Appends at the end. With 3 ads the position is 3 and the list grows to 4, so the changed
        // range is (3, 1), just the new row.
        int position = list.size();
        list.add(position, ad);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    public int dpToPx(float dpValue) {
        // Rounds to the nearest pixel in the same way as CustomAdAdapter.dpToPx.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

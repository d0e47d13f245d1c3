/*
 * Shows ad entries in a RecyclerView in one of three layouts chosen by each entry's ad style
 * string. Style "1" is an image-only row, and styles "2" and "3" are rows with a title, a
 * shortened description and an icon, each in its own layout. Images load through Glide with full
 * disk caching, an error drawable as placeholder and fallback, and rounded corners. Data comes in
 * through the constructor, addNewData or setNewData, none of which notifies the RecyclerView.
 * Every bound row, blank ones included, forwards taps with its position to the
 * OnItemClickListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.xrsdk.R;
import com.xr.xrsdk.util.GlideRoundTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;
import java.util.List;

public class CustomAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CustomAdAdapter";
    private Context context;
    private List<AdChannelCodeVO> list;
    /**
     * EMPTY_VIEW is 0, the value the base adapter's getItemViewType returns, so an empty list and
     * an unknown style both end in the blank view of onCreateViewHolder.
     */
    private final int EMPTY_VIEW = 0;
    private final int Banner_IMAGE_VIEW = 1;
    private final int ZTYW_IMAGE_VIEW = 2;
    private final int ZWYT_IMAGE_VIEW = 3;
    private OnItemClickListener clickListener;

    public CustomAdAdapter(Context context, List<AdChannelCodeVO> list, OnItemClickListener clickListener) {
        this.context = context;
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.clickListener = clickListener;
    }

    /**
     * Measures display width by counting each character in the pattern's CJK range as 2 and any
     * other as 1; for example "ab中文" measures 1 + 1 + 2 + 2 = 6. A null value throws
     * NullPointerException at value.length().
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

    /**
     * 加载数据
     *
     * @param list
     */
    public void addNewData(List<AdChannelCodeVO> list) {
        // Appends to the current list, which may be the very list the caller passed to the
        // constructor; nothing is notified, so the caller must refresh the RecyclerView.
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    public void addOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 加载广告样式
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return EMPTY_VIEW;
        } else if ("1".equals(list.get(position).getAdStyle())) {
            return Banner_IMAGE_VIEW;
        } else if ("2".equals(list.get(position).getAdStyle())) {
            return ZTYW_IMAGE_VIEW;
        } else if ("3".equals(list.get(position).getAdStyle())) {
            return ZWYT_IMAGE_VIEW;
        } else {
            // The base implementation returns 0, the same value as EMPTY_VIEW.
            return super.getItemViewType(position);
        }
    }

    /**
     * 加载广告内容
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BookImageViewHolder) {
            try {
                AdChannelCodeVO vo = list.get(position);
                BookImageViewHolder imageViewHolder = ((BookImageViewHolder) holder);
                String title = vo.getAdTitle();

                String desc = vo.getAdDesc();
                // Cuts by character count after measuring width. Seventy CJK characters measure
                // 140, so the first 60 characters plus "..." are shown, while 119 ASCII characters
                // measure 119 and stay whole. A null description throws here and is caught below,
                // leaving the row's texts unset.
                if (String_length(desc) >= 120) {
                    desc = desc.substring(0, 60) + "...";
                }

                imageViewHolder.title.setText(title);
                imageViewHolder.desc.setText(desc);
                // Options: cache on disk with DiskCacheStrategy.ALL, show the error drawable while
                // loading and on failure, and round the image with GlideRoundTransform.
                GlideUrl glideUrl = new GlideUrl(vo.getAdIcon());
                RequestBuilder<Drawable> request = Glide.with(context).load(glideUrl);
                request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request.apply(RequestOptions.placeholderOf(R.drawable.xr_ui_pic_error));
                request.apply(RequestOptions.errorOf(R.drawable.xr_ui_pic_error));
                request.apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 5)));
                request.into(imageViewHolder.image);
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof CustomImageViewHolder) {
            try {
                AdChannelCodeVO vo = list.get(position);
                CustomImageViewHolder imageViewHolder = ((CustomImageViewHolder) holder);
                GlideUrl glideUrl = new GlideUrl(vo.getAdIcon());
                RequestBuilder<Drawable> request = Glide.with(context).load(glideUrl);
                request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request.apply(RequestOptions.placeholderOf(R.drawable.xr_ui_pic_error));
                request.apply(RequestOptions.errorOf(R.drawable.xr_ui_pic_error));
                request.apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 5)));
                request.into(imageViewHolder.image);
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        }
        // Set outside both branches, so blank rows and rows whose bind threw still report taps,
        // with the position this bind received.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v,position);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Banner_IMAGE_VIEW) {
            View bannerLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_custom_item_dt_layout, parent, false);
            return new CustomImageViewHolder(bannerLayout);
        } else if (viewType == ZTYW_IMAGE_VIEW) {
            View bookLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_custom_item_ztyw_layout, parent, false);
            return new BookImageViewHolder(bookLayout);
        } else if (viewType == ZWYT_IMAGE_VIEW) {
            View bookLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_custom_item_zwyt_layout, parent, false);
            return new BookImageViewHolder(bookLayout);
        }
        // A type without a row of its own (a loading entry, an unknown type) gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public class CustomImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public CustomImageViewHolder(@NonNull final View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    public class BookImageViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public TextView desc;

        public BookImageViewHolder(@NonNull final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            desc = itemView.findViewById(R.id.desc);
        }
    }

    /**
     * Replaces the list reference without notifying. A null argument is stored as is, and a later
     * addNewData then adopts its own argument as the list.
     */
    public void setNewData(List<AdChannelCodeVO> newData) {
        list = newData;
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 before truncation to round to the
     * nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

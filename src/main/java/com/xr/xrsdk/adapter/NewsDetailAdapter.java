/*
 * Shows a mixed feed of news entries and ad entries from several ad SDKs in a RecyclerView.
 * getItemViewType maps each entry's numeric type to a row constant, onCreateViewHolder inflates
 * the layout and holder class for that constant, and onBindViewHolder picks its branch by holder
 * class and fills it from the same list entry. News rows get a title, Glide-loaded images and a
 * formatted publish time. Ad rows get the SDK's ad view placed into the holder's ad_container2.
 * addNewData and setNewData only change the list, so the caller must call a notify method
 * afterwards for the list to redraw.
 */
package com.xr.xrsdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.xr.xrsdk.R;
import com.xr.xrsdk.entity.DetailNewsBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Feed entries; a null entry is shown as a progress row. When the constructor gets a non-null
     * list it keeps the caller's list by reference, so changes the caller makes to it show up
     * here.
     */
    private List<DetailNewsBean.ResultBean.HotDataBean> list;
    private Context context;
    private static final String TAG = "NewsAdapter";
    /**
     * Called from every bound row's click; set in the constructor and replaced by
     * addOnItemClickListener.
     */
    private OnItemClickListener clickListener;


    public NewsDetailAdapter(Context context, List<DetailNewsBean.ResultBean.HotDataBean> list, OnItemClickListener clickListener) {
        this.context = context;
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.clickListener = clickListener;
    }

    /**
     * Appends to the current list, which is the caller's own list if one was passed in. A null
     * argument makes addAll throw NullPointerException; the else branch is reached only after
     * setNewData(null).
     */
    public void addNewData(List<DetailNewsBean.ResultBean.HotDataBean> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }


    /**
     * Replaces the list reference without copying. Passing null makes the next getItemCount or
     * getItemViewType call throw NullPointerException.
     */
    public void setNewData(List<DetailNewsBean.ResultBean.HotDataBean> list) {
        this.list = list;
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Row types returned by getItemViewType. onCreateViewHolder inflates a layout only for
     * THREE_IMAGE_VIEW up to SIGMOB_IMAGE_VIEW; the others get an empty row.
     */
    private final int EMPTY_VIEW = 0x0001;
    private final int PROGRESS_VIEW = 0X0002;
    /**
     * For entry types 3 through 10 the row constant has the same value as the type, e.g. type 7
     * gives 0x0007. The if chain in getItemViewType still maps each one explicitly.
     */
    private final int IMAGE_VIEW = 0x0003;

    private final int THREE_IMAGE_VIEW = 0x0004;
    private final int DT_IMAGE_VIEW = 0x0005;
    private final int CSJ_IMAGE_VIEW = 0x0006;
    private final int GDT_IMAGE_VIEW = 0x0007;
    private final int KS_IMAGE_VIEW = 0x0008;
    private final int SHARE_VIEW = 0x0009;

    private final int SIGMOB_IMAGE_VIEW = 0x000a;

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Guards list.get below, which would throw IndexOutOfBoundsException on an empty list.
        if (list.size() == 0) {
            return EMPTY_VIEW;
        }
        DetailNewsBean.ResultBean.HotDataBean item = list.get(position);
        // Checked before any getType call, because calling getType on a null entry would throw.
        if (item == null) {
            return PROGRESS_VIEW;
        }

        // The type checks are mutually exclusive, so their order (10 is tested before 9) does not
        // change the result.
        if (list.get(position).getType() == 3) {
            return IMAGE_VIEW;
        }
        if (list.get(position).getType() == 4) {
            return THREE_IMAGE_VIEW;
        }
        if (list.get(position).getType() == 5) {
            return DT_IMAGE_VIEW;
        }
        if (list.get(position).getType() == 6) {
            return CSJ_IMAGE_VIEW;
        }
        if (list.get(position).getType() == 7) {
            return GDT_IMAGE_VIEW;
        }
        if (list.get(position).getType() == 8) {
            return KS_IMAGE_VIEW;
        }
        if (list.get(position).getType() == 10) {
            return SIGMOB_IMAGE_VIEW;
        }
        if (list.get(position).getType() == 9) {
            return SHARE_VIEW;
        }
        // Any other type falls through to the base implementation, which returns 0. That matches
        // no constant here, so onCreateViewHolder gives the row an empty view.
        return super.getItemViewType(position);
    }

    /**
     * Dispatches on the holder's class rather than the view type. Each branch has its own
     * try/catch, so a bad entry (null getter result, missing view id, bad cast) only logs and
     * leaves the row partly filled. The click listener below is set whether or not the branch
     * succeeded.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ThreeImageViewHolder) {
            try {
                ThreeImageViewHolder threeImageViewHolder = ((ThreeImageViewHolder) holder);
                threeImageViewHolder.title.setText(list.get(position).getTitle());
                // image request: disk cache strategy, placeholder and error image
                RequestBuilder<Drawable> request01 = Glide.with(context).load(list.get(position).getThumbnail_pic_s());
                request01.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request01.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
                request01.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
                request01.into(threeImageViewHolder.image01);
                RequestBuilder<Drawable> request02 = Glide.with(context).load(list.get(position).getThumbnail_pic_s02());
                request02.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request02.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
                request02.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
                request02.into(threeImageViewHolder.image02);
                RequestBuilder<Drawable> request03 = Glide.with(context).load(list.get(position).getThumbnail_pic_s03());
                request03.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request03.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
                request03.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
                request03.into(threeImageViewHolder.image03);
                // Publish time is epoch milliseconds as a decimal string. A null or non-numeric
                // value throws here, after the title and images are set, so the time stays empty.
                // Formatting uses the device's default time zone.
                threeImageViewHolder.pbTime.setText("");
                // HH is the 24-hour clock, so an afternoon time shows as e.g. 15:00 rather than
                // 03:00.
                long timeStamp = Long.parseLong(list.get(position).getPublishTime());
                Date date = new Date(timeStamp);
                @SuppressLint("SimpleDateFormat") DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                threeImageViewHolder.pbTime.setText(sdf.format(date));

            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof DtImageViewHolder) {
            try {
                DtImageViewHolder dtImageViewHolder = ((DtImageViewHolder) holder);
                dtImageViewHolder.title.setText(list.get(position).getTitle());
                // image request: disk cache strategy, placeholder and error image
                RequestBuilder<Drawable> request = Glide.with(context).load(list.get(position).getThumbnail_pic_s());
                request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request.apply(RequestOptions.placeholderOf(R.drawable.xr_loading2));
                request.apply(RequestOptions.errorOf(R.drawable.xr_loading2));
                request.into(dtImageViewHolder.image);
                // The DT row shows the formatted publish time in its author_name view. Clearing it
                // first keeps a recycled row from showing the previous entry's time when parsing
                // below throws.
                dtImageViewHolder.author_name.setText("");
                long timeStamp = Long.parseLong(list.get(position).getPublishTime());
                Date date = new Date(timeStamp);
                @SuppressLint("SimpleDateFormat") DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                dtImageViewHolder.author_name.setText(sdf.format(date));
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof CSJADViewHolder) {
            try {
                final CSJADViewHolder csjadViewHolder = ((CSJADViewHolder) holder);
                // A null ad object throws on the next line; the catch logs it and the container
                // keeps whatever a recycled row already held.
                final TTNativeExpressAd expressAd = list.get(position).getNativeExpressAd();
                // Rendering is asynchronous: the ad view goes into the container only in
                // onRenderSuccess. A render failure is only logged.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, "onRenderFail:" + msg + ":" + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.d(TAG, "渲染广告成功");
                        // Clears the container first so a recycled row does not end up showing two
                        // ads.
                        csjadViewHolder.ad_container2.removeAllViews();
                        csjadViewHolder.ad_container2.addView(expressAd.getExpressAdView());
                    }
                });
                // 调用render开始渲染广告
                expressAd.render();
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof KSADViewHolder) {
            try {
                KSADViewHolder ksadViewHolder = ((KSADViewHolder) holder);
                KsFeedAd ksFeedAd = list.get(position).getKsFeedAd();

                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onDislikeClicked() {

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });

                // getFeedView is called with the adapter's context, not the row's.
                View view = ksFeedAd.getFeedView(context);
                //view可能为null，在这种情况下，不显示视图
                if (view != null && view.getParent() == null) {
                    ksadViewHolder.ad_container2.removeAllViews();
                    ksadViewHolder.ad_container2.addView(view);

                    // The 260 height is in raw pixels, not converted with dpToPx, so its on-screen
                    // size varies with density.
                    ksadViewHolder.ad_container2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 260));
                }
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof GDTADViewHolder) {
            try {
                GDTADViewHolder gdtadViewHolder = ((GDTADViewHolder) holder);
                // The entry getter's result is cast here. A value of another type throws
                // ClassCastException, which the catch logs.
                NativeExpressADView view = (NativeExpressADView) list.get(position).getNativeExpressADView();
                gdtadViewHolder.ad_container2.removeAllViews();
                // The ad view is attached before render() is called. If it still has another
                // parent, addView throws IllegalStateException, the catch logs it, and render is
                // skipped.
                gdtadViewHolder.ad_container2.addView(view);
                view.render();
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof ShareViewHolder) {
            try {
                ShareViewHolder shareViewHolder = ((ShareViewHolder) holder);
                // Only fxtitle is filled for share rows.
                shareViewHolder.fxtitle.setText(list.get(position).getFxTitle());
            } catch (Exception e) {
                Log.e(TAG, "laod fx:" + e.getMessage());
            }
        } else if (holder instanceof SigmobADViewHolder) {
            try {
                final SigmobADViewHolder sigmobADViewHolder = ((SigmobADViewHolder) holder);

                final NativeADData mSigmobNativeAd = list.get(position).getSigmobAd();

                // A fresh container is built on every bind and replaces the previous one below.
                final WindNativeAdContainer container = new WindNativeAdContainer(context);

                NativeAdDemoRender renderer = new NativeAdDemoRender();

                /*
                 * 绑定view
                 * */
                mSigmobNativeAd.connectAdToView((Activity) context, container, renderer);
                mSigmobNativeAd.setDislikeInteractionCallback((Activity) context, new NativeADData.DislikeInteractionCallback() {

                    @Override
                    public void onShow() {
                        Log.d(TAG, "onShow: ");
                    }

                    @Override
                    public void onSelected(int i, String message, boolean b) {
                        Log.d(TAG, "onSelected: " + i + ":" + message + ":" + b);
                        // ad_container2 comes from findViewById and is null if the Sigmob layout
                        // lacks that id, hence the checks here and below.
                        if (sigmobADViewHolder.ad_container2 != null) {
                            // 用户选择不喜欢原因后，移除广告展示
                            sigmobADViewHolder.ad_container2.removeAllViews();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onADExposed: ");
                    }

                });
                if (sigmobADViewHolder.ad_container2 != null) {
                    sigmobADViewHolder.ad_container2.removeAllViews();
                    sigmobADViewHolder.ad_container2.addView(container);
                }

            } catch (Exception ex) {
                Log.e(TAG, "laod ad:" + ex.getMessage());
            }
        }


        // Set on every row type, including empty rows. The callback reports the position given to
        // this bind, and clickListener must be non-null by the time a row is clicked, or the click
        // throws NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * CSJ, GDT and KS rows share one ad layout, and Sigmob rows use another; each of the four ad
     * holders looks up ad_container2 in its layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == THREE_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xr_news_item_layout03,
                            parent, false);
            return new ThreeImageViewHolder(view);
        } else if (viewType == DT_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xr_news_item_layout01,
                            parent, false);
            return new DtImageViewHolder(view);
        } else if (viewType == CSJ_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xr_news_item_layout_ad,
                            parent, false);
            return new CSJADViewHolder(view);
        } else if (viewType == GDT_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xr_news_item_layout_ad,
                            parent, false);
            return new GDTADViewHolder(view);

        } else if (viewType == KS_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xr_news_item_layout_ad,
                            parent, false);
            return new KSADViewHolder(view);

        } else if (viewType == SHARE_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xr_news_item_layout_fx,
                            parent, false);
            return new ShareViewHolder(view);

        } else if (viewType == SIGMOB_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xr_book_item_layout_ad,
                            parent, false);
            return new SigmobADViewHolder(view);

        }
        // A type without a row of its own (a loading entry, an unknown type) gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Converts dp to pixels and rounds to nearest by adding 0.5 before truncating. For example, 10
     * dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Each view field is null if the inflated layout lacks that id; binding then throws inside the
     * try and the row is left partly filled.
     */
    public class ThreeImageViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image01;
        public ImageView image02;
        public ImageView image03;

        public TextView pbTime;

        public ThreeImageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image01 = itemView.findViewById(R.id.image01);
            image02 = itemView.findViewById(R.id.image02);
            image03 = itemView.findViewById(R.id.image03);
            pbTime = itemView.findViewById(R.id.pbTime);
        }
    }


    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image03;
        public TextView fxtitle;

        public ShareViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image03 = itemView.findViewById(R.id.image03);
            fxtitle = itemView.findViewById(R.id.fxtitle);
        }
    }


    public class DtImageViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView author_name;
        public ImageView image;


        public DtImageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            author_name = itemView.findViewById(R.id.author_name);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * The four ad holder classes have identical fields. They exist as separate classes because
     * onBindViewHolder chooses its branch with instanceof on the holder type.
     */
    public class CSJADViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout ad_container2;

        public CSJADViewHolder(View itemView) {
            super(itemView);
            ad_container2 = itemView.findViewById(R.id.ad_container2);
        }
    }

    public class GDTADViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout ad_container2;

        public GDTADViewHolder(View itemView) {
            super(itemView);
            ad_container2 = itemView.findViewById(R.id.ad_container2);
        }
    }

    public class KSADViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout ad_container2;

        public KSADViewHolder(View itemView) {
            super(itemView);
            ad_container2 = itemView.findViewById(R.id.ad_container2);
        }
    }

    public class SigmobADViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout ad_container2;

        public SigmobADViewHolder(View itemView) {
            super(itemView);
            ad_container2 = itemView.findViewById(R.id.ad_container2);
        }
    }


}

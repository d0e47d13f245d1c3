/*
 * Feeds a RecyclerView with one list of DataBean entries that mixes news rows, share rows and
 * native ads from several ad SDKs. getItemViewType maps each entry's type code to a view-type
 * constant, and onCreateViewHolder inflates the matching row layout and holder for it.
 * onBindViewHolder then fills that holder, loading thumbnails with Glide or attaching the ad
 * object the entry carries to the row's container. The list is state shared by these three methods
 * and is replaced or extended through setNewData and addNewData, neither of which notifies the
 * RecyclerView, so callers must trigger the refresh themselves.
 */
package com.xr.xrsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdContainer;
import com.xr.xrsdk.R;
import com.xr.xrsdk.entity.NewsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries may be null; a null entry is treated as a loading row. getItemCount, getItemViewType
     * and onBindViewHolder all read this same object, so changing it without a notify call leaves
     * them out of step with what the RecyclerView shows.
     */
    private List<NewsBean.ResultBean.DataBean> list;

    /**
     * View-type codes returned by getItemViewType. For entry types 3 to 10 the code equals the
     * entry's type, for example type 7 yields GDT_IMAGE_VIEW, whose value is 7.
     */
    private final int EMPTY_VIEW = 1;
    private final int PROGRESS_VIEW = 2;
    private final int IMAGE_VIEW = 3;
    private final int THREE_IMAGE_VIEW = 4;
    private final int DT_IMAGE_VIEW = 5;
    private final int CSJ_IMAGE_VIEW = 6;
    private final int GDT_IMAGE_VIEW = 7;
    private final int KS_IMAGE_VIEW = 8;
    private final int SHARE_VIEW = 9;
    private final int SIGMOB_IMAGE_VIEW = 10;
    private Context context;
    private OnItemClickListener clickListener;
    private static final String TAG = "NewsAdapter";

    /**
     * A null list becomes a fresh empty ArrayList, so getItemCount can call size on it. A non-null
     * list is kept by reference, so later appends through addNewData also change the caller's
     * list.
     */
    public NewsAdapter(Context activity, List<NewsBean.ResultBean.DataBean> list, OnItemClickListener clickListener) {
        this.context = activity;
        if (list == null){
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.clickListener = clickListener;
    }

    /**
     * Appends into the current list object rather than a copy, and sends no notify call, so the
     * new rows appear only after the caller notifies the adapter.
     */
    public void addNewData(List<NewsBean.ResultBean.DataBean> list){
        if (this.list != null){
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    /**
     * Each row's click handler reads this field at click time, so the new listener also applies to
     * rows that are already bound.
     */
    public void addOnItemClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

      // Every layout is inflated with attachToRoot false, so the RecyclerView attaches the row
      // itself. The CSJ, GDT and KS rows share one ad layout, while the share and Sigmob rows use
      // their own layouts.
      if (viewType == THREE_IMAGE_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_news_item_layout03, parent, false);
            return new ThreeImageViewHolder(view);
        } else if (viewType == DT_IMAGE_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_news_item_layout01, parent, false);
            return new DtImageViewHolder(view);
        } else if (viewType == CSJ_IMAGE_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_news_item_layout_ad, parent, false);
            return new CSJADViewHolder(view);
        } else if (viewType == GDT_IMAGE_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_news_item_layout_ad, parent, false);
            return new GDTADViewHolder(view);
        } else if (viewType == KS_IMAGE_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_news_item_layout_ad, parent, false);
            return new KSADViewHolder(view);
        } else if (viewType == SHARE_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_news_item_layout_fx, parent, false);
            return new ShareViewHolder(view);
        } else if (viewType == SIGMOB_IMAGE_VIEW){
          View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_book_item_layout_ad, parent, false);
          return new SigmobADViewHolder(view);
      }
        // A type without a row of its own (a loading entry, an unknown type) gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The holder's class, not the view type, selects the binding branch. Each branch is
        // wrapped in try/catch, so a bad entry such as an unparseable time or a missing ad object
        // is only logged and the other rows still bind.
        if (holder instanceof ThreeImageViewHolder) {
            try {
                ThreeImageViewHolder threeImageViewHolder = (ThreeImageViewHolder) holder;
                threeImageViewHolder.title.setText(list.get(position).getTitle());
                // All three images use the same placeholder and error drawable, so a missing or
                // failed URL shows that drawable instead of the image left over from a recycled
                // row.
                Glide.with(context)
                        .load(list.get(position).getThumbnail_pic_s()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.xr_loading2)
                        .error(R.drawable.xr_loading2))
                        .into(threeImageViewHolder.image01);
                Glide.with(context)
                        .load(list.get(position).getThumbnail_pic_s02()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.xr_loading2)
                        .error(R.drawable.xr_loading2))
                        .into(threeImageViewHolder.image02);

                Glide.with(context)
                        .load(list.get(position).getThumbnail_pic_s03()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.xr_loading2)
                        .error(R.drawable.xr_loading2))
                        .into(threeImageViewHolder.image03);


                // 发布时间戳(单位毫秒)，无法解析时留空
                threeImageViewHolder.pbTime.setText("");
                // The time text is cleared before parsing because holders are recycled. If
                // parseLong throws on a null or non-numeric string, the catch skips the rest and
                // the row stays blank instead of showing the previous item's time. A numeric
                // millisecond string is formatted in the device's default time zone.
                long time =Long.parseLong(list.get(position).getPublishTime());
                Date dateOld = new Date(time); // 根据long类型的毫秒数生命一个date类型的时间
                //格式（24小时制）
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                //给时间格式定义格式
                String sysDate = sdf.format(dateOld);
                //把时间戳经过处理赋给string
                threeImageViewHolder.pbTime.setText(sysDate);
                Log.d(TAG, "time" + time);

            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof DtImageViewHolder) {
            try {
                DtImageViewHolder dtImageViewHolder = (DtImageViewHolder) holder;

                dtImageViewHolder.title.setText(list.get(position).getTitle());
                Glide.with(context)
                        .load(list.get(position).getThumbnail_pic_s()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.xr_loading2)
                        .error(R.drawable.xr_loading2))
                        .into(dtImageViewHolder.image);

                // 发布时间戳(单位毫秒)，无法解析时留空
                dtImageViewHolder.author_name.setText("");
                // In this row the view named author_name receives the formatted publish time, with
                // the same clear-then-parse rule as the three-image row.
                long time =Long.parseLong(list.get(position).getPublishTime());
                Date dateOld = new Date(time); // 根据long类型的毫秒数生命一个date类型的时间
                //格式（24小时制）
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                //给时间格式定义格式
                String sysDate = sdf.format(dateOld);
                //把时间戳经过处理赋给string
                dtImageViewHolder.author_name.setText(sysDate);
                Log.d(TAG, "time" + time);
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof CSJADViewHolder) {
            try {
                final CSJADViewHolder adViewHolder = (CSJADViewHolder) holder;
                //获取到穿山甲广告数据
                final TTNativeExpressAd ad = list.get(position).getNativeExpressAd();
                // The listener is installed before render() so that the render result reaches it.
                // On success the container is emptied first, because a recycled holder may still
                // hold an earlier ad view, and then the express view is added. On failure only a
                // log line is written, and the container keeps whatever it held before.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                        adViewHolder.ad_container2.removeAllViews();
                        //设置广告显示view的父部去
                        adViewHolder.ad_container2.addView(ad.getExpressAdView());
                    }
                });
                // render() runs on every bind, including when the same entry is bound again after
                // scrolling.
                ad.render();

            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof KSADViewHolder) {
            try {
                KSADViewHolder adViewHolder = (KSADViewHolder) holder;
                //获取到快手广告数据
                KsFeedAd ksFeedAd = list.get(position).getKsFeedAd();
                // All the callbacks are empty, so this adapter does not report any of the ad's
                // events.
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {  // 广告点击
                    }
                    @Override
                    public void onAdShow() {   // 广告开始展示
                    }
                    @Override
                    public void onDislikeClicked() {  // 广告关闭
                    }
                    @Override
                    public void onDownloadTipsDialogShow() {  // 下载提示开始展示 （用于 App 下载类广告）
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {  // 下载提示关闭 （用于 App 下载类广告）
                    }
                });
                //KsFeedAd 的获取view方法
                View view = ksFeedAd.getFeedView(context);
                // 防止重复添加时已经有父视图的问题
                if (view != null && view.getParent() == null) {
                    // This runs only when getFeedView returns a view with no parent. Otherwise the
                    // container is left unchanged, since addView throws for a view that already
                    // has a parent.
                    adViewHolder.ad_container2.removeAllViews();
                    //设置广告显示view的父部去
                    adViewHolder.ad_container2.addView(view);
                    // The container's params are replaced with FrameLayout params of parent width
                    // and a fixed height of 260 pixels; LayoutParams values are pixels, not dp.
                    adViewHolder.ad_container2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 260));
                }
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof GDTADViewHolder) {
            try {
                GDTADViewHolder adViewHolder = (GDTADViewHolder) holder;
                //获取到广点通广告数据
                NativeExpressADView nativeExpressADView = (NativeExpressADView)list.get(position).getNativeExpressADView();
                // The order is: empty the container, add the ad view, then render. If the entry
                // holds another type, the cast throws ClassCastException, which is caught and
                // logged.
                adViewHolder.ad_container2.removeAllViews();
                //设置广告显示view的父部去
                adViewHolder.ad_container2.addView(nativeExpressADView);
                //手动调用渲染广告方法
                nativeExpressADView.render();
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }
        } else if (holder instanceof ShareViewHolder) {
            try {
                ShareViewHolder shareViewHolder = (ShareViewHolder) holder;
                // Only fxtitle is filled; the title and image03 views that the holder looks up
                // keep their content from the layout.
                shareViewHolder.fxtitle.setText(list.get(position).getFxTitle());
            } catch (Exception e){
                Log.e(TAG, "laod fx:" + e.getMessage());
            }
        } else if (holder instanceof SigmobADViewHolder) {
          try {
              final SigmobADViewHolder adViewHolder = (SigmobADViewHolder) holder;
              //获取到Sigmob广告数据
              NativeADData sigmobAd = list.get(position).getSigmobAd();
              // A new container is created on each bind and the ad is connected to it through the
              // render object. Both casts need the context to be an Activity; otherwise the
              // ClassCastException is caught and the row stays empty.
              WindNativeAdContainer mNativeAdContainer = new WindNativeAdContainer(context);
              final NativeAdDemoRender demoRender = new NativeAdDemoRender();
              sigmobAd.connectAdToView((Activity) context,mNativeAdContainer,demoRender);
              sigmobAd.setDislikeInteractionCallback((Activity) context, new NativeADData.DislikeInteractionCallback() {
                  @Override
                  public void onSelected(int position, String value, boolean enforce) {
                      Log.d(TAG, "onSelected: "+position+":"+value+":"+enforce);
                      if (adViewHolder.ad_container2!=null) {
                          adViewHolder.ad_container2.removeAllViews();
                      }
                  }

                  @Override
                  public void onCancel() {
                      Log.d(TAG, "onADExposed: ");
                  }

                  @Override
                  public void onShow() {
                      Log.d(TAG, "onShow: ");
                  }
              });
              // The null checks cover a layout without an ad_container2 id, in which case
              // findViewById returned null.
              if (adViewHolder.ad_container2!=null) {
                  adViewHolder.ad_container2.removeAllViews();
                  adViewHolder.ad_container2.addView(mNativeAdContainer);
              }
          }catch (Exception e) {
              Log.e(TAG, "laod ad:" + e.getMessage());
          }
        }
        // The click handler is set after every branch, including blank rows. It passes the
        // position captured at this bind to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view,position);
            }
        });
    }

    /**
     * Replaces the list reference without copying or notifying. The argument must be non-null,
     * because getItemCount calls size on it.
     */
    public void setNewData(List<NewsBean.ResultBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Views of the three-image layout are looked up once when the holder is created, so rebinding
     * does no findViewById.
     */
    public class ThreeImageViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public ImageView image01;
        public ImageView image02;
        public ImageView image03;
        public TextView pbTime;

        public ThreeImageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image01 = itemView.findViewById(R.id.image01);
            image02 = itemView.findViewById(R.id.image02);
            image03 = itemView.findViewById(R.id.image03);
            pbTime = itemView.findViewById(R.id.pbTime);
        }
    }
    /**
     * Holder for the single-thumbnail row; the view held as author_name is where the bind step
     * writes the publish time.
     */
    public class DtImageViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public ImageView image;
        public TextView author_name;

        public DtImageViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            author_name = itemView.findViewById(R.id.author_name);
        }
    }
    /**
     * Each ad holder keeps only the container that receives the ad view. The ad row is rebuilt
     * inside that container on every bind.
     */
    public class CSJADViewHolder extends RecyclerView.ViewHolder{
        public FrameLayout ad_container2;
        public CSJADViewHolder(@NonNull View itemView) {
            super(itemView);
            ad_container2 = itemView.findViewById(R.id.ad_container2);
        }
    }
    public class GDTADViewHolder extends RecyclerView.ViewHolder{
        public FrameLayout ad_container2;
        public GDTADViewHolder(@NonNull View itemView) {
            super(itemView);
            ad_container2 = itemView.findViewById(R.id.ad_container2);
        }
    }
    public class KSADViewHolder extends RecyclerView.ViewHolder{
        public FrameLayout ad_container2;
        public KSADViewHolder(@NonNull View itemView) {
            super(itemView);
            ad_container2 = itemView.findViewById(R.id.ad_container2);
        }
    }
    /**
     * The title and image03 lookups are done, but the bind step only writes fxtitle.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public ImageView image03;
        public TextView fxtitle;
        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image03 = itemView.findViewById(R.id.image03);
            fxtitle = itemView.findViewById(R.id.fxtitle);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null loading entries, and each of them gets its own blank row.
        return list.size();
    }

    //通过重写该方法 来实现不同的Item视图
    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0){
            return EMPTY_VIEW;
        }
        if (list.get(position) == null){
            return PROGRESS_VIEW;
        }
        // The checks run in order and each one returns. Type 3 maps to IMAGE_VIEW, which
        // onCreateViewHolder has no branch for, and types outside 3 to 10 fall through to the
        // default value 0; both therefore get the blank row.
        if (list.get(position).getType() ==3){
            return IMAGE_VIEW;
        }
        if (list.get(position).getType() ==4){
            return THREE_IMAGE_VIEW;
        }
        if (list.get(position).getType() ==5){
            return DT_IMAGE_VIEW;
        }
        if (list.get(position).getType() ==6){
            return CSJ_IMAGE_VIEW;
        }
        if (list.get(position).getType() ==7){
            return GDT_IMAGE_VIEW;
        }
        if (list.get(position).getType() ==8){
            return KS_IMAGE_VIEW;
        }
        if (list.get(position).getType() ==9){
            return SHARE_VIEW;
        }
        if (list.get(position).getType() ==10){
            return SIGMOB_IMAGE_VIEW;
        }

        return super.getItemViewType(position);
    }

    /**
     * dp转为px
     */
    public int dpToPx(float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10 dp at density 1.5 gives 15.5, which becomes 15, and 16 dp at density 2.0 gives 32.5,
        // which becomes 32.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The Sigmob holder is inflated from xr_book_item_layout_ad; its container may be null, which
     * is why the bind step checks it before use.
     */
    public class SigmobADViewHolder extends RecyclerView.ViewHolder{
        public FrameLayout ad_container2;
        public SigmobADViewHolder(@NonNull View itemView) {
            super(itemView);
            ad_container2 = itemView.findViewById(R.id.ad_container2);
        }
    }

}

/*
 * Feeds a RecyclerView from a list of BookInfo entries, each a book, an ad entry of type 6 to 9,
 * or null. getItemViewType turns each entry into a view-type code, and onCreateViewHolder inflates
 * the book layout or the shared ad layout for that code. onBindViewHolder then fills the row: text
 * and a Glide-loaded cover for books, or the entry's ad object placed into the ad_container2
 * frame. Each bind also sets a click listener that reports the view and its position to the
 * OnItemClickListener, and setNewData and addNewData change the shared list without notifying the
 * RecyclerView.
 */
package com.xr.xrsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.xr.xrsdk.XRNovelManager;
import com.xr.xrsdk.entity.BookInfo;
import com.xr.xrsdk.util.GlideRoundTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BookListAdapter";
    private Context context;
    private List<BookInfo> list;
    private OnItemClickListener clickListener;

    /**
     * View-type codes from getItemViewType: 5 marks any entry with a book id, and 6 to 9 equal the
     * BookInfo type values they are chosen for, so type 7 yields GDT_IMAGE_VIEW.
     */
    private final int EMPTY_VIEW = 1;
    private final int PROGRESS_VIEW = 2;
    private final int BOOK_IMAGE_VIEW = 5;
    private final int 	CSJ_IMAGE_VIEW = 6;
    private final int 	GDT_IMAGE_VIEW = 7;
    private final int 	KS_IMAGE_VIEW = 8;
    private final int 	SIGMOB_IMAGE_VIEW = 9;

    /**
     * A null list becomes a new empty ArrayList so getItemCount works from the start; a non-null
     * list is stored as the same object, so addNewData later appends to the caller's list.
     */
    public BookListAdapter(Context context, List<BookInfo> list, OnItemClickListener listener) {
        this.context = context;
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.clickListener = listener;

    }

    /**
     * Tests each character alone against the regex, so a string of n characters runs n regex
     * matches. Example: "ab" followed by two characters from the range gives 1 + 1 + 2 + 2 = 6. An
     * empty string gives 0; a null value throws NullPointerException at value.length().
     */
    public static int String_length(String value) {
        int valueLength = 0;
        String chinese = "[\u4E00-\u9FA5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * Appends in place and sends no change notification, so the caller must notify the
     * RecyclerView afterwards. A null argument throws from addAll; the else branch only runs after
     * setNewData(null).
     */
    public void addNewData(List<BookInfo> list) {
        if (null != this.list) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates: with density 2.75,
     * 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public int dpToPx(float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (valueInDp * metrics.density + 0.5f);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The null test comes first so no getter runs on a null entry, and a non-null book id wins
     * over any type value. Any other entry, such as type 3 without a book id, gets the superclass
     * value 0, for which onCreateViewHolder makes an empty row.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return EMPTY_VIEW;
        }
        if (list.get(position) == null) {
            return PROGRESS_VIEW;
        }
        if (list.get(position).getBookId() != null) {
            return BOOK_IMAGE_VIEW;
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

        if (list.get(position).getType() == 9) {
            return SIGMOB_IMAGE_VIEW;
        }
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BookImageViewHolder) {
            try {
                BookInfo bookinfo = list.get(position);
                BookImageViewHolder bookImageViewHolder = (BookImageViewHolder) holder;
                String bookName = bookinfo.getBookName();
                // A null intro shows as empty text.
                String desc = bookinfo.getIntro() == null ? "" : bookinfo.getIntro();
                // Range characters count twice, so width 120 or more means at least 60 characters
                // and substring(0, 60) stays in bounds. Example: 70 range characters give width
                // 140 and show their first 60 plus "..."; 110 ASCII letters give width 110 and
                // show in full.
                int descWidth = String_length(desc);
                if (descWidth >= 120) {
                    desc = desc.substring(0, 60) + "...";
                }
                bookImageViewHolder.title.setText(bookName);
                bookImageViewHolder.desc.setText(desc);
                if (bookinfo.getState() == 1) {
                    bookImageViewHolder.tags.setText("完结|" + bookinfo.getAuthorName() + "|" + bookinfo.getBookType());
                } else {
                    bookImageViewHolder.tags.setText("连载|" + bookinfo.getKeywords());
                }

                bookImageViewHolder.score.setText(bookinfo.getScore() + "分");

                // The Referer header is built inside getHeaders, so it reads
                // XRNovelManager.referer whenever Glide asks for headers rather than once at bind
                // time.
                GlideUrl glideUrl = new GlideUrl(bookinfo.getBookPic(), new Headers() {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> mapHeaders = new HashMap<>();
                        mapHeaders.put("Referer", XRNovelManager.referer);
                        return mapHeaders;
                    }
                });
                // The request caches all data on disk, shows the error drawable both while loading
                // and on failure, and rounds the bitmap with GlideRoundTransform(context, 5);
                // into() then starts the load into the row's image.
                RequestBuilder<Drawable> request = Glide.with(context).load(glideUrl);
                request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                request.apply(RequestOptions.placeholderOf(R.drawable.xr_ui_pic_error));
                request.apply(RequestOptions.errorOf(R.drawable.xr_ui_pic_error));
                request.apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 5)));
                request.into(bookImageViewHolder.image);

            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }

        } else if (holder instanceof CSJADViewHolder) {
            try {

                final  CSJADViewHolder viewHolder=(CSJADViewHolder)holder;

                // The listener is set before render() so it is in place for the render result;
                // only onRenderSuccess puts the ad into the frame, and a failed render is only
                // logged, leaving the frame as it was.
                TTNativeExpressAd ad = list.get(position).getNativeExpressAd();
                //设置广告交互监听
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
                        // Clearing first keeps a recycled holder from showing the earlier row's ad
                        // beside the new one.
                        viewHolder.ad_container2.removeAllViews();
                        viewHolder.ad_container2.addView(ad.getExpressAdView());

                    }
                });
                //调用render方法开始渲染广告
                ad.render();
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }

        } else if (holder instanceof KSADViewHolder) {
            try {
                KSADViewHolder viewHolder=(KSADViewHolder)holder;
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
                // The feed view is added only when it has no parent, since Android throws when a
                // view that already has one is added elsewhere; otherwise the frame keeps its
                // current children.
                View feedView = ksFeedAd.getFeedView(context);
                if (feedView != null && feedView.getParent() == null) {
                    // 添加广告View到自己的容器
                    ((ViewGroup) viewHolder.ad_container2).removeAllViews();
                    ((ViewGroup) viewHolder.ad_container2).addView(feedView);
                    // LayoutParams take raw pixels, so the frame is 260 px high, not 260 dp, and
                    // its physical height changes with screen density.
                    viewHolder.ad_container2.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            260));
                }
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }

        } else if (holder instanceof GDTADViewHolder) {
            try {
                 GDTADViewHolder viewHolder=(GDTADViewHolder)holder;

                // The stored object is cast to NativeExpressADView and attached before render() is
                // called. If that view still sits in another frame, addView throws and the catch
                // logs it.
                NativeExpressADView nativeExpressADView = (NativeExpressADView) list.get(position).getNativeExpressADView();

                viewHolder.ad_container2.removeAllViews();
                viewHolder.ad_container2.addView(nativeExpressADView);
                nativeExpressADView.render();
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }

        } else if (holder instanceof SigmobADViewHolder) {
            try {

                final  SigmobADViewHolder viewHolder=(SigmobADViewHolder)holder;

                NativeADData sigmobAd = list.get(position).getSigmobAd();

                // A new container is built on each bind and the ad is connected to it through
                // NativeAdDemoRender; the Activity casts throw when context is not an Activity,
                // and the catch logs it.
                WindNativeAdContainer container = new WindNativeAdContainer(context);
                //自渲染控件
                NativeAdDemoRender render = new NativeAdDemoRender();
                sigmobAd.connectAdToView((Activity) context, container, render);
                sigmobAd.setDislikeInteractionCallback((Activity) context, new NativeADData.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        Log.d(TAG, "onSelected: "+i+":"+s+":"+b);
                        // Choosing a dislike option empties this row's frame; the entry itself
                        // stays in the list.
                        FrameLayout frame = viewHolder.ad_container2;
                        if (frame != null) {
                            frame.removeAllViews();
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
                // Clearing before adding leaves only the fresh container in the frame; if the
                // layout has no ad_container2 the frame is null and the container is not added.
                FrameLayout frame = viewHolder.ad_container2;
                if (frame != null) {
                    frame.removeAllViews();
                    frame.addView(container);
                }
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }

        }

        // Set on every bind, replacing any listener a recycled view had, and reporting the
        // position captured at bind time; clickListener is called without a null check, so it must
        // be set before a click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 5 to 9 get a row of their own. Empty, progress or fallback types get an
        // empty row.
        if (viewType == BOOK_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_book_item_layout02, parent, false);
            return new BookImageViewHolder(view);

        } else if (viewType == 	CSJ_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_book_item_layout_ad, parent, false);
            return new CSJADViewHolder(view);

        } else if (viewType == 	GDT_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_book_item_layout_ad, parent, false);
            return new GDTADViewHolder(view);

        } else if (viewType == 	KS_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_book_item_layout_ad, parent, false);
            return new KSADViewHolder(view);

        } else if (viewType == 	SIGMOB_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_book_item_layout_ad, parent, false);
            return new SigmobADViewHolder(view);

        }
        // A type without a row of its own (a loading entry, an unknown type) gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Swaps in the given list as is, without copying or notifying; a null list makes getItemCount
     * throw.
     */
    public void setNewData(List<BookInfo> list) {
        this.list = list;
    }


    public class BookImageViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public TextView desc;
        public TextView tags;
        public TextView score;

        public BookImageViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            image = (ImageView) view.findViewById(R.id.image);
            desc = (TextView) view.findViewById(R.id.desc);
            tags = (TextView) view.findViewById(R.id.tags);
            score = (TextView) view.findViewById(R.id.score);
        }
    }

    /**
     * Ad holders keep only the ad_container2 frame; the holder class, not the layout, tells
     * onBindViewHolder which ad object to place there.
     */
    public class CSJADViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout ad_container2;
        public CSJADViewHolder(View view) {
            super(view);
            ad_container2=(FrameLayout)view.findViewById(R.id.ad_container2);




        }
    }

    public class GDTADViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout ad_container2;
        public GDTADViewHolder(View view) {
            super(view);
            ad_container2=(FrameLayout)view.findViewById(R.id.ad_container2);

        }
    }
    public class KSADViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout ad_container2;
        public KSADViewHolder(View view) {
            super(view);
            ad_container2=(FrameLayout)view.findViewById(R.id.ad_container2);

        }
    }
    public class SigmobADViewHolder extends RecyclerView.ViewHolder{

        public FrameLayout ad_container2;
        public SigmobADViewHolder(View view) {
            super(view);
            ad_container2=(FrameLayout)view.findViewById(R.id.ad_container2);

        }
    }
}

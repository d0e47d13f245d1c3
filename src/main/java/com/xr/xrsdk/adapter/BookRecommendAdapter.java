/*
 * Feeds a RecyclerView of book recommendations from a list of BookInfo entries. Only entries with
 * a book id get a filled row, showing a shortened title, a heat line and a cover loaded through
 * Glide; null entries and entries without a book id get an empty View. Every bind sets a click
 * listener that reports the view and position to the OnItemClickListener. setNewData and
 * addNewData change the shared list without notifying the RecyclerView, so callers must do that.
 */
package com.xr.xrsdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xr.xrsdk.R;
import com.xr.xrsdk.XRNovelManager;
import com.xr.xrsdk.entity.BookInfo;
import com.xr.xrsdk.util.GlideRoundTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BookRecommendAdapter";
    private Context context;
    private List<BookInfo> list;
    private OnItemClickListener clickListener;

    private final int EMPTY_VIEW = 1;
    private final int PROGRESS_VIEW = 2;
    private final int BOOK_IMAGE_VIEW = 5;
    private final int 	CSJ_IMAGE_VIEW = 6;
    private final int 	GDT_IMAGE_VIEW = 7;
    private final int 	KS_IMAGE_VIEW = 8;
    private final int 	SHARE_VIEW = 9;

    /**
     * A null list becomes a new empty ArrayList; any other list is kept as the same object, so
     * addNewData grows the caller's list.
     */
    public BookRecommendAdapter(Context context, List<BookInfo> list, OnItemClickListener listener) {
        this.context = context;
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.clickListener = listener;

    }

    /**
     * Example: "abc" gives 3 and three range characters give 6. A null value throws
     * NullPointerException at value.length(); in onBindViewHolder the catch logs it and the row's
     * text is not set.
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
     * Appends in place without notifying the RecyclerView; a null argument throws from addAll, and
     * the else branch only runs after setNewData(null).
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
     * Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 +
     * 0.5 = 5.0, so 5 px.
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
     * Only entries with a book id get BOOK_IMAGE_VIEW. A non-null entry without one falls to the
     * superclass value, for which onCreateViewHolder makes an empty row.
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
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BookImageViewHolder) {
            try {
				 BookImageViewHolder bookImageViewHolder=(BookImageViewHolder)holder;
				 String bookName=list.get(position).getBookName();
				 // A width of 12 or more means at least 6 characters, so substring(0, 6) stays in
				 // bounds. Example: "abcdefghijkl" has width 12 and shows as "abcdef..."; six
				 // range characters also reach 12 and keep all six plus "...".
				 if( String_length(bookName)>=12){
					 bookName=bookName.substring(0,6)+"...";
				 }
				 
				 bookImageViewHolder.title.setText(bookName);
				 
				 // A heat of 0 shows "..." instead of a count; any other value is shown with a
				 // fixed suffix.
				 if(list.get(position).getHeat()==0){
					 bookImageViewHolder.author_name.setText("...");
				 }else{
					 bookImageViewHolder.author_name.setText(list.get(position).getHeat()+"万人读过");
				 }
				 
				 RequestBuilder request;
				 // Without a cover URL the error drawable is loaded directly, so the options below
				 // still apply to it; with one, the Referer header reads XRNovelManager.referer
				 // each time Glide asks for headers.
				 if(list.get(position).getBookPic()!=null){
				        

				   GlideUrl glideUrl=new GlideUrl(list.get(position).getBookPic(), new Headers() {
					                       @Override
					                       public Map<String, String> getHeaders() {
					                           Map<String, String> mapHeaders=new HashMap<>();
					                           mapHeaders.put("Referer",XRNovelManager.referer);
					                           return mapHeaders;
					                       }
					                   });
				   request = Glide.with(context).load(glideUrl);
				   }else{
					   RequestManager requestManager = Glide.with(context);
					   request = requestManager.load(R.drawable.xr_ui_pic_error);
				   }
				 request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));    // 缓存
				 request.apply(RequestOptions.placeholderOf(R.drawable.xr_ui_pic_error));          // 设置占位图
				 request.apply(RequestOptions.errorOf(R.drawable.xr_ui_pic_error));                  // 设置加载失败的图片
				 request.apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 5)));   // 圆角
				 request.into(bookImageViewHolder.image);
                 
            } catch (Exception e) {
                Log.e(TAG, "laod ad:" + e.getMessage());
            }

        }

        // Set on every bind, for filled and empty rows alike; it reports the position captured at
        // bind time and calls clickListener without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only BOOK_IMAGE_VIEW uses xr_book_item_layout01; every type not matched below gets a
        // plain View with no content.
        if (viewType == BOOK_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_book_item_layout01, parent, false);
            return new BookImageViewHolder(view);

        } else if (viewType == 	CSJ_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_news_item_layout_ad, parent, false);
            return new CSJADViewHolder(view);

        } else if (viewType == 	GDT_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_news_item_layout_ad, parent, false);
            return new GDTADViewHolder(view);

        } else if (viewType == 	KS_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_news_item_layout_ad, parent, false);
            return new KSADViewHolder(view);

        } 
        // A type without a row of its own (a loading entry, an unknown type) gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Replaces the list reference without copying or notifying; a null list makes getItemCount
     * throw.
     */
    public void setNewData(List<BookInfo> list) {
        this.list = list;
    }


    /**
     * Looks up the row's views once at creation; author_name is the view that receives the heat
     * line.
     */
    public class BookImageViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public TextView author_name;

        public BookImageViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            image = (ImageView) view.findViewById(R.id.image);
            author_name = (TextView) view.findViewById(R.id.author_name);
        }
    }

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
}

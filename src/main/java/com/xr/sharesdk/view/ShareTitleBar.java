/*
 * A title bar widget that inflates its own layout into itself, paints it white and exposes the
 * back icon and the title text so a host screen can set the title and attach its own back handler.
 * All three constructors run the same initialisation, so the child references are set before any
 * accessor can be called.
 */
package com.xr.sharesdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xr.sharesdk.R;

public class ShareTitleBar extends LinearLayout {

    public View view;
    private ImageView iv_back;
    private TextView tv_title;


    public ShareTitleBar(Context context) {
        super(context);
        initShareTitleBar(context);
    }

    public ShareTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShareTitleBar(context);
    }

    public ShareTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShareTitleBar(context);
    }

    private void initShareTitleBar(Context context) {
        // Inflating with attachToRoot true returns this bar itself, so findViewById searches the
        // freshly added children for the inner container; the back icon and title are then looked
        // up inside that container.
        view = LayoutInflater.from(context).inflate(R.layout.xr_share_title_bar, this, true).findViewById(R.id.view);
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        iv_back=(ImageView)view.findViewById(R.id.iv_back);
        tv_title=(TextView)view.findViewById(R.id.tv_title);
        // The title starts empty and stays so until setTitleText is called with a non-null value.
        tv_title.setText("");
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    }

    public class IvBack implements OnClickListener {
        public final ShareTitleBar titleBar;
        public final Context context;

        public IvBack(ShareTitleBar titleBar, Context context) {
            this.titleBar = titleBar;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // The click finishes the screen only when the stored context is an Activity; with any
            // other context it does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public ImageView getIv_back() {
        return iv_back;
    }

    public View getView() {
        return view;
    }

    /**
     * This only swaps the field: the inflated icon stays in the layout, and getIv_back then
     * returns the replacement instead.
     */
    public void setIv_back(ImageView iv_back) {
        this.iv_back = iv_back;
    }

    public void setTitleText(String title){
        // A null title, or a layout without the title view, leaves the current text unchanged.
        if (title != null && tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void setView(View view) {
        this.view = view;
    }
}

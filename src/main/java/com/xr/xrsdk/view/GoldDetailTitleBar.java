/*
 * Builds a title bar from the xr_news_title_bar layout with a tinted background and a fixed
 * Chinese heading, and exposes the back image plus a second image found under the id tv_fxs. Every
 * constructor calls one init step that attaches the layout to this bar and caches the three inner
 * views. Callers take the images through the getters to wire their own click handlers,
 * setTitleText can replace the fixed heading, and IvBack finishes the hosting Activity on click.
 */
package com.xr.xrsdk.view;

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

import com.xr.xrsdk.R;

public class GoldDetailTitleBar extends LinearLayout {
    public View view;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_fx;
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public GoldDetailTitleBar(Context context) {
        super(context);
        initGoldDetailTitleBar(context);
    }

    public GoldDetailTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGoldDetailTitleBar(context);
    }

    public GoldDetailTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGoldDetailTitleBar(context);
    }

    private void initGoldDetailTitleBar(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true returns this bar, so R.id.view is searched inside the
        // attached layout; NewsTitleBar inflates the same layout, and only the background and
        // heading set below differ.
        view = inflater.inflate(R.layout.xr_news_title_bar, this, true).findViewById(R.id.view);
        view.setBackgroundColor(Color.parseColor("#f5fff3"));
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_fx = (ImageView) view.findViewById(R.id.tv_fxs);
        // This heading holds until setTitleText is called with a non-null string.
        tv_title.setText("收入明细");
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }




    public ImageView getIv_back() {
        return iv_back;
    }

    public void setIv_back(ImageView iv_back) {
        this.iv_back = iv_back;
    }

    public ImageView getIv_fx() {
        return iv_fx;
    }

    public void setIv_fx(ImageView iv_fx) {
        // Swapping the field leaves the view tree alone, so getIv_fx then returns the new object
        // while the screen still shows the inflated image.
        this.iv_fx = iv_fx;
    }

    public class IvBack implements OnClickListener {

        public final GoldDetailTitleBar titleBar;
        public final Context context;

        public IvBack(GoldDetailTitleBar titleBar, Context context) {
            this.titleBar = titleBar;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Only an Activity context is finished; any other context makes the click do nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

    }

    public void setTitleText(String title) {
        if (title != null && tv_title != null) {
            tv_title.setText(title);
        }
    }


}

/*
 * Inflates a title bar holding a back icon, a title and a second icon into this LinearLayout, sets
 * a white background and an empty 18sp title, then exposes the icons through getters so callers
 * can attach listeners such as the nested IvBack.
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

public class CommonBackTitleBar extends LinearLayout {

    public View view;
    private TextView tv_title;
    private ImageView iv_back;
    private ImageView iv_fx;

    public CommonBackTitleBar(Context context) {
        super(context);
        initCommonBackTitleBar(context);
    }

    public CommonBackTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCommonBackTitleBar(context);
    }

    public CommonBackTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCommonBackTitleBar(context);
    }


    /**
     * All three constructors run this; the child lookups search within the view found by
     * R.id.view, so those ids must sit under it.
     */
    private void initCommonBackTitleBar(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.xr_common_back_title_bar, this, true).findViewById(R.id.view);
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        iv_back = view.findViewById(R.id.iv_back);
        tv_title = view.findViewById(R.id.tv_title);
        iv_fx = view.findViewById(R.id.tv_fxs);

        tv_title.setText("");
        // Scaled pixels make the size follow the user's font-size setting.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    public ImageView getIv_back() {
        return iv_back;
    }

    /**
     * Replaces only the stored reference; the view already in the layout stays.
     */
    public void setIv_back(ImageView iv_back) {
        this.iv_back = iv_back;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ImageView getIv_fx() {
        return iv_fx;
    }

    public void setIv_fx(ImageView iv_fx) {
        this.iv_fx = iv_fx;
    }

    /**
     * A null title is ignored, keeping the previous text.
     */
    public void setTitleText(String tvTitle) {
        if (tvTitle != null && null != tv_title) {
            tv_title.setText(tvTitle);
        }
    }

    /**
     * A click finishes the context only when it is an Activity; otherwise nothing happens.
     */
    public class IvBack implements OnClickListener {
        public final Context context;
        public final CommonBackTitleBar titleBar;

        public IvBack(CommonBackTitleBar titleBar, Context context) {
            this.titleBar = titleBar;
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

}

/*
 * Builds a white title bar from the xr_return_title_bar layout with a back image, an empty title
 * and a second image found under the id tv_fxs. All three constructors go through one init step
 * that attaches the layout to this bar and caches the inner views. The getters expose both images
 * so callers can add click handlers, setTitleText fills the heading, and IvBack finishes the
 * hosting Activity when clicked.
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

public class ReturnTitleBar extends LinearLayout {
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

    public ReturnTitleBar(Context context) {
        super(context);
        initReturnTitleBar(context);
    }

    public ReturnTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReturnTitleBar(context);
    }

    public ReturnTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initReturnTitleBar(context);
    }

    private void initReturnTitleBar(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the call returns this bar, so R.id.view is found within the
        // layout just attached; the other three ids are then looked up under that inner view.
        view = inflater.inflate(R.layout.xr_return_title_bar, this, true).findViewById(R.id.view);
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_fx=(ImageView)view.findViewById(R.id.tv_fxs);
        // Cleared at start, so the bar shows no heading until setTitleText is given a non-null
        // title.
        tv_title.setText("");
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

    /**
     * Setting the field does not alter the layout, so the on-screen image stays the inflated one.
     */
    public void setIv_fx(ImageView iv_fx) {
        this.iv_fx = iv_fx;
    }

    public class IvBack implements OnClickListener {

        public final ReturnTitleBar titleBar;
        public final Context context;

        public IvBack(ReturnTitleBar titleBar, Context context) {
            this.titleBar = titleBar;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // For a non-Activity context the click has no effect.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

    }

    public void setTitleText(String title) {
        // A null title is dropped and the current text stays.
        if (title != null && tv_title != null) {
            tv_title.setText(title);
        }
    }


}

/*
 * Builds a white title bar with a back image and an initially empty 18sp title from the
 * xr_novel_title_bar layout. Each constructor runs one init step that attaches the layout to this
 * bar and caches both inner views. Callers fetch the back image to hook up clicks, fill the
 * heading with setTitleText, and can use IvBack to finish the hosting Activity.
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

public class NovelTitleBar extends LinearLayout {
    public View view;
    private ImageView iv_back;
    private TextView tv_title;

    public NovelTitleBar(Context context) {
        super(context);
        initNovelTitleBar(context);
    }

    public NovelTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNovelTitleBar(context);
    }

    public NovelTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNovelTitleBar(context);
    }

    private void initNovelTitleBar(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Since attachToRoot is true, inflate hands back this bar, and R.id.view is then located
        // inside the attached layout; iv_back and tv_title are looked up under that view.
        view = inflater.inflate(R.layout.xr_novel_title_bar, this, true).findViewById(R.id.view);
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // An empty title stays blank until setTitleText gets a non-null value.
        tv_title.setText("");
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }




    public ImageView getIv_back() {
        return iv_back;
    }

    public void setIv_back(ImageView iv_back) {
        // This changes the cached reference only; the displayed back image is untouched.
        this.iv_back = iv_back;
    }




    public class IvBack implements OnClickListener {

        public final NovelTitleBar titleBar;
        public final Context context;

        public IvBack(NovelTitleBar titleBar, Context context) {
            this.titleBar = titleBar;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The click finishes the screen only when the stored context is an Activity.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

    }

    public void setTitleText(String title) {
        // Null input is ignored, so the last title remains.
        if (title != null && tv_title != null) {
            tv_title.setText(title);
        }
    }


}

/*
 * Builds a white title bar with a back image and an 18sp title, inflated from the
 * xr_game_title_bar layout. Each constructor runs the same init step, which attaches the layout to
 * this bar and caches its inner views. setTitleText writes into the cached title view, and the
 * nested IvBack listener finishes the hosting Activity when clicked.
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

public class GameTitleBar extends LinearLayout {
    public View view;
    private ImageView iv_back;
    private TextView tv_title;

    public GameTitleBar(Context context) {
        super(context);
        initGameTitleBar(context);
    }

    public GameTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGameTitleBar(context);
    }

    public GameTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGameTitleBar(context);
    }

    private void initGameTitleBar(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this bar itself, so R.id.view is found inside
        // the newly attached layout; the layout must hold view, iv_back and tv_title, because
        // tv_title is used at once below.
        view = inflater.inflate(R.layout.xr_game_title_bar, this, true).findViewById(R.id.view);
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }




    public ImageView getIv_back() {
        return iv_back;
    }

    /**
     * Only the cached reference changes; the inflated ImageView stays on screen.
     */
    public void setIv_back(ImageView iv_back) {
        this.iv_back = iv_back;
    }




    /**
     * As a non-static inner class it needs an enclosing bar to be created, as in bar.new
     * IvBack(bar, context).
     */
    public class IvBack implements OnClickListener {

        public final GameTitleBar titleBar;
        public final Context context;

        public IvBack(GameTitleBar titleBar, Context context) {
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

    public void setTitleText(String title) {
        // A null title is ignored and the previous text stays; an empty string clears it.
        if (title != null && tv_title != null) {
            tv_title.setText(title);
        }
    }


}

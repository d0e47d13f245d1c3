/*
 * Builds a colored title bar with a fixed Chinese heading in a light text color, inflated from the
 * xr_task_ad_title_bar layout. Each constructor runs one init step that attaches the layout and
 * caches the title view, which setTitleText later overwrites. The bar keeps no back image; IvBack
 * finishes the hosting Activity on whatever view it is set on.
 */
package com.xr.xrsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xr.xrsdk.R;

public class TaskAdTitleBar extends LinearLayout {
    public View view;
    private TextView tv_title;

    public TaskAdTitleBar(Context context) {
        super(context);
        initTaskAdTitleBar(context);
    }

    public TaskAdTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTaskAdTitleBar(context);
    }

    public TaskAdTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTaskAdTitleBar(context);
    }

    private void initTaskAdTitleBar(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true makes inflate return this bar; the root looked up here uses the id
        // task_view, and tv_title must exist under it because it is styled right away.
        view = inflater.inflate(R.layout.xr_task_ad_title_bar, this, true).findViewById(R.id.task_view);
        view.setBackgroundColor(Color.parseColor("#FF5B2D"));
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // The fixed heading stays until setTitleText passes a non-null string.
        tv_title.setText("游戏任务大厅");
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setTextColor(Color.parseColor("#FFF5EC"));
    }




    public class IvBack implements OnClickListener {

        public final TaskAdTitleBar titleBar;
        public final Context context;

        public IvBack(TaskAdTitleBar titleBar, Context context) {
            this.titleBar = titleBar;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Only an Activity context is finished; other contexts leave the click doing nothing.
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

/*
 * Checks each custom title bar by building it with an empty attribute set and reading its default
 * title. It then sets a title by reflection and wires the bar's inner IvBack click listener, whose
 * tap must finish the activity. A second test inflates the news detail layout and checks that its
 * MaxRecyclerView pauses Glide while a fling settles and resumes it when scrolling stops.
 */
package com.xr.xrsdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xr.sharesdk.view.ShareTitleBar;
import com.xr.xrsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BiFunction;

@RunWith(RobolectricTestRunner.class)
public class TitleBarsTest {

    /** Inflates the bar as a layout would, sets its title, wires its IvBack to its back view (TaskAdTitleBar has none) and taps it. */
    private static <T extends View> void check(BiFunction<Activity, AttributeSet, T> inflate, String title, String defaultTitle) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each bar is created through its (Context, AttributeSet) constructor, as layout inflation
        // would do.
        T bar = inflate.apply(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(bar);
        TextView shown = bar.findViewById(R.id.tv_title);
        assertEquals(defaultTitle, shown.getText().toString());
        View backView = bar.findViewById(R.id.iv_back);
        try {
            if (title != null) {
                // setTitleText is found by reflection. A bar without it throws
                // NoSuchMethodException, which becomes an AssertionError below.
                bar.getClass().getMethod("setTitleText", String.class).invoke(bar, title);
                assertEquals(title, shown.getText().toString());
            }
            if (backView == null) {
                return;
            }
            // IvBack is an inner class whose constructor takes the outer bar, a bar and a context.
            // The same bar is passed for both bar parameters.
            Class<?> ivBack = Class.forName(bar.getClass().getName() + "$IvBack");
            backView.setOnClickListener((View.OnClickListener) ivBack.getConstructor(bar.getClass(), bar.getClass(), Context.class)
                    .newInstance(bar, bar, activity));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        backView.performClick();
        // The bar's class name is the failure message, so a failure names the bar that did not
        // finish.
        assertTrue(bar.getClass().getSimpleName(), activity.isFinishing());
    }

    @Test
    public void eachTitleBarShowsItsTitleAndItsBackFinishes() {
        // Bars passed a null title skip setTitleText and only have their built-in default title
        // checked.
        check(CommonBackTitleBar::new, "书籍分类", "");
        check(NewsTitleBar::new, "读读赚", "");
        check(NovelTitleBar::new, "小说", "");
        check(ReturnTitleBar::new, "详情", "");
        check(GameTitleBar::new, "游戏", "");
        check(GoldDetailTitleBar::new, null, "收入明细");
        check(TaskAdTitleBar::new, null, "游戏任务大厅");
        check(ShareTitleBar::new, "分享赚金币", "");
    }

    @Test
    public void maxRecyclerViewFromXmlPausesImageLoadingWhileFlung() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflating the real layout makes the MaxRecyclerView come from XML, through its
        // attribute-set constructor.
        View page = LayoutInflater.from(activity).inflate(R.layout.xr_news_detail_fragment, new FrameLayout(activity), false);
        activity.setContentView(page);
        MaxRecyclerView list = page.findViewById(R.id.recyclerHotNews);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }
            public int getItemCount() {
                return 50;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // A vertical fling at 8000 pixels per second leaves the list SETTLING, and Glide for this
        // activity must then be paused. stopScroll returns the list to idle and must resume Glide.
        list.fling(0, 8000);
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, list.getScrollState());
        assertTrue(Glide.with(activity).isPaused());
        list.stopScroll();
        assertTrue(!Glide.with(activity).isPaused());
    }
}

/*
 * Checks the RecyclerView adapters of the exchange, task and content screens. Entities are built
 * from lenient Gson JSON, each adapter is shown in a fresh activity, and the bound row views are
 * read back. parse turns JSON into a list, show attaches an adapter and drains the main looper so
 * rows are laid out, and text reads one TextView from a given row. The tests cover gold detail
 * rows, the selected exchange amount, task rewards, and null or unknown-type entries, which must
 * still produce one row each.
 */
package com.xr.xrsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xr.coresdk.entity.AdChannelCodeVO;
import com.xr.xrsdk.R;
import com.xr.xrsdk.entity.BookCategoryItemEntity;
import com.xr.xrsdk.entity.BookInfo;
import com.xr.xrsdk.entity.CoralAd;
import com.xr.xrsdk.entity.DetailNewsBean;
import com.xr.xrsdk.entity.ExchangeCashItemEntity;
import com.xr.xrsdk.entity.ExchangeDetail;
import com.xr.xrsdk.entity.NewsBean;
import com.xr.xrsdk.entity.TaskItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ExchangeAndTaskAdaptersTest {

    /**
     * Gson reads leniently here, so the test JSON can use unquoted keys and single-quoted strings.
     * The element type comes only from the TypeToken passed in.
     */
    private static <T> List<T> parse(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * The adapter comes from a factory so it can use the activity created here. Idling the main
     * looper runs the pending layout pass, so child views exist when this returns.
     */
    private static RecyclerView show(Function<Activity, RecyclerView.Adapter<?>> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter.apply(activity));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * The row index is the child position in the RecyclerView. It matches the adapter position
     * only while nothing has scrolled, as in these short lists.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void goldDetailRowsFromServerJson() {
        // The second entry has no auditTime, so Gson leaves that field at its default.
        List<ExchangeDetail> details = parse("[{status:1,type:0,cash:150,createTime:'2026-12-01 10:00',auditTime:'2026-12-01 12:00'},"
                + "{status:2,type:1,cash:3,createTime:'2026-12-02 09:30'}]", new TypeToken<List<ExchangeDetail>>() {}.getType());
        assertEquals("2026-12-01 12:00", details.get(0).getAuditTime());
        RecyclerView list = show(a -> new ExchangeDetailListAdapter(a, details));
        // Row 0 has type 0 and status 1, and row 1 has type 1 and status 2. Their titles,
        // 微信提现(处理中) and 支付宝提现(已完成), pin how both fields map to the title.
        assertEquals("微信提现(处理中)", text(list, 0, R.id.tv_title));
        assertEquals("+1元", text(list, 0, R.id.tv_reward));
        assertEquals("2026-12-01 10:00", text(list, 0, R.id.tv_time));
        // status 1 is an "in" row, any other an "out" row: the two layouts colour the amount apart
        assertEquals(Color.parseColor("#2E7D32"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_reward)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF5B2D"), ((TextView) list.getChildAt(1).findViewById(R.id.tv_reward)).getCurrentTextColor());
        assertEquals("支付宝提现(已完成)", text(list, 1, R.id.tv_title));
        assertEquals("+3元", text(list, 1, R.id.tv_reward));
    }

    @Test
    public void exchangeAmountsMarkTheSelectedOne() {
        // Only the second amount sets selected. The first keeps Gson's default, which must hide
        // its tick icon.
        List<ExchangeCashItemEntity> amounts = parse("[{cash:'1',goldCoinYuan:'10000'},{cash:'5',goldCoinYuan:'50000',selected:true}]",
                new TypeToken<List<ExchangeCashItemEntity>>() {}.getType());
        List<Integer> clicked = new ArrayList<>();
        // The click listener records the adapter position it is given, so a tap on row 1 must add
        // 1.
        RecyclerView list = show(a -> new ExchangeAmountListAdapter(a, amounts, (v, position) -> clicked.add(position)));
        assertEquals("1元", text(list, 0, R.id.tv_rmb));
        assertEquals("约50000金币", text(list, 1, R.id.tv_gold));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_icon_selected).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_icon_selected).getVisibility());
        list.getChildAt(1).performClick();
        assertEquals(List.of(1), clicked);
    }

    /** A null entry (a loading row) or a type with no row of its own lays out as an empty row. */
    @Test
    public void loadingEntriesAndUnknownTypesGetEmptyRows() {
        NewsBean.ResultBean.DataBean image = new NewsBean.ResultBean.DataBean();
        image.setType(3);
        DetailNewsBean.ResultBean.HotDataBean hotImage = new DetailNewsBean.ResultBean.HotDataBean();
        hotImage.setType(3);
        // adStyle 9 is expected to have no row layout of its own in CustomAdAdapter.
        List<AdChannelCodeVO> ads = parse("[{adStyle:'9',adTitle:'其他样式'}]", new TypeToken<List<AdChannelCodeVO>>() {}.getType());
        // Every adapter that takes a click listener gets null, so laying out and binding must not
        // depend on one.
        List<Function<Activity, RecyclerView.Adapter<?>>> adapters = List.of(
                a -> new BookListAdapter(a, Arrays.asList((BookInfo) null), null),
                a -> new BookRecommendAdapter(a, Arrays.asList((BookInfo) null), null),
                a -> new CustomAdAdapter(a, ads, null),
                a -> new NewsAdapter(a, Arrays.asList(null, image), null),
                a -> new NewsDetailAdapter(a, Arrays.asList(null, hotImage), null),
                a -> new TaskItemAdapter(a, Arrays.asList((TaskItemEntity) null)),
                a -> new CategoryListAdapter(a, Arrays.asList((BookCategoryItemEntity) null), null),
                a -> new DownLoadTaskAdapter(a, Arrays.asList((CoralAd) null)),
                a -> new ExchangeAmountListAdapter(a, Arrays.asList((ExchangeCashItemEntity) null), null),
                a -> new ExchangeDetailListAdapter(a, Arrays.asList((ExchangeDetail) null)));
        for (Function<Activity, RecyclerView.Adapter<?>> adapter : adapters) {
            RecyclerView list = show(adapter);
            // The child count must equal the item count. That is two rows for the two news
            // adapters, one null entry and one of type 3, and one row for each of the others.
            assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        }
    }

    @Test
    public void taskRowsShowTheirReward() {
        List<TaskItemEntity> tasks = parse("[{title:'签到',subtitle:'每日签到领金币',rewardGoldCoinYuan:'100'}]", new TypeToken<List<TaskItemEntity>>() {}.getType());
        RecyclerView list = show(a -> new TaskItemAdapter(a, tasks));
        assertEquals("签到", text(list, 0, R.id.tv_title));
        assertEquals("每日签到领金币", text(list, 0, R.id.tv_subtitle));
        // The reward gets a leading plus sign, so rewardGoldCoinYuan 100 shows as +100 in tv_step.
        assertEquals("+100", text(list, 0, R.id.tv_step));
    }
}

/*
 * Lists withdrawal records in a RecyclerView, choosing one of two row layouts by status and
 * filling each row with a title, an amount and a time from the record. The title combines the
 * payment channel (type 0 or any other) with a processing or completed label taken from the
 * status. The amount is shown with a "+" in front and "元" after it. Null entries and an empty list
 * map to a blank view, and rows have no click handling. New data is swapped in through setNewData,
 * which leaves notifying to the caller.
 */
package com.xr.xrsdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xr.xrsdk.R;
import com.xr.xrsdk.entity.ExchangeDetail;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ExchangeDetailAdapter";
    private Context context;
    private List<ExchangeDetail> list;
    private final int EMPTY_VIEW = 1;
    private final int PROGRESS_VIEW = 2;
    private final int IN_ITEM_VIEW = 4;
    private final int OUT_ITEM_VIEW = 5;

    public ExchangeDetailListAdapter(Context context, List<ExchangeDetail> list) {
        this.context = context;
        // A null list becomes an empty one, so size() can be called without a check.
        if(list == null){
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(list.size() == 0) {
            return EMPTY_VIEW;
        } else if( list.get(position) == null) {
            return PROGRESS_VIEW;
        } else if(list.get(position).getStatus() == 1)  {
            return IN_ITEM_VIEW;
        } else {
            return OUT_ITEM_VIEW;
        }
    }

    /**
     * 加载提现明细内容
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThreeImageViewHolder) {
            try {
                ThreeImageViewHolder viewHolder = ((ThreeImageViewHolder) holder);
                int type = list.get(position).getType();//提现类型0 微信 1支付宝
                int status = list.get(position).getStatus();
                if(type == 0){
                    // Status 0 or 1 gives the processing label, and any other status gives the
                    // completed label; the same split holds for both channels.
                    if(status == 1 || status == 0) {
                        viewHolder.tv_title.setText("微信提现(处理中)");
                    } else {
                        viewHolder.tv_title.setText("微信提现(已完成)");
                    }
                    // For type 0 the cash value is divided by 100 before display, while the other
                    // channel shows it unchanged.
                    viewHolder.tv_reward.setText("+"+list.get(position).getCash() / 100+"元");
                } else {
                    if(status == 1 || status == 0) {
                        viewHolder.tv_title.setText("支付宝提现(处理中)");
                    } else {
                        viewHolder.tv_title.setText("支付宝提现(已完成)");
                    }
                    viewHolder.tv_reward.setText("+"+list.get(position).getCash()+"元");
                }

                // Concatenating with "" turns the creation time into text whatever its type, and a
                // null time shows as "null".
                viewHolder.tv_time.setText(""+list.get(position).getCreateTime());
            } catch (Exception e){
                // Any exception, such as from a null entry reaching here, is logged, and the row
                // keeps its earlier text.
                Log.e(TAG,"laod type:" +e.getMessage());
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts share ThreeImageViewHolder, so each must contain the tv_title, tv_reward
        // and tv_time ids it looks up.
        if(viewType == IN_ITEM_VIEW){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_item_gold_detail_list, parent, false);
            return new ThreeImageViewHolder(itemView);
        }  else if(viewType == OUT_ITEM_VIEW) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_item_gold_detail_out_list, parent, false);
            return new ThreeImageViewHolder(itemView);
        }
        // A type without a row of its own (a loading entry) gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public class ThreeImageViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;
        public TextView tv_reward;
        public TextView tv_time;

        public ThreeImageViewHolder(@NonNull final View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_reward = itemView.findViewById(R.id.tv_reward);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Replaces the list by reference without notifying the RecyclerView; a null argument is stored
     * as is, unlike in the constructor.
     */
    public void setNewData(List<ExchangeDetail>  newData){
        list = newData;
    }


}

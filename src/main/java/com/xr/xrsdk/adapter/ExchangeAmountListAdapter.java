/*
 * Shows exchange amount options as selectable tiles, each with the cash amount followed by "元" and
 * an approximate gold coin count. A selected entry also gets a highlighted background and a check
 * icon. A non-null entry gets the inflated tile, and a null entry or an empty list gets a blank
 * view. Taps go to the OnItemClickListener with the bound position. The selection flag is only
 * read here, so the listener's owner must change it and refresh the list.
 */
package com.xr.xrsdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xr.xrsdk.R;
import com.xr.xrsdk.entity.ExchangeCashItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAmountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ExchangeAmountListAdapter";
    private Context context;
    private List<ExchangeCashItemEntity> list;
    private final int EMPTY_VIEW = 1;
    private final int PROGRESS_VIEW = 2;
    private final int DOWNLOAD_ITEM_VIEW = 4;
    private OnItemClickListener clickListener;

    public ExchangeAmountListAdapter(Context context, List<ExchangeCashItemEntity> list, OnItemClickListener clickListener) {
        this.context = context;
        // A null list becomes an empty one, so the size() calls in getItemCount and
        // getItemViewType need no check.
        if(list == null){
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes before get(position), and a null entry is caught before any getter
        // is called on it.
        if(list.size() == 0) {
            return EMPTY_VIEW;
        } else if( list.get(position) == null) {
            return PROGRESS_VIEW;
        } else {
            return DOWNLOAD_ITEM_VIEW;
        }
    }

    /**
     * 加载兑换金额内容
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ThreeImageViewHolder) {
            try {
                ThreeImageViewHolder viewHolder = ((ThreeImageViewHolder) holder);
                // Values are concatenated as the entity returns them, with no formatting: a cash
                // value of 10 shows "10元", and the gold text is "约" + value + "金币".
                viewHolder.tv_rmb.setText(list.get(position).getCash() +"元");
                viewHolder.tv_gold.setText("约"+list.get(position).getGoldCoinYuan() +"金币");
                // Background and icon are set in both branches so a recycled tile drops the
                // previous entry's state.
                if(list.get(position).isSelected()) {
                    viewHolder.ll_root.setBackgroundResource(R.drawable.exchang_type_selected_bg);
                    viewHolder.iv_icon_selected.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_root.setBackgroundResource(R.drawable.exchang_type_normal_bg);
                    viewHolder.iv_icon_selected.setVisibility(View.GONE);
                }
                // A new listener replaces the old one on each bind and reports the position this
                // bind received.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v,position);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG,"laod type:" +e.getMessage());
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == DOWNLOAD_ITEM_VIEW){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xr_item_exchange_amount_list, parent, false);
            return new ThreeImageViewHolder(itemView);
        }
        // A type without a row of its own (a loading entry) gets an empty row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public class ThreeImageViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_rmb;
        public TextView tv_gold;
        public LinearLayout ll_root;
        public ImageView iv_icon_selected;

        public ThreeImageViewHolder(@NonNull final View itemView) {
            super(itemView);
            tv_rmb = itemView.findViewById(R.id.tv_rmb);
            tv_gold = itemView.findViewById(R.id.tv_gold);
            ll_root = itemView.findViewById(R.id.ll_root);
            iv_icon_selected = itemView.findViewById(R.id.iv_icon_selected);
        }
    }

    /**
     * Swaps the list by reference without notifying the RecyclerView; unlike the constructor, a
     * null argument is stored as is.
     */
    public void setNewData(List<ExchangeCashItemEntity>  newData){
        list = newData;
    }
}

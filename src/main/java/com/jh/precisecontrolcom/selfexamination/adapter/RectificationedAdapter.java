/*
 * Binds the rows of a list of rectified stores: store name, a shortened start–end time range, the
 * rectification count, an inspection count and a review-status badge. onBindViewHolder styles the
 * badge for reformState 2, 4 or 5 using the context taken from the parent in onCreateViewHolder. A
 * tap passes the item's id, store name and reformState to the listener set through
 * setOnItemClickListener, if one is set.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;

import java.util.List;

/**
 * 门店整改列表适配器类
 */
public class RectificationedAdapter extends RecyclerView.Adapter<RectificationedAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Receives the id, store name and reformState of the tapped row.
     */
    public interface IOnItemClickListener {
        void onClick(String id, String storeName, int reformState);
    }

    /**
     * Must be non-null: getItemCount and onBindViewHolder use it without a check.
     */
    private List<ResRefromManger.ContentBean> list;// 提供绑定到适配器的数据

    public RectificationedAdapter(Context context, List<ResRefromManger.ContentBean> result) {
        mContext = context;
        list = result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, and that context is used for the
        // drawables and colors in onBindViewHolder.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_store_rectificationed, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @TargetApi(21)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvRectificationedName.setText(list.get(position).getStoreName());
        String reformStartTime = list.get(position).getReformStartTime();
        String reformEndTime = list.get(position).getReformEndTime();

        // substring(5) drops the first five characters, so a yyyy-MM-dd value shows as MM-dd. A
        // value shorter than five characters throws StringIndexOutOfBoundsException, and a null
        // value throws NullPointerException.
        String sTime = reformStartTime.substring(5);
        String eTime = reformEndTime.substring(5);

        holder.tvRectificationedTime.setText(sTime + "-" + eTime);

        // For reformNum 2 this shows "第2次整改".
        holder.tvRectificationedFrequency.setText("第" + list.get(position).getReformNum() + "次整改");
        // Appending "" makes setText receive text; an int passed alone would be treated as a
        // string resource id.
        holder.tvRectificationedMums.setText(list.get(position).getInspectNum() + "");

        int reformState = list.get(position).getReformState();
        //2:已整改，待复查,4：已完成复查
        if (reformState == 2) {
            holder.btnReview.setBackground(mContext.getDrawable(R.drawable.shape_refromed_check));
            holder.btnReview.setText("待复查");
            holder.btnReview.setTextColor(mContext.getResources().getColor(R.color.self_inspect_FF6A34));
        } else if (reformState == 4) {
            holder.btnReview.setBackground(mContext.getDrawable(R.drawable.shape_store_history_check));
            holder.btnReview.setText("通过");
            holder.btnReview.setTextColor(mContext.getResources().getColor(R.color.patrol_color_428BFE));
        } else if (reformState == 5) {
            holder.btnReview.setBackground(mContext.getDrawable(R.drawable.shape_store_history_uncheck));
            holder.btnReview.setText("未通过");
            holder.btnReview.setTextColor(mContext.getResources().getColor(R.color.self_inspect_F50000));
        }


        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the list at click time using the bound position, and
                // nothing happens when no listener is set.
                if (mClickListener != null) {
                    mClickListener.onClick(list.get(position).getId(), list.get(position).getStoreName(), list.get(position).getReformState());
                }
            }
        });
    }

    //  获取数据的数量
    @Override
    public int getItemCount() {
        return list.size();
    }

    private RectificationedAdapter.IOnItemClickListener mClickListener;// 定义一个接口使外部实现自定义的点击事件
    public IOnItemClickListener onItemClickListeners;

    /**
     * Replaces any earlier listener; passing null makes row taps do nothing.
     */
    public void setOnItemClickListener(RectificationedAdapter.IOnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Holds the five row views found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvRectificationedName;
        private final TextView tvRectificationedFrequency;
        private final TextView tvRectificationedTime;
        private final TextView tvRectificationedMums;
        private final TextView btnReview;

        public ViewHolder(View view) {
            super(view);

            tvRectificationedName = view.findViewById(R.id.tv_rectificationed_name);
            tvRectificationedFrequency = view.findViewById(R.id.tv_rectificationed_frequency);
            tvRectificationedTime = view.findViewById(R.id.tv_rectificationed_time);

            tvRectificationedMums = view.findViewById(R.id.tv_rectificationed_nums);
            btnReview = view.findViewById(R.id.btn_review);
        }
    }
}

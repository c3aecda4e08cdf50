/*
 * Shows one row per rectification record with store name, time span, round number, inspection
 * count and remaining days, plus a supervise button for each row. A supervise click sends the row
 * id through a RefromMessagePresenter that reports back to this adapter. It then marks the item
 * checked, so later binds keep that button disabled. Row clicks go to the listener set through
 * setOnItemClickListener. The constructor stores the given list as is, so changes to it show only
 * after the caller notifies the adapter.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.interfaces.RefromMessageView;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;
import com.jh.precisecontrolcom.selfexamination.model.res.ResSendRefromMessage;
import com.jh.precisecontrolcom.selfexamination.presenter.RefromMessagePresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 整改跟踪
 */
public class RectificationingAdapter extends RecyclerView.Adapter<RectificationingAdapter.ViewHolder> implements RefromMessageView {

    private Context mContext;
    private List<ResRefromManger.ContentBean> list;
    private IOnItemClickListener mClickListener;
    private RefromMessagePresenter refromMessagePresenter;
    public IOnItemClickListener onItemClickListeners;


    /**
     * The given list must not be null, because getItemCount reads its size.
     */
    public RectificationingAdapter(Context context, List<ResRefromManger.ContentBean> result) {
        list = new ArrayList<>();
        this.mContext = context;
        this.list = result;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Each call replaces refromMessagePresenter with a new presenter bound to this adapter.
        // Supervise clicks from every row therefore go through the presenter made by the latest
        // onCreateViewHolder call.
        refromMessagePresenter = new RefromMessagePresenter(mContext, this);
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .item_list_rectificationing, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvRectificationingName.setText(list.get(position).getStoreName());
        //整改开始时间
        String reformStartTime = list.get(position).getReformStartTime();
        //整改结束时间
        String reformEndTime = list.get(position).getReformEndTime();
        // substring(5) keeps everything after the first five characters, so "abcdefg" shows as
        // "fg". A null time, or one shorter than five characters, throws here.
        String sTime = reformStartTime.substring(5);
        String eTime = reformEndTime.substring(5);
        holder.tvRectificationingTime.setText(sTime + "-" + eTime);
        holder.tvRectificationingFrequency.setText("第" + list.get(position).getReformNum() + "次整改");
        holder.tvRectificationingMums.setText(list.get(position).getInspectNum() + "");
        double restDate = list.get(position).getRestDate();
        // new BigDecimal(double) takes the exact binary value, and HALF_UP rounds ties away from
        // zero: 2.5 becomes 3, 2.4 becomes 2 and -0.5 becomes -1. parseInt then reads the integer
        // text of that scale-zero value.
        BigDecimal bd = new BigDecimal(restDate).setScale(0, BigDecimal.ROUND_HALF_UP);
        holder.tv_rectificationingDays.setText("剩" + Integer.parseInt(bd.toString()) + "天");
        // Both branches set the state because holders are recycled, and a holder from a checked
        // row would otherwise keep a disabled button.
        if (list.get(position).isCheck()) {
            holder.btnSupervise.setEnabled(false);
        } else {
            holder.btnSupervise.setEnabled(true);
        }

        holder.btnSupervise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request uses the item at the position captured when this row was bound.
                // setCheck(true) records the press in the data, so a rebind of this position keeps
                // the button disabled.
                refromMessagePresenter.requestRefromManger(list.get(position).getId());
                holder.btnSupervise.setEnabled(false);
                list.get(position).setCheck(true);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener has been set.
                if (mClickListener != null) {
                    mClickListener.onClick(list.get(position).getId(), list.get(position).getStoreName(), list.get(position).getReformState());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A supervise result changes nothing in the list; the button was already disabled when it was
     * clicked.
     */
    @Override
    public void refromMessageSuccess(ResSendRefromMessage result) {

    }

    @Override
    public void refromMessageError(String errMsg) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvRectificationingName;
        private final TextView tvRectificationingFrequency;
        private final TextView tvRectificationingTime;
        private final TextView tvRectificationingMums;
        private final TextView tv_rectificationingDays;
        private final Button btnSupervise;

        public ViewHolder(View view) {
            super(view);
            tvRectificationingName = (TextView) view.findViewById(R.id.tv_rectificationing_name);
            tvRectificationingFrequency = (TextView) view.findViewById(R.id.tv_rectificationing_frequency);
            tvRectificationingTime = (TextView) view.findViewById(R.id.tv_rectificationing_time);
            tvRectificationingMums = (TextView) view.findViewById(R.id.tv_rectificationing_nums);
            tv_rectificationingDays = (TextView) view.findViewById(R.id.tv_rectificationing_days);
            btnSupervise = (Button) view.findViewById(R.id.btn_supervise);
        }
    }


    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface IOnItemClickListener {
        void onClick(String id, String storeName, int reformState);
    }
}

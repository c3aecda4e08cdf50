/*
 * Shows store rectification records in a RecyclerView, one row per record in the internally held
 * list, which callers fill through getList(); edits made that way appear only after the caller
 * notifies the adapter. Each row's title is built from the store name and reform number, and its
 * inspector name and source label come from the record. The time text and the status badge's
 * label, background and text colour are all chosen from the record's reform state. Tapping a row
 * opens ReorganizeControlActivity in mode 9 with the store name, the record id and the handleType
 * last given to setHandleType.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;

import java.util.ArrayList;
import java.util.List;

public class StoreHistoryAdapter extends RecyclerView.Adapter<StoreHistoryAdapter.ViewHolder>{
    /**
     * Created empty in the constructor and returned as-is by getList(), so this one instance is
     * the adapter's only data source.
     */
    private List<ResRefromManger.ContentBean> list;
    private Context mContext;

    private RectificationedAdapter.IOnItemClickListener mClickListener;

    public RectificationedAdapter.IOnItemClickListener onItemClickListeners;
    public StoreHistoryAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_rectify_history,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @TargetApi(21)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ResRefromManger.ContentBean itemBean = list.get(position);
        // The format string takes two arguments, the store name followed by the reform number.
        holder.titleView.setText(String.format(mContext.getResources()
                .getString(R.string.store_rectification_num),itemBean.getStoreName(),itemBean.getReformNum()));
        holder.timeView.setText(getTime(itemBean));
        if ("2".equals(itemBean.getReformSource())){
            holder.persionView.setText(itemBean.getExamineUserName());
        }else{
            holder.persionView.setText(itemBean.getExamineUserName());
        }
        holder.sourceView.setText(getSource(itemBean.getReformSource()));
        // The numeric state is turned into a string so it can be matched against codes such as
        // "1"; for example, state 3 becomes "3" and selects the third label, the ff9f23 border and
        // the ff9f23 text colour.
        holder.btnReview.setText(getText(String.valueOf(itemBean.getReformState())));
        holder.btnReview.setBackgroundResource(getBgResource(String.valueOf(itemBean.getReformState())));
        holder.btnReview.setTextColor(ContextCompat.getColor(mContext,getTextColor(String.valueOf(itemBean.getReformState()))));


        //注册点击listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handleType is read when the row is tapped, not when it is bound, so a value set
                // after binding still applies; it is null if setHandleType was never called.
                ReorganizeControlActivity.toStartAcitivty(mContext,9,itemBean.getStoreName(),itemBean.getId(),handleType);
            }
        });
    }


    @Override
    public int getItemCount() {

        return list.size();
    }



    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView,timeView,persionView,sourceView,btnReview;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_view);
            timeView = view.findViewById(R.id.time_view);
            persionView = view.findViewById(R.id.persion_view);
            sourceView = view.findViewById(R.id.source_view);
            btnReview = view.findViewById(R.id.btn_review);
        }
    }


    public void setOnItemClickListener(RectificationedAdapter.IOnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * States 2 and 4 share a style, and any unrecognised state also falls back to the 2cd773
     * border, while getTextColor gives unrecognised states a separate 99a0b6 colour.
     */
    private int getBgResource(String val){
        int resource;
        if ("1".equals(val)){
            resource = R.drawable.border_reform_check_ff6a43;
        }else if ("2".equals(val) || "4".equals(val)){
            resource = R.drawable.border_reform_check_2cd773;
        }else if ("3".equals(val)){
            resource = R.drawable.border_reform_check_ff9f23;
        }else{
            resource = R.drawable.border_reform_check_2cd773;
        }
        return resource;
    }

    private int getTextColor(String val){
        int resource;
        if ("1".equals(val)){
            resource = R.color.self_inspect_FF6A34;
        }else if ("2".equals(val) || "4".equals(val)){
            resource = R.color.rgb2cd773;
        }else if ("3".equals(val)){
            resource = R.color.self_inspect_ff9f23;
        }else{
            resource = R.color.self_inspect_99a0b6;
        }
        return resource;
    }

    /**
     * Returns one of three fixed labels, with 2 and 4 sharing one; any other state, including
     * "null" from a missing state, yields an empty badge label.
     */
    private String getText(String val){
        String text;
        if ("1".equals(val)){
            text = "待整改";
        }else if ("2".equals(val) || "4".equals(val)){
            text = "已整改";
        }else if ("3".equals(val)){
            text = "已超期";
        }else{
            text = "";
        }
        return text;
    }

    /**
     * Maps source codes "0", "1" and "2" to fixed labels; other values, including null, give an
     * empty string.
     */
    private String getSource(String val){
        String text="";
        if ("0".equals(val)){
            text = "自改自查";
        }else if ("1".equals(val)){
            text = "电子巡查";
        }else if ("2".equals(val)){
            text = "AI智能巡查";
        }else{
            text = "";
        }
        return text;
    }

    /**
     * States 1 and 3 show a range and states 2 and 4 show only the end; for example, start "09:00"
     * and end "18:00" give "09:00-18:00" for state 1 but "18:00" for state 2. A null time is
     * concatenated as the text "null".
     */
    private String getTime(ResRefromManger.ContentBean itemBean){
        String startTime = itemBean.getReformStartTime();
        String endTime = itemBean.getReformEndTime();
        String text="";
         String val  = String.valueOf(itemBean.getReformState());
        if ("1".equals(val)){
            text = startTime + "-" + endTime;
        }else if ("2".equals(val) || "4".equals(val)){
            text = endTime ;
        }else if ("3".equals(val)){
            text = startTime + "-" + endTime;
        }else{
            text = "";
        }
        return text;
    }

    /**
     * item点击回调接口
     *
     */
    public interface IOnItemClickListener {
        void onClick(String itemBeanName, String itemBeanId,int position);
    }

    public List<ResRefromManger.ContentBean> getList() {
        return list;
    }

    /**
     * Passed unchanged to ReorganizeControlActivity on every row tap; set it before the user can
     * tap.
     */
    private String handleType;
    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }
}

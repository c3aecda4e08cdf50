/*
 * Lists store rectification records from ResRefromManger.ContentBean, showing a title built from
 * store name and rectification count, a time text, the examiner and a status badge. getText,
 * getBgResource, getTextColor and getTime each pick their output from the item's reformState
 * turned into a string. A tap checks the network first and then opens ReorganizeControlActivity
 * with a mode number chosen by reformState, passing on the handleType given to the constructor.
 * The list starts empty and callers fill it through getList.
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

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店整改列表适配器类
 */
public class RectificationAdapter extends RecyclerView.Adapter<RectificationAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Created empty in the constructor and never replaced, so getItemCount can call size() without
     * a null check.
     */
    private List<ResRefromManger.ContentBean> list;
    /**
     * Not read in the adapter itself; it is forwarded unchanged to every ReorganizeControlActivity
     * launch.
     */
    private String handleType;

    public RectificationAdapter(Context context,String handleType) {
        mContext = context;
        list = new ArrayList<>();
        this.handleType = handleType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rectification, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @TargetApi(21)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       final ResRefromManger.ContentBean itemBean = list.get(position);
        // The title comes from the store_rectification_num string resource with store name and
        // reform number as its two format arguments; the click handler builds the same string
        // again.
        holder.titleView.setText(String.format(mContext.getResources().getString(R.string.store_rectification_num),itemBean.getStoreName(), itemBean.getReformNum()));
        holder.timeView.setText(getTime(itemBean));
        holder.persionView.setText(itemBean.getExamineUserName());
        // reformState is turned into a string so that the three helpers can compare it with "1" to
        // "4"; for example state 3 gives "已超期" on the ff9f23 border and color.
        holder.btnReview.setText(getText(String.valueOf(itemBean.getReformState())));
        holder.btnReview.setBackgroundResource(getBgResource(String.valueOf(itemBean.getReformState())));
        holder.btnReview.setTextColor(ContextCompat.getColor(mContext,getTextColor(String.valueOf(itemBean.getReformState()))));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network a short toast is shown and nothing opens.
                if(!NetStatus.hasNet(mContext)){
                    BaseToastV.getInstance(mContext).showToastShort(mContext.getResources().getString(R.string.emerrcode_network_unavailable));
                }else{
                    // States 1 and 3 open mode 3, state 2 opens mode 4, and states 4 and 5 share
                    // mode 5; any other state ignores the tap.
                    switch (itemBean.getReformState()){
                        //待改整
                        case 1:
                            ReorganizeControlActivity.toStartAcitivty(mContext,3,String.format(mContext.getResources().getString(R.string.store_rectification_num), itemBean.getStoreName(), itemBean.getReformNum()),itemBean.getId(),true,handleType);
                            break;

                        //已改整
                        case 2:
                            ReorganizeControlActivity.toStartAcitivty(mContext,4,String.format(mContext.getResources().getString(R.string.store_rectification_num), itemBean.getStoreName(), itemBean.getReformNum()),itemBean.getId(),true,handleType);
                            break;
                        //已超期
                        case 3:
                            ReorganizeControlActivity.toStartAcitivty(mContext,3,String.format(mContext.getResources().getString(R.string.store_rectification_num), itemBean.getStoreName(), itemBean.getReformNum()),itemBean.getId(),true,handleType);
                            break;
                        //已通过、复查中
                        case 4:
                        //已驳回
                        case 5:
                            ReorganizeControlActivity.toStartAcitivty(mContext,5,String.format(mContext.getResources().getString(R.string.store_rectification_num), itemBean.getStoreName(), itemBean.getReformNum()),itemBean.getId(),true,handleType);
                            break;
                    }
                }
            }
        });
    }

    //  获取数据的数量
    @Override
    public int getItemCount() {
        // Counts the items currently in the list returned by getList.
        return list.size();
    }

    public void setOnItemClickListener(RectificationedAdapter.IOnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface IOnItemClickListener {
        void onClick(String id, String storeName, int reformState);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView; // 标题-商铺整改（第一次整改）
        private TextView timeView; // 时间范围
        private TextView persionView; // 任务发布人/驳回人
        private TextView btnReview; // 任务状态

        public ViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.title_view);
            timeView = view.findViewById(R.id.time_view);
            persionView = view.findViewById(R.id.persion_view);
            btnReview = view.findViewById(R.id.btn_review);
        }
    }
    /**
     * State "1" gets the ff6a43 border, "2" and "4" the 2cd773 border, "3" the ff9f23 border; any
     * other state, such as "5", falls back to 2cd773.
     */
    private int getBgResource(String status){
        int resId = R.drawable.border_reform_check_2cd773;
        //待整改
        if ("1".equals(status)){
            resId = R.drawable.border_reform_check_ff6a43;
            //已整改
        }else if ("2".equals(status)||"4".equals(status)){
            resId = R.drawable.border_reform_check_2cd773;
            //已超期
        }else if ("3".equals(status)){
            resId = R.drawable.border_reform_check_ff9f23;
        }
        return resId;
    }
    /**
     * Returns a color resource id that the caller resolves with ContextCompat; unknown states such
     * as "5" get the grey 99a0b6.
     */
    private int getTextColor(String status){
        int resId = R.color.self_inspect_99a0b6;
        //待整改
        if ("1".equals(status)){
            resId = R.color.self_inspect_FF6A34;
            //已整改
        }else if ("2".equals(status)||"4".equals(status)){
            resId = R.color.rgb2cd773;
            //已超期
        }else if ("3".equals(status)){
            resId = R.color.self_inspect_ff9f23;
        }
        return resId;
    }
    /**
     * States "2" and "4" share the label "已整改"; any state outside "1" to "4" gives an empty
     * string, leaving the badge blank.
     */
    private String getText(String status){
        String text = "";
        //待整改
        if ("1".equals(status)){
            text = "待整改";
            //已整改
        }else if ("2".equals(status)||"4".equals(status)){
            text = "已整改";
            //已超期
        }else if ("3".equals(status)){
            text = "已超期";
        }
        return text;
    }
    /**
     * States "1" and "3" show "start-end" from the reform start and end times, and "2" and "4"
     * show reformTime alone. Any other state gives "", and a null time appended to the
     * StringBuffer appears as "null".
     */
    private String getTime(ResRefromManger.ContentBean itemBean){
        String result = "";
        //待整改
        if ("1".equals(String.valueOf(itemBean.getReformState()))){
            //整改时间
            StringBuffer buffer = new StringBuffer();
            buffer.append(itemBean.getReformStartTime());
            buffer.append("-");
            buffer.append(itemBean.getReformEndTime());
            result = buffer.toString();
            //已整改
        }else if ("2".equals(String.valueOf(itemBean.getReformState()))||"4".equals(String.valueOf(itemBean.getReformState()))){
            //上报时间
            result = itemBean.getReformTime();
            //已超期
        }else if ("3".equals(String.valueOf(itemBean.getReformState()))){
            //整改时间
            StringBuffer buffer = new StringBuffer();
            buffer.append(itemBean.getReformStartTime());
            buffer.append("-");
            buffer.append(itemBean.getReformEndTime());
            result = buffer.toString();
        }
        return result;
    }

    /**
     * Returns the adapter's own list object, so items added to it become rows; the caller must
     * still notify the adapter for the RecyclerView to update.
     */
    public List<ResRefromManger.ContentBean> getList() {
        return list;
    }

    private RectificationedAdapter.IOnItemClickListener mClickListener;// 定义一个接口使外部实现自定义的点击事件
    public RectificationedAdapter.IOnItemClickListener onItemClickListeners;

}

/*
 * Feeds a RecyclerView of electronic inspection records, one card per ElectronDataInfo showing
 * store, inspector, date, address, handling method and a result badge. The badge style comes from
 * the record's handle type: -1 gets the blue passing style and hides the handling-method row, and
 * any other value gets the red abnormal style and shows it. Taps on a card's detail area go to
 * IOnItemClickListener with the record, the view and its current adapter position. The list is
 * shared with the caller rather than copied, and only setData triggers a redraw.
 */
package com.jh.precisecontrolcom.electronexamine.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataInfo;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelectData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronListAdapter extends RecyclerView.Adapter<ElectronListAdapter.ViewHolder> {
    public IgetSelsectContent listener;
    public IOnItemClickListener onItemClickListeners;
    /**
     * Held by reference: setData, setMdto and the list-taking constructor all store the caller's
     * list itself, so edits made to it elsewhere show up the next time rows are bound.
     */
    private List<ElectronDataInfo> mdto;

    public interface IgetSelsectContent {
        void getSelContent(ElectronDataInfo dataInfo,int selctedPosition);
    }

    public interface IOnItemClickListener {
        void onClick(ElectronDataInfo data, View v,int position);
    }

    private AdapterView.OnItemClickListener mClickListener;

    private boolean onBind;

    private Map<Integer,Boolean> map = new HashMap<Integer,Boolean>();
    private Context context;
    private int checkedPosition = -1;
    private int nowPage = 1;
    private int fromWhichPage;

    private IGetTaskSelectData iGetTaskSelectData;

    /**
     * Starts with an empty list, so the RecyclerView shows nothing until data is supplied.
     */
    public ElectronListAdapter(Context context, int fromWhichPage,IGetTaskSelectData iGetTaskSelectData,int nowPage) {
        this.context = context;
        mdto = new ArrayList<ElectronDataInfo>();
        this.fromWhichPage = fromWhichPage;
        this.iGetTaskSelectData = iGetTaskSelectData;
        this.nowPage = nowPage;

    }

    public ElectronListAdapter(Context context, List<ElectronDataInfo> dto, int fromWhichPage,IGetTaskSelectData iGetTaskSelectData,int nowPage) {
        this.context = context;
        mdto = dto;
        this.fromWhichPage = fromWhichPage;
        this.iGetTaskSelectData = iGetTaskSelectData;
        this.nowPage = nowPage;
    }

    /**
     * Replaces the list and redraws every row. Null is tolerated here because getItemCount then
     * reports 0.
     */
    public void setData(List<ElectronDataInfo> model) {
        mdto = model;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.electron_item_list_task_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ElectronDataInfo taskOverViewDto = mdto.get(position);
        holder.tv_task_store_name.setText(taskOverViewDto.getStoreName());// 门店名称
        holder.tv_add_task_value.setText(taskOverViewDto.getInspectUserName());//电子巡检员
        holder.tv_telenum_task.setText(taskOverViewDto.getInspectDate());//巡检日期
        holder.tv_address_name.setText(taskOverViewDto.getInspectAddr());//详细地址
        holder.tv_clfs_name.setText(taskOverViewDto.getHandleTypeValue());//处理方式
        // Set on every bind because the badge view belongs to a holder that is reused across rows.
        holder.tv_pass_state.setVisibility(View.VISIBLE);

        holder.ll_task_store_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListeners != null){
                    // The position is read at click time so it stays correct if rows have moved
                    // since binding.
                    onItemClickListeners.onClick(taskOverViewDto,v,holder.getAdapterPosition());
                }
            }
        });



        // Both branches set text color, background and row visibility, so a recycled holder never
        // keeps another record's styling. For example, a row first bound with handle type 2 and
        // then rebound with -1 loses its handling-method row.
        if(-1 == taskOverViewDto.getHandleType()){
            // 通过
            holder.tv_pass_state.setText(taskOverViewDto.getInspectResultValue());
            holder.setPass_stateStyle(R.color.patrol_color_428BFE,R.drawable.electron_item_left_but_blue);
            holder.ll_task_clfs.setVisibility(View.GONE);
        }else{
            // 异常
            holder.tv_pass_state.setText(taskOverViewDto.getInspectResultValue());
            holder.setPass_stateStyle(R.color.self_inspect_F50000,R.drawable.electron_item_left_but_red);
            holder.ll_task_clfs.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Treats a null list and an empty list alike, returning 0 for both.
        return mdto != null && mdto.size() > 0 ? mdto.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_task_store_name;
        private TextView tv_add_task_value;
        private TextView tv_telenum_task;
        private TextView tv_address_name;
        private TextView tv_clfs_name;
        private LinearLayout ll_task_store_detail;
        private TextView tv_pass_state;
        private LinearLayout ll_task_clfs;

        /**
         * Takes a color resource id and a drawable resource id, both resolved through the
         * adapter's context.
         */
        public void setPass_stateStyle(int resid, int pass_state_bg) {
            tv_pass_state.setTextColor(context.getResources().getColor(resid));
            tv_pass_state.setBackgroundResource(pass_state_bg);
        }

        public ViewHolder(View view) {
            super(view);
            tv_task_store_name = (TextView) view.findViewById(R.id.tv_task_store_name);
            tv_add_task_value = (TextView) view.findViewById(R.id.tv_add_task_value);
            tv_telenum_task = (TextView) view.findViewById(R.id.tv_telenum_task);
            tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);
            tv_clfs_name = (TextView) view.findViewById(R.id.tv_clfs_name);
            ll_task_store_detail = (LinearLayout) view.findViewById(R.id.ll_task_store_detail);
            tv_pass_state = (TextView) view.findViewById(R.id.tv_pass_state);
            ll_task_clfs = (LinearLayout) view.findViewById(R.id.ll_task_clfs);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mClickListener = listener;
    }

    public IgetSelsectContent getListener() {
        return listener;
    }

    public void setListener(IgetSelsectContent listener) {
        this.listener = listener;
    }

    public IOnItemClickListener getOnItemClickListeners() {
        return onItemClickListeners;
    }

    public void setOnItemClickListeners(IOnItemClickListener onItemClickListeners) {
        this.onItemClickListeners = onItemClickListeners;
    }

    public List<ElectronDataInfo> getMdto() {
        return mdto;
    }

    /**
     * Unlike setData, this swaps the list without notifying the RecyclerView, so the caller must
     * trigger a refresh for the screen to change.
     */
    public void setMdto(List<ElectronDataInfo> mdto) {
        this.mdto = mdto;
    }
}

/*
 * Binds a list of EmployeeInfo rows for batch deletion, showing avatar, name and a selected or
 * unselected icon for each row. The adapter owns its list: setmData copies entries into it and
 * redraws, while getmData hands back that same live list. Row taps report the employee to
 * onItemClick, and taps on the selection area pass the position and the whole list to
 * onItemClickListener. The selection icon is hidden for an admin row whose userId matches the
 * current user.
 */
package com.jh.orgManage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.bean.ContextDTO;
import com.jh.orgManage.serviceProcessing.model.EmployeeInfo;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class RecyclerViewBatchDeletingEmployeeAdapter extends RecyclerView.Adapter<RecyclerViewBatchDeletingEmployeeAdapter.ViewHolder>{
    /**
     * Assigned only in the constructor, so getItemCount and onBindViewHolder always work on this
     * one list.
     */
    private ArrayList<EmployeeInfo> mData;
    private RecyclerViewBatchDeletingEmployeeAdapter.OnItemClickListener onItemClickListener;


    public RecyclerViewBatchDeletingEmployeeAdapter() {
        this.mData = new ArrayList<>();
    }

    /**
     * Returns the internal list itself, so changes made through it show on the next bind, but rows
     * only redraw after a notify call.
     */
    public ArrayList<EmployeeInfo> getmData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces contents in place: clears, copies every item from the argument, then redraws all
     * rows. The argument must not be null since addAll throws on null; an empty list clears the
     * screen.
     */
    public void setmData(ArrayList<EmployeeInfo> mData) {
        if (this.mData != null) {
            this.mData.clear();
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerViewBatchDeletingEmployeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.batchdeleting_employee_recycler_view_item, parent, false);
        RecyclerViewBatchDeletingEmployeeAdapter.ViewHolder viewHolder = new RecyclerViewBatchDeletingEmployeeAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewBatchDeletingEmployeeAdapter.ViewHolder holder, final int position) {
        // Each property below is set in both branches because holders are recycled and would
        // otherwise keep an earlier row's avatar, selection look or icon visibility.
        if(mData != null && mData.size() > 0) {
            com.jh.orgManage.serviceProcessing.model.EmployeeInfo data = mData.get(position);
            if(TextUtils.isEmpty(data.getHeadImg())){
                holder.headerIcon.setImageResource(R.drawable.orgmanage_component_userheaddefault);
            }else {
                holder.headerIcon.setImageURI(data.getHeadImg());
            }
            holder.userName.setText(data.getName());
            if(data.isSelect()){
                holder.selection_icon.setBackgroundResource(R.drawable.total_selection_icon);
            }else {
                holder.selection_icon.setBackgroundResource(R.drawable.not_total_selection_icon);
            }

            //设置监听事件
            holder.layout_employee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null ){
                        // The position is read from the holder at click time, since items can
                        // shift after binding.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(v,pos,mData.get(position));
                    }
                }
            });

            holder.selection_icon_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null ){
                        int pos = holder.getLayoutPosition();
                        // Passes the adapter's own list, so any selection flag the listener
                        // changes is what the next bind reads through isSelect.
                        onItemClickListener.onItemClickListener(pos,mData);
                    }
                }
            });

            // Hidden only when all three hold: the row is an admin, its userId is non-empty, and
            // it equals the current user's id; an admin row for another user, or a non-admin row,
            // still shows the icon.
            if(data.isIsAdmin() && !TextUtils.isEmpty(data.getUserId()) && data.getUserId().equals(ContextDTO.getCurrentUserId())){
                holder.selection_icon.setVisibility(View.GONE);
            }else {
                holder.selection_icon.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView headerIcon;
        TextView userName;
        SimpleDraweeView selection_icon;
        RelativeLayout selection_icon_layout;
        RelativeLayout layout_employee;
        public ViewHolder(View itemView) {
            super(itemView);
            headerIcon = (SimpleDraweeView) itemView.findViewById(R.id.header_icon);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            selection_icon = (SimpleDraweeView) itemView.findViewById(R.id.selection_icon);
            layout_employee = (RelativeLayout) itemView.findViewById(R.id.layout_employee);
            selection_icon_layout = (RelativeLayout) itemView.findViewById(R.id.selection_icon_layout);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position,EmployeeInfo employeeInfo);
        void onItemLongClick(View view, int position);
        void onItemClickListener(int position,ArrayList<EmployeeInfo> mData);

    }
}

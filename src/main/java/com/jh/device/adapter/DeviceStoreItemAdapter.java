/*
 * Shows device groups in a RecyclerView. Each row is a DeviceModel with its name, a status badge
 * and a nested horizontal list of its devices. For every bind, a new
 * DeviceStoreItemEquipmentAdapter is created and filled with the group's device list. setData
 * copies the given groups into the adapter's own list, treating a null argument as empty, and
 * refreshes the view.
 */
package com.jh.device.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.device.model.DeviceModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备分组列表
 */
public class DeviceStoreItemAdapter extends RecyclerView.Adapter<DeviceStoreItemAdapter.ViewHolder> {

    /**
     * Never reassigned, so it is never null; setData replaces its contents.
     */
    private List<DeviceModel> otherList = new ArrayList<DeviceModel>();
    private Context context = null;


    public DeviceStoreItemAdapter(Context mcontext) {
        context = mcontext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_device_records_list_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * 设置列表数据
     */
    public void setData(List<DeviceModel> mOtherList) {
        if (otherList != null)
            otherList.clear();
        if (mOtherList != null) {
            otherList.addAll(mOtherList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DeviceModel result = otherList.get(position);

        holder.device_title.setText(result.getName());
        //设置下面的view   列表
        DeviceStoreItemEquipmentAdapter imageAdapter=new DeviceStoreItemEquipmentAdapter(context);
        holder.device_recycleview.setAdapter(imageAdapter);
        imageAdapter.setData(result.getDeviceList());

        // Only state "1" gets the "环境适宜" text with the blue border; any other state, null
        // included, gets "指标超标" with the orange border.
        if ("1".equals(result.getState())) {
            holder.device_title_right.setText("环境适宜");
            holder.device_title_right.setBackgroundResource(R.drawable.device_border_blue_2);
        } else {
            holder.device_title_right.setText("指标超标");
            holder.device_title_right.setBackgroundResource(R.drawable.device_border_orange_2);
        }
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * An inner class, so it can use the outer adapter's context to build its layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView device_recycleview;
        public TextView device_title,device_title_right;

        public ViewHolder(View itemView) {
            super(itemView);
            device_recycleview = (RecyclerView) itemView.findViewById(R.id.device_list);
            device_title = (TextView) itemView.findViewById(R.id.device_title);
            device_title_right = (TextView) itemView.findViewById(R.id.device_title_right);


            // The horizontal layout manager is set once per holder, so each group's devices scroll
            // sideways within the row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            device_recycleview.setLayoutManager(linearLayoutManager);
            // Shortens the item-change animation of the nested list to 300 milliseconds.
            device_recycleview.getItemAnimator().setChangeDuration(300);
            // Declares that adapter changes do not alter the nested RecyclerView's own size, which
            // lets it skip relayout of itself on updates.
            device_recycleview.setHasFixedSize(true);
            device_recycleview.setFocusable(false);// 取消焦点 （默认第一行）
        }
    }
}

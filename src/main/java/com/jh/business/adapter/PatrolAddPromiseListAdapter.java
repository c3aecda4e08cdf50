/*
 * Shows a list of promise items in a RecyclerView, each with a title and a button whose look
 * depends on the item's add status. Rows with status 1 get a disabled grey button labelled with
 * the item's status text and no row click. Any other status gets an enabled add button that opens
 * PatrolStoreRegulationsActivity for that item, plus a row click that reports the item id to the
 * listener set through setOnItemClickListener. The store id and switch module given to the
 * constructor are passed on unchanged when the activity is started.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jh.business.activity.PatrolStoreRegulationsActivity;
import com.jh.business.net.returnDto.PatrolAddPromise;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加承诺适配器
 */
public class PatrolAddPromiseListAdapter extends RecyclerView.Adapter<PatrolAddPromiseListAdapter.ViewHolder> {
    private Context context;
    /**
     * Replaced in the constructor by the caller's list, so the adapter reads that same list and
     * its size drives getItemCount.
     */
    private List<PatrolAddPromise.DataBean> list = new ArrayList<>();
    public IOnItemClickListener onItemClickListeners;
    /**
     * Row clicks call this without a null check, so it must be set before an enabled row can be
     * clicked.
     */
    private IOnItemClickListener mClickListener;
    private String storeId;
    private String switchModule;

    public PatrolAddPromiseListAdapter(Context context, List<PatrolAddPromise.DataBean> addPromiseList, String storeId, String switchModule) {
        this.context = context;
        this.list = addPromiseList;
        this.switchModule = switchModule;
        this.storeId = storeId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor one and is what later loads resources and
        // starts the activity.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.patrol_add_promise_list_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvAddPromiseName.setText(list.get(position).getUndertakingTitle());
        int addStatus = list.get(position).getAddStatus();
        if (addStatus == 1){
            holder.btnAddPromiseType.setBackground(context.getResources().getDrawable(R.drawable.patrol_unaddpromise_btn));
            holder.btnAddPromiseType.setTextColor(context.getResources().getColor(R.color.patrol_color_666666));
            holder.btnAddPromiseType.setEnabled(false);
            holder.btnAddPromiseType.setText(list.get(position).getAddStatusValue());
            // Holders are recycled, so a holder last bound to an enabled row would keep its row
            // click; clearing it stops rows with status 1 from reporting an id.
            holder.itemView.setOnClickListener(null);
        }else{
            holder.btnAddPromiseType.setBackground(context.getResources().getDrawable(R.drawable.patrol_addpromise_btn));
            holder.btnAddPromiseType.setTextColor(context.getResources().getColor(R.color.patrol_color_428BFE));
            holder.btnAddPromiseType.setEnabled(true);
            holder.btnAddPromiseType.setText(context.getResources().getString(R.string.patrol_add));
            holder.btnAddPromiseType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switch module "4" passes 1 as the last argument and every other value passes
                    // 5; the other arguments are the same in both calls.
                    if (switchModule.equals("4")) {
                        PatrolStoreRegulationsActivity.toStartActivity(context, storeId,list.get(position).getId(),switchModule,false,1);
                    }else {
                        PatrolStoreRegulationsActivity.toStartActivity(context, storeId,list.get(position).getId(),switchModule,false,5);
                    }
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position was captured at bind time, so the id reported belongs to the
                    // item shown when the row was last bound.
                    mClickListener.onClick(list.get(position).getId());
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClick) {
        this.mClickListener = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvAddPromiseName;
        private final Button btnAddPromiseType;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAddPromiseName = (TextView) itemView.findViewById(R.id.tv_addpromise_name);
            btnAddPromiseType = (Button) itemView.findViewById(R.id.btn_addpromise_type);
        }


    }
    /**
     * 点击事件监听
     */
    public interface IOnItemClickListener {
        void onClick(String id);
    }

}

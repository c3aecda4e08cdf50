/*
 * Lists earlier file exports in a RecyclerView, each row showing store name, export time, module
 * names and a status badge. The bean's state drives both the badge style and which actions are
 * visible: 0 hides both the re-export and share controls, 1 shows only share, and 2 shows only
 * re-export. Every tap goes to one OnOperaClickListener with a command code: 1 for re-export, 2
 * for share, and 3 for tapping the row header of a successful export. When a re-export starts, the
 * caller can notify that item with a Bundle payload keyed "export_again" to restyle only the
 * status as in progress.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.business.model.PatrolStoreExportHistoryFiles;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolExportFileHistoryAdapter extends RecyclerView.Adapter<PatrolExportFileHistoryAdapter.ItemViewHolder>  implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference; it may be null, in which case getItemCount reports zero
     * rows.
     */
    private List<PatrolStoreExportHistoryFiles.DataBean> mDatas;


    /**
     * Receives all row actions; taps are dropped when it is null.
     */
    private OnOperaClickListener listener;

    public interface OnOperaClickListener {
        /**
         * command is 1 for re-export, 2 for share, and 3 for a header tap on a bean whose state is
         * 1.
         */
        void onOperaClick(PatrolStoreExportHistoryFiles.DataBean dataBean, int position, int command);
    }

    public PatrolExportFileHistoryAdapter(Context context, List<PatrolStoreExportHistoryFiles.DataBean> dataList, OnOperaClickListener listener) {
        mContext = context;
        mDatas = dataList;
        this.listener = listener;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void refreshDatas(List<PatrolStoreExportHistoryFiles.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying RecyclerView, so the caller must issue its own notify call
     * before the rows change.
     */
    public void onlyAddDataItems(List<PatrolStoreExportHistoryFiles.DataBean> datas) {
        mDatas = datas;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemViewHolder itemViewHolder = new ItemViewHolder(mInflater.inflate(R.layout.pbm_recycle_item_export_history, viewGroup, false));
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final PatrolExportFileHistoryAdapter.ItemViewHolder holder, final int position) {
        final PatrolStoreExportHistoryFiles.DataBean bean = mDatas.get(position);
        holder.tv_store_name.setText(bean.getCompanyName()); //设置门店名称

        holder.tv_export_time.setText(bean.getExportTimeStr());
        // The status view is passed explicitly: setExportStatus sets the label through the holder,
        // but sets colour and background through this argument.
        setExportStatus(holder, bean.getState(), holder.tv_export_status, bean.getStateName());
        holder.tv_export_content.setText(bean.getModuleNames());

        // Listeners are set afresh on each bind, so recycled rows report their current bean and
        // position.
        holder.tv_export_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onOperaClick(bean, position, 1);
                }
            }
        });

        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onOperaClick(bean, position, 2);
                }
            }
        });

        holder.rl_top_store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The header tap fires only for state 1, so rows that are still exporting or
                    // have failed don't react.
                    if(1 == bean.getState()){
                        listener.onOperaClick(bean, position, 3);
                    }
                }
            }
        });
    }

    /**
     * 设置导出文件状态样式
     */
    private void setExportStatus(ItemViewHolder holder, int exportStatus, TextView view, String stateName) {
        // The label is set before the state check, so it is applied for any state value.
        holder.tv_export_status.setText(stateName);
        // For example, state 0 gives grey text on the processing background, with both the
        // re-export button and the share icon GONE.
        if(0 == exportStatus){ //导出中
            view.setTextColor(mContext.getResources().getColor(R.color.partorl_color_99A0B6));
            view.setBackgroundResource(R.drawable.pbm_export_history_processing_status);
            holder.tv_export_again.setVisibility(View.GONE);
            holder.iv_share.setVisibility(View.GONE);
        }else if(1 == exportStatus){ //导出成功
            view.setTextColor(mContext.getResources().getColor(R.color.partorl_inspect_2CD773));
            view.setBackgroundResource(R.drawable.pbm_export_history_suc_status);
            holder.tv_export_again.setVisibility(View.GONE);
            holder.iv_share.setVisibility(View.VISIBLE);
        }else if(2 == exportStatus){ //导出失败
            view.setTextColor(mContext.getResources().getColor(R.color.partorl_color_F50000));
            view.setBackgroundResource(R.drawable.pbm_export_history_fail_status);
            holder.tv_export_again.setVisibility(View.VISIBLE);
            holder.iv_share.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBindViewHolder(final PatrolExportFileHistoryAdapter.ItemViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means an ordinary full bind.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        }else{
            // Only the first payload is read, and it must be a Bundle or the cast throws
            // ClassCastException.
            Bundle bundle= (Bundle)payloads.get(0);
            final PatrolStoreExportHistoryFiles.DataBean bean = mDatas.get(position);
            for(String key:bundle.keySet()){
                if ("export_again".equals(key)) { //重新导出设置为导出中
                    // Forces the in-progress style (state 0) without reading bean.getState(), so
                    // the row shows processing even before the bean's state changes; the label
                    // text still comes from bean.getStateName().
                    setExportStatus(holder, 0, holder.tv_export_status, bean.getStateName());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the seven row views once per inflated row so that binds don't search the hierarchy.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_store_name;
        private TextView tv_export_time;
        private TextView tv_export_content;
        private TextView tv_export_status;
        private TextView tv_export_again;
        private ImageView iv_share;
        private RelativeLayout rl_top_store_name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            tv_export_time = (TextView) itemView.findViewById(R.id.tv_export_time);
            tv_export_content = (TextView) itemView.findViewById(R.id.tv_export_content);
            tv_export_status = (TextView) itemView.findViewById(R.id.tv_export_status);
            tv_export_again = (TextView) itemView.findViewById(R.id.tv_export_again);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            rl_top_store_name = (RelativeLayout) itemView.findViewById(R.id.rl_top_store_name);

        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
    }
}

/*
 * Shows a selectable list of export modules in a RecyclerView, one row per DataBean with its
 * module name and a selected or unselected icon. Row taps go to the OnOperaClickListener with the
 * bean and its position. The adapter itself never changes a bean's selection flag. After the
 * caller changes isSelected, it can notify that item with a Bundle payload holding the key
 * "export_config", and the payload bind then redraws only the icon instead of the whole row.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.business.model.PatrolStoreExportConfigFiles;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolExportFileConfigAdapter extends RecyclerView.Adapter<PatrolExportFileConfigAdapter.ItemViewHolder>  implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference rather than copied; it may be null, in which case
     * getItemCount reports zero rows.
     */
    private List<PatrolStoreExportConfigFiles.DataBean> mDatas;


    /**
     * Receives row taps; when it is null, taps are ignored.
     */
    private PatrolExportFileConfigAdapter.OnOperaClickListener listener;

    public interface OnOperaClickListener {
        void onOperaClick(PatrolStoreExportConfigFiles.DataBean dataBean, int position);
    }

    public PatrolExportFileConfigAdapter(Context context, List<PatrolStoreExportConfigFiles.DataBean> dataList, PatrolExportFileConfigAdapter.OnOperaClickListener listener) {
        mContext = context;
        mDatas = dataList;
        this.listener = listener;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void refreshDatas(List<PatrolStoreExportConfigFiles.DataBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying RecyclerView, so the rows only show the new data once the
     * caller issues its own notify call.
     */
    public void onlyAddDataItems(List<PatrolStoreExportConfigFiles.DataBean> datas) {
        mDatas = datas;
    }

    @Override
    public PatrolExportFileConfigAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        PatrolExportFileConfigAdapter.ItemViewHolder itemViewHolder = new PatrolExportFileConfigAdapter.ItemViewHolder(mInflater.inflate(R.layout.pbm_recycle_item_export_config, viewGroup, false));
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final PatrolExportFileConfigAdapter.ItemViewHolder holder, final int position) {
        final PatrolStoreExportConfigFiles.DataBean bean = mDatas.get(position);
        holder.tv_config_name.setText(bean.getModuleName()); //设置模块名称

        // A new listener is set on every bind, so a recycled row view reports the bean and
        // position it currently shows rather than those of an earlier bind.
        holder.rl_export_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onOperaClick(bean, position);
                }
            }
        });

        // The icon is set on every full bind, so a recycled row never keeps the previous bean's
        // selection state.
        setSelectedImgStatus(holder, bean);
    }

    @Override
    public void onBindViewHolder(final PatrolExportFileConfigAdapter.ItemViewHolder holder, final int position, List<Object> payloads) {
        Log.e("payloadtag", "position"+position+"----payload.size() == "+payloads.size());
        // RecyclerView passes an empty payload list for an ordinary bind, which falls through to
        // the full bind above.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        }else{
            // Only the first payload is read, and it must be a Bundle or the cast throws
            // ClassCastException; keys other than "export_config" are ignored.
            Bundle bundle= (Bundle)payloads.get(0);
            final PatrolStoreExportConfigFiles.DataBean bean = mDatas.get(position);
            for(String key:bundle.keySet()){
                if ("export_config".equals(key)) { //设置选中
                    setSelectedImgStatus(holder, bean);
                }
            }
        }
    }

    /**
     * Chooses between the two drawables purely from bean.isSelected(), so calling it again after
     * the flag flips is enough to update the row.
     */
    private void setSelectedImgStatus(PatrolExportFileConfigAdapter.ItemViewHolder holder, PatrolStoreExportConfigFiles.DataBean bean) {
        if(bean.isSelected()){
            holder.iv_config_selected_icon.setImageResource(R.drawable.pbm_selected_selected);
        }else{
            holder.iv_config_selected_icon.setImageResource(R.drawable.pbm_selected_default);
        }
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the three row views once per inflated row so that later binds don't search the view
     * hierarchy.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_config_name;
        private ImageView iv_config_selected_icon;
        private RelativeLayout rl_export_config;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_config_name = (TextView) itemView.findViewById(R.id.tv_config_name);
            iv_config_selected_icon = (ImageView) itemView.findViewById(R.id.iv_config_selected_icon);
            rl_export_config = (RelativeLayout) itemView.findViewById(R.id.rl_export_config);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
    }
}

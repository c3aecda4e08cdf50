/*
 * Shows the secondary store types inside one filter group and lets each one be toggled. On a tap
 * it flips that item's selected flag, then checks every item in the list and tells
 * OnFillterListener whether all are now selected, tagged with the group position it was built
 * with. AmapFillterContentAdapter implements the listener, sets the group's own check from that
 * report and rebinds the group row, which builds a new instance of this adapter over the same
 * list.
 */
package com.jh.amapcomponent.supermap.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 运营模式类型适配器
 */

public class AmapOperationItemAdapter extends RecyclerView.Adapter<AmapOperationItemAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Index of the owning group in the outer list. It is passed back unchanged in each callback so
     * the parent knows which group to update.
     */
    private int mPosition;
    private AmapOperationItemAdapter.OnFillterListener mOnFillterListener;
    /**
     * Shared with the parent group's object, so flags flipped here are the ones the parent reads.
     * Must be non-null for getItemCount; the parent creates this adapter only for a non-empty
     * list.
     */
    private List<CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean.MapSecondaryListBean> mOpreationItems;

    public AmapOperationItemAdapter(Context context, int position, AmapOperationItemAdapter.OnFillterListener onFillterListener, List<CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean.MapSecondaryListBean> opreationItems) {

        this.mContext = context;
        mPosition = position;
        mOnFillterListener = onFillterListener;
        mOpreationItems = opreationItems;
    }

    @Override
    public AmapOperationItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_fillter_content_item, parent, false);
        return new AmapOperationItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AmapOperationItemAdapter.ViewHolder holder, final int position) {

        final CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean.MapSecondaryListBean result = mOpreationItems.get(position);


        if (result.getImageUrl() != null && result.getImageUrl().length() > 0) {
            JHImageLoader.with(mContext).url(result.getImageUrl()).into(holder.ivFillterIcon);
        }

        holder.tvFillterContent.setText(result.getStoreTypeName());
        // The check image is set from the flag on each bind, so its state shows only after a
        // rebind.
        if (result.isSelect()) {
            holder.ivFillterCheck.setImageResource(R.drawable.amap_check_blue);
        } else {
            holder.ivFillterCheck.setImageResource(R.drawable.amap_check_gray);
        }

        holder.ivFillterCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is flipped before the scan so the scan sees the new state. This adapter
                // does not notify itself. With AmapFillterContentAdapter as the listener, the new
                // check image appears when the parent rebinds the group row.
                result.setSelect(!result.isSelect());

                if (mOnFillterListener != null) {

                    // Example: with items [selected, unselected, selected], the loop stops at
                    // index 1, sends (mPosition, false) and returns. If all three are selected, it
                    // falls through and sends true. With a null listener the flag still flips, but
                    // nothing is reported.
                    for (int i = 0; i < mOpreationItems.size(); i++) {

                        if (!mOpreationItems.get(i).isSelect()) {

                            mOnFillterListener.onCheckAll(mPosition, false);
                            return;
                        }
                    }
                    mOnFillterListener.onCheckAll(mPosition, true);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mOpreationItems.size();
    }

    public interface OnFillterListener {

        void onCheckAll(int position, boolean isCheckAll);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivFillterIcon;
        private TextView tvFillterContent;
        private ImageView ivFillterCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFillterIcon = itemView.findViewById(R.id.iv_fillter_icon);
            tvFillterContent = itemView.findViewById(R.id.tv_fillter_content);
            ivFillterCheck = itemView.findViewById(R.id.iv_fillter_check);
        }
    }
}

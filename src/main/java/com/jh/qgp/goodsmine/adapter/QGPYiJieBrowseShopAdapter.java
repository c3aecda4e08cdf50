/*
 * Shows one shop icon per record in a RecyclerView and passes row taps to an
 * OnBrowseShopItemClickListener with the row position. The list given to the constructor is the
 * one it keeps; setLists copies new contents into that same object, so the caller who passed it
 * sees every replacement.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPYiJieBrowseShopAdapter extends RecyclerView.Adapter<QGPYiJieBrowseShopAdapter.MyHolder> {
    private Context context;
    private List<MyCollectShopResDTO> lists;//门店信息数组集合
    private OnBrowseShopItemClickListener itemClickListener;

    public QGPYiJieBrowseShopAdapter(Context context, List<MyCollectShopResDTO> waitForSRList) {
        this.context = context;
        this.lists = waitForSRList;
    }

    public List<MyCollectShopResDTO> getLists() {
        return lists;
    }

    public void setItemClickListener(OnBrowseShopItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnBrowseShopItemClickListener{
        void ItemClick(int  position);
    }

    /**
     * Clear then addAll. If the argument is the same list object as the one held here, it is kept
     * as it is.
     */
    public void setLists(List<MyCollectShopResDTO> waitForSRList){
        // The identity check matters: clearing the same object first would empty it before addAll,
        // leaving nothing. In every case the rows are redrawn.
        if (waitForSRList != this.lists) {
            this.lists.clear();
            this.lists.addAll(waitForSRList);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.qgp_yijie_browse_history_shop_item, null));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final MyCollectShopResDTO cgsdto = lists.get(position);
        ImageLoader.load(context,holder.iv_qgp_mine_fragment_yijie_goodsicon, cgsdto.getAppIcon(), R.drawable.qgp_load_img_fail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    // The position is the one captured at bind time, passed as the index into the
                    // held list.
                    itemClickListener.ItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_qgp_mine_fragment_yijie_goodsicon;
        public MyHolder(View itemView) {
            super(itemView);
            iv_qgp_mine_fragment_yijie_goodsicon=itemView.findViewById(R.id.iv_qgp_mine_fragment_yijie_goodsicon);
        }
    }
}

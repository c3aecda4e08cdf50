/*
 * Holds promotion goods items for its shop item layout, keeping one list instance and refilling it
 * when new data arrives.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jh.qgp.base.CommonAdapter;
import com.jh.qgp.base.CommonViewHolder;
import com.jh.qgp.goodsmine.dto.user.NewPromotionInfo;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPYIJIEGoodsItemAdapter extends CommonAdapter<NewPromotionInfo> {
    public QGPYIJIEGoodsItemAdapter(Context context, List<NewPromotionInfo> datas) {
        super(context, R.layout.qgp_mine_fragment_yijie_shopitem);
        this.lists = datas;
    }

    @Override
    public void setLists(List<NewPromotionInfo> datas) {
        // The copy is skipped when the caller passes the adapter's own list, since clearing it
        // first would empty the source. The adapter is notified either way.
        if (datas != lists) {
            lists.clear();
            lists.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public void fillData(CommonViewHolder holder, int position) {
        NewPromotionInfo newPromotionInfo = lists.get(position);


        ImageView iv_qgp_mine_fragment_yijie_goodsicon = (ImageView) holder.findView(R.id.iv_qgp_mine_fragment_yijie_goodsicon);

    }
}

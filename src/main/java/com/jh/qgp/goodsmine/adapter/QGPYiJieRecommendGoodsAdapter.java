/*
 * Binds each NewPromotionData entry to the item layout by loading its picture into the icon view,
 * with a fallback drawable when loading fails. The list given to the constructor is stored in the
 * CommonAdapter base's lists field.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.base.CommonAdapter;
import com.jh.qgp.base.CommonViewHolder;
import com.jh.qgp.goodsmine.dto.user.NewPromotionData;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPYiJieRecommendGoodsAdapter extends CommonAdapter<NewPromotionData> {


    public QGPYiJieRecommendGoodsAdapter(Context context, List<NewPromotionData> lists) {
        super(context, R.layout.qgp_mine_fragment_yijie_shopitem);
        this.lists = lists;
    }

    /**
     * The body is empty, so calling this leaves the current list unchanged.
     */
    @Override
    public void setLists(List<NewPromotionData> lists) {

    }

    @Override
    public void fillData(CommonViewHolder holder, int position) {
        // The position indexes lists directly, with no header offset.
        ImageView iv_qgp_mine_fragment_yijie_goodsicon = (ImageView) holder.findView(R.id.iv_qgp_mine_fragment_yijie_goodsicon);
        ImageLoader.load(context, iv_qgp_mine_fragment_yijie_goodsicon, lists.get(position).getPic(),
                R.drawable.qgp_load_img_fail);
    }
}

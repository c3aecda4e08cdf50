/*
 * Shows review type filter labels, each marked as selected when its DTO says so. Taps on a label
 * reach the adapter's item-child click listener.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.qgpgoodscomponentnew.dto.QGPPingjiaTypeDto;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPGoodsPingJiaTypeAdapter extends BaseQuickAdapter<QGPPingjiaTypeDto, BaseViewHolder> {
    public QGPGoodsPingJiaTypeAdapter(List<QGPPingjiaTypeDto> data) {
        super(R.layout.qgp_goods_pingjia_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QGPPingjiaTypeDto item) {
        helper.setText(R.id.qgp_goods_pingjia_type_item_tv, item.getType())
                .addOnClickListener(R.id.qgp_goods_pingjia_type_item_tv);
        // Both branches set the state because rows are recycled; otherwise a row that was once
        // selected would stay selected for a later unselected item.
        if (item.isSelect()) {
            helper.getView(R.id.qgp_goods_pingjia_type_item_tv).setSelected(true);
        } else {
            helper.getView(R.id.qgp_goods_pingjia_type_item_tv).setSelected(false);
        }
    }
}

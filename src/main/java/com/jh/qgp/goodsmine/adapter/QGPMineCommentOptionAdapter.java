/*
 * Binds each comment-type option to a list row, showing its label and marking the row's view as
 * selected when the option is selected.
 */
package com.jh.qgp.goodsmine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.qgpgoodscomponentnew.dto.QGPPingjiaTypeDto;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPMineCommentOptionAdapter extends BaseQuickAdapter<QGPPingjiaTypeDto, BaseViewHolder> {

    public QGPMineCommentOptionAdapter(List<QGPPingjiaTypeDto> data){
        super(R.layout.qgp_goods_pingjia_type_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QGPPingjiaTypeDto item) {
        helper.setText(R.id.qgp_goods_pingjia_type_item_tv,item.getType());
        // Both branches set the state explicitly, so a recycled row never keeps the previous
        // option's selection.
        if(item.isSelect()){
            helper.getView(R.id.qgp_goods_pingjia_type_item_tv).setSelected(true);
        }else{
            helper.getView(R.id.qgp_goods_pingjia_type_item_tv).setSelected(false);
        }
    }
}

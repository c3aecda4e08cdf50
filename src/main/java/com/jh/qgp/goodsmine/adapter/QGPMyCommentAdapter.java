/*
 * Lists the user's own product reviews. Each row loads the product picture and shows the product
 * name and attributes. The picture, review button and append button are registered as separate
 * child clicks, so the host can tell which one was tapped.
 */
package com.jh.qgp.goodsmine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.common.image.ImageLoader;
import com.jh.qgp.goodsmine.dto.MyEvaluationListDTORes;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPMyCommentAdapter extends BaseQuickAdapter<MyEvaluationListDTORes.MyEvaluationListDto, BaseViewHolder> {

    public QGPMyCommentAdapter(@Nullable List<MyEvaluationListDTORes.MyEvaluationListDto> data) {
        super(R.layout.item_qgp_mine_mycomment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyEvaluationListDTORes.MyEvaluationListDto item) {
        ImageLoader.load(mContext,(ImageView)helper.getView(R.id.qgp_mine_mycomment_goods_iv),item.getCommodityPic(),R.drawable.qgp_load_img_fail);
        helper.setText(R.id.qgp_mine_mycomment_goods_name_tv,item.getCommodityName())
                .setText(R.id.qgp_mine_mycomment_goods_attr_tv,item.getCommodityAttributes())
                .addOnClickListener(R.id.qgp_mine_mycomment_goods_iv)
                .addOnClickListener(R.id.qgp_mine_mycomment_tv)
                .addOnClickListener(R.id.qgp_mine_mycomment_append_tv);
        // The append button appears only while the review has not been appended to. GONE removes
        // its space, and setting both states keeps recycled rows correct.
        if(!item.isAppended()){
            helper.getView(R.id.qgp_mine_mycomment_append_tv).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.qgp_mine_mycomment_append_tv).setVisibility(View.GONE);
        }
    }
}

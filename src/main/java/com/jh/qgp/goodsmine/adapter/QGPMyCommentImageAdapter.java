/*
 * Shows a review's images as thumbnails, one per string, loaded by ImageLoader with a failure
 * placeholder. Each thumbnail is a child click, so a tap can be handled by its position.
 */
package com.jh.qgp.goodsmine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.common.image.ImageLoader;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPMyCommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QGPMyCommentImageAdapter(List<String> data) {
        super(R.layout.qgp_mine_mycomment_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.qgp_mine_mycomment_image_item_iv);
        ImageLoader.load(mContext,(ImageView) helper.getView(R.id.qgp_mine_mycomment_image_item_iv),item,
        R.drawable.qgp_load_img_fail);
    }
}

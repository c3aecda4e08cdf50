/*
 * Shows one image per string in the list, and each string is the picture path passed to
 * ImageLoader.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.common.image.ImageLoader;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPGoodsPingJiaImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QGPGoodsPingJiaImageAdapter(List<String> data) {
        super(R.layout.qgp_goods_pingjia_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registering the image as a child click target lets the adapter's item-child click
        // listener, if one is set, react to taps on that image.
        helper.addOnClickListener(R.id.qgp_goods_pingjia_image_item_iv);
        ImageLoader.load(mContext,(ImageView)helper.getView(R.id.qgp_goods_pingjia_image_item_iv), item,
                R.drawable.qgp_load_img_fail);
    }
}

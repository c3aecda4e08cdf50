/*
 * Fills grid cells for related products: name, currency symbol and price, a square picture sized
 * to half the screen width, an optional self-pickup badge, and a sold-out or delisted notice.
 * initAdaperView inflates the cell layout, and initViewHolder caches its views in a ViewHolder.
 * setView then binds the item at a position from the inherited list into those views.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.goods.dto.RelationCommodity;
import com.jh.qgp.utils.NumberUtils;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

public class RelativeGoodsAdapter extends IBaseAdapter<RelationCommodity> {

    public RelativeGoodsAdapter(Context context, List<RelationCommodity> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder initViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.image = (SimpleDraweeView) view.findViewById(R.id.goodslist_image);
        viewHolder.name = (TextView) view.findViewById(R.id.goodslist_title);
        viewHolder.discountPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
        viewHolder.selfImage = (SimpleDraweeView) view.findViewById(R.id.goodslist_image_selfmake);
        viewHolder.goodslist_message = (TextView) view.findViewById(R.id.goodslist_message);
        viewHolder.rmb_sign = (TextView) view.findViewById(R.id.rmb_sign);

        return viewHolder;
    }

    @Override
    public void setView(BaseViewHolder viewHolder, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = (ViewHolder) viewHolder;

        RelationCommodity relationCommodityDTO = list.get(position);

        holder.name.setText(list.get(position).getName());
        holder.rmb_sign.setText(NumberUtils.getMoneySymbol() + " ");
        holder.discountPrice.setText(relationCommodityDTO.getRealPriceRemoveZero());
        // The same size is set for width and height, making the image square; it is recomputed on
        // every bind.
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.width = initImageWidth();
        params.height = initImageWidth();
        holder.image.setLayoutParams(params);



        // The picture path is parsed as a URI and loaded by the drawee view.
        Uri uri = Uri.parse(relationCommodityDTO.getCommodityPicturesPath());
        holder.image.setImageURI(uri);

        if (relationCommodityDTO.getIsEnableSelfTake() == 1) {
            // The badge reuses the image's params object, so it gets the same square size and
            // overlays the picture area.
            holder.selfImage.setLayoutParams(params);
            Uri urii = Uri.parse(BussinessInfoUtil.getSmallPic());
            holder.selfImage.setImageURI(urii);
            holder.selfImage.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the badge's space in the cell layout.
            holder.selfImage.setVisibility(View.INVISIBLE);
        }

        // When stock is 0 and state is 1 together, the later check wins and the delisted text is
        // shown; with neither, the message view is hidden.
        String hint = "";
        if (relationCommodityDTO.getStock() == 0) {
            hint = "已售完";
        }
        if (relationCommodityDTO.getState() == 1) {
            hint = "已下架";
        }
        if (TextUtils.isEmpty(hint)) {
            holder.goodslist_message.setVisibility(View.GONE);
        } else {
            holder.goodslist_message.setVisibility(View.VISIBLE);
            holder.goodslist_message.setText(hint);
        }

    }

    @Override
    public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.qgp_gridview_common_relative, parent, false);
    }

    /**
     * Half the screen width minus 12 dp; example: a 1080 px screen at density 3 gives (1080 - 36)
     * / 2 = 522 px.
     */
    private int initImageWidth() {

        WindowManager wm = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        return (width - DensityUtil.dip2px(this.mContext, 12)) / 2;
    }


    class ViewHolder extends BaseViewHolder {
        private SimpleDraweeView image;
        private TextView name;
        private TextView discountPrice;
        private SimpleDraweeView selfImage;

        private TextView goodslist_message;

        private TextView rmb_sign;

    }
}

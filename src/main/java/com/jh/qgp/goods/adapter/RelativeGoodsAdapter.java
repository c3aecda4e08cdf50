/*
 * Binds related goods into grid cells through IBaseAdapter overrides: initAdaperView inflates a
 * cell, initViewHolder looks up its views, and setView fills them for a position. Images are
 * square, with a side computed once in the constructor as half of the screen width after
 * subtracting 12dp. A cell shows name, real price, an optional old price with its line view, a
 * self-take badge, and a sold-out or delisted hint.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.goods.dto.RelationCommodity;
import com.jh.qgp.utils.NumberUtils;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

public class RelativeGoodsAdapter extends IBaseAdapter<RelationCommodity> {

    /**
     * Pixel side of each goods image, set once at construction and reused for every cell.
     */
    private int perWidth = 0;
    public RelativeGoodsAdapter(Context context,List<RelationCommodity> list) {
        super(context,list);
        perWidth = initImageWidth();
    }

    @Override
    public BaseViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) view.findViewById(R.id.goodslist_image);
        holder.name = (TextView) view.findViewById(R.id.goodslist_title);
        holder.discountPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
        // Runs once per holder, when its views are first looked up.
        NumberUtils.setRMBShow(holder.discountPrice.getContext(), holder.discountPrice);
        holder.oldPrice = (TextView) view.findViewById(R.id.goodslist_oldprice);
        holder.goodsIntensity = (TextView) view.findViewById(R.id.goodslist_intensity);
        holder.line = view.findViewById(R.id.disline);
        holder.selfImage = (ImageView) view.findViewById(R.id.goodslist_image_selfmake);
        holder.goodslist_message = (TextView) view.findViewById(R.id.goodslist_message);
        return holder;
    }

    @Override
    public void setView(BaseViewHolder viewHolder, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RelationCommodity relationCommodityDTO = list.get(position);
        holder.name.setText(list.get(position).getName());
        holder.discountPrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + relationCommodityDTO.getRealPriceRemoveZero()));
        String price = relationCommodityDTO.getPriceRemoveZero();
        // The old price and its line view are shown or hidden together.
        if (!TextUtils.isEmpty(price)) {
            holder.oldPrice.setText(NumberUtils.getMoneySymbol() + price);
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.oldPrice.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }
        // The same LayoutParams object goes to the goods image and, for self-take goods, to the
        // badge image, so both share one square size.
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.width = perWidth;
        params.height = perWidth;
        holder.image.setLayoutParams(params);
        ImageLoader.load(mContext, holder.image,
                list.get(position).getCommodityPicturesPath(), R.drawable.qgp_load_img_fail);
        // The intensity label is hidden for every cell.
        holder.goodsIntensity.setVisibility(View.GONE);
        if (list.get(position).getIsEnableSelfTake() == 1) {
            holder.selfImage.setLayoutParams(params);
            ImageLoader.load(mContext, holder.selfImage, BussinessInfoUtil.getSmallPic(), 0);
            holder.selfImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so cells with and without self-take keep the same
            // layout.
            holder.selfImage.setVisibility(View.INVISIBLE);
        }
        // The delisted check runs after the stock check, so stock 0 with state 1 shows "已下架"; with
        // neither, the hint stays empty and the label is hidden.
        String hint="";
        /** 售完 */
        if (list.get(position).getStock() == 0) {
        	hint="已售完";
        }
        if (list.get(position).getState() == 1) {
        	hint="已下架";
        }
        if (TextUtils.isEmpty(hint)) {
			holder.goodslist_message.setVisibility(View.GONE);
		} else {
			holder.goodslist_message.setVisibility(View.VISIBLE);
			holder.goodslist_message.setText(hint);
		}
    }

    class ViewHolder extends BaseViewHolder {

        private TextView name; //商品名称

        private TextView discountPrice; //折后价格

        private TextView oldPrice; //原价

        private View line;

        private TextView goodsIntensity; //商品简介(暂时用不到)

        private ImageView image;  //商品图片

        private ImageView selfImage; //是否可以自提

        private TextView goodslist_message; //是否售完
    }
    @Override
    public View initAdaperView(LayoutInflater layoutInflater, int position,
    		ViewGroup parent) {
    	View  view = layoutInflater.inflate(R.layout.qgp_gridview_common, parent,
                false);
    	return view;
    }
    

    /**
     * 初始化图片宽度
     * @return
     */
    private int initImageWidth(){
        int width = 0;
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // If 12dp converts to 36px on a 1080px-wide screen, each cell gets (1080-36)/2 = 522px.
        return (width - DensityUtil.dip2px(mContext, 12)) / 2;
    }
}

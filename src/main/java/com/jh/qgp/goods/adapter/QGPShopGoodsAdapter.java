/*
 * Shows shop goods in a RecyclerView either as a grid or as a linear list. The single type field
 * picks the layout for every row, not per item. The base adapter asks getAdapterItemViewType for a
 * view type, which is that field, and onCreateViewHolder and getViewHolder build a GridViewHolder
 * for 0 and a LinearViewHolder otherwise. onBindViewHolder works out the shown and struck-through
 * prices and attaches a click that opens the goods detail screen through a component looked up at
 * click time. It also fills up to three tag slots, putting a sold-out label first when the item
 * has no stock. Binding casts the holder by the current type, so setType has to be called before
 * rows are created or rebound.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goods.dto.shop.QGPShopGoodsFragItemDTO;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.view.xrv.recyclerview.BaseRecyclerAdapter;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPShopGoodsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<QGPShopGoodsFragItemDTO> list;
    /**
     * 0 selects the grid layout; any other value selects the linear one in creation, holder
     * wrapping and binding alike.
     */
    private int type = 0;// 0是网格，1是线性

    public QGPShopGoodsAdapter(Context mContext, List<QGPShopGoodsFragItemDTO> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getAdapterItemViewType, so it always equals the current type.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qgp_goods_grid_item, parent, false);
            holder = new GridViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qgp_goods_list_item, parent, false);
            holder = new LinearViewHolder(view);
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        RecyclerView.ViewHolder holder = null;
        if (type == 0) {
            holder = new GridViewHolder(view);
        }else {
            holder = new LinearViewHolder(view);
        }
        return holder;
    }


    @Override
    public int getAdapterItemCount() {
        // The list must not be null; an empty list gives zero rows.
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position, boolean isItem) {
       final QGPShopGoodsFragItemDTO goods = list.get(position);
        double discountPrice = goods.getDiscountPrice();
        String price = goods.getPrice();
        String marketPrice = goods.getMarketPrice();
        // A discountPrice of -1 means no discount. With a discount, the double is shown and the
        // regular price becomes the struck-through one: discount 79.0, price "99" and market "120"
        // show 79.0 over a struck 99. Without one, price and market price are used, so "99" shows
        // over a struck "120". No money symbol is added to the shown price here, while the struck
        // price gets one.
        String newprice = "" + (discountPrice != -1 ? discountPrice + "" : price);
        String newmarketPrice = discountPrice != -1 ? price : marketPrice;
        final boolean ishasStock = goods.isHasStock();
        // Built on every bind and capturing this row's goods, so a click opens the item bound
        // last. The detail screen implementation is looked up by component name at click time; if
        // none is registered, the click does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsTransInfo transInfo = new GoodsTransInfo(null,
                        goods.getId(), goods.getName(),
                        goods.getAppId(), false);
                IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl
                        .getInstance().getImpl(
                                GoodsContants.QGPGOODSCOMPONENTNAME,
                                "IGoodsShowInterface", null);
                if (show != null) {
                    show.gotoGoodsDetailActivity(mContext,
                            transInfo);
                }
            }
        };


        if (type==0){
            GridViewHolder holder = (GridViewHolder) holders;
            holder.itemView.setOnClickListener(onClickListener);
            // A failed load shows qgp_load_img_fail.
            ImageLoader.load(mContext, holder.iv_qgp_goods_shop_goodsImg, goods.getPic(),
                    R.drawable.qgp_load_img_fail);
            holder.tv_qgp_goods_shop_goodsName.setText(goods.getName());
            holder.tv_qgp_goods_shop_goodsPrice.setText(newprice);
            // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
            // strike-through.
            holder.tv_qgp_goods_shop_oldprice.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (TextUtils.isEmpty(newmarketPrice)) {
                holder.tv_qgp_goods_shop_oldprice.setVisibility(View.GONE);
            } else {
                holder.tv_qgp_goods_shop_oldprice.setVisibility(View.VISIBLE);
                holder.tv_qgp_goods_shop_oldprice.setText(NumberUtils
                        .getMoneySymbol() + newmarketPrice);
            }
            // All three tag slots are hidden first so a recycled row drops tags from its previous
            // item, and INVISIBLE keeps their space. The tag container must have at least three
            // children for these calls.
            holder.ll_qgp_goods_shop_GoodsTag.getChildAt(0)
                    .setVisibility(View.INVISIBLE);
            holder.ll_qgp_goods_shop_GoodsTag.getChildAt(1)
                    .setVisibility(View.INVISIBLE);
            holder.ll_qgp_goods_shop_GoodsTag.getChildAt(2)
                    .setVisibility(View.INVISIBLE);
            String[] tags = goods.getTags();
            if (tags != null) {
                // Sold out takes one extra slot for its label, and the count is capped at three.
                // In stock with 5 tags gives 3; sold out with 1 tag gives 2. A null tag array
                // skips this block, so no sold-out label appears either.
                int tagSize = Math.min(ishasStock ? tags.length : tags.length + 1, 3);
                for (int i = 0; i < tagSize; i++) {
                    TextView tv_tag = (TextView) holder.ll_qgp_goods_shop_GoodsTag
                            .getChildAt(i);
                    tv_tag.setVisibility(View.VISIBLE);
                    String tag;
                    // When sold out, the first slot holds the sold-out label and the tags shift
                    // right by one, so a tag beyond the second is dropped. For example, tags [A, B,
                    // C] show as sold-out, A, B.
                    if (!ishasStock) {
                        if (i == 0) {
                            tv_tag.setText("售罄");
                            setHasNoStockStyle(tv_tag, false);
                        } else {
                            tag = goods.getTags()[i - 1];
                            tv_tag.setText(tag);
                            setHasNoStockStyle(tv_tag, true);
                        }
                    } else {
                        tag = goods.getTags()[i];
                        tv_tag.setText(tag);
                        setHasNoStockStyle(tv_tag, true);
                    }
                }
            }
        } else {
            // Mirrors the grid branch using the linear holder's views.
            LinearViewHolder holder = (LinearViewHolder) holders;
            holder.itemView.setOnClickListener(onClickListener);
            ImageLoader.load(mContext, holder.goodslist_image, goods.getPic(),
                    R.drawable.qgp_load_img_fail);
            holder.goodslist_title.setText(goods.getName());
            holder.goodslist_newprice.setText(newprice);
            holder.goodslist_oldprice.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (TextUtils.isEmpty(newmarketPrice)) {
                holder.goodslist_oldprice.setVisibility(View.GONE);
            } else {
                holder.goodslist_oldprice.setVisibility(View.VISIBLE);
                holder.goodslist_oldprice.setText(NumberUtils
                        .getMoneySymbol()+ newmarketPrice);
            }
            holder.goods_tag_ll.getChildAt(0)
                    .setVisibility(View.INVISIBLE);
            holder.goods_tag_ll.getChildAt(1)
                    .setVisibility(View.INVISIBLE);
            holder.goods_tag_ll.getChildAt(2)
                    .setVisibility(View.INVISIBLE);
            // The linear layout reads getTagDetails rather than getTags. Its slots are the first
            // three children of the RelativeLayout in child order, with the same sold-out shift as
            // the grid branch.
            String[]  tags = goods.getTagDetails();
            if (tags != null) {
                int tagSize = Math.min(ishasStock ? tags.length : tags.length + 1, 3);
                for (int i = 0; i < tagSize; i++) {
                    TextView tv_tag = (TextView) holder.goods_tag_ll
                            .getChildAt(i);
                    tv_tag.setVisibility(View.VISIBLE);
                    String tag;
                    if (!ishasStock) {
                        if (i == 0) {
                            tv_tag.setText("售罄");
                            setHasNoStockStyle(tv_tag, false);
                        } else {
                            tag = goods.getTagDetails()[i - 1];
                            tv_tag.setText(tag);
                            setHasNoStockStyle(tv_tag, true);
                        }
                    } else {
                        tag = goods.getTagDetails()[i];
                        tv_tag.setText(tag);
                        setHasNoStockStyle(tv_tag, true);
                    }
                }
            }
        }


    }

    /**
     * 设置标签样式
     */
    private void setHasNoStockStyle(TextView tv, boolean isHasStock) {
        // true gives red text and a red background, used for ordinary tags; false gives gray text
        // and a gray background, used only for the sold-out label.
        tv.setTextColor(isHasStock ? Color.parseColor("#F53434") : Color
                .parseColor("#999999"));
        tv.setBackgroundResource(isHasStock ? R.drawable.qgp_active_goods_list_redbg
                : R.drawable.qgp_active_goods_list_graybg);
    }
    
    /**
     * Affects only holders created or rows bound afterwards; existing holders were built for the
     * previous type.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every position reports the same type, so all rows share one layout.
        return type;
    }

    /**
     * Holds grid cell views looked up once; binding uses the first three children of the tag
     * container as tag slots.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_qgp_goods_shop_goodsImg;
        private LinearLayout ll_qgp_goods_shop_GoodsTag;
        private TextView tv_qgp_goods_shop_GoodsTag;
        private TextView tv_qgp_goods_shop_goodsName;
        private TextView tv_qgp_goods_shop_goodsPrice;
        private TextView tv_qgp_goods_shop_oldprice;


        public GridViewHolder(View inflate) {
            super(inflate);

            iv_qgp_goods_shop_goodsImg = (ImageView) inflate.findViewById(R.id.iv_qgp_goods_shop_goodsImg);
            ll_qgp_goods_shop_GoodsTag = (LinearLayout) inflate.findViewById(R.id.ll_qgp_goods_shop_GoodsTag);
            tv_qgp_goods_shop_GoodsTag = (TextView)  inflate.findViewById(R.id.tv_qgp_goods_shop_GoodsTag);
            tv_qgp_goods_shop_goodsName = (TextView)  inflate.findViewById(R.id.tv_qgp_goods_shop_goodsName);
            tv_qgp_goods_shop_goodsPrice = (TextView)  inflate.findViewById(R.id.tv_qgp_goods_shop_goodsPrice);
            tv_qgp_goods_shop_oldprice = (TextView)  inflate.findViewById(R.id.tv_qgp_goods_shop_oldprice);
        }
    }

    /**
     * Holds linear row views; binding reaches the tag slots by child index in goods_tag_ll rather
     * than through the three tag fields.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodslist_image;
        private TextView goodslist_title;
        private TextView goodslist_newprice;
        private TextView goodslist_oldprice;
        private RelativeLayout goods_tag_ll;
        private TextView goods_tag_one_tv;
        private TextView goods_tag_two_tv;
        private TextView goods_tag_three_tv;

        public LinearViewHolder(View inflate) {
            super(inflate);

            goodslist_image = (ImageView) inflate.findViewById(R.id.goodslist_image);
            goodslist_title = (TextView) inflate.findViewById(R.id.goodslist_title);
            goodslist_newprice = (TextView) inflate.findViewById(R.id.goodslist_newprice);
            goodslist_oldprice = (TextView)  inflate.findViewById(R.id.goodslist_oldprice);
            goods_tag_ll = (RelativeLayout)  inflate.findViewById(R.id.goods_tag_ll);
            goods_tag_one_tv = (TextView)  inflate.findViewById(R.id.goods_tag_one_tv);
            goods_tag_two_tv = (TextView)  inflate.findViewById(R.id.goods_tag_two_tv);
            goods_tag_three_tv = (TextView)  inflate.findViewById(R.id.goods_tag_three_tv);
        }
    }


}

/*
 * Lists a shop's coupons in a RecyclerView. Each row shows the amount, with a smaller currency
 * sign and larger digits, a spending threshold, and styling for claimed or unclaimed. The coupon
 * object is stored as the tag of both the claim button and the row container. That lets the click
 * listener supplied through setOnClckListener find the coupon that was tapped. The listener is
 * attached on each bind, so it reaches only rows bound after it was set.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.qgp.goods.dto.ShopCouponResDto;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 商家优惠券
 */
public class FirstPagerYHQadapters extends RecyclerView.Adapter<FirstPagerYHQadapters.ViewHolder> {
    private Context mContext;
    /**
     * Must be non-null, since getItemCount reads its size.
     */
    private List<ShopCouponResDto.ShopCoupon> shopCoupons;
    /**
     * Stays null until setOnClckListener is called; a row bound while it is null gets no click
     * handling until it is bound again.
     */
    private View.OnClickListener onClickListener;


    public FirstPagerYHQadapters(Context mContext, List<ShopCouponResDto.ShopCoupon> shopCoupons) {
        this.mContext = mContext;
        this.shopCoupons = shopCoupons;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent.
        View view2 = View.inflate(mContext, R.layout.qgp_goods_shop_coupon_item, null);
        return new ViewHolder(view2);
    }

    @Override
    public void onBindViewHolder(FirstPagerYHQadapters.ViewHolder holder, int position) {
       holder.qgp_goods_coupon_price.setText(setTextSize(String.valueOf( shopCoupons.get(position).getPrice())));
        double limitAmount = shopCoupons.get(position).getLimitAmount();
        String content = "";
        // A threshold of 0 means the coupon has no minimum spend.
        if (limitAmount == 0){
            content = "无门槛优惠券";

        }else {
            // limitAmount is a double, so a threshold of 100 reads 满100.0元使用.
            content = "满"+ String.valueOf(limitAmount) +"元使用";
        }

        holder.qgp_goods_coupon_limitAmount.setText(content);
        // Also rewrites the coupon's draw flag, so the data object changes on every bind.
        showHasDrawView(holder,shopCoupons.get(position));
        // The tags let the shared click listener read which coupon was tapped.
        holder.qgp_goods_coupon_get.setTag(shopCoupons.get(position));
        holder.qgp_goods_shop_coupon_ll.setTag(shopCoupons.get(position));
        holder.qgp_goods_shop_coupon_ll.setOnClickListener(onClickListener);
    }

    /**
     * 金额符号用小字号，数字用大字号
     */
    private Spannable setTextSize(String targerStr) {
        // The two spans are given in dp because of the true flag.
        Spannable ssMoney = new SpannableString(NumberUtils.getMoneySymbol() + targerStr);
        try {
            // Both indices assume the currency sign is one character: index 0 gets 12dp and the
            // rest gets 24dp, so for a sign followed by 20, the digits 20 are drawn large.
            final int yuangStart = 1;
            final int moneyStart = 1;
            ssMoney.setSpan(new AbsoluteSizeSpan(12, true), 0, yuangStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssMoney.setSpan(new AbsoluteSizeSpan(24, true), moneyStart, ssMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // 范围不合法时保留原文本
        }
        return ssMoney;
    }

    @Override
    public int getItemCount() {
        return shopCoupons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView qgp_goods_coupon_price;
        public LinearLayout qgp_goods_shop_coupon_ll;
        public TextView qgp_goods_coupon_limitAmount;
        public TextView qgp_goods_coupon_get;
        public TextView qgp_goods_coupon_name;



        public ViewHolder(View itemView) {
            super(itemView);
            qgp_goods_shop_coupon_ll = (LinearLayout) itemView.findViewById(R.id.qgp_goods_shop_coupon_ll);
            qgp_goods_coupon_price = (TextView) itemView.findViewById(R.id.qgp_goods_coupon_price);
            qgp_goods_coupon_limitAmount = (TextView) itemView.findViewById(R.id.qgp_goods_coupon_limitAmount);
            qgp_goods_coupon_get = (TextView) itemView.findViewById(R.id.qgp_goods_coupon_get);
            qgp_goods_coupon_name = (TextView) itemView.findViewById(R.id.qgp_goods_coupon_name);

        }
    }

    /**
     * A coupon counts as claimed when takenCount is at least limitCount; with a limit of 5, taken
     * 5 shows 已领取 in grey, and taken 3 shows 领取 in red.
     */
    public void showHasDrawView(ViewHolder viewHolder, ShopCouponResDto.ShopCoupon shopCoupon) {
        if (shopCoupon.getLimitCount() > shopCoupon.getTakenCount()) {
            shopCoupon.setDraw(false);
        } else {
        shopCoupon.setDraw(true);
    }
        if (!shopCoupon.isDraw()) {
            viewHolder.qgp_goods_coupon_get.setText("领取");
            viewHolder.qgp_goods_coupon_get.setTextColor(mContext.getResources().getColor(R.color.goods_e14848));
            viewHolder.qgp_goods_coupon_get.setBackgroundResource(R.drawable.youhuiquan_item_button_bg);
            viewHolder.qgp_goods_coupon_name.setTextColor(mContext.getResources().getColor(R.color.goods_e14848));
            viewHolder.qgp_goods_shop_coupon_ll.setBackgroundResource(R.drawable.qgp_goods_shop_coupon_noget);
        } else {
            viewHolder.qgp_goods_coupon_get.setText("已领取");
            viewHolder.qgp_goods_coupon_get.setTextColor(mContext.getResources().getColor(R.color.goods_999999));
            viewHolder.qgp_goods_coupon_get.setBackgroundResource(R.drawable.youhuiquan_item_button_has_bg);
            viewHolder.qgp_goods_coupon_name.setTextColor(mContext.getResources().getColor(R.color.goods_999999));
            viewHolder.qgp_goods_shop_coupon_ll.setBackgroundResource(R.drawable.qgp_goods_shop_coupon_get);
        }
    }

    /**
     * Set this before the list is bound so that every row receives the listener.
     */
    public void setOnClckListener(View.OnClickListener mOnClickListener) {
        this.onClickListener = mOnClickListener;
    }


}

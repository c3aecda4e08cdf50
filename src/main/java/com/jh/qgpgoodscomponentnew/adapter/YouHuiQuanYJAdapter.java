/*
 * Binds a list of coupons into fixed-size rows, each showing the amount, the expiry date, the
 * spending threshold and a claim button. The constructor works out one row size from the screen
 * width. initViewHolder applies that size when a row view is first built, and setView fills the
 * row for each position from its CouponDTO. Every claim button carries its coupon as a tag and
 * shares one click listener, which the owner supplies through setOnClckListener.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 自定义的优惠券Adapter
 */
public class YouHuiQuanYJAdapter extends IBaseAdapter<CouponDTO> {

    /**
     * Shared by every claim button. It is only attached inside setView, so it must be set before
     * rows are bound for those rows to get it.
     */
    private View.OnClickListener onClickListener;
    private int paddingLeft20dp;
    private int itemWidth;
    private int itemHeight;

    /**
     * The row size is fixed once here and does not follow a later change in screen width. Example:
     * a 1080 px screen at density 3 gives 60 px of padding, a width of 1080 - 120 = 960 and a
     * height of 960 * 200 / 678 = 283 after integer division.
     */
    public YouHuiQuanYJAdapter(Context context, List<CouponDTO> list) {
        super(context, list);

        // 两边各有20dp的padding
        paddingLeft20dp = CommonUtils.dp2px(context, 20);
        // itemView的宽度, 屏幕宽度减去两边的padding
        itemWidth = CoreApi.getInstance().getScreenWidth() - paddingLeft20dp * 2;
        // itemView的高度, 宽度的200/678
        itemHeight = itemWidth * 200 / 678;
    }

    @Override
    public BaseViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.youhuiquan_root_rl);
        // The view found by youhuiquan_root_rl gets an explicit width and height as
        // AbsListView.LayoutParams, the params type that list-style parents use for their
        // children.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth, itemHeight);
        layout.setLayoutParams(lp);

        holder.price = (TextView) view.findViewById(R.id.youhuiquan_price_tv);
        holder.getQuan = (TextView) view.findViewById(R.id.youhuiquan_get_tv);
        holder.date = (TextView) view.findViewById(R.id.youhuiquan_date_tv);
        holder.content = (TextView) view.findViewById(R.id.youhuiquan_content_tv);
        return holder;
    }

    @Override
    public void setView(BaseViewHolder bholder, int position, View view, ViewGroup parent) {
        ViewHolder holder = (ViewHolder) bholder;
        CouponDTO dto = (CouponDTO) getItem(position);
        // A null item leaves the row untouched.
        if (dto != null) {
            // The money symbol and the formatted cash amount are joined into one string, and
            // NumberUtils then applies the size styling to it.
            holder.price.setText(NumberUtils.setTextYHQGoodsDetailSize(NumberUtils.getMoneySymbol()
                    + NumberUtils.getShowPriceRemoveZero(dto.getCash())));
            if (dto.getEndTime() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("有效期至: yyyy-MM-dd");
                holder.date.setText(sdf.format(dto.getEndTime()));
            } else {
                holder.date.setText("");
            }
            // An empty threshold or "0" means no minimum spend. Any other value is shown as it is,
            // so "100" becomes 满100元使用.
            if (TextUtils.isEmpty(dto.getLimitCondition()) || dto.getLimitCondition().equals("0")) {
                holder.content.setText("无门槛优惠券");
            } else {
                holder.content.setText("满" + dto.getLimitCondition() + "元使用");
            }
            // 设置领取按钮状态
            if (dto.getUseNum() < dto.getLimitUse()) {// 可领取
                holder.getQuan.setText("领取");
                holder.getQuan.setBackgroundResource(R.drawable.youhuiquan_item_button_bg);
                holder.getQuan.setTextColor(mContext.getResources().getColor(R.color.goods_dc2828));
            } else {// 已领取
                holder.getQuan.setText("已领取");
                holder.getQuan.setBackgroundResource(R.drawable.youhuiquan_item_button_has_bg);
                holder.getQuan.setTextColor(mContext.getResources().getColor(R.color.goods_99424855));
            }
            // Tagging the button with its DTO lets the single shared listener tell which coupon a
            // click belongs to.
            holder.getQuan.setTag(dto);
            if (onClickListener != null) {
                holder.getQuan.setOnClickListener(onClickListener);
            }
        }
    }

    @Override
    public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.qgp_adapter_youhuiquan_yj_item, null);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView price;
        TextView date;
        TextView content;
        public TextView getQuan;
    }

    public void setOnClckListener(View.OnClickListener on) {
        onClickListener = on;
    }

}

/*
 * Shows coupons as list rows of fixed pixel size. The constructor takes the screen width minus
 * 20dp on each side and derives a height that keeps a 678:200 ratio. initViewHolder applies that
 * size to each row root and caches the text views. setView then fills the price, expiry date,
 * usage condition and claim button for each item. The claim button carries its CouponDTO as its
 * tag, and the listener given to setOnClckListener is attached only at bind time, so it must be
 * set before rows are bound.
 */
package com.jh.qgp.goods.adapter;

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

public class YouHuiQuanYJAdapter extends IBaseAdapter<CouponDTO> {

	private View.OnClickListener onClickListener;

	private int paddingLeft20dp;// 预留的边距20dp
	private int itemWidth;// item的宽度
	private int itemHeight;// item的高度

	public YouHuiQuanYJAdapter(Context context, List<CouponDTO> list) {
		super(context, list);
		paddingLeft20dp = CommonUtils.dp2px(context, 20);
		itemWidth = CoreApi.getInstance().getScreenWidth() - paddingLeft20dp
				* 2;
		// Example: a 1080px screen at density 3 gives 1080 - 2*60 = 960px wide, and 960 * 200 /
		// 678 = 283px high after integer division.
		itemHeight = (itemWidth * 200) / 678;// item宽度* 图片高度/图片宽度
	}

	@Override
	public BaseViewHolder initViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		RelativeLayout root_rl = (RelativeLayout) view
				.findViewById(R.id.youhuiquan_root_rl);
		// Every row gets the same width and height, whatever its content.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth,
				itemHeight);
		root_rl.setLayoutParams(lp);
		viewHolder.price = (TextView) view
				.findViewById(R.id.youhuiquan_price_tv);
		viewHolder.getQuan = (TextView) view
				.findViewById(R.id.youhuiquan_get_tv);
		viewHolder.date = (TextView) view.findViewById(R.id.youhuiquan_date_tv);
		viewHolder.content = (TextView) view
				.findViewById(R.id.youhuiquan_content_tv);
		return viewHolder;
	}

	@Override
	public void setView(BaseViewHolder viewHolder, int pos, View view,
			ViewGroup parent) {
		ViewHolder holder = (ViewHolder) viewHolder;
		// A null item leaves the row's views unchanged.
		CouponDTO bean = (CouponDTO) getItem(pos);
		if (bean != null) {
			holder.price
					.setText(NumberUtils.setTextYHQGoodsDetailSize(NumberUtils
							.getMoneySymbol()
							+ NumberUtils.getShowPriceRemoveZero(bean.getCash())));
			// A null end time clears the date so a recycled row does not show an old expiry; the
			// format pattern embeds the label text around the date.
			if (bean.getEndTime() != null) {
				// 有效期至:yyyy-mm-dd
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"有效期至: yyyy-MM-dd");
				holder.date.setText(dateFormat.format(bean.getEndTime()));
			} else {
				holder.date.setText("");
			}
			// 满多少减多少 (使用条件)
			if (!TextUtils.isEmpty(bean.getLimitCondition())
					&& !bean.getLimitCondition().equals("0")) {
				// Only a non-empty limit other than the string "0" produces the minimum-spend
				// text; anything else falls back to the no-threshold text.
				holder.content.setText("满" + bean.getLimitCondition() + "元使用");
			} else {
				holder.content.setText("无门槛优惠券");
			}
			// 判断是否领取
			if (bean.getUseNum() < bean.getLimitUse()) {
				// The coupon is claimable while useNum is below limitUse, for example 0 of 1; when
				// they are equal or useNum is larger, the row uses the claimed text and colours.
				holder.getQuan.setText("领取");
				holder.getQuan
						.setBackgroundResource(R.drawable.youhuiquan_item_button_bg);
				holder.getQuan.setTextColor(mContext.getResources().getColor(
						R.color.goods_dc2828));
			} else {
				holder.getQuan.setText("已领取");
				holder.getQuan
						.setBackgroundResource(R.drawable.youhuiquan_item_button_has_bg);
				holder.getQuan.setTextColor(mContext.getResources().getColor(
						R.color.goods_99424855));
			}
			// The tag lets one shared click listener tell which coupon was tapped.
			holder.getQuan.setTag(bean);
			if (onClickListener != null)
				holder.getQuan.setOnClickListener(onClickListener);
		}
	}

	@Override
	public View initAdaperView(LayoutInflater mInflater, int pos, ViewGroup par) {
		return mInflater
				.inflate(R.layout.qgp_adapter_youhuiquan_yj_item, null);
	}

	public void setOnClckListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public class ViewHolder extends BaseViewHolder {
		TextView price;
		public TextView getQuan;
		TextView date;
		TextView content;
	}
}

/*
 * Binds coupon rows: name, store or product type, price with currency symbol, expiry date,
 * spending threshold, and a claim button. The button's label, background and text color reflect
 * whether the coupon has been drawn. Each button carries its CouponDTO as a tag, so one shared
 * click listener can tell which coupon was tapped.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class YouHuiQuanAdapter extends IBaseAdapter<CouponDTO> {
    /**
     * Shared listener for every claim button; while it is null, setView attaches none.
     */
    private View.OnClickListener onClickListener;
    public YouHuiQuanAdapter(Context context, List<CouponDTO> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder initViewHolder(View view) {
        YouHuiQuanAdapter.ViewHolder viewHolder = new YouHuiQuanAdapter.ViewHolder();
        viewHolder.type = (TextView) view.findViewById(R.id.youhuiquan_type_tv);
        viewHolder.price =(TextView) view.findViewById(R.id.youhuiquan_price_tv);
        viewHolder.getQuan = (TextView) view.findViewById(R.id.youhuiquan_get_tv);
        viewHolder.name = (TextView) view.findViewById(R.id.youhuiquan_name);
        viewHolder.date = (TextView) view.findViewById(R.id.youhuiquan_date_tv);
        viewHolder.content = (TextView) view.findViewById(R.id.youhuiquan_content_tv);
        viewHolder.hasQuan = (ImageView) view.findViewById(R.id.youhuiquan_has_iv);
        return viewHolder;
    }

    @Override
    public void setView(BaseViewHolder baseViewHolder, int position, View view, ViewGroup viewGroup) {
        YouHuiQuanAdapter.ViewHolder mViewHolder = (YouHuiQuanAdapter.ViewHolder) baseViewHolder;
        CouponDTO dto = (CouponDTO) getItem(position);
        if(dto != null){
            // A missing name is set to an empty string so a recycled row does not show the
            // previous coupon's name.
            if(!TextUtils.isEmpty(dto.getCouponName())){
                mViewHolder.name.setText(dto.getCouponName());
            }else {
                mViewHolder.name.setText("");
            }
            // Type 0 is labelled as a store coupon; any other value as a product coupon.
            if(dto.getCouponType() == 0){
                mViewHolder.type.setText("店铺优惠券");
            }else {
                mViewHolder.type.setText("商品优惠券");
            }
            // The currency symbol and the cash value with trailing zeros removed are joined, then
            // passed through setTextYHQSize before display.
            mViewHolder.price.setText(NumberUtils.setTextYHQSize(NumberUtils.getMoneySymbol()+ NumberUtils.getShowPriceRemoveZero(dto.getCash())));
            if(dto.getEndTime() != null){
                // The Chinese characters in the pattern are not pattern letters, so they print
                // literally around the year, month and day.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("有效期至yyyy年MM月dd日");
                mViewHolder.date.setText(simpleDateFormat.format(dto.getEndTime()));
            }else{
                mViewHolder.date.setText("");
            }
            // An empty threshold or the string "0" shows the no-minimum text; any other value,
            // such as 100, is wrapped in the spend-at-least text.
            if(!TextUtils.isEmpty(dto.getLimitCondition()) && !dto.getLimitCondition().equals("0")){
                mViewHolder.content.setText("满"+dto.getLimitCondition()+"元使用");
            }else{
                mViewHolder.content.setText("无门槛优惠券");
            }
            // Not yet drawn: hide the drawn badge and show the claim label with the active style;
            // drawn: show the badge and the claimed label with the muted style.
            if(!dto.isIsDraw()){
                mViewHolder.hasQuan.setVisibility(View.GONE);
                mViewHolder.getQuan.setText("领取");
                mViewHolder.getQuan.setBackgroundResource(R.drawable.youhuiquan_item_button_bg);
                mViewHolder.getQuan.setTextColor(mContext.getResources().getColor(R.color.goods_dc2828));
            }else{
                mViewHolder.hasQuan.setVisibility(View.VISIBLE);
                mViewHolder.getQuan.setText("已领取");
                mViewHolder.getQuan.setBackgroundResource(R.drawable.youhuiquan_item_button_has_bg);
                mViewHolder.getQuan.setTextColor(mContext.getResources().getColor(R.color.goods_99424855));
            }
            // The tag is reset on every bind, so a recycled button always points at the coupon it
            // currently shows.
            mViewHolder.getQuan.setTag(dto);
            if(onClickListener != null){
                mViewHolder.getQuan.setOnClickListener(onClickListener);
            }
        }
    }

    @Override
    public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.qgp_adapter_youhuiquan_item, null);
    }
    /**
     * The listener is attached only inside setView, so rows bound before this call get it only
     * once they are rebound.
     */
    public void setOnClckListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
    public class ViewHolder extends BaseViewHolder {
        TextView type ;
        TextView name ;
        TextView price ;
        TextView date ;
        public TextView getQuan ;
        TextView content ;
        public ImageView hasQuan ;
        public ViewHolder() {
            super();
        }
    }
}

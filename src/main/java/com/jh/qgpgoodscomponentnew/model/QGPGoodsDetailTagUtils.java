/*
 * Static helpers that fill the tag areas of the goods detail screen: service items, coupon labels,
 * combo-deal thumbnails and the image-pager indicator. Each list helper clears its
 * GoodsDetailAutoLayout, adds one generated view per item, and shows the parent container only
 * when the list is not empty. showGoodsSuitView also writes the index of the chosen suit into a
 * static field of QGPGoodsDetailMainFragment, which is shared state outside this class.
 */
package com.jh.qgpgoodscomponentnew.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.ImageLoader;
import com.jh.qgp.goods.dto.ServiceSettingsDTO;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.goodsuit.dto.SetMealItemsCDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgpgoodscomponentnew.fragment.QGPGoodsDetailMainFragment;
import com.jh.qgpgoodscomponentnew.view.GoodsDetailAutoLayout;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPGoodsDetailTagUtils {

	/**
	 * 设置服务数据
	 */
	public static void showServiceSettingView(Context context,GoodsDetailAutoLayout autoLayout,ViewGroup parent,List<ServiceSettingsDTO> serviceSetLists) {
		if(!DataUtils.isListEmpty(serviceSetLists)) {
			// Old children are cleared only on this non-empty path; an empty list just hides the
			// parent and leaves the previous views in the layout.
			autoLayout.removeMyAllViews();
			for(ServiceSettingsDTO dto : serviceSetLists) {
				TextView textview = new TextView(context);
				textview.setText(dto.getTitle());
				textview.setTextColor(context.getResources().getColor(R.color.black));
				textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
				Drawable dra = context.getResources().getDrawable(R.drawable.goods_detail_right2);
				// setCompoundDrawables draws nothing unless the drawable has bounds, so they are
				// set to its intrinsic size first.
				dra.setBounds(0, 0, dra.getIntrinsicWidth(),dra.getIntrinsicHeight());  
				textview.setCompoundDrawables(dra, null, null, null);
				textview.setPadding(0, 0, CommonUtils.dp2px(context, 10), 0);
				textview.setCompoundDrawablePadding(CommonUtils.dp2px(context, 6)); 
				autoLayout.addView(textview);
			}
			parent.setVisibility(View.VISIBLE);
		} else {
			parent.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 显示优惠券标示
	 */
	public static void showyouhuiquanContentView(Context context,GoodsDetailAutoLayout autoLayout,ViewGroup parent,List<String> strLists) {
		if(!DataUtils.isListEmpty(strLists)) {
			autoLayout.removeMyAllViews();
			for(String dto : strLists) {
				// Each label is wrapped in its own LinearLayout, so the wrapper's right padding
				// spaces neighbouring labels while the background image covers only the text.
				LinearLayout mLayout = new LinearLayout(context);
				TextView textview = new TextView(context);
				textview.setText(dto);
				textview.setTextColor(context.getResources().getColor(R.color.goods_ac8933));
				textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
				textview.setBackgroundResource(R.drawable.qgp_goods_detail_item_quanbg);
				textview.setGravity(Gravity.CENTER_VERTICAL);
				textview.setPadding(CommonUtils.dp2px(context, 10), 0,CommonUtils.dp2px(context, 10), 0);
				mLayout.setPadding(0, 0,CommonUtils.dp2px(context, 10), 0);
				mLayout.addView(textview);
				autoLayout.addView(mLayout);
			}
			parent.setVisibility(View.VISIBLE);
		} else {
			parent.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 设置商品组合优惠相关数据
	 */
	public static void showGoodsSuitView(Context context,TextView price,GoodsDetailAutoLayout suit_rl,List<GoodsSuitResDTO> suitInfo ) {
			if(!DataUtils.isListEmpty(suitInfo)	) {
				suit_rl.removeMyAllViews();
				double maxDiscountsPrice = 0d;
				int i = 0;
				GoodsSuitResDTO maxdiscountDto= null;
				for (i = 0; i < suitInfo.size(); i++) {
					GoodsSuitResDTO dto = suitInfo.get(i);
					double discountsPrice = dto.getPreferentialPrice();
					// A strict greater-than keeps the first of several equal maxima, and a suit
					// priced at 0 or below is never chosen. For preferential prices 5, 12, 12, the
					// index ends at 1.
					if (discountsPrice>maxDiscountsPrice) {
						maxDiscountsPrice =discountsPrice;
						maxdiscountDto = dto;
						QGPGoodsDetailMainFragment.maxDiscountsPrice_index = i;
					}
				}
				// If no suit has a preferential price above 0, the suit section is hidden.
				if (maxdiscountDto == null) {
					suit_rl.setVisibility(View.GONE);
					return;
				}
				double mealPrice = maxdiscountDto.getMealPrice();
				// The price shown is the chosen suit's meal price, not its discount.
				price.setText(NumberUtils.setTextSizeGoodsListNoSingleYiJie(NumberUtils.getShowPrice(mealPrice)).toString());
			
				List<SetMealItemsCDTO> cdtoLists = maxdiscountDto.getSetMealItemsCdtos();
				// Items are deduplicated by commodity id in first-seen order, so ids A, B, A give
				// A, B.
				List<SetMealItemsCDTO> distinctDtoLists = new ArrayList<SetMealItemsCDTO>();
				for(i = 0 ; i<cdtoLists.size();i++) {
					SetMealItemsCDTO dtos =cdtoLists.get(i);
					if(!isContainsGoods(distinctDtoLists,dtos.getCommodityId())) {
						distinctDtoLists.add(dtos);
					}
				}
				for(i = 0 ; i<distinctDtoLists.size();i++) {
					SetMealItemsCDTO dto =distinctDtoLists.get(i);
					View view = LayoutInflater.from(context).inflate(R.layout.qgp_autolayout_image_item, null);
					ImageView imageView = (ImageView)view.findViewById(R.id.iv_qgp_autolayout_item);
					ImageLoader.load(context, imageView,dto.getCommodityDto().getPic(), R.drawable.qgp_load_img_fail);
					suit_rl.addView(view);
				// A separator layout is added between thumbnails only, so n images get n-1
				// separators.
				if(i<distinctDtoLists.size()-1) {
					ViewGroup layout1 = (ViewGroup) LayoutInflater.from(context)
							.inflate(R.layout.qgp_autolayout_addtag_item, null);
					suit_rl.addView(layout1);
				} 
			}
				suit_rl.setVisibility(View.VISIBLE);
		} else {
			suit_rl.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 判断是否包含组合中商品
	 */
	private static boolean isContainsGoods(List<SetMealItemsCDTO> mLists,String CommodityId) {
		// A linear scan counting id matches; any match means the commodity is already present.
		int count = 0;
		for(int i = 0 ; i <mLists.size();i++) {
			 SetMealItemsCDTO dto = mLists.get(i);
			 if(dto.getCommodityId().equals(CommodityId)) {
				 count++;
			 }
		}
		return count>0;
	}
	
	/**
	 * 初始化指示器
	 */
	public static void RefreshHeadViewCursor(Context context, LinearLayout ll_qgp_detail_headview_cursor,int size) {
		
		// Builds one 13x2dp bar, with a 12dp left margin, per page, and highlights the first bar.
		// A size of 0 leaves the container empty with nothing highlighted.
		ll_qgp_detail_headview_cursor.removeAllViews();
		
		for (int i = 0; i < size; i++) {
			View view = new View(context);
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 13), DensityUtil.dip2px(context, 2));
			mLayoutParams.setMargins(DensityUtil.dip2px(context, 12), 0, 0, 0);
			view.setLayoutParams(mLayoutParams);
			view.setBackgroundColor(context.getResources().getColor(R.color.goods_dcdcdc));
			ll_qgp_detail_headview_cursor.addView(view);
		}
		if (ll_qgp_detail_headview_cursor.getChildCount() > 0) {
			ll_qgp_detail_headview_cursor.getChildAt(0).setBackgroundColor(context.getResources().getColor(R.color.goods_dc2828));
		}

	}
}

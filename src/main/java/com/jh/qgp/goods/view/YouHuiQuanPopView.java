/*
 * Shows a bottom-anchored coupon list in a PopupWindow over the given parent view and passes a
 * coupon the user taps to the IYHQCallback. show() builds the window on first use and afterwards
 * toggles it. While the popup is visible the host Activity window is dimmed to 0.3 alpha, and the
 * dismiss listener restores full alpha. updateView later restyles the claim button of one visible
 * row after that coupon has changed.
 */
package com.jh.qgp.goods.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jh.qgp.goods.adapter.YouHuiQuanYJAdapter;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.goods.interfaces.IYHQCallback;
import com.pelmedor.commonlib.R;

import java.util.List;

public class YouHuiQuanPopView implements View.OnClickListener {

	private LayoutInflater inflater;

	private Context mContext;

	private View parentView;

	public PopupWindow goodsBuyPop;

	private View mPopView;

	private IYHQCallback callback;

	private ListView youhuiquanLV;

	private List<CouponDTO> youHuiQuanList;

	public YouHuiQuanPopView(Context mContext, View parentView, List<CouponDTO> youHuiQuanList, IYHQCallback callback) {
		this.mContext = mContext;
		this.parentView = parentView;
		this.callback = callback;
		this.youHuiQuanList = youHuiQuanList;
	}

	public void show() {
		if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
			goodsBuyPop.dismiss();
		} else if (goodsBuyPop != null && !goodsBuyPop.isShowing()) {
			setBackgroundAlpha(0.3f);
			goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			initPopwindow();
			setBackgroundAlpha(0.3f);
			goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	private void initPopwindow() {
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPopView = inflater.inflate(R.layout.qgp_view_goods_youhuiquan_pop, null);
		WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		// Popup height is 70% of the display height, e.g. 1920 px gives 1344 px, and the width
		// fills the parent.
		int listheight = (int) ((height)*0.7); 
		int w = ViewGroup.LayoutParams.MATCH_PARENT;
		int h = listheight;
		if (goodsBuyPop == null) {
			goodsBuyPop = new PopupWindow(mPopView, w, h, true);// 创建PopupWindow实例
		}
		goodsBuyPop.setContentView(mPopView);
		init(goodsBuyPop);// 焦点、动画和背景
		
		// 点击标题栏上方的空白区域时关闭
		mPopView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Touches above the title bar's top edge count as the empty area above the sheet,
				// and the window closes on ACTION_UP there. Returning true consumes every touch on
				// the root view.
				int height = mPopView.findViewById(R.id.youhuiquan_title_rl).getTop();
				int y=(int) event.getY();  
				if(event.getAction()==MotionEvent.ACTION_UP){  
				    if(y<height){  
				    	goodsBuyPop.dismiss();   
				    }  
				}
				return true;
			}
		});

		// 关闭
		mPopView.findViewById(R.id.youhuiquan_pop_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goodsBuyPop.dismiss();
			}
		});
		mPopView.findViewById(R.id.qgp_confirm_bt).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goodsBuyPop.dismiss();
			}
		});
		
		goodsBuyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Runs on every dismissal, whichever button or touch caused it, and undoes the 0.3
				// dim set by show().
				setBackgroundAlpha(1.0f);
			}
		});
		
		//优惠券
		youhuiquanLV = (ListView) mPopView.findViewById(R.id.youhuiquan_lv);
		YouHuiQuanYJAdapter adapter = new YouHuiQuanYJAdapter(mContext, youHuiQuanList);
		adapter.setOnClckListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Each row carries its CouponDTO as the tag. A tap is ignored when there is no
				// tag, when the coupon is already used up to its limit (e.g. useNum 2, limitUse
				// 2), or when the limit is below 1.
				CouponDTO dto = (CouponDTO) v.getTag();
				if(dto == null) return;
				if(dto.getUseNum() >= dto.getLimitUse()){
					return;
				}
				
				if(dto.getLimitUse() < 1){
					return;
				}
				
				getYouHuiQuan(dto);
				
			}
		});
		youhuiquanLV.setAdapter(adapter);
		
	}
	
	protected void getYouHuiQuan(CouponDTO dto) {
		if (callback != null) {
			callback.getYouHuiQuan(dto);
		}
	}

	@SuppressWarnings("deprecation")
	private void init(PopupWindow pop) {
		pop.setFocusable(true);// 取得焦点
		// 进入退出的动画
		pop.setAnimationStyle(R.style.btpAnimBottom);

		pop.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.goods_f1f1f1));
	}

	public void setBackgroundAlpha(float bgAlpha) {
		// Requires mContext to be an Activity, because the cast fails otherwise. The alpha applies
		// to the whole Activity window.
		WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
		lp.alpha = bgAlpha;
		((Activity) mContext).getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
	}

	public boolean isShow() {
		// Only valid after show() has built the popup; before that mPopView is null.
		return mPopView.isShown();
	}

	public void updateView(CouponDTO coupon) {
		
		// getChildAt takes indexes relative to the first visible row, so i runs from 0 to last -
		// first. Rows scrolled off screen are not touched here.
		int first = youhuiquanLV.getFirstVisiblePosition();
		int last = youhuiquanLV.getLastVisiblePosition();
		for(int i=0; i <= last - first; i++){
			View childview = youhuiquanLV.getChildAt(i);
			YouHuiQuanYJAdapter.ViewHolder viewhodler = (YouHuiQuanYJAdapter.ViewHolder) childview.getTag();
			CouponDTO dto = (CouponDTO) viewhodler.getQuan.getTag();
			// Rows are matched by id, but the button is styled from the counts in the row's own
			// tag, not from the passed coupon. A count below the limit shows the claim label;
			// otherwise the row shows the claimed label.
			if(!coupon.getId().equals(dto.getId())){
				continue;
			}
			if (dto.getUseNum() < dto.getLimitUse()) {
				viewhodler.getQuan.setText("领取");
				viewhodler.getQuan.setBackgroundResource(R.drawable.youhuiquan_item_button_bg);
				viewhodler.getQuan.setTextColor(mContext.getResources().getColor(R.color.goods_dc2828));
			}else{
				viewhodler.getQuan.setText("已领取");
				viewhodler.getQuan.setBackgroundResource(R.drawable.youhuiquan_item_button_has_bg);
				viewhodler.getQuan.setTextColor(mContext.getResources().getColor(R.color.goods_99424855));
			}
			break;
		}
	}

}

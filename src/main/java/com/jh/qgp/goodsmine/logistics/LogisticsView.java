/*
 * Shows a dismissible logistics card for one order, filling an image, a state, a remark and a
 * relative shipping time from a LogisticsDataResDTO. Tapping the card opens the order detail page
 * in a web view and hides the card, while the close icon only hides it. While attached to a
 * window, the view listens on the EventControler bus. A HomeFloatVisableEvent from the same
 * Context with a scroll of 250 or more hides the card. The time label is recomputed whenever the
 * window regains focus while the card is visible.
 */
package com.jh.qgp.goodsmine.logistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;
import com.pelmedor.PlacerTemplateInterface.event.HomeFloatVisableEvent;
import com.pelmedor.commonlib.R;

import java.util.Date;

public class LogisticsView extends LinearLayout{

	private View currentView;
	private Context mContext;
	private TextView logisticsTimeTV;
	private LogisticsDataResDTO data;
	
	public LogisticsView(Context context,LogisticsDataResDTO data) {
		super(context);
		this.mContext = context;
		this.data = data;
		initView();
	}
	
	@SuppressLint("NewApi")
	private void initView(){
		// With attachToRoot true, inflate adds the layout under this view and returns this view
		// itself. So currentView is this LinearLayout, and its click listener covers the whole
		// card.
		currentView = LayoutInflater.from(mContext).inflate(R.layout.qgp_dialog_logistics, this,true);
		ImageView logisticsImageIV = (ImageView)currentView.findViewById(R.id.logistics_image_iv);
		ImageView logisticsCloseIV = (ImageView)currentView.findViewById(R.id.logistics_close_iv);
		TextView logisticsStateTV = (TextView)currentView.findViewById(R.id.logistics_state_tv);
		logisticsTimeTV = (TextView)currentView.findViewById(R.id.logistics_time_tv);
		TextView logisticsTipsTV = (TextView)currentView.findViewById(R.id.logistics_tips_tv);
		
		if(data != null){
			if(data.getPic() != null){
				Uri uri = Uri.parse(data.getPic());
				logisticsImageIV.setImageURI(uri);
			}
			
			if(data.getState() != null){
				logisticsStateTV.setText(data.getState());
			}
			
			if(data.getRemarked() != null){
				logisticsTipsTV.setText(data.getRemarked());
			}
			
				// This needs logisticsTimeTV to be looked up first, which is done above; data is
				// non-null inside this branch.
				showLogisticsDate();
			
		}
		
		logisticsCloseIV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissView();
			}
		});
		
		
		// Child views that handle their own clicks, such as the close icon, take the tap instead
		// of this listener.
		currentView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(data != null){
					String id = data.getCommodityOrderId();
					// The query carries the order id, the current user id and the app id after the
					// base address from HttpUtils.
					String url = HttpUtils.getUrlBaseBtp() + "Mobile/MyOrderDetail?orderId="+id+"&userId="
					+ ContextDTO.getCurrentUserId()+"&appId="+AppSystem.getInstance().getAppId()+"&SrcType=40&ProductType=appcjzy";
					GoToWebviewUtil.goToWebview(mContext, url, "我的订单");
					dismissView();
				}
				
			}
		});
		
		RelativeLayout sentbitmap_rl = (RelativeLayout)currentView.findViewById(R.id.sentbitmap_rl);
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qgp_logistics_frame);
		// The background is replaced only when the frame resource decodes; otherwise the layout
		// keeps its own background.
		if(bitmap != null){
			bitmap = BitmapUtil.getBitmap(bitmap,mContext,15);
			BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bitmap);
			sentbitmap_rl.setBackground(bd);
		}
		
	}

	protected void dismissView() {
		this.setVisibility(View.GONE);
		
	}
	
	public void showLogisticsDate(){
			
			if(data.getShipmentsTime() != null){
				logisticsTimeTV.setText(getDate(data.getShipmentsTime()));
			}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Only a visible card is refreshed, so a card hidden by dismissView keeps its old text.
		if (hasWindowFocus && this.getVisibility()==View.VISIBLE) {
			showLogisticsDate();
		}
		
	}
	
	/**
	 * Builds a relative label from the whole minutes between server time and shipment time,
	 * truncating at each division. 45 gives 45分钟前, and 90 gives 1小时前. 3000 minutes is 50 hours,
	 * which gives 2天前. A zero or negative difference, as for a shipment time in the future, gives
	 * an empty string.
	 */
	private String getDate(Date shipmentsTime) {
				// 服务器当前时间
				long curTime = CoreApi.getInstance().getServerTime();
				// 相差的分钟数
				long minute = (curTime - shipmentsTime.getTime()) / 1000 / 60;
				String time = "";
				if (minute <= 0) {
					time = "";
				} else if (minute < 60) {
					time = minute + "分钟前";
				} else if (minute / 60 < 24) {
					time = minute / 60 + "小时前";
				} else {
					time = minute / 60 / 24 + "天前";
				}
		return time;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is paired with unregistration in onDetachedFromWindow, so a detached card
		// stops receiving bus events.
		EventControler.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventControler.getDefault().unregister(this);
	}
	
	public void onEventMainThread(HomeFloatVisableEvent event) {
		// Events from other Contexts are ignored, so only scrolling on the screen that owns this
		// card can hide it.
		if(mContext.equals(event.getContext())){
			float scrollY = event.getScrollY();
			if(scrollY >= 250) {
				dismissView();
			}
		}
	}
}

/*
 * A bottom-anchored dialog that shows one order's logistics update: an image, the state, a remark
 * and how long ago it shipped. The data comes from the LogisticsDataResDTO stored in the
 * arguments. Tapping the card opens the order detail web page and dismisses the dialog; the close
 * icon only dismisses it.
 */
package com.jh.qgp.goodsmine.logistics;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;
import com.pelmedor.commonlib.R;

import java.util.Date;

@Deprecated
public class LogisticsDialogFragment extends DialogFragment {
	private View currentView;
	private LogisticsDataResDTO data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The style is set before super.onCreate so that it applies when the dialog is built.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.logistics_dialog_fragment);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Registers with the event bus here; onDestroyView unregisters.
		EventControler.getDefault().register(this);
		
		// 无标题
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// 可撤销
		getDialog().setCanceledOnTouchOutside(true);
		getDialog().setCancelable(true);

		WindowManager.LayoutParams lPara = getDialog().getWindow().getAttributes();
		// The width is the screen width minus 20dp, e.g. 1080px at density 3 gives 1080 - 60 =
		// 1020px.
		lPara.width = CommonUtils.getScreenPix(getActivity()).widthPixels - CommonUtils.dp2px(getContext(), 20);
		lPara.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// With bottom gravity, this y value lifts the dialog 65dp above the bottom edge.
		lPara.y = CommonUtils.dp2px(getContext(), 65); 
		getDialog().getWindow().setAttributes(lPara);
		currentView = inflater.inflate(R.layout.qgp_dialog_logistics, null);
		return currentView;
	}

	@Override
	public void onDestroyView() {
		EventControler.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle bundle = getArguments();
		ImageView logisticsImageIV = (ImageView) currentView.findViewById(R.id.logistics_image_iv);
		ImageView logisticsCloseIV = (ImageView)currentView.findViewById(R.id.logistics_close_iv);
		TextView logisticsStateTV = (TextView)currentView.findViewById(R.id.logistics_state_tv);
		TextView logisticsTimeTV = (TextView)currentView.findViewById(R.id.logistics_time_tv);

		TextView logisticsTipsTV = (TextView)currentView.findViewById(R.id.logistics_tips_tv);
		if (bundle != null) {
			// The key is the manager's public tag constant, so a caller must put the DTO under
			// that same key.
			data = (LogisticsDataResDTO) bundle.getSerializable(LogisticsInfoManager.LOGISTICS_FRAGMENTDIALOG_TAG);
			if (data != null) {
				if (data.getPic() !=null) {
					Uri uri = Uri.parse(data.getPic());
					logisticsImageIV.setImageURI(uri);
				}
				if (data.getState() != null) {
					logisticsStateTV.setText(data.getState());
				}
				
				if (data.getRemarked() != null) {
					logisticsTipsTV.setText(data.getRemarked());
				}
				
				// Called only when data is non-null, because showLogisticsDate reads data without
				// checking it.
				showLogisticsDate(logisticsTimeTV);
			}
		}
		
		logisticsCloseIV.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dismissAllowingStateLoss();
			}
			
		});
		
		currentView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (data != null) {
					String id = data.getCommodityOrderId();
					// The order page URL carries the order id, the current user id and the app id
					// from the app-wide singletons.
					String url = HttpUtils.getUrlBaseBtp() + "Mobile/MyOrderDetail?orderId="+ id+"&userId="+ ContextDTO.getCurrentUserId()+"&appId="+AppSystem.getInstance().getAppId()+"&SrcType=40&ProductType=appcjzy" ;
					GoToWebviewUtil.goToWebview(getActivity(), url, "我的订单");
				}
				// The dialog dismisses on every tap, even when there is no data to navigate with.
				dismissAllowingStateLoss();
			}
		});
	}

	public void showLogisticsDate(TextView logisticsTimeTV) {
		if (data.getShipmentsTime() != null) {
			String date = getDate(data.getShipmentsTime());
			logisticsTimeTV.setText(date);
		}
	}
	
	
	private String getDate(Date shipmentsTime) {
		long startTime = shipmentsTime.getTime();
		long serverTime = CoreApi.getInstance().getServerTime();
		// The difference is divided by 1000, then cut into minutes, hours and days. Example: a
		// 5,400,000 difference gives 5400s, 90 min and 1 hour, so the label is "1小时前".
		long time = (serverTime - startTime) / 1000;

		long min = time / 60;
		long hour = min / 60;
		long day = hour / 24;
		String date;
		// A gap under one minute, or a shipment time ahead of server time, gives an empty label.
		if (min <= 0) {
			date = "";
		} else if (min < 60) {
			date = min + "分钟前";
		} else if (hour < 24) {
			date = hour + "小时前";
		} else {
			date = day + "天前";
		}

		return date;
	}
	

	
}

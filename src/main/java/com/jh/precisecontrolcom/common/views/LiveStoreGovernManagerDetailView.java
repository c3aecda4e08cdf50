/*
 * Builds a government-side detail card. getView inflates the layout, looks up its views, then
 * requests the record by id through getHttpData and fills in classification, event name, date,
 * location, description and one image when a completed response with data arrives. The image URL
 * is stored as the image view's tag so that the click handler, attached before the response, can
 * open it in the image browser. While no tag is set, tapping the image does nothing.
 */
package com.jh.precisecontrolcom.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToast;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.model.req.ReqGovenmentDetail;
import com.jh.precisecontrolcom.common.model.res.ResGovenmentDetail;
import com.jh.precisecontrolcom.patrol.utils.OnMultiClickListener;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.ArrayList;

/**
 * 政府端店铺详情页面
 *
 */
public class LiveStoreGovernManagerDetailView extends OnMultiClickListener {

	/**
	 * Set on each getView call.
	 */
	private Context context;

	/**
	 * The view is returned right away, and its sections are made visible only when a completed
	 * response with data arrives.
	 */
	public View getView(final Context context, final String storeId) {
		this.context = context;
		final View v = LayoutInflater.from(context).inflate(R.layout.view_store_government_detail_layout, null);
		final LinearLayout llayoutstoreimg = (LinearLayout) v.findViewById(R.id.llayout_store_img);
		final TextView texttaskdes = (TextView) v.findViewById(R.id.text_task_des);
		final SimpleDraweeView simpledrawablefrsco = (SimpleDraweeView) v.findViewById(R.id.simpledrawable_frsco);
		final LinearLayout llayoutaddress = (LinearLayout) v
				.findViewById(R.id.llayout_address);
		final TextView textaddress = (TextView) v.findViewById(R.id.text_address);
		final TextView texttaskdate = (TextView) v.findViewById(R.id.text_task_date);
		final TextView texttasktitle = (TextView) v.findViewById(R.id.text_task_title);
		final TextView texttaskstate = (TextView) v.findViewById(R.id.text_task_state);
		getHttpData(new ICallBack<ResGovenmentDetail>() {

			@Override
			public void success(ResGovenmentDetail obj) {
				// All three conditions must hold. Otherwise a toast shows the response's exception
				// message, or "获取信息失败" when there is no message or no response.
				if (obj != null && obj.isIsCompleted() && obj.getData() != null) {
					TextUtil.setTextViewValue(texttaskstate,
							obj.getData().getClassifyName(), "");
					TextUtil.setTextViewValue(texttasktitle,
							obj.getData().getEventName(), "");
					v.findViewById(R.id.llayout_one).setVisibility(View.VISIBLE);
					TextUtil.setTextViewValue(texttaskdate,
							obj.getData().getQuestionSubDate(), "");
					v.findViewById(R.id.llayout_two).setVisibility(View.VISIBLE);
					TextUtil.setTextViewValue(textaddress,
							obj.getData().getQuestionFixedLocation(), "");
					llayoutaddress.setVisibility(View.VISIBLE);
					v.findViewById(R.id.llayout_three).setVisibility(View.VISIBLE);
					v.findViewById(R.id.llayout_four).setVisibility(View.VISIBLE);
					// This field passes "暂无详情描述..." as the third argument, where every other field
					// passes an empty string.
					TextUtil.setTextViewValue(texttaskdes, obj.getData()
							.getQuestionDesc(), "暂无详情描述...");
					// Only a non-empty icon URL is tagged and loaded. Without one the tag stays
					// unset, so taps on the image do nothing.
					if (!TextUtils.isEmpty(obj.getData().getQuestionIcon())) {
						simpledrawablefrsco.setTag(obj.getData().getQuestionIcon());
						FrescoUtils.setSimpleUrl(context, simpledrawablefrsco,
								obj.getData().getQuestionIcon());
					}
					// The image row is shown even when there is no icon.
					llayoutstoreimg.setVisibility(View.VISIBLE);
				} else {
					BaseToast
							.getInstance(context,
									(obj != null && !TextUtils.isEmpty(obj
											.getExceptionMsg())) ? obj
											.getExceptionMsg() : "获取信息失败")
							.show();
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				// Request failures are reported through showNetState with the no-network flag.
				TextUtil.showNetState(context, isNoNetWork);
			}

		}, storeId);
		simpledrawablefrsco.setOnClickListener(new PbClickListener() {
			@Override
			public void onClickView(View v) {
				try {
					// Opens the browser at index 0 with a one-item list. Any exception thrown here
					// is caught and ignored.
					String url = (String) simpledrawablefrsco.getTag();
					if (!TextUtils.isEmpty(url)) {
						ArrayList<String> urlList = new ArrayList<String>();
						urlList.add(url);
						BrowseImgActivity.toStartAcitivity(context, 0, urlList);
					}
				} catch (Exception e) {
				}
			}
		});
		v.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return v;
	}


	/**
	 * The store id is sent as the request's id field, and the response goes straight to callBack.
	 */
	public static void getHttpData(ICallBack<ResGovenmentDetail> callBack,
			String storeId) {
		ReqGovenmentDetail request = new ReqGovenmentDetail();
		request.setId(storeId);
		HttpUtil.getHttpData(request, HttpUrls.getGovernmentDetail(), callBack,
				ResGovenmentDetail.class);
	}

	@Override
	public void onMultiClick(View v) {


	}

}

/*
 * Shows a form editor as an H5 page in a web view and returns the saved form to the caller. The
 * web view is obtained through EditShareWebViewReflect; if none is returned, no page is loaded.
 * The page is loaded with the form id, template id and current user id. When an
 * EditFormFinishedEvent arrives on the event bus, its payload is decoded into a
 * ResultFormTemplateDto and returned with RESULT_OK; back and the return button cancel instead.
 */
package com.jh.editshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.editshare.event.EditFormFinishedEvent;
import com.jh.editshare.reflcet.EditShareWebViewReflect;
import com.jh.editshare.task.dto.result.ResultFormTemplateDto;
import com.jh.editshare.utils.HttpUtils;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.view.JHWebView;
import com.jh.util.Base64Util;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑表单页面
 * 
 */
public class EditFormActivity extends BaseCollectFragmentActivity implements
		View.OnClickListener {
	/** 表单id */
	public static final String PARAM_FORM_ID = "form_id";
	/** 表单模板id */
	public static final String PARAM_DEF_ID = "def_id";
	/** 保存结果 */
	public static final String RESULT_DATA = "result_data";

	/** H5编辑控件容器 */
	private LinearLayout ll_jh_web_view;
	/** H5编辑控件 */
	private JHWebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_form);
		initView();
		initListener();
		initData();
		// Registration lets onEventMainThread receive the finished event from the page; it is
		// undone in onDestroy.
		EventControler.getDefault().register(EditFormActivity.this);
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(EditFormActivity.this);
		super.onDestroy();
	}

	/*
	 * 点击返回键时
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.iv_return) {
			// 返回按钮
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/** 初始化控件 */
	private void initView() {
		// 初始化web控件
		ll_jh_web_view = (LinearLayout) findViewById(R.id.ll_jh_web_view);
		// May be null, in which case the container stays empty and initData skips loading.
		View view = EditShareWebViewReflect.getJHWebView(this);
		if (null != view) {
			mWebView = (JHWebView) view;
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			mWebView.setLayoutParams(params);
			ll_jh_web_view.addView(mWebView);
		}
	}

	/** 初始化监听 */
	private void initListener() {
		findViewById(R.id.iv_return).setOnClickListener(this);
	}

	/** 初始化数据 */
	private void initData() {
		((TextView) findViewById(R.id.tv_title))
				.setText(R.string.lbl_edit_form_title);
		if (null != mWebView) {
			String formId = getIntent().getStringExtra(PARAM_FORM_ID);
			String defId = getIntent().getStringExtra(PARAM_DEF_ID);
			// Missing extras come through as null and are concatenated into the query as the text
			// "null".
			mWebView.loadUrl(getFormEditUrl(formId, defId));
		}
	}

	/** 获取表单编辑url H5中的*/
	private String getFormEditUrl(String formId, String defId) {
		return HttpUtils.GetFormEditBaseUrl() + "?id=" + formId + "&defId="
				+ defId + "&userId=" + ContextDTO.getCurrentUserId();
	}

	public void onEventMainThread(EditFormFinishedEvent event) {
		try {
			// The event args are JSON whose "businessJson" field is Base64 text; decoding it gives
			// the form's JSON for Gson to parse.
			String businessJson = new String(Base64Util.decode(
					(new JSONObject(event.getArgs()).getString("businessJson"))));
			ResultFormTemplateDto result = GsonUtil.parseMessage(businessJson,
					ResultFormTemplateDto.class);
			Intent intent = new Intent();
			intent.putExtra(RESULT_DATA, result);
			this.setResult(RESULT_OK, intent);
			finish();
		} catch (JSONException e) {
			// On malformed JSON the error is only logged and the activity stays open with no
			// result set.
			e.printStackTrace();
		}
	}

}

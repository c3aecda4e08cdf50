package com.jh.publish.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.jhwebview.interfaces.IJHWebviewCallback;
import com.jh.jhwebview.view.JHWebView;
import com.jh.publish.domain.PublishContentDto;
import com.jh.publish.domain.ReqDto;
import com.jh.publish.reflection.JHWebReflection;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class TemplatePublishActivity extends BaseCollectFragmentActivity
		implements OnClickListener {

	/**
	 * Compared case-insensitively against page URLs; a match marks the content-edit page, which
	 * gets the white title bar.
	 */
	private static final String URLMARK = "HMApp/Publish/ContentEdit";
	private String url;
	private String titleStr;
	private View whiteTitle;
	private TextView title;
	private Button goBack;
	private LinearLayout webviewParent;
	private LinearLayout loadFail;
	private View normalTitle;
	private TextView cancel;
	private TextView publish;
	private JHWebView mWebView;
	private String lvOnePartId;
	private String lvTwoPartId;
	/**
	 * Stays 0 when the intent carries no "newsPartType" extra.
	 */
	private int newsPartType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.template_publishtemplate);
		// The order matters: extras must be read before setTexts and initWebViews use titleStr and
		// url, and views must exist before listeners are attached to them.
		getDateFromPrePage();
		initViews();
		setTexts();
		setListeners();
		initWebViews();
	}

	private void setTexts() {
		title.setText(titleStr);
	}

	private void initWebViews() {
		if (mWebView == null) {
			return;
		}
		mWebView.loadUrl(url);
		mWebView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		mWebView.setJhWebviewCallback(jhWebviewCallback);

		// Page script reaches publishStatus through the object registered under the name
		// "getPublishInfo".
		mWebView.addJavascriptInterface(new JavascriptInterface(),
				"getPublishInfo");
	}

	protected void showProgressDialog(String msg) {
		// The null check keeps at most one dialog open, and no dialog is shown while the activity
		// is finishing.
		if (!isFinishing() && progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(msg);
			progressDialog.show();
		}
	}

	private void setListeners() {
		loadFail.setOnClickListener(this);
		cancel.setOnClickListener(this);
		publish.setOnClickListener(this);
		goBack.setOnClickListener(this);
	}

	private void initViews() {
		whiteTitle = findViewById(R.id.template_publishtemplate_title_white);
		cancel = (TextView) whiteTitle.findViewById(R.id.cancel);
		publish = (TextView) whiteTitle.findViewById(R.id.publish);

		normalTitle = findViewById(R.id.template_publishtemplate_title);
		goBack = (Button) normalTitle
				.findViewById(R.id.template_publish_return);
		title = (TextView) normalTitle
				.findViewById(R.id.template_publish_title);

		loadFail = (LinearLayout) findViewById(R.id.template_publishtemplate_loading_faild);
		webviewParent = (LinearLayout) findViewById(R.id.template_publishtemplate_webviewzone);

		// The web view can be null; initWebViews checks for this before using it.
		mWebView = (JHWebView) JHWebReflection.getJHWebView(this);

		// The web view is added to the layout and its zone made visible only when one was
		// obtained.
		if (mWebView != null) {
			webviewParent.addView(mWebView);
			webviewParent.setVisibility(View.VISIBLE);
		}
	}

	private void getDateFromPrePage() {
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("templateListUrl");
			titleStr = intent.getStringExtra("pName");
			lvOnePartId = intent.getStringExtra("lvOnePartId");
			lvTwoPartId = intent.getStringExtra("lvTwoPartId");
			newsPartType = intent.getIntExtra("newsPartType", 0);
		}
	}

	public class JavascriptInterface {
		@android.webkit.JavascriptInterface
		public void publishStatus(String code, String msg) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if ("0".equals(code)) {
				// showToast uses the page's message and falls back to the fixed text when that
				// message is empty.
				showToast(msg, "校验失败");
			} else if ("1".equals(code)) {
				showToast(msg, "发布成功");
				finish();
			} else if ("2".equals(code)) {
				showToast(msg, "发布失败");
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == publish) {
			// Publishing waits for the identity callback; apptype is sent as the identity and
			// orgCreatorId is not used.
			LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
				
				@Override
				public void apptype(int apptype, String orgId, String orgCreatorId) {
					publish(apptype,orgId);
				}
			});
			
		} else if (goBack == v || cancel == v) {
			finish();
		} else if (v == loadFail && mWebView != null) {
			loadFail.setVisibility(View.GONE);
			mWebView.loadUrl(url);
		}
	}
	private void publish(int identity,String orgId) {
		PublishContentDto dto = new PublishContentDto();
		ReqDto reqDto = new ReqDto();
		reqDto.setNewsPartId(lvTwoPartId);
		reqDto.setNewsPartParentId(lvOnePartId);
		// Client type and media type are fixed values sent as-is in every request.
		reqDto.setClientType(2);
		reqDto.setUserId(ContextDTO.getCurrentUserId());
		reqDto.setUserName(ContextDTO.getUserName());
		reqDto.setNewsPartType(newsPartType);
		reqDto.setMediaType(4);
		reqDto.setAppId(AppSystem.getInstance().getAppId());
		reqDto.setOrgId(orgId);
		// The anonymous flag is inverted from login state: 0 when logged in, 1 when not.
		reqDto.setIsAnonymousUser(ILoginService.getIntance().isUserLogin() ? 0 : 1);

		reqDto.setIdentity(identity);
		dto.setArg(reqDto);
		// This local url shadows the field. The JSON DTO becomes the argument of the page's
		// AddMNewsData function, e.g. "javascript:AddMNewsData({\"arg\":{...}})".
		String url = "javascript:AddMNewsData(" + GsonUtil.format(dto) + ")";

		mWebView.loadUrl(url);
		// The dialog opened here is dismissed in publishStatus when the page reports back.
		showProgressDialog("正在发布……");
	}

	private void showToast(String msg, String defultMsg) {
		BaseToastV.getInstance(getApplicationContext()).showToastShort(
				!TextUtils.isEmpty(msg) ? msg : defultMsg);
	}
	private ProgressDialog progressDialog;

	@SuppressLint("DefaultLocale")
	private IJHWebviewCallback jhWebviewCallback = new IJHWebviewCallback() {

		@Override
		public void onReceivedTitle(WebView view, String title) {

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Once the edit page has loaded, the normal title bar is swapped for the one with
			// cancel and publish.
			if (url.toLowerCase().contains(URLMARK.toLowerCase())) {
				normalTitle.setVisibility(View.GONE);
				whiteTitle.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any new navigation hides the load-failure layout.
			loadFail.setVisibility(View.GONE);

			if (url.toLowerCase().contains(URLMARK.toLowerCase())) {
			} else {
				if (!url.contains("jhoabrowser://")) {
					normalTitle.setVisibility(View.VISIBLE);
					whiteTitle.setVisibility(View.GONE);
				} else if (url.toLowerCase().contains(
						"jhoabrowser://NB_AddMNewsDataSuccess"
								.toLowerCase())) {
					BaseToastV.getInstance(getApplicationContext())
							.showToastShort("发布成功");
					finish();
				}
			}
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Shows the load-failure layout, which onClick turns into a reload.
			loadFail.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean addJavascriptInterface() {
			return false;
		}

	};

}

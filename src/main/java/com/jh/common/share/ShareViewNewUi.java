/*
 * Builds a share panel that lists the installed apps able to receive an image share, plus an
 * optional QR-code entry, in a grid, and runs the share for the tapped entry. The list is built
 * once, when the view is constructed. A tap records the position, makes sure any share image is
 * cached locally (downloading it if needed), then goes through gotoshare to shareToFriend. That
 * call may post to the square via SquareShareController and always dispatches by package name to
 * AppShareController. The content fields must be set through setShareContent before a tap;
 * otherwise a ShareContentEvent must supply them. Finish callbacks dismiss the progress dialog
 * through a Handler and report to the IShareResult.
 */
package com.jh.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.ImageFactory;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.cache.db.QrShareDB;
import com.jh.common.cache.db.dto.QrShareDTO;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.CollectService;
import com.jh.common.collect.db.CollectDBHelper;
import com.jh.common.control.AppShareController;
import com.jh.common.control.QrShareCallBack;
import com.jh.common.control.SnsTaskCallBack;
import com.jh.common.control.SquareShareController;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.dto.ShareDto;
import com.jh.common.dto.ShareInfoDto;
import com.jh.common.dto.UploadShareInfo;
import com.jh.common.login.ILoginService;
import com.jh.common.reflect.JHWebReflection;
import com.jh.common.share.Control.ShareAppIdController;
import com.jh.common.utils.ShareUrls;
import com.jh.component.Components;
import com.jh.exception.JHException;
import com.jh.net.JHFileNotFoundException;
import com.jh.net.JHHttpClient;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.publicshareinterface.model.Apptype;
import com.jh.util.GUID;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The share content fields hold the data for one share at a time; they are read whenever a share
 * runs, so setting new content affects the next tap.
 */
public class ShareViewNewUi extends RelativeLayout implements IshareView {
	/**
	 * 分享到朋友圈
	 */
	protected final static int SHARE_TO_SQUARE = 0;

	/**
	 * 分享到朋友
	 */
	protected final static int SHARE_TO_FRIEND = 1;

	/**
	 * Receives success(packageName) when a share path finishes and cancle() when the cancel button
	 * is pressed; when null, no result is reported.
	 */
	private IShareResult sResult;

	private String shareContent;
	private String shareTitle;
	private String shareImageUrl;
	private String shareWebPageUrl;
	private String shareMessage;
	private String fromAppName;
	/**
	 * Per-key alternative texts; getShareContent looks a text up by integer key and falls back to
	 * shareContent when the key is missing or its text is empty.
	 */
	private Map<Integer, String> shareContentMap;

	/**
	 * 获取短域名的callback
	 */
	private IshareView.IShareShortUrlContent shortUrlContentCallback;

	/**
	 * When non-empty, replaces shareWebPageUrl as the URL reported for square uploads;
	 * shareToTargetFinish resets it to "" once content has been set, so it applies to one share
	 * only.
	 */
	private String squareUrl;

	/**
	 * Filled by getShareAppIds during initView; an empty wxAppId changes how com.tencent.mm
	 * activities are listed and which content key is used for them.
	 */
	private String wxAppId; // 微信APPId
	private String sinaAppWBId; // 新浪微博APPId
	private String qqAppId; // QQid
	private String yxAppId; // 易信
	private String rrAppId, rrApiKey, rrSecretKey; // 人人 id,key,秘钥

	/**
	 * Grid entries in sorted order; a grid position, currentSharePosition and an index into this
	 * list all refer to the same entry.
	 */
	private List<ShareInfo> shareInfos;
	private GridView gridView;
	/**
	 * -1 means no entry has been tapped yet; shareContentToOthers refuses to share in that state.
	 */
	private int currentSharePosition = -1;
	private int shareType;

	/**
	 * Field initializer, so the address is resolved once per instance, at construction;
	 * commitShareInfoToService posts square uploads to it.
	 */
	private final String SHARESERVICEADDRESS = ShareUrls.AddPicFromUrl();
	private Context context;
	private View layout_2;
	private AppShareController controller;
	private LayoutInflater inflater;
	private Button button;
	private cancleButton cButton;
	/**
	 * Together with a logged-in user, decides whether shareToFriend also posts to the square
	 * before sharing to the app.
	 */
	private boolean shareToSquare = true;
	/**
	 * Read only by getShareAppInfos, which runs inside the constructor, so calling setShowMyApp
	 * after construction does not change the list that is already shown.
	 */
	private boolean isShowMyApp = true;
	/**
	 * Set true only by the IShareResult overload of setShareContent, by setShareContentMap, or
	 * through setHasShareContent; the other setShareContent overloads leave it alone, so gotoshare
	 * then falls back to shareContentEvent.
	 */
	private boolean hasSetShareContent = false;
	private int sourceType;
	private TextView shareTopText;
	private TextView share_text_link;

	@Override
	public void setHasShareContent(boolean hasSetShareContent) {
		this.hasSetShareContent = hasSetShareContent;
	}

	/**
	 * Every constructor stores the context and inflater before initView, because initView inflates
	 * the layout and queries the package manager through them.
	 */
	public ShareViewNewUi(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	public ShareViewNewUi(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	public ShareViewNewUi(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	public void setShowMyApp(boolean isShowMyApp) {
		this.isShowMyApp = isShowMyApp;
	}

	public void setShareToSquare(boolean shareToSquare) {
		this.shareToSquare = shareToSquare;
	}

	private ShareContentEvent shareContentEvent;

	@Override
	public void setShareContentEvent(ShareContentEvent shareContentEvent) {
		this.shareContentEvent = shareContentEvent;
	}

	@Override
	public void setCancleButton(cancleButton cButton) {
		this.cButton = cButton;
	}

	/**
	 * 设置需共享的内容，用于setShareContent内部调用
	 * 
	 * @param shareWebPageUrl
	 *            分享网页地址
	 * @param shareTitle
	 *            (webPageTitle)
	 * @param shareContent
	 *            (webPageDescription)
	 * @param shareImageUrl
	 *            分享图片Url
	 * @param shareMessage
	 *            分享消息
	 * @param fromAppName
	 *            来源应用名称
	 */
	private void setShareContentInit(String shareWebPageUrl,
			String shareTitle, String shareContent, String shareImageUrl,
			String shareMessage, String fromAppName, int sourceType,
			int shareType) {
		this.shareWebPageUrl = shareWebPageUrl;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareImageUrl = shareImageUrl;
		this.shareMessage = shareMessage;
		this.fromAppName = fromAppName;
		this.sourceType = sourceType;
		this.shareType = shareType;
	}

	/**
	 * Shorter form that defaults shareType to 0.
	 */
	private void setShareContentInit(String shareWebPageUrl,
			String shareTitle, String shareContent, String shareImageUrl,
			String shareMessage, String fromAppName, int sourceType) {
		setShareContentInit(shareWebPageUrl, shareTitle, shareContent,
				shareImageUrl, shareMessage, fromAppName, sourceType, 0);
	}

	/**
	 * Stores the content only; hasSetShareContent and sResult stay as they were.
	 */
	public void setShareContent(String shareWebPageUrl, String shareTitle,
			String shareContent, String shareImageUrl,
			String shareMessage, String fromAppName, int sourceType,
			int shareType) {
		setShareContentInit(shareWebPageUrl, shareTitle, shareContent,
				shareImageUrl, shareMessage, fromAppName, sourceType, shareType);
	}

	/**
	 * @param shareWebPageUrl
	 *            分享网页地址
	 * @param shareTitle
	 *            标题
	 * @param shareContent
	 *            具体内容
	 * @param shareImageUrl
	 *            分享图片Url
	 * @param shareMessage
	 *            分享消息
	 * @param fromAppName
	 *            来源应用名称
	 */
	public void setShareContent(String shareWebPageUrl, String shareTitle,
			String shareContent, String shareImageUrl, String shareMessage,
			String fromAppName, int sourceType) {
		setShareContent(shareWebPageUrl, shareTitle,
				shareContent, shareImageUrl, shareMessage, fromAppName,
				sourceType, 0);
	}

	/**
	 * Forwards with shareType 0 to the overload that also marks the content as set and stores the
	 * callback.
	 */
	public void setShareContent(String shareWebPageUrl, String shareTitle,
			String shareContent, String shareImageUrl, String shareMessage,
			String fromAppName, IShareResult sResult, int sourceType) {
		setShareContent(shareWebPageUrl, shareTitle,
				shareContent, shareImageUrl, shareMessage, fromAppName,
				sResult, sourceType, 0);
	}

	/**
	 * 设置剩余的内容,监听了回调
	 * 
	 * @param shareWebPageUrl
	 * @param shareTitle
	 * @param shareContent
	 * @param shareImageUrl
	 * @param shareMessage
	 * @param fromAppName
	 * @param sResult
	 * @param sourceType
	 * @param shareType
	 */
	@Override
	public void setShareContent(String shareWebPageUrl, String shareTitle,
			String shareContent, String shareImageUrl, String shareMessage,
			String fromAppName, IShareResult sResult, int sourceType,
			int shareType) {
		// Unlike the other public overloads, this one marks the content as present and keeps the
		// result callback, so a later tap shares directly.
		setShareContentInit(shareWebPageUrl, shareTitle, shareContent,
				shareImageUrl, shareMessage, fromAppName, sourceType, shareType);
		hasSetShareContent = true;
		this.sResult = sResult;
	}

	@Override
	public String setShareContentMap(String shareWebPageUrl, String shareTitle,
			HashMap<Integer, String> shareContentMap, String shareImageUrl,
			String shareMessage, String fromAppName, int sourceType,
			int shareType) {
		// The plain shareContent field is taken from key 2004 of the map; if that key is absent it
		// becomes null, and getShareContent then has no fallback text.
		this.shareContentMap = shareContentMap;
		String shareContent = "";
		setShareContentInit(shareWebPageUrl, shareTitle,
				shareContentMap.get(2004), shareImageUrl,
				shareMessage, fromAppName, sourceType, shareType);
		hasSetShareContent = true;
		// The local shareContent is never reassigned, so the caller always gets an empty string
		// back.
		return shareContent;
	}

	@Override
	public String setShareContentMapMinePro(String shareWebPageUrl,
			String shareTitle, HashMap<Integer, String> shareContentMap,
			String shareImageUrl, String shareMessage, String fromAppName,
			int sourceType, int shareType, String originId, String path,
			String shareUid, String shareUserId) {
		return null;
	}

	@Override
	public boolean checkSupportShare() {
		// True when the scan found at least one target or the QR entry was added.
		return shareInfos != null && shareInfos.size() > 0;
	}

	/**
	 * Gets a grid for the given position from GridViewFactory and adds it to the shareview_addview
	 * container with three columns and no scroll bar; initView calls this with 1 before it
	 * attaches the adapter.
	 */
	public void addView(int position) {
		gridView = GridViewFactory.getGridView(context, position);
		gridView.setSelector(new ColorDrawable(0));
		if (gridView != null) {
			shareview_addview.addView(gridView);
			gridView.setNumColumns(3);
			gridView.setVerticalSpacing(0);
			gridView.setVerticalScrollBarEnabled(false);
		} else {
			gridView = new GridView(context);
			shareview_addview.addView(gridView);
		}
	}

	private void checkImageUrl() {
		if (!TextUtils.isEmpty(shareImageUrl) && !shareImageUrl.startsWith("https://")
				&& !shareImageUrl.startsWith("http://")) {
			shareImageUrl = null;
		}
	}

	/**
	 * The order matters. The layout must be inflated before views are found. The grid must exist
	 * before the adapter is set. getShareAppIds must run before getShareAppInfos. The progress
	 * dialog must exist before any tap can show it.
	 */
	private void initView() {
		setShowMyApp(isShowMyApp);
		controller = new AppShareController();
		layout_2 = inflater.inflate(R.layout.shareviewlayout_newui, this, true);
		layout_2.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		shareview_addview = (LinearLayout) layout_2
				.findViewById(R.id.shareview_addview);
		shareTopText = (TextView) layout_2
				.findViewById(R.id.qrcode_sharefriendtext);
		addView(1);
		button = (Button) layout_2.findViewById(R.id.shareview_cancel);
		setBackgroundResource(R.drawable.papernormal_white);
		share_text_link = (TextView) findViewById(R.id.share_text_link);

		// Resets the share map in the shared controller and the square DTO, so state left over
		// from an earlier share is not reused.
		clearTags();
		// wxAppId must be known before the scan, because it decides whether com.tencent.mm is
		// deduplicated per activity or per package and which labels those entries get.
		getShareAppIds();
		shareProgressDialog = new ProgressDialog(context, "获取分享数据");
		shareProgressDialog.setCancelable(true);
		shareInfos = getShareAppInfos();
		// Orders entries by ShareInfo's own comparison; the sortNum values set during the scan
		// feed this order.
		Collections.sort(shareInfos);
		if (shareInfos != null && shareInfos.size() > 0) {
			ShareAdapter adapter = new ShareAdapter(context, shareInfos, 3);
			adapter.setButtonClick(new ShareAdapter.ImageButtonClick() {
				// Per-listener timestamp that throttles taps. A tap within 1000 ms of the previous
				// one is ignored but still moves the timestamp. For example, taps at 5000, 5500
				// and 6400 ms: the first runs, the second and third are ignored (gaps of 500 and
				// 900 ms), and a tap at 7500 runs again.
				private long currentTime;

				@Override
				public void click(int position) {
					if(System.currentTimeMillis() - currentTime < 1000){
						currentTime = System.currentTimeMillis();
					}else{
						currentTime = System.currentTimeMillis();
						setCurrentSharePosition(position);
						CollectService.startCollectService(context, CollectDBHelper.UploadInfoType.all);
						checkImageUrl();
						// A cached image is shared at once. Otherwise the download's success
						// callback calls gotoshare, so the share waits until the file exists. With
						// no image URL, the share proceeds without one.
						if (!TextUtils.isEmpty(shareImageUrl)) {
							String localPath = getLocalImg(shareImageUrl);
							if (TextUtils.isEmpty(localPath)) {// 判断是否有本地缓存的图片
								System.out.println("下载图片");
								downloadImgFromWeb(shareImageUrl, position);
							} else {
								gotoshare(position);
							}
						} else{ //分享url为空也可分享
							gotoshare(position);
						}
							
					}
				}
			});

			gridView.setAdapter(adapter);
		}
		// Both listeners are optional; the cancel button notifies cButton first, then sResult.
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (cButton != null) {
					cButton.click();
				}
				if (sResult != null) {
					sResult.cancle();
				}
			}
		});
		// Deletes the image files of QR share records that getQrShareDTOAgo returns for the
		// current time before deleting those rows, since the file paths are only known from the
		// rows. This runs on every construction.
		long currTime = System.currentTimeMillis();
		List<QrShareDTO> shaDtos = QrShareDB.getInstance(context)
				.getQrShareDTOAgo(currTime);
		if (shaDtos != null && shaDtos.size() > 0) {
			for (int i = 0; i < shaDtos.size(); i++) {
				File file = new File(shaDtos.get(i).getQrImageUrl());
				if (file.exists()) {
					file.delete();
				}
			}
		}
		QrShareDB.getInstance(context).delete(currTime);
	}

	/**
	 * Any message dismisses the dialog if it is showing; the message value is ignored. The
	 * no-argument Handler binds to the Looper of the thread that builds the view, so share
	 * callbacks on other threads can post the dismissal.
	 */
	private Handler shareProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
				shareProgressDialog.dismiss();
			}
		}
	};

	private ProgressDialog shareProgressDialog;
	private LinearLayout shareview_addview;

	private void shareToApp(String appPackName, final int position) {
		shareToApp(appPackName, position, false);
	}

	/**
	 * Builds the upload record and the ShareDto from the current fields, then picks a branch by
	 * package name. Each branch passes the tapped entry's activity class and a callback.
	 * onGetShareContent chooses the text, and onFinish reports completion before launching the
	 * target.
	 */
	private void shareToApp(String appPackName, final int position, boolean loadUrl) {
		final UploadShareInfo info = new UploadShareInfo();
		info.setAppId(AppSystem.getInstance().getAppId());// APPID
		info.setShareTo(appPackName);// 分享目标名
		info.setUserId(ContextDTO.getCurrentUserId()); // 用户id
		info.setUrl(shareWebPageUrl);// 分享网页url
		info.setShareType(shareType);// 分享类型
		info.setLocationId(CollectConfig.getInstance().getString("instance_id", ""));
		// The upload is marked anonymous whenever no user is logged in at the time of the share.
		info.setAnonymous(!ILoginService.getIntance().isUserLogin());

		final ShareDto shareDto = new ShareDto(
				shareWebPageUrl,
				shareTitle,
				shareContent,
				shareImageUrl,
				appPackName,
				shareMessage,
				fromAppName,
				shareContentMap);
		// With a configured wxAppId, the id is put on the DTO and key 2001 is used; otherwise key
		// 2000 is used. Either key falls back to shareContent when absent.
		if (appPackName.equals("com.tencent.mm")) { // 微信
			controller.share(shareDto, context,
					info, shareProgressHandler, shortUrlContentCallback, shareInfos
							.get(position).getStartClass(),
					new SnsTaskCallBack() {

						@Override
						public void onFinish(ShareInfoDto shareInfoDto) {
							// Finishing first dismisses the dialog and reports success before
							// control passes to the target activity.
							shareToTargetFinish(position);
							controller
							.shareToWeiXin(
									context,
									shareInfos.get(
											position)
											.getStartClass());
						}

						@Override
						public String onGetShareContent() {
							String content = null;
							if (TextUtils.isEmpty(wxAppId)) {
								content = getShareContent(shareDto, 2000);
							} else {
								shareDto.setAppId(wxAppId);
								content = getShareContent(shareDto, 2001);
							}
							return content;
						}
					}, loadUrl);
		} else if (appPackName.equals("com.tencent.mobileqq")) { // qq
			controller.share(shareDto,
					context, info, shareProgressHandler,
					shortUrlContentCallback, shareInfos
							.get(position).getStartClass(), new SnsTaskCallBack() {

						@Override
						public void onFinish(
								ShareInfoDto shareInfoDto) {
							shareToTargetFinish(position);
							controller.shareToQQ(context);
						}

						@Override
						public String onGetShareContent() {
							String content = null;
							// Same key choice as the com.tencent.mm branch, keyed on qqAppId.
							if (TextUtils.isEmpty(qqAppId)) {
								content = getShareContent(shareDto, 2000);
							} else {
								shareDto.setAppId(qqAppId);
								content = getShareContent(shareDto, 2001);
							}
							return content;
						}
					}, loadUrl);
		} else if (appPackName.equals("com.alibaba.android.babylon")) { // 来往
			controller.share(shareDto, context,
					info, shareProgressHandler, shortUrlContentCallback,
					shareInfos.get(position)
							.getStartClass(),
					new SnsTaskCallBack() {
						@Override
						public void onFinish(
								ShareInfoDto shareInfoDto) {
							shareToTargetFinish(position);
							controller.shareToLW(context);
						}

						@Override
						public String onGetShareContent() {
							return getShareContent(shareDto, 2003);
						}
					}, loadUrl);
		} else if (appPackName.equals("com.sina.weibo")) { // 微博

			controller
					.share(shareDto, context,
							info, shareProgressHandler,
							shortUrlContentCallback, shareInfos.get(position)
									.getStartClass(), new SnsTaskCallBack() {
								@Override
								public void onFinish(
										ShareInfoDto shareInfoDto) {
									shareToTargetFinish(position);
									controller.shareToSinaWB(context);
								}

								@Override
								public String onGetShareContent() {
									// The id is set even when it is empty, and key 2002 is used
									// whatever the id holds.
									shareDto.setAppId(sinaAppWBId);
									return getShareContent(shareDto, 2002);
								}
							}, loadUrl);
		} else if(appPackName.equals("com.tencent.WBlog")){
			controller.share(shareDto, context,
					info, shareProgressHandler,
					shortUrlContentCallback, shareInfos.get(position)
							.getStartClass(), new SnsTaskCallBack() {
						@Override
						public void onFinish(
								ShareInfoDto shareInfoDto) {
							shareToTargetFinish(position);
							controller.shareToTencentWB(context);
						}

						@Override
						public String onGetShareContent() {
							return getShareContent(shareDto, 2002);
						}
					}, loadUrl);
		} else if (appPackName.equals("qrcode_share")) {
			// The dialog is dismissed before this share starts, so QR generation runs without the
			// spinner.
			shareProgressHandler.sendEmptyMessage(0);
			controller.share(shareDto, context,
					info, shareProgressHandler,
					shortUrlContentCallback, shareInfos.get(position)
							.getStartClass(), new SnsTaskCallBack() {
						@Override
						public void onFinish(
								ShareInfoDto shareInfoDto) {
							shareToTargetFinish(position);
							controller.shareToQrcode(context,
									shareDto.getShareToAppName(), info, null);
						}

						@Override
						public String onGetShareContent() {
							return getShareContent(shareDto, 2003);
						}
					}, new QrShareCallBack() {

						@Override
						public void onSuccess(QrShareDTO qrDto) {
							shareToTargetFinish(position);
							controller.shareToQrcode(context,
									shareDto.getShareToAppName(), info, qrDto);
						}
					}, loadUrl);

		} else {
			// Any other package, including SMS and in-house apps, uses key 2003 and is launched by
			// package name through shareToOtherApps.
			controller.share(shareDto, context,
					info, shareProgressHandler,
					shortUrlContentCallback, shareInfos.get(position)
							.getStartClass(), new SnsTaskCallBack() {
						@Override
						public void onFinish(
								ShareInfoDto shareInfoDto) {
							shareToTargetFinish(position);
							controller.shareToOtherApps(context,
									shareDto.getShareToAppName());
						}

						@Override
						public String onGetShareContent() {
							return getShareContent(shareDto, 2003);
						}
					}, loadUrl);
		}
	}

	/**
	 * Reports the upload under SQUARE_NAME instead of a package. Unlike shareToApp, it sets
	 * neither shareType nor the anonymous flag. On finish it uploads the ShareInfoDto and then
	 * reports completion for the same position.
	 */
	private void shareToSquare(final int position, ShareInfoDto shareInfoDto) {
		final UploadShareInfo info = new UploadShareInfo();
		info.setAppId(AppSystem.getInstance().getAppId());// APPID
		info.setShareTo(SQUARE_NAME);// 分享目标名
		info.setUserId(ContextDTO.getCurrentUserId()); // 用户id
		// squareUrl wins when non-empty; otherwise the page URL is reported.
		info.setUrl(TextUtils.isEmpty(squareUrl) ? shareWebPageUrl : squareUrl);// 分享网页url
		info.setLocationId(CollectConfig.getInstance().getString("instance_id", ""));

		final ShareDto shareDto = new ShareDto(
				shareWebPageUrl,
				shareTitle,
				shareContent,
				shareImageUrl,
				SQUARE_NAME,
				shareMessage,
				fromAppName,
				shareContentMap);
		SquareShareController.getInstance().share(context, shareDto,
				shareInfoDto, info, shareProgressHandler, position,
				shortUrlContentCallback, new SnsTaskCallBack() {

					@Override
					public void onFinish(ShareInfoDto shareInfoDto) {
						shareToSquareFinished(shareInfoDto, position);
					}

					@Override
					public String onGetShareContent() {
						return getShareContent(shareDto, 2003);
					}
				});

	}

	/**
	 * The parameter hides the shareType field. For example, with map {2002: "short"}, key 2002
	 * returns "short", and key 2003 returns shareContent. An empty mapped text also falls back to
	 * shareContent.
	 */
	private String getShareContent(ShareDto shareDto, int shareType) {
		String content = null;
		if (shareDto.getShareContentMap() != null) {
			content = shareDto.getShareContentMap().get(shareType);
		}
		if (TextUtils.isEmpty(content)) {
			content = shareContent;
		}
		return content;
	}

	private void commitShareInfoToService(final ShareInfoDto dto) {
		BaseTask task = new BaseTask() {
			@Override
			public void doTask() throws JHException {
				// If the web client is not initiated, the exception is only printed and the
				// request is skipped, but the payload is still logged.
				JHHttpClient client = null;
				try {
					client = ContextDTO.getWebClient();
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				}
				LogUtil.newInstance(context).info("JHShare",
						"{\"dto\":" + GsonUtil.format(dto) + "}");
				if (client != null) {
					// Timeouts are in milliseconds: 30 s to connect and 90 s to read. The body
					// wraps the JSON of the DTO as {"dto": ...}.
					client.setConnectTimeout(30000);
					client.setReadTimeout(90000);
					client.request(SHARESERVICEADDRESS, "{\"dto\":" + GsonUtil.format(dto)
							+ "}");
				}
			}

			@Override
			public void success() {
				LogUtil.newInstance(context).info("JHShare",
						"share  sucess");
				super.success();
			}

			@Override
			public void fail(String errorMessage) {
				LogUtil.newInstance(context).info("JHShare",
						"share error" + errorMessage);
				super.fail(errorMessage);
			}
		};
		// The network call runs on the executor's worker, not on the caller's thread.
		ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
	}


	/**
	 * Each id is read by key from ShareAppIdController; an empty value makes the matching branch
	 * in shareToApp fall back to the key without an id.
	 */
	private void getShareAppIds() {
		wxAppId = ShareAppIdController.getShareAppId(context, "wxAppId");
		sinaAppWBId = ShareAppIdController.getShareAppId(context,
				"sinaWBAppId");
		qqAppId = ShareAppIdController.getShareAppId(context, "qqAppId");
		yxAppId = ShareAppIdController.getShareAppId(context, "yxAppId");
		rrAppId = ShareAppIdController.getShareAppId(context, "rrAppId");
		rrApiKey = ShareAppIdController.getShareAppId(context, "rrApiKey");
		rrSecretKey = ShareAppIdController.getShareAppId(context, "rrSecretKey");
	}

	@Override
	public void shareContentToOthers() {
		shareContentToOthers(false);
	}
	
	@Override
	public void shareContentToOthers(boolean isShortUrl) {
		if (getCurrentSharePosition() == -1) {
			BaseToastV.getInstance(context).showToastShort("分享失败");
			return;
		}

		if (!TextUtils.isEmpty(shareImageUrl)) {
			String localPath = getLocalImg(shareImageUrl);
			if (TextUtils.isEmpty(localPath)) {// 判断是否有本地缓存的图片
				System.out.println("下载图片");
				downloadImgFromWeb(shareImageUrl, getCurrentSharePosition(), isShortUrl);
			} else {
				shareToFriend(getCurrentSharePosition(), isShortUrl);
			}
		} else {
			shareToFriend(getCurrentSharePosition(), isShortUrl);
		}

	}

	public void setShareTitleVisibility(int visibility) {
	}

	public void setShareUpLineVisibility(int visibility) {
	}

	public void setShareDownLineVisibility(int visibility) {
	}

	/**
	 * 获取本地安装的可接收文本分享的微信
	 * 
	 * @param context
	 * @return
	 */
	private List<ResolveInfo> getLocalWeichat(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		intent.setPackage("com.tencent.mm");

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> mApps = pm.queryIntentActivities(intent, 0);
		return mApps;
	}

	// 第一次打开qq
	private boolean isQQFirst = true;
	/**
	 * These flags make only the first SMS package and the first com.tencent.mobileqq activity
	 * produce an entry. getShareAppInfos resets them at the start of each scan.
	 */
	private boolean isMMsFirst = true;
	/**
	 * Static, so all instances share it, but each scan sets it back to false before use.
	 */
	private static boolean isFrist = false;
	private static final String SQUARE_NAME = "square";
	/**
	 * Instance set that is never cleared; a package that matched the in-house patterns gets a
	 * label and icon only once for this view.
	 */
	private HashSet<String> enterpriseSet = new HashSet<String>();

	/**
	 * Scans image-share activities and keeps one entry per package, except com.tencent.mm with a
	 * wxAppId, which keeps one per activity class. The dedup key is recorded whether or not an
	 * entry was built, so later activities of an already-seen package are skipped. Each entry
	 * needs a non-empty label and a positive sortNum.
	 */
	private List<ShareInfo> getShareAppInfos() {
		isFrist = false; // 用于判断来往
		isQQFirst = true; // 第一次打开qq
		isMMsFirst = true;
		ShareInfo shareInfo = null;
		List<ShareInfo> infos = new ArrayList<ShareInfo>();
		List<ResolveInfo> mApps = getLocalShareApps(context);
		if (mApps != null && mApps.size() > 0) {
			HashMap<String, Integer> mapFlag = new HashMap<String, Integer>();
			for (ResolveInfo info : mApps) {
				String pName = info.activityInfo.packageName;
				if (pName.equals("com.tencent.mm")
						&& !TextUtils.isEmpty(wxAppId)) {
					String clssName = info.activityInfo.name;
					if (!TextUtils.isEmpty(clssName)) {
						if (mapFlag.containsKey(pName + clssName)) {
							continue;
						}
					}
				} else {
					if (mapFlag.containsKey(pName)) { // 同一包名只处理一次
						continue;
					}
				}
				String aName = null;
				int resId = 0;
				Drawable resDrawable = null;
				int sortNum = -1;

				// Four of the five patterns are anchored at both ends; pattern5 is anchored only
				// at the start. The contact pattern is tested first because pattern5 would also
				// match its packages.
				Pattern pattern = Pattern
						.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.contact$");
				Matcher matcher = pattern.matcher(pName);

				Pattern pattern2 = Pattern
						.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.appcustom$");
				Matcher matcher2 = pattern2.matcher(pName);

				Pattern pattern3 = Pattern
						.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.news$");
				Matcher matcher3 = pattern3.matcher(pName);

				Pattern pattern4 = Pattern.compile("^com\\.jinher\\.commonlib$");
				Matcher matcher4 = pattern4.matcher(pName);

				Pattern pattern5 = Pattern
						.compile("^com\\.jh\\.[A-Za-z0-9]");
				Matcher matcher5 = pattern5.matcher(pName);
				LogUtil.newInstance(context).error("pName", "pName=" + pName);
				LogUtil.newInstance(context).error("info.activityInfo.name",
						"info.activityInfo.name=" + info.activityInfo.name);

				// No label is set, so this package never reaches the list.
				if (pName.equals("com.android.bluetooth")) {

				} else if (pName.equals("com.android.mms")
						|| pName.equals("com.sonyericsson.conversations")) {
					// Both SMS package names share one flag, so when both are installed only the
					// first one found gets the "信息" entry.
					if (isMMsFirst) {
						isMMsFirst = false;
						aName = "信息";
						resId = R.drawable.share_platform_sms;
						sortNum = 6;
					}
				} else if (pName.equals("com.sina.weibo")) {
					aName = "新浪微博";
					resId = R.drawable.share_platform_sina;
					sortNum = 4;
				} else if (pName.equals("com.tencent.mobileqq")) {
					if (isQQFirst) {
						isQQFirst = false;
						aName = "腾讯QQ";
						resId = R.drawable.share_platform_qq;
						sortNum = 5;
					}
				} else if (pName.equals("com.tencent.WBlog")) {
					aName = "腾讯微博";
					resId = R.drawable.share_platform_tencent;
				} else if (pName.equals("com.renren.mobile.android")) {
					// 人人不加入分享列表
				} else if (pName.equals("com.alibaba.android.babylon")) {
					if (!isFrist) {
						isFrist = true;
						aName = "来往";
						resId = R.drawable.share_platform_laiwang;
					}
				} else if (pName.equals("com.tencent.mm")) {
					// Without a wxAppId there is a single "微信" entry, from ShareImgUI. With one,
					// ShareImgUI and ShareToTimeLineUI become two entries with sortNum 2 and 3.
					// These labels are matched again in getShareAppPackName, so changing them
					// changes its results.
					if (TextUtils.isEmpty(wxAppId)) {
						List<ResolveInfo> localWeichat = getLocalWeichat(context);
						if (localWeichat == null || localWeichat.size() == 0) {
							continue;
						}
						if (info.activityInfo.name
								.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
							aName = "微信";
							resId = R.drawable.share_platform_wxfriend;
							sortNum = 1;
						}
					} else {
						if (info.activityInfo.name
								.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
							aName = "微信好友";
							resId = R.drawable.share_platform_wxfriend;
							sortNum = 2;
						} else if (info.activityInfo.name
								.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
							aName = "微信朋友圈";
							resId = R.drawable.share_platform_wxgroup;
							sortNum = 3;
						}
					}

				} else if (pName.equals("im.yixin")) {
					if (info.activityInfo.name
							.equals("im.yixin.activity.share.ShareToSnsActivity")) {
						aName = "易信";
						resId = R.drawable.share_platform_yx;
					}
				} else if (matcher.find()) {
					String packageName = info.activityInfo.packageName;
					if (!enterpriseSet.contains(packageName)) {
						aName = info.activityInfo.applicationInfo.loadLabel(
								getContext().getPackageManager()).toString();
						resDrawable = info.activityInfo.applicationInfo.
								loadIcon(getContext().getPackageManager());
						enterpriseSet.add(packageName);
						sortNum = 8;
					}
				} else if (matcher2.find() || matcher3.find()
						|| matcher4.find() || matcher5.find()) {
					String packageName = info.activityInfo.packageName;
					if (isShareToContact(info)) {
						if (!enterpriseSet.contains(packageName)) {
							aName = info.activityInfo.applicationInfo.loadLabel(
									getContext().getPackageManager()).toString();
							resDrawable = info.activityInfo.applicationInfo
									.loadIcon(getContext().getPackageManager());
							enterpriseSet.add(packageName);
						}

					}
				}

				if (pName.equals("com.tencent.mm")
						&& !TextUtils.isEmpty(wxAppId)) {
					String clssName = info.activityInfo.name;
					if (!TextUtils.isEmpty(clssName)) {
						mapFlag.put(pName + clssName, 1);
					} else {
						mapFlag.put(pName, 1);
					}
				} else {
					mapFlag.put(pName, 1);
				}

				if (!TextUtils.isEmpty(aName) && sortNum > 0) {
					// The host app's own package is listed only for a share-to-contact activity
					// and only while isShowMyApp is true.
					if (!pName.equalsIgnoreCase(getContext().getPackageName())) {
						shareInfo = new ShareInfo();
						shareInfo.setSortNum(sortNum);
						shareInfo.setAppName(aName);
						shareInfo.setPackageName(pName);
						shareInfo.setStartClass(info.activityInfo.name);
						shareInfo.setResId(resId);
						shareInfo.setResDrawable(resDrawable);
						infos.add(shareInfo);
					} else {
						if (isShareToContact(info) && isShowMyApp) {
							shareInfo = new ShareInfo();
							shareInfo.setSortNum(sortNum);
							shareInfo.setAppName(aName);
							shareInfo.setPackageName(pName);
							shareInfo.setStartClass(info.activityInfo.name);
							shareInfo.setResId(resId);
							shareInfo.setResDrawable(resDrawable);
							infos.add(shareInfo);
						}
					}
				}
			}
			mapFlag.clear();
		}
		// The QR entry is appended after the scan whenever the qrcode component is present. Its
		// package name "qrcode_share" is the value shareToApp tests for, and its start class is
		// empty.
		boolean hasComponent = Components.hasComponent("qrcode");
		if (hasComponent) {
			int sortNum = 7;
			ShareInfo qrcodeInfo = new ShareInfo();
			qrcodeInfo.setAppName("二维码");
			qrcodeInfo.setSortNum(sortNum);
			qrcodeInfo.setPackageName("qrcode_share");
			qrcodeInfo.setStartClass("");
			qrcodeInfo.setResId(R.drawable.share_platform_qr);
			infos.add(qrcodeInfo);
		}
		return infos;
	}

	/*
	 * 获取在联系人里面弹出的activity，在应用内分享到通讯录
	 */
	private boolean isShareToContact(ResolveInfo info) {
		// Matches the activity class name against two names, ignoring case.
		return ("com.jh.contactfriendcomponent.ui.ShareToContactActivity"
				.equalsIgnoreCase(info.activityInfo.name)) || ("com.jh.utils.ShareActivityDialog"
				.equalsIgnoreCase(info.activityInfo.name));
	}

	/**
	 * 获取本地安装的共享目标
	 * 
	 * @param context
	 * @return
	 */
	private List<ResolveInfo> getLocalShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("image/*");

		PackageManager pm = context.getPackageManager();
		return pm.queryIntentActivities(intent, 0);
	}

	/**
	 *  设置取消按钮是否显示
	 *  @param  isVisible
	 */
	public void setCancleButtonVisibile(boolean isVisible) {
		if (isVisible) {
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}
	}

	@Override
	public void setGridView(int numColumns, int horizontalSpacing) {
		if (gridView != null) {
			gridView.setNumColumns(numColumns);
			gridView.setHorizontalSpacing(horizontalSpacing);
		}
	}

	@Override
	public void setSquareShareUrl(String squareUrl) {
		this.squareUrl = squareUrl;
	}

	/**
	 * 
	 * @param position
	 */
	public void shareToFriend(int position) {
		shareToFriend(position, false);
	}
	
	/**
	 * Fails fast with a toast and a dialog dismissal when both title and content are null.
	 * Otherwise it builds a square record with a fresh GUID. When a user is logged in and
	 * shareToSquare is true, the square post starts before the app share. Both paths then run,
	 * each finishing on its own.
	 */
	public void shareToFriend(int position, boolean isShortUrl) {
		if (shareContent == null && shareTitle == null) {
			BaseToastV.getInstance(context).showToastShort("分享失败");
			shareProgressHandler.sendEmptyMessage(0);
			return;
		}
		ShareInfo info = shareInfos.get(position);
		ShareInfoDto dto = new ShareInfoDto();
		dto.setAppId(AppSystem.getInstance().getAppId());
		dto.setAppName(AppSystem.getInstance().getAPPName());
		dto.setAppType(Apptype.getApptype());
		dto.setContent(shareContent);
		dto.setIUSInfoId(GUID.getGUID());
		dto.setPhotoUrl(shareImageUrl);
		dto.setSmPhotoUrl(shareImageUrl);
		dto.setSource(sourceType);
		dto.setTitle(shareTitle);
		dto.setUserIcon("");
		dto.setUserId(ContextDTO.getCurrentUserId());
		dto.setUserName("");

		if (ILoginService.getIntance().isUserLogin() && shareToSquare) { // 判断是否支持分享到朋友圈
			shareToSquare(position, dto);
		}
		shareToApp(info.getPackageName(), position, isShortUrl);
	}

	/**
	 * Called once per finished path, so a share that also went to the square reports success for
	 * each. It always posts the dismissal first.
	 */
	private void shareToTargetFinish(int position) {
		shareProgressHandler.sendEmptyMessage(0);
		String packName = shareInfos.get(position).getPackageName();
		if (sResult != null) {
			sResult.success(packName);
		}
		if (!hasSetShareContent) {
			BaseToastV.getInstance(context).showToastLong("分享失败");
		}else{
			// Clears the one-off square URL so the next share uses the page URL again.
			squareUrl = "";
		}
	}

	private void shareToSquareFinished(ShareInfoDto dto, int position) {
		// The upload is queued before completion is reported, so sResult is not delayed by the
		// network call.
		commitShareInfoToService(dto);
		shareToTargetFinish(position);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 获取当前分享点击的位置
	 * 
	 * @return
	 */
	public int getCurrentSharePosition() {
		return currentSharePosition;
	}

	/**
	 * 设置当前点击的位置
	 */
	public void setCurrentSharePosition(int currentSharePosition) {
		this.currentSharePosition = currentSharePosition;
	}

	/**
	 * 显示带下划线的链接文本，点击后在网页中打开url
	 */
	@Override
	public void skipToWebContent(final Context context,
			final String url, final String text) {
		share_text_link.setText(text + " >>");
		share_text_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		share_text_link.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				JHWebViewData webData = new JHWebViewData(url, text);
				JHWebReflection.startJHWebview(context, webData, true);
			}
		});
	}

	public IShareShortUrlContent getGetShortUrlContent() {
		return shortUrlContentCallback;
	}

	@Override
	public void setGetShortUrlContent(
			IShareShortUrlContent getShortUrlContent) {
		this.shortUrlContentCallback = getShortUrlContent;
	}

	/**
	 * 清理标签
	 */
	@Override
	public void clearTags() {
		// Called from initView and available to callers between shares to drop state that the
		// controllers keep across shares.
		controller.getShareMap().clear();
		SquareShareController.getInstance().setShareDto(null);

	}

	/**
	 * 从网络下载图片,并且根据点击的位置执行分享
	 * 
	 * @param url
	 * @param position
	 */
	private void downloadImgFromWeb(final String url, final int position) {
		downloadImgFromWeb(url, position, false);
	}
	
	/**
	 * The download target is the same FileCache path that getLocalImg later checks. The dialog is
	 * shown only when context is an Activity that is not finishing; any other context makes the
	 * cast throw, which is swallowed, so no dialog appears. On success the file is compressed
	 * before sharing. On failure a toast is shown and the dialog is dismissed.
	 */
	private void downloadImgFromWeb(final String url, final int position, final boolean query) {
		final String shareImaLocalPath = FileCache.getInstance(context)
				.getLocalFileAbsoluteName(url, FileCache.FileEnum.IMAGE);
		if (!shareProgressDialog.isShowing() && context != null) {
			try {
				Activity a = (Activity) context;
				if (a != null && !a.isFinishing()) {
					shareProgressDialog.show();
				}
			} catch (Exception e) {

			}
		}
		// 下载图片
		DownloadService.getInstance().executeDownloadTask(url,
				shareImaLocalPath, new DownloadListener() {

					@Override
					public void setDownloadedSize(float currentsize) {
					}

					@Override
					public void setDownAllSize(float downLoadAllSize) {
					}

					@Override
					public void success(String srcUrl,
							String saveLocation) {
						ImageFactory.compressPicPath(120, 160,
								shareImaLocalPath, context);
						gotoshare(position, query);
					}

					@Override
					public void failed(String srcUrl, Exception e) {
						BaseToastV.getInstance(context).showToastLong(
								"分享失败");
						if (shareProgressDialog != null
								&& shareProgressDialog.isShowing()) {
							shareProgressDialog.dismiss();
						}
					}

				});
	}

	public void hideLoading() {
		// Any message to the handler dismisses the dialog; callers can use this to stop the
		// spinner themselves.
		shareProgressHandler.sendEmptyMessage(0);
	}

	/**
	 * 处理完成图片的点击后执行的步骤
	 * 
	 * @param position
	 */
	private void gotoshare(final int position) {
		gotoshare(position, false);
	}
	
	/**
	 * Shows the dialog the same way as the download path. With content set, it shares at once.
	 * With no content but a ShareContentEvent, it asks the host for content; the host must then
	 * set the content and call shareContentToOthers. With neither, it shows a failure toast.
	 */
	private void gotoshare(final int position, final boolean query) {
		if (!shareProgressDialog.isShowing() && context != null) {
			try {
				Activity a = (Activity) context;
				if (a != null && !a.isFinishing()) {
					shareProgressDialog.show();
				}
			} catch (Exception e) {
			}
		}
		if (hasSetShareContent) {
			shareToFriend(position, query);
		} else if (shareContentEvent != null) { // 需要外部获取分享内容
			shareContentEvent.getShareContent();
		} else {
			BaseToastV.getInstance(context).showToastLong("分享失败");
		}
	}

	/**
	 * 获取本地分享图片并进行图片压缩，本地没有返回空
	 */
	private String getLocalImg(String imageUrl) {
		// An empty result means nothing is cached or compression failed; callers treat an empty
		// path as a signal to download.
		String imgLocalPath = "";
		if (!TextUtils.isEmpty(imageUrl) && ShareUtil.hasImageCache(imageUrl)) {
			FileCache fileCache = new FileCache();
			String saveLocation = fileCache.getLocalFileAbsoluteName(imageUrl,
					FileCache.FileEnum.IMAGE);
			try {
				String compressLocation = ImageFactory
						.compressPicPath(120, 160, saveLocation, context);
				imgLocalPath = compressLocation;
			} catch (JHFileNotFoundException e) {

			}
		}
		return imgLocalPath;
	}

	@Override
	public void setShareWxPYQContentToTitle(boolean IsShareContentToTitle) {

		// Applies to the ShareToWeixin instance obtained for the current wxAppId.
		ShareToWeixin.getInstance(context, wxAppId).setContentToTitle(
				IsShareContentToTitle);

	}

	/**
	 * 获取当前分享到的应用对应的编号
	 * 
	 * @return 1001 分享到新浪微博 1002 分享到腾讯微博 1003 分享到腾讯QQ 1004 分享到微信朋友
	 *         1005 分享到微信朋友圈 1006 分享到信息
	 */
	@Override
	public int getShareAppPackName() {
		// Maps the tapped entry's display label to a code. Positions outside the list, the QR
		// entry, in-house apps and any label not listed here all return 0.
		if (shareInfos != null && currentSharePosition >= 0
				&& currentSharePosition < shareInfos.size()) {
			ShareInfo shareInfo = shareInfos.get(currentSharePosition);
			if (shareInfo.getAppName() != null) {
				String appName = shareInfo.getAppName();
				if ("信息".equals(appName)) {
					return 1006;
				} else if ("新浪微博".equals(appName)) {
					return 1001;
				} else if ("腾讯QQ".equals(appName)) {
					return 1003;
				} else if ("腾讯微博".equals(appName)) {
					return 1002;
				} else if ("微信".equals(appName)
						|| "微信好友".equals(appName)) {
					return 1004;
				} else if ("微信朋友圈".equals(appName)) {
					return 1005;
				}
			}

		}
		return 0;
	}

	@Override
	public void getShareAppInfosOnlyWX() {

	}

	@Override
	public void onDestory() {
		// Only dismisses a dialog that is still showing; the host should call it when the view
		// goes away.
		if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
			shareProgressDialog.dismiss();
		}
	}

	@Override
	public void setHideCancel() {
		// Same effect as setCancleButtonVisibile(false).
		button.setVisibility(View.GONE);

	}

	@Override
	public void setShareTopTitle(String topTitle) {
		// Empty titles are ignored, so the layout's default text stays.
		if (!TextUtils.isEmpty(topTitle) && shareTopText != null) {
			shareTopText.setText(topTitle);
		}
	}
}

/*
 * Drives sharing to one chosen target (QQ, WeChat chat or WeChat timeline) through a process-wide
 * singleton. Callers first set the context with setContext and the content with
 * setShareContentMap, then call startShare2Friend with an index into a fixed target list. That
 * path loads the share app ids and makes sure a remote image is cached locally, downloading it if
 * needed. It then builds an upload record and a ShareDto for AppShareController.share. A progress
 * dialog is shown during the work and is closed through shareProgressHandler on finish or failure.
 */
package com.jh.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ImageFactory;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.CollectService;
import com.jh.common.collect.db.CollectDBHelper;
import com.jh.common.control.AppShareController;
import com.jh.common.control.SnsTaskCallBack;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.dto.ShareDto;
import com.jh.common.dto.ShareInfoDto;
import com.jh.common.dto.UploadShareInfo;
import com.jh.common.login.ILoginService;
import com.jh.common.share.Control.ShareAppIdController;
import com.jh.net.JHFileNotFoundException;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IShareSingle;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.publicshareinterface.model.Apptype;
import com.jh.util.GUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @Description:分享到单个目标App
 */
public class ShareSingle implements IShareSingle {

	protected static final int SHARE_TO_SQUARE = 0;

	protected static final int SHARE_TO_FRIEND = 1;

	private static ShareSingle instance;

	/**
	 * Set only in setShareContentMap and never reset in this class, so content set once lets every
	 * later share proceed.
	 */
	private boolean hasSetShareContent = false;

	private List<ShareInfo> shareInfos;

	private ProgressDialog shareProgressDialog;

	/**
	 * Index into shareInfos chosen by startShare2Friend.
	 */
	private int position = 0;

	/**
	 * Any message closes the progress dialog if it is showing, which lets callbacks close it from
	 * other paths with sendEmptyMessage(0). With no Looper argument, the Handler binds to the
	 * thread that created the singleton.
	 */
	private Handler shareProgressHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
				shareProgressDialog.dismiss();
			}
		};
	};

	@Override
	public void setContext(Context mContext) {
		context = mContext;
	}

	private ShareSingle() {
	}

	public static ShareSingle getInstance() {
		if (instance == null) {
			instance = new ShareSingle();
		}
		return instance;
	}

	private IshareView.IShareShortUrlContent shortUrlContentCallback;

	private String shareContent;
	private String shareWebPageUrl;
	private String shareTitle;
	private String shareImageUrl;
	private String shareMessage;
	private String shareLocPicUrl;
	
	private String wxAppId;
	private String qqAppId;
	private String yxAppId;
	private String sinaAppWBId;
	
	private String rrAppId;
	private String rrApiKey;
	private String rrSecretKey;
	
	private Context context;
	private ShareDto shareDto;
	
	private String fromAppName;
	/**
	 * Alternative share texts keyed 2000–2004, as filled by executeGetShareContent. Key 2004
	 * becomes shareContent, and keys 2000 and 2001 are picked in onGetShareContent.
	 */
	private Map<Integer, String>shareContentMap;
	
	private AppShareController controller;
	
	private int sourceType;//分享的来源
	/**
	 * A value of 2 selects the ShareDto constructor that also carries the local picture path and
	 * the type.
	 */
	private int shareType;//分享的类型
	
	private IShareResult sResult;
	
	

	/**
	 * 
	 * @Description:设置分享内容
	 * @param shareWebPageUrl分享链接内容
	 * @param shareTitle
	 *            分享标题
	 * @param content
	 *            分享内容
	 * @param shareImageUrl
	 *            分享图片
	 * @param shareAppName
	 *            从哪个App中分享的
	 */
	@Override
	public String setShareContentMap(final String shareWebPageUrl,
			final String shareTitle, final HashMap<Integer, String> content,
			final String shareImageUrl, String shareMessage, String shareAppName, String shareLocPicUrl, int sourceType, int shareType) {
		this.shareContentMap = content;
		String shareContent = "";
		// Entry 2004 becomes the main share text, so content must not be null.
		setShareContentInit(shareWebPageUrl, shareTitle, content.get(2004),
				shareImageUrl, shareMessage, shareAppName, shareLocPicUrl, sourceType, shareType);
		hasSetShareContent = true;
		return shareContent;
	}

	/**
	 * 
	 * @Description:开启分享的服务
	 * @param sharePos
	 *            分享目标在列表中的位置
	 */
	@Override
	public void startShare2Friend( int sharePos) {
		// A new dialog is built on every call, so context must already be set through setContext.
		shareProgressDialog = new ProgressDialog(context,
				"获取分享数据");
		shareProgressDialog.setCancelable(true);
		position = sharePos;
		controller = new AppShareController();
		// App ids are loaded before any share path runs, so that onGetShareContent sees the
		// current WeChat and QQ ids.
		getShareAppIds();// 获取所有分享App对应的id
		shareInfos = getShareAppInfos();
		CollectService.startCollectService(context, CollectDBHelper.UploadInfoType.all);
		// Must run before the emptiness test, so that a URL that is not http(s) counts as no
		// image.
		checkImageUrl();
		if (!TextUtils.isEmpty(shareImageUrl)) {
			// An empty result means there is no cached copy or compression failed, and either case
			// triggers a download.
			String localPath = getLocalImg(shareImageUrl);
			if (TextUtils.isEmpty(localPath)) {
				System.out.println("下载图片");
				downloadImgFromWeb(shareImageUrl, position);
			} else {
				gotoshare(position);
			}
		} else {
			gotoshare( position);
		}

	}
	
	
	private void downloadImgFromWeb(String shareImageUrl2, final int position ) {
		downloadImgFromWeb(shareImageUrl2, position, false);
	}
	
	private void downloadImgFromWeb(String shareImageUrl2, final int position, final boolean isShortUrl) {
		final String shareImaLocalPath = FileCache.getInstance(context).getLocalFileAbsoluteName(shareImageUrl2,
				FileCache.FileEnum.IMAGE);
		// The cast fails for a context that is not an Activity; the exception is swallowed and the
		// share continues without a visible dialog.
		if (shareProgressDialog != null && !shareProgressDialog.isShowing() && context !=null) {
			try{
				Activity activity = (Activity) context;
				if(activity!=null && !activity.isFinishing()){
					shareProgressDialog.show();
				}
			}catch (Exception e) {
			}
		}
		DownloadService.getInstance().executeDownloadTask(shareImageUrl2, shareImaLocalPath,
				new DownloadListener() {

					@Override
					public void success(String srcUrl, String saveLocation) {
						// The downloaded file is compressed with 120 and 160 before sharing
						// continues on the same position and isShortUrl.
						ImageFactory.compressPicPath(
								120,
								160,
								shareImaLocalPath, context);
						gotoshare(position, isShortUrl);
					}

					@Override
					public void setDownloadedSize(float downloadedSize) {
					}

					@Override
					public void setDownAllSize(float downLoadAllSize) {
					}

					@Override
					public void failed(String srcUrl, Exception e) {
						// On a failed download the share is dropped and the dialog closed, with no
						// retry.
						BaseToastV.getInstance(context).showToastLong("分享失败");
						if (shareProgressDialog != null
								&& shareProgressDialog.isShowing()) {
							shareProgressDialog.dismiss();
						}
					}
				});

	}

	private void gotoshare(int position) {
		gotoshare(position, false);
	}
	
	private void gotoshare(int position, boolean isShortUrl) {
		// Depends on startShare2Friend having created shareProgressDialog, since there is no null
		// check here.
		if (!shareProgressDialog.isShowing()&& context !=null) {
			try{
				Activity activity = (Activity) context;
				if(activity!=null && !activity.isFinishing()){
					shareProgressDialog.show();
				}
			}catch (Exception e) {
			}
		}
		if (hasSetShareContent) {
			shareToFriend(position, isShortUrl);
		} else {
			// The content was never set, so the share stops and the handler closes the dialog.
			BaseToastV.getInstance(context).showToastLong("分享失败");
			shareProgressHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * 分享到选中的App
	 * 
	 * @param position
	 */
	public void shareToFriend(int position, boolean isShortUrl) {
		// At least one of the text or the title is required before anything is sent.
		if (shareContent == null && shareTitle == null) {
			BaseToastV.getInstance(context).showToastShort("分享失败");
			shareProgressHandler.sendEmptyMessage(0);
			return;
		}
		ShareInfo shareInfo = shareInfos.get(position);
		ShareInfoDto shareApp = new ShareInfoDto();
		shareApp.setAppId(AppSystem.getInstance().getAppId());
		shareApp.setAppName(AppSystem.getInstance().getAPPName());
		shareApp.setAppType(Apptype.getApptype());
		shareApp.setContent(shareContent);
		shareApp.setIUSInfoId(GUID.getGUID());
		shareApp.setPhotoUrl(shareImageUrl);
		shareApp.setSmPhotoUrl(shareImageUrl);
		shareApp.setSource(sourceType);
		shareApp.setTitle(shareTitle);
		shareApp.setUserIcon("");
		shareApp.setUserId(ContextDTO.getCurrentUserId());
		shareApp.setUserName("");
		// The package name of the chosen entry selects the branch in shareToApp. Entries 1 and 2
		// both lead to WeChat and differ only in their start class.
		shareToApp(shareInfo.getPackageName(), position, isShortUrl);
	}

	private void shareToApp(final String toAppName, final int position, boolean isShortUrl) {
		// Upload record describing who shared what and where; it is passed to controller.share.
		UploadShareInfo shareInfo = new UploadShareInfo();
		shareInfo.setAppId(AppSystem.getInstance().getAppId());
		shareInfo.setShareTo(toAppName);
		shareInfo.setUserId(ContextDTO.getCurrentUserId());
		shareInfo.setUrl(shareWebPageUrl);
		shareInfo.setShareType(shareType);
		shareInfo.setLocationId(CollectConfig.getInstance().getString(
				"instance_id", ""));
		// Marked anonymous when no user is logged in.
		shareInfo.setAnonymous(!ILoginService.getIntance().isUserLogin());// 是否登录
		if (shareType == 2) {
			shareDto = new ShareDto(shareWebPageUrl, shareTitle, shareContent,
					shareImageUrl, toAppName, shareMessage, fromAppName,
					shareContentMap, shareLocPicUrl, shareType);
		} else {
			shareDto = new ShareDto(shareWebPageUrl, shareTitle, shareContent,
					shareImageUrl, toAppName, shareMessage, fromAppName,
					shareContentMap);
		}
		// getShareAppInfos lists only these two packages, so these two branches cover every entry.
		if (toAppName.equals("com.tencent.mm")) {
			controller.share(shareDto, context, shareInfo,
					shareProgressHandler, shortUrlContentCallback,
					shareInfos.get(position).getStartClass(),
					new SnsTaskCallBack() {

						@Override
						public void onFinish(ShareInfoDto shareInfoDto) {
							// Success is reported and the dialog closed before WeChat is launched
							// with the chosen start class.
							shareToTargetFinish(position);//通知外面调用分享成功.
							controller.shareToWeiXin(context, shareInfos.get(position).getStartClass());
						}

						@Override
						public String onGetShareContent() {
							String content = "";
							// Without a WeChat id the text comes from key 2000. With an id, that
							// id goes into shareDto and key 2001 is used.
							if (TextUtils.isEmpty(wxAppId)) {
								content = getShareContent(shareDto,
										2000);
							} else {
								shareDto.setAppId(wxAppId);
								content = getShareContent(shareDto,
										2001);
							}
							return content;
						}

					}, isShortUrl);
		} else if (toAppName.equals("com.tencent.mobileqq")) {
			controller.share(shareDto, context, shareInfo,
					shareProgressHandler, shortUrlContentCallback,
					shareInfos.get(position).getStartClass(),
					new SnsTaskCallBack() {
						@Override
						public void onFinish(ShareInfoDto shareInfoDto) {
							shareToTargetFinish(position);
							controller.shareToQQ(context);
						}
						@Override
						public String onGetShareContent() {
							String content = "";
							// Same rule as for WeChat, using the QQ id.
							if (TextUtils.isEmpty(qqAppId)) {
								content = getShareContent(shareDto,
										2000);
							} else {
								shareDto.setAppId(qqAppId);
								content = getShareContent(shareDto,
										2001);
							}
							return content;
						}
					}, isShortUrl);
		}
	}
	
	
	private void shareToTargetFinish(int position) {
		shareProgressHandler.sendEmptyMessage(0);
		// Package name of the finished target, reported to sResult when it is non-null.
		String packName = shareInfos.get(position).getPackageName();
		if(sResult!=null){
			sResult.success(packName);
		}
		if(!hasSetShareContent){
			BaseToastV.getInstance(context).showToastLong("分享失败");
		}
	}

	/**
	 * Falls back to shareContent when the map or the entry is missing or empty. Example: a map
	 * holding 2001→"" with flag 2001 yields shareContent.
	 */
	private String getShareContent(ShareDto shareDto, int flag) {
		String content = null;
		if (shareDto.getShareContentMap() != null) {
			content = (String) shareDto.getShareContentMap().get(flag);
		}
		if (TextUtils.isEmpty(content)) {
			content = shareContent;
		}
		return content;
	}
	
	private void checkImageUrl(){
		if(!TextUtils.isEmpty(shareImageUrl)&&!shareImageUrl.startsWith("https://")&&!shareImageUrl.startsWith("http://")){
			shareImageUrl = null;
		}
	}
	
	/**
	 * Returns the path of the compressed cached image, or "" when there is no cache entry or the
	 * file is not found.
	 */
	private String getLocalImg(String imageUrl) {
		String imgLocalPath = "";
		if (!TextUtils.isEmpty(imageUrl)) {

			// 判断是否有图片的缓存
			if (ShareUtil.hasImageCache(imageUrl)) {
				FileCache fileCache = new FileCache();
				String saveLocation = fileCache.getLocalFileAbsoluteName(
						imageUrl, FileCache.FileEnum.IMAGE);

				try {
					// 压缩缓存的图片
					imgLocalPath = ImageFactory
							.compressPicPath(
									120,
									160,
									saveLocation, context);
				} catch (JHFileNotFoundException e) {

				}

			}
		}
		return imgLocalPath;
	}
	
	/**
	 * 获取分享到的app的info
	 * 
	 * @return
	 */
	private List<ShareInfo> getShareAppInfos() {
		// List order fixes the meaning of sharePos: 0 is QQ, 1 is the WeChat chat screen and 2 is
		// the WeChat timeline screen.
		List<ShareInfo> apps = new ArrayList<ShareInfo>();
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setPackageName("com.tencent.mobileqq");
		shareInfo.setStartClass("com.tencent.mobileqq.activity.JumpActivity");
		shareInfo.setResId(-1);
		apps.add(shareInfo);
		ShareInfo shareInfo2 = new ShareInfo();
		shareInfo2.setPackageName("com.tencent.mm");
		shareInfo2.setStartClass("com.tencent.mm.ui.tools.ShareImgUI");
		shareInfo2.setResId(-1);
		apps.add(shareInfo2);
		ShareInfo shareInfo3 = new ShareInfo();
		shareInfo3.setPackageName("com.tencent.mm");
		shareInfo3.setStartClass("com.tencent.mm.ui.tools.ShareToTimeLineUI");
		shareInfo3.setResId(-1);
		apps.add(shareInfo3);
		return apps;
	}

	/**
	 * 获取手机安装的app
	 * 
	 * @param context
	 * @return
	 */
	private List<ResolveInfo> getLocalShareApps(Context context) {
		List<ShareInfo> infos = new ArrayList<ShareInfo>();
		// 分享的Intent
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("image/*");
		PackageManager pm = context.getPackageManager();
		// Activities that accept an ACTION_SEND intent with an image type.
		return pm.queryIntentActivities(intent, 0);
	}

	/**
	 * 获取分享到的固有App的id
	 */
	private void getShareAppIds() {
		// Ids are read from ShareAppIdController on every startShare2Friend call, so changes take
		// effect on the next share.
		wxAppId = ShareAppIdController.getShareAppId(context, "wxAppId");
		sinaAppWBId = ShareAppIdController.getShareAppId(context, "sinaWBAppId");
		qqAppId = ShareAppIdController.getShareAppId(context, "qqAppId");
		yxAppId = ShareAppIdController.getShareAppId(context, "yxAppId");
		rrAppId = ShareAppIdController.getShareAppId(context, "rrAppId");
		rrApiKey = ShareAppIdController.getShareAppId(context, "rrApiKey");
		rrSecretKey = ShareAppIdController.getShareAppId(context, "rrSecretKey");
	}
	
	 /**
	  * Puts the same text under all five keys 2000–2004, so any key that setShareContentMap or
	  * onGetShareContent reads yields it.
	  */
	 public static HashMap<Integer, String> executeGetShareContent(
	            String shareWebPageUrl,
	            String shareTitle, String shareContent, String shareAppName) {
	        HashMap<Integer, String> shareContentMap = new HashMap<Integer, String>();
	            shareContentMap.put(2000, shareContent);
	            shareContentMap.put(2001, shareContent);
	            shareContentMap.put(2002, shareContent);
	            shareContentMap.put(2003, shareContent);
	            shareContentMap.put(2004, shareContent);
	        return shareContentMap;
	    }

	public IshareView.IShareShortUrlContent getGetShortUrlContent() {
		return shortUrlContentCallback;
	}

	public void setGetShortUrlContent(IshareView.IShareShortUrlContent getShortUrlContent) {
		this.shortUrlContentCallback = getShortUrlContent;
	}

	private void setShareContentInit(String shareWebPageUrl,
			String shareTitle, String shareContent, String shareImageUrl,
			String shareBackShortName, String shareAppName, String shareLocPicUrl, int sourceType, int shareType) {
		this.shareWebPageUrl = shareWebPageUrl;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareImageUrl = shareImageUrl;
		// The value passed as shareMessage is stored under that name here.
		this.shareMessage = shareBackShortName;
		this.fromAppName = shareAppName;
		this.shareLocPicUrl = shareLocPicUrl;
		this.sourceType = sourceType;
		this.shareType = shareType;
	}
}

/*
 * Builds QQ share requests as Bundles and hands them to the Tencent SDK. When no SDK client
 * exists, it falls back to a ShareUtil intent aimed at the QQ package. One shared instance holds
 * the context, the optional Tencent client and the listener taken from ImplUtil. doShareToQQ and
 * doSharePicToQQ fill in the parameters and pass them to doWorkShare, which either broadcasts them
 * or calls the SDK on a new thread. The static shareToQQ does not use the shared instance and
 * creates its own client on each call.
 */
package com.jh.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ImageFactory;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.application.JHApplication;
import com.jh.common.cache.FileCache;
import com.jh.common.cache.FileCache.FileEnum;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.impl.ImplUtil;
import com.jh.common.impl.JHShareListener;
import com.jh.common.share.Control.ShareAppIdController;
import com.jh.dialog.IDialog;
import com.jh.log.Logger;
import com.jh.net.JHFileNotFoundException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareToQQ {
	/**
	 * Set by whichever getInstance overload runs first; later calls return it unchanged, so a
	 * different qqAppId passed afterwards is ignored.
	 */
	private static ShareToQQ toQQ;
	private static Logger upLoadLog;

	/**
	 * doWorkShare casts this to Activity and downloadImgFromWeb casts it to IDialog, so those
	 * paths need a context that is both.
	 */
	private Context context;

	private ProgressDialog dialog;

	/**
	 * Stays null when the instance was built without an app id or with an empty one, and every
	 * share method then takes the intent fallback.
	 */
	private Tencent mTencent;

	/**
	 * Read once when the instance is created, so a listener registered with ImplUtil later is not
	 * seen here.
	 */
	private JHShareListener mListener = ImplUtil.getInstance()
			.getJHShareListener();

	private ShareToQQ(Context context) {
		this.context = context;
		
	}

	private ShareToQQ(Context context, String qqAppId) {
		this.context = context;
		if(!TextUtils.isEmpty(qqAppId)){
			mTencent = Tencent.createInstance(qqAppId, context.getApplicationContext());
		}
	}

	/**
	 * The context only matters on first creation; use setContext to point an existing instance at
	 * a new one.
	 */
	public static ShareToQQ getInstance(Context context) {
		if (toQQ == null) {
			toQQ = new ShareToQQ(context);
			upLoadLog = Logger.getLogger(ShareToQQ.class,"PublicShare");
		}
		return toQQ;
	}

	public static ShareToQQ getInstance(Context context, String qqAppId) {
		if (toQQ == null) {
			toQQ = new ShareToQQ(context, qqAppId);
			upLoadLog = Logger.getLogger(ShareToQQ.class,"PublicShare");
		}
		return toQQ;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	// 分享文字到qq
	public void doShareToQQ(String shareTitle, String shareContent,
			String shareImageUrl,String shareWebPageUrl,String appName) {

		// The fallback passes only the title and content, so the image and page URL are dropped.
		if (mTencent != null) {
			Bundle params = new Bundle();
			params.putString("title", shareTitle);
			params.putString("targetUrl",
					shareWebPageUrl);// 表示点击后的跳转页
			params.putString("summary", shareContent);
			params.putString("site",
					shareWebPageUrl);
			params.putString("appName",
					appName);// 应用名称(标题栏)
			// The key is added only for a non-empty URL, so an empty string never reaches the
			// Bundle.
			if(!TextUtils.isEmpty(shareImageUrl)){
				params.putString("imageUrl", shareImageUrl);
			}
			params.putInt("req_type",
					1);
			params.putInt("cflag", 0) ;
			doWorkShare(params);
		} else {
			ShareUtil.initShareIntent(context, "com.tencent.mobileqq",
					shareTitle, shareContent);
		}
	}

	// 分享图片到qq
	public void doSharePicToQQ(String shareTitle, String shareContent,
			String shareImageUrl,String shareWebPageUrl, String shareLocPicUrl, String appName) {

		if (mTencent != null) {
			Bundle params = new Bundle();
			params.putString("imageLocalUrl",
					shareLocPicUrl);
			params.putString("title", shareTitle);
			params.putString("summary",
					shareContent);
			params.putString("appName",
					appName);// 应用名称(标题栏)
			params.putInt("req_type",
					5);
			params.putInt("cflag", 0);
			if(!TextUtils.isEmpty(shareImageUrl)){
					params.putString("imageUrl", shareImageUrl);
			}
			doWorkShare(params);
		} else {
			ShareUtil.initShareIntent(context, "com.tencent.mobileqq",
					shareTitle, shareContent);
		}
	}

	/**
	 * Downloads the image to its FileCache path, compresses it with the 120 and 160 arguments, and
	 * stores the result as imageLocalUrl. On failure the Bundle is shared unchanged. In both
	 * callbacks the loading dialog is hidden before sharing.
	 */
	private void downloadImgFromWeb(String shareImageUrl, final Bundle params) {
		final String shareImaLocalPath = FileCache.getInstance(context)
				.getLocalFileAbsoluteName(shareImageUrl, FileEnum.IMAGE);
		final IDialog dialog = (IDialog) this.context;
		dialog.showLoading("正在下载图片...");
		DownloadService.getInstance().executeDownloadTask(shareImageUrl,
				shareImaLocalPath, new DownloadListener() {

					public void success(String srcUrl, String saveLocation) {
						String compressLocation = ImageFactory.compressPicPath(
								120, 160, shareImaLocalPath, context);
						params.putString("imageLocalUrl",
								compressLocation);
						dialog.hideLoading();
						doWorkShare(params);
					}

					public void setDownloadedSize(float downloadedSize) {
					}

					public void setDownAllSize(float downLoadAllSize) {
					}

					public void failed(String srcUrl, Exception e) {
						dialog.hideLoading();
						doWorkShare(params);
					}
				});
	}

	private void doWorkShare(final Bundle params) {
		// Outside the default process the SDK is not called here; the Bundle travels as the
		// shareinfo extra of a broadcast limited to this app's package.
		if (!((JHApplication) context.getApplicationContext()).isDefaultProcess()){
			Intent intent = new Intent();
			intent.putExtra("shareinfo", params);
			intent.setPackage(AppSystem.getInstance().getPackageName());
			intent.setAction("com.jh.sharetoqq");
			context.sendBroadcast(intent);
		}else{
			// The try covers only creating and starting the thread; an exception thrown inside run
			// never reaches this catch.
			try {
				new Thread(new Runnable() {

					@Override
					public void run() {
						mTencent.shareToQQ(
								(Activity) context, params,
								new IUiListener() {

									@Override
									public void onError(UiError uiError) {
										if (mListener != null) {
											mListener.onError();
											upLoadLog.error(String.valueOf(uiError),"ShareToQQLog",true);
										}
									}

									@Override
									public void onCancel() {
										if (mListener != null) {
											mListener.onCancel();
										}
									}

									@Override
									public void onComplete(Object response) {
										if (mListener != null) {
											mListener.onComplete();
										}
									}
								});
					}
				}).start();
			} catch (Exception e) {
				BaseToastV.getInstance(context).showToastLong("分享失败");
				upLoadLog.error(e.getMessage(), e,"ShareToQQLog",true);
			}
		}
	}
	/**
	 * Returns an empty string when the URL is empty, the image is not cached, or compression
	 * throws JHFileNotFoundException; otherwise it returns the compressed file path.
	 */
	private String getLocalImg(String imageUrl) {
		String imgLocalPath = "";
		if (!TextUtils.isEmpty(imageUrl)
				&& ShareUtil.hasImageCache(imageUrl)) {
			FileCache fileCache = new FileCache();
			String saveLocation = fileCache
					.getLocalFileAbsoluteName(imageUrl,
							FileEnum.IMAGE);
			try {
				imgLocalPath = ImageFactory
						.compressPicPath(120, 160, saveLocation,
								context);
			} catch (JHFileNotFoundException e) {
				// 压缩失败时返回空路径
			}
		}
		return imgLocalPath;
	}
	
	/**
	 * Looks up qqAppId through ShareAppIdController and builds a fresh Tencent client per call.
	 * Each callback fetches the listener from ImplUtil at that moment, and an error with no
	 * listener shows a toast instead.
	 */
	public static void shareToQQ(final Activity actvity, final Bundle bundleExtra){
		String qqAppId = ShareAppIdController.getShareAppId(actvity, "qqAppId");
		if(! TextUtils.isEmpty(qqAppId)){
			final Tencent  mTencent = Tencent.createInstance(qqAppId, actvity.getApplicationContext());
			new Thread(new Runnable() {
				
				@Override
				public void run() {
						mTencent.shareToQQ(
								actvity, bundleExtra,
								new IUiListener() {
		
									@Override
									public void onError(UiError uiError) {
										if (ImplUtil.getInstance()
												.getJHShareListener() != null) {
											ImplUtil.getInstance().getJHShareListener().onError();
										} else {
											BaseToastV.getInstance(
													actvity.getApplicationContext())
													.showToastLong("分享失败");
										}
									}
		
									@Override
									public void onComplete(Object response) {
										if (ImplUtil.getInstance()
												.getJHShareListener() != null) {
											ImplUtil.getInstance().getJHShareListener().onComplete();
										}
		
									}
		
									@Override
									public void onCancel() {
										if (ImplUtil.getInstance()
												.getJHShareListener() != null) {
											ImplUtil.getInstance().getJHShareListener().onCancel();
										}
		
									}
								});
				}
			}).start();
	
		}else{
			// The fallback reads only the title and summary keys from the caller's Bundle.
			ShareUtil.initShareIntent(actvity, "com.tencent.mobileqq", bundleExtra.getString("title"), bundleExtra.getString("summary"));
		}
	}

}

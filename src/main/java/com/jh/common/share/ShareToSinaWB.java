/*
 * Shares text and an optional image to Sina Weibo through the Weibo share SDK, or through a
 * ShareUtil intent for the Weibo package when no API object exists. The instance path keeps one
 * shared object holding the Activity and app id, creates the API on each doShareToSinaWB call, and
 * also acts as the SDK response handler that turns result codes into toasts. doShareToSinaWBNew
 * repeats the same flow statically with a local API object. Both send a multi-message with an
 * image when the client reports a supported level of at least 10351, and text only otherwise.
 */
package com.jh.common.share;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.app.util.ImageFactory;
import com.jh.common.cache.FileCache;
import com.jh.common.cache.FileCache.FileEnum;
import com.jh.net.JHFileNotFoundException;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class ShareToSinaWB implements IWeiboHandler.Response {

	/**
	 * The first getInstance call creates it; later calls return it regardless of the Activity or
	 * app id passed.
	 */
	private static ShareToSinaWB sinaWB;
	/**
	 * Null when built through the one-argument getInstance; doShareToSinaWB then creates no API
	 * and reuses whatever mWeiboShareAPI an earlier call left, or falls back.
	 */
	private String sinaWBAppId;

	public static ShareToSinaWB getInstance(Activity context) {
		if (sinaWB == null) {
			sinaWB = new ShareToSinaWB(context);
		}
		return sinaWB;
	}
	
	public static ShareToSinaWB getInstance(Activity context,String sinaWBAppId) {
		if (sinaWB == null) {
			sinaWB = new ShareToSinaWB(context,sinaWBAppId);
		}
		return sinaWB;
	}

	private Activity mActivity;

	/** 微博分享接口实例 */
	private IWeiboShareAPI mWeiboShareAPI;

	private ShareToSinaWB(Activity context,String sinaWBAppId) {
		this.mActivity = context;
		this.sinaWBAppId = sinaWBAppId;
	}

	private ShareToSinaWB(Activity context) {
		this.mActivity = context;
	}

	/**
	 * Changes the Activity used for requests and toasts; the API object is rebuilt against it on
	 * the next doShareToSinaWB call only if an app id is set.
	 */
	public void setContext(Activity context) {
		mActivity = context;
	}

	// 分享到新浪微博
	public void doShareToSinaWB(String shareWebPageUrl, String shareTitle,
			String shareContent, String shareImageUrl) {
		if(!TextUtils.isEmpty(sinaWBAppId)){
			// A new API object is created on every call while an app id is present, bound to the
			// current mActivity.
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, sinaWBAppId);
		}
		if (mWeiboShareAPI != null) {
			// Registration runs before the support checks so the client queries below apply to
			// this app.
			mWeiboShareAPI.registerApp();
			if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
				int supportApiLevel = mWeiboShareAPI.getWeiboAppSupportAPI();
				// 客户端版本足够时使用多消息分享，否则只分享文本
				if (supportApiLevel >= 10351) {

					WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
					TextObject textObject = new TextObject();
					textObject.text = shareContent;
					weiboMessage.textObject = textObject;

					ImageObject imageObject = new ImageObject();

					Bitmap bitmap = null;

					// A cached image is decoded through the 120 and 160 arguments. Otherwise the
					// app's launcher icon is used. For example, a URL that is given but not cached
					// still attaches the icon.
					if (!TextUtils.isEmpty(shareImageUrl)
							&& ShareUtil.hasImageCache(shareImageUrl)) {
						FileCache fileCache = new FileCache();
						String saveLocation = fileCache
								.getLocalFileAbsoluteName(shareImageUrl,
										FileEnum.IMAGE);
						try {
							bitmap = ImageFactory
									.getFileBitmapNoException(saveLocation,
											120, 160, mActivity);
						} catch (JHFileNotFoundException e) {
							// 读取失败时不附带图片
						}
					} else {
						try {

							PackageManager mPackageManager = mActivity
									.getPackageManager();
							PackageInfo mPackageInfo = mPackageManager
									.getPackageInfo(mActivity.getPackageName(),
											0);

							bitmap = BitmapFactory.decodeResource(
									mActivity.getResources(),
									mPackageInfo.applicationInfo.icon);

						} catch (PackageManager.NameNotFoundException e1) {
							e1.printStackTrace();
						}

					}

					// A failed decode leaves the bitmap null, and the message then carries text
					// only.
					if (bitmap != null) {
						imageObject.setImageObject(bitmap);

						weiboMessage.imageObject = imageObject;
					}

					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					// The current time in milliseconds, as a string, identifies this request.
					request.transaction = String.valueOf(System
							.currentTimeMillis());
					request.multiMessage = weiboMessage;
					mWeiboShareAPI.sendRequest(mActivity, request);
				} else {

					// Only shareContent is sent on this path; the title, page URL and image are
					// not included.
					WeiboMessage weiboMessage = new WeiboMessage();// 初始化微博的分享消息
					TextObject textObject = new TextObject();
					textObject.text = shareContent;
					weiboMessage.mediaObject = textObject;

					SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
					request.transaction = String.valueOf(System
							.currentTimeMillis());
					request.message = weiboMessage;
					mWeiboShareAPI.sendRequest(mActivity, request);
				}
			} else {
				// Shown both when the Weibo client is missing and when it does not support the
				// SDK.
				Toast.makeText(
						mActivity,
						"微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// Without an API object, the title and content go to a plain intent for the Weibo
			// package.
			ShareUtil.initShareIntent(mActivity, "com.sina.weibo",
					shareTitle, shareContent);
		}

	};

	/*******
	 * 新浪微博实现分享到微博
	 */
	public static void doShareToSinaWBNew(Activity context, String sinaAppId,
			String shareWebPageUrl, String shareTitle, String shareContent,
			String shareImageUrl) {
		// Local to the call, so nothing carries over between shares and the singleton's fields are
		// untouched. It is created only when sinaAppId is non-empty.
		IWeiboShareAPI mWeiboShareAPI = null;
		if(!TextUtils.isEmpty(sinaAppId)){
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_SINA_APP_KEY");
		}
		if (mWeiboShareAPI != null) {
			mWeiboShareAPI.registerApp();
			if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
				int supportApiLevel = mWeiboShareAPI.getWeiboAppSupportAPI();
				// 客户端版本足够时使用多消息分享，否则只分享文本
				if (supportApiLevel >= 10351) {

					WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
					TextObject textObject = new TextObject();
					textObject.text = shareContent;
					weiboMessage.textObject = textObject;

					ImageObject imageObject = new ImageObject();

					Bitmap bitmap = null;

					if (!TextUtils.isEmpty(shareImageUrl)
							&& ShareUtil.hasImageCache(shareImageUrl)) {
						FileCache fileCache = new FileCache();
						String saveLocation = fileCache
								.getLocalFileAbsoluteName(shareImageUrl,
										FileEnum.IMAGE);
						// This branch has no JHFileNotFoundException catch, unlike the instance
						// method.
						bitmap = ImageFactory.getFileBitmapNoException(
								saveLocation, 120, 160, context);
					} else {
						try {

							PackageManager mPackageManager = context
									.getPackageManager();
							PackageInfo mPackageInfo = mPackageManager
									.getPackageInfo(context.getPackageName(),
											0);

							bitmap = BitmapFactory.decodeResource(
									context.getResources(),
									mPackageInfo.applicationInfo.icon);

						} catch (PackageManager.NameNotFoundException e1) {
							e1.printStackTrace();
						}

					}

					if (bitmap != null) {
						imageObject.setImageObject(bitmap);

						weiboMessage.imageObject = imageObject;
					}

					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					request.transaction = String.valueOf(System
							.currentTimeMillis());
					request.multiMessage = weiboMessage;
					mWeiboShareAPI.sendRequest(context, request);
				} else {

					WeiboMessage weiboMessage = new WeiboMessage();// 初始化微博的分享消息
					TextObject textObject = new TextObject();
					textObject.text = shareContent;
					weiboMessage.mediaObject = textObject;

					SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
					request.transaction = String.valueOf(System
							.currentTimeMillis());
					request.message = weiboMessage;
					mWeiboShareAPI.sendRequest(context, request);
				}
			} else {
				Toast.makeText(
						context,
						"微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。",
						Toast.LENGTH_SHORT).show();
			}
		} else {

			// The fallback runs only for content of at most 140 characters; content of 141
			// characters shows a failure toast instead. A null shareContent throws here.
			if (shareContent.length() <= 140) {
				ShareUtil.initShareIntent(context, "com.sina.weibo",
						shareTitle, shareContent);
			} else {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Code 0 shows success, 1 cancel, and 2 a failure with errMsg; any other code shows nothing.
	 * Toasts use the Activity last set on the instance.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(mActivity,
					"分享失败 " + "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_SHORT).show();
			break;
		}
	};

}

/*
 * Drives sharing of one piece of content to a chosen target app: share uploads the share record
 * through UploadShareTask, and when the task reports a short URL it builds target-specific text
 * and caches the ShareDto in shareMap under the target's app name. The shareTo methods then read
 * that cached entry to launch the actual hand-off, so they expect share to have stored the entry
 * first. A qrcode target can skip the upload when QrShareDB already holds an image file or short
 * URL for the same upload info. getShortUrlByLongUrl is a separate static helper that posts a long
 * URL on a background task and reports the shortened result.
 */
package com.jh.common.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.util.Md5Util;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.db.QrShareDB;
import com.jh.common.cache.db.dto.QrShareDTO;
import com.jh.common.dto.ShareDto;
import com.jh.common.dto.UploadShareInfo;
import com.jh.common.share.ShareToLW;
import com.jh.common.share.ShareToQQ;
import com.jh.common.share.ShareToSinaWB;
import com.jh.common.share.ShareToTencentWB;
import com.jh.common.share.ShareToWeixin;
import com.jh.common.share.ShareUtil;
import com.jh.common.share.UploadShareTask;
import com.jh.common.utils.ShareUrls;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.qrcodecomponentinterface.IQREncodeDialog;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppShareController {
	/**
	 * Per-instance cache keyed by target app name; it is written only in onShortUrlSuccess and
	 * read by the shareTo methods, so the same controller instance must handle both the share call
	 * and the later hand-off.
	 */
	private Map<String, ShareDto> shareMap = new HashMap<String, ShareDto>();
	/**
	 * Resolved once when the class loads, so getShortUrlByLongUrl posts to whatever address
	 * ShareUrls returned at that moment.
	 */
	public static final String URL_NEWS_SHARE = ShareUrls.shortUrl();

	public void share(ShareDto mShareDto, Context context,
			UploadShareInfo snsDto, Handler shareProgressHandler,
			IshareView.IShareShortUrlContent shortUrlContentCallback,
			String startClassName, SnsTaskCallBack lastCallBack,
			QrShareCallBack callback) {
		// Same as the overload below, with isShortUrl set to false.
		share(mShareDto, context, snsDto, shareProgressHandler,
				shortUrlContentCallback, startClassName, lastCallBack,
				callback, false);
	}

	public void share(ShareDto mShareDto, Context context,
			UploadShareInfo snsDto, Handler shareProgressHandler,
			IshareView.IShareShortUrlContent shortUrlContentCallback,
			String startClassName, SnsTaskCallBack lastCallBack,
			QrShareCallBack callback, boolean isShortUrl) {
		// Only the qrcode target consults the QrShareDB cache; every other target, and any cache
		// miss, goes straight to the upload path in the overload that takes isShortUrl.
		if (mShareDto.getShareToAppName().equals(
				"qrcode_share")) {// 二维码分享
			// The cache key is the MD5 of the Gson JSON of snsDto, the same key shareToQrcode
			// passes to the dialog, so identical upload info finds the earlier result.
			QrShareDTO shareDto = QrShareDB.getInstance(context)
					.getQrShareDTO(
							String.valueOf(Md5Util.getMD5Str(GsonUtil
									.format(snsDto))));
			if (shareDto != null) {
				File file = TextUtils.isEmpty(shareDto.getQrImageUrl()) ? null
						: new File(shareDto.getQrImageUrl());
				// A cached entry counts when its image file still exists on disk or it has any
				// non-null short URL; callback then receives it, and no upload, progress message
				// or lastCallBack call happens. An entry with an empty image path and a null short
				// URL falls back to uploading.
				if ((file != null && file.exists()) || shareDto.getShortUrl() != null) {
					callback.onSuccess(shareDto);
				} else {
					share(mShareDto, context, snsDto, shareProgressHandler,
							shortUrlContentCallback, startClassName,
							lastCallBack, isShortUrl);
				}
			} else {
				share(mShareDto, context, snsDto, shareProgressHandler,
						shortUrlContentCallback, startClassName, lastCallBack,
						isShortUrl);
			}
		} else {
			share(mShareDto, context, snsDto, shareProgressHandler,
					shortUrlContentCallback, startClassName, lastCallBack,
					isShortUrl);
		}
	}

	/**
	 * 
	 * @param mShareDto
	 *            分享的信息
	 * @param context
	 * @param snsDto
	 * @param lastCallBack
	 *            任务执行的回调
	 * @param shareProgressHandler
	 *            进度显示
	 * @param shortUrlContentCallback
	 *            获取短信息
	 * @param startClassName
	 *            微信的启动界面
	 */
	public void share(ShareDto mShareDto, Context context,
			UploadShareInfo snsDto, Handler shareProgressHandler,
			IshareView.IShareShortUrlContent shortUrlContentCallback,
			String startClassName, SnsTaskCallBack lastCallBack) {
		// Same as the overload below, with isShortUrl set to false.
		share(mShareDto, context, snsDto, shareProgressHandler,
				shortUrlContentCallback, startClassName, lastCallBack, false);
	}

	public void share(ShareDto mShareDto, Context context,
			UploadShareInfo snsDto, Handler shareProgressHandler,
			IshareView.IShareShortUrlContent shortUrlContentCallback,
			String startClassName, SnsTaskCallBack lastCallBack,
			boolean isShortUrl) {
		// 如果之前已经分享成功
		if (shareMap.containsKey(mShareDto.getShareToAppName())
				&& shareMap.get(mShareDto.getShareToAppName())
						.isHasShareSuccess()) {
			// A target already marked successful is not uploaded again: the progress handler gets
			// message 0 and lastCallBack finishes at once. The flag is set on the same ShareDto
			// object that onShortUrlSuccess put into shareMap.
			shareProgressHandler.sendEmptyMessage(0);
			lastCallBack.onFinish(null);
		} else {
			String shortUrl;
			// A short URL cached from an earlier share to this target takes priority over the one
			// on the incoming dto.
			if (shareMap.containsKey(mShareDto.getShareToAppName())) {
				shortUrl = shareMap.get(mShareDto.getShareToAppName())
						.getShortUrl();
			} else {
				shortUrl = mShareDto.getShortUrl();
			}
			// With isShortUrl, the dto's own short URL is used instead, falling back to its web
			// page URL; for example, an empty short URL and page URL P make the task start with P.
			if (isShortUrl) {
				if (TextUtils.isEmpty(mShareDto.getShortUrl())) {
					shortUrl = mShareDto.getShareWebPageUrl();
				} else {
					shortUrl = mShareDto.getShortUrl();
				}
			}
			UploadShareTask task = new UploadShareTask(snsDto, shortUrl,
					new UploadShareTask.UploadShareInfoCallBack() {
						// Set once a short URL arrives, so a later task failure still finishes
						// through lastCallBack instead of showing the failure toast.
						boolean hasShortUrl = false;

						@Override
						public void onTaskSuccess() {
							if (lastCallBack != null) {
								lastCallBack.onFinish(null);

							}
							// Marking success makes the next share call for this target take the
							// early-finish branch, once this dto is in shareMap.
							mShareDto.setHasShareSuccess(true);
						}

						@Override
						public void onTaskFail() {
							if (hasShortUrl) {
								if (lastCallBack != null) {
									lastCallBack.onFinish(null);
								}
							} else {
								BaseToastV.getInstance(context).showToastLong(
										"分享失败");

							}
						}

						@Override
						public String onGetShareContent() {
							return lastCallBack.onGetShareContent();
						}

						@Override
						public void onShortUrlTaskFail() {
							// Dismisses the progress indicator before the failure toast;
							// lastCallBack is not called on this path.
							shareProgressHandler.sendEmptyMessage(0);
							BaseToastV.getInstance(context).showToastLong(
									"分享失败");
						}

						@Override
						public void onShortUrlSuccess(String shortUrl) {
							shareProgressHandler.sendEmptyMessage(0);

							hasShortUrl = true;

							// Share text is rebuilt only when a content callback is given; without
							// one, the dto keeps its existing content but still takes the new
							// short URL and is cached.
							if (shortUrlContentCallback != null) {
								boolean needKey = false;
								String content;
								// The id sent to the content callback depends on the target: the
								// names listed here set needKey and select 2000 without an app id
								// or 2001 with one, the name checked below selects 2002, and any
								// other target gets 2003. For example, target "com.tencent.mm"
								// with an empty app id yields 2000.
								if (mShareDto.getShareToAppName().equals(
										"com.tencent.mobileqq")
										|| mShareDto
												.getShareToAppName()
												.equals("com.tencent.mm")
										|| mShareDto
												.getShareToAppName()
												.equals("im.yixin")
										|| mShareDto.getShareToAppName()
												.equals(2002)) {
									needKey = true;
								}
								if (TextUtils.isEmpty(mShareDto.getAppId())
										&& needKey) {
									content = getContentById(
											shortUrl,
											mShareDto,
											shortUrlContentCallback,
											2000);
								} else if (!TextUtils
										.isEmpty(mShareDto.getAppId())
										&& needKey) {
									content = getContentById(
											shortUrl,
											mShareDto,
											shortUrlContentCallback,
											2001);
								} else if (mShareDto.getShareToAppName()
										.equals("com.sina.weibo")) {
									// 分享到新浪微博
									content = getContentById(
											shortUrl,
											mShareDto,
											shortUrlContentCallback,
											2002);
								} else {
									// 其它统一的分享
									content = getContentById(
											shortUrl,
											mShareDto,
											shortUrlContentCallback,
											2003);
								}
								mShareDto.setShareContent(content);
							}
							// This shortUrl is the parameter returned by the task, which shadows
							// the local chosen before the task started; it is the value the
							// shareTo methods later read.
							mShareDto.setShortUrl(shortUrl);
							shareMap.put(mShareDto.getShareToAppName(),
									mShareDto);

						}

					}, isShortUrl);
			// With an empty user id the task never runs; the progress handler is dismissed and a
			// failure toast is shown on this path.
			if (!TextUtils.isEmpty(snsDto.getUserId())) {
				ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
			} else {
				// The exception is created only to print a stack trace for the empty user id; it
				// is caught at once and never leaves this method.
				JHException exception;
				try {
					exception = new JHException("Network_requests_userId_is_empty");
					throw exception;
				} catch (Exception e) {
					e.printStackTrace();
				}
				shareProgressHandler.sendEmptyMessage(0);
				BaseToastV.getInstance(context).showToastLong("分享失败");
			}

		}
	}

	private String getContentById(String shortUrl, ShareDto mShareDto,
			IshareView.IShareShortUrlContent shortUrlContentCallback, int id) {
		// Passes the dto's image URL, title, current content, message and source app name, plus
		// the given id, to the content callback, and returns whatever text it builds, null
		// included.
		String content = shortUrlContentCallback.getShareShortUrlContent(
				shortUrl, mShareDto.getShareImageUrl(),
				mShareDto.getShareTitle(), mShareDto.getShareContent(),
				mShareDto.getShareMessage(), mShareDto.getFromAppName(), id);
		return content;
	}

	public void shareToWeiXin(Context context) {
		// Defaults the start class to the same name that shareToWeiXin2 routes to the mini program
		// share.
		shareToWeiXin(context, "com.tencent.mm.ui.tools.ShareImgUI");
	}

	public void shareToWeiXin(Context context, String startClassName) {
		// Expects the "com.tencent.mm" entry cached by share; a missing entry throws
		// NullPointerException at getAppId. Nothing is sent when the content is empty, and share
		// type 2 sends the picture form with the local picture path.
		ShareDto shareDto = getShareMap().get("com.tencent.mm");
		ShareToWeixin.getInstance(context, shareDto.getAppId()).setContext(
				context);
		if (!TextUtils.isEmpty(shareDto.getShareContent())) {
			if (shareDto.getShareType() == 2) {
				ShareToWeixin.getInstance(context, shareDto.getAppId())
						.doSharePicToWeiXin(startClassName,
								shareDto.getShortUrl(),
								shareDto.getShareTitle(),
								shareDto.getShareContent(),
								shareDto.getShareImageUrl(),
								shareDto.getShareLocPicUrl());
			} else {
				ShareToWeixin.getInstance(context, shareDto.getAppId())
						.doShareToWeiXin(startClassName,
								shareDto.getShortUrl(),
								shareDto.getShareTitle(),
								shareDto.getShareContent(),
								shareDto.getShareImageUrl());
			}
		}
	}

	public void shareToWeiXin2(Context context, String startClassName) {
		ShareDto shareDto = getShareMap().get("com.tencent.mm");
		ShareToWeixin.getInstance(context, shareDto.getAppId()).setContext(
				context);
		if (!TextUtils.isEmpty(shareDto.getShareContent())) {
			// Passing the default ShareImgUI start class sends a mini program share instead of a
			// page share.
			if (startClassName.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
				shareToWeiXinMiniProgram(context);
			} else {
				ShareToWeixin.getInstance(context, shareDto.getAppId())
						.doShareToWeiXin(startClassName,
								shareDto.getShortUrl(),
								shareDto.getShareTitle(),
								shareDto.getShareContent(),
								shareDto.getShareImageUrl());
			}
		}
	}

	/**
	 * 小程序分享接口
	 * 
	 * @param context
	 */
	public void shareToWeiXinMiniProgram(Context context) {
		// Also uses the cached entry's origin id, path and share uid; like the methods above, it
		// sends nothing when the content is empty.
		ShareDto shareDto = getShareMap().get("com.tencent.mm");
		ShareToWeixin.getInstance(context, shareDto.getAppId()).setContext(
				context);
		if (!TextUtils.isEmpty(shareDto.getShareContent())) {
			ShareToWeixin.getInstance(context, shareDto.getAppId())
					.shareMiniProgram(shareDto.getOriginId(),
							shareDto.getPath(), shareDto.getShortUrl(),
							shareDto.getShareTitle(),
							shareDto.getShareContent(),
							shareDto.getShareImageUrl(), shareDto.getShareUid());
		}
	}

	public void shareToQQ(Context context) {
		ShareDto shareDto = getShareMap().get("com.tencent.mobileqq");
		ShareToQQ.getInstance(context, shareDto.getAppId()).setContext(context);
		// Unlike the other targets, empty content does not end the call: it falls through to
		// ShareToTencentWB with the content map value stored under key 2003.
		if (!TextUtils.isEmpty(shareDto.getShareContent())) {
			if (shareDto.getShareType() == 2) {
				ShareToQQ.getInstance(context, shareDto.getAppId())
						.doSharePicToQQ(shareDto.getShareTitle(),
								shareDto.getShareContent(),
								shareDto.getShareImageUrl(),
								shareDto.getShortUrl(),
								shareDto.getShareLocPicUrl(),
								shareDto.getFromAppName());
			} else {
				ShareToQQ.getInstance(context, shareDto.getAppId())
						.doShareToQQ(shareDto.getShareTitle(),
								shareDto.getShareContent(),
								shareDto.getShareImageUrl(),
								shareDto.getShortUrl(),
								shareDto.getFromAppName());

			}
		} else {
			ShareToTencentWB.doShareToTencentWB(shareDto.getShareTitle(),
					shareDto.getShareContentMap()
							.get(2003), context);
		}
	}

	public void shareToLW(Context context) {
		ShareDto shareDto = getShareMap().get("com.alibaba.android.babylon");
		if (!TextUtils.isEmpty(shareDto.getShareContent())) {
			ShareToLW.doShareToLW(shareDto.getShareTitle(),
					shareDto.getShareContent(), context);
		}
	}

	public void shareToSinaWB(Context context) {
		ShareDto shareDto = getShareMap().get("com.sina.weibo");
		// Requires an Activity; with any other Context this method does nothing.
		if (context instanceof Activity) {
			ShareToSinaWB.getInstance((Activity) context, shareDto.getAppId())
					.setContext((Activity) context);
			if (!TextUtils.isEmpty(shareDto.getShareContent())) {
				ShareToSinaWB.getInstance((Activity) context,
						shareDto.getAppId()).doShareToSinaWB(
						shareDto.getShortUrl(), shareDto.getShareTitle(),
						shareDto.getShareContent(),
						shareDto.getShareImageUrl());
			}
		}
	}

	public void shareToTencentWB(Context context) {
		ShareDto shareDto = getShareMap().get("com.tencent.WBlog");
		if (!TextUtils.isEmpty(shareDto.getShareContent())) {
			ShareToTencentWB.doShareToTencentWB(shareDto.getShareTitle(),
					shareDto.getShareContent(), context);
		}
	}

	/**
	 * qrShareDTO 分享到二维码
	 * */
	public void shareToQrcode(Context context, String appClassName,
			UploadShareInfo info, QrShareDTO qrShareDto) {
		IQREncodeDialog dialog = (IQREncodeDialog) ImplerControl.getInstance()
				.getImpl("qrcode",
						"IQREncodeDialog", null);
		// The dialog comes from the "qrcode" implementation in ImplerControl; when getImpl returns
		// null, a failure toast is shown.
		if (dialog != null) {
			// Three sources are tried in order: a cached image file that still exists, then a
			// cached short URL to encode, then the short URL of the shareMap entry for
			// appClassName. With none of them, the failure toast is shown. Each call passes the
			// MD5 of the info JSON as its last argument.
			if (qrShareDto != null
					&& !TextUtils.isEmpty(qrShareDto.getQrImageUrl())
					&& new File(qrShareDto.getQrImageUrl()).exists()) {
				dialog.showQREncodeDialog(context,
						context.getString(R.string.share_getoldpic), null,
						Integer.MAX_VALUE, true, R.drawable.icon,
						qrShareDto.getQrImageUrl(), Md5Util.getMD5Str(GsonUtil.format(info)));
			} else if (qrShareDto != null
					&& !TextUtils.isEmpty(qrShareDto.getShortUrl())) {
				dialog.showQREncodeDialog(context,
						context.getString(R.string.share_getoldpic),
						qrShareDto.getShortUrl(), Integer.MAX_VALUE, true,
						R.drawable.icon, null, Md5Util.getMD5Str(GsonUtil.format(info)));
			} else {
				ShareDto shareDto = getShareMap().get(appClassName);

				if (shareDto != null) {
					shareDto.getShortUrl();
					dialog.showQREncodeDialog(context,
							context.getString(R.string.share_getoldpic),
							getShareMap().get(appClassName).getShortUrl(),
							Integer.MAX_VALUE, true, R.drawable.icon, null, Md5Util.getMD5Str(GsonUtil.format(info)));
				} else {
					BaseToastV.getInstance(context).showToastShort(
							context.getString(R.string.share_fail));

				}

			}
		} else {
			BaseToastV.getInstance(context).showToastShort(
					context.getString(R.string.share_fail));

		}
	}

	public void shareToOtherApps(Context context, String appClassName) {
		ShareDto shareDto = getShareMap().get(appClassName);
		// The first four patterns must match the whole name, but pattern5 has no end anchor, so
		// find accepts any name that starts with com.jh. followed by a letter or digit. For
		// example, com.jh.APPx1.contact matches the first pattern, while com.jh.foo matches only
		// pattern5.
		Pattern pattern = Pattern.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.contact$");
		Matcher matcher = pattern.matcher(appClassName);
		Pattern pattern2 = Pattern.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.appcustom$");
		Matcher matcher2 = pattern2.matcher(appClassName);
		Pattern pattern3 = Pattern.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.news$");
		Matcher matcher3 = pattern3.matcher(appClassName);
		Pattern pattern4 = Pattern.compile("^com\\.jinher\\.commonlib$");
		Matcher matcher4 = pattern4.matcher(appClassName);
		Pattern pattern5 = Pattern.compile("^com\\.jh\\.[A-Za-z0-9]");
		Matcher matcher5 = pattern5.matcher(appClassName);

		// Does nothing when share has not cached an entry for appClassName.
		if (shareDto != null) {
			// With empty content, a name matching the contact pattern still gets the short URL as
			// its text; every other name gets an intent carrying the empty content.
			if (TextUtils.isEmpty(shareDto.getShareContent())) {
				if (matcher.find()) {
					ShareUtil.initShareIntent(
							context,
							appClassName,
							shareDto.getShareTitle(),
							shareDto.getShortUrl());
				} else {
					ShareUtil.initShareIntent(
							context,
							appClassName,
							shareDto.getShareTitle(),
							shareDto.getShareContent());
				}

			} else {
				// The contact pattern is checked first so it gets the short URL even though
				// pattern5 would also match it; other pattern matches pass the whole dto to
				// initShareToContactIntent, and the rest get a plain title-and-content intent.
				if (matcher.find()) {
					ShareUtil.initShareIntent(
							context,
							appClassName,
							shareDto.getShareTitle(),
							shareDto.getShortUrl());
				} else if (matcher2.find() || matcher3.find() || matcher4.find()
						|| matcher5.find()) {
					ShareUtil.initShareToContactIntent(context, appClassName,
							shareDto);
				} else {
					ShareUtil.initShareIntent(
							context,
							appClassName,
							shareDto.getShareTitle(),
							shareDto.getShareContent());
				}
			}
		}
	}

	public static interface ShortUrlCallback {
		void onSuccess(String shortUrl);

		void onFail(Exception e);
	}

	/**
	 * Runs the lookup as a BaseTask on ConcurrenceExcutor and reports through callback; success
	 * and fail skip a null callback, while the generic exception branch calls it directly.
	 */
	public static void getShortUrlByLongUrl(String longUrl,
			final ShortUrlCallback callback) {

		BaseTask shortUrlTask = new BaseTask() {
			String urlString = "";

			@Override
			public void doTask() throws JHException {
				try {
					String tempUrl = longUrl;
					JHHttpClient client = ContextDTO.getWebClient();
					// Sets 10-second connect and read timeouts on the web client before posting
					// the JSON body with the single property longUrl.
					client.setConnectTimeout(10000);
					client.setReadTimeout(10000);

			        JsonObject jsonObject = new JsonObject();
			        jsonObject.addProperty("longUrl", tempUrl);
					String colomns= client.request(URL_NEWS_SHARE, jsonObject.toString());
					if(colomns!=null){
        // 结果被引号包裹时按 JSON 字符串解析
					if(colomns.length() > 2 && colomns.charAt(0) == '\"' && colomns.charAt(colomns.length() - 1) == '\"'){
						urlString=GsonUtil.parseMessage(colomns, String.class);
					}else{
						// Any other non-null response, including a bare pair of quotes, is used
						// verbatim; a null response leaves urlString empty.
						urlString=colomns;
						}
					}
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
					// An uninitialised context or a null pointer is rethrown as JHException; any
					// other exception is reported to callback here and not rethrown.
					throw new JHException(e);
				} catch (NullPointerException e) {
					e.printStackTrace();
					throw new JHException(e);
				} catch (Exception e) {
					callback.onFail(e);
					e.printStackTrace();
				}
			}

			@Override
			public void success() {
				// An empty urlString, as left by a null response, produces no onSuccess call,
				// though the task still completes through super.success.
				if (callback != null && !TextUtils.isEmpty(urlString)) {
					callback.onSuccess(urlString);
				}
				super.success();
			}

			@Override
			public void fail(JHException e) {
				if (callback != null) {
					callback.onFail(e);
				}
				super.fail(e);
			}
		};
		
		ConcurrenceExcutor.getInstance().executeTaskIfNotExist(shortUrlTask);
	}

	public Map<String, ShareDto> getShareMap() {
		// Returns the field itself, not a copy, so callers see and can change the controller's
		// cache.
		return shareMap;
	}
}

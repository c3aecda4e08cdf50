/*
 * Sends share requests to WeChat through one shared instance: a webpage card to a chat or the
 * timeline, an image message with a thumbnail, or a mini-program card. The first getInstance call
 * decides the state for the rest of the process. Only the constructor that gets a non-empty app ID
 * creates and registers the IWXAPI, and later calls with another ID return the same object
 * unchanged. When wxAPI is null, the share methods send nothing to the SDK; for the chat target
 * only, they fall back to ShareUtil's intent-based share. setContentToTitle can swap the timeline
 * title for the description.
 */
package com.jh.common.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ImageFactory;
import com.jh.common.cache.FileCache;
import com.jh.net.JHFileNotFoundException;
import com.pelmedor.commonlib.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 微信分享帮助类
 * 
 */

public class ShareToWeixin {

	/**
	 * Replaced by setContext, so later shares and toasts use the newest context instead of the one
	 * the singleton was built with.
	 */
	private Context context;
	/**
	 * Null unless the instance was built with a non-empty app ID; every share method checks it
	 * first.
	 */
	private IWXAPI wxAPI;
	private static ShareToWeixin weiXin;

	/**
	 * Read only when the timeline scene is chosen; chat shares keep their own title.
	 */
	private boolean IsShareContentToTitle = false; //分享到朋友圈时,是否使用正文内容覆盖标题.

	/**
	 * If this overload runs first, wxAPI stays null, and a later getInstance(context, wxAppId)
	 * returns the same instance without adding it.
	 */
	public static ShareToWeixin getInstance(Context context) {
		if (weiXin == null) {
			weiXin = new ShareToWeixin(context);
		}
		return weiXin;
	}

	public static ShareToWeixin getInstance(Context context, String wxAppId) {
		if (weiXin == null) {
			weiXin = new ShareToWeixin(context, wxAppId);
		}
		return weiXin;
	}

	private ShareToWeixin(Context context, String wxAppId) {
		this.context = context;
		if (!TextUtils.isEmpty(wxAppId)) {
			// The boolean argument asks the SDK to check the app signature.
			wxAPI = WXAPIFactory.createWXAPI(context, wxAppId, true);
			wxAPI.registerApp(wxAppId);

		}
	}

	private ShareToWeixin(Context context) {
		this.context = context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void doShareToWeiXin(String appName, String webPageUrl,
			String title, String description, String imageUrl) {
		if (wxAPI != null) {
			// -1 marks an appName that matches neither WeChat activity name; it leads to the
			// failure toast below.
			int scene = -1;
			if (appName.equals("com.tencent.mm.ui.tools.ShareImgUI")) {// 如果是分享到微信朋友
				scene = SendMessageToWX.Req.WXSceneSession;
			} else if (appName
					.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
				scene = SendMessageToWX.Req.WXSceneTimeline;

				//如果为分享到朋友圈,那么说明使用正文内容覆盖标题参数是否为true
				if (IsShareContentToTitle) {
					// Only the title changes; the description still fills the card body, so with
					// the flag on both fields carry the same text.
					title = description;
				}

			}

			if (scene != -1) {
				WXWebpageObject webpageObject = new WXWebpageObject();
				webpageObject.webpageUrl = webPageUrl;
				WXMediaMessage mediaMessage = new WXMediaMessage(
						webpageObject);
				mediaMessage.title = title;
				mediaMessage.description = description;

				Bitmap bitmap = null;
				// The thumbnail comes from the cached copy of imageUrl, shrunk with the 120 and
				// 160 bounds. Every other case, including an empty imageUrl, uses the bundled
				// shareicon drawable. A missing cached file leaves bitmap null, and the message
				// then goes out without thumbData.
				if (!TextUtils.isEmpty(imageUrl) && ShareUtil.hasImageCache(imageUrl)) {
					FileCache fcache = new FileCache();
					String filename = fcache.getLocalFileAbsoluteName(imageUrl,
							FileCache.FileEnum.IMAGE);
					try {
						String path = ImageFactory.compressPicPath(
								120,
								160, filename, context);
						bitmap = ImageFactory.getFileBitmap(path,
								120,
								160, context);
					} catch (JHFileNotFoundException e) {
					}
				} else {
					try {
						// Looks up this app's own package; if that throws NameNotFoundException,
						// the icon is not decoded and bitmap stays null.
						context.getPackageManager().getPackageInfo(
								context.getPackageName(), 0);
						bitmap = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.shareicon);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}

				if (bitmap != null) {
					mediaMessage.thumbData = ImageFactory
							.Bitmap2Bytes(bitmap);
				}
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = mediaMessage;
				req.scene = scene;
				// Only the immediate boolean from sendReq is checked; false gives the failure
				// toast.
				boolean result = wxAPI.sendReq(req);

				if (!result) {
					BaseToastV.getInstance(context).showToastLong(
							"分享失败");
				}
			} else {
				BaseToastV.getInstance(context).showToastLong(
						"分享失败");
			}
		} else {
			// Without an app ID, only the chat target has a fallback, and it shares the title and
			// description through an intent.
			if (appName.equals("com.tencent.mm.ui.tools.ShareImgUI")) {//如果是分享到好友且未配置微信appid
				ShareUtil.initShareIntent(context, "com.tencent.mm", title, description);//分享到微信朋友
			}
		}
	}
	
	public void doSharePicToWeiXin(String appName, String webPageUrl,
			String title, String description, String imageUrl, String shareLocPicUrl) {
		if (wxAPI != null) {
			int scene = -1;
			if (appName.equals("com.tencent.mm.ui.tools.ShareImgUI")) {// 如果是分享到微信朋友
				scene = SendMessageToWX.Req.WXSceneSession;
			} else if (appName
					.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
				scene = SendMessageToWX.Req.WXSceneTimeline;

				//如果为分享到朋友圈,那么说明使用正文内容覆盖标题参数是否为true
				if (IsShareContentToTitle) {
					title = description;
				}

			}

			if (scene != -1) {
				WXWebpageObject webpageObject = new WXWebpageObject();
				webpageObject.webpageUrl = webPageUrl;
				WXMediaMessage mediaMessage = new WXMediaMessage(
						webpageObject);
				mediaMessage.title = title;
				mediaMessage.description = description;

				Bitmap bitmap = null;//分享缩略图

				try {//获取缩略图图片
					// The thumbnail is a compressed copy of the same local file as the full image;
					// if the file is missing, bitmap stays null.
					String path = ImageFactory.compressPicPath(120, 160, shareLocPicUrl, context);
					bitmap = ImageFactory.getFileBitmap(path, 120, 160, context);
				} catch (JHFileNotFoundException e) {
					
				}
				
				// decodeFile returns null for a missing or undecodable file, and the recycle call
				// below is then skipped.
				Bitmap picBitmap = BitmapFactory.decodeFile(shareLocPicUrl);
				// The image object is built from picBitmap before the recycle call below.
				WXImageObject imgObj = new WXImageObject(picBitmap);
				
	            WXMediaMessage msg = new WXMediaMessage();
	            msg.mediaObject = imgObj;
	            
	            if (picBitmap != null) {
	            	picBitmap.recycle();
	            }
	            msg.thumbData = ImageFactory.Bitmap2Bytes(bitmap);
	            SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("img");
				req.message = msg;
				req.scene = scene;

				req.transaction = buildTransaction("webpage");
				req.scene = scene;
				
				boolean result = wxAPI.sendReq(req);

				if (!result) {
					BaseToastV.getInstance(context).showToastLong(
							"分享失败");
				}
			} else {
				BaseToastV.getInstance(context).showToastLong(
						"分享失败");
			}
		} else {
			if (appName.equals("com.tencent.mm.ui.tools.ShareImgUI")) {//如果是分享到好友且未配置微信appid
				ShareUtil.initShareIntent(context, "com.tencent.mm", title, description);//分享到微信朋友
			}
		}
	}

	/**
	 *
	 * 分享到我的小程序页面
	 */
	public void shareMiniProgram(final String userName, final String path, final String webPageUrl, final String title, final String description, final String imageUrl, final String shareUid) {
		// When no app ID was configured, nothing happens, not even a fallback.
		if (wxAPI != null) {
			// Runs on a new thread because the cover image is downloaded with HttpURLConnection,
			// which Android does not allow on the main thread. The sendReq result is not checked,
			// so no failure toast appears.
			new Thread(new Runnable() {
				@Override
				public void run() {
					WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
					miniProgramObj.webpageUrl=webPageUrl;
					miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;//正式版
					miniProgramObj.userName=userName;     			// 小程序原始id
					// shareUid becomes the scene query value; for example, path pages/detail with
					// shareUid 42 gives pages/detail?scene=42.
					miniProgramObj.path= path+ "?scene="+shareUid;//分享页面的路径

					WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
					msg.title = title;                    			// 小程序消息title
					msg.description = description;               	// 小程序消息desc
					// Null when the download fails, so the card then has no cover image bytes.
					msg.thumbData = getHtmlByteArray(imageUrl); 		//小程序消息封面图片

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("miniProgram");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
					wxAPI.sendReq(req);

				}
			}).start();
			}
		}

	//将url转化为byte[]
	private static byte[] getHtmlByteArray(final String url) {
		InputStream is = null;
		HttpURLConnection httpconn = null;
		try {
			URL htmlUrl = new URL(url);
			URLConnection conn = htmlUrl.openConnection();
			httpconn = (HttpURLConnection) conn;
			// Only a 200 response opens a stream. Any other code, a malformed URL or an
			// IOException leaves is null, and inputStreamToByte then returns null.
			if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = httpconn.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The stream is read fully before it is closed and the connection is released.
		byte[] bytes = inputStreamToByte(is);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (httpconn != null) {
			httpconn.disconnect();
		}
		return bytes;
	}

	//将InputStream转化为byte[]
	public static byte[] inputStreamToByte(InputStream is) {
		// Copies one byte per read call until the end of the stream. A null stream or any read
		// error is caught and gives a null result. The input stream is left open for the caller to
		// close.
		try {
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			int ch;
			while ((ch = is.read()) != -1) {
				bytestream.write(ch);
			}
			byte imgdata[] = bytestream.toByteArray();
			bytestream.close();
			return imgdata;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Gives a per-call tag such as img123 when the clock reads 123 ms; a null type yields the bare
	 * milliseconds.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * 设置是否分享到朋友圈时,用正文覆盖标题.
	 * @param isShareContentToTitle true为用正文内容覆盖标题,false为标题标题,正文正文.
	 */
	public void setContentToTitle(boolean isShareContentToTitle){
		IsShareContentToTitle = isShareContentToTitle;
	}

	public enum AppName {
		weiXin,// 微信好友
		PYQ// 微信朋友圈
	}
}

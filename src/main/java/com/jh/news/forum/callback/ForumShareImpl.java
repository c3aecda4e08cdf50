/*
 * Prepares a news item for sharing through an IshareView and keeps a progress dialog up until the
 * share data is ready. shareForum first checks that a share app exists. It then shows the dialog
 * and makes sure an http(s) image is cached locally, downloading it if needed. Next it builds the
 * per-channel share content and registers a callback that formats short-URL text. Two flags decide
 * when the dialog closes. The download listener or the cache check sets loadImgStatus, and
 * setShareContentMap sets loadShortUrlStatus. dissmissShareDialog closes the dialog only once the
 * required flags are 1, then resets both to 0.
 */
package com.jh.news.forum.callback;

import android.content.Context;
import android.text.TextUtils;

import com.BrateBex.ShareReflection;
import com.BrateBex.ShareReflectionNormal;
import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.cache.FileCache;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.HashMap;

public class ForumShareImpl implements IForumShare {
	private Context context;
	String shareMessage; //分享描述
	String imageUrl;
	ReturnNewsDTO news;
	protected ProgressDialog shareDialog; 
    private String shareUrl; 
	int loadImgStatus;  //加载图像状态   图片下载结束（成功或失败）时，此变量的值赋为1。
	int loadShortUrlStatus; //加载URL状态   分享内容设置完成时，此变量的值赋为1  若没有网络图片，则忽略加载图像状态。
	/**
	 * Share view that receives the content. It must be set through setView before shareForum,
	 * which calls methods on it.
	 */
	private IshareView view;
	
	public ForumShareImpl(Context context){
		this.context=context;
	}
	/**
	 * Empty hook run first in shareForum; subclasses can override it to show their own share UI.
	 */
	protected void showShareLayout() {

	}

	/**
	 * Empty hook reached through dismissShare.
	 */
	protected void dismissShareLayout() {

	}
	
	public IshareView getView() {
		return view;
	}
	
	public void setView(IshareView view) {
		this.view = view;
	}
	
	
	/**
	 * 分享帖子
	 */
	@Override
	public void shareForum(ReturnNewsDTO news,String url ) {
		showShareLayout(); 
		if(view!=null){
			view.clearTags();
		}
		System.err.println("newscontent-------------"+news.getContent()+", newstitle========"+news.getTitle());
		this.news=news;
		this.imageUrl=url; //图片链接
		this.shareMessage = news.getContent();
		boolean shareAppRight = ShareReflection.executeCheckSupportShare(view); // 检查是否存在可分享的应用
		if (!shareAppRight) {
			// Returns before any dialog is shown. Only news, imageUrl and shareMessage have been
			// updated at this point.
			BaseToastV.getInstance(context).showToastShort(context.getString(R.string.no_share_app));
			return;
		} else {
			try {
				// The dialog is created only once per instance, so later shares reuse the same
				// dialog and show it again if it is not showing.
				if (shareDialog == null) {
					shareDialog = new ProgressDialog(context, true);
				}
				if (!shareDialog.isShowing()) {
					shareDialog.show();	
				}
				// Only http or https image URLs take part in caching. For an empty or local path
				// the dialog waits on the share content alone.
				if (!TextUtils.isEmpty(imageUrl) && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
					// The download target is this same cache path, so a later share of the same
					// image finds the file and skips the download.
					String fileName = FileCache.getInstance(context).getLocalFileAbsoluteName(imageUrl, FileCache.FileEnum.IMAGE);
					File file = new File(fileName);
					if (file != null && file.exists() && file.length() > 0) { // 缓存可用  不需要再次缓存
						// With a cached file this dismissal call usually does nothing, because
						// loadShortUrlStatus is still 0. The dialog then closes when
						// setShareContentMap sets that flag and checks again.
						loadImgStatus = 1;
						dissmissShareDialog(shareDialog);
					} else {
						DownloadService.getInstance().executeDownloadTask(imageUrl, fileName,
								webviewPicDownLoadListener);
					}
				} 
				// shareUrl must be set before setShareContentMap, which falls back to it when no
				// short URL is available.
				shareUrl = news.getShareUrl();
				ShareReflectionNormal.setSquareShareUrl(view, shareUrl);
				setShareContentMap();
				// When the view asks for short-URL text, the callback logs a share event keyed by
				// the chosen app's package name and the news id. It then returns text built from
				// the callback's arguments.
				view.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
					@Override
					public String getShareShortUrlContent(String originalUrl, String shortUrl,
							String shareTitle, String titlesmall, String content,
							String appName, int shareType) {
						//实现短链接完成时的内容信息
						DataCollectManager.collectDataByCurrentServiceType(DataCollectManager.getShareAppCollectCode(view.getShareAppPackName()), news.getNewsId());
						String url ="";
						url = ShareReflection.getShareContentStrByShareIdForNews(originalUrl,shareTitle,titlesmall,content,appName,shareType);
						return url;
					}
				});
			} catch (Exception e) {
				// Any exception here is printed and not rethrown to the caller.
				e.printStackTrace(); 
			}
		}
	}
	
	// 加载网页 图片 下载监听 
	DownloadListener webviewPicDownLoadListener = new DownloadListener() {
		public void setDownloadedSize(float downloadedSize) {
		}

		public void setDownAllSize(float downLoadAllSize) {
		}

		public void success(String reqUrl, String obj) {
			loadImgStatus = 1;
			dissmissShareDialog(shareDialog);
		}

		public void failed(String reqUrl, Exception e) {
			loadImgStatus = 1;
			dissmissShareDialog(shareDialog);
		}
	};
	
	//隐藏分享取消的弹出框
	public void dissmissShareDialog(ProgressDialog shareDialog) {
		if (!TextUtils.isEmpty(imageUrl) && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
			if (loadImgStatus == 1 && loadShortUrlStatus == 1 && shareDialog != null) {
				if (shareDialog.isShowing()) {
					shareDialog.dismiss();
					loadImgStatus = 0;
					loadShortUrlStatus = 0;
				}
			}
		} else {
			if (loadShortUrlStatus == 1 && shareDialog != null) {
				if (shareDialog.isShowing()) {
					shareDialog.dismiss();
					loadImgStatus = 0;
					loadShortUrlStatus = 0;
				}
			}
		}
	};
	
	//设置分享内容
	private void setShareContentMap() {
		loadShortUrlStatus = 1; 
		String newsTitle = news.getTitle();
		if (TextUtils.isEmpty(newsTitle)) {
			newsTitle = context.getString(R.string.platform); 
		} else if (newsTitle.length() > 30) {
			// Example: a 45-character title is cut to its first 30 characters; an empty title is
			// replaced by the platform name.
			newsTitle = newsTitle.substring(0, 30);// 标题限制在30字
		}
		String newsContent = news.getContent();
		if (!TextUtils.isEmpty(newsContent)) {
			if (newsContent.length() > 140) {
				newsContent = newsContent.substring(0, 140);// 内容限制在140字
			}
		} else {
			newsContent = ""; 
		}
		//分享描述
		String shareMessageTmp = "";
		// shareMessage holds the full, untruncated news content from shareForum. The title is used
		// only when that content is empty.
		if(!TextUtils.isEmpty(shareMessage)){
			shareMessageTmp = shareMessage;
		}else{
			shareMessageTmp = newsTitle;
		}
		//图片链接
		String newsImg = null;
		if (!TextUtils.isEmpty(imageUrl)) {
			newsImg = imageUrl;
			// The literal text "null", in any letter case, becomes an empty string. An empty
			// imageUrl leaves newsImg null.
			if (newsImg.toLowerCase().equals("null")) {
				newsImg = "";
			}
		}
		//渠道名称
		String publicName = context.getString(R.string.platform);
		//新闻链接
		String urlShare =news.isResult() && !TextUtils.isEmpty(news.getShortUrl()) ? news.getShortUrl():shareUrl;
		//生成各分享方式的内容
		HashMap<Integer, String> contentMap = ShareReflection.executeGetShareContentForNews(urlShare+"&source=share", newsTitle, newsContent, shareMessageTmp, publicName);
		ShareReflection.executeSetShareContentMap(view,urlShare+"&source=share",newsTitle, contentMap,newsImg,shareMessageTmp,publicName, 3, 3);
		// Final check: for non-http images this always closes the dialog; otherwise it closes only
		// if the image step already finished.
		dissmissShareDialog(shareDialog);
	};
	
	@Override
	public void dismissShare() {
		dismissShareLayout();
	}

}

/*
 * Background task that fetches the app package's face style and startup-image settings, applies
 * the theme index, and keeps a downloaded startup image in sync. doTask reads the reply either
 * from a local cache file, when appId.xml's C+ProjectType is "1", or by posting {"packId":...} to
 * the face URL. It parses the reply into AppPackFaceStartImgDTO, stores the style through
 * setFaceStyle, and compares the start page URL with the one last saved in the "FACEIMGURL"
 * preferences to decide whether to download. DownloadService does the download; its callback saves
 * the new URL, copies the image into filesDir under an MD5-based name and deletes the old cached
 * file. Once the task succeeds, success() hands the parsed reply to the subclass.
 */
package com.jh.common.about.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.application.ApprovalAddress;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.app.util.Md5Util;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.persistence.file.FileUtil;
import com.jh.util.GsonUtil;
import com.jh.utils.LocalDataCacheUtil;
import com.jh.utils.YJViewUtils;

import java.io.File;

public abstract class GetFaceTask extends BaseTask {

	private final String startImg = "startImg";
	private FileCache fileCache = null;
	/**
	 * Parsed reply set by doTask and handed to the subclass's success(AppPackFaceStartImgDTO);
	 * stays null if doTask never parsed one.
	 */
	private AppPackFaceStartImgDTO reponse;

	public GetFaceTask() {
		fileCache = FileCache.getInstance(AppSystem.getInstance().getContext());
	}

	/**
	 * 获取界面风格和启动图
	 */
	@Override
	public final void doTask() throws JHException {
		String data = "";
		String appPackId = AppSystem.getInstance().getAppPackageId();
		data = "{\"packId\":\"" + appPackId + "\"}";

		String resultDTO = null;
		try {
			if (AppSystem.getInstance().readXMLFromAssets("appId.xml", "C+ProjectType").equals("1")) {
				resultDTO = LocalDataCacheUtil.getLocalInfo("GetNewAppFaceAndStartImg.txt");
			} else {
				JHHttpClient client = ContextDTO.getWebClient();

				client.setConnectTimeout(30000);
				client.setReadTimeout(90000);

				String url = ApprovalAddress.getInstance().getGetFaceUrl();

				resultDTO = client.request(url, data);
			}
			// A null or "[]" reply is treated as no data: the success flag is cleared and no
			// exception is raised.
			if (resultDTO != null && !resultDTO.equals("[]")) {
				reponse = GsonUtil.parseMessage(resultDTO, AppPackFaceStartImgDTO.class);
				if (reponse != null && reponse.isIsSuccess()) {
					short faceStyle = reponse.getFaceStyle();
					String startPageUrl = reponse.getStartPageUrl();
					setFaceStyle(faceStyle);
					// A blank or literal "null" start URL means only the style is applied and the
					// image is left untouched.
					if (startPageUrl != null && startPageUrl.length() > 0 && !startPageUrl.equals("null")) {
						// 读取保存的url
						SharedPreferences sharedata = AppSystem.getInstance().getContext()
								.getSharedPreferences("FACEIMGURL", Context.MODE_PRIVATE);
						// 上次保存的url
						String lastUrl = sharedata.getString("appPackFaceStartImgUrl", "");
						String oldStringUrl = null;
						if (lastUrl != null && lastUrl.length() > 0 && !lastUrl.equals("null")) {
							oldStringUrl = fileCache.getLocalFileAbsoluteName(lastUrl, FileCache.FileEnum.IMAGE);
						}

						// 判断是否需要加载图片
						// 上次图片与这次图片url相同
						// 且图片已存在

						if (lastUrl.equals(startPageUrl)) {
							File faceImg = new File(oldStringUrl);
							if (faceImg == null || !faceImg.exists() || !(faceImg.length() > 0)) {
								loadAppPackFaceStartImg(startPageUrl);
							}
						} else {
							// 加载图片
							// 将旧图复制给新图
							FileUtil.copyFile(oldStringUrl, AppSystem.getInstance().getContext().getFilesDir() + "/"
									+ Md5Util.getMD5Str("CPlusImg") + ".jpg");

							// Passing lastUrl lets the download callback delete the previously
							// cached image once the new one is saved.
							loadAppPackFaceStartImg(startPageUrl, lastUrl);
						}

					}
				} else {
					// A reply that fails to parse or reports isSuccess false throws JHException
					// out of doTask.
					throw new JHException();
				}
			} else {
				setSuccessFlag(false);
			}

		} catch (ContextDTO.UnInitiateException e) {
			// Only UnInitiateException, meaning no web client is available, is turned into fail()
			// here.
			this.fail(e.toString());
			e.printStackTrace();
		}

	}

	private void loadAppPackFaceStartImg(String url) {
		loadAppPackFaceStartImg(url, url);
	}

	/**
	 * 下载图片
	 */
	protected void loadAppPackFaceStartImg(final String startPageUrl, final String oldStringUrl) {
		// Without network the download is skipped with no callback and no error.
		if (NetStatus.hasNet(AppSystem.getInstance().getContext())) {
			// 获取保存的文件名
			String fileNamePath = fileCache.getLocalFileAbsoluteName(startPageUrl, FileCache.FileEnum.IMAGE);
			DownloadService.getInstance().executeDownloadTask(startPageUrl, fileNamePath, new DownloadListener() {

				@Override
				public void setDownloadedSize(float downloadedSize) {

				}

				@Override
				public void setDownAllSize(float downLoadAllSize) {

				}

				@Override
				public void success(String srcUrl, String saveLocation) {
					File faceImg = new File(saveLocation);
					if (faceImg == null || !faceImg.exists() || !(faceImg.length() > 0)) {
						return;
					}
					// Equal URLs mean a re-download of the same image, so the saved URL and the
					// old file are left as they are.
					if (!startPageUrl.equals(oldStringUrl)) {
						SharedPreferences sharedata = AppSystem.getInstance().getContext()
								.getSharedPreferences("FACEIMGURL", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedata.edit();
						editor.putString("appPackFaceStartImgUrl", startPageUrl);
						editor.apply();

						// 复制图片
						String path = saveLocation;
						FileUtil.copyFile(path, AppSystem.getInstance().getContext().getFilesDir() + "/"
								+ Md5Util.getMD5Str(startImg) + ".jpg");

						// 删除旧图
						if (!oldStringUrl.equals("")) {
							File oldImg = new File(fileCache.getLocalFileAbsoluteName(oldStringUrl,
									FileCache.FileEnum.IMAGE));
							if (oldImg != null) {
								oldImg.delete();
							}
						}
					}
				}

				@Override
				public void failed(String srcUrl, Exception e) {
				}
			});
		}

	}

	public abstract void success(AppPackFaceStartImgDTO response);

	@Override
	public void success() {
		super.success();
		success(reponse);
	}

	/**
	 * Only styles 1 through 5 are saved, and in YJ component mode any valid style becomes 5.
	 * Example: 3 is saved as 3, or as 5 in YJ mode, while 0 or 6 returns early and keeps the
	 * stored theme.
	 */
	protected void setFaceStyle(short faceStyle) {
		if (faceStyle < 1) {
			return;
		}
		if (faceStyle > 5) {
			return;
		}
		if(YJViewUtils.isYJComponent()){
			faceStyle = 5;
		}
		CommonUtils.saveThemeIndex(AppSystem.getInstance().getContext(), faceStyle);
	}
}

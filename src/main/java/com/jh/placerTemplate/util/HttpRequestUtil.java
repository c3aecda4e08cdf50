/*
 * Fetches the app's layout and menu description and downloads each menu and layout file it names
 * into the app's files directory. The description comes from a cached local file when the assets
 * mark the project type as "1", and from a gzip request to the configured service otherwise. All
 * download listeners share one static counter. When that counter equals the number of URLs
 * present, an OnLayoutAndMenuEvent carrying the caller's flag and the new layout version is
 * posted. The work is skipped when the stored layout version is at least the server's and the
 * stored approval flag is "1".
 */
package com.jh.placerTemplate.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.eventControler.EventControler;
import com.jh.net.JHHttpClient;
import com.jh.net.JHNetIOException;
import com.jh.net.JHUnsupportedEncodingException;
import com.jh.net.NoNetWorkException;
import com.jh.placerTemplate.model.BacLayoutMenu;
import com.jh.templateinterface.event.OnLayoutAndMenuEvent;
import com.jh.util.GsonUtil;
import com.jh.utils.LocalDataCacheUtil;

public class HttpRequestUtil {
	/**
	 * Every download listener in getAppLayoutMenuInfo increments this shared counter, and each
	 * call resets it to 0 before making its request.
	 */
	private static int isSuccess = 0;
	
	/**
	 * Appends the service path to the base address configured under the "BACAddressCustom" key.
	 */
	public static String GetLayoutMenu(){
		return AddressConfig.getInstance().getAddress("BACAddressCustom")
				+ "Pelmedor.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo";
	}
	
	/**
	 * Appends the activity-list service path to the base address configured under the "ZPH" key.
	 */
	public static String GetESNetList(){
		return AddressConfig.getInstance().getAddress("ZPH")
				+ "Pelmedor.AMP.ZPH.SV.ActivitySV.svc/GetActivityList";
	}
	
	/**
	 * Defaults the flag to false, which is copied into the posted event through setFlag.
	 */
	public static void getAppLayoutMenuInfo(){
		getAppLayoutMenuInfo(false);
	}
	public static void getAppLayoutMenuInfo(final Boolean isFlag) {
		
		PackageManager pm = AppSystem.getInstance().getContext()
				.getPackageManager();
		// Stays null if the package lookup throws, and appVersion then falls back to 1.
		PackageInfo pi = null;
		
		try {
			pi = pm.getPackageInfo(AppSystem.getInstance().getContext()
					.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			JsonObject json = new JsonObject();
			json.addProperty("packageId", 1);
			json.addProperty("appVersion",pi == null ? 1 : pi.versionCode);
			json.addProperty("appId", AppSystem.getInstance().getAppId());
			json.addProperty("layoutVersion", SharedPreferencesUtil
					.getInstance().getLayoutVersion());
			json.addProperty("approvalFlag", SharedPreferencesUtil.getInstance()
					.getApprovalFlag());
			// Cleared before any download starts, so the count for this call begins from zero.
			isSuccess = 0;
			// 返回1则为C+项目，读取本地数据
			String clientType = AppSystem.getInstance().readXMLFromAssets(
					"appId.xml", "C+ProjectType");
			String res="";
			// A project type of "1" reads the cached JSON from a local file instead of calling the
			// network client.
			if (clientType.equals("1")) {
				res = LocalDataCacheUtil.getLocalInfo("GetUpdateAppPackageInfo2.txt");
			} else {
				res = client.requestGzip(GetLayoutMenu(),json.toString());
			}
			
			// If parsing yields null, no download starts and no event is posted.
			BacLayoutMenu obj = GsonUtil.parseMessage(res,
					BacLayoutMenu.class);
			// This is the number of successful downloads needed before the event is posted: one for
			// each of the menu, layout and column layout URLs that is present.
			int i = 0; // 总共下载文件的个数
			if(obj != null && obj.getAndroidMenuUrl() != null){
				i++;
			}
			if(obj != null && obj.getLayoutUrl() != null){
				i++;
			}
			if(obj != null && obj.getColumnLayoutUrl() != null){
				i++; // 两级Layout文件
			}
			if (obj != null) {
				String version = SharedPreferencesUtil.getInstance()
						.getLayoutVersion();
				// The early return needs both versions to be non-empty. A string that fails to
				// parse counts as 0, so a stored "abc" against a server "3" gives 0 < 3 and the
				// downloads proceed. A stored "5" against a server "5" with approval flag "1"
				// returns here without downloading.
				if (!TextUtils.isEmpty(version)
						&& !TextUtils.isEmpty(obj.getLayoutVersion())) {
					int oldVersion = 0;
					int newVersion = 0;
					try {
						oldVersion = Integer.valueOf(version);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					try {
						newVersion = Integer.valueOf(obj.getLayoutVersion());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if (oldVersion >= newVersion
						   && "1".equalsIgnoreCase(SharedPreferencesUtil.getInstance().getApprovalFlag()) ) { // 当前版本无需更新
					   return;
					}
				}
				
				// The anonymous listeners need final copies of the count and version. If no URL is
				// present, index is 0, no download starts and the event is never posted.
				final int index = i;
				
				final String version1 = obj.getLayoutVersion();
			
				// With only the menu and layout URLs present, index is 2, and the event goes out
				// after whichever of the two downloads succeeds second.
				if(obj.getAndroidMenuUrl() != null){
					DownloadService
					.getInstance()
					.executeAdvanceDownloadTask(obj.getAndroidMenuUrl(),
							AppSystem.getInstance().getContext().getFilesDir()
									+ "/menuUrl_old.xml",
							new DownloadListener() {
								@Override
								public void success(String srcUrl,
										String saveLocation) {
									isSuccess++ ;
									if (isSuccess == index) {
										OnLayoutAndMenuEvent event = new OnLayoutAndMenuEvent("",
					 									0);
										event.setFlag(isFlag);
										event.setVersion(version1);
					 					EventControler.getDefault().post(
					 							event);
									}
								}

								@Override
								public void setDownloadedSize(
										float downloadedSize) {
								}

								@Override
								public void setDownAllSize(
										float downLoadAllSize) {
								}

								// A failure does not increment the counter, so it cannot reach
								// index and no event is posted for this call.
								@Override
								public void failed(String srcUrl, Exception e) {
								}
							});
				}
				
				// The layout file is saved to a fixed name in the files directory, overwriting any
				// earlier copy.
				if(obj.getLayoutUrl() != null){
					DownloadService
					.getInstance()
					.executeAdvanceDownloadTask(obj.getLayoutUrl(),
							AppSystem.getInstance().getContext().getFilesDir()
									+ "/layoutUrl_old.xml",
							new DownloadListener() {
								@Override
								public void success(String srcUrl,
										String saveLocation) {
									isSuccess +=1 ;
									if (isSuccess == index) {
										OnLayoutAndMenuEvent event = new OnLayoutAndMenuEvent("",
					 									0);
										event.setFlag(isFlag);
										event.setVersion(version1);
					 					EventControler.getDefault().post(
					 							event);
									}
								}

								@Override
								public void setDownloadedSize(
										float downloadedSize) {
								}

								@Override
								public void setDownAllSize(
										float downLoadAllSize) {
								}

								@Override
								public void failed(String srcUrl, Exception e) {
								}
							});
				}
				// The second-level column layout is saved to its own fixed file and counts toward
				// the same total.
				if(obj.getColumnLayoutUrl() != null){
					DownloadService
					.getInstance()
					.executeAdvanceDownloadTask(obj.getColumnLayoutUrl(),
							AppSystem.getInstance().getContext().getFilesDir()
									+ "/Layout_two_stage_old.xml",
							new DownloadListener() {
								@Override
								public void success(String srcUrl,
										String saveLocation) {
									isSuccess +=1 ;
									if (isSuccess == index) {
										OnLayoutAndMenuEvent event = new OnLayoutAndMenuEvent("",
					 									0);
										event.setFlag(isFlag);
										event.setVersion(version1);
					 					EventControler.getDefault().post(
					 							event);
									}
								}

								@Override
								public void setDownloadedSize(
										float downloadedSize) {
								}

								@Override
								public void setDownAllSize(
										float downLoadAllSize) {
								}

								@Override
								public void failed(String srcUrl, Exception e) {
								}
							});
				}


			}
		} catch (JHNetIOException e) {
			// Each network or client exception is only printed, so the caller gets no event and no
			// error.
			e.printStackTrace();
		} catch (JHUnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		} catch (JHHttpClient.ResponseErrorException e) {
			e.printStackTrace();
		} catch (NoNetWorkException e) {
			e.printStackTrace();
		}
	}
	
}

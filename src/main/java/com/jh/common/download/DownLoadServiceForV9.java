/*
 * Starts and tracks system DownloadManager downloads, keeping each enqueued download id in the
 * "downurl" SharedPreferences under a key made of the source URL and save path joined by an
 * underscore. downNotifyTask reads the stored id, asks DownloadManager for its status and either
 * leaves a queued or running download alone, reports success for a finished non-empty file, or
 * removes the old record and enqueues again through downLoadV9. isDownLoading and stopDownLoad use
 * the same key to report pending or running state and to cancel and forget a download. Because the
 * state lives in preferences and the system service, a later call or another instance picks up
 * downloads started earlier.
 */
package com.jh.common.download;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class DownLoadServiceForV9{
	/**
	 * Name of the preferences file that maps getKey values to DownloadManager ids.
	 */
	private static final String DOWNURL = "downurl";
	
	
	public void downNotifyTask(Context context,String srcUrl,String saveLocation, DownloadListener listener){
		downNotifyTask(context, srcUrl, saveLocation, listener, true);
	}
	/**
	 * 开启下载
	 * @param context
	 * @param srcUrl 保证链接格式为 http://www.baidu.com/?name=asdasd
	 * @param saveLocation
	 */
	public void downNotifyTask(Context context,String srcUrl,String saveLocation, DownloadListener listener,boolean deleteWhenFailed){
		try {
			// The notification title comes from the update_package_download string; only an
			// UnsupportedEncodingException is caught here and handed to the listener's failed
			// callback.
			downNotifyTaskForV9(context, srcUrl, saveLocation, listener, context.getString(R.string.update_package_download));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			if(listener != null)
				listener.failed(srcUrl, e);
		}
	}
	
	/**
	 * 是否下载中
	 * @param context
	 * @param srcUrl
	 * @param saveLocation
	 * @return
	 */
	@SuppressLint("NewApi")
	public boolean isDownLoading(Context context,String srcUrl, String saveLocation){
		boolean isDownLoading = false;
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		SharedPreferences SpconfigDir = context.getSharedPreferences(DOWNURL, Context.MODE_PRIVATE);
		// Without a stored id the result is false; with one, the row for that id is queried and
		// only STATUS_PENDING or STATUS_RUNNING gives true, so a paused, failed or successful
		// download, or a missing row, gives false.
		if(SpconfigDir.contains(getKey(srcUrl, saveLocation))){
			DownloadManager.Query zhidingdownloadManager = new DownloadManager.Query();
			zhidingdownloadManager.setFilterById(SpconfigDir.getLong(getKey(srcUrl, saveLocation), 0));
			Cursor c1 = downloadManager.query(zhidingdownloadManager);
			if(c1 != null){
				String localUrlString = null;
				String localPathString = null;
				int status = -1;
				final File file1 = new File(saveLocation);
				final Uri file1uri = Uri.fromFile(file1);
				if (c1.moveToNext()) {
					 localUrlString = c1.getString(c1.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					 localPathString = c1.getString(c1
	                       .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
					 status = c1.getInt(c1.getColumnIndex(DownloadManager.COLUMN_STATUS));
	              
					 Log.e("localUrlString", status + "");
					 if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING) {
						 isDownLoading = true;
					 } else {
						 isDownLoading = false;
					 }
				}
				c1.close();
			}
		}
		return isDownLoading;
	}
	
	@SuppressLint("NewApi")
	public void stopDownLoad(Context context,String srcUrl, String saveLocation){
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		SharedPreferences SpconfigDir = context.getSharedPreferences(DOWNURL, Context.MODE_PRIVATE);
		if(SpconfigDir.contains(getKey(srcUrl, saveLocation))){
			DownloadManager.Query zhidingdownloadManager = new DownloadManager.Query();
			long id = SpconfigDir.getLong(getKey(srcUrl, saveLocation), 0);
			// A stored id of 0 skips the query, and remove is only called when the query finds a
			// row for the id.
			if(id != 0){
				zhidingdownloadManager.setFilterById(id);
				Cursor zhidingc = downloadManager.query(zhidingdownloadManager);
				if(zhidingc != null){
					 if(zhidingc.moveToFirst())
						 downloadManager.remove(id);
					 zhidingc.close();
				}
			}
		}
		// The stored key is removed whether or not a download was found, so a later downNotifyTask
		// enqueues a fresh download.
		SpconfigDir.edit().remove(getKey(srcUrl, saveLocation)).commit();
	}
	
	@TargetApi(9)
	protected void downNotifyTaskForV9(Context context,String srcUrl,
			String saveLocation,DownloadListener listener, String dowloadInfo) throws UnsupportedEncodingException {
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		SharedPreferences SpconfigDir = context.getSharedPreferences(DOWNURL, Context.MODE_PRIVATE);
		if(SpconfigDir.contains(getKey(srcUrl, saveLocation))){
			DownloadManager.Query zhidingdownloadManager = new DownloadManager.Query();
			zhidingdownloadManager.setFilterById(SpconfigDir.getLong(getKey(srcUrl, saveLocation), 0));
			Cursor c1 = downloadManager.query(zhidingdownloadManager);
			if(c1 != null && c1.moveToFirst()){
				 int status = c1.getInt(c1.getColumnIndex(DownloadManager.COLUMN_STATUS));
	             switch (status) {
	                 // STATUS_PAUSED has no break and runs into the PENDING case; both only log
	                 // and leave the queued download as it is, so the listener is not called.
	                 case DownloadManager.STATUS_PAUSED:
	                	 Log.v("down", "STATUS_PAUSED");
	                 case DownloadManager.STATUS_PENDING:
	                	 Log.v("down", "STATUS_PENDING");
	                	 Log.v("down", "STATUS_RUNNING");
	                	 break;
	                 case DownloadManager.STATUS_RUNNING:
	                	 //正在下载，不做任何事情
	                	 Log.v("down", "STATUS_RUNNING");
	                	 break;
	                 case DownloadManager.STATUS_SUCCESSFUL:
	                	 File file = new File(saveLocation);
	                	 // The listener's success callback is the only completion report in this
	                	 // method; a download that is still queued, paused or running returns
	                	 // without any callback.
	                	 if(file.exists() && file.length()>0){ 
	                		 if(listener != null){
	                			 listener.success(srcUrl, saveLocation);
	                		 }
	                	 }else{//当文件为空，更新删除下载记录，重新下载
							downloadManager.remove(SpconfigDir.getLong(getKey(srcUrl, saveLocation), 0));
							// Only the stored id for this url and path pair is dropped.
							SpconfigDir.edit().remove(getKey(srcUrl, saveLocation))
									.commit();
							downLoadV9(context, srcUrl, saveLocation, SpconfigDir, dowloadInfo);
	                	 }
	                	 break;
	                 // The failed download is removed from DownloadManager and its key cleared
	                 // before downLoadV9 queues a new one, so afterwards the key points at the new
	                 // id.
	                 case DownloadManager.STATUS_FAILED:
	                	 Log.v("down", "STATUS_FAILED");
	                	 downloadManager.remove(SpconfigDir.getLong(getKey(srcUrl, saveLocation), 0));
							SpconfigDir.edit().remove(getKey(srcUrl, saveLocation))
									.commit();
							downLoadV9(context, srcUrl, saveLocation, SpconfigDir, dowloadInfo);	
						 break;
	                 default:
	                     break;
	             }
			}else{
				// The key is stored but DownloadManager has no row for that id (null or empty
				// cursor), so a new download is queued and downLoadV9's putLong overwrites the old
				// id.
				downLoadV9(context, srcUrl, saveLocation, SpconfigDir, dowloadInfo);
			}
			// The cursor is closed once after all branches, covering the success, failure and
			// missing-row paths.
			if(c1 != null){
				c1.close();
			}
		}else{
			downLoadV9(context, srcUrl, saveLocation, SpconfigDir, dowloadInfo);
		}
	}
	
	protected String getKey(String srcUrl,String saveLocation){
		// Example: srcUrl U and saveLocation P give the key "U_P", so the same URL saved to a
		// different path gets its own entry.
		return srcUrl+"_"+saveLocation;
	}
	
	@TargetApi(9)
	private void downLoadV9(Context context,String srcUrl,
			String saveLocation, SharedPreferences SpconfigDir,
			String dowloadInfo) throws UnsupportedEncodingException {
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri resource = DownloadService.encodeUTF8(srcUrl);
		Log.i("resource", resource.toString());
		DownloadManager.Request request = new DownloadManager.Request(resource);
		// Downloads may use mobile or Wi-Fi networks but not roaming; the MIME type is guessed
		// from the URL's file extension and is null when the extension is not known.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
				DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(false);
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(
			    MimeTypeMap.getFileExtensionFromUrl(srcUrl));
		request.setMimeType(mimeString);     
		//显示通知栏
		request.setShowRunningNotification(true);
		//在系统下载管理界面中显示
		request.setVisibleInDownloadsUi(true);
		
		final File file0 = new File(saveLocation);
		if(! file0.exists())
		{
			try
			{
				// Missing parent folders are created so DownloadManager can write to the
				// destination; getParentFile returns null for a bare file name, and the catch then
				// swallows the resulting exception.
				file0.getParentFile().mkdirs();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		request.setDestinationUri(Uri.fromFile(file0));
		Log.e("localUrlString123123",Uri.fromFile(file0) + "");
		request.setTitle(dowloadInfo);
		long id = 0;
		try{
			id = downloadManager.enqueue(request);
		}catch (Exception e) {
			e.printStackTrace();
			// When enqueue throws, no id is stored, so a later call starts the download again.
			return;
		}
		// commit writes synchronously, so the key is in place before this method returns and
		// isDownLoading or a repeat downNotifyTask can find the id.
		SpconfigDir.edit().putLong(getKey(srcUrl, saveLocation),id).commit();
	}
}

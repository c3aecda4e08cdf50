/*
 * Keeps the current user's upload queue in memory and mirrors each change to the database through
 * UpLoadOperate. Transfers run through UpLoadSubSectStreamService. Tasks are keyed by local file
 * path in mDatas and kept in order of addition in mListDatas for the attached view; both hold the
 * same objects. Status values are -1 waiting, 0 uploading, 2 paused and 1 done. addTask and
 * startTask queue a task, startUpload hands it to the service, and the shared listener records
 * progress, retries after a lost network, and on success drops the task from memory while marking
 * its row done.
 */
package com.jh.comupload.controle;

import android.text.TextUtils;
import android.util.Log;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.upload.UpLoadSubSectStreamService;
import com.jh.common.upload.UploadResultEntity;
import com.jh.common.upload.UploadSubStreamListener;
import com.jh.comupload.db.UpLoadOperate;
import com.jh.comupload.interfaceimpl.IUploadList;
import com.jh.comuploadinterface.dto.OnSuccessUploadEvent;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.eventControler.EventControler;
import com.jh.net.NoNetWorkException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UpLoadManager {
	/**
	 * Keyed by local file path; addTask refuses a second task for a path already here, and the
	 * listener callbacks find tasks by this key.
	 */
	private ConcurrentHashMap<String, UploadFileInfo> mDatas;
	/**
	 * Holds the same objects as mDatas in the order they were added, so view positions come from
	 * indexOf on this list.
	 */
	private List<UploadFileInfo> mListDatas;
	private IUploadList.IUploadView mView;
	private UpLoadOperate operate ;

	/**
	 * Restores the last user's unfinished rows (status other than 1) from the database and
	 * restarts those that were waiting (-1) or uploading (0). Paused rows (2) are listed but not
	 * resumed. This runs once, on the first getInstance call.
	 */
	private UpLoadManager() {
		operate = UpLoadOperate.getInstance(AppSystem.getInstance().getContext());
		if (mDatas == null) {
			mDatas = operate.getUpdateAllDTO();
			mListDatas = new ArrayList<UploadFileInfo>();
			if (mDatas == null) {
				mDatas = new ConcurrentHashMap<String, UploadFileInfo>();
			}else{
				Iterator<String> keys = mDatas.keySet().iterator();
				while(keys.hasNext()){
					String key = keys.next();
					if(mDatas.get(key) != null){
						UploadFileInfo upload = mDatas.get(key);
						if(upload != null){
							mListDatas.add(upload);
							if(upload.getUploadStatus()== -1 || upload.getUploadStatus() == 0){
								startTask(upload);
							}
						}
					}
				} 
			}
		} 
	}

	public void setUpLoadListView(IUploadList.IUploadView pView) {
		mView = pView;
	}

	public List<UploadFileInfo> getUploadDatas() {
		return mListDatas;
	}

	/**
	 * Validates, then queues a file. A null info, an empty upload URL, an empty local path, a
	 * missing file or a path already queued each shows a toast and returns with nothing stored.
	 * flag true queues the task as waiting (-1) and starts it at once; false stores it paused (2)
	 * for a later startTask. Size, name and mesTime are filled from the file and the clock when
	 * absent, and progress is reset to 0.
	 */
	public void addTask(UploadFileInfo local,boolean flag) {
		if(local == null){
			BaseToast.getInstance(AppSystem.getInstance().getContext(), "文件不能为空").show();
			return;
		}else if(TextUtils.isEmpty(local.getFileNetUrl())){
			BaseToast.getInstance(AppSystem.getInstance().getContext(), "文件上传地址不能为空").show();
			return;
		}
		String localPath = local.getFileLocalPath();
		if (!TextUtils.isEmpty(localPath)) {
			File localFile = new File(local.getFileLocalPath());
			if (localFile.exists()) {
				// The duplicate check runs before the fields below are written, so a rejected
				// duplicate object keeps its values.
				if (mDatas.containsKey(localPath)) {
					BaseToast.getInstance(AppSystem.getInstance().getContext(), "文件正在下载").show();
					return;
				}
				local.setUploadStatus(flag == true ? -1 : 2);
				long allsize = localFile.length();
				local.setFileSize(allsize);
				if(local.getFileName() == null){
					local.setFileName(localFile.getName());
				}
				if(local.getMesTime() == null){
					local.setMesTime(System.currentTimeMillis()+"");
				}
				local.setFileUploadSize(0);
				mDatas.put(localPath, local);
				mListDatas.add(local);
				// updateView gets -1 here rather than an item position, as in the other calls that
				// add or remove items.
				if (mView != null) {
					mView.updateView(-1);
				}
				if (flag) {
					startTask(local);
				}
				// The database row is written after the in-memory add, and its mesTime column
				// takes local.getMesTime().
				operate.insertMessage(local,local.getMesTime());
			} else {
				BaseToast.getInstance(AppSystem.getInstance().getContext(), "文件不存在").show();
				return;
			}
		} else {
			BaseToast.getInstance(AppSystem.getInstance().getContext(), "文件本地路径不能为空").show();
			return;
		}
	}

	/**
	 * ConcurrentHashMap.contains tests values, so this checks that this exact object is queued,
	 * not merely its path. A task not already waiting is set to -1 in memory and in its row before
	 * the transfer is handed over.
	 */
	public void startTask(UploadFileInfo localPath) {
		if (mDatas.contains(localPath)) {
			if (localPath.getUploadStatus() != -1) {
				localPath.setUploadStatus(-1);
				if (mView != null) {
					mView.updateView(-1);
				}
				operate.updateUploadStatus(localPath.getFileLocalPath(), "-1");
			}
			startUpload(localPath,true);
		} else {
			BaseToast.getInstance(AppSystem.getInstance().getContext(), "文件不存在").show();
		}

	}

	/**
	 * Resumes from the stored fileUploadSize, cast from float to long, as the offset. The remote
	 * file is named mesTime + "_" + file name: for mesTime "1700" and /sdcard/a.jpg that is
	 * "1700_a.jpg". The method is synchronized on the manager, so retry threads and other callers
	 * enter one at a time. pTos false suppresses the missing-file toast.
	 */
	public synchronized void startUpload(UploadFileInfo localPath,boolean pTos) {
		File file = new File(localPath.getFileLocalPath());
		if (file.exists()) {
			long upsize = 0;
			try {
				upsize = (long) localPath.getFileUploadSize();
			} catch (Exception e) {
			}
			UpLoadSubSectStreamService.getInstance().executeUploadTask(localPath.getFileNetUrl(),
						localPath.getFileLocalPath(),localPath.getMesTime()+"_"+new File(localPath.getFileLocalPath()).getName(),localPath.getDownLoadUrl(), upsize, uploadFileListener);
		} else {
			if(pTos){
				BaseToast.getInstance(AppSystem.getInstance().getContext(), "文件已不存在，请删除").show();
			}
		}
	}

	/**
	 * 删除上传任务
	 * 
	 * @param localPath
	 */
	public void removeTask(UploadFileInfo localPath) {
		// The transfer is stopped, then the task leaves both collections and its row is deleted.
		// After removal, callbacks for this path find nothing in mDatas and are ignored.
		UpLoadSubSectStreamService.getInstance().stopUpload(localPath.getFileLocalPath());
		mListDatas.remove(localPath);
		mDatas.remove(localPath.getFileLocalPath());
		if (mView != null) {
			mView.updateView(-1);
		}
		operate.deleateItem(localPath.getFileLocalPath());
	}
	
	/**
	 * Deletes only the database row for the path; any in-memory task and running transfer are left
	 * as they are.
	 */
	public void deleteFileUpload(String localPath){
		operate.deleateItem(localPath);
	}
	
	/**
	 * 暂停上传任务
	 * 
	 * @param localPath
	 */
	public void pauseTask(UploadFileInfo localPath) {
		// Status 2 is what the network retry thread checks, so a pending retry skips a paused
		// task. The view is refreshed at the task's list position.
		UpLoadSubSectStreamService.getInstance().stopUpload(localPath.getFileLocalPath());
		localPath.setUploadStatus(2);
		if (mView != null) {
			mView.updateView(mListDatas.indexOf(localPath));
		}
		operate.updateUploadStatus(localPath.getFileLocalPath(), "2");
	}

	/**
	 * The holder class creates the single manager on first access, so the constructor's database
	 * load and restarts happen at that moment.
	 */
	public static synchronized UpLoadManager getInstance() {
		UpLoadManager manager = SingeleHolder.manager;
		return manager;
	}

	private static class SingeleHolder {
		private static final UpLoadManager manager = new UpLoadManager();
	}

	public static final String TAG = "uploadSub";

	/**
	 * One listener is shared by every transfer; each callback finds its task through the local
	 * path passed back.
	 */
	private UploadSubStreamListener uploadFileListener = new UploadSubStreamListener() {

		@Override
		public void success(String localPath, UploadResultEntity pUploadSrc) {
			// The event carrying the task object is posted before removal. A finished task leaves
			// both collections, but its row stays, with status 1, progress "0" and the result URL
			// in downLoadUrl, for getSuccessUpload to read.
			UploadFileInfo object = mDatas.get(localPath);
			Log.e(TAG, "success--"+localPath);
			if (object != null) {
				OnSuccessUploadEvent event = new OnSuccessUploadEvent();
				event.setInfo(object);
				event.setUpLoadNetUrl(pUploadSrc.getLocalUrl());
				EventControler.getDefault().post(event);
				mDatas.remove(localPath);
				int index = mListDatas.indexOf(object);
				if(index>=0){
					mListDatas.remove(object);
					if (mView != null) {
						mView.updateView(-1);
					}
				}
				operate.updateUpLoadSize(localPath, "0",pUploadSrc.getLocalUrl());
				operate.updateUploadStatus(localPath, "1");
			}
		}

		@Override
		public void setUploadedSize(String localPath, float size) {
			Log.e(TAG, "setUploadedSize--"+localPath+"--"+size);
			// The service may append "@@" and a download URL to the path; the part before it is
			// the map key. The first progress report marks the task uploading (0), and the status
			// is written only when it changes. The size and any download URL then go to the row.
			if(!TextUtils.isEmpty(localPath)){
				// 路径格式: 本地路径@@下载地址
				String[] filePaths = localPath.split("@@");
				UploadFileInfo object = mDatas.get(filePaths[0]);
				if(object != null){
					object.setFileUploadSize(size);
					if (object.getUploadStatus() != 0) {
						object.setUploadStatus(0);
						operate.updateUploadStatus(object.getFileLocalPath(), "0");
					}
					
					if (mView != null) {
						mView.updateView(mListDatas.indexOf(object));
					}
					String downloadUrl = "";
					if(filePaths != null && filePaths.length == 2){
						downloadUrl = filePaths[1];
						if(!TextUtils.isEmpty(downloadUrl)){
							object.setDownLoadUrl(downloadUrl);
						}
					}
					// An empty downloadUrl leaves the stored downLoadUrl unchanged, because
					// updateUpLoadSize then writes only the size.
					operate.updateUpLoadSize(filePaths[0], size+"",downloadUrl);
				}
			}
		}
		@Override
		public void setUpAllSize(String localPath, float size) {
			
		}
		@Override
		public void failed(String localPath, Exception e) {
			Log.e(TAG, "failed--"+localPath+"--"+e.toString());
			final UploadFileInfo object = mDatas.get(localPath);
			// Only a NoNetWorkException cause triggers a retry. The retry runs only if the path is
			// still in mDatas and not paused, so removed, finished or paused tasks stop retrying,
			// and pTos=false suppresses the toast.
			if(e.getCause() instanceof NoNetWorkException){
				// 无网络时 3 秒后重试
				final String s = localPath;
				new Thread(){
					public void run() {
						super.run();
						try {
							Thread.sleep(3 * 1000);
							UploadFileInfo info = mDatas.get(s);
							if(info != null && info.getUploadStatus() != 2){
								startUpload(info,false);
							}
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					};
				}.start();
				
				
			}else if(object != null){
				// Any other failure leaves the task in memory with its current status and only
				// reports it with a toast.
				Log.e("upload_error", e != null ? e.getMessage() : localPath);
			    BaseToast.getInstance(AppSystem.getInstance().getContext(), object.getFileName()+"文件上传失败").show();
			
			}
			
			
			
			
		}

		@Override
		public void success(String localPath, String pUploadSrc) {
		}

	};

	/**
	 * state is the task's current status: uploading (0) pauses it, paused (2) resumes it, and any
	 * other value does nothing.
	 */
	public void onStateChangle(UploadFileInfo uploadFileInfo, int state) {
		if(state == 0){
			pauseTask(uploadFileInfo);
		}else if(state == 2){
			startTask(uploadFileInfo);
		}
	}

	/**
	 * Completed uploads are read from the database, since success removes them from memory.
	 */
	public List<UploadFileInfo> getSuccessUpload() {
		return operate.getSuccessDTO();
	}

}

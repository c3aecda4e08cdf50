/*
 * Records download progress and completion in memory and writes them to the download database for
 * the last logged-in user. One lazily created instance owns a map keyed by the URL or id that the
 * download service reports. Every listener returned by getDownLoadListener shares that map and the
 * database service. Progress callbacks update the cached bytes on each call but write to the
 * database only every twelfth call. A success or failure flushes the cached bytes before it
 * records the outcome.
 */
package com.ixririo.publiccomponent.filetransfer;

import com.jh.common.app.application.AppSystem;
import com.jh.common.download.GlobalDownLoadListener;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.db.DownloadDBService;
import com.ixririo.publiccomponent.entity.DownloadUpdateDTO;
import com.ixririo.publiccomponent.util.LogUtils;

import java.util.HashMap;

public class DownloadManager {
	private static DownloadManager manager;
	/**
	 * Status 192 marks an entry that is still receiving progress, and 200 marks one already
	 * recorded as finished. Count is the number of progress callbacks since the last database
	 * write.
	 */
	private HashMap<String,DownloadUpdateDTO> updateDowloadDBInfos=new HashMap<String, DownloadUpdateDTO>();
	

	private DownloadDBService downloadDBService;
	
	private DownloadManager() {
		downloadDBService=new DownloadDBService(AppSystem.getInstance().getContext());
	}

	public static DownloadManager getInstance() {
		if (manager == null) {
			manager = new DownloadManager();
		}
		return manager;
	}

	/**
	 * Each call returns a new listener object, but all of them update the same map, so callbacks
	 * for one key are merged across listeners.
	 */
	public GlobalDownLoadListener getDownLoadListener() {
		
		return new GlobalDownLoadListener() {

			// This callback and the other empty ones do nothing; only the three-argument
			// setDownloadedSize overload records progress.
			@Override
			public void setDownloadAllSize(String url, float allSize) {
				
			}

			@Override
			public void setDownloadedSize(String url, float downloadedSize) {
				
			}

			@Override
			public void success(String srcUrl, String saveLocation) {
				
				if(updateDowloadDBInfos.containsKey(srcUrl)){
					
					// A status of 200 means success was already written for this key, so a
					// duplicate success callback writes nothing.
					if(updateDowloadDBInfos.get(srcUrl).getStatus()!=200){
						// Flushes the cached byte counts, which can be up to eleven callbacks
						// newer than the last progress write.
						downloadDBService.updateProgress(ILoginService.getIntance().getLastUserId(), srcUrl, (long)updateDowloadDBInfos.get(srcUrl).getTotalBytes(), (long)updateDowloadDBInfos.get(srcUrl).getDownloadBytes());
						downloadDBService.success(ILoginService.getIntance().getLastUserId(), srcUrl, saveLocation);
						updateDowloadDBInfos.get(srcUrl).setCount(0);
						updateDowloadDBInfos.get(srcUrl).setStatus(200);
					}
				}else{
					// Handles a success with no prior progress callback: it is recorded, and a
					// finished entry with zero bytes is cached so that a repeated success is
					// ignored.
					downloadDBService.success(ILoginService.getIntance().getLastUserId(), srcUrl, saveLocation);
					DownloadUpdateDTO updateDowloadDBInfo=new DownloadUpdateDTO();
					updateDowloadDBInfo.setCount(0);
					updateDowloadDBInfo.setDownloadBytes(0);
					updateDowloadDBInfo.setTotalBytes(0);
					updateDowloadDBInfo.setStoryId(srcUrl);
					updateDowloadDBInfo.setStatus(200);
					updateDowloadDBInfos.put(srcUrl, updateDowloadDBInfo);
				}
			}

			@Override
			public void failed(String srcUrl, Exception e) {
				LogUtils.getInst().logE("downNoNet","网络ich了");
				// The failure is written whether or not the key is tracked. A tracked entry is
				// flushed and then removed, so the next progress callback starts counting from one
				// again.
				downloadDBService.failed(ILoginService.getIntance().getLastUserId(), srcUrl);
				if(updateDowloadDBInfos.containsKey(srcUrl)){
					downloadDBService.updateProgress(ILoginService.getIntance().getLastUserId(), srcUrl, (long)updateDowloadDBInfos.get(srcUrl).getTotalBytes(), (long)updateDowloadDBInfos.get(srcUrl).getDownloadBytes());
					updateDowloadDBInfos.remove(srcUrl);
				}
			}

			@Override
			public void setDownAllSize(float downLoadAllSize) {
				
			}

			@Override
			public void setDownloadedSize(float downloadedSize) {
				
			}

			@Override
			public void setDownloadedSize(String url_or_Guid,
					float downloadedSize, float allSize) {
				
				
				if(updateDowloadDBInfos.containsKey(url_or_Guid)){
					
					// 每累计超过10次进度回调才写一次数据库
					if(updateDowloadDBInfos.get(url_or_Guid).getCount()>10){
						// Worked count: a new entry starts at 1 and each call below the threshold
						// adds 1, so the 12th callback sees 11 and writes. After the reset to 0,
						// the next write comes 12 calls later.
						downloadDBService.updateProgress(ILoginService.getIntance().getLastUserId(), url_or_Guid, (long)allSize, (long)downloadedSize);
						updateDowloadDBInfos.get(url_or_Guid).setCount(0);
						updateDowloadDBInfos.get(url_or_Guid).setStatus(192);
					}else{
						updateDowloadDBInfos.get(url_or_Guid).setCount(updateDowloadDBInfos.get(url_or_Guid).getCount()+1);
						updateDowloadDBInfos.get(url_or_Guid).setStatus(192);
					}
					updateDowloadDBInfos.get(url_or_Guid).setDownloadBytes(downloadedSize);
					updateDowloadDBInfos.get(url_or_Guid).setTotalBytes(allSize);
				}else{
					// On the first callback for a key, the bytes are only cached and nothing is
					// written to the database.
					DownloadUpdateDTO updateDowloadDBInfo=new DownloadUpdateDTO();
					updateDowloadDBInfo.setCount(1);
					updateDowloadDBInfo.setDownloadBytes(downloadedSize);
					updateDowloadDBInfo.setTotalBytes(allSize);
					updateDowloadDBInfo.setStoryId(url_or_Guid);
					updateDowloadDBInfo.setStatus(192);
					updateDowloadDBInfos.put(url_or_Guid, updateDowloadDBInfo);
				}
			}

		};
	}

	/**
	 * Drops only the in-memory entry; database rows are left as they are.
	 */
	public void removeDowloadInfo(String storyId) {
		if(updateDowloadDBInfos!=null){
			if(updateDowloadDBInfos.containsKey(storyId)){
				updateDowloadDBInfos.remove(storyId);
			}
		}
	}
}

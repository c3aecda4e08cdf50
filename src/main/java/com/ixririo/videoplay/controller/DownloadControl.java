/*
 * Singleton that starts a story download after a network check and then refreshes the download
 * observer. The check reports through a callback tagged "download_story"; only a successful result
 * with that tag builds the download DTO from the story, starts the download, raises the story's
 * count and its display string, and reloads the observer's database data.
 */
package com.ixririo.videoplay.controller;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.ixririo.publiccomponent.filetransfer.DownloadStoryDTO;
import com.ixririo.publiccomponent.refreshable.NetValidDialog;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * 下载业务类
 */
public class DownloadControl {
	/**
	 * Created when the class loads; the constructor reads AppSystem's context, so that context
	 * must exist by then.
	 */
	private static DownloadControl mDownloadControl = new DownloadControl();
	private DownloadDataObserver downLoadData;

	private DownloadControl() {
		// The application context is used so the long-lived instance holds no activity.
		downLoadData = DownloadDataObserver.getInst(AppSystem.getInstance().getContext().getApplicationContext());
	}

	public static DownloadControl getInstance() {
		return mDownloadControl;
	}

	public void downLoad(final Context mContext ,final MediaDTO story,final StoryOperateUtils.StoryActionCallback actionCallback) {
        NetValidDialog.netValid(mContext, "download_story",
				new NetValidDialog.NetValid() {
					@Override
					public void netValid(String transfer, boolean successed) {
						// Callbacks carrying any other transfer tag are ignored.
						if (!"download_story".equals(transfer)) {
							return;
						}
						if (successed) {
							DownloadStoryDTO download = new DownloadStoryDTO();
							download.setId(story.getId());
							download.setMediaType(story.getMediaType());
							download.setMediaUrl(story.getMediaUrl());
							download.setNewsType(story.getaNewsStateType());
							// The count before the increment is passed: with 5, downloadStory
							// receives 5 and the story then shows 6.
							StoryOperateUtils.downloadStory(mContext, download,
									story.getDownloadCount() , actionCallback);
							story.setDownloadCount(story.getDownloadCount() + 1);
							story.setDowloadStr(StoryUtil.getDownloadCountStr(story.getDownloadCount()));
							downLoadData.loadDBdata();
						}
					}
                });
	}
}

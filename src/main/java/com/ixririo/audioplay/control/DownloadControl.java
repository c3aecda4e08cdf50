/*
 * Starts a story download through one shared instance once a network-check dialog confirms it.
 * downLoad passes a DTO built from the MediaDTO to StoryOperateUtils, refreshes the story's
 * download-count text and reloads the download observer's database data.
 */
package com.ixririo.audioplay.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.ixririo.publiccomponent.filetransfer.DownloadStoryDTO;
import com.ixririo.publiccomponent.refreshable.NetValidDialog;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public class DownloadControl {
	private static DownloadControl mDownloadControl = new DownloadControl();
	
	private DownloadControl() {
	}
	
	public static DownloadControl getInstance() {
		return mDownloadControl;
	}
	
	/**
	 * Bound to the application context once, when the singleton is created.
	 */
	private DownloadDataObserver downLoadData  = DownloadDataObserver.getInst(AppSystem.getInstance().getContext().getApplicationContext());
	public void downLoad(final Context mContext, final MediaDTO story, final StoryOperateUtils.StoryActionCallback actionCallback) {
		NetValidDialog.netValid(mContext, "download_story", new NetValidDialog.NetValid() {
			
			@Override
			public void netValid(String transfer, boolean successed) {
				// The tag must match the one passed to netValid and the check must have succeeded;
				// otherwise nothing is downloaded.
				if ("download_story".equals(transfer) && successed) {
					DownloadStoryDTO dto = new DownloadStoryDTO();
					dto.setId(story.getId());
					dto.setMediaType(story.getMediaType());
					dto.setMediaUrl(story.getMediaUrl());
					dto.setNewsType(story.getaNewsStateType());
					StoryOperateUtils.downloadStory(mContext, dto, story.getDownloadCount(), actionCallback);
					story.setDowloadStr(StoryUtil.getDownloadCountStr(story.getDownloadCount()));
					downLoadData.loadDBdata();
				}
			}
		});
	}
}

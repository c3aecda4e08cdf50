/*
 * Loads the audio list shown under a news item and feeds the same page to the audio player. Each
 * request runs as a task on ConcurrenceExcutor. On success its overridden success passes the page
 * to the view and also converts the page to MediaDTOs for the play control's play list. The play
 * control is looked up once in the constructor through ImplerControl. If no implementation is
 * found, the list is only displayed. Every request first clears stored ad data for the view's
 * operate id; first loads also refresh the category cache and clear new-message marks.
 */
package com.ixririo.audioplay.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.component.getImpl.ImplerControl;
import com.ixririo.publiccomponent.ad.controller.ADSpUtil;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.netapi.NewsGetStoryListAPI;
import com.ixririo.publiccomponent.push.MVPMessageManager;
import com.ixririo.publiccomponent.util.CacheRefreshManager;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPContentVP.IMVPContentPresenter;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPContentVP.IMVPContentView;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.util.ArrayList;
import java.util.List;

/** 资讯下的音频列表
 */
public class NewsMVPContentPresenter implements IMVPContentPresenter {

	private IMVPContentView<IMVPContentPresenter, CategoryStoryResponseDTO> mIMVPContentView;
	private MediaDTO dto;
	/**
	 * Null when no IGetAudioPlayControl implementation is returned; success then skips the
	 * play-list update.
	 */
	private IAudioPlayControl audioPlayControl;

	private final static int PAGE_SIZE = 20;

	/**
	 * Registers this presenter on the view, then obtains a play control bound to the view's
	 * activity.
	 */
	public NewsMVPContentPresenter(IMVPContentView<IMVPContentPresenter, CategoryStoryResponseDTO> mIMVPContentView,MediaDTO dto) {
		this.mIMVPContentView = mIMVPContentView;
		this.dto = dto;
		this.mIMVPContentView.setPresenter(this);
		// The implementation is found by module constant and interface name string, then cast to
		// IGetAudioPlayControl.
		IGetAudioPlayControl IGetAudioPlayControl = (IGetAudioPlayControl)ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,"IGetAudioPlayControl", null);
		if(IGetAudioPlayControl != null){
			audioPlayControl = IGetAudioPlayControl.getControl(mIMVPContentView.getActivity());
		}
	}

	@Override
	public void start() {

	}

	@Override
	public void destory() {
		
	}
	
	@Override
	public void getNetData(boolean isLoadMore, final String appid) {
		final Activity activity = mIMVPContentView.getActivity();
		// Offline, only a toast appears and no task is queued.
		if (!NetworkUtils.isNetworkAvaliable(activity)) {
			Toast.makeText(activity, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
		} else {
			// 清除这个资讯id的AD信息 用来请求含有ad数据的接口
			ADSpUtil.getInstance(activity).clearADDataWithId(mIMVPContentView.getOperateId());
			
			if (!isLoadMore) {
				CacheRefreshManager.getInstance().refresh_CategoryStorys("", appid);
				MVPMessageManager.getInstance().removeNewMessage(activity, "", appid);
			}
			// Asks for one page of the news item's stories: the cursor is the view's lastId when
			// loading more, "" otherwise. Inside the subclass, list refers to a member inherited
			// from NewsGetStoryListAPI.
			final NewsGetStoryListAPI api = new NewsGetStoryListAPI(mIMVPContentView.getNewsId(), appid, PAGE_SIZE, isLoadMore ? mIMVPContentView.getLastId() : "") {
				
				@Override
				public void success() {
					// The base class's success runs before the view or the player sees list.
					super.success();
					// The view gets list even when it is null; only the play-list step checks for
					// null.
					mIMVPContentView.callback(list, isLoadMore);
					if(audioPlayControl != null && list != null){ // 设置播放列表
						List<MediaDTO> mediaDTOs = new ArrayList<MediaDTO>();
						for (int i = 0; i < list.size(); i++) {
							CategoryStoryResponseDTO categoryStoryResponseDTO = list.get(i);
							MediaDTO mediaDTO = chageDataType(categoryStoryResponseDTO);
							mediaDTOs.add(mediaDTO);
						}	
						// The player receives just this response's items. For example, a second
						// page of 20 passes those 20, not the 40 the view may show.
						audioPlayControl.setPlayMedias(mediaDTOs);
					}
				}
				
				@Override
				public void fail(String errorMessage) {
					super.fail(errorMessage);
					if (!TextUtils.isEmpty(errorMessage)) {
					    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
					}	
				}
				
				// Copies the shared fields and tags each item with the new-multimedia news type.
				// The story id is used as aNewsId, and the text is carried over.
				private MediaDTO chageDataType(CategoryStoryResponseDTO categoryStoryResponseDTO) {
					MediaDTO mediaDTO = new MediaDTO();
					mediaDTO.setCategoryId(categoryStoryResponseDTO.getCategoryId());
					mediaDTO.setCategoryName(categoryStoryResponseDTO.getCategoryName());
					mediaDTO.setCollectCount(categoryStoryResponseDTO.getCollectCount());
					mediaDTO.setCommentCount(categoryStoryResponseDTO.getCommentCount());
					mediaDTO.setCoverUrl(categoryStoryResponseDTO.getCoverUrl());
					mediaDTO.setCoverUrlWithHttp(categoryStoryResponseDTO.getCoverUrlWithHttp());
					mediaDTO.setCreatorNickName(categoryStoryResponseDTO.getCreatorNickName());
					mediaDTO.setDownloadCount(categoryStoryResponseDTO.getDownloadCount());
					mediaDTO.setHasCollected(categoryStoryResponseDTO.isHasCollected());
					mediaDTO.setHasPraised(categoryStoryResponseDTO.isHasPraised());
					mediaDTO.setHtml(categoryStoryResponseDTO.getHtml());
					mediaDTO.setId(categoryStoryResponseDTO.getId());
					mediaDTO.setMediaFileName(categoryStoryResponseDTO.getMediaFileName());
					mediaDTO.setMediaType(categoryStoryResponseDTO.getMediaType());
					mediaDTO.setMediaUrl(categoryStoryResponseDTO.getMediaUrl());
					mediaDTO.setName(categoryStoryResponseDTO.getName());
					mediaDTO.setPlayCount(categoryStoryResponseDTO.getPlayCount());
					mediaDTO.setPlayingCount(categoryStoryResponseDTO.getPlayingCount());
					mediaDTO.setPraiseCount(categoryStoryResponseDTO.getPraiseCount());
					mediaDTO.setPublishTimeStr(categoryStoryResponseDTO.getPublishTime());
					mediaDTO.setReportCount(categoryStoryResponseDTO.getReportCount());
					mediaDTO.setaNewsStateType(NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA);
					mediaDTO.setaNewsId(categoryStoryResponseDTO.getId());
					mediaDTO.setText(categoryStoryResponseDTO.getText());
					return mediaDTO;
				}
				
			};
			// Queued on the shared executor. The view and player are updated from the overridden
			// success or fail callbacks.
			ConcurrenceExcutor.getInstance().addTask(api);
		
		}
	}


	

}

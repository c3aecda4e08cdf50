/*
 * Handles a tap on a news item by opening the matching player once access, decryption and payment
 * checks pass. setClick first resolves player implementations by module and interface name, then
 * blocks unauthorized categories, then runs the decryption dialog, marks the item read and lets
 * PayManager verify payment; only on success does it dispatch on media type to the audio player,
 * video player or image-text viewer. The player lookups live in static fields shared by all
 * instances, while the audio control is held per instance.
 */
package com.ixririo.category.interfaces;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.ixririo.publiccomponent.db.CategoryStorysDBService;
import com.ixririo.publiccomponent.db.NewMvpDatabase;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.categoryinterface.interfaces.IMVPClick;
import com.pelmedor.commonlib.R;
import com.pelmedor.imagetextshowinterface.constants.MVPImageTextShowConstants;
import com.pelmedor.imagetextshowinterface.interfaces.IImageTextShow;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.util.List;

public class MVPClickImpl implements IMVPClick<ANewsDTO>{
	private static IStartAudioPlay startAudioPlay; 
	private static IVideoPlayControl videoPlayControl;
	private static IStartVideoPlayActivity startVideoPlayActivity;
	private static IImageTextShow imageTextShow;
	private IAudioPlayControl audioPlayControl;
	
	/**
	 * Looks up each player implementation through ImplerControl. The static lookups run only while
	 * their field is still null, so a lookup that returned null is retried on the next call,
	 * whereas the audio control is fetched again on every call and keeps its old value if the
	 * IGetAudioPlayControl lookup returns null.
	 */
	public void init(Context mContext) {
		IGetAudioPlayControl audio = (IGetAudioPlayControl) ImplerControl
				.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IGetAudioPlayControl", null);
		if (audio != null) {
			audioPlayControl = audio.getControl(mContext);
		}
		if(startAudioPlay == null){
			startAudioPlay = (IStartAudioPlay) ImplerControl
					.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IStartAudioPlay", null);
		}
		if(videoPlayControl == null){
			videoPlayControl = (IVideoPlayControl) ImplerControl
					.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay, "IVideoPlayControl", null);
		}
		if(startVideoPlayActivity == null){
			startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl
					.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay, "IStartVideoPlayActivity", null);
		}
		if(imageTextShow == null){
			imageTextShow = (IImageTextShow) ImplerControl
					.getInstance().getImpl(MVPImageTextShowConstants.MVPImageTextShow, "IImageTextShow", null);
		}
		
	}

	@Override
	public void setClick(final Context mContext, ANewsDTO obj) {
		// The cast requires the item to be a MediaDTO; init must run before the branches below,
		// since they read the fields it fills.
		final MediaDTO newsDTO = (MediaDTO)obj;
		init(mContext);
		if (newsDTO != null) {
			//授权功能
			boolean isAuthStatus=CategoryAuthManage.getInstance(mContext).getCategoryAuthStatus(newsDTO.getCategoryId());
			// A true status blocks playback: a logged-in user only sees a no-authority message, a
			// guest is sent to the login screen, and in both cases nothing else runs.
			if(isAuthStatus){//当前栏目没有收听权限
				if (ILoginService.getIntance().isUserLogin()) {
					Toast.makeText(mContext,R.string.no_authority_look,Toast.LENGTH_SHORT).show();
				} else {
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
				}
				return;
			}
			CategoryEncryptedDialog.getInstance(mContext).categoryDecryption(mContext, newsDTO.getCategoryId(),new CategoryEncryptedDialog.DecryptionCallBack() {
				@Override
				public void onOk() {
					// 设置为已读
					NewMvpDatabase.getInstance().updateNewsHasRead(newsDTO.getId());
					// Payment is checked only after decryption succeeds; onError below does
					// nothing, so a failed decryption leaves the item neither marked read nor
					// played.
					PayManager.getInstance ().storyPlayDeal(mContext, newsDTO.getCategoryId(), newsDTO.getName(), newsDTO.getCoverUrl(), newsDTO.getId(), newsDTO.getMediaType(),
							new PayManager.PayVerify() {
								@Override
								public void sucess() {
									// Media types 0, 1 and 2 mean audio, video and image-text; any
									// other value, for example 3, shows the not-supported message.
									if (newsDTO.getMediaType() == 0) { // 音频
										CategoryStorysDBService dbService = new CategoryStorysDBService(mContext);
										// The playlist is the stored list for the last user and
										// the item's aNewsId in default order, limited to the same
										// media type.
										List<MediaDTO> list = dbService
												.queryCategoryStorys(
														ILoginService
																.getIntance()
																.getLastUserId(),
														newsDTO.getaNewsId(), ""
																+ StoryUtil.StorySortID.defaultOrder
																		.value(),
														newsDTO.getMediaType());
				
										// If either audio implementation is missing the tap does
										// nothing; otherwise the list is loaded, the tapped item
										// becomes current, and the recommendation panel is hidden
										// for multimedia articles.
										if (audioPlayControl != null	&& startAudioPlay != null) {
											audioPlayControl.setPlayMedias(list);
											newsDTO.setHideRecommend(newsDTO.getaNewsStateType()==NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA);
											audioPlayControl.setCurrentPlayMedia(newsDTO);
				
											startAudioPlay.startAudioPlayActivity(mContext, AudioFrom.FROMRECMOND);
										}
				
									} else if (newsDTO.getMediaType() == 1) {// 视频
										CategoryStorysDBService dbService = new CategoryStorysDBService(mContext);
										List<MediaDTO> list = dbService
												.queryCategoryStorys(
														ILoginService
																.getIntance()
																.getLastUserId(),
														newsDTO.getaNewsId(), ""
																+ StoryUtil.StorySortID.defaultOrder
																		.value(),
														newsDTO.getMediaType());
										if (videoPlayControl != null && startVideoPlayActivity != null) {
											videoPlayControl.setPlayMedias(list);
											newsDTO.setHideRecommend(newsDTO.getaNewsStateType()==NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA);
											// The video player receives the tapped item directly
											// rather than through the control, in combined mode.
											startVideoPlayActivity.startVideoPlayActivity(mContext, newsDTO, VideoPlayMode.COMBINE);
										}
				
									} else if(newsDTO.getMediaType() == 2){//图文
										if(imageTextShow !=null){
											imageTextShow.startImageTextShowActivity(mContext, newsDTO);
										}
									}else {
										Toast.makeText(mContext, R.string.not_support, Toast.LENGTH_SHORT).show();
									}
			
								}

							}, false);
				}
				@Override
				public void onError() { }
			});
		}
	}

}

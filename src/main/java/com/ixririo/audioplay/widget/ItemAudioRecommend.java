/*
 * A list item that shows a story's cover image and name, and on tap either opens a player for a
 * collected item or passes the item to a refresh callback. initView inflates the layout and
 * installs the click handler. That handler reads the `dto` and `fromWhere` fields, so `setData`
 * and `setFromWhere` should run before the user can tap. For the collect source, a tap runs
 * PayManager's `storyPlayDeal`. On success it chooses audio, video or image-text display by media
 * type, building the playlist from the current user's collected items in the local database.
 * `changeData` copies story fields into the MediaDTO those players take.
 */
package com.ixririo.audioplay.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.util.GsonUtil;
import com.jh.utils.DakaDefaultImageUtils;
import com.ixririo.audioplay.interfaces.IAudioContentMoreCallback;
import com.ixririo.audioplay.interfaces.INewsAudioRefreshCallBack;
import com.ixririo.publiccomponent.db.MyCollectStorysDBService;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.commonlib.R;
import com.pelmedor.imagetextshowinterface.constants.MVPImageTextShowConstants;
import com.pelmedor.imagetextshowinterface.interfaces.IImageTextShow;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.util.List;

public class ItemAudioRecommend extends LinearLayout{
	
	private SimpleDraweeView iv_video_recommend_icon;
	private TextView tv_video_recommend_content;
	/**
	 * Set through setIVideoContentMoreCallback; its animDown is called first on every tap, before
	 * any branch is chosen.
	 */
	private IAudioContentMoreCallback mIVideoContentMoreCallback;
	private CategoryStoryResponseDTO dto;

	private static final int ICON_SIZE = 160;   //缩略图尺寸

    /**
     * 音频来源
     */
    private String fromWhere;

	/**
	 * Set only by the two-argument constructor; when it is null, taps outside the collect source
	 * do nothing.
	 */
	private INewsAudioRefreshCallBack mINewsVideoRefreshCallBack;
	
	public ItemAudioRecommend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context);
	}

	public ItemAudioRecommend(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	public ItemAudioRecommend(Context context) {
		super(context);

		initView(context);
	}
	public ItemAudioRecommend(Context context ,INewsAudioRefreshCallBack iNewsVideoRefreshCallBack) {
		super(context);
		mINewsVideoRefreshCallBack =iNewsVideoRefreshCallBack;
		initView(context);
	}
	/**
	 * 
	 * 描述：设置更多的点击事件监听回调
	 *
	 */
	public void setIVideoContentMoreCallback(IAudioContentMoreCallback mIVideoContentMoreCallback) {
		this.mIVideoContentMoreCallback = mIVideoContentMoreCallback;
	}

	/**
	 * 
	 * 描述：封装数据
	 *
	 */
	public void setData(CategoryStoryResponseDTO dto) {
		// Kept for the click handler, which reads it later; dto must not be null, since the next
		// lines call it directly.
		this.dto = dto;

		// 设置图标
		Uri uri = null;
		// The full cover URL wins; otherwise a 160x160 thumbnail URL is built from the relative
		// cover path. If both are empty, uri stays null and the default image set in initView
		// stays in place.
		if (!TextUtils.isEmpty(dto.getCoverUrlWithHttp())) {
			uri = Uri.parse(dto.getCoverUrlWithHttp());
		} else {
			String photoUri = UrlHelpers.getThumbImageUrl(dto.getCoverUrl(), ICON_SIZE,
					ICON_SIZE, FileServicerType.mvpPic);
			if(!TextUtils.isEmpty(photoUri)){
				uri = Uri.parse(photoUri);
			}
		}
		if (uri != null) {
			iv_video_recommend_icon.setImageURI(uri);
		}
		
		// 设置名称
		tv_video_recommend_content.setText(dto.getName());
	}

	/**
	 * 
	 * 描述：初始化内容
	 *
	 * @param context
	 *
	 */
	private void initView(final Context context) {
		View.inflate(context, R.layout.item_audio_recommend, this);
		
		iv_video_recommend_icon = (SimpleDraweeView)findViewById(R.id.iv_video_recommend_icon);

		// This placeholder is shown until setData supplies a URI, and stays if it never does.
		DakaDefaultImageUtils.setDefaultImage(iv_video_recommend_icon, R.drawable.default_commend_photo);
		
		tv_video_recommend_content = (TextView)findViewById(R.id.tv_video_recommend_content);
		
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击播放
				if (null != mIVideoContentMoreCallback) {
					mIVideoContentMoreCallback.animDown();
				}
				// Only the collect source goes through the pay check; a null or other fromWhere
				// takes the refresh-callback branch below.
				if (fromWhere != null && fromWhere.equals(AudioFrom.FROMCOLLECT)) {
					if (dto != null) {
						// Created before the pay call so the success callback can query the user's
						// collected lists from it.
						final MyCollectStorysDBService db = new MyCollectStorysDBService(getContext());
						// The PayVerify callback holds all playback; if the check does not
						// succeed, nothing below runs.
						PayManager.getInstance(). storyPlayDeal(getContext(), dto.getCategoryId(), dto.getName(), dto.getCoverUrl(), dto.getId()
								, dto.getMediaType(), new PayManager.PayVerify() {
									@Override
									public void sucess() {
										// Type 0 is handled with the audio player and the
										// collected-audio list, type 1 with the video player, and
										// type 2 with the image-text screen.
										if (dto.getMediaType() == 0) {
											IAudioPlayControl iAudioPlayControl = null;
											IGetAudioPlayControl iGetAudioPlayControl = (IGetAudioPlayControl)ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IGetAudioPlayControl", null);
											if (iGetAudioPlayControl != null) {
												iAudioPlayControl = iGetAudioPlayControl.getControl(getContext());
											}
											IStartAudioPlay iStartAudioPlay = (IStartAudioPlay)ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IStartAudioPlay", null);

											// The playlist is every collected audio item of the
											// last logged-in user, not just this one.
											List<MediaDTO> mediaDTOS = db.queryMyCollectStorys(ILoginService.getIntance().getLastUserId(), StoryUtil.MediaType.audio);
											// With both services found, the whole playlist is set
											// before the current item and the player is started.
											// If either is missing, whichever exists is still
											// used. A multimedia news item does nothing in either
											// branch.
											if (iAudioPlayControl != null && iStartAudioPlay != null && dto.getaNewsStateType() != NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
												iAudioPlayControl.setPlayMedias(mediaDTOS);
												iAudioPlayControl.setCurrentPlayMedia(changeData(dto));
												iStartAudioPlay.startAudioPlayActivity(getContext(), AudioFrom.FROMCOLLECT);
											} else if (dto.getaNewsStateType() != NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
												if (iAudioPlayControl != null) {
													iAudioPlayControl.setCurrentPlayMedia(changeData(dto));
												}
												if (iStartAudioPlay != null) {
													iStartAudioPlay.startAudioPlayActivity(getContext(), AudioFrom.FROMCOLLECT);
												}
											}
										} else if (dto.getMediaType() == 1) {
											List<MediaDTO> mediaDTOS = db.queryMyCollectStorys(ILoginService.getIntance().getLastUserId(), StoryUtil.MediaType.video);
											IVideoPlayControl iVideoPlayControl = (IVideoPlayControl)ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay, "IVideoPlayControl", null);
											IStartVideoPlayActivity iStartVideoPlayActivity = (IStartVideoPlayActivity)ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay, "IStartVideoPlayActivity", null);
											// Video needs both services; if either is missing the
											// tap does nothing.
											if (iVideoPlayControl != null && iStartVideoPlayActivity != null) {
												iVideoPlayControl.setPlayMedias(mediaDTOS);
												iStartVideoPlayActivity.startVideoPlayActivity(getContext(), changeData(dto), VideoPlayMode.COMBINE);
											}
										} else if (dto.getMediaType() == 2) {
											IImageTextShow iImageTextShow = (IImageTextShow)ImplerControl.getInstance().getImpl(MVPImageTextShowConstants.MVPImageTextShow, "IImageTextShow", null);
											if (iImageTextShow != null) {
												iImageTextShow.startImageTextShowActivity(getContext(), changeData(dto));
											}
										} else {
											// Any media type other than 0, 1 or 2 only shows a
											// not-supported toast.
											Toast.makeText(getContext(), R.string.not_support, Toast.LENGTH_SHORT).show();
										}
									}
								},false);



					}
				} else {
					if (null != mINewsVideoRefreshCallBack) {
						// The story is turned into a MediaDTO by a JSON round trip, so only fields
						// with matching JSON names carry over, unlike the explicit mapping in
						// changeData.
						String dataString = GsonUtil.format(dto);
						MediaDTO mediaDTO = GsonUtil.parseMessage(dataString,
								MediaDTO.class);
						mINewsVideoRefreshCallBack.newsVideoRefreshCallBack(mediaDTO);
					}

				}

			}
		});
		
	}

	public String getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(String fromWhere) {
		this.fromWhere = fromWhere;
	}

	/**
	 * Copies fields one by one; publishTime goes into publishTimeStr, and MediaDTO fields not
	 * listed keep their defaults. A null argument throws NullPointerException at the first getter.
	 */
	public MediaDTO changeData(CategoryStoryResponseDTO categoryStoryResponseDTO) {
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
		mediaDTO.setShareCount(categoryStoryResponseDTO.getShareCount());
		mediaDTO.setStatus(categoryStoryResponseDTO.getStatus());
		mediaDTO.setText(categoryStoryResponseDTO.getText());

		return mediaDTO;
	}
}

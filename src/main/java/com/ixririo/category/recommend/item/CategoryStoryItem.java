/*
 * Binds one media entry from a recommendation list to a row view, and opens the matching player
 * when the row is tapped. The constructor looks up the audio, video and image-text player services
 * through ImplerControl, and each one is checked for null before use. Callers must call getView
 * first, because setData and drawView write to the views it caches. setData must run before
 * drawView and before any tap, because both read the stored MediaDTO. A tap passes a category
 * permission check, then a decryption dialog, then a pay check, and only then starts the player
 * that matches the media type.
 */
package com.ixririo.category.recommend.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.utils.DateUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.utils.DakaDefaultImageUtils;
import com.ixririo.category.adapter.NewCategoryStoryViewAdapter;
import com.ixririo.publiccomponent.db.CategoryStorysDBService;
import com.ixririo.publiccomponent.db.NewMvpDatabase;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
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
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

public class CategoryStoryItem implements INewsListItem<Serializable> {
	private Context mContext;
	private TextView title; // 标题
	private TextView createdate;// 创建时间
	private ImageView iv_category_play;
	private TextView appname;
	private SimpleDraweeView icon; // 图标
	private ImageView review;
	private TextView comment_count;
	private NewCategoryStoryViewAdapter.ClickDeal clickDeal;
	private IAudioPlayControl audioPlayControl;
	private IStartAudioPlay startAudioPlay;
	private IVideoPlayControl videoPlayControl;
	private IStartVideoPlayActivity startVideoPlayActivity;
	private IImageTextShow imageTextShow;
	private MediaDTO newsDTO;
	private static final int ICON_SIZE = 160;
	private SimpleDateFormat format;
    private boolean isHideCommentCount = false;
	/**
	 * Title colors: gray marks an entry already read and dark marks one not yet read; setData and
	 * the tap path choose between them.
	 */
	private  int grayColor = Color.parseColor("#999999");
	private  int lightColor = Color.parseColor("#333333");
	public CategoryStoryItem(Context context) {
		this.mContext = context;
		format = new SimpleDateFormat("yyyy-MM-dd");

		// The audio control is built for this context through a factory; if no factory is
		// registered, audioPlayControl stays null and tapping an audio entry starts nothing.
		IGetAudioPlayControl getAudioPlayControl = (IGetAudioPlayControl) ImplerControl
				.getInstance().getImpl(
						MVPAudioPlayConstants.MVPAudioPlay,
						"IGetAudioPlayControl", null);
		if (null != getAudioPlayControl) {
			audioPlayControl = getAudioPlayControl.getControl(context);
		}
		startAudioPlay = (IStartAudioPlay) ImplerControl
				.getInstance()
				.getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IStartAudioPlay", null);
		// 视频播放依赖注入
		videoPlayControl = (IVideoPlayControl) ImplerControl
				.getInstance().getImpl(
						MVPVideoPlayConstants.MVPVideoPlay,
						"IVideoPlayControl", null);
		startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl
				.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,
						"IStartVideoPlayActivity", null);
		// 图文播放依赖注入
		imageTextShow = (IImageTextShow) ImplerControl
				.getInstance().getImpl(MVPImageTextShowConstants.MVPImageTextShow,
						"IImageTextShow", null);
	}

	/**
	 * 绘制基本内容, 即TextView、ImageView等可以重复使用的属性(获取控件实例等)
	 */
	@Override
	public View getView(Context context) {
		// Inflated without a parent, and the child views are cached in fields, so a later getView
		// call replaces the references that setData and drawView use.
		View categoryStoryView = View.inflate(context,
				R.layout.item_category_story, null);
		title = (TextView) categoryStoryView.findViewById(R.id.tv_title);
		createdate = (TextView) categoryStoryView
				.findViewById(R.id.tv_time);
		iv_category_play = (ImageView) categoryStoryView
				.findViewById(R.id.iv_category_play);
		appname = (TextView) categoryStoryView.findViewById(R.id.appname);
		icon = (SimpleDraweeView) categoryStoryView.findViewById(R.id.tv_icon);
		// Gives the icon its default image before drawView loads the cover.
		DakaDefaultImageUtils.setDefaultImage(icon);
		review = (ImageView) categoryStoryView.findViewById(R.id.review);
		comment_count = (TextView) categoryStoryView
				.findViewById(R.id.comment_count);
		// The whole row is the tap target, and setClick reads newsDTO at tap time, so it acts on
		// whatever setData stored last.
		categoryStoryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setClick();
			}
		});
		return categoryStoryView;
	}

	/**
	 * 设置数据
	 */
	@Override
	public void setData(ANewsDTO mANewsDTO, Serializable mSerializable) {

		// Any ANewsDTO that is not a MediaDTO throws ClassCastException here.
		newsDTO = (MediaDTO) mANewsDTO;

        // Read state is stored locally by entry id, and the tap path writes the same record, so a
        // tapped entry binds gray next time.
        boolean hasRead = NewMvpDatabase.getInstance().getNewsHasRead(newsDTO.getId());

        title.setTextColor(hasRead?grayColor:lightColor);

		title.setText(newsDTO.getName());
		createdate
				.setText(DateUtils.setCommentReplyTime_NoYear(newsDTO.getPublishTime(), true));
		

		// Defaults the counter to the play count, for example 12 plays gives 播放12次; the study
		// branch below overwrites it.
		comment_count.setText("播放" + newsDTO.getPlayCount()
				+  "次");
		
		// Entries with study progress replace the play count with the time studied and the date
		// with progress; for progress 40 the date line reads 当前进度: followed by 40% in orange.
		if (newsDTO != null && !TextUtils.isEmpty(newsDTO.getStudySchedule())) {
		            comment_count.setText("已学习"+newsDTO.getStudySec());
		            comment_count.setTextColor(grayColor);
		            createdate.setText(Html.fromHtml("<font color=#999999>当前进度:<font/><font color=#faa500>"+newsDTO.getStudySchedule()+"%<font/>"));
		            //强行修改storyid 方便取值
		            if (mContext!=null && ((Activity)mContext).getIntent()!=null && ((Activity)mContext).getIntent().getBooleanExtra("isTrain",false)) {
		                newsDTO.setStoreId(((Activity)mContext).getIntent().getStringExtra("storeId"));
		            }
		}
		// Media type 0 gets the audio badge; every other type, including image-text, gets the
		// video badge.
		iv_category_play
				.setBackgroundResource(newsDTO.getMediaType() == 0 ? R.drawable.mixed_audio
						: R.drawable.mixed_video);
		// 如果是这个应用, 就不显示图标和应用名
		if (!AppSystem.getInstance().getAppId().equals(newsDTO.getAppId())) {
            String appIcon = newsDTO.getAppIcon();
			if (!TextUtils.isEmpty(appIcon)) {
				Uri uri = Uri.parse(appIcon);
				review.setVisibility(View.VISIBLE);
				appname.setVisibility(View.VISIBLE);
				review.setImageURI(uri);
				appname.setText(newsDTO.getAppName());
			} else {
				review.setVisibility(View.GONE);
				appname.setVisibility(View.GONE);
			}
		}else {
			createdate.setVisibility(View.VISIBLE);
			review.setVisibility(View.GONE);
			appname.setVisibility(View.GONE);
		}

	}

	private void setClick() {
		// A tap before setData has run does nothing.
		if (newsDTO != null) {
			boolean isAuthStatus = CategoryAuthManage.getInstance(mContext)
					.getCategoryAuthStatus(newsDTO.getCategoryId());
			// A true status blocks the entry: a logged-in user sees a no-access message and a
			// guest is sent to the login screen.
			if (isAuthStatus) {
				if (ILoginService.getIntance().isUserLogin()) {
					Toast.makeText(mContext, R.string.no_authority_look,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent loginIntent = new Intent(mContext,
							LoginActivity.class);
					mContext.startActivity(loginIntent);
				}
			} else {
				// Otherwise the decryption dialog handles the category; only onOk goes on, and
				// onError does nothing.
				CategoryEncryptedDialog.getInstance(mContext)
						.categoryDecryption(mContext,
								newsDTO.getCategoryId(),
								new CategoryEncryptedDialog.DecryptionCallBack() {

									@Override
									public void onOk() {
										
										// The row is marked read and grayed before the pay check,
										// so it looks read even if no player starts.
										NewMvpDatabase.getInstance().updateNewsHasRead(newsDTO.getId());
										title.setTextColor(grayColor);
										// Players are started only from the sucess callback of
										// this pay check.
										PayManager.getInstance().storyPlayDeal(
												mContext,
												newsDTO.getCategoryId(),
												newsDTO.getName(),
												newsDTO.getCoverUrl(),
												newsDTO.getId(),
												newsDTO.getMediaType(),
												new PayManager.PayVerify() {
													@Override
													public void sucess() {
														if (newsDTO
																.getMediaType() == 0) {
															// The audio queue holds the category's stored
															// stories for the last logged-in user, in default
															// order and of the same media type.
															CategoryStorysDBService service = new CategoryStorysDBService(
																	mContext);
															List<MediaDTO> mediaDTOs = service.queryCategoryStorys(ILoginService
																	.getIntance()
																	.getLastUserId(),
																	newsDTO.getaNewsId(),
																	StoryUtil.StorySortID.defaultOrder
																			.value() + "",
																	newsDTO.getMediaType()); 
															if (null != audioPlayControl
																	&& null != startAudioPlay) {
																audioPlayControl
																		.setPlayMedias(mediaDTOs);
																// The player's recommendations are hidden only when
																// the entry's state type is multimedia.
																newsDTO.setHideRecommend(newsDTO.getaNewsStateType()!=NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA?false:true);
																// The queue is set first, then the current item,
																// then the player screen opens with the recommend
																// source.
																audioPlayControl
																		.setCurrentPlayMedia(newsDTO);
																startAudioPlay.startAudioPlayActivity(mContext,
																		AudioFrom.FROMRECMOND);
															}
														} else if (newsDTO
																.getMediaType() == 1) {
															CategoryStorysDBService videoService = new CategoryStorysDBService(
																	mContext);
															List<MediaDTO> mediaDTOs = videoService.queryCategoryStorys(ILoginService
																	.getIntance()
																	.getLastUserId(),
																	newsDTO.getaNewsId(),
																	StoryUtil.StorySortID.defaultOrder
																			.value() + "",
																	newsDTO.getMediaType()); 
															if (null != videoPlayControl
																	&& null != startVideoPlayActivity) {
																videoPlayControl
																		.setPlayMedias(mediaDTOs);
																newsDTO.setHideRecommend(newsDTO.getaNewsStateType()!=NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA?false:true);
																// Video passes the entry straight to the activity in
																// combine mode instead of setting it on the control.
																startVideoPlayActivity.startVideoPlayActivity(mContext,newsDTO,VideoPlayMode.COMBINE);
															}
														} else if (newsDTO
																.getMediaType() == 2) {
															// Image-text needs no queue; only the entry is
															// passed.
															if (null != imageTextShow) {
																imageTextShow.startImageTextShowActivity(mContext,newsDTO);
															}
														} else {
															// Any media type other than 0, 1 or 2 only shows a
															// not-supported message.
															Toast.makeText(
																	mContext,
																	R.string.not_support,
																	Toast.LENGTH_SHORT)
																	.show();
														}
													}
												}, false);
									}

									@Override
									public void onError() {
									}
								});
			}
		}
	}

	/**
	 * 绘制数据, (从网络加载图片, 需要独立的线程加载, 尽量放在这个方法中进行)
	 */
	@Override
	public void drawView() {
		// An address that starts with http is used as it is; any other path becomes a 160 by 160
		// thumbnail URL built by UrlHelpers.
		String picAdd = newsDTO.getCoverUrl();
		if (picAdd != null && picAdd.length() > 0) {
			String photoUri = null;
			if (picAdd.startsWith("http") || picAdd.startsWith("https")) {
				photoUri = picAdd;
			}else{
				photoUri = UrlHelpers.getThumbImageUrl(picAdd, ICON_SIZE, ICON_SIZE,
						FileServicerType.mvpPic);//拼接字符串
			}
			Uri uri = Uri.parse(photoUri);
			icon.setImageURI(uri);
			
		} else {
		    // Without a cover, the icon shows the placeholder drawable.
		    icon.getHierarchy().setPlaceholderImage(DakaDefaultImageUtils.getDefaultImage(R.drawable.placeholder_u7_normal));
            icon.setImageURI("");
		}
	}

}

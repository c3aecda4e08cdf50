/*
 * Plays a video inside a fragment and, for some media, runs a training mode alongside it.
 * onViewCreated picks the story or path, builds a JHVideoPlayer on a fixed 4:3 RatioLayout, starts
 * playback and then asks the server for related story ids and URLs, which it hands to an
 * OnUpdateUIListener. Lifecycle, key and rotation events are passed to the player. When the
 * MediaDTO has both a store id and a study schedule, camera photos, play status changes and a
 * one-time first-location lookup go through FiveLocationTrainingUtils. componentType and mMediaDTO
 * are saved in the Bundle and restored before the views are built, because layout choice and title
 * visibility depend on componentType.
 */
package com.ixririo.videoplay.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.advertisement.reflect.JHWebReflection;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.utils.watermark.ICameraService;
import com.jh.view.BroadCastImage;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.util.FileUtils;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.video.Logger;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.activity.JHVideoPlayer;
import com.ixririo.videoplay.controller.MediaController;
import com.ixririo.videoplay.controller.VideoPlayController;
import com.ixririo.videoplay.entity.MvpCharge;
import com.ixririo.videoplay.entity.MvpLocalModdleRequest;
import com.ixririo.videoplay.interfaces.IVideoPlayStatusChangeForTrainingListener;
import com.ixririo.videoplay.interfaces.IVideoStudyAddSuccessListener;
import com.ixririo.videoplay.net.GetVideoInfoAPI;
import com.ixririo.videoplay.util.FiveLocationImageUtils;
import com.ixririo.videoplay.util.FiveLocationTrainingUtils;
import com.ixririo.videoplay.util.MvpChargeListUtils;
import com.ixririo.videoplay.util.PatrolViewUtil;
import com.ixririo.videoplay.widget.RatioLayout;
import com.ixririo.videoplay.widget.VideoView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.callback.IVideoPlayComplete;
import com.pelmedor.videoplayinterface.callback.OnUpdateUIListener;
import com.pelmedor.videoplayinterface.callback.OrientationChangeListener;
import com.pelmedor.videoplayinterface.constants.VideoPlayComponentType;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayerFragment;

import java.util.List;

/**
 * 播放视频的Fragment
 * 
 */
public class VideoPlayerFragment extends IVideoPlayerFragment implements ICameraService,OnClickListener,IVideoPlayStatusChangeForTrainingListener,IVideoStudyAddSuccessListener{
	/**
	 * Width over height gives 4 / 3 ≈ 1.333, and the same ratio is set for portrait and landscape
	 * in onViewCreated.
	 */
	private static final float HEIGHT_RATIO = 3;// 高度比例
	private static final float WIDTH_RATIO = 4;// 宽度比例
	private ViewGroup mVideoTitle;
	private TextView topnavCenterAreaTxt;
	private VideoView.OnControllerTouchShow onControllerTouchShow;
	private JHVideoPlayer mPlayer;
	/**
	 * Static, so one value is shared by every instance of this fragment; onViewCreated sets it
	 * again before the player is built.
	 */
	private static String mVideoPath;
	private MediaDTO mMediaDTO;// 视频对象
	private VideoPlayMode videoPlayMode;
	/** 播放完毕后的跳转接口 */
	private IVideoPlayComplete completeListener;
	/** 屏幕翻转监听接口 */
	private OrientationChangeListener orientListener;

	/**
	 * Filled only by the loadData response; loadData sets it to null before each request, so
	 * readers may see null while a request is pending.
	 */
	private List<String> mUrlList;
	private List<String> mStoryIdList;
	private LinearLayout topnavLeftArea;
	private OnUpdateUIListener updateUIListener;
	/**
	 * The "other" type inflates the full layout with a title bar; every other type uses the sample
	 * layout and keeps the title hidden.
	 */
	private VideoPlayComponentType componentType = VideoPlayComponentType.other;// 默认展现方式
	private LinearLayout video_play_pay_layout;
	private LinearLayout videoplay_layout;
	private TextView video_play_pay;

	private LinearLayout topnav_training_area;
	private FrameLayout topnav_center_area_location;
	private ImageView topnav_center_local_img;
	private ImageView topnav_center_area_examina;
	private TextView topnav_center_local_num;
	private LinearLayout video_location;
	private BroadCastImage broadCastImage;
	
	/**
	 * Created once, in setPhotograph, and only when the launching intent carries a trainRecordsId;
	 * after that, only its video progress changes.
	 */
	private MvpLocalModdleRequest request;
	// 培训相关工具
	private FiveLocationTrainingUtils trainUtils =null;

	// 控件显示接口
	private MediaController.OnShownListener mShownListener = new MediaController.OnShownListener() {
		@Override
		public void onShown(boolean show) {
			// The title follows the controller's visibility only for the "other" type; other types
			// keep it hidden.
			if(componentType == VideoPlayComponentType.other){
				mVideoTitle.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
			}else{
				mVideoTitle.setVisibility(View.INVISIBLE);
			}
			// The location panel stays only when it is already visible and the controls are being
			// hidden; showing the controls hides it, and a panel that is GONE becomes INVISIBLE.
			if(video_location.getVisibility() !=View.VISIBLE || show){
				video_location.setVisibility(View.INVISIBLE);
			}
			// Interaction content is switched only in landscape, so portrait layouts are not
			// affected.
			if (isLand() && null != updateUIListener) {
				updateUIListener.updateInteractionContent(show);
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Asks the server for info on the player's current story, using the app id, category id and
	 * story id. It does nothing without a story. When offline it shows a toast and returns, and it
	 * returns silently when the category id is empty.
	 */
	public void loadData() {
		final MediaDTO data = mPlayer.getStory();
		if (data != null) {
			// The old URL list is cleared first so stale URLs are never shown beside a new story.
			setUrlList(null);
			final FragmentActivity activity = getActivity();
			if (!NetworkUtils.isNetworkAvaliable(activity)) {
				Toast.makeText(activity, R.string.errcode_network_unavailable,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(data.getCategoryId())) {
				return;
			}
			GetVideoInfoAPI api = new GetVideoInfoAPI(AppSystem
					.getInstance().getAppId(), data.getCategoryId(), data
					.getId());
			BBStoryHttpResponseHandler httpResponseHandler = new BBStoryHttpResponseHandler(
					api, new BasicResponse.APIFinishCallback() {
						@Override
						public void onRemoteApiFinish(BasicResponse response,
								String displayErrMessage) {
							// The reply can come after the activity starts finishing or the
							// fragment is detached; returning here keeps the callback away from
							// dead views.
							if (activity.isFinishing() || isDetached()) {
								return;
							}
							if (response == null) {
								return;
							}
							if (response != null
									&& response instanceof GetVideoInfoAPI.GetVideoInfoResponse) {
								GetVideoInfoAPI.GetVideoInfoResponse mResponse = (GetVideoInfoAPI.GetVideoInfoResponse) response;
								// The story id list is filled only once, while it is still empty;
								// later replies replace just the URL list. The local variables
								// here shadow the fields, and the setters do the assignment.
								if (mStoryIdList == null
										|| mStoryIdList.size() == 0) {
									List<String> mStoryIdList = mResponse
											.getStoryIdList();
									setStoryIdList(mStoryIdList);
								}
								List<String> mUrlList = mResponse.getUrlList();
								setUrlList(mUrlList);
								if (null != updateUIListener) {
									updateUIListener.notifyDataChanged();
								}
							}
						}
					});
			BBStoryRestClient.execute(api);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys "componentType" and "medioDto" must match those written in onSaveInstanceState.
		if (savedInstanceState != null) {
			componentType = (VideoPlayComponentType) savedInstanceState
					.getSerializable("componentType");
			mMediaDTO = (MediaDTO) savedInstanceState.getSerializable("medioDto");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		// Runs before any view exists, so componentType must already be set, by the setter or by
		// the restore in onCreate.
		if (componentType != VideoPlayComponentType.other) {
			rootView = inflater.inflate(R.layout.fragment_video_sample,
					container, false);
		} else {
			rootView = inflater.inflate(R.layout.fragment_mvp_video, container,
					false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initTitleBar();
		Intent intent = getActivity().getIntent();
		String action = intent.getAction();
		// A VIEW intent supplies a path directly. Without one, and without a stored MediaDTO, the
		// controller's current story is used.
		if (!TextUtils.isEmpty(action)
				&& action.equals(Intent.ACTION_VIEW)) {
			mVideoPath = intent.getDataString();
		} else if (mMediaDTO == null) {
			mMediaDTO = VideoPlayController.getInstance().getCurrentPlayStory();
		}
		// When a MediaDTO is known, its media path replaces any path taken from a VIEW intent.
		if (mMediaDTO != null) {
			mVideoPath = Utils.getMediaPath(
					mMediaDTO.getMediaUrl(), mMediaDTO.getMediaFileName());
		}

		// Must run before checkAndCamera and the player setup, because both use the views found
		// here.
		initViewPlayPayUi(view);
		final RatioLayout mRootLayout = (RatioLayout) findViewById(R.id.movie_view_root);
		mRootLayout.setRatio(WIDTH_RATIO / HEIGHT_RATIO);
		mRootLayout.setRatioLand(WIDTH_RATIO / HEIGHT_RATIO);
		// The pay layout is passed to the player along with the path and the saved state.
		mPlayer = new JHVideoPlayer(mRootLayout, this, mVideoPath,
				savedInstanceState,video_play_pay_layout);
		mPlayer.setComponentType(componentType);
		mPlayer.setOnShownListener(mShownListener);
		mPlayer.setVideoPlayCompleteListener(completeListener);
		// Kept so that playAndUpdateUi can restart playback with the same saved state.
		nowSavedInstanceState =savedInstanceState;
		checkAndCamera();
		mPlayer.setVideoPlayStatusChangeListener(this);
		mPlayer.setStory(mMediaDTO);
		// Playback starts here only when a MediaDTO is known; a path-only launch is not started by
		// this line.
		if (mMediaDTO != null) {
			mPlayer.startPlay(nowSavedInstanceState);
		}
		// loadData reads the story from the player, so it must come after setStory.
		loadData();
		updateUI(isLand());
		VideoView mVideoView = mPlayer.getVideoView();
		if (mVideoView != null) {
			mVideoView.setOnControllerTouchShow(onControllerTouchShow);
		}
		if (mPlayer.getStory() != null) {
			updateTitle(mPlayer.getStory().getName());
		}
		updateInteractionView();
	}

	private Bundle nowSavedInstanceState;
	/**
	 * 检测是否直接开启培训
	 */
	
	private void checkAndCamera() {
		// Training mode needs both a store id and a study schedule. Otherwise trainUtils stays
		// null and the training controls get no click listeners.
		if (mMediaDTO != null && !TextUtils.isEmpty(mMediaDTO.getStoreId())
				 && !TextUtils.isEmpty(mMediaDTO.getStudySchedule())) {
			trainUtils = FiveLocationTrainingUtils.getInstanceTraining(getActivity());
			trainUtils.initCameraImpl(this);
			topnav_training_area.setVisibility(View.VISIBLE);
			topnav_center_area_examina.setOnClickListener(this);
			topnav_center_local_img.setOnClickListener(this);
			trainUtils.initBroadCastImage(broadCastImage);
		}else{
			topnav_training_area.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Views are matched by id because this fragment is the click listener for both training
		// buttons.
		if (v.getId() == R.id.topnav_center_area_examina) {
			gotoBaseWebContentActivity();
		} else if (v.getId() == R.id.topnav_center_local_img) {
			changelocationUi();
		}
	}
	/**
	 * 打开考试页面
	 */
	private void gotoBaseWebContentActivity() {
		// The exam URL joins the configured exam address, the current user id, the org id read
		// from appId.xml in assets, the app id and a fixed industry id.
		String url = AddressConfig.getInstance().getAddress(
				"ExaminationAddress")
				+ "hmview/personalinfo.html?userId="
				+ ContextDTO.getCurrentUserId()
				+ "&orgId="
				+ AppSystem.getInstance().readXMLFromAssets(
						"appId.xml", "orgId") + "&appId="
				+ AppSystem.getInstance().getAppId()
				+ "&industryId=2B6A4DCD-D29C-42BC-A636-35419A6665CA";
		JHWebViewData jhWebViewData = new JHWebViewData();
		jhWebViewData.setTitle("培训考试");
		jhWebViewData.setUrl(url);
		JHWebReflection.startJHWebview(getActivity(), jhWebViewData);
		// The host activity is finished, so returning from the exam page does not lead back to
		// this player.
		getActivity().finish();
	}
	/**
	 * 显示位置控件
	 */
	private void changelocationUi() {
		// Reached only from the location button, whose listener is set only in training mode, so
		// trainUtils is not null here.
		trainUtils.showImageList(broadCastImage,video_location);
	}
	/**
	 * 付费控件
	 * @param view
	 */
	private void initViewPlayPayUi(View view){
		videoplay_layout = (LinearLayout) view.findViewById(R.id.videoplay_layout);
		video_play_pay_layout = (LinearLayout) view
				.findViewById(R.id.video_play_pay_layout);
		video_play_pay = (TextView) view.findViewById(R.id.video_play_pay);
		video_play_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A user who is not logged in is sent to login with request code LOGIN_BACK, and
				// the purchase page is not opened.
				if(!ILoginService.getIntance().isUserLogin()){
					//登录
					LoginActivity.startLoginForResult(getActivity(), LOGIN_BACK);
					return;
				}
				if (mPlayer != null && mPlayer.getStory() != null) {
					// The commodity id comes from getGoodsId; when no charge matches, the
					// commodityId parameter is empty.
					String url = AddressConfig.getInstance().getAddress("BTPAddress")+"Mobile/CommodityDetail?commodityId=" + getGoodsId(mPlayer.getStory().getId())
							+ "&apptype=4&source=share"
							+ "&producttype=webcjzy&thiszpho2o=1&linkmall=1&isshowsharebenefitbtn=1&type=tuwen"
							+ "&srctype=34&userId="
							+ ContextDTO.getCurrentUserId() + "&sessionId="
							+ ContextDTO.getCurrentSessionId()
							+ "&changeOrg=5332fe26-1308-40e3-95fe-60045b565a5b&sysname=0x008a"
							+ "&appId=" + AppSystem.getInstance().getAppId();
					JHWebViewData data = new JHWebViewData();
					data.setExtraData(url);
					data.setHideReturnBt(false);
					data.setSupportCross(false);
					data.setTag("");
					data.setUrl(url);
					JHWebReflection.startJHWebview(getContext(), data);
				}
			}
		});
		topnav_training_area = (LinearLayout) view.findViewById(R.id.topnav_training_area);
		topnav_center_area_location = (FrameLayout) view.findViewById(R.id.topnav_center_area_location);
		topnav_center_local_img = (ImageView) view.findViewById(R.id.topnav_center_local_img);
		topnav_center_area_examina = (ImageView) view.findViewById(R.id.topnav_center_area_examina);
		topnav_center_local_num = (TextView) view.findViewById(R.id.topnav_center_local_num);
		video_location =(LinearLayout) view.findViewById(R.id.video_location);
		broadCastImage = (BroadCastImage) view.findViewById(R.id.broadCastImage);
	}

	private static final int LOGIN_BACK = 100;
	/**
	 * 
	 * 功能描述:获取付费的商品id
	 * @param strFK
	 * @return
	 */
	private String getGoodsId(String strFK) {
		// Scans the shared charge list and returns the commodity id of the first entry whose story
		// id equals strFK, or "" when none matches. Example: with entries for stories "a" and "b",
		// strFK "b" returns the commodity id of the second entry.
		List<MvpCharge> mChargeList = MvpChargeListUtils.getInstance().getChargeList();
		for(MvpCharge charge : mChargeList){
			if(charge.getStoryId().equals(strFK)){
				return charge.getCommodityId();
			}
		}
		return "";
	}
	
	/**
	 * Restarts playback with the Bundle saved in onViewCreated; it does nothing before a MediaDTO
	 * and a player exist.
	 */
	public void playAndUpdateUi(){
		if(null != mMediaDTO && mPlayer != null){
			mPlayer.startPlay(nowSavedInstanceState);
		}
	}
	
	/**
	 * Uses getView(), so it only works once onCreateView has returned a view.
	 */
	private View findViewById(int id) {
		return getView().findViewById(id);
	}

	public void updateInteractionView() {
		if (updateUIListener != null) {
			updateUIListener.updateInteractionView();
		}
	}

	private void initTitleBar() {
		topnavLeftArea = (LinearLayout)findViewById(R.id.topnav_left_area);
		mVideoTitle = (ViewGroup) findViewById(R.id.video_nav);
		// Only the "other" type shows the title bar; for the others it is hidden at once.
		if (componentType != VideoPlayComponentType.other) {
			mVideoTitle.setVisibility(View.INVISIBLE);
		}
		topnavCenterAreaTxt = (TextView) findViewById(R.id.topnav_center_area_txt);
		findViewById(R.id.topnav_right_area).setVisibility(View.INVISIBLE);
		findViewById(R.id.topnav_right_separator).setVisibility(
				View.INVISIBLE);
		topnavLeftArea.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow routes through the activity's back handling, as the hardware back
				// key does.
				getActivity().onBackPressed();
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) { // 当屏幕方向改变时，调用此方法
		// Called only when the activity handles configuration changes itself. The controller is
		// shown first, and then the layout is updated for the new orientation.
		super.onConfigurationChanged(newConfig);
		mPlayer.showController(true);
		boolean isLand = isLand();
		updateUI(isLand);
	}

	/** 设置横竖屏状态改变的监听 */
	@Override
	public void setOrientationChangeListener(OrientationChangeListener listener) {
		orientListener = listener;
	}

	// 提供给外部获取播放器的接口
	public JHVideoPlayer getVideoPlayer() {
		return mPlayer;
	}

	/**
	 * In the "other" type the title is shown unless an ad is playing. The controller order is then
	 * set for the orientation, and the listener is told the new state.
	 */
	private void updateUI(boolean land) {
		if (componentType != VideoPlayComponentType.other) {
			mVideoTitle.setVisibility(View.INVISIBLE);
		} else {
			if (!isAdPlaying()) {
				mVideoTitle.setVisibility(View.VISIBLE);
			}
		}
		mPlayer.changeControllerOrder(land);
		if (null != orientListener)
			orientListener.change(land);
	}

	public boolean isAdPlaying() {
		return mPlayer.isAdPlaying();
	}

	/**
	 * 手动转屏
	 */
	public void changeOrientation() {
		// Portrait switches to sensor landscape; any other requested value, unspecified included,
		// switches to portrait.
		if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 横屏状态处理
	 */
	public boolean onBackPressed() {
		// Returns true when it handles the press by rotating back to portrait. That happens only
		// in landscape and when the play mode is not DOWNLOAD; otherwise the caller handles back
		// as usual.
		if (isLand() && VideoPlayMode.DOWNLOAD != getPlayMode()) {
			changeOrientation();
			return true;
		}
		return false;
	}

	private boolean isLand() {
		return Utils.isLand(getActivity());
	}

	@Override
	public void onStart() {
		// Transient audio focus is requested with no listener while the fragment is visible;
		// onStop abandons it with the same null listener.
		AudioManager am =(AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
		am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		super.onStart();		
	}

	@Override
	public void onStop() {
		AudioManager am =(AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
		am.abandonAudioFocus(null);
		
		super.onStop();
	}

	@Override
	public void onPause() {
		// The player pauses before the fragment does, and it resumes before the fragment does.
		mPlayer.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mPlayer.onResume();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The player writes its own state first, and then the values that onCreate and onInflate
		// read back.
		mPlayer.onSaveInstanceState(outState);
		// 保存componentType与mMediaDTO，重建时恢复
		outState.putSerializable("componentType", componentType);
		outState.putSerializable("medioDto", mMediaDTO);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		// Restores the same values when the fragment is declared in XML, so componentType is ready
		// before onCreateView.
		super.onInflate(activity, attrs, savedInstanceState);
		if (savedInstanceState != null) {
			componentType = (VideoPlayComponentType) savedInstanceState.getSerializable("componentType");
			mMediaDTO = (MediaDTO) savedInstanceState.getSerializable("medioDto");
		}
	}

	@Override
	public void onDestroy() {
		// In training mode, the camera registration and the timer held by trainUtils are also
		// released.
		mPlayer.onDestroy();
		if (trainUtils != null) {
			trainUtils.unRegisterCameraImgl();
			trainUtils.destoryTimer();
		}
		super.onDestroy();
	}

	/**
	 * Key events reach the player only if the host activity forwards them to this method and to
	 * onKeyUp.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mPlayer.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mPlayer.onKeyUp(keyCode, event);
	}

	/**
	 * Asks for an openable MP4 with GET_CONTENT. When no app handles that, it falls back to PICK.
	 * If still nothing can be started, a toast appears instead of a crash.
	 */
	public void showFileChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/mp4");// set MIME type
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		if (!checkExist(intent)) {
			intent.setAction(Intent.ACTION_PICK);
		}
		try {
			startActivityForResult(Intent.createChooser(intent, "Select a File to Play"), FILE_SELECT_CODE);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(), "Please install a File Manager.",
					Toast.LENGTH_SHORT).show();
		}
	}

	private boolean checkExist(Intent intent) {
		PackageManager packageManager = getActivity().getPackageManager();
		// A null ResolveInfo means no activity can handle the intent.
		ResolveInfo info = packageManager.resolveActivity(intent, 0);
		return info != null;
	}

	private static final int FILE_SELECT_CODE = 10;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case FILE_SELECT_CODE:
			// The chosen URI is turned into a file path, shown in a toast, logged and handed to
			// the player. Other request codes fall through to super.
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				String path = FileUtils.getPath(getActivity(), uri);
				Utils.showToast(getActivity(), "path:" + path, 2);
				Logger.d("Tang", "uri: " + uri.toString() + "\n path: " + path);
				setVideoPath(path);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setVideoPath(String path) {
		// Ignored until onViewCreated has built the player.
		if (mPlayer != null) {
			mPlayer.setVideoPath(path);
		}
	}

	public void setOnControllerTouchShow(
			VideoView.OnControllerTouchShow onControllerTouchShow) {
		this.onControllerTouchShow = onControllerTouchShow;
	}

	public void updateTitle(String story) {
		if (story != null) {
			topnavCenterAreaTxt.setText(story);
			// Selecting the TextView lets a marquee-ellipsized title scroll; the relayout and
			// redraw apply the new text at once.
			topnavCenterAreaTxt.setSelected(true);
			topnavCenterAreaTxt.requestLayout();
			topnavCenterAreaTxt.invalidate();
		}
	}

	public VideoPlayMode getPlayMode() {
		return videoPlayMode;
	}

	@Override
	public void setVideoPlayMode(VideoPlayMode playMode) {
		this.videoPlayMode = playMode;
	}

	public List<String> getUrlList() {
		return mUrlList;
	}

	public void setUrlList(List<String> urlList) {
		mUrlList = urlList;
	}

	public List<String> getStoryIdList() {
		return mStoryIdList;
	}

	private void setStoryIdList(List<String> storyIdList) {
		mStoryIdList = storyIdList;
	}

	public MediaDTO getStory() {
		// Both getters check for a null player, because they may be called before onViewCreated;
		// the definition is -1 then.
		return mPlayer == null ? null : mPlayer.getStory();
	}

	public int getDefinition() {
		return mPlayer == null ? -1 : mPlayer.getDefinition();
	}

	public void playSeries(String storyId) {
		if (mPlayer != null)
			mPlayer.playSeries(storyId);
	}

	public void dismissControllerDelayed() {
		if (mPlayer != null) {
			mPlayer.dismissControllerDelayed();
		}
	}

	public void setOnUpdateUIListener(OnUpdateUIListener l){
		updateUIListener = l;
	}

	@Override
	public void setMediaDTO(MediaDTO mediaDTO) {
		// Before the view exists the DTO is only stored, and onViewCreated uses it; afterwards it
		// also goes to the player.
		mMediaDTO = mediaDTO;
		if (mPlayer != null) {
			mPlayer.setStory(mediaDTO);
		}
	}

	@Override
	public void setComponentType(VideoPlayComponentType componentType) {
		this.componentType = componentType;
	}

	@Override
	public void startVideoPlay() {
		// Passing null starts playback without saved state. It needs the player, so it can only be
		// called after onViewCreated.
		mPlayer.startPlay(null);
	}

	@Override
	public void setVideoPlayCompleteListener(
			IVideoPlayComplete videoPlayCompleteListener) {
		completeListener = videoPlayCompleteListener;
	}

	@Override
	public void pauseVideoPlay() {
		mPlayer.onPause();
	}

	@Override
	public void resumeVideoPlay() {
		mPlayer.onResume();
	}

	@Override
	public ViewGroup getRootView() {
		return videoplay_layout;
	}

	@Override
	public void setPhotograph(Bitmap photograph, String location, Object obj) {
		// The photo is saved to a file and paired with the current playback position. The request
		// is built on the first photo of a training record, and every later photo updates only its
		// progress. Example: a photo taken at 42 seconds sets the progress to "42". The photo
		// reaches trainUtils even when no request exists.
		if (photograph == null) {
			return;
		}
		String path = PatrolViewUtil.saveBitmap(getActivity(), photograph);
		String trainRecordsId = getActivity().getIntent().getStringExtra("trainRecordsId");
		int num = 0;
		if(null != mPlayer){
			num = mPlayer.getCurrentTimeNum();
		}
		if(!TextUtils.isEmpty(trainRecordsId)){
			if(null == request){
				request = new MvpLocalModdleRequest();
				request.setCommonParam(request.new LocalRequest(
						mMediaDTO.getStoreId(), mMediaDTO.getId(), "",
						trainRecordsId, "", num + "", "true", "false"));
			}
		}
		if(null != request){
			request.getCommonParam().setVideoProgressSec(num + "");
		}
		trainUtils.addOneImage(broadCastImage,path,topnav_center_local_num,obj,request);
		
	}

	@Override
	public void setWatermark(Bitmap mark, String location) {
	}

	@Override
	public void onTrainPlayError(int what, int extra) {
		if(trainUtils != null){
			trainUtils.playStatusChange(true,getActivity());
		}
	}

	@Override
	public void onCompletion() {
		if(trainUtils != null){
			// Completion starts the end location (false); success() starts the first one (true).
			trainUtils.startFirstOrEndLocation(false);
		}
	}
	/**
	 * Makes the first-location lookup run only once per fragment; fail() clears it so the lookup
	 * can run again.
	 */
	boolean isHaveStart =false;
	@Override
	public void onVideoStart() {
		if(trainUtils != null && getActivity() !=null&& !isHaveStart){
			isHaveStart =true;
			// This fragment is passed as the listener, so the lookup's result comes back through
			// success() or fail().
			new FiveLocationImageUtils().getFirstLocalId(getActivity(), 
					mMediaDTO.getStoreId(), mMediaDTO.getId(), mMediaDTO.getName(),
					mMediaDTO.getEstimateSec(), "0" ,this);
		}
	}

	@Override
	public void onStopVideoPaly() {
		if(trainUtils != null){
			trainUtils.playStatusChange(true, getActivity());
		}
	}

	@Override
	public void onReStartVideoPaly() {
		if(trainUtils != null){
			trainUtils.playStatusChange(false, getActivity());
		}
	}

	@Override
	public void success() {
		// Called only after a lookup that onVideoStart started in training mode, so trainUtils is
		// set.
		trainUtils.startFirstOrEndLocation(true);
	}

	@Override
	public void fail() {
		// On failure, isHaveStart is cleared and onVideoStart is called again, so a new lookup
		// begins.
		isHaveStart =false;
		onVideoStart();
	}

}

/*
 * Shows a live camera feed and lets the user play, mute, zoom, pan, tilt and talk to the camera.
 * It works in one of two modes, chosen in onCreate from the passed bean's isIcpSupport flag and
 * stored in enableTransformation. When the flag is set, an embedded live player view handles the
 * video, and camera moves and recorded voice clips go through a shared ContralCameraManagerModel.
 * Otherwise JhGuardianView and the GuardianControler singleton, keyed by uid, do the same jobs.
 * Connection callbacks reach the UI through the handler's message codes 1, 2 and 3. isScreen,
 * isOpenVolume and isLongClick are shared by the click, touch and layout code.
 */
package com.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.audio.CloudFormRecorderManager;
import com.jh.callback.ContralStoreCameraCallback;
import com.jh.callback.SubmitVoiceCallback;
import com.jh.fragment.JHFragmentActivity;
import com.jh.interfaces.RecorderResultListener;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.models.ContralCameraManagerModel;
import com.jh.view.CustomImgeView;
import com.jh.view.LivePlayerViewNew_Netease;
import com.pelmedor.commonlib.R;
import com.pelmedor.guardian.controler.GuardianControler;
import com.pelmedor.guardian.view.JhGuardianView;
import com.elnodor.bean.CloudFormBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives its own clicks, JhGuardianView connection events and live player callbacks, so one
 * instance routes all UI and player events.
 */
public class PlayCloudFormActivity extends JHFragmentActivity implements View.OnClickListener ,JhGuardianView.OnCameraStateListener ,ILivePlayerViewNewCallback{
	private FrameLayout flPlayVideoLayout;
	private ImageView ivPlay;//播放
	private ImageView ivVolumn;//声音
	private ImageView ivScreen;//切换全屏
	private ImageView ivZoomout;//视距变小
	private ImageView ivZoomin;//视距变大
	private ImageView ivBack;//返回
	private ImageView ivLongPressSpeak;//长按说话
	private TextView tvLongPressSpeak;
	private LinearLayout llLongPressSpeak;//长按说话的布局
	private FrameLayout flDentity;//设备认证
	private LinearLayout llCamera;//拍照
	private LinearLayout llPlayback;//录像回放
	private LinearLayout llVideo;//录像
	private LinearLayout llControlPanel1;//控制面板1
	private LinearLayout llControlPanel2;//控制面板2
	private FrameLayout flBottomControlPanel;//控制面板
	private CustomImgeView customImgeView;//九宫格
	private LinearLayout llProgress;//加载的提示
	/**
	 * Text toasted for the device authentication button, and when muting in guardian mode on a
	 * bean without audio support.
	 */
	private String msg="该设备不支此功能";
	private String account ;
	private String pwd ;
	private String uid ;
	private JhGuardianView mJhGuardianView;//视频监控view
	private RelativeLayout mNeteasePlayerLayout;//直播view
	private LivePlayerViewNew_Netease live_player;//云睿直播控件

	private ImageView ivScreenVolume;// 全屏状态下静音
	private ImageView ivScrrenLongpressVolume;//全屏状态下长按说话
	private LinearLayout llScreenFunctionLayout;//全屏下的功能布局

	private CloudFormRecorderManager recordManager;//录音管理器
	/**
	 * Starts false (half screen); changeScreenDirection flips it, and the volume and talk handlers
	 * read it to pick which icon to update.
	 */
	private boolean isScreen = false;//是否全屏
	/**
	 * Only flipped after a mute or unmute actually runs, so the icons follow the real audio state.
	 */
	private boolean isOpenVolume = false;// 是否打开声音
	private CloudFormBean mCloudFormBean;
	private ContralCameraManagerModel mModel;//云台控制
	/**
	 * Set when a long press starts talking and cleared by the touch listener, so a plain tap that
	 * lifts a finger does not send a stop.
	 */
	private boolean isLongClick = false;//是否是长按状态
	/**
	 * Mode flag: true selects the embedded live player and the camera model; false selects the
	 * guardian view and controller.
	 */
	private boolean enableTransformation = false ;
	private List<ResLiveKeysDto> keysDtos;
	/**
	 * Replaced by the bean's map in initView; without a bean it stays empty and every lookup
	 * yields the text "null".
	 */
	private HashMap<String , Object> liveData = new HashMap<String, Object>();//从传入的CloudFormBean中取得的直播数据
	private SimpleDraweeView placeView;
	/**
	 * Created with the activity on the main thread, so messages posted from background threads
	 * update views safely. 1 shows the loading hint, 2 hides it and the placeholder image, 3 hides
	 * it and switches the placeholder to the error image.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				llProgress.setVisibility(View.VISIBLE);
			}else if(msg.what == 2){
				llProgress.setVisibility(View.GONE);
				placeView.setVisibility(View.GONE);
			}else if(msg.what == 3){
				llProgress.setVisibility(View.GONE);
				GenericDraweeHierarchy placeHolder = placeView.getHierarchy();
				placeHolder.setPlaceholderImage(R.drawable.live_store_error);
			}
		}
	};
	
	/**
	 * Defaults used for camera commands and voice uploads; onCreate overwrites both whenever a
	 * bean was passed.
	 */
	private String deviceID = "ec574464";
	private String deviceSN = "02ec574464";
	/**
	 * Duration sent with every pan, tilt and zoom command in player mode.
	 */
	private int millisecondsToMove = 1000;
	/**
	 * Command codes passed as cmdEnum through adJustCamera, one per direction or zoom button.
	 */
	private int TILT_UP = 21;
	private int TILT_DOWN = 22;
	private int PAN_LEFT = 23;
	private int PAN_RIGHT = 24;
	private int ZOOM_OUT = 12;
	private int ZOOM_IN = 11;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_cloud);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// Must run before the mode check, because it loads mCloudFormBean and liveData from the
		// intent.
		initView();
		recordManager = new CloudFormRecorderManager(this);
		// A missing bean falls into guardian mode, with the guardian view and its placeholder
		// image visible.
		if(mCloudFormBean != null && mCloudFormBean.isIcpSupport()){
			//支持云睿家
			enableTransformation = true ;
			mJhGuardianView.setVisibility(View.GONE);
			placeView.setVisibility(View.GONE);
		}else{
			enableTransformation = false ;
			mJhGuardianView.setVisibility(View.VISIBLE);
			placeView.setVisibility(View.VISIBLE);
			
		}
		if(mCloudFormBean != null){
			deviceID = mCloudFormBean.getDeviceID() ;
			deviceSN = mCloudFormBean.getDeviceSN() ;
		}
		// A stored status of "0" shows the offline image and returns before playLive, so no player
		// is started. A missing key gives "null", which is not "0", so playback is tried.
		if("0".equals(getLiveDataValue("on_line"))){
			noNetPlayErr(getLiveDataValue("defaul_img"),getLiveDataValue("on_line")); 
			return;
		}
		playLive();
	
	}
	/**
	 * 初始化数据
	 */
	private void initView() {
		account = getIntent().getStringExtra("account");
		pwd = getIntent().getStringExtra("pwd");
		uid = getIntent().getStringExtra("uid");
		// Extras are read under the same keys that the static startActivity helper writes.
		mCloudFormBean = (CloudFormBean) getIntent().getSerializableExtra("cloudFormBean");
		// liveData keeps its empty map when no bean arrives, which keeps later lookups from
		// throwing.
		if(mCloudFormBean != null ){
			liveData =mCloudFormBean.getLiveData();
		}
		
		
		flPlayVideoLayout = (FrameLayout)findViewById(R.id.fl_play_video);
		mNeteasePlayerLayout =(RelativeLayout) findViewById(R.id.my_netease_player_layout);
		mJhGuardianView = (JhGuardianView) findViewById(R.id.my_guardian_view);
		ivPlay = (ImageView) findViewById(R.id.iv_play_cloud);
		ivVolumn = (ImageView) findViewById(R.id.iv_volumn);
		ivScreen = (ImageView) findViewById(R.id.iv_screen);
		ivZoomout = (ImageView) findViewById(R.id.iv_zoomout);
		ivZoomin = (ImageView) findViewById(R.id.iv_zoomin);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivLongPressSpeak = (ImageView) findViewById(R.id.iv_longpress_speak);
		tvLongPressSpeak = (TextView) findViewById(R.id.tv_longpress_speak);
		llLongPressSpeak = (LinearLayout) findViewById(R.id.ll_longpress_speak);
		flDentity = (FrameLayout) findViewById(R.id.fl_dentity);
		llCamera = (LinearLayout) findViewById(R.id.ll_camera);
		llPlayback = (LinearLayout) findViewById(R.id.ll_playback);
		llVideo = (LinearLayout) findViewById(R.id.ll_video);
		llControlPanel1 = (LinearLayout) findViewById(R.id.ll_control_panel_1);
		llControlPanel2 = (LinearLayout) findViewById(R.id.ll_control_panel_2);
		flBottomControlPanel = (FrameLayout) findViewById(R.id.fl_bootom_control_panel);
		customImgeView = (CustomImgeView) findViewById(R.id.imageview);
		llProgress = (LinearLayout) findViewById(R.id.ll_load_progress);
		placeView = (SimpleDraweeView) findViewById(R.id.default_img);
		
		ivScreenVolume = (ImageView) findViewById(R.id.iv_screen_video);
		ivScrrenLongpressVolume = (ImageView) findViewById(R.id.iv_screen_longpress_volume);
		llScreenFunctionLayout = (LinearLayout) findViewById(R.id.ll_scrren_function);
		ivScreenVolume.setOnClickListener(this);
		ivScrrenLongpressVolume.setOnClickListener(this);
		ivPlay.setOnClickListener(this);
		ivVolumn.setOnClickListener(this);
		ivScreen.setOnClickListener(this);
		ivZoomout.setOnClickListener(this);
		ivZoomin.setOnClickListener(this);
		flDentity.setOnClickListener(this);
		llCamera.setOnClickListener(this);
		llPlayback.setOnClickListener(this);
		llVideo.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		// Both talk controls share the same touch and long-click listener types, so half-screen
		// and full-screen talking behave alike.
		llLongPressSpeak.setOnTouchListener(new SpeakLongPressListener());
		ivScrrenLongpressVolume.setOnTouchListener(new SpeakLongPressListener());
		llLongPressSpeak.setOnLongClickListener(new StartRecordListener());
		ivScrrenLongpressVolume.setOnLongClickListener(new StartRecordListener());
		// 第一次的时候创建文件夹
		String defaultImg = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhDirectBoss/";
		File dir = new File(defaultImg);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		customImgeView.setOnWheelViewMoveListener(new MyWheelViewMoveListener());
	}
	
	/**
	 * 直播初始化
	 */
	private void playLive(){
		// The keys must be built first, because getLiveFactoryParam copies keysDtos into the
		// player parameters.
		setLiveKeysData();
		if(enableTransformation){
			playerNesteaseLive(true, true);
		}else {
			// Shows the loading hint and registers the listener before connecting, so the
			// connection callbacks can hide it again or show the error image.
			handler.sendEmptyMessage(1);
			mJhGuardianView.setOnCameraStateListener(this);
			// setLiveKeys runs on a worker thread; its results return through onConSuccess,
			// onConFail or onConOffLine, which post to the handler.
			new Thread(new Runnable() {
				public void run() {
					mJhGuardianView.setLiveKeys(uid, pwd, account);
				}
			}).start();
		}
	
	}
	/**
	 * Builds a fresh list of eleven name/value pairs in a fixed order from liveData. Each value is
	 * converted to text, so a missing entry becomes "null" instead of null.
	 */
	private void setLiveKeysData() {
		keysDtos = new ArrayList<ResLiveKeysDto>();
		ResLiveKeysDto dto = new ResLiveKeysDto();
		dto.setKeyName("jh_mac");
		dto.setKeyValue(""+liveData.get("jh_mac"));
		Log.e("liuglkey", "jh_mac="+liveData.get("jh_mac"));
		keysDtos.add(dto);
		
		dto = new ResLiveKeysDto();
		dto.setKeyName("jh_authkey");
		dto.setKeyValue(""+liveData.get("jh_authkey"));
		keysDtos.add(dto);
		
		dto = new ResLiveKeysDto();
		dto.setKeyName("jh_no");
		dto.setKeyValue(""+liveData.get("jh_no"));
		Log.e("liuglkey", "jh_no="+liveData.get("jh_no"));
		keysDtos.add(dto);

		dto = new ResLiveKeysDto();
		dto.setKeyName("jh_applyName");
		dto.setKeyValue(""+liveData.get("jh_applyName"));
		Log.e("liuglkey", "jh_applyName="+liveData.get("jh_applyName"));
		keysDtos.add(dto);

		dto = new ResLiveKeysDto();
		dto.setKeyName("jh_domain");
		dto.setKeyValue(""+liveData.get("jh_domain"));
		keysDtos.add(dto);

		dto = new ResLiveKeysDto();
		dto.setKeyName("p2p_uId");
		dto.setKeyValue(""+liveData.get("p2p_uId"));
		keysDtos.add(dto);

		dto = new ResLiveKeysDto();
		dto.setKeyName("p2p_account");
		dto.setKeyValue(""+liveData.get("p2p_account"));
		keysDtos.add(dto);

		dto = new ResLiveKeysDto();
		dto.setKeyName("p2p_password");
		dto.setKeyValue(""+liveData.get("p2p_password"));
		keysDtos.add(dto);
		
		dto = new ResLiveKeysDto();
		dto.setKeyName("playRtmpUrl");
		dto.setKeyValue(""+liveData.get("playRtmpUrl"));
		keysDtos.add(dto);
		
		dto = new ResLiveKeysDto();
		dto.setKeyName("playHlsUrl");
		dto.setKeyValue(""+liveData.get("playHlsUrl"));
		keysDtos.add(dto);
		
		dto = new ResLiveKeysDto();
		dto.setKeyName("playFlvUrl");
		dto.setKeyValue(""+liveData.get("playFlvUrl"));
		keysDtos.add(dto);
	}
	/**
	 * 初始化直播控件 
	 */
	private void playerNesteaseLive(boolean autoPlay, boolean isAuotPlay) {
		if(autoPlay == false){
			live_player = new LivePlayerViewNew_Netease(this);
			live_player.mineLiveHideControlView(true);
			FactoryParamDto param = getLiveFactoryParamByLiveKeys(-1, -1, null, null);
			int interactType = 0 ;
			// A missing or non-numeric play_way (for example "null") throws here and leaves the
			// type at 0.
			try{
				interactType = Integer.valueOf(""+liveData.get("play_way"));
			}catch (Exception e){
			}
			live_player.setData(param, LiveEnum.LiveType.valueOf(interactType), false, false, "", "", "", isAuotPlay);
		}else {
			// Compared as text, so both a missing key ("null") and any value other than "3" take
			// the error branch.
			if ("3".equals(""+liveData.get("play_way"))) {
				 live_player = new LivePlayerViewNew_Netease(this,LiveEnum.LiveType.valueOf(3));
				 live_player.mineLiveHideControlView(true);
				 FactoryParamDto param = getLiveFactoryParam(-1, -1, null, null);
				 live_player.setData(param, LiveEnum.LiveType.valueOf(3), false , false, getLiveDataValue("defaul_img"), "", "", isAuotPlay);
				 live_player.setDefaultImg(getLiveDataValue("defaul_img"));
				 live_player.setBarrageAndPlayBack(false, false);
			}
			else{
				playErr();
				Toast.makeText(this, "暂不支持该类型直播", Toast.LENGTH_SHORT).show();
			}
		}
		live_player.setILivePlayerViewCallback(this);
		live_player.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	 	// Clearing the container first keeps a single player in it and detaches the current one,
	 	// so adding it again does not fail on an existing parent.
	 	mNeteasePlayerLayout.removeAllViews();
		mNeteasePlayerLayout.addView(live_player);
	}
	/**
	 * 获取直播所需参数dto
	 */
	private FactoryParamDto getLiveFactoryParam(int nWidth, int nHeight,IPlayQPResultCallBack iPlayQPResultCallBack,IPlayResultCallBack iPlayResultCallBack) {
		FactoryParamDto dto = new FactoryParamDto();
		dto.setDefImgUrl(""+liveData.get("defaul_img"));
		dto.setWidthAndHeight(nWidth, nHeight);
		dto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
		dto.setiPlayResultCallBack(iPlayResultCallBack);
		dto.setKeys(keysDtos);
		dto.setViedoQP(4);
		dto.setLiveId(""+liveData.get("live_id"));
		dto.setLiveName(""+liveData.get("live_title"));
		dto.setStoreId("");
		return dto;
	}
	
	
	/**
	 * Never returns null: a missing key or null value yields "null", so callers can compare with
	 * equals safely.
	 */
	private String getLiveDataValue(String key){
		return ""+liveData.get(key);
	}
	/**
	 * Sets no keys, URLs or ids, only size, callbacks and the same QP value; the autoPlay false
	 * path uses it for the bare error player.
	 */
	private FactoryParamDto getLiveFactoryParamByLiveKeys( int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack,IPlayResultCallBack iPlayResultCallBack) {
		FactoryParamDto dto = new FactoryParamDto();
		dto.setWidthAndHeight(nWidth, nHeight);
		dto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
		dto.setiPlayResultCallBack(iPlayResultCallBack);
		dto.setViedoQP(4);
		return dto;
	}
	/**
	 * 显示直播错误画面
	 */
	private void noNetPlayErr(String playImgUrl, String liveStatus) {
		if (live_player != null) {
			if (!playImgUrl.equals("")) {
				live_player.setDefaultImg(playImgUrl);
			} else {
				if("0".equals(liveStatus)){
					live_player.setErrorImg(R.drawable.live_store_error, true);
				}else if("1".equals(liveStatus)){
					live_player.setErrorImg(R.drawable.live_store_defult_big_image, true);
				}
			}
			live_player.mineLiveHideControlView(true);
			mNeteasePlayerLayout.removeAllViews();
			mNeteasePlayerLayout.addView(live_player);
		}

	}
	
	
	@Override
	public void onClick(View v) {
		// The button's tag holds the play state as text. "true" means video is playing, so the
		// click stops it; any other text starts it.
		if (v.getId() == R.id.iv_play_cloud) {
			//播放视频
			if (Boolean.valueOf(v.getTag().toString())) {//停止播放
				if(enableTransformation){
					if(live_player != null){
						live_player.stopLiveForHomeKey();
					}
				}else{
					GuardianControler.getInstance().closeOneVide();
				}
				// changeTag flips the stored state and swaps the icon, so the next click takes the
				// opposite branch.
				changeTag(v, v.getTag(), R.drawable.ic_cloud_start_video);
			} else {//开始播放
				if(enableTransformation){
					if(live_player != null){
						live_player.startLive();
					}
				}else{
					GuardianControler.getInstance().playVideo(uid);
				}
				changeTag(v, v.getTag(), R.drawable.ic_cloud_stop_video);
			}
		} else if (v.getId() == R.id.iv_volumn||v.getId() == R.id.iv_screen_video) {
			//声音
			if(isOpenVolume){//打开声音的情况下就是变静音
				if(enableTransformation){
					if(live_player != null){
						live_player.setLiveMute(true);
						isOpenVolume = !isOpenVolume ;
						if(isScreen){
							ivScreenVolume.setImageResource(R.drawable.ic_cloud_screen_close_video);
						}else{
							((ImageView) v).setImageResource(R.drawable.ic_cloud_close_volumn);
						}
					}
				}else{
					// Muting in guardian mode needs audio support on the bean, and the state flips
					// only when closeVolume reports success.
					if (mCloudFormBean != null && mCloudFormBean.isAudioSupport()) {
						if (GuardianControler.getInstance().closeVolume()) {
							isOpenVolume = !isOpenVolume;
							if(isScreen){
								ivScreenVolume.setImageResource(R.drawable.ic_cloud_screen_close_video);
							}else{
								((ImageView) v).setImageResource(R.drawable.ic_cloud_close_volumn);
							}
						}
					}else{
						sendTaost(msg);
					}
				}
			}else{//关闭声音的情况下就是变有声音
				if(enableTransformation){
					if(live_player != null){
						live_player.setLiveMute(false);
						isOpenVolume = !isOpenVolume ;
						if(isScreen){
							ivScreenVolume.setImageResource(R.drawable.ic_cloud_screen_start_video);
						}else{
							((ImageView) v).setImageResource(R.drawable.ic_cloud_start_volumn);
						}
					}
				}else{
					// Unmuting flips the state only when openVolume reports success; otherwise the
					// icon and flag stay as they were.
					if (GuardianControler.getInstance().openVolume()) {
						isOpenVolume = !isOpenVolume;
						if(isScreen){
							ivScreenVolume.setImageResource(R.drawable.ic_cloud_screen_start_video);
						}else{
							((ImageView) v).setImageResource(R.drawable.ic_cloud_start_volumn);
						}
					}
				}
			}
		} else if (v.getId() == R.id.iv_screen) {
			//切换全屏
			changeScreenDirection();
		} else if (v.getId() == R.id.iv_zoomout) {
			//视距变小
			if(enableTransformation){
				adJustCamera(deviceID,deviceSN,ZOOM_IN,millisecondsToMove);
			}else{
				GuardianControler.getInstance().onPtzBase(uid, "zoomtele", "视场小");
			}
		} else if (v.getId() == R.id.iv_zoomin) {
			//视距变大
			if(enableTransformation){
				adJustCamera(deviceID,deviceSN,ZOOM_OUT,millisecondsToMove);
			}else{
				GuardianControler.getInstance().onPtzBase(uid, "zoomwide", "视场大");
			}
		} else if (v.getId() == R.id.fl_dentity) {
			//设备认证
			sendTaost(msg);
		}else if(v.getId() == R.id.ll_camera){
			//拍照
		}else if(v.getId() == R.id.ll_playback){
			//录像回放
		}else if(v.getId() == R.id.ll_video){
			//拍视频
		}else if (v.getId() == R.id.iv_back) {//返回键
			// In full screen the back button only returns to half screen; it closes the video and
			// finishes only from half screen.
			if(isScreen){
				changeScreenDirection();
			}else{
				closeVideo();
				finish();
			}
		}

	}
	
	/**
	 * Toggles between half and full screen. Guardian mode rotates the activity (0 is landscape, 1
	 * is portrait). Player mode keeps the orientation and tells the player instead, passing false
	 * on entry and true on exit. The flag flips last, so both branches test the old state.
	 */
	private void changeScreenDirection() {
		if(!isScreen){//半屏变全屏
			if(!enableTransformation){
				setRequestedOrientation(0);  
			}
			flPlayVideoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
			llScreenFunctionLayout.setVisibility(View.VISIBLE);
			llControlPanel1.setVisibility(View.GONE);
			llControlPanel2.setVisibility(View.GONE);
			flBottomControlPanel.setVisibility(View.GONE);
			// The full-screen volume icon is synced to isOpenVolume because changes made in half
			// screen only touched the other icon.
			if(isOpenVolume){
				ivScreenVolume.setImageResource(R.drawable.ic_cloud_screen_start_video);
			}else{
				ivScreenVolume.setImageResource(R.drawable.ic_cloud_screen_close_video);
			}
			if(enableTransformation){
				if(live_player != null){
					live_player.clickFullScreen(false);
				}
			}
		}else{//全屏变半屏
			if(!enableTransformation){
				setRequestedOrientation(1);  
			}
			// Adding 0.5 before the int cast rounds the dimension to the nearest pixel, for
			// example 200.6 becomes 201.
			flPlayVideoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(R.dimen.play_cloud_height) + 0.5f)));
			llScreenFunctionLayout.setVisibility(View.GONE);
			llControlPanel1.setVisibility(View.VISIBLE);
			llControlPanel2.setVisibility(View.VISIBLE);
			flBottomControlPanel.setVisibility(View.GONE);
			// The half-screen volume icon is resynced here for the same reason in the other
			// direction.
			if(isOpenVolume){
				ivVolumn.setImageResource(R.drawable.ic_cloud_start_volumn);
			}else{
				ivVolumn.setImageResource(R.drawable.ic_cloud_close_volumn);
			}
			if(enableTransformation){
				if(live_player != null){
					live_player.clickFullScreen(true);
				}
			}
		}
		isScreen = !isScreen ;
	}
	
	/**
	 * Action 1 registers the upload listener and starts recording; action 2 stops it; any other
	 * value is ignored.
	 */
	private void recordManagerAction(int action){
		switch (action) {
		case 1://开始录制
			recordManager.initRecoder(new RecorderResultListener() {
				
				@Override
				public void recorded(final String filePath) {
					// The finished file is handled on a new thread, which waits 300 ms before
					// reading and uploading it, so the recorder callback is not held up.
					new Thread(new Runnable() {
		                public void run() {
		                	try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
		                	Log.e("liugl__","filePath= " + filePath);
		                	submitStoreUrl(deviceID,deviceSN,filePath);
		                }
		            }).start();
				}
			});
			recordManager.startRecoder();
			break;
		case 2://结束录制
			recordManager.stopRecoder();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Reuses one lazily created model shared with submitStoreUrl. Each call overwrites its device,
	 * command and duration before sending.
	 */
	private void adJustCamera(String deviceID,String deviceSN,int cmdEnum,int millisecondsToMove){
		if (mModel == null) {
			mModel = new ContralCameraManagerModel();
		}
		mModel.setDeviceID(deviceID);
		mModel.setDeviceSN(deviceSN);
		mModel.setCmdEnum(cmdEnum);
		mModel.setMillisecondsToMove(millisecondsToMove);
		mModel.adjustCamera(new ContralStoreCameraCallback() {
			
			@Override
			public void success(Object obj) {
				
			}
			
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				
			}
		});
	}
	
	
	/**
	 * Called from the recorder's worker thread. Sends the clip path and its bytes for the given
	 * device; on success the local file is deleted and a toast confirms the message was sent, on
	 * failure the error text is toasted.
	 */
	private void submitStoreUrl(final String deviceID,String deviceSN,final String path){
		if (mModel == null) {
			mModel = new ContralCameraManagerModel();
		}
		mModel.setDeviceID(deviceID);
		mModel.setDeviceSN(deviceSN);
		mModel.setMsgUrl(path);
		// The whole file is read into memory before submitting.
		mModel.setMp3Arr(getBytes(path));
		mModel.subMitVoiceUrl(new SubmitVoiceCallback() {
			
			@Override
			public void success(Object obj) {
				try {
					File localFile = new File(path);
					localFile.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
				BaseToastV.getInstance(PlayCloudFormActivity.this).showToastShort("喊话已发出");
			}
			
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				BaseToastV.getInstance(PlayCloudFormActivity.this).showToastShort(errMsg);
			}
		});
	}
	 /**
	  * Reads the file in 1000-byte chunks and returns each byte as an int from 0 to 255. A missing
	  * or unreadable file returns an empty array instead of null.
	  */
	 private int[] getBytes(String filePath){  
	        byte[] buffer = null;  
	        try {  
	            File file = new File(filePath);  
	            FileInputStream fis = new FileInputStream(file);  
	            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);  
	            byte[] b = new byte[1000];  
	            int n;  
	            while ((n = fis.read(b)) != -1) {  
	                bos.write(b, 0, n);  
	            }  
	            fis.close();  
	            bos.close();  
	            
	            buffer = bos.toByteArray();  
	            
	        } catch (FileNotFoundException e) {  
	            e.printStackTrace();  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        }  
	        if (buffer == null) {
	        	return new int[0];
	        }
	        int res[] = new int[buffer.length];
	        for (int i = 0; i < buffer.length; i++) {
	        	// Unsigned conversion, for example byte -1 becomes 255 and byte -128 becomes 128.
	        	res[i] = byteToPositive(buffer[i]);  
	        	Log.e("liugl", ""+res[i]);
			}
	        return res;
	        
	}
	 private int byteToPositive(byte b){    
	        int res=b&0xff;    //b&0xff 将以补码保存的有符号字节转为0~255的正数
	        return res;    
	 }  
	private void sendTaost(String msg) {
		BaseToastV.getInstance(this).showToastShort(msg);
	}

	/**
	 * 改变TAG
	 */
	public void changeTag(View v, Object tag, int drawable) {
		if (v != null) {
			if (v instanceof ImageView) {
				v.setTag(!Boolean.valueOf(v.getTag().toString()));
			}
			((ImageView) v).setImageResource(drawable);
		}
	}

	@Override
	public void onConSuccess() {
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessageDelayed(msg, 2000);
	}

	@Override
	public void onConFail() {
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onConOffLine() {
		handler.sendEmptyMessage(3);
	}
	
	/**
	 * Builds a non-autoplay player and puts the error image on it. The caller then attaches this
	 * player to the container.
	 */
	private void playErr(){
		playerNesteaseLive(false, false);		
		live_player.setErrorImg(R.drawable.live_store_error, false);
		live_player.setILivePlayerViewCallback(this);
	}
	/**
	 * Stops whichever mode is active. It can run more than once, for example on back and again in
	 * onDestroy.
	 */
	private void closeVideo() {
		if (enableTransformation){
			if(live_player != null){
				live_player.stopLiveForHomeKey();
			}
		}else{
			mJhGuardianView.closeApVideo();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(live_player != null){
			live_player.stopLiveForHomeKey();
			live_player.clickFullScreen(true);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeVideo();
	}

	@Override
	public void onBackPressed() {
		closeVideo();
		finish();
	}
	/**
	 * Entry point for callers; the extra keys must match those read in initView.
	 */
	public static void startActivity(Context context ,String account,String pwd,String uid,CloudFormBean cloudFormBean){
		Intent in = new Intent(context, PlayCloudFormActivity.class);
		in.putExtra("account", account);
		in.putExtra("pwd", pwd);
		in.putExtra("uid", uid);
		in.putExtra("cloudFormBean", cloudFormBean);
		context.startActivity(in);
	}
	@Override
	public void getNewLiveUrl() {
		
	}
	@Override
	public void playSuccess() {
		
	}
	@Override
	public void playFailed() {
		
	}
	@Override
	public void onClickShare() {
		
	}
	@Override
	public void setPraiseNum(boolean isNeedChangeStatu) {
		
	}
	@Override
	public void gotoH5DetailActivity() {
		
	}
	@Override
	public void goBackFromLivePlayer() {
		
	}
	@Override
	public boolean onKeyGoBack() {
		return false;
	}
	/**
	 * Starts talking on a long press: recording a voice clip in player mode, or opening the
	 * guardian talk channel. It then highlights the talk icon for the current screen state.
	 * Returning false leaves the long click unconsumed.
	 */
	public class StartRecordListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View view) {
			isLongClick =  true ;
			if(enableTransformation){
				recordManagerAction(1);
			}else{
				GuardianControler.getInstance().startTalkAgent(uid);
			}
			if(isScreen){
				ivScrrenLongpressVolume.setImageResource(R.drawable.ic_cloud_screen_start_volume);
			}else{
				ivLongPressSpeak.setImageResource(R.drawable.ic_cloud_longpress_volumn);
				tvLongPressSpeak.setTextColor(getResources().getColor(R.color.play_cloud_longpress_color));
			}
			return false;
		}
		
	}
	/**
	 * Returning false keeps the view's own touch handling, which the long-click detection depends
	 * on.
	 */
	public class SpeakLongPressListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			   // Talking stops on a finger lift or a cancelled gesture that follows a long press.
			   if((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && isLongClick){
				   isLongClick = false ;
				   if(enableTransformation){
						recordManagerAction(2);
					}else{
						GuardianControler.getInstance().closeTalkAgent(uid);
					}
					if(isScreen){
						ivScrrenLongpressVolume.setImageResource(R.drawable.ic_cloud_screen_close_volume);
					}else{
						ivLongPressSpeak.setImageResource(R.drawable.ic_cloud_unlongpress_volumn);
			    	tvLongPressSpeak.setTextColor(getResources().getColor(R.color.play_cloud_bottom_control_text));
			}
			   }
			return false;
		}
		
	}
	/**
	 * Maps drags on the control wheel to one pan or tilt command per event, sent through
	 * adJustCamera in player mode or GuardianControler.onPtz in guardian mode.
	 */
	private class MyWheelViewMoveListener implements CustomImgeView.OnWheelViewMoveListener{

		@Override
		public void onValueChanged(int angle , int distance) {
			Log.e("ValueChanged", "angle:"+angle+ "distance:"+distance);
			// The angle is split into quarters of 90 degrees centred on 0 (up), 90 (right) and -90
			// (left). Any other drag longer than 40 tilts down, including an angle of exactly ±45
			// or ±135; a drag of 40 or less is ignored. For example, angle 30 with distance 50
			// tilts up, but angle 30 with distance 20 does nothing.
			if(-45<angle && angle<45 && distance > 40){//up 
				if(enableTransformation){
					adJustCamera(deviceID,deviceSN,TILT_UP,millisecondsToMove);
				}else{
					GuardianControler.getInstance().onPtz(uid, "up", "云台向上");
				}
			}else if(45<angle && angle<135 && distance > 40){//right
				if(enableTransformation){
					adJustCamera(deviceID,deviceSN,PAN_RIGHT,millisecondsToMove);
				}else{
					GuardianControler.getInstance().onPtz(uid, "right", "云台向右");
				}
			}else if(-45>angle && angle>-135 && distance > 40){//left
				if(enableTransformation){
					adJustCamera(deviceID,deviceSN,PAN_LEFT,millisecondsToMove);
				}else{
					GuardianControler.getInstance().onPtz(uid, "left", "云台向左");
				}
			}else if(distance > 40){
				if(enableTransformation){
					adJustCamera(deviceID,deviceSN,TILT_DOWN,millisecondsToMove);
				}else{
					GuardianControler.getInstance().onPtz(uid, "down", "云台向下");
				}
			}
		}
	}
}

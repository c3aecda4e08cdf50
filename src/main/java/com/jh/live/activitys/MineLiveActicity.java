/*
 * Shows the live feed of one camera passed in the Intent and offers play/stop, a gallery
 * screenshot, a screenshot uploaded as the store cover image, cloud playback, pan-tilt control and
 * the store's device list. onCreate builds the presenter, then initView reads the device data and
 * picks the offline or online layout; online devices get a keyless player first, and initData
 * rebuilds it with connection keys for play way "3" or "4". The field isLiving, set by
 * playSuccess, gates both screenshot kinds; storeImg carries the cover path to screenCompletion,
 * which uploads it. A successful cover submit sets isUploadSuccess, and finish turns that into the
 * activity result. Playback runs as a chain: click, cloud-storage query, device-ability query,
 * then MinePlayBackActivity.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.app.util.BaseToastV;
import com.jh.camlinterface.contants.JhCamContants;
import com.jh.camlinterface.interfaces.IGetMyCamera;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.deviceinterface.constants.IntelligentDeviceContants;
import com.jh.deviceinterface.interfaces.IntelligentDeviceInterface;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.personals.MineDevicePresenter;
import com.jh.live.personals.callbacks.IGetCacheEquFileCallback;
import com.jh.live.personals.callbacks.IMineDeviceViewCallback;
import com.jh.live.personals.callbacks.IStoreImageCallback;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;
import com.jh.live.tasks.dtos.results.ResCacheQquFileDto;
import com.jh.live.tasks.dtos.results.ResEquCacheRecordsDto;
import com.jh.live.tasks.dtos.results.ResGetCloudStorageDto;
import com.jh.live.tasks.dtos.results.ResGetDeviceAbilityDto;
import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;
import com.jh.live.tasks.dtos.results.ResStoreDetailLiveInfoDto;
import com.jh.live.views.LivePlayerViewNew_Netease;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.IDemandPlayViewCallback;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.util.GUID;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MineLiveActicity extends JHFragmentActivity implements ILivePlayerViewNewCallback, View.OnClickListener,
		IMineDeviceViewCallback, IGetCacheEquFileCallback, IStoreImageCallback, IDemandPlayViewCallback {
	private ImageView bt_return;// 返回键
	private RelativeLayout relative_title;// 顶部标题栏
	private TextView layout_title;// 标题栏中的标题
	private boolean isLiving = false;// 是否处于播放状态，true代表处于播放状态
	/**
	 * Set only in submitStoreUrlSuccessed; finish returns RESULT_OK when it is true, so the caller
	 * can tell the cover image changed.
	 */
	private boolean isUploadSuccess = false;
	/**
	 * Read from the Intent in initView (default false) and passed on to the device list screen.
	 */
	private boolean isEdited= false;
	private RelativeLayout live_player_layout;// 播放控件
	private LivePlayerViewNew_Netease live_player;// 播放器
	private ResultGetCameraDatas.Data mData;// 传入的直播数据源
	/**
	 * Path the media scanner scans once it connects; assigned just before each gallery screenshot
	 * connects the scanner.
	 */
	private String filePathByContentResolver;// 文件路径
	/**
	 * Full path of the gallery screenshot, built once in initView, so every gallery screenshot in
	 * this screen uses the same path; empty when external storage is not mounted, which
	 * screenShotImg reports as a missing SD card.
	 */
	private String imageDir;
	/**
	 * Cover screenshot path, set on the cover button click and consumed (then cleared) by
	 * screenCompletion.
	 */
	private String storeImg;
	private IUpLoadDialogManager iUpLoadDialogManager;
	/**
	 * Rebuilt as a new list on every initData call before setLiveKeysData appends to it.
	 */
	private List<ResLiveKeysDto> keysDtos;
	private static final String LIVE_DATA = "live_data";
	private static final String IS_EDITED_KEY = "isEdited";
	private MineDevicePresenter mPresenter;
	private RelativeLayout live_no_status;
	private TableLayout btn_table;
	private ImageView mine_play,mine_shot,mine_play_back,iv_device,mine_full;
	private ImageView store_default_img,store_yuntai;
	private TextView live_play;
	private TextView recoder_time;
	private RelativeLayout device_status;
	private ResGetCloudStorageDto resGetCloudStorageDto;
	/**
	 * Device fields handed to the pan-tilt component; filled by initLiveData, and setLiveKeysData
	 * writes the same keys again with the same values.
	 */
	private HashMap<String, Object> liveData = new HashMap<String, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_live);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// The presenter must exist before any click handler or upload callback uses it; this
		// activity is both its view callback and its cache callback.
		mPresenter = new MineDevicePresenter(this, this);
		mPresenter.setCacheCallback(this);
		initView();
	}
	
	private void initData() {
		ResStoreDetailLiveInfoDto liveInfoDto = new ResStoreDetailLiveInfoDto();
		if (mData != null) {
			liveInfoDto.setLiveImgUrl(mData.getDefaulImg());
			
			// A null or non-numeric play way throws here and leaves type at 0; for example "3"
			// parses to 3.
			int type = 0;
			try {
				type = Integer.valueOf(mData.getPlayWay());
			} catch (Exception e) {
			}
			
			liveInfoDto.setLiveType(type);
			liveInfoDto.setLiveId("");
			liveInfoDto.setLiveName(mData.getLiveTitle());
			initLiveData();
			// Only play ways "3" and "4" replace the keyless player built in initView; any other
			// play way keeps that player.
			keysDtos = new ArrayList<ResLiveKeysDto>();
			if ("3".equals(mData.getPlayWay()) ||"4".equals(mData.getPlayWay())) {
				// For play way "4", setLivePlayer takes its unsupported branch and shows the error
				// image and a toast instead of playing.
				liveInfoDto.setPlayType("3");
				setLiveKeysData();
				liveInfoDto.setLiveKeys(keysDtos);
				this.setLivePlayer(liveInfoDto,true);
			}
		} else {
			playErr();
		}
		
	}
	
	/**
	 * Copies device fields for the pan-tilt component; live_id is always empty, and ppid is stored
	 * here but is not among the player keys.
	 */
	private void initLiveData(){
		liveData.put("live_title", mData.getLiveTitle());
		liveData.put("play_way", mData.getPlayWay());
		liveData.put("defaul_img", mData.getDefaulImg());
		liveData.put("on_line", mData.getOnlineStatus());
		liveData.put("live_id", "");
		liveData.put("jh_mac", mData.getJHmac());
		liveData.put("jh_authkey", mData.getAuthKey());
		liveData.put("jh_no", mData.getChannelNo());
		liveData.put("jh_applyName", mData.getApplyName());
		liveData.put("jh_domain", mData.getLiveDomain());
		liveData.put("p2p_uId", mData.getUID());
		liveData.put("ppid", mData.getPPID());
		liveData.put("p2p_account", mData.getDeviceName());
		liveData.put("p2p_password", mData.getDevicePwd());
		liveData.put("playFlvUrl", mData.getPlayFlvUrl());
		liveData.put("playHlsUrl", mData.getPlayHlsUrl());
		liveData.put("playRtmpUrl", mData.getPlayRtmpUrl());
	}

	private void playErr() {
		// Builds a keyless player first, then overlays the error image on it and re-registers this
		// activity as its callback.
		setLivePlayer(null,false);
		live_player.setErrorImg(R.drawable.live_store_error, false);
		live_player.setILivePlayerViewCallback(this);
	}

	/**
	 * A null or empty default_url falls back to the placeholder. Online statuses "0"
	 * and "1" show the same placeholder; any other status leaves the image untouched.
	 */
	private void noNetPlayErr(String default_url, String online_status) {
		if (live_player != null) {
			if (!TextUtils.isEmpty(default_url)) {
				live_player.setDefaultImg(default_url);
			} else {
				if ("0".equals(online_status)) {
					live_player.setErrorImg(R.drawable.live_store_defult_big_image, true);
				} else if ("1".equals(online_status)) {
					live_player.setErrorImg(R.drawable.live_store_defult_big_image, true);
				}
			}
			
			// Hides the player controls and re-attaches the player so that the chosen overlay is
			// what the layout shows.
			live_player.mineLeaveLiveHideControlView(true);
			live_player_layout.removeAllViews();
			live_player_layout.addView(live_player);
		}
	}
	
	/**
	 * Three cases: no dto gives a keyless player (also used for offline and error states); play
	 * way "3" gives a keyed player with the default image and barrage and playback off; anything
	 * else falls to the error path.
	 */
	private void setLivePlayer(ResStoreDetailLiveInfoDto liveInfoDto,boolean isAuotPlay) {
		FactoryParamDto param;
		
		if(liveInfoDto == null){
			live_player = new LivePlayerViewNew_Netease(MineLiveActicity.this);
			live_player.mineLiveHideControlView(true);
			// Width and height -1 and null callbacks are what every caller passes; this variant
			// carries no keys, default image or live id.
			param = getLiveFactoryParamByLiveKeys(-1, -1, null, null);
			
			int type = 0;
			try {
				type = Integer.valueOf(mData.getPlayWay());
			} catch (Exception e) {
			}
			
			live_player.setData(param, LiveEnum.LiveType.valueOf(type), false, false, "", "", "",isAuotPlay);
		}else if("3".equals(mData.getPlayWay())){
			live_player = new LivePlayerViewNew_Netease(MineLiveActicity.this,LiveEnum.LiveType.valueOf(3));
			live_player.mineLiveHideControlView(true);
			param = getLiveFactoryParam(liveInfoDto, -1, -1, null, null);
			live_player.setData(param, LiveEnum.LiveType.valueOf(3), false, false, mData.getDefaulImg(), "", "",isAuotPlay);
			live_player.setDefaultImg(mData.getDefaulImg());
			live_player.setBarrageAndPlayBack(false, false);
		}else{
			playErr();
			Toast.makeText(this, "暂不支持该类型直播", Toast.LENGTH_SHORT).show();
		}
		
		// Each branch ends here, so the current player always receives this callback and becomes
		// the only child of the player layout.
		live_player.setILivePlayerViewCallback(this);
		live_player_layout.removeAllViews();
		live_player_layout.addView(live_player);
	}

	private void initView() {
		relative_title = (RelativeLayout) findViewById(R.id.mine_live_title);
		btn_table = (TableLayout) findViewById(R.id.mine_live_table);
		recoder_time = (TextView) findViewById(R.id.mine_recoder_time);
		device_status = (RelativeLayout) findViewById(R.id.mine_recoder_layout);
		live_player_layout = (RelativeLayout) findViewById(R.id.mine_live_player_layout);
		layout_title = (TextView) findViewById(R.id.tv_title);
		bt_return = (ImageView) findViewById(R.id.iv_return);
		live_no_status = (RelativeLayout) findViewById(R.id.mine_live_noStatus);
		
		mine_play = (ImageView) findViewById(R.id.mine_play);
		mine_shot = (ImageView) findViewById(R.id.mine_screen_shot);
		mine_play_back = (ImageView) findViewById(R.id.mine_play_back);
		iv_device = (ImageView) findViewById(R.id.iv_device);
		mine_full = (ImageView) findViewById(R.id.mine_full_screen);
		live_play = (TextView) findViewById(R.id.mine_live_play);
		store_default_img = (ImageView) findViewById(R.id.store_default_img);
		store_yuntai = (ImageView) findViewById(R.id.store_yuntai);

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
			// The pattern uses hh, a 12-hour clock, so a shot taken at 14:05:09.123 ends in
			// 020509123.jpg.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmssSSS");
			String fileName = format.format(new Date()) + ".jpg";
			imageDir = imageDir + fileName;
		} else {
			imageDir = "";
		}

		mData = (ResultGetCameraDatas.Data) getIntent().getSerializableExtra(LIVE_DATA);
		isEdited = getIntent().getBooleanExtra(IS_EDITED_KEY,false);

		// With no device data only the error player is shown; no click listeners are attached, so
		// the buttons do nothing.
		if (mData == null) {
			playErr();
		} else {
			if (TextUtils.isEmpty(mData.getLiveTitle())) {
				mData.setLiveTitle("直播");
			}
			layout_title.setText(mData.getLiveTitle());
			bt_return.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			mine_play.setOnClickListener(this);
			mine_shot.setOnClickListener(this);
			mine_play_back.setOnClickListener(this);
			mine_full.setOnClickListener(this);
			store_default_img.setOnClickListener(this);
			store_yuntai.setOnClickListener(this);
			iv_device.setOnClickListener(this);

			// Online status "0" means offline: a player that does not autoplay, the default-image
			// overlay, and the offline panel in place of the controls.
			if ("0".equals(mData.getOnlineStatus())) {
				setLivePlayer(null,false);
				noNetPlayErr(mData.getDefaulImg(), mData.getOnlineStatus());
				btn_table.setVisibility(View.GONE);
				device_status.setVisibility(View.GONE);
				live_no_status.setVisibility(View.VISIBLE);
			} else {
				// Online devices autoplay the keyless player first; initData may then replace it
				// with a keyed one.
				setLivePlayer(null,true);
				btn_table.setVisibility(View.VISIBLE);
				device_status.setVisibility(View.VISIBLE);
				live_no_status.setVisibility(View.GONE);
				
				initData();
			}
		}

	}

	@Override
	public boolean onKeyGoBack() {
		// Back is handled by the player, for example to leave full screen; without a player, false
		// lets the default handling run.
		return (live_player != null) ? live_player.onKeyGoBack() : false;
	}

	@Override
	public void goBackFromLivePlayer() {

	}

	@Override
	public void changeFullScreen(boolean isFullScreen) {
		super.changeFullScreen(isFullScreen);
		if (isFullScreen) {
			relative_title.setVisibility(View.VISIBLE);
		} else {
			relative_title.setVisibility(View.GONE);
		}
	}

	@Override
	public void playSuccess() {
		// This is the only place isLiving becomes true, so screenshots work only after the player
		// reports success.
		isLiving = true;
	}

	@Override
	public void onClickShare() {

	}

	@Override
	public void getNewLiveUrl() {
		if ("3".equals(mData.getPlayWay())) {
		}

	}

	@Override
	public void setPraiseNum(boolean isPraise) {

	}

	@Override
	public void gotoH5DetailActivity() {

	}

	@Override
	public void playFailed() {
		// Shows the error image and re-attaches the player so the failure is visible in the
		// layout.
		live_player.setErrorImg(R.drawable.live_store_error, false);
		live_player.setILivePlayerViewCallback(this);
		live_player_layout.removeAllViews();
		live_player_layout.addView(live_player);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mine_play) {
			// The label text is the play state: "播放" starts and shows "停止", and the reverse; both
			// branches clear isLiving, so screenshots stay blocked until playSuccess fires again.
			if ("播放".equals(live_play.getText().toString())) {
				live_player.contralLive(true);
				live_player.setDefaultImg(mData.getDefaulImg());
				live_play.setText("停止");
				isLiving = false;
			} else if ("停止".equals(live_play.getText().toString())) {
				live_player.contralLive(false);
				live_play.setText("播放");
				isLiving = false;
			}
		} else if (v.getId() == R.id.mine_screen_shot) {
			screenShotImg(imageDir, true);
		} else if (v.getId() == R.id.mine_full_screen) {
			live_player.clickFullScreen(false);
		} else if (v.getId() == R.id.mine_play_back) {
			// Starts the playback chain: loading is shown, the presenter gets MAC, channel and, if
			// present, store id, and the reply arrives in getCloudStorageSuccessed or
			// getCloudStorageFailed.
			UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_mine_device_playback);
			if (mData != null) {
				showLoading("加载中");
				mPresenter.setMac(mData.getJHmac());
				mPresenter.setNo(mData.getChannelNo());
				if (!TextUtils.isEmpty(mData.getStoreId())) {
					mPresenter.setNewStoreId(mData.getStoreId());
				}
				mPresenter.setCloudStorageService();
			}
		} else if (v.getId() == R.id.store_default_img) {
			// Loading is shown first. When a screenshot is taken, it stays up until the upload or
			// submit callbacks hide it; otherwise it is hidden below.
			showLoading("上传中...");
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				storeImg = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhDevice/";
				File file = new File(storeImg);
				if (!file.exists()) {
					file.mkdir();
				}
				storeImg = storeImg + "deviceDefault.jpg";
				File jpgfile = new File(storeImg);
				if(jpgfile.exists()){
					// Removes the previous cover file so the new screenshot does not sit beside an
					// old one at the same fixed name.
					jpgfile.delete();
				}
			} else {
				storeImg = "";
			}
			boolean hasScreenShotImg = screenShotImg(storeImg, false);
			if(!hasScreenShotImg){
				hideLoading();
			}
		} else if (v.getId() == R.id.store_yuntai) {
			UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_mine_device_intelligent);
			// The camera component is looked up at runtime; null means it is not part of this
			// build, and a toast says so.
			IGetMyCamera getCamera = (IGetMyCamera) ImplerControl.getInstance()
					.getImpl(JhCamContants.JHCAMTOOLCOMCONTANTS, "IGetMyCamera", null);
			if (getCamera != null) {
				showLoading("加载中");
				getCamera.gotoYunTai(this, mData.getPPID(), mData.getJHmac(), mData.getChannelNo(), mData.getSerialNumber(), mData.getDeviceName(), mData.getDevicePwd(),mData.getDeviceModel(),liveData);

			} else {
				BaseToastV.getInstance(MineLiveActicity.this).showToastShort("未集成金和摄像机组件");
			}
			
		}else if(v.getId() == R.id.iv_device){
			// Needs a non-empty store id other than the all-zero id; otherwise a "no device"
			// message is shown.
			if (!TextUtils.isEmpty(mData.getStoreId()) && !mData.getStoreId().equals("00000000-0000-0000-0000-000000000000")) {
				IntelligentDeviceInterface igsi = (IntelligentDeviceInterface) ImplerControl.getInstance().getImpl(IntelligentDeviceContants.DEVICECOMPONENTNAME,
						"IntelligentDeviceInterface", null);
				if (igsi != null) {
					igsi.gotoStartDeviceListActivity(this,isEdited, mData.getStoreId());
				} else {
					BaseToastV.getInstance(MineLiveActicity.this).showToastShort("未集成相关组件");
				}
			} else {
				BaseToastV.getInstance(MineLiveActicity.this).showToastShort(getString(R.string.live_device_non_device));
			}
		}

	}

	/**
	 * Returns true only when the player reports the screenshot was written. In gallery mode it
	 * then connects the media scanner; in cover mode it only prepares the presenter, and the
	 * upload waits for screenCompletion.
	 */
	private boolean screenShotImg(String imgUrl,boolean isOnlyScreen) {
		boolean result = false;
		// Checks run in order: not playing, then empty path (storage not mounted), then the actual
		// capture; each failure shows its own toast.
		if (!isLiving) {
			if(isOnlyScreen){
				Toast.makeText(this, "在播放状态下，才能截屏", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, "请在视频播放中进行操作！", Toast.LENGTH_SHORT).show();
			}
		} else if (!"".equals(imgUrl)) {
			boolean screenShot = live_player.screenShot(imgUrl);
			if (screenShot) {
				if(isOnlyScreen){
					Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
					filePathByContentResolver = imageDir;
					msc.connect();
				}else{
					mPresenter.setImageCallBack(this);
					mPresenter.setSn(mData.getSerialNumber());
					mPresenter.setNo(mData.getChannelNo());
				}
				result =true;
			} else {
				Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	
	private void uploadImg(final String path) {
		File file = new File(path);
		// A capture that reported success but left no file ends the flow quietly by hiding the
		// loading indicator.
		if(!file.exists()){
			hideLoading();
			return;
		}
		// The upload dialog component is resolved at runtime; without it the flow stops with a
		// toast.
		iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
		if (iUpLoadDialogManager == null) {
			hideLoading();
			BaseToastV.getInstance(MineLiveActicity.this).showToastShort("未集成上传组件");
			return;
		}
		iUpLoadDialogManager.initUploadDialog(MineLiveActicity.this);
		iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
		final PhotoModel model = new PhotoModel();
		model.setLocalPath(path);
		
		iUpLoadDialogManager.setUploadResultListener(new IUploadResultListener() {

			@Override
			public void onSuccess(List<UploadFileInfo> infos) {
				// Each returned entry whose local path differs from ours is reported as a failure,
				// so a reply with several entries can show more than one toast.
				for (UploadFileInfo file : infos) {
					if (path.equals(file.getFileLocalPath())) {
						Log.e("uploadlog", "上传网络地址:" + file.getFileNetUrl());
						model.setWebPath(file.getFileNetUrl());
						if (file.getFileNetUrl() == null || TextUtils.isEmpty(file.getFileNetUrl())) {
							hideLoading();
							BaseToastV.getInstance(MineLiveActicity.this).showToastShort("上传失败");
						} else if (file.getFileNetUrl().contains("=%3C%21DOCTYPE+HTML")) {
							model.setUploadSuccessed(false);
							hideLoading();
							BaseToastV.getInstance(MineLiveActicity.this).showToastShort("上传失败");
						} else {
							model.setUploadSuccessed(true);
							// On success the presenter submits the URL as the store image, and the
							// reply comes back in submitStoreUrlSuccessed or submitStoreUrlFailed;
							// the local screenshot is then deleted.
							mPresenter.setImageUrl(file.getFileNetUrl());
							mPresenter.submitStoreUrl();
							
							File localFile = new File(path);
							localFile.delete();
						}
					} else {
						hideLoading();
						BaseToastV.getInstance(MineLiveActicity.this).showToastShort("上传失败");
					}
				}
			}

			@Override
			public void onFail(String errorMsg) {
				hideLoading();
				BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(errorMsg);
			}

			@Override
			public void onCancle() {
				hideLoading();
			}
		});

		List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();
		// The web path is set only inside the listener above, so at this point it is empty and
		// exactly one picture is queued, named Img_ plus a fresh GUID.
		if (TextUtils.isEmpty(model.getWebPath())) {
			UploadFileInfo uploadFile = new UploadFileInfo();
			uploadFile.setFileLocalPath(model.getLocalPath());
			uploadFile.setUploadFileType(UploadFileType.picture);
			uploadFile.setFileName("Img_" + GUID.getGUID() + ".jpg");
			files.add(uploadFile);
		}
		iUpLoadDialogManager.addUploadFiles(files);
		iUpLoadDialogManager.setCanceledOnTouchOutside(false);
	}

	/**
	 * Bound to the application context. On connect it scans the last gallery screenshot as JPEG
	 * and disconnects once the scan completes, so each gallery screenshot needs its own connect
	 * call.
	 */
	final MediaScannerConnection msc = new MediaScannerConnection(AppSystem.getInstance().getContext(),
			new MediaScannerConnection.MediaScannerConnectionClient() {
				@Override
				public void onMediaScannerConnected() {
					if (!TextUtils.isEmpty(filePathByContentResolver)) {
						msc.scanFile(filePathByContentResolver, "image/jpeg");
					}
				}

				@Override
				public void onScanCompleted(String path, Uri uri) {
					msc.disconnect();

				}
			});

	@Override
	protected void onResume() {
		super.onResume();

		// On return to the screen, a device with status "1" gets its default-image overlay again,
		// for example after onPause stopped the stream.
		if (mData != null && "1".equals(mData.getOnlineStatus())) {
			this.noNetPlayErr(mData.getDefaulImg(), mData.getOnlineStatus());
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (live_player != null && mData != null) {
			// Leaving the screen stops the stream, clears isLiving, shows the default-image
			// overlay and leaves full screen; the label is set to "停止".
			live_play.setText("停止");
			isLiving = false;
			noNetPlayErr(mData.getDefaulImg(), mData.getOnlineStatus());
			live_player.stopLiveForHomeKey();
			live_player.clickFullScreen(true);
		}
	}

	/**
	 * Appends ten keys in a fixed order, from jh_mac to playRtmpUrl; keysDtos must already be a
	 * fresh list, which initData ensures.
	 */
	private void setLiveKeysData() {
		ResLiveKeysDto mac = new ResLiveKeysDto();
		mac.setKeyName("jh_mac");
		mac.setKeyValue(mData.getJHmac());
		keysDtos.add(mac);
		liveData.put("jh_mac", mData.getJHmac());

		ResLiveKeysDto key = new ResLiveKeysDto();
		key.setKeyName("jh_authkey");
		key.setKeyValue(mData.getAuthKey());
		keysDtos.add(key);
		liveData.put("jh_authkey", mData.getAuthKey());

		ResLiveKeysDto no = new ResLiveKeysDto();
		no.setKeyName("jh_no");
		no.setKeyValue(mData.getChannelNo());
		keysDtos.add(no);
		liveData.put("jh_no", mData.getChannelNo());
		
		ResLiveKeysDto name = new ResLiveKeysDto();
		name.setKeyName("jh_applyName");
		name.setKeyValue(mData.getApplyName());
		keysDtos.add(name);
		liveData.put("jh_applyName", mData.getApplyName());
		
		ResLiveKeysDto domain = new ResLiveKeysDto();
		domain.setKeyName("jh_domain");
		domain.setKeyValue(mData.getLiveDomain());
		keysDtos.add(domain);
		liveData.put("jh_domain", mData.getLiveDomain());
		
		ResLiveKeysDto p2p_uId = new ResLiveKeysDto();
		p2p_uId.setKeyName("p2p_uId");
		p2p_uId.setKeyValue(mData.getUID());
		keysDtos.add(p2p_uId);
		liveData.put("p2p_uId", mData.getUID());
		
		ResLiveKeysDto p2p_account = new ResLiveKeysDto();
		p2p_account.setKeyName("p2p_account");
		p2p_account.setKeyValue(mData.getDeviceName());
		keysDtos.add(p2p_account);
		liveData.put("p2p_account", mData.getDeviceName());
		
		ResLiveKeysDto p2p_password = new ResLiveKeysDto();
		p2p_password.setKeyName("p2p_password");
		p2p_password.setKeyValue(mData.getDevicePwd());
		keysDtos.add(p2p_password);
		liveData.put("p2p_password", mData.getDevicePwd());
		
		ResLiveKeysDto playFlvUrl = new ResLiveKeysDto();
		playFlvUrl.setKeyName("playFlvUrl");
		playFlvUrl.setKeyValue(mData.getPlayFlvUrl());
		keysDtos.add(playFlvUrl);
		liveData.put("playFlvUrl", mData.getPlayFlvUrl());
		
		ResLiveKeysDto playHlsUrl = new ResLiveKeysDto();
		playHlsUrl.setKeyName("playHlsUrl");
		playHlsUrl.setKeyValue(mData.getPlayHlsUrl());
		keysDtos.add(playHlsUrl);
		liveData.put("playHlsUrl", mData.getPlayHlsUrl());
		
		ResLiveKeysDto playRtmpUrl = new ResLiveKeysDto();
		playRtmpUrl.setKeyName("playRtmpUrl");
		playRtmpUrl.setKeyValue(mData.getPlayRtmpUrl());
		keysDtos.add(playRtmpUrl);
		liveData.put("playRtmpUrl", mData.getPlayRtmpUrl());
	}
	
	/**
	 * Builds the keyed player parameters with quality level 4, the live id and name from the dto,
	 * and an empty store id.
	 */
	private FactoryParamDto getLiveFactoryParam(ResStoreDetailLiveInfoDto data, int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
		FactoryParamDto dto = new FactoryParamDto();
		dto.setDefImgUrl(data.getLiveImgUrl());
		dto.setWidthAndHeight(nWidth, nHeight);
		dto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
		dto.setiPlayResultCallBack(iPlayResultCallBack);
		dto.setKeys(data.getLiveKeys());
		dto.setViedoQP(4);
		dto.setLiveId(data.getLiveId());
		dto.setLiveName(data.getLiveName());
		dto.setStoreId("");
		return dto;
	}

	private FactoryParamDto getLiveFactoryParamByLiveKeys(int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
		FactoryParamDto dto = new FactoryParamDto();
		dto.setWidthAndHeight(nWidth, nHeight);
		dto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
		dto.setiPlayResultCallBack(iPlayResultCallBack);
		dto.setViedoQP(4);
		return dto;
	}


	/**
	 * Opens the screen with isEdited absent, so initView reads it as false.
	 */
	public static void startActivityForResult(Activity mineDeviceActivity, ResultGetCameraDatas.Data data, int REQ_CODE) {
		Intent intent = new Intent(mineDeviceActivity, MineLiveActicity.class);
		intent.putExtra(LIVE_DATA, data);
		mineDeviceActivity.startActivityForResult(intent, REQ_CODE);
	}
	
	/**
	 * Same as above, but also passes isEdited through to the device list button.
	 */
	public static void startActivityForResult(Activity mineDeviceActivity, ResultGetCameraDatas.Data data, boolean isEdited,int REQ_CODE) {
		Intent intent = new Intent(mineDeviceActivity, MineLiveActicity.class);
		intent.putExtra(IS_EDITED_KEY, isEdited);
		intent.putExtra(LIVE_DATA, data);
		mineDeviceActivity.startActivityForResult(intent, REQ_CODE);
	}

	@Override
	public void getCloudStorageSuccessed(ResGetCloudStorageDto dto) {
		// Keeps the cloud-storage reply for the next step, then asks for the device's abilities by
		// model; the reply arrives in getDeviceAbilitySuccessed.
		if (!checkThisIsDestory()) {
			resGetCloudStorageDto = dto;
			mPresenter.setDeviceAbilityHash(mData.getDeviceModel());
			mPresenter.setDeviceAbility();
		}
	}

	@Override
	public void getCloudStorageFailed(String msg, boolean isNoNetWork) {
		if (!checkThisIsDestory()) {
			hideLoading();
			Toast.makeText(MineLiveActicity.this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getDeviceAbilitySuccessed(ResGetDeviceAbilityDto dto) {
		// Hides the loading indicator from the playback click before choosing where to go.
		hideLoading();
		// Devices with P2P control open playback in P2P mode, passing PPID or falling back to UID
		// when PPID is empty; other devices need an active cloud service ("1"), or the user is
		// told it is not bought or has expired.
		if (dto.isP2PControl()) {
			if (live_player != null) {
				live_player.contralLive(true);
			}
			if(TextUtils.isEmpty(mData.getPPID())){
				MinePlayBackActivity.startActivity(MineLiveActicity.this, resGetCloudStorageDto.getMac(), resGetCloudStorageDto.getNo(),mData.getStoreId(),mData.getUID(), mData.getDeviceName(), mData.getDevicePwd(),true);
			}else{
				MinePlayBackActivity.startActivity(MineLiveActicity.this, resGetCloudStorageDto.getMac(), resGetCloudStorageDto.getNo(),mData.getStoreId(), mData.getPPID(), mData.getDeviceName(), mData.getDevicePwd(),true);
			}
		} else {
			if (resGetCloudStorageDto != null) {
				if ("1".equals(resGetCloudStorageDto.getIsServiceing())) {
					if (live_player != null) {
						live_player.contralLive(true);
					}
					MinePlayBackActivity.startActivity(MineLiveActicity.this, resGetCloudStorageDto.getMac(), resGetCloudStorageDto.getNo(),mData.getStoreId(),  mData.getPPID(), mData.getDeviceName(), mData.getDevicePwd(),false);
				} else {
					Toast.makeText(MineLiveActicity.this, "您未购买云存储服务或服务已经过期", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MineLiveActicity.this, "您未购买云存储服务或服务已经过期", Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public void getDeviceAbilityFailed(String msg, boolean isNoNetWork) {
		if (!checkThisIsDestory()) {
			hideLoading();
			Toast.makeText(MineLiveActicity.this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getCacheRecordsSuccessed(ResEquCacheRecordsDto dto) {

	}

	@Override
	public void getCacheRecordsFailed(String msg, boolean isNoNetWork) {

	}

	@Override
	public void getCacheFileSuccessed(ResCacheQquFileDto data) {

	}

	@Override
	public void getCacheFileFailed(String msg, boolean isNoNetWork) {

	}
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory(){
		boolean isFinish = false;
		if (MineLiveActicity.this == null || isFinishing()) {
			isFinish = true;
		}
		
		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1 &&  isDestroyed()) {
			isFinish = true;
		}
		return isFinish;
	}

	@Override
	public void getCamerasDataSuccess(ResultGetCameraDatas data) {
		
	}

	@Override
	public void getCamerasDatafail(String msg, boolean isNoNetWork) {
		
	}

	@Override
	public void submitStoreUrlSuccessed(ResNewStoreInfoDto dto) {
		if (!checkThisIsDestory()) {
			hideLoading();
			// Marks the cover change so finish returns RESULT_OK.
			isUploadSuccess = true;
			BaseToastV.getInstance(MineLiveActicity.this).showToastShort(dto.getMessage());
		}
	}

	@Override
	public void submitStoreUrlFailed(String msg, boolean isNoNetWork) {
		if (!checkThisIsDestory()) {
			hideLoading();
			BaseToastV.getInstance(MineLiveActicity.this).showToastShort(msg);
		}
	}

	@Override
	public void playCompletion() {
		
	}

	@Override
	public void playCarlton() {
		
	}

	@Override
	public void screenCompletion() {
		// Only a pending cover screenshot leads to an upload; gallery screenshots never set
		// storeImg, so they return here.
		if (TextUtils.isEmpty(storeImg)) {
			return;
		}
		String path = storeImg;
		// storeImg is cleared before uploading so a repeated completion callback cannot upload the
		// same file twice.
		storeImg = null;
		uploadImg(path);
	}

	@Override
	public void finish() {
		// The result is RESULT_OK only if a cover image was submitted during this visit; otherwise
		// it is RESULT_CANCELED.
		setResult(isUploadSuccess ?RESULT_OK:RESULT_CANCELED);
		super.finish();
	}
}

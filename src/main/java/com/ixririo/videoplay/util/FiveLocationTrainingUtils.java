package com.ixririo.videoplay.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.net.NetStatus;
import com.jh.userinfo.UserInfoController;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.jh.view.BroadCastImage;
import com.ixririo.videoplay.entity.MvpLocalModdleRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FiveLocationTrainingUtils {

	/**
	 * Single shared instance whose context is static; destoryTimer clears both, so the next
	 * getInstanceTraining builds a fresh one.
	 */
	private static FiveLocationTrainingUtils trainUtils = null;

	private static  Context mContext = null;
	private CameraImpl cameraImpl = null;
	private String locationAddress = "";
	private List<String> localImageList=new ArrayList<String>();
	private final int modelTimes=180;
	boolean isStarted=false;
	boolean isEnd=false;
	int checkTimes=0;
	Activity activity=null;
	Timer timer=null;
	int startTimes=0;

	public FiveLocationTrainingUtils() {
	}

	public FiveLocationTrainingUtils(Context context) {
		mContext=context;
	}

	public static FiveLocationTrainingUtils getInstanceTraining(Context context){

		// A cleared context forces a new instance even when trainUtils is still set, dropping the
		// old timer and image list.
		if(mContext==null){
			trainUtils = new FiveLocationTrainingUtils(context);
		}
		if(trainUtils==null){
			trainUtils = new FiveLocationTrainingUtils(context);
		}

		return trainUtils;
	}

	public void initCameraImpl(ICameraService cameraService){
		getCameraImpl(cameraService);
	}

	private CameraImpl getCameraImpl(ICameraService cameraService) {
		if(mContext==null)
			return null;
		if (cameraImpl == null) {
			try {
				// mContext must be an Activity; a failed registration leaves cameraImpl null, and
				// goToPhoto would then throw.
				cameraImpl = CameraImpl.newInstance().register(((Activity)mContext), cameraService);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cameraImpl;
	}

	public CameraImpl getInitCameraImpl(){
		return cameraImpl;
	}

	/**
	 * 注销掉CameraImpl监听事件
	 */
	public void unRegisterCameraImgl(){
		if (cameraImpl != null) {
			try {
				cameraImpl.unregister();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 开始
	 * @param isFirst
	 */
	public synchronized void startFirstOrEndLocation( boolean isFirst) {
		if(mContext!=null) {
			// Without an address nothing is photographed yet; getAddress calls back here with
			// isFirst true once one is found, so an end request made at that moment is lost.
			if(TextUtils.isEmpty(locationAddress)){
					getAddress();
			}else {
				if (isFirst) {
					if(!isStarted) {
						isStarted=true;
						goToPhoto("first");
					}
				} else {
					if(!isEnd) {
						// The end request assumes StartTimer has already run; a null timer throws
						// here.
						timer.cancel();
						isEnd=true;
						goToPhoto("" + startTimes);
					}
				}
			}
		}
	}

	/**
	 * 进入拍照
	 */
	public synchronized void goToPhoto(String flag){
		if(mContext!=null) {
			// A missing network only shows a toast; the photo is still taken.
			if (!NetStatus.hasNet(mContext)) {
				BaseToastV.getInstance(mContext).showToastShort("网络异常");
			}
		}
		cameraImpl.photograph(1, new String[]{"" + getNowDate(), ContextDTO.getUserName(), "培训",
				(UserInfoController.getDefault().getBasicUserInfo() == null) ? "" : "" + UserInfoController.getDefault().getBasicUserInfo().getName(),
				"" + locationAddress}, flag);
	}

	public String getNowDate() {
		// The date text goes onto the photo watermark.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());   //获取当前时间
		return simpleDateFormat.format(date);
	}

	/**
	 * 获取定位地址
	 */
	private void getAddress(){
		// Resetting here on every call means checkTimes never climbs past 1, so the 2-second
		// polling keeps going until an address arrives.
		checkTimes=0;
		if(activity==null)
			activity=(Activity) mContext;
		if (activity.getIntent() != null) {
			String tempAddress=activity.getIntent().getStringExtra("address");
			if(!TextUtils.isEmpty(tempAddress)){
				locationAddress=tempAddress;
				startFirstOrEndLocation(true);
			}else{
				checkTimes++;
				Handler handler=new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(checkTimes<3){
							getAddress();
						}
					}
				},2000);
			}
		}

	}

    /**
     * 添加一张图片
     */
    public void addOneImage(BroadCastImage broadCastImage ,String imagePath ,TextView topnav_center_local_num ,Object modelFlag,MvpLocalModdleRequest request) {
        if(!TextUtils.isEmpty(imagePath)){
			localImageList.add(imagePath);
            broadCastImage.addOneImage(imagePath,102*(1f),66*(1f));
            topnav_center_local_num.setText("" + localImageList.size());
            topnav_center_local_num.setVisibility(View.VISIBLE);
			String modelFlagItem = modelFlag.toString();
			if (request != null) {
				if ("first".equals(modelFlagItem)) {
					request.getCommonParam().setSeconds("0");
				} else {
					// The flag is "first" or the seconds as a number; any other text throws
					// NumberFormatException. Only the periodic 180-second capture keeps the record
					// open, and every other count marks it complete.
					int times = Integer.parseInt(modelFlagItem);
					if (times == modelTimes) {
						request.getCommonParam().setSeconds("" + times);
					} else {
						request.getCommonParam().setIsComplete("true");
						request.getCommonParam().setSeconds("" + times);
					}
				}
				if (cameraImpl != null) {
					boolean isTrue=cameraImpl.getFaceRecognitionOvertime();
					// Capture counts as successful only when face recognition did not time out.
					request.getCommonParam().setIsCaptureSuccess("" + (!isTrue ? true : false));
				}
				// The constructor starts the upload itself.
				new FiveLocationImageUtils(mContext,imagePath,request);
			}
        }
    }

	/**
	 * 显示图片列表
	 * @param broadCastImage
	 * @param video_location
     */
    public void showImageList(BroadCastImage broadCastImage ,LinearLayout video_location){
        if (video_location.getVisibility() == View.VISIBLE) {
            video_location.setVisibility(View.GONE);
        } else {
            if (localImageList.size() > 0) {
                video_location.setVisibility(View.VISIBLE);
            } else {
                video_location.setVisibility(View.GONE);
            }
        }
	}

	/**
	 * 初始化图片
	 *
	 * @param broadCastImage
	 */
	public void initBroadCastImage(BroadCastImage broadCastImage) {
		broadCastImage.setImageList(localImageList, 102 * (1f), 66 * (1f));
	}



	public void StartTimer(final  Activity activity){
		if (timer!=null){
			timer.cancel();
		}
		if (!isEnd){
			timer = new Timer();
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					// destoryTimer does not return, so a null activity still reaches runOnUiThread
					// and throws.
					if(activity==null){
						destoryTimer();
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The count advances once a second on the UI thread; every 180 ticks a
							// photo is taken and the count restarts at 0.
							startTimes++;
							if (startTimes == modelTimes) {
								goToPhoto("" + modelTimes);
								startTimes = 0;
							}
						}
					});
				}
			};
			timer.schedule(task, 0,1000);
		}
	}

	public void playStatusChange(boolean isStop,Activity activity){
		if(isStop){
			destoryTimer();
		}else
			StartTimer(activity);

	}
	public void destoryTimer(){
		if(timer!=null){
			timer.cancel();
		}
		// Clearing the static context and instance ends the singleton's life, not just the timer.
		if (mContext!=null) {
			mContext=null;
			trainUtils=null;
		}
	}
}

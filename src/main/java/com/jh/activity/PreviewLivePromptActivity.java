/*
 * Runs two checks before a newly configured camera goes live: a Wi-Fi signal and upload-speed
 * test, and a cloud poll that waits for the camera's stream to report in. The camera arrives as
 * JSON in the launching intent, and onCreate starts both checks. Speed-test results arrive on
 * handler, and poll results reach myHandler through the okhttp callback. A non-zero status code
 * from the poll leads to submitCameraInfomation, whose callback posts a config event, opens the
 * camera list or the live view, and finishes. Exhausted polling rounds are counted in
 * connect_cont, and a third one sends the user to ConnectFailedActivity.
 */
package com.jh.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseToastV;
import com.jh.callback.SpeedCallback;
import com.jh.common.login.ILoginService;
import com.jh.dto.CameraConfigEvent;
import com.jh.dto.CameraDto;
import com.jh.eventControler.EventControler;
import com.jh.util.GsonUtil;
import com.jh.utils.CamCacheOperate;
import com.jh.utils.CameraKRConManage;
import com.jh.utils.CameraSHZConManage;
import com.jh.utils.DownloadUtils;
import com.jh.utils.HttpUtils;
import com.jh.utils.NetRequset;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.CameraSubmitResult;
import com.elnodor.bean.KeyAndVaule;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewLivePromptActivity extends BaseActivity implements OnClickListener{
	
	private ImageView retView;
	private ProgressBar pBar;
	/**
	 * Counts status polls in the current round. getCamStatus increments it before each request,
	 * and myHandler shows five times it as percent progress. After the 19th poll the round ends,
	 * so the last progress shown is 90% from poll 18.
	 */
	private int curNetIndex;
	private final String UNIT_MBPS = "Mbps";
    private String streamKey;
    private TextView pTxtView;
    private WifiInfo wifiInfo = null;
    private WifiManager wifiManager = null;
    /**
     * Wi-Fi level from calculateSignalLevel with 4 levels. pointRotate and showSuggest read it,
     * and showSuggest treats 2 or more as good signal.
     */
    private int strength;
    private CameraDto camera;
    private TextView signal, upload, situation, suggest, pre_layout_des;
    private LinearLayout suggest_linear, ll_error, yun_connect_error;
    private RelativeLayout network_poin, yun_connect_layout;
    private TextView tv_restore,yun_error_restore;
    private ImageView wifi_point;
    private DownloadUtils utils;
    /**
     * Cloud-connection round counter, starting at 1. An exhausted round at 1 or 2 increments it,
     * and a third exhausted round opens ConnectFailedActivity. While it is 1, the Wi-Fi retry
     * paths skip the connectivity test and the back action submits the camera.
     */
    private int connect_cont = 1;
    
    /**
     * Retries the speed test from the tv_restore button. After the first round with no Wi-Fi, it
     * shows the error panel instead of testing, or only a toast when that panel is already
     * visible.
     */
    private void startReStore() {
		if ((!isWifiConnected(PreviewLivePromptActivity.this)) && (connect_cont>1)) {
			if (ll_error.getVisibility() ==View.VISIBLE) {
				BaseToastV.getInstance(PreviewLivePromptActivity.this)
						.showToastShort("请检查网络连接！");
			}else {
				network_poin.setVisibility(View.GONE);
				ll_error.setVisibility(View.VISIBLE);
			}	
		}else {
			reStore();
		}
	}
    
    /**
     * Starts or retries cloud polling. After the first round with no Wi-Fi, it shows the
     * no-network text and error panel instead, or a toast if that panel is already up.
     */
    private void getPushInfo() {
		if ((!isWifiConnected(PreviewLivePromptActivity.this)) && (connect_cont>1)) {
			if (yun_connect_error.getVisibility() ==View.VISIBLE) {
				BaseToastV.getInstance(PreviewLivePromptActivity.this)
						.showToastShort("请检查网络连接！");
			}else {
				pre_layout_des.setText(getResources().getString(R.string.prelive_des_nonet));
				yun_connect_layout.setVisibility(View.GONE);
				yun_connect_error.setVisibility(View.VISIBLE);
			}	
		}else {
			pre_layout_des.setText(getResources().getString(R.string.prelive_des));
			yun_connect_layout.setVisibility(View.VISIBLE);
			yun_connect_error.setVisibility(View.GONE);
			getCamStatus();
		}
	}

    /**
     * Reads the current RSSI, buckets it into levels 0 to 3, then drives the gauge needle.
     */
    private void getWifiLevel() {
    	wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiInfo = wifiManager.getConnectionInfo();
		strength = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
		pointRotate();
	}
    
    /**
     * Maps strength to a percentage label and needle angle: level 3 or more gives 100% and 80
     * degrees, 2 gives 50% and 0, 1 gives 25% and -50, and anything else gives 0% and -80.
     */
    private void pointRotate() {
    	int conner = 0;
    	if (strength==4) {
    		signal.setText("100%");
    		conner = 80;
		}else if (strength==3) {
			signal.setText("100%");
    		conner = 80;
		}else if (strength==2) {
			signal.setText("50%");
    		conner = 0;
		}else if (strength==1) {
			signal.setText("25%");
    		conner = -50;
		}else {
			signal.setText("0%");
    		conner = -80;
		}
    	final int i = conner;
    	// Posted so the view has been laid out and getWidth and getHeight return real sizes for
    	// the pivot. The needle swings from -90 degrees to the chosen angle over 10 seconds,
    	// pivoting horizontally centred and 17 px above its bottom.
    	wifi_point.post(new Runnable() {
			
			@Override
			public void run() {
				ObjectAnimator animator = ObjectAnimator.ofFloat(wifi_point, "rotation", -90f, i).setDuration(10000);
				int height = wifi_point.getHeight();
				int width = wifi_point.getWidth();
				wifi_point.setPivotX(width / 2);
				wifi_point.setPivotY(height - 17);
				animator.start();
			}
		});
	}
    
    private boolean isBack ;
	private boolean isNational = false;;
	/**
	 * Receives each cam-status poll. A non-empty Code other than "0" schedules message 1 after 5
	 * seconds, which fills the bar and submits the camera. Code "0", a JSON or read error, or a
	 * network failure sends message 0 to continue or end the round. Data is stored in isNational
	 * after the message is queued, and submitCallback reads it later.
	 */
	private okhttp3.Callback callback =  new okhttp3.Callback() {
		
		@Override
		public void onResponse(Call call, Response response) {
			if(myHandler !=null && response!=null){
				try {
					if (response.body() != null) {
						JSONObject jsonObject = new JSONObject(response.body().string());
						System.out.println("3333333" + jsonObject.toString());
						String code = jsonObject.getString("Code");
						if (!TextUtils.isEmpty(code) && !code.equals("0")) {
							Message msg = new Message();
							msg.what = 1;
							myHandler.sendMessageDelayed(msg, 5 * 1000);
						}else {
							myHandler.sendEmptyMessage(0);
						}
						isNational = jsonObject.getBoolean("Data");
					}
				} catch (JSONException e) {
					myHandler.sendEmptyMessage(0);
					e.printStackTrace();
				} catch (IOException e) {
					myHandler.sendEmptyMessage(0);
					e.printStackTrace();
				}
			}
		}
		
		@Override
		public void onFailure(Call call, IOException e) {
			if(myHandler !=null){
				myHandler.sendEmptyMessage(0);
			}
		}
	};
	
	/**
	 * Runs the polling loop on the main thread. Message 0 either shows progress and schedules the
	 * next poll, or ends the round at 19 polls. Message 1 completes the flow, and message 2 sends
	 * the next poll.
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				if(curNetIndex<19){
					pBar.setProgress(5*curNetIndex);
					pTxtView.setText((5*curNetIndex)+"%");
					sendDelyMessage();
				}else{
					
					// For rounds 1 and 2, resets progress and the index, bumps connect_cont and
					// shows the error panel. The description depends on the serial prefix: for 01
					// and 02, the matching connection manager is asked whether the UID is
					// connected, giving prelive_des_error if so and prelive_des_errortwo if not.
					// Any other prefix gets errortwo.
					if(connect_cont==1||connect_cont==2){
						pTxtView.setText("0%");
						pBar.setProgress(0);
						pre_layout_des.setText(getResources().getString(R.string.prelive_des_error));
						yun_connect_layout.setVisibility(View.GONE);
						yun_connect_error.setVisibility(View.VISIBLE);
						curNetIndex = 0;
						connect_cont ++;
						if (camera.getSerialNumber().startsWith("01")) {
							if (CameraKRConManage.getInstance().getCameraStatus(camera.getUID())) {
								pre_layout_des.setText(getResources().getString(R.string.prelive_des_error));
							}else {
								pre_layout_des.setText(getResources().getString(R.string.prelive_des_errortwo));
							}
						}else if (camera.getSerialNumber().startsWith("02")) {
							if (CameraSHZConManage.getInstance().getCameraStatus(camera.getUID())) {
								pre_layout_des.setText(getResources().getString(R.string.prelive_des_error));
							}else {
								pre_layout_des.setText(getResources().getString(R.string.prelive_des_errortwo));
							}
						}else {
							pre_layout_des.setText(getResources().getString(R.string.prelive_des_errortwo));
						}
					}else {
						// Third exhausted round: hands off to the failure screen and closes this
						// one.
						ConnectFailedActivity.startActivity(PreviewLivePromptActivity.this);
						finish();
					}
				}
			}else if(msg.what==1){
						pBar.setProgress(100);
						pTxtView.setText("100%");
						submitCameraInfomation();
			}else if (msg.what==2) {
				getCamStatus();
			}
		}
	};
	
	@SuppressLint("NewApi")
	private SpeedCallback<CameraSubmitResult> submitCallback = new SpeedCallback<CameraSubmitResult>() {
		@Override
		public void success(CameraSubmitResult obj) {
			// Returns early when the activity is finishing or destroyed, so no toast or navigation
			// runs on a closed screen.
			if(PreviewLivePromptActivity.this==null ||PreviewLivePromptActivity.this.isDestroyed() ||PreviewLivePromptActivity.this.isFinishing()){
				return;
			}
				// A rejected submission only shows the server message; the event, navigation,
				// cache update and finish still run.
				if (!obj.getIsSuccess()) {
					Toast.makeText(PreviewLivePromptActivity.this, obj.getMessage(), Toast.LENGTH_SHORT).show();
				}
				CameraConfigEvent event = new CameraConfigEvent();
				event.setCameraDto(camera);
				EventControler.getDefault().post(event);// 发送消息
				if(isBack){
					// isNational comes from the last poll's Data field. True opens the camera
					// list, and false opens the live view for this camera.
					if (isNational) {
						CameraListActivityNew.startActivity(PreviewLivePromptActivity.this);
					}else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LiveViewSHZNEActivity.startActivity(
										PreviewLivePromptActivity.this, camera, 0);
							}
						});
					}
				}else{
					if (isNational) {
						CameraListActivityNew.startActivity(PreviewLivePromptActivity.this);
					}else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LiveViewSHZNEActivity.startActivity(
										PreviewLivePromptActivity.this, camera, 0);
							}
						});
					}
				}
				hideLoading();
				// Marks the camera's cache entry as successfully configured before closing.
				CamCacheOperate.updateCacheForConfigSuccess(camera.getUID());
				finish();
		}

		@SuppressLint("NewApi")
		@Override
		public void fail(String errMsg, boolean isNoNetWork) {
			if(PreviewLivePromptActivity.this==null ||PreviewLivePromptActivity.this.isDestroyed() ||PreviewLivePromptActivity.this.isFinishing()){
				return;
			}
			// On failure, hides the loading dialog, shows the error and moves to the failure
			// screen.
			hideLoading();
			Toast.makeText(PreviewLivePromptActivity.this, errMsg, Toast.LENGTH_SHORT).show();
			ConnectFailedActivity.startActivity(PreviewLivePromptActivity.this);
			finish();
		}
	};
	/**
	 * Shows a loading dialog and submits the serial number, last user id and UID. The outcome
	 * returns through submitCallback, which hides the dialog.
	 */
	private void submitCameraInfomation() {
		showLoading("设备数据提交中...");
		NetRequset.submitCamera(PreviewLivePromptActivity.this, camera.getSerialNumber(),
				ILoginService.getIntance().getLastUserId(), camera.getUID(), submitCallback);
	}
	
	/**
	 * Sends one status request keyed by stream_id. curNetIndex is incremented first, so
	 * myHandler's progress reflects the number of polls sent.
	 */
	private void getCamStatus(){
		curNetIndex++;
		List<KeyAndVaule> params = new ArrayList<KeyAndVaule>();
		KeyAndVaule keyAndVaule = new KeyAndVaule();
		keyAndVaule.setKey("stream_id");
		keyAndVaule.setVaule(streamKey);
		
		params.add(keyAndVaule);
		NetRequset.postRequest(params,callback, HttpUtils.getCAMSTATUSBYKEY(), false);
	}
	
	/**
	 * Reports whether the Wi-Fi network type is connected, so another connected network type still
	 * reads as not connected.
	 */
	public static boolean isWifiConnected(Context context) {
	    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    return wifiNetworkInfo.isConnected();
	}
	
	/**
	 * The camera must be parsed first, since streamKey is its JHmac plus "_1". utils and mUpSpeeds
	 * are created before startReStore because reStore clears the list and starts the upload. Both
	 * checks start at once with connect_cont at 1, so Wi-Fi state is not tested on entry.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previewlivepromptlayout);
		if (getIntent()!=null) {
			String ca = getIntent().getStringExtra("camera");
			camera = GsonUtil.parseMessage(ca, CameraDto.class);
			streamKey = camera.getJHmac()+"_1";
		}
		init();
		isBack = false;
		utils = new DownloadUtils(this, handler);
		mUpSpeeds = new ArrayList<>();
		registerBroadcastReceiver();
		startReStore();
		getPushInfo();
	}
	
	@Override
	public void init() {
		retView = (ImageView) findViewById(R.id.plpl_return);
		wifi_point = (ImageView) findViewById(R.id.wifi_pointer);
		pBar = (ProgressBar) findViewById(R.id.progress_live);
		pTxtView = (TextView) findViewById(R.id.pTxtView);
		signal = (TextView) findViewById(R.id.signal_intensity);
		upload = (TextView)findViewById(R.id.upload_speed);
		situation = (TextView)findViewById(R.id.network_situation);
		suggest = (TextView)findViewById(R.id.network_suggest);
		suggest_linear = (LinearLayout)findViewById(R.id.suggest_linear);
		network_poin = (RelativeLayout)findViewById(R.id.network_poin);
		ll_error = (LinearLayout)findViewById(R.id.ll_error);
		tv_restore = (TextView)findViewById(R.id.tv_restore);
		tv_restore.setOnClickListener(this);
		pre_layout_des = (TextView) findViewById(R.id.pre_layout_des);
		yun_connect_error = (LinearLayout) findViewById(R.id.yun_connect_error);
		yun_connect_layout = (RelativeLayout) findViewById(R.id.yun_connect_layout);
		yun_error_restore = (TextView) findViewById(R.id.yun_error_restore);
		yun_error_restore.setOnClickListener(this);
		retView.setOnClickListener(this);
	}
	
	/**
	 * Serialises the camera to JSON under the "camera" extra, which onCreate parses back.
	 * CLEAR_TOP removes activities above an existing instance.
	 */
	public static void  startActivity(Context context,CameraDto camera){
		Intent intent = new Intent(context,PreviewLivePromptActivity.class);
		intent.putExtra("camera", GsonUtil.format(camera));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.plpl_return) {
			OnBack();
		}else if (v.getId()==R.id.tv_restore) {
			startReStore();
		}else if (v.getId()==R.id.yun_error_restore) {
			getPushInfo();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Routes the back key through OnBack and consumes it; other keys fall through with false.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			OnBack();
			return true;
		}
		return false;
	}
	
	/**
	 * In the first round, leaving still submits the camera with isBack set, and submitCallback
	 * navigates and finishes. In later rounds it only closes.
	 */
	private void OnBack() {
		if(connect_cont==1){
			isBack = true;
			submitCameraInfomation();
		}else{
			finish();
		}
	}

	/**
	 * Schedules the next poll, message 2, in 10 seconds. A full round of 19 polls therefore spans
	 * about three minutes plus request time.
	 */
	private void sendDelyMessage() {
		Message msg = new Message();
		msg.what = 2;
		myHandler.sendMessageDelayed(msg, 1 *10* 1000);
	}
	
	/**
	 * Upload speed samples in Mbps for the current test, averaged for display and cleared by
	 * clearSpeed.
	 */
	private List<Double> mUpSpeeds;

	/**
	 * Set once the upload ends by completion, timeout, or failure after a sample arrived;
	 * showSuggest acts only when it is set.
	 */
	private boolean mIsGetUpSpeedFinished = false;
	/**
	 * Set when at least one speed sample has arrived. It decides whether an upload failure still
	 * gets a verdict or shows the error panel.
	 */
	private boolean mIsHaveUpSpeedFinished = false;
	/**
	 * Once set, later speed samples and completion messages no longer change the display.
	 */
	private boolean mIsOutTime = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {
				mIsHaveUpSpeedFinished = true;
				Bundle bundle = msg.getData();
				double upTime = bundle.getDouble("upTime");
				int fileLength = bundle.getInt("fileLength");
				// Converts bytes per upTime into Mbps, treating upTime as milliseconds. For
				// example, 1,048,576 bytes in 2000 ms is 524.288 bytes/ms; times 1000 is 524,288
				// B/s, over 1,048,576 is 0.5, and times 8 is 4 Mbps.
				double upSpeed = (double) fileLength / upTime;
				upSpeed = (upSpeed * 1000) / (1024 * 1024) * 8;
				mUpSpeeds.add(upSpeed);
				showUpSpeed();
			} else if (msg.what == 5) {
				mIsGetUpSpeedFinished = true;
				Log.d("fk", "upload finished");
				showSuggest();
			} else if (msg.what == 6) {
				mIsGetUpSpeedFinished = true;
				Log.d("fk", "time out");
				showSuggest();
				// Set only after showSuggest, so the timeout still produces a verdict from the
				// samples collected so far.
				mIsOutTime = true;
			} else if (msg.what == 7) {
				if (mIsHaveUpSpeedFinished) {
					mIsGetUpSpeedFinished = true;
					Log.d("fk", "upload failed have speed");
					showSuggest();
				} else {

					Log.d("fk", "upload failed no speed");
					// No sample arrived before the upload failed, so there is nothing to judge and
					// the error panel replaces the results.
					network_poin.setVisibility(View.GONE);
					ll_error.setVisibility(View.VISIBLE);
				}
			}

		}
	};

	/**
	 * Resets results and replaces any pending timeout with a new one 10.5 seconds out, so an
	 * earlier run's timeout cannot cut this run short. It then shows the results panel, reads
	 * signal strength and starts the upload.
	 */
	private void reStore() {
		clearSpeed();
		handler.removeMessages(6);
		handler.sendEmptyMessageDelayed(6, 10 * 1000 + 500);
		ll_error.setVisibility(View.GONE);
		network_poin.setVisibility(View.VISIBLE);
		getWifiLevel();
		utils.uploadFile();
	}

	private void clearSpeed() {
		mUpSpeeds.clear();
		mIsGetUpSpeedFinished = false;
		mIsHaveUpSpeedFinished = false;
		mIsOutTime = false;
		signal.setText("0%");
		upload.setText("-.--" + UNIT_MBPS);
		situation.setText("");
		suggest.setText("");
		suggest_linear.setVisibility(View.GONE);
	}

	private void showUpSpeed() {
		// Shows the running average, capped as ">2Mbps" above 2, and is skipped after the timeout.
		if (!mIsOutTime) {
			double upS = getAverageDouble(mUpSpeeds);
			if (upS > 2) {
				upload.setText(">2" + UNIT_MBPS);
			} else {
				upload.setText(formatDouble(upS, UNIT_MBPS));
			}
		}
	}

	private void showSuggest() {

		if (mIsGetUpSpeedFinished && !mIsOutTime) {
			double upS = getAverageDouble(mUpSpeeds);
			String strUp = formatDouble(upS, UNIT_MBPS);
			// Rounds to two decimals like the display string, so the thresholds below compare
			// against what the user sees, e.g. 0.004 is shown as "0.00" and counts as 0.
			upS = Math.rint(upS * 100) / 100;
			// Shows the error panel only when there is no signal level and the rounded speed is
			// zero.
			if (strength <= 0 && upS <= 0.005) {
				network_poin.setVisibility(View.GONE);
				ll_error.setVisibility(View.VISIBLE);
			} else {
				network_poin.setVisibility(View.VISIBLE);
				ll_error.setVisibility(View.GONE);
			}
			if (upS > 2) {
				upload.setText(">2" + UNIT_MBPS);
			} else {
				upload.setText(strUp);
			}
			// Signal level 2 or more with at least 0.5 Mbps is good. Otherwise the suggestion
			// names the weak signal, the low bandwidth, or both.
			if (strength >= 2 && upS >= 0.5) {
				situation.setText("网络环境好");
				suggest_linear.setVisibility(View.GONE);
			} else if (strength >= 2 && upS < 0.5) {
				situation.setText("网络环境较差");
				suggest.setText("建议增强网络带宽，上行带宽至少达到0.5Mbps");
				suggest_linear.setVisibility(View.VISIBLE);
			} else if (strength < 2 && upS >= 0.5) {
				situation.setText("网络环境较差");
				suggest.setText("建议增强信号强度（信号强度至少为70%），可通过信号扩大器增强信号强度");
				suggest_linear.setVisibility(View.VISIBLE);
			} else if (strength < 2 && upS < 0.5) {
				situation.setText("网络环境较差");
				suggest.setText("建议增强信号强度（信号强度至少为70%），可通过信号扩大器增强信号强度。建议增强网络带宽，上行带宽至少达到0.5Mbps");
				suggest_linear.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
		protected void onDestroy() {
			// Drops pending polls, timeouts and speed messages so no delayed message touches the
			// views after destruction, then unregisters the receiver.
			super.onDestroy();
			if (handler!=null) {
				handler.removeCallbacksAndMessages(null);
			}
			if (myHandler!=null) {
				myHandler.removeCallbacksAndMessages(null);
			}
			if (mBroadcastReceiver != null) {
				unregisterBroadcastReceiver();
			}
		}

	/**
	 * Formats with at most two decimals. For example, 1.234 gives "1.23Mbps" and 0.5 gives
	 * "0.5Mbps"; a zero result gives "0.00Mbps" through the special case.
	 */
	private String formatDouble(double value, String unit) {
		DecimalFormat df = new DecimalFormat("##.##");
		String result = df.format(value);
		if (result.equals("0")) {
			return result + ".00" + unit;
		}
		return result + unit;
	}

	/**
	 * Arithmetic mean. An empty or null list gives 0, which showSuggest reads as no upload.
	 */
	private double getAverageDouble(List<Double> values) {
		double total = 0;
		if (values != null && values.size() > 0) {
			for (double d : values) {
				total += d;
			}
			total = total / values.size();
		}
		return total;
	}

	/**
	 * 注册广播接收
	 */
	private void registerBroadcastReceiver() {
		// Registers several Wi-Fi actions, but onReceive acts only on
		// NETWORK_STATE_CHANGED_ACTION.
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		registerReceiver(mBroadcastReceiver, filter);
	}

	/**
	 * 解绑广播接收
	 */
	private void unregisterBroadcastReceiver() {
		// Caught so that unregistering a receiver that is not registered only logs the exception.
		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@SuppressWarnings("deprecation")
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reacts only when Wi-Fi reaches the CONNECTED state.
			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				NetworkInfo infos = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if(infos.getState().equals(NetworkInfo.State.CONNECTED)){
					// When Wi-Fi reconnects, whichever error panel is showing retries automatically.
					if (ll_error.getVisibility()==View.VISIBLE) {
						reStore();
					}
					if (yun_connect_error.getVisibility()==View.VISIBLE) {
						pre_layout_des.setText(getResources().getString(R.string.prelive_des));
						yun_connect_layout.setVisibility(View.VISIBLE);
						yun_connect_error.setVisibility(View.GONE);
						getCamStatus();
					}
				}
			}
		}
	};
}

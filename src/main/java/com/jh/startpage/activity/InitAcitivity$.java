package com.jh.startpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.app.util.AllTaskFinish;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.utils.NotificationUtils;
import com.jh.eventControler.EventControler;
import com.jh.log.Logger;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.multidex.task.MultiDexTask;
import com.jh.startpage.service.ServiceImpl_modify;
import com.jh.utils.AdvertisetiseAnimationFactory;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

/**
 * Runs the launch screen. It saves two intent extras, prepares ServiceImpl_modify to show the
 * start image, and drives a one-second Handler tick. The tick either moves on through
 * goToNextPager or, when a full-screen ad is available, shows the ad with a three-step countdown
 * before starting the main activity. Skip and continue jump straight to the main activity once
 * MultiDexApplication.dexLoad is true. onPause stops the tick through the pause flag, and onResume
 * restarts it from msgWhat. A launch that is not the task root, while NotificationUtils.isStart()
 * is true, only parses offline messages and finishes.
 */
public class InitAcitivity$ extends Activity implements View.OnClickListener {

	private ServiceImpl_modify serviceImpl;

	private Handler handler;
	
	/**
	 * While true, handler messages are dropped, so the tick chain stops until onResume posts
	 * again.
	 */
	private boolean pause;
	/**
	 * Set when the user presses continue or skip, so the tick does not also call goToNextPager.
	 */
	private boolean nestPager;
	
	public static final int GO_TO_NEXT_PAGER = 0x111;
	public static final int ADVERTISEVIEW_GO_TO_NEXT_PAGER = 0x222;
	
	/**
	 * Seconds left on the countdown; during the ad, the imgAdCount drawable level follows it.
	 */
	private int curTime = 4;
	
	private Button btnSkip;
	private Button btnContinue;
	private LinearLayout advertiseview;
	/**
	 * Type of the last handled message; onResume resends it to restart the same countdown.
	 */
	private int msgWhat;
	private RelativeLayout startpager_ll;
	
	private ImageView imgAdCount;
	
	private Logger log = Logger.getLogger(InitAcitivity$.class, "\u542f\u52a8\u9875");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 如果不是首个活动，则关闭activity，并退出
		if(NotificationUtils.isStart()&&!isTaskRoot()){
			// 第三方平台离线消息解析
			ServiceImpl_modify.parsingOfflineMessagees_ThirdPartyPlatform(this);
			finish();
		} else {
			long end = System.currentTimeMillis();
			long delt = end - MultiDexTask.initTimestamp;
			//全屏显示
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.activity_init);
			dealJDIntent();
			initView();
			initService();
			serviceImpl.initService(this);
			// With curTime at 0 and nestPager false, the first tick calls goToNextPager directly;
			// the values 4 and 3 lead through the ad check.
			curTime = 0;
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Recorded before the pause check, so a dropped message is still the one that
					// onResume resends.
					msgWhat = msg.what;
					if (pause) {
						return;
					}
					switch (msg.what) {
					case GO_TO_NEXT_PAGER:
						if(curTime == 4){
							curTime--;
							handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
						}else if(curTime == 3){
							// At 3, an available advertise view together with the full-screen flag
							// switches to the ad countdown. Ticks then take curTime to 2, 1 and 0,
							// and at 0 the main activity starts, about three seconds later.
							if(serviceImpl.getAdvertiseView() != null && serviceImpl.getShowFullScreenAd()){
								btnContinue.setVisibility(View.GONE);
								startpager_ll.setVisibility(View.VISIBLE);
								advertiseview.addView(serviceImpl.getAdvertiseView());
								showFullScreenAd();
								handler.sendEmptyMessageDelayed(ADVERTISEVIEW_GO_TO_NEXT_PAGER, 1000);
							}else{
								curTime--;
								handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
							}
						}else if(curTime > 0){
							curTime--;
							handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
						}else if(curTime == 0 && !nestPager){
							serviceImpl.goToNextPager(InitAcitivity$.this);
						}
						break;
					case ADVERTISEVIEW_GO_TO_NEXT_PAGER:
						curTime--;
						// The countdown image shows the remaining seconds as its drawable level,
						// starting from the 3 set in initView.
						imgAdCount.getDrawable().setLevel(curTime);
						if(curTime == 0){
							if(MultiDexApplication.dexLoad){
								serviceImpl.startMainActivity(InitAcitivity$.this);
							} else {
								// If dex loading has not finished, the MultiDexEvent handler
								// starts the main activity instead.
								EventControler.getDefault().register(InitAcitivity$.this);
							}
						}else{
							handler.sendEmptyMessageDelayed(ADVERTISEVIEW_GO_TO_NEXT_PAGER, 1000);
						}						
						break;
					}
				}
			};
			// Starts the tick chain one second after creation.
			handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
			
			NotificationUtils.initActivityStarted = true;
		}
	}
	
	private void dealJDIntent(){
		Intent intent = getIntent();
		if(intent != null){
			// Either extra may be null; both are saved as read.
			String codeflag = intent.getStringExtra(CODEFLAG);
			String authcode = intent.getStringExtra(AUTHCODE);
			SharedPreferencesUtil.getInstance().saveJDIntentData(codeflag, authcode);
		}
	}
	
	private static String CODEFLAG = "CODEFLAG";
	private static String AUTHCODE = "AUTHCODE";
	
	/**
	 * serviceImpl is created here because onCreate calls initService on it right afterwards and
	 * the handler uses it.
	 */
	private void initService() {
		serviceImpl = new ServiceImpl_modify();
		serviceImpl.assets();
		serviceImpl.setStartPagerImg(this);
		serviceImpl.allTaskFinish(new AllTaskFinish() {
			
			@Override
			public void finish() {
				// The continue button appears only after the service reports that all tasks have
				// finished.
				btnContinue.setVisibility(View.VISIBLE);
			}
		});
	}

	private void initView() {
		advertiseview = (LinearLayout) findViewById(R.id.advertiseview);
		startpager_ll = (RelativeLayout) findViewById(R.id.startpager_ll);
		btnContinue = (Button) findViewById(R.id.btnContinue);
		btnSkip = (Button) findViewById(R.id.btnSkip);
		btnSkip.setOnClickListener(this);
		imgAdCount = (ImageView) findViewById(R.id.imgAdCount);
		// Level 3 matches the three-step ad countdown.
		imgAdCount.getDrawable().setLevel(3);
		btnContinue.setOnClickListener(this);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		long end = System.currentTimeMillis();
		long delt = end - MultiDexTask.initTimestamp;
		pause = false;
		// Resends the last message type after a second, restarting whichever countdown onPause
		// stopped.
		handler.sendEmptyMessageDelayed(msgWhat, 1000);
		if(MultiDexApplication.dexLoad){
			DataCollectManager.collectDataEntrancePager("0x0018");
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnContinue || v.getId() == R.id.btnSkip){
			// Until dex loading finishes, a press only shows a toast, and the user must press
			// again.
			if(!MultiDexApplication.dexLoad){
				Toast.makeText(AppSystem.getInstance().getContext(),"\u6b63\u5728\u521d\u59cb\u5316",Toast.LENGTH_SHORT).show();
			} else {
				nestPager = true;
				serviceImpl.startMainActivity(InitAcitivity$.this);
			}
		}
		
	}
	
	public void onEventMainThread(MultiDexEvent event) {
		serviceImpl.initService(this);
		serviceImpl.startMainActivity(InitAcitivity$.this);
	}

	@Override
	protected void onDestroy() {
		if(serviceImpl != null){
			serviceImpl.setCurrentActivity();
		}	
		
		try {
			EventControler.getDefault().unregister(this);
		} catch (Exception e){
			e.printStackTrace();
		}	
		ServiceImpl_modify.initService = false;
		// Clears the executor's task-finish callback along with the other shared state reset here.
		ConcurrenceExcutor.getInstance().setTaskFinishCallBack(null);
		
		super.onDestroy();
	}

	/**
	 * 广告进入
	 */
	private void showFullScreenAd(){
		int windowWidth = ViewUtils.getScreenWidth(InitAcitivity$.this);
		RelativeLayout startpager_ll = (RelativeLayout) findViewById(R.id.startpager_ll);
        if(startpager_ll!=null){
        	startpager_ll.setVisibility(View.VISIBLE);
        	// Slides the ad container in with a translate animation built from the screen width.
        	Animation animation = AdvertisetiseAnimationFactory.createTranslateAnimation(100, 0, windowWidth, 0.0F, 0.0F, 0.0F);
        	startpager_ll.startAnimation(animation);
        	animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the tick chain; handleMessage returns early while this is set.
		pause = true;
		
		// Page exit is recorded only after dex loading has finished, matching the entry record in
		// onResume.
		if(MultiDexApplication.dexLoad){
			DataCollectManager.collectDataExitPager("0x0018");
		}
	}
}

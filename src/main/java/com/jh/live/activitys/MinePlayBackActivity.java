/*
 * Shows a camera's recorded video for one day and lets the user seek through it on a time-of-day
 * scale. The boolean intent extra picks one of two modes. In one, a playback view is looked up at
 * runtime through ImplerControl and reports file paths and play events through
 * IPlayBackViewCallBack. In the other, a LivePlayerViewNew_Netease plays URLs that
 * MineDevicePresenter returns through getCacheFileSuccessed. In both modes the day's files land in
 * filesList, and initVideoData turns them into minute-of-day ranges that the scale bar, the time
 * dialog and the play controls search. A one-second Timer advances currentPlayTime (seconds) and
 * the time label, while mhHandler messages switch the loading overlay and button states.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.MainHandler;
import com.jh.camlinterface.contants.JhCamContants;
import com.jh.camlinterface.interfaces.IGetPlayBackView;
import com.jh.camlinterface.interfaces.IPlayBackView;
import com.jh.camlinterface.interfaces.IPlayBackViewCallBack;
import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.personals.MineDevicePresenter;
import com.jh.live.personals.callbacks.IGetCacheEquFileCallback;
import com.jh.live.personals.callbacks.IMineDeviceViewCallback;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;
import com.jh.live.tasks.dtos.results.ResCacheQquFileDto;
import com.jh.live.tasks.dtos.results.ResEquCacheRecordsDto;
import com.jh.live.tasks.dtos.results.ResGetCloudStorageDto;
import com.jh.live.tasks.dtos.results.ResGetDeviceAbilityDto;
import com.jh.live.views.BackSelectTimeDialog;
import com.jh.live.views.CustomCalendar;
import com.jh.live.views.LivePlayerViewNew_Netease;
import com.jh.live.views.PlaybackScaleBar;
import com.jh.liveinterface.interfaces.IDemandPlayViewCallback;
import com.pelmedor.commonlib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the player callbacks and the presenter callbacks; many of those overrides are empty,
 * and the work happens in the cache-file, cache-record and play-state ones.
 */
@SuppressLint("SimpleDateFormat")
public class MinePlayBackActivity extends JHFragmentActivity implements
		View.OnClickListener, IDemandPlayViewCallback, IMineDeviceViewCallback,
		IGetCacheEquFileCallback {
	/**
	 * Intent extra keys written by the three startActivity overloads and read back in initView; a
	 * key the chosen overload did not put reads as null, false or 0.
	 */
	private static final String CAMERA_NO = "camera_no";
	private static final String CAMERA_MAC = "camera_mac";
	private static final String STORE_ID = "store_id";
	private static final String UID = "user_id";
	private static final String PLAY_TYPE = "play_type";
	private static final String DEVICE_PWD = "device_pwd";
	private static final String DEVICE_NAME = "device_name";
	private static final String P2PCONTROL = "p2p_control";
	private RelativeLayout live_player_layout;
	private TextView title;// 标题
	private TextView now_data;// 当前日期
	private TextView plaBack_time;// 当前时间
	private ImageView play, stop;// 播放暂停
	private ImageView playBack_calendar;// 回放日历
	private MineDevicePresenter mPresenter;// 设备presenter
	private LivePlayerViewNew_Netease live_player;// 播放器
	private PlaybackScaleBar scaleBar;// 时间刻度线
	private LinearLayout play_area;// 底部播放区域
	private CustomCalendar customCalendar; // 自定义日历
	private RelativeLayout relative_title;

	private String mac, no, storeId;// 设备mac地址、序列号、门店id
	/**
	 * Only timeTimer and timeTask drive the one-second clock: resumePlayTimer cancels and clears
	 * them, and initPlayBackTimer creates new ones only while one of them is null.
	 */
	private TimerTask timeTask,timeTaskPlay;
	private Timer timeTimer,timeTimerPlay;

	/**
	 * Selected day as yyyy-MM-dd with a two-digit day; initVideoData parses it as the midnight
	 * that every minute offset is measured from, and the SDK callback prefixes it to each file's
	 * time.
	 */
	private String clickDate;
	/**
	 * Kept as a "yyyy-MM-" prefix (substring 0..8 of the day string) and handed back to the
	 * calendar when it is reopened.
	 */
	private String clickAfterDate;// 选择日期后的年月
	/**
	 * currentPlayTime counts seconds since midnight of clickDate; movePlayTime below counts
	 * minutes since midnight and is set by the scale bar, the time dialog or the first file's
	 * start.
	 */
	private int currentPlayTime;// 当前播放视频时间
	/**
	 * Set by playSuccess and cleared when playSituation lands outside every range; the native
	 * pause and resume taps depend on it.
	 */
	private boolean isLiving = false;// 是否正在播放
	// scaleBar相关参数
	private int movePlayTime = 0;

	/**
	 * filesList holds the day's files; the two lists below hold each file's start and end as
	 * minutes since midnight.
	 */
	private List<ResCacheQquFileDto.Files> filesList = new ArrayList<>();
	/**
	 * Start and end lists are sorted ascending independently in initVideoData, and index i pairs
	 * the i-th start with the i-th end in every range search.
	 */
	ArrayList<Integer> timeStartList = new ArrayList<>();
	ArrayList<Integer> timeEndtList = new ArrayList<>();

	// 回放加载状态 0：加载中  1：加载成功  2：加载无数据  3：加载失败
	private static final int LOADING = 0;
	/**
	 * Message codes for mhHandler; 0 to 3 are overlay states.
	 */
	private static final int LOAD_SUCCESS = 1;
	private static final int LOADING_NO_DATA = 2;
	private static final int LOADING_ERROR = 3;
	/**
	 * Not an overlay state: tells mhHandler to sync the clock label and scale bar with filesList
	 * at the current position.
	 */
	private static final int INIT_P2P_STATUS = 4;
	/**
	 * When true, the native resume tap reloads filesList[playNum] at currentPlayTime instead of
	 * pausing, then clears the flag.
	 */
	private boolean isPauseStop;
	/**
	 * Index into filesList and the range lists for the native player; -1 means nothing is
	 * selected, and the native resume tap then does nothing.
	 */
	private int playNum = -1;// 用来标识第几个视频
	private ImageView playback_clock;
	private BackSelectTimeDialog mTimeDialog;
	private String userId;// uid
	/**
	 * 1 after a day tap, 0 forced on the first non-empty load, -1 after a response with no file
	 * list; only 0 or 1 make getCacheFileSuccessed jump to the first file.
	 */
	private int isStartVideoType = 0;//用来标示开始播放视频的状态  -1：无视频  0、1：有视频
	/**
	 * Cleared by the first non-empty cache-file response so that isStartVideoType is forced to 0
	 * only once.
	 */
	private boolean isFirshLoad=true;
	private boolean isOnDayClick;
	/**
	 * 1 makes the requested record window start 364 days back; any other value makes it start 29
	 * days back.
	 */
	private int mPlayType;//从上个界面中获取，用来标示此界面展示的日历数据长度
	
	private String deviceName;
	private String devicePwd;
	/**
	 * Stays null when the runtime lookup in initP2PData fails; the click and day handlers check
	 * for that before using it.
	 */
	private IPlayBackView iPlayBackView;
	private RelativeLayout rl_playback_video;
	/**
	 * Mode switch read in initView from the P2PCONTROL extra; true selects the external playback
	 * view, false the native player and presenter.
	 */
	private boolean isGetDataFromSDK=false;
	private LinearLayout ll_load_progress;
	private View viewProgress;
	private SimpleDraweeView placeView;
	/**
	 * Index of the SDK-mode file being played; INIT_P2P_STATUS reads it when the message is
	 * handled, not when it is sent.
	 */
	private int position=0;
	private boolean isFirstPlay=true;
	private boolean isScroll=false;
	/**
	 * Created during activity construction without a Looper argument, so it runs on that thread's
	 * looper; callbacks only post codes here and the view changes happen inside handleMessage.
	 */
	public Handler mhHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows the default placeholder and spinner over the playback view and disables the
			// clock, calendar and play buttons until a later state re-enables them.
			case LOADING:
				((View) iPlayBackView).setVisibility(View.VISIBLE);
				GenericDraweeHierarchy hierarchy=placeView.getHierarchy();
				hierarchy.setPlaceholderImage(R.drawable.live_store_defult_big_image);
				placeView.setVisibility(View.VISIBLE);
				ll_load_progress.setVisibility(View.VISIBLE);
				setUiIsCanClick(false);
				break;
			// Hides the overlay, shows the play button and re-enables the controls.
			case LOAD_SUCCESS:
				((View) iPlayBackView).setVisibility(View.VISIBLE);
				ll_load_progress.setVisibility(View.GONE);
				placeView.setVisibility(View.GONE);
				stop.setVisibility(View.GONE);
				play.setVisibility(View.VISIBLE);
				setUiIsCanClick(true);
				break;
			
			// No-data and error states look the same: placeholder image, no spinner, controls
			// enabled again.
			case LOADING_NO_DATA:
				((View) iPlayBackView).setVisibility(View.VISIBLE);
				ll_load_progress.setVisibility(View.GONE);
				GenericDraweeHierarchy hierarchy2=placeView.getHierarchy();
				hierarchy2.setPlaceholderImage(R.drawable.mine_device_default_photo);
				placeView.setVisibility(View.VISIBLE);
				setUiIsCanClick(true);
				break;
			case LOADING_ERROR:
				((View) iPlayBackView).setVisibility(View.VISIBLE);
				ll_load_progress.setVisibility(View.GONE);
				GenericDraweeHierarchy hierarchy3=placeView.getHierarchy();
				hierarchy3.setPlaceholderImage(R.drawable.mine_device_default_photo);
				placeView.setVisibility(View.VISIBLE);
				setUiIsCanClick(true);
				break;
			// Reads the position field at handling time, so a later assignment made before the
			// message runs is the one applied.
			case INIT_P2P_STATUS:
				initP2PStatus(position);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Turns the clock, calendar, play and stop buttons on or off together; used by the overlay
	 * states.
	 */
	private void setUiIsCanClick(boolean isCanClick){
		playback_clock.setEnabled(isCanClick);
		playback_clock.setClickable(isCanClick);
		playBack_calendar.setEnabled(isCanClick);
		playBack_calendar.setClickable(isCanClick);
		stop.setEnabled(isCanClick);
		stop.setClickable(isCanClick);
		play.setEnabled(isCanClick);
		play.setClickable(isCanClick);
	}
	
	/**
	 * Sets up the window, presenter and views, then loads data for the mode chosen by the intent.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_KEEP_SCREEN_ON below keeps the display awake during playback.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_mine_playback);
		mPresenter = new MineDevicePresenter(this, this);
		mPresenter.setCacheCallback(this);
		// initView reads the intent extras, including isGetDataFromSDK, so it must run before the
		// mode branch below.
		initView();
		clickListener();
		// SDK mode shows the external view container and hides the native player and the time
		// label; native mode does the opposite.
		if(isGetDataFromSDK){
			initP2PData();
			rl_playback_video.setVisibility(View.VISIBLE);
			live_player_layout.setVisibility(View.GONE);
			plaBack_time.setVisibility(View.GONE);
		}else{
			initData();
			rl_playback_video.setVisibility(View.GONE);
			live_player_layout.setVisibility(View.VISIBLE);
			plaBack_time.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Syncs the clock with a file's start time, given as "yyyy-MM-dd HH:mm:ss"; e.g. a time part
	 * of 08:30:15 gives second = 30615, label "08:30:15" and movePlayTime = 510. A start time in
	 * another shape leaves all three at 0.
	 */
	private void initP2PStatus(int position) {
		if(filesList==null||filesList.size()==0){
			return;
		}
		// Reads filesList at the given index without a bounds check, so position must be below
		// filesList.size().
		String time_fileName=filesList.get(position).getStartTime();
		String[] times=time_fileName.split(" ");
		int hour=0,minute=0,second=0;
		if(times!=null&&times.length==2){
			String[] times_minute=times[1].split(":");
			if(times_minute!=null&&times_minute.length==3){
				hour=Integer.valueOf(times_minute[0]);
				minute=Integer.valueOf(times_minute[1]);
				second=hour*60*60+minute*60+Integer.valueOf(times_minute[2]);
			}
		}
		plaBack_time.setText(getSpecificTime(second));
		// The minute of day drives the scale bar, while currentPlayTime keeps full seconds for the
		// ticking label.
		movePlayTime = hour * 60 + minute;
		currentPlayTime = second;
		stop.setVisibility(View.GONE);
		play.setVisibility(View.VISIBLE);
		scaleBar.restoredOriginal(movePlayTime);//让时间刻度线复原
		// Starts the clock only when none is running.
		initPlayBackTimer();
	}
	
	/**
	 * Reads HHmmss as the first six characters after the last '/' and before the first '-'; e.g.
	 * "dir/083015-rest" gives "08:30:15". The first '-' in the whole path must come after the last
	 * '/'.
	 */
	private String getTimeByFileName(String fileName) {
		int start=fileName.lastIndexOf("/")+1;
		int end=fileName.indexOf("-");
		String timeStr=fileName.substring(start, end);
		String hour=timeStr.substring(0, 2);
		String minute=timeStr.substring(2, 4);
		String second=timeStr.substring(4, 6);
		return hour+":"+minute+":"+second;
	}
	
	/**
	 * Opens the activity with a play type; the patrolId argument is stored under the store id key.
	 */
	public static void startActivity(Context context, String mac, String no,String patrolId,int playType) {
		Intent intent = new Intent(context, MinePlayBackActivity.class);
		intent.putExtra(CAMERA_MAC, mac);
		intent.putExtra(CAMERA_NO, no);
		intent.putExtra(STORE_ID, patrolId);
		intent.putExtra(PLAY_TYPE, playType);
		context.startActivity(intent);
	}

	/**
	 * Each call builds a new player and replaces whatever was in live_player_layout; isinit passes
	 * an empty URL and shows the error image, otherwise playUrl is played and the default image
	 * cleared.
	 */
	private void setLivePlayer(boolean isinit, boolean isAuotPlay, String playUrl) {
		if (isinit) {
			live_player = new LivePlayerViewNew_Netease(this);
			live_player.mineLiveHideControlView(true, true);
			live_player.demandPlay(live_player.getWidth(),
					live_player.getHeight(), "", isAuotPlay);
			live_player.setErrorImg(R.drawable.mine_device_default_photo, true);
		} else {
			live_player = new LivePlayerViewNew_Netease(this);
			live_player.mineLiveHideControlView(true, true);
			live_player.demandPlay(live_player.getWidth(),
					live_player.getHeight(), playUrl, isAuotPlay);
			live_player.setDefaultImg("");
		}
		// Registers this activity for playSuccess, playFailed, playCompletion and playCarlton from
		// the new player.
		live_player.setILivePlayerViewCallback(this);
		live_player_layout.removeAllViews();
		live_player_layout.addView(live_player);
	}

	/**
	 * Stops the clock by cancelling and clearing the timer and task; a second call finds both null
	 * and does nothing.
	 */
	private void resumePlayTimer() {
		if (timeTimer != null) {
			timeTimer.cancel();
			timeTimer = null;
		}
		if (timeTask != null) {
			timeTask.cancel();
			timeTask = null;
		}
	}

	/**
	 * A cancelled java.util.Timer cannot be scheduled again, which is why stopping clears both
	 * fields and starting builds new instances.
	 */
	private void initPlayBackTimer() {
		if (timeTimer == null || timeTask == null) {
			timeTimer = new Timer();
			timeTask = new TimerTask() {

				@Override
				public void run() {

					// The Timer fires on its own thread, so the label and scale bar updates go
					// through runOnUiThread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							String change = getSpecificTime(currentPlayTime);
							plaBack_time.setText(change);
							// Recenters the scale bar every ten seconds; e.g. currentPlayTime
							// 30610 moves it to minute 510. The label shows the value before the
							// increment.
							if (currentPlayTime % 10 == 0) {
								scaleBar.restoredOriginal(currentPlayTime / 60);
							}
							currentPlayTime++;
						}
					});
				}
			};
			// No delay and a 1000 ms period, so the first tick shows the starting time at once.
			timeTimer.schedule(timeTask, 0, 1000);
		}
	}

	/**
	 * Wires the back button, the scale bar scroll and the calendar callbacks.
	 */
	private void clickListener() {
		findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//刻度线监听 
		scaleBar.setOnScrollListener(new PlaybackScaleBar.OnScrollListener() {
			
			@Override
			public void onScrollScale(int scale, int offset) {
				// The scroll reports its minute as scale minus offset; scrolling stops the clock
				// first, and it restarts only after a new file syncs or plays.
				movePlayTime = scale - offset;
				isScroll = true;
				resumePlayTimer();
				if(isGetDataFromSDK){
					// SDK mode: takes the first range with start <= minute <= end (both
					// inclusive), e.g. ranges [480,510] and [600,615] with minute 605 give
					// position 1, then asks the view to play that file.
					if(timeStartList.size()>0){
						mhHandler.sendEmptyMessage(LOADING);//显示加载中
					}					
					isHaveVideo = false;
					for (int i = 0; i < timeStartList.size(); i++) {
						if(movePlayTime>timeEndtList.get(i)||movePlayTime<timeStartList.get(i)){
							continue;
						}
						
						position = i;
						mhHandler.sendEmptyMessage(INIT_P2P_STATUS);
						iPlayBackView.playBackFileByPosition(position);
						iPlayBackView.setCurrentPosition(position);
						isHaveVideo = true;
						stop.setEnabled(true);
						break;
					}
					// No range matched: shows the stopped state, disables resume and toasts; the
					// no-data overlay appears only when the day has ranges.
					if(!isHaveVideo){
						stop.setVisibility(View.VISIBLE);
						play.setVisibility(View.GONE);
						stop.setEnabled(false);
						sendMyToast("没有视频");
						if(timeStartList.size()>0){
							mhHandler.sendEmptyMessage(LOADING_NO_DATA);//显示无数据
						}						
					}
				}else{
					// Native mode shows the picked minute as a time and lets playSituation find
					// and seek the file, but only when ranges exist.
					plaBack_time.setText(getSpecificTime(movePlayTime * 60));
					if(timeStartList.size()!=0){
						playSituation();
					}
				};
				
				
			}
		});
		// 日历的监听
		customCalendar.setOnClickListener(new CustomCalendar.onClickListener() {

			// 标题的点击
			@Override
			public void onTitleClick(String monthStr, Date month) {
			}

			// 星期的点击事件
			@Override
			public void onWeekClick(int weekIndex, String weekStr) {
			}

			// 日期的点击
			@Override
			public void onDayClick(int day, String dayStr) {
				// SDK mode resets the day's data and asks the view to load the new date; results
				// arrive through the callbacks registered in initP2PData.
				if(isGetDataFromSDK){
					if(iPlayBackView==null){
						play_area.setVisibility(View.VISIBLE);
						sendMyToast("暂不支持此功能");
						return;
					}
					// The spinner stays until PlaySuccess, PlayError or getDataNoData replaces it.
					mhHandler.sendEmptyMessage(LOADING);
					position = 0;
					filesList.clear();
					timeStartList.clear();
					timeEndtList.clear();
					try {
						// Pads a one-digit day so clickDate matches yyyy-MM-dd, e.g. day 7 becomes
						// "07"; a day string that does not split into three numeric parts is kept
						// as it was.
						String[] days = dayStr.split("-");
						if(days.length==3){
							int dayNum = Integer.parseInt(days[2]);
							if (dayNum < 10) {
								dayStr = days[0] + "-" + days[1] + "-0" + days[2];
							}
						}
					} catch (Exception e) {
					}
					clickDate = dayStr;
					// With filesList just cleared, this message makes initP2PStatus return without
					// change unless new files have arrived before it is handled.
					mhHandler.sendEmptyMessage(INIT_P2P_STATUS);
					iPlayBackView.setOnClickDate(clickDate);
					iPlayBackView.setCurrentPosition(0);
					play_area.setVisibility(View.VISIBLE);
					// The label takes year and month from fixed positions, so the day string must
					// hold a four-digit year and two-digit month; the day comes from the int,
					// padded when below 10.
					if(day<10){
						now_data.setText(dayStr.substring(0, 4) + "年"+dayStr.substring(5, 7) + "月0" +day+ "日");	
					}else{
						now_data.setText(dayStr.substring(0, 4) + "年"+dayStr.substring(5, 7) + "月" +day+ "日");	
					}
					// Keeps "yyyy-MM-" so the calendar opens on this month next time.
					clickAfterDate = dayStr.substring(0, 8);
				}else{
					// Native mode marks a day tap (type 1), replaces the player with a blank one,
					// resets both times to zero and requests the day's files;
					// getCacheFileSuccessed then jumps to the first file and plays.
					isStartVideoType = 1;
					stop.setVisibility(View.VISIBLE);
					play.setVisibility(View.GONE);
					setLivePlayer(true, false, "");
					isOnDayClick = true;
					movePlayTime = 0;
					currentPlayTime = 0;
					showLoading("加载中");
					try {
						String[] days = dayStr.split("-");
						if(days.length==3){
							int dayNum = Integer.parseInt(days[2]);
							if (dayNum < 10) {
								dayStr = days[0] + "-" + days[1] + "-0" + days[2];
							}
						}
					} catch (Exception e) {
					}
					// The presenter must have the day before getCacheFile is called, since that
					// request uses it.
					mPresenter.setDay(dayStr);
					mPresenter.getCacheFile();
					clickDate = dayStr;
					// 展示播放区域
					play_area.setVisibility(View.VISIBLE);
					scaleBar.restoredOriginal(0);
					String change = getSpecificTime(currentPlayTime / 60);
					plaBack_time.setText(change);
					if(day<10){
						now_data.setText(dayStr.substring(0, 4) + "年"+dayStr.substring(5, 7) + "月0" +day+ "日");	
					}else{
						now_data.setText(dayStr.substring(0, 4) + "年"+dayStr.substring(5, 7) + "月" +day+ "日");	
					}
					clickAfterDate = dayStr.substring(0, 8);
				}
				
			}

			// 左右箭头的点击操作
			@Override
			public void onLeftRowClick() {
				// Arrows step the calendar by one month either way.
				customCalendar.monthChange(-1);
			}

			@Override
			public void onRightRowClick() {
				customCalendar.monthChange(1);
			}

		});
	}
	
	/**
	 * SDK-mode setup: sets the presenter window, marks the last 15 days on the calendar and
	 * attaches the external playback view with its callbacks.
	 */
	private void initP2PData() {
		clickAfterDate = new SimpleDateFormat("yyyy-MM").format(new Date())
				+ "-";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));// 默认初始化请求的日期
		Date today = calendar.getTime();
		String initDate = df.format(getDateBefore(today,0));
		clickDate = initDate;// 默认初始化的日期
		//设置请求回放数据
		if (mPlayType == 1) {
			// Calendar is lenient, so a negative day of month rolls back into earlier months; e.g.
			// day 5 minus 29 lands in the month before.
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 364);// 请求1年的回放数据集
		} else {
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 29);// 请求一个月的回放数据集
		}
		String endDate = df.format(calendar.getTime());
		// The earlier date becomes the presenter's start and today its end.
		mPresenter.setStartTime(endDate);
		mPresenter.setEndTime(initDate);
		
		mPresenter.setNewStoreId(storeId);
		mPresenter.setMac(mac);
		mPresenter.setNo(no);
		mPresenter.setPlayType(mPlayType);
		
		// Marks today and the 14 days before it; format then parse trims each to midnight, and the
		// reverse puts the oldest first.
		ArrayList<Long> hasRecords = new ArrayList<>();
		for (int i = 0; i < 15; i++) {
			Date date = getDateBefore(today,i);
			 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");   
			    Date d;
				try {
					d = format.parse(format.format(date));
					hasRecords.add(d.getTime());
					}
	                   catch (Exception e) {
	                  e.printStackTrace();
	                  }
		}
		Collections.reverse(hasRecords);
		customCalendar.setDate(hasRecords);//获取到回放存在的日历
		// The progress overlay is added after the playback view, so it sits on top of it in
		// rl_playback_video.
		viewProgress = View.inflate(this, R.layout.view_playback_progress, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		viewProgress.setLayoutParams(layoutParams);
		ll_load_progress = (LinearLayout) viewProgress.findViewById(R.id.ll_load_progress);
		placeView = (SimpleDraweeView) viewProgress.findViewById(R.id.default_img);
		// The playback view comes from a runtime lookup. If it is missing, a toast is shown and
		// iPlayBackView stays null, so the day and control taps show the same toast.
		IGetPlayBackView iLivePlayBack =(IGetPlayBackView) ImplerControl.getInstance().getImpl(JhCamContants.JHCAMTOOLCOMCONTANTS, "IGetPlayBackView", null);
		if(iLivePlayBack==null) {
			sendMyToast("暂不支持此功能");
		} else {
			iPlayBackView = iLivePlayBack.getPlayBackView(this);
			if(iPlayBackView==null) {
				sendMyToast("暂不支持此功能");
			}else{
				rl_playback_video.addView((View)iPlayBackView);
				rl_playback_video.addView(viewProgress);
				iPlayBackView.setPlayBackCallBack(new IPlayBackViewCallBack() {
					
					// Builds one file entry per path: start from the file name, end from the next
					// file's start, unless that gap is over 30 minutes, when the end is start plus
					// 15 minutes. E.g. 08:30:15 then 08:45:00 ends at 08:45:00; 08:30:15 then
					// 10:00:00 ends at 08:45:15.
					@Override
					public void getDataSuccess(final List<String> filePaths) {
						// Entries are appended, not replaced; the day tap clears filesList before
						// a new date is requested.
						for (int i = 0; i < filePaths.size(); i++) {
							ResCacheQquFileDto.Files files = new ResCacheQquFileDto.Files();
							SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							if(i<filePaths.size()-1){
								String file_path=filePaths.get(i);
								String file_path_next=filePaths.get(i + 1);
								String starTime=clickDate+" "+getTimeByFileName(file_path);
								String endTime=clickDate+" "+getTimeByFileName(file_path_next);
								Date startDate = null;
								Date endDate=null;
								try {
									startDate = simpleDateFormat.parse(starTime);
									endDate = simpleDateFormat.parse(endTime);
									// The gap is truncated to whole minutes, so a gap of exactly
									// 30 minutes still uses the next file's start.
									long minute=(endDate.getTime() - startDate.getTime())/1000/60;
									if(minute>30){
										files.setStartTime(starTime);
										files.setEndTime(simpleDateFormat
												.format(new Date(startDate.getTime()
														+ 15 * 60 * 1000)));// 与下一段间隔超过30分钟时，结束时间按开始后15分钟计
									}else{
										files.setStartTime(starTime);
										files.setEndTime(endTime);
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}else{
								String file_path=filePaths.get(i);
								String starTime=clickDate+" "+getTimeByFileName(file_path);
								Date startDate = null;
								try {
									startDate = simpleDateFormat.parse(starTime);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								files.setStartTime(starTime);
								files.setEndTime(simpleDateFormat
										.format(new Date(startDate.getTime()
												+ 15 * 60 * 1000)));
							}
							filesList.add(files);
						}
						// The range lists and scale bar are rebuilt inside a Runnable posted
						// through MainHandler, after every entry is in filesList.
						MainHandler.getHandler().post(new Runnable() {
							
							@Override
							public void run() {
								stop.setEnabled(true);
								initVideoData(filesList);
							}
						});
						
					}
					
					// Clears the day's data and shows the no-data overlay; resume stays disabled
					// until a file plays.
					@Override
					public void getDataNoData() {
						mhHandler.sendEmptyMessage(LOADING_NO_DATA);
						filesList.clear();
						timeStartList.clear();
						timeEndtList.clear();
						MainHandler.getHandler().post(new Runnable() {
							
							@Override
							public void run() {
								stop.setEnabled(false);
							}
						});
						sendMyToast("当前日期没有录像文件");
					}
					
					// Syncs the clock to the current position before showing the success state;
					// both messages are handled in the order sent.
					@Override
					public void PlaySuccess() {
						mhHandler.sendEmptyMessage(INIT_P2P_STATUS);
						mhHandler.sendEmptyMessage(LOAD_SUCCESS);
						MainHandler.getHandler().post(new Runnable() {

							@Override
							public void run() {
								stop.setEnabled(true);
							}
						});
					}
					
					// Shows the error overlay and disables resume.
					@Override
					public void PlayError() {
						mhHandler.sendEmptyMessage(LOADING_ERROR);
						MainHandler.getHandler().post(new Runnable() {

							@Override
							public void run() {
								stop.setEnabled(false);
							}
						});
					}
				});
				// Shows the spinner, then passes user id, password, device name and date to the
				// view, which starts the load that ends in one of the callbacks above.
				mhHandler.sendEmptyMessage(LOADING);
				iPlayBackView.setLiveKeys(userId, devicePwd, deviceName, clickDate);
			}
		}
	}
	
	
	/**
	 * Subtracts days through the lenient Calendar and keeps the time of day; e.g. 0 returns the
	 * same instant.
	 */
	public Date getDateBefore(Date d,int day){   
	    Calendar now =Calendar.getInstance();   
	    now.setTime(d);   
	    now.set(Calendar.DATE,now.get(Calendar.DATE)-day);   
	    return now.getTime();   
	}   
	
	/**
	 * Native-mode setup: sets the presenter's window and device, asks for the days that have
	 * records (answered in getCacheRecordsSuccessed), then asks for today's files (answered in
	 * getCacheFileSuccessed).
	 */
	private void initData() {
		clickAfterDate = new SimpleDateFormat("yyyy-MM").format(new Date())+ "-";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));// 默认初始化请求的日期
		String initDate = df.format(calendar.getTime());
		clickDate = initDate;// 默认初始化的日期
		//设置请求回放数据
		if (mPlayType == 1) {
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 364);// 请求1年的回放数据集
		} else {
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 29);// 请求一个月的回放数据集
		}
		String endDate = df.format(calendar.getTime());
		mPresenter.setStartTime(endDate);
		mPresenter.setEndTime(initDate);
		
		mPresenter.setNewStoreId(storeId);
		mPresenter.setMac(mac);
		mPresenter.setNo(no);
		mPresenter.setPlayType(mPlayType);
		mPresenter.setEquCacheRecords();
		
		mPresenter.setMac(mac);
		mPresenter.setNo(no);
		mPresenter.setDay(initDate);
		showLoading("加载中");
		mPresenter.getCacheFile();
		
	}

	/**
	 * The calendar button is handled before the missing-view check, so it works in every mode; the
	 * other buttons only toast when SDK mode has no view.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mine_playback_calendar) {
			play_area.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(clickAfterDate)){
				customCalendar.setIsCheck(true);
				customCalendar.setRenwu(clickAfterDate);
			}
			
		} else if (isGetDataFromSDK && iPlayBackView == null) {
			sendMyToast("暂不支持此功能");
		} else if(v.getId() == R.id.mine_playback_clock) {
			showTimeSelectorDialog();
        } else if (v.getId() == R.id.playback_play) {
			if(isGetDataFromSDK){
                isFirstPlay = false;
				resumePlayTimer();
				iPlayBackView.resumePlayNextTimer();
				iPlayBackView.pausePlay();
				stop.setVisibility(View.VISIBLE);
				play.setVisibility(View.GONE);
			}else{
				if (live_player != null && isLiving) {
					resumePlayTimer();
					stop.setVisibility(View.VISIBLE);
					play.setVisibility(View.GONE);
					if (live_player != null) {
						live_player.pauseLive();
					}
				}
			}			
		} else if (v.getId() == R.id.playback_pause) {//播放时的停止键
			// This button is shown while stopped and resumes. SDK mode restarts the clock and the
			// view. Native mode needs a selected file (playNum not -1): when nothing is live it
			// starts the player, and a live player either reloads at currentPlayTime when
			// isPauseStop or pauses.
			if(isGetDataFromSDK){
				isFirstPlay = false;
                stop.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                initPlayBackTimer();
                iPlayBackView.resumePlay();
			}else{
				if (live_player != null && playNum!=-1) {
					stop.setVisibility(View.GONE);
					play.setVisibility(View.VISIBLE);
					if (!isLiving) {
						if (filesList.size() > 0) {
							live_player.startLive();
							if(isStartVideoType==0){
								playSituation();
							}
							// Jumps to the earliest range when the day does not start at 00:00.
							// Here currentPlayTime is passed in seconds, as getSpecificTime
							// expects.
							if(timeStartList.get(0)!=0){
								scaleBar.restoredOriginal(timeStartList.get(0));
								currentPlayTime = timeStartList.get(0)*60;
								String change = getSpecificTime(currentPlayTime);
								plaBack_time.setText(change);
							}
						}
					}else {
						if (live_player != null) {
							if (isPauseStop) {
								live_player.setNoErrorImg();
								live_player.showFileState(false);
								live_player.homeBackPlay(filesList.get(playNum).getFileUrl_Rtmp(),
										currentPlayTime * 1000);
								live_player.startLive();
								isPauseStop=!isPauseStop;
							}else{
								live_player.pauseLive();
							}
						}
					}
				}
			}			
		}
	}

	/**
	 * Seeks the native player to movePlayTime. If it is still within the current file, the offset
	 * is measured from that file's start; e.g. start 480 and minute 510 give currentPlayTime 30600
	 * and an offset of 1,800,000 ms.
	 */
	private void playSituation() {
		if (playNum!=-1&&movePlayTime<=timeEndtList.get(playNum)&&movePlayTime>=timeStartList.get(playNum)) {
			stop.setVisibility(View.GONE);
			play.setVisibility(View.VISIBLE);
			stop.setEnabled(true);
			currentPlayTime = movePlayTime*60;
			live_player.setNoErrorImg();
			live_player.showFileState(false);
			live_player.selectTimtPlay(filesList.get(playNum).getFileUrl_Rtmp(),
					(currentPlayTime-timeStartList.get(playNum)*60)*1000);
		}else {
			// Otherwise scans every range; a match gets a fresh player, becomes playNum and is
			// seeked relative to its own start.
			for (int i = 0; i < timeStartList.size(); i++) {//遍历所有的播放视频区间
				if(movePlayTime<=timeEndtList.get(i)&&movePlayTime>=timeStartList.get(i)){
					if(live_player!=null){
						setLivePlayer(true, false, "");
						stop.setVisibility(View.GONE);
						play.setVisibility(View.VISIBLE);
						stop.setEnabled(true);
						currentPlayTime = movePlayTime*60;
						playNum=i;
						live_player.setNoErrorImg();
						live_player.showFileState(false);
						live_player.selectTimtPlay(filesList.get(i).getFileUrl_Rtmp(),
								(movePlayTime-timeStartList.get(playNum))*60*1000);
						return;
					}
				}else{
					// Each range checked before a match that misses it stops the clock and shows
					// the no-file state; a later match replaces the player and sets the buttons
					// again.
					stop.setVisibility(View.VISIBLE);
					play.setVisibility(View.GONE);
					stop.setEnabled(false);
					resumePlayTimer();
					if(live_player!=null){
						live_player.contralLive(true);
						live_player.setErrorImg(R.drawable.mine_device_default_photo, true);
						live_player.showFileState(true);
						isLiving = false;
					}
				}
			}
		}
	}
	/**
	 * Builds the picker once and reuses it; it is sized to the display width.
	 */
	private void showTimeSelectorDialog() {
        if (mTimeDialog == null) {
        	mTimeDialog = new BackSelectTimeDialog(this);
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            mTimeDialog.setDisplayWidth(size.x);
            mTimeDialog.setCls(2);
            mTimeDialog.setOnChangedListener(new BackSelectTimeDialog.OnChangedListener() {
                // Confirming converts the picked time; e.g. "08" and "30" give second = 30600 and,
                // in SDK mode, movePlayTime = 510.
                @Override
                public void onConfirmed(String sH, String sM) {
                	mTimeDialog.dismiss();
                	isScroll = true;
                    int hour = Integer.valueOf(sH);
                    int minute = Integer.valueOf(sM);
                    // SDK mode repeats the scroll search with the picked minute; native mode moves
                    // the label and bar and may play.
                    int second = hour * 60 * 60 + minute * 60;
                    if(isGetDataFromSDK){
        				if(timeStartList.size()>0){
        					mhHandler.sendEmptyMessage(LOADING);//显示加载中
        				}
        				
        				iPlayBackView.resumePlayNextTimer();
        				movePlayTime = hour * 60 + minute;
        				scaleBar.restoredOriginal(movePlayTime);
        				isHaveVideo = false;
    					for (int i = 0; i < timeStartList.size(); i++) {
    						if(movePlayTime>timeEndtList.get(i)||movePlayTime<timeStartList.get(i)){
    							continue;
    						}
    						
    						position = i;
    						mhHandler.sendEmptyMessage(INIT_P2P_STATUS);
    						iPlayBackView.playBackFileByPosition(position);
    						iPlayBackView.setCurrentPosition(position);
    						isHaveVideo = true;
    						stop.setEnabled(true);
    						break;
    					}
    					if(!isHaveVideo){
    						stop.setVisibility(View.VISIBLE);
    						play.setVisibility(View.GONE);
    						stop.setEnabled(false);
    						sendMyToast("没有视频");
    						// Unlike the scroll handler, this no-data overlay is shown even when
    						// the day has no ranges.
    						mhHandler.sendEmptyMessage(LOADING_NO_DATA);
    					}
        			}else{
        				movePlayBackLocation(hour, minute, second);
        			};                    

                }

                @Override
                public void onCanceled() {
                	mTimeDialog.dismiss();
                }
            });
        }
        mTimeDialog.show();
    }
	
	/**
	 * Moves the label and scale bar to the given time and resets playNum to 0, so playSituation
	 * tests the first range before scanning; playback starts only after a day tap (type 1), so the
	 * first load just positions.
	 */
	private void movePlayBackLocation(int hour,int minute,int second) {
		plaBack_time.setText(getSpecificTime(second));
		movePlayTime = hour * 60 + minute;
		scaleBar.restoredOriginal(movePlayTime);//让时间刻度线复原
		playNum = 0;
		if (filesList != null && filesList.size() > 0&&isStartVideoType==1) {
			playSituation();// 根据选中的时间播放
		}
	}
	/**
	 * 
	 * @param context 上下文
	 * @param mac 设备mac
	 * @param no 设备序列号
	 */
	public static void startActivity(Context context, String mac, String no) {
		// Opens the activity with only mac and serial, so native mode, no store id and play type 0
		// apply.
		Intent intent = new Intent(context, MinePlayBackActivity.class);
		intent.putExtra(CAMERA_MAC, mac);
		intent.putExtra(CAMERA_NO, no);
		context.startActivity(intent);
	}
	
	/**
	 * The only overload that passes the user and device keys and the mode flag for the external
	 * playback view.
	 */
	public static void startActivity(Context context, String mac, String no,String storeId,
			String uId,String DeviceName,String DevicePwd,boolean isGetDataFromSDK) {
		Intent intent = new Intent(context, MinePlayBackActivity.class);
		intent.putExtra(CAMERA_MAC, mac);
		intent.putExtra(CAMERA_NO, no);
		intent.putExtra(STORE_ID, storeId);
		intent.putExtra(UID, uId);
		intent.putExtra(DEVICE_NAME, DeviceName);
		intent.putExtra(DEVICE_PWD, DevicePwd);
		intent.putExtra(P2PCONTROL, isGetDataFromSDK);
		context.startActivity(intent);
	}
	/**
	 * Binds the views, reads the intent extras into fields and creates a blank native player,
	 * which is also built in SDK mode where its layout is hidden.
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.tv_title);
		now_data = (TextView) findViewById(R.id.mine_playback_data);
		playBack_calendar = (ImageView) findViewById(R.id.mine_playback_calendar);
		plaBack_time = (TextView) findViewById(R.id.mine_playback_time);// 当前播放视频时间
		play = (ImageView) findViewById(R.id.playback_play);
		stop = (ImageView) findViewById(R.id.playback_pause);
		scaleBar = (PlaybackScaleBar) findViewById(R.id.playback_scaler_bar);
		play_area = (LinearLayout) findViewById(R.id.mine_playback_area);
		customCalendar = (CustomCalendar) findViewById(R.id.mine_custom_calendar);
		live_player_layout = (RelativeLayout) findViewById(R.id.mine_playback_live);
		rl_playback_video = (RelativeLayout) findViewById(R.id.rl_playback_video);
		relative_title=(RelativeLayout) findViewById(R.id.mine_live_title);
		playback_clock = (ImageView) findViewById(R.id.mine_playback_clock);
		title.setText("回放");
		mac = getIntent().getStringExtra(CAMERA_MAC);
		no = getIntent().getStringExtra(CAMERA_NO);
		storeId = getIntent().getStringExtra(STORE_ID);
		isGetDataFromSDK = getIntent().getBooleanExtra(P2PCONTROL, false);
		userId =getIntent().getStringExtra(UID);
		deviceName = getIntent().getStringExtra(DEVICE_NAME);
		devicePwd = getIntent().getStringExtra(DEVICE_PWD);
		mPlayType = getIntent().getIntExtra(PLAY_TYPE, 0);
		// 初始化日历显示的年份
		Date data = new Date(System.currentTimeMillis());
		// Year and month are cut from fixed positions of the "yyyy年MM月dd日" text: characters 0 to 4
		// and 5 to 7.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		String currentTime = format.format(data);
		int year = Integer.parseInt(currentTime.substring(0, 4));
		int mounth = Integer.parseInt(currentTime.substring(5, 7));
		customCalendar.setRenwu(year, mounth);
		// 设置当前的日期
		now_data.setText(currentTime);

		playBack_calendar.setOnClickListener(this);
		play.setOnClickListener(this);
		stop.setOnClickListener(this);
		playback_clock.setOnClickListener(this);
		// 创建一个视频播放器
		setLivePlayer(true, false, "");
	}

	/**
	 * Back handling goes to the player while one exists.
	 */
	@Override
	public boolean onKeyGoBack() {
		if (live_player != null) {
			return live_player.onKeyGoBack();
		}
		return false;
	}

	@Override
	public void goBackFromLivePlayer() {
	}

	/**
	 * Shows the title bar when the argument is true and hides it when false.
	 */
	@Override
	public void changeFullScreen(boolean isFullScreen) {
		super.changeFullScreen(isFullScreen);
		if (isFullScreen) {
			relative_title.setVisibility(View.VISIBLE);
		} else {
			relative_title.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Player callback on a successful start: marks the stream live and starts the clock if none is
	 * running.
	 */
	@Override
	public void playSuccess() {
		isLiving = true;
		initPlayBackTimer();
	}

	/**
	 * Formats seconds as HH:mm:ss with two-digit fields, e.g. 30615 gives "08:30:15". Hours are
	 * not wrapped, so 90000 gives "25:00:00", and a negative value takes the first branch.
	 */
	public String getSpecificTime(int second) {
		String s = "";
		if (second < 10) {
			s = "00:00:" + "0" + second;
		} else if (second < 60) {
			s = "00:00:" + second;
		} else if (second < 3600) {
			int minute = second / 60;
			second = second - minute * 60;
			if (minute < 10) {
				if (second < 10) {
					s = "00:" + "0" + minute + ":" + "0" + second;
				} else {
					s = "00:" + "0" + minute + ":" + second;
				}
			} else {
				if (second < 10) {
					s = "00:" + minute + ":" + "0" + second;
				} else {
					s = "00:" + minute + ":" + second;
				}
			}
		} else {
			int hour = second / 3600;
			int minute = (second - hour * 3600) / 60;
			second = second - hour * 3600 - minute * 60;
			if (hour < 10) {
				if (minute < 10) {
					if (second < 10) {
						s = "0" + hour + ":" + "0" + minute + ":" + "0" + second;
					} else {
						s = "0" + hour + ":" + "0" + minute + ":" + second;
					}
				} else {
					if (second < 10) {
						s = "0" + hour + ":" + minute + ":" + "0" + second;
					} else {
						s = "0" + hour + ":" + minute + ":" + second;
					}
				}
			} else {
				if (minute < 10) {
					if (second < 10) {
						s = hour + ":" + "0" + minute + ":" + "0" + second;
					} else {
						s = hour + ":" + "0" + minute + ":" + second;
					}
				} else {
					if (second < 10) {
						s = hour + ":" + minute + ":" + "0" + second;
					} else {
						s = hour + ":" + minute + ":" + second;
					}
				}
			}

		}
		return s;
	}

	@Override
	public void onClickShare() {
	}

	@Override
	public void getNewLiveUrl() {

	}

	@Override
	public void setPraiseNum(boolean isPraise) {

	}

	@Override
	public void gotoH5DetailActivity() {
	}

	/**
	 * Shows the failure image and re-adds the same player to the layout.
	 */
	@Override
	public void playFailed() {
		live_player.setErrorImg(R.drawable.live_store_error, false);
		live_player.setILivePlayerViewCallback(this);
		live_player_layout.removeAllViews();
		live_player_layout.addView(live_player);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * While the calendar is open (play area hidden) a finish call only brings the play area back,
	 * so the back button closes the calendar before leaving.
	 */
	@Override
	public void finish() {
		if (play_area.getVisibility() == View.GONE) {
			play_area.setVisibility(View.VISIBLE);
		}else {
			super.finish();
		}

	}
	
	/**
	 * Pausing stops playback in either mode and leaves the resume button visible and enabled.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(isGetDataFromSDK){
			isFirstPlay = false;
			resumePlayTimer();
			if(iPlayBackView!=null){
				iPlayBackView.resumePlayNextTimer();
			}
		}else{
			if (live_player != null) {
				live_player.pauseLive();
				live_player.clickFullScreen(true);
			}
		}
		if(stop!=null){
			stop.setVisibility(View.VISIBLE);
			stop.setEnabled(true);
		}
		if(play!=null){
			play.setVisibility(View.GONE);
		}
		// Stops the clock in native mode too, which the branch above does not do.
		resumePlayTimer();
	}
	/**
	 * Stops the clock and releases the external view when there is one.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		resumePlayTimer();
		if(iPlayBackView!=null){
			iPlayBackView.resumePlayNextTimer();
			iPlayBackView.onDestroy();
		}
	}

	/**
	 * Skipped once the activity is finishing or destroyed.
	 */
	@Override
	public void getCacheFileFailed(String msg, boolean isNoNetWork) {
		if (checkThisIsDestory()) {
			return;
		}
		hideLoading();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Native-mode result for a day's files: rebuilds the ranges, then either jumps to the first
	 * file or rescans for the current minute.
	 */
	@Override
	public void getCacheFileSuccessed(ResCacheQquFileDto data) {
		// Loading is hidden before the destroyed check, so the indicator goes away either way.
		hideLoading();
		if (checkThisIsDestory()) {
			return;
		}
		if (data != null && data.getFiles() != null && data.getFiles().size() != 0) {
			stop.setEnabled(true);
		} else {
			stop.setEnabled(false);
		}
		filesList.clear();
		timeStartList.clear();
		timeEndtList.clear();
		if (data != null&&data.getFiles()!=null) {
			if (data.getFiles().size()>0) {
			    // The first non-empty result forces type 0, so opening the screen positions
			    // without playing.
			    if(isFirshLoad){
				    isStartVideoType=0;
				    isFirshLoad = false;
			    }
				filesList = data.getFiles();
				initVideoData(data.getFiles());
				// The jump drops the seconds of the first start; e.g. 08:30:15 calls
				// movePlayBackLocation(8, 30, 30600).
				if (isStartVideoType==1||isStartVideoType==0) {
					String time_fileName=data.getFiles().get(0).getStartTime();
					String[] times=time_fileName.split(" ");
					int hour=0,minute=0,second=0;
					if(times!=null&&times.length==2){
						String[] times_minute=times[1].split(":");
						if(times_minute!=null&&times_minute.length==3){
							hour=Integer.valueOf(times_minute[0]);
							minute=Integer.valueOf(times_minute[1]);
							second=hour*60*60+minute*60;
						}
					}
					movePlayBackLocation(hour,minute,second);
				}else {
					// Type -1 has no selected file, so playSituation scans every range for the
					// current movePlayTime.
					playNum=-1;
					playSituation();
				}
			}else{
				// An empty list shows the no-file state but keeps isStartVideoType; only a missing
				// list sets it to -1.
				live_player.showFileState(true);//显示没有video的状态
				stop.setEnabled(false);
			}
		}else{
			live_player.showFileState(true);//显示没有video的状态
			stop.setEnabled(false);
			isStartVideoType = -1;
		}
	}

	private boolean isFirstStart(String startTime) {
		boolean flag=false;
		String[] times;
		try {
			if (!TextUtils.isEmpty(startTime)) {
				times=startTime.split(startTime);
				if (times.length==2) {
					String[] timeParts=times[1].split(":");//xx:xx:xx
					// 将时间解析为数字，如果为0:0:0就是从第一个开始
					if (timeParts.length == 3) {
						for (int i = 0; i < 3; i++) {
							if (Integer.valueOf(times[i])!=0) {
								flag = false;
								break;
							}
							flag = true;
						}
					}else{
						flag=false;	
					}
				}else{
					flag=false;
				}
			}else{
				flag=false;	
			}
		} catch (Exception e) {
			flag=false;
		}
	    return flag;
	}
	
	/**
	 * Set by the SDK-mode scroll and time searches; true only when a range contained the picked
	 * minute.
	 */
	private boolean isHaveVideo;
	/*
	 * 发送Toast
	 */
	public void sendMyToast(final String msg) {
		// Goes through runOnUiThread, so callers on any thread can use it; the toast uses the
		// application context.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}
	
	/**
	 * Converts each file's start and end into whole minutes after midnight of clickDate, then
	 * hands both lists to the scale bar to mark ranges with video.
	 */
	private void initVideoData(List<ResCacheQquFileDto.Files> list) {
		timeStartList.clear();
		timeEndtList.clear();
		try {
			SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat dateSimple=new SimpleDateFormat("yyyy-MM-dd");
			// clickDate must be yyyy-MM-dd; a parse error here or in any entry ends the loop, and
			// the ranges built so far are still sorted and shown.
			long currentTime=dateSimple.parse(clickDate).getTime();
				for (int i = 0; i < list.size(); i++) {
					Date startTime = simpleDateFormat.parse(list.get(i).getStartTime());
					long longStartTime=startTime.getTime();
					// Truncates toward zero; e.g. start 08:30:59 gives 510 and end 08:45:15 gives
					// 525. A time after the next midnight gives more than 1440.
					int startMinute= (int) ((longStartTime-currentTime)/1000/60);
					
					Date endTime = simpleDateFormat.parse(list.get(i).getEndTime());
					long longEndTime=endTime.getTime();
					int endMinute= (int) ((longEndTime-currentTime)/1000/60);
					
					timeStartList.add(startMinute);
					timeEndtList.add(endMinute);
					
				}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Both lists are sorted on their own, which keeps each range search walking from the
		// earliest start.
		Collections.sort(timeStartList);//刻度线排序
		Collections.sort(timeEndtList);
		scaleBar.setNoVideoTime(timeStartList,timeEndtList);//显示播放视频区间
	}
	
	/**
	 * True when the activity is finishing, or destroyed on API 17 and above where isDestroyed
	 * exists.
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		boolean isDestory = false;
		if (this == null || isFinishing()) {
			isDestory = true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (isDestroyed()) {
				isDestory = true;
			}
		}
		return isDestory;
	}
	@Override
	public void getCamerasDataSuccess(ResultGetCameraDatas data) {
	}

	@Override
	public void getCamerasDatafail(String msg, boolean isNoNetWork) {
	}

	/**
	 * Clears playNum so resume does nothing until a new time is picked, stops the clock and shows
	 * the stopped state.
	 */
	@Override
	public void playCompletion() {
		playNum = -1;
		resumePlayTimer();
		stop.setVisibility(View.VISIBLE);
		play.setVisibility(View.GONE);
		stop.setEnabled(true);
	}

	/**
	 * Stops the clock while the player reports this event.
	 */
	@Override
	public void playCarlton() {
		resumePlayTimer();
	}

	@Override
	public void screenCompletion() {
		
	}
	
	/*
	 * 发送Toast
	 */
	public void sendMyToast(final Object msg) {
		// Takes a string resource id or a String; any other type shows a fixed text. A String
		// argument picks the String overload at compile time.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String _msg = "dxf";
				if (msg instanceof Integer) {
					_msg = MinePlayBackActivity.this.getResources().getString(
							(int) msg);
				} else if (msg instanceof String) {
					_msg = (String) msg;
				}
				Toast.makeText(MinePlayBackActivity.this, _msg,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void getDeviceAbilitySuccessed(ResGetDeviceAbilityDto dto) {
	}

	@Override
	public void getDeviceAbilityFailed(String msg, boolean isNoNetWork) {
	}

	@Override
	public void getCloudStorageSuccessed(ResGetCloudStorageDto dto) {
	}

	@Override
	public void getCloudStorageFailed(String msg, boolean isNoNetWork) {
	}
	
	/**
	 * Last record list received from the presenter.
	 */
	private List<ResEquCacheRecordsDto.Records> records;
	/**
	 * Marks the days with records on the calendar, as midnight times.
	 */
	@Override
	public void getCacheRecordsSuccessed(ResEquCacheRecordsDto dto) {
		if (checkThisIsDestory()) {
			return;
		}
		ArrayList<Long> hasRecords = new ArrayList<>();
		if (dto != null) {
			try {
				records = dto.getRecords();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				if(records.size()>0){
					for (int i = 0; i < records.size(); i++) {
						// Keeps only records whose hasCache value is "1"; their day string is
						// parsed as yyyy-MM-dd.
						if ("1".equals(records.get(i).getHasCache())) {
							String cacheTime =records.get(i).getCacheTime();
							Date d = format.parse(cacheTime);
							hasRecords.add(d.getTime());
						
						}
					}
				}
				// A parse error in any record skips this call, so the calendar keeps its previous
				// marks.
				customCalendar.setDate(hasRecords);//获取到回放存在的日历
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Skipped once the activity is finishing or destroyed; otherwise shows the presenter's
	 * message.
	 */
	@Override
	public void getCacheRecordsFailed(String msg, boolean isNoNetWork) {
		if (checkThisIsDestory()) {
			return;
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

}

/*
 * Runs the audio player screen. onCreate takes the PlayController singleton. onCreateView
 * registers this fragment as its play-state listener, reads the current media, binds the views in
 * initView and fills them in updateView. Controller progress callbacks move the seek bar and time
 * labels, and a user drag seeks through the controller. A per-story preview limit from PayManager
 * pauses playback and opens a pay dialog. The timer dialog sets a count or minute stop and stores
 * a flag in default SharedPreferences that colours the timer icon; onDestroyView removes the
 * listener and receiver.
 */
package com.ixririo.audioplay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.utils.DakaDefaultImageUtils;
import com.ixririo.audioplay.activity.NewAudioPlayActivity;
import com.ixririo.audioplay.interfaces.INewsAudioRefreshCallBack;
import com.ixririo.audioplay.playcontrol.PlayController;
import com.ixririo.audioplay.view.wheel.ArrayWheelAdapter;
import com.ixririo.audioplay.view.wheel.WheelView;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.StoryReportDialog;
import com.pelmedor.audioplayinterface.constants.PlayControlType;
import com.pelmedor.audioplayinterface.constants.PlayMode;
import com.pelmedor.audioplayinterface.constants.PlayState;
import com.pelmedor.audioplayinterface.listener.OnPlayStateListener;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.HashMap;

public class NewStoryPlayerFragment extends BaseCollectFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnPlayStateListener
{
	/**
	 * Process-wide controller fetched in onCreate, so every later callback relies on onCreate
	 * having run first.
	 */
	private PlayController mPlayController;
	/**
	 * Created and registered in onCreateView and unregistered in onDestroyView, so each view
	 * lifetime holds one registration.
	 */
	private BroadcastReceiver mBroadcastReceiver;

	private ImageView mModeView, mCtrlPrevious, mCtrlPausePlay, mCtrlNext;
	private TextView mPlayTime, mTotalTime;
	private SeekBar mSeekBar;
	private Dialog mTimerPicker;
	private WheelView mValue, mType;
	/**
	 * Media the screen shows, replaced by previous/next clicks and onPlayStoryChanged; while null,
	 * updateView refreshes only the timer icon.
	 */
	private MediaDTO mStory;
	private StoryReportDialog mReportDialog;
	/**
	 * Story the cached report dialog was built for, compared by reference in showReportDialog.
	 */
	private MediaDTO mReportStory;

	/**
	 * The value wheel holds MAX_MINUTE + 1 entries, with index 0 for the unlimited choice and
	 * indexes 1..60 for the numbers themselves.
	 */
	private static final int MAX_MINUTE = 60;
	/**
	 * Indexes into TYPES: 0 selects a count of items, 1 selects minutes.
	 */
	private static final int TYPE_COUNT = 0;
	private static final int TYPE_MINUTE = 1;
	private View view;
	private LinearLayout ll_play_mode;
	/**
	 * Static, so it is shared by every instance of this fragment; onDestroyView sets it to null,
	 * which is why updateView and clearTimer check it before use.
	 */
	private static ImageView timer;
	private LinearLayout ll_timer;
	private SimpleDraweeView iv_audio_recommend_icon;
	private Button btn_audio_recommend_back;
	private Button btn_audio_recommend_jubao;
	private static String[] TYPES = {"个", "分钟"};
	/**
	 * Seek bar progress runs 0..1000 and maps linearly onto the duration in milliseconds.
	 */
	private static final int MAX_SEEKBAR_LENGTH = 1000;
	/**
	 * True while the user drags the thumb; controller progress updates skip the bar during that
	 * time so it does not jump under the finger.
	 */
	private boolean isTracking;
	/**
	 * Latest duration in milliseconds from the controller; it stays 0 until the first progress
	 * callback, so seeks before then resolve to position 0.
	 */
	private long duration;
	private DownloadDataObserver downLoadData;
	protected int currentIndex;
	protected boolean isLoadADSuccess;

	// 防止一个媒体重复被计量的问题
	private HashMap<String, Boolean> storyids = new HashMap<String, Boolean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayController = PlayController.getInstance();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Registering before reading the current media lets later state and story changes reach
		// this fragment.
		mPlayController.registPlayStateListener(this);
		mStory = mPlayController.getCurrentPlayMedia();
		if (downLoadData == null)
			downLoadData = DownloadDataObserver.getInst(getActivity());
		view = inflater.inflate(R.layout.fragment_new_story_player, null);
		initView(view);
		// Must follow initView because updateView uses the views bound there.
		updateView(view);
		//播放状态变化监听
		mBroadcastReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				LogUtils.getInst().logI("PlayStateChange", "我已经收到广播了");
				// Routed through mHandler so the refresh runs on the Looper of the thread that
				// built the fragment rather than inside the receiver.
				mHandler.sendEmptyMessage(1);
			}
		};
		IntentFilter mIntentFilter = new IntentFilter();
		LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext()).registerReceiver(mBroadcastReceiver, mIntentFilter);
		return view;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDestroyView()
	{
		timer = null;
		mPlayController.unRegistPlayStateListener(this);
		LogUtils.getInst().logI("PlayStateChange", "广播已经注销了");
		LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext()).unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}

	/**
	 * Message code 1 is the only one acted on; it re-runs updateView on the root view kept in the
	 * field.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1)
			{
				updateView(view);
			}
		};
	};

	private void initView(View view)
	{
		mModeView = (ImageView) view.findViewById(R.id.play_mode);
		iv_audio_recommend_icon = (SimpleDraweeView) view.findViewById(R.id.iv_audio_recommend_icon);
		DakaDefaultImageUtils.setDefaultImage(iv_audio_recommend_icon, R.drawable.default_commend_photo);
		mCtrlPrevious = (ImageView) view.findViewById(R.id.ctrl_previous);
		mCtrlPausePlay = (ImageView) view.findViewById(R.id.ctrl_pause_play);
		ll_play_mode = (LinearLayout) view.findViewById(R.id.ll_play_mode);
		ll_timer = (LinearLayout) view.findViewById(R.id.ll_timer);
		mCtrlNext = (ImageView) view.findViewById(R.id.ctrl_next);
		timer = (ImageView) view.findViewById(R.id.timer);
		btn_audio_recommend_back = (Button) view.findViewById(R.id.btn_audio_recommend_back);
		btn_audio_recommend_jubao = (Button) view.findViewById(R.id.btn_audio_recommend_jubao);
		mPlayTime = (TextView) view.findViewById(R.id.playtime);
		mTotalTime = (TextView) view.findViewById(R.id.totaltime);
		mSeekBar = (SeekBar) view.findViewById(R.id.seeker);
		// Sets the 0..1000 scale that both onProgressChanged methods and onStopTrackingTouch
		// convert against.
		mSeekBar.setMax(MAX_SEEKBAR_LENGTH);
		mSeekBar.setProgress(0);
		mSeekBar.setOnSeekBarChangeListener(this);
		// The icon starts from the saved has_timer flag, so a timer set on an earlier visit still
		// shows as active.
		if (getTimerSp())
		{
			timer.setBackgroundResource(R.drawable.timing_selected);
		} else
		{
			timer.setBackgroundResource(R.drawable.timing);
		}
		ll_timer.setOnClickListener(this);
		mCtrlPrevious.setOnClickListener(this);
		mCtrlNext.setOnClickListener(this);
		mCtrlPausePlay.setOnClickListener(this);
		ll_play_mode.setOnClickListener(this);
		btn_audio_recommend_back.setOnClickListener(this);
		btn_audio_recommend_jubao.setOnClickListener(this);
	}

	/**
	 * Swallows any exception so a failed refresh leaves the screen as it was. The timer icon
	 * updates before the null-story check, so it refreshes even with nothing loaded.
	 */
	private void updateView(View view)
	{
		try
		{
			if (getTimerSp())
			{
				if (timer != null)
					timer.setBackgroundResource(R.drawable.timing_selected);
			} else
			{
				if (timer != null)
					timer.setBackgroundResource(R.drawable.timing);
			}
			if (mStory == null)
			{
				return;
			}
			if (view != null)
			{
				Activity activity = getActivity();
				// Skips the view work once the activity is gone or finishing, as happens when the
				// handler message arrives after leaving.
				if (activity != null && !activity.isFinishing())
				{
					if (activity instanceof NewAudioPlayActivity)
					{
						NewAudioPlayActivity playActivity = (NewAudioPlayActivity) activity;
						playActivity.setPageTitle(mStory.getName());
					}
					setupMode(mPlayController.getPlayMode(), false);
					setupPlayBtn(mPlayController.getPlayState());
					Uri uri = null;
					String url = mStory.getCoverUrl();
					if (!TextUtils.isEmpty(url))
					{
						// Relative cover paths are turned into full URLs for the audio file
						// service; http and https URLs are used as given. With an empty URL a null
						// Uri is passed to the image view.
						if (!(url.startsWith("http://") || url.startsWith("https://")))
						{
							url = UrlHelpers.getOriginalFileUrl(url, FileServicerType.audio);
						}
						uri = Uri.parse(url);
					}
					iv_audio_recommend_icon.setImageURI(uri);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only Playing shows the pause graphic; every other state shows the play graphic.
	 */
	private void setupPlayBtn(PlayState state)
	{
		if (state == PlayState.Playing)
		{
			mCtrlPausePlay.setBackgroundResource(R.drawable.audio_suspended);
		} else
		{
			mCtrlPausePlay.setBackgroundResource(R.drawable.audio_play);
		}
	}

	/**
	 * Maps each of the three handled modes to an icon and a message; the toast is requested only
	 * by the mode click in onClick, while updateView passes false.
	 */
	private void setupMode(PlayMode mode, boolean isNeedToast)
	{
		int string = 0;
		if (mode == PlayMode.ListCycle)
		{
			string = R.string.play_mode_list;
			mModeView.setBackgroundResource(R.drawable.loop);
		} else if (mode == PlayMode.Random)
		{
			string = R.string.play_mode_random;
			mModeView.setBackgroundResource(R.drawable.shuffle);
		} else if (mode == PlayMode.Repeat)
		{
			string = R.string.play_mode_repeat;
			mModeView.setBackgroundResource(R.drawable.single_cycle);
		}
		if (isNeedToast)
			Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		// Both branches send the same global broadcast after toggling, so receivers outside this
		// fragment hear of either change.
		if (v.getId() == R.id.ctrl_pause_play)
		{
			if (mPlayController.getPlayState() == PlayState.Playing)
			{
				mPlayController.pausePlay(false);
				Intent buttonIntent = new Intent("notifytion_play_action");
				getActivity().sendBroadcast(buttonIntent);
			} else
			{
				mPlayController.resumePlay(false);
				Intent buttonIntent = new Intent("notifytion_play_action");
				getActivity().sendBroadcast(buttonIntent);
			}
		} else if (v.getId() == R.id.ctrl_previous)
		{
			// The controller returns the media it switched to; the refresh goes through mHandler
			// like the broadcast path.
			mStory = mPlayController.previousMedia();
			mHandler.sendEmptyMessage(1);
		} else if (v.getId() == R.id.ctrl_next)
		{
			mStory = mPlayController.nextMedia(true);
			mHandler.sendEmptyMessage(1);
		} else if (v.getId() == R.id.ll_play_mode)
		{
			PlayMode mode = mPlayController.changeMode();
			setupMode(mode, true);
		} else if (v.getId() == R.id.ll_timer)
		{
			showPickerDialog();
		} else if (v.getId() == R.id.btn_audio_recommend_back)
		{
			getActivity().finish();
			// Called right after finish so the closing activity leaves with the downward
			// animation.
			getActivity().overridePendingTransition(0, R.anim.anim_down);
		} else if (v.getId() == R.id.btn_audio_recommend_jubao)
		{
			showReportDialog();
		}
	}

	/**
	 * Because the check compares references, a new MediaDTO object for the same story still
	 * rebuilds the dialog.
	 */
	public void showReportDialog()
	{
		// The dialog is built for the current story when it has an id, and reused while that story
		// stays current; with no such story nothing is shown.
		if (mReportDialog == null || mReportStory != mStory)
		{
			mReportDialog = null;
			mReportStory = mStory;
			if (mStory != null && mStory.getId() != null)
				mReportDialog = new StoryReportDialog(getActivity(), mStory);
		}
		if (mReportDialog != null)
			mReportDialog.show();
	}

	/**
	 * The dialog and both wheels are built once and reused; each call only re-selects the wheel
	 * positions before showing.
	 */
	private void showPickerDialog()
	{
		if (mTimerPicker == null)
		{
			final View view = LayoutInflater.from(getActivity()).inflate(R.layout.timer_selector, null);
			mValue = (WheelView) view.findViewById(R.id.value);
			// Entry i of the array shows the number i, so the selected index equals the chosen
			// number; for example index 15 means 15.
			String[] arr = new String[MAX_MINUTE + 1];
			arr[0] = "不限";
			for (int i = 1; i < arr.length; i++)
			{
				arr[i] = String.valueOf(i);
			}
			mValue.setAdapter(new ArrayWheelAdapter<String>(arr));
			mType = (WheelView) view.findViewById(R.id.type);
			mType.setAdapter(new ArrayWheelAdapter<String>(TYPES));
			view.findViewById(R.id.chooselables_cancel).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (mTimerPicker.isShowing())
						mTimerPicker.dismiss();
				}
			});
			view.findViewById(R.id.chooselables_ok).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Reads both wheel indexes after dismissing and hands them to setTimer.
					if (mTimerPicker.isShowing())
					{
						mTimerPicker.dismiss();
						setTimer(mValue.getCurrentItem(), mType.getCurrentItem());
					}
				}
			});
			mTimerPicker = new Dialog(getActivity(), R.style.ChooseLablesDialog);
			// The content is laid out at the full screen width.
			mTimerPicker.setContentView(view, new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		int type = 0;
		int value = 0;
		// The controller's active limit chooses the type wheel; PLAY_NULL and any other value fall
		// back to the count type.
		PlayControlType playControlType = mPlayController.getPlayControlType();
		value = mPlayController.getPlayControlValue(playControlType);
		switch (playControlType)
		{
		case PLAY_COUNT:
			type = TYPE_COUNT;
			break;
		case PLAY_TIMER:
			type = TYPE_MINUTE;
			break;
		case PLAY_NULL:
			type = TYPE_COUNT;
			break;
		default:
			type = TYPE_COUNT;
			break;
		}
		// 如果没有设置定时  就是默认模式0个
		if (getTimerSp())
		{
			mType.setCurrentItem(type);
			mValue.setCurrentItem(value);
		} else
		{
			mType.setCurrentItem(TYPE_COUNT);
			mValue.setCurrentItem(0);
		}
		mTimerPicker.show();
	}

	/**
	 * Resets only the icon and shows a toast; the controller limits are cancelled by the callers.
	 */
	private void clearTimer()
	{
		if (timer != null)
			timer.setBackgroundResource(R.drawable.timing);
		Toast.makeText(AppSystem.getInstance().getContext(), R.string.play_timer_clear, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The value is the wheel index, so 0 clears both limits. Choosing 10 with minutes calls
	 * setPlayTimer(10). For a count the controller gets value + 1, so choosing 3 calls
	 * setPlayCount(4) while the toast shows 3.
	 */
	private void setTimer(int value, int type)
	{
		// Index 0 of the value wheel is the "不限" entry, which cancels both limits and clears
		// the saved flag.
		if (value == 0)
		{
			mPlayController.cancelPlayCount();
			mPlayController.cancelPlayTimer();
			clearTimer();
			setTimerSp(false);
		} else if (value > 0 && value < MAX_MINUTE + 1)
		{
			// Both limits are cancelled before the new one is set, so only one is active at a
			// time.
			mPlayController.cancelPlayCount();
			mPlayController.cancelPlayTimer();
			setTimerSp(true);
			timer.setBackgroundResource(R.drawable.timing_selected);
			if (type == TYPE_COUNT)
			{
				mPlayController.setPlayCount(value + 1);
				Toast.makeText(AppSystem.getInstance().getContext(), String.format(getString(R.string.play_timer_setup_count), value), Toast.LENGTH_SHORT).show();
			} else if (type == TYPE_MINUTE)
			{
				mPlayController.setPlayTimer(value);
				Toast.makeText(AppSystem.getInstance().getContext(), String.format(getString(R.string.play_timer_setup_minute), value), Toast.LENGTH_SHORT).show();
			}
			setTimerListener();
		}
	}

	private PlayController.TimerChangeListener timerChangeListener;

	/**
	 * The listener is created once and re-registered on every setTimer. On timeOut it resets the
	 * icon, clears the saved flag and shows the play graphic.
	 */
	private void setTimerListener()
	{
		if (timerChangeListener == null)
			timerChangeListener = new PlayController.TimerChangeListener()
			{
				@Override
				public void timeOut()
				{
					clearTimer();
					setTimerSp(false);
					mCtrlPausePlay.setBackgroundResource(R.drawable.audio_play);
				}
			};
		mPlayController.setTimerChangeListener(timerChangeListener);
	}

	// 记录一下是否设置了闹钟
	private SharedPreferences timerPreferences;
	public static final String HAS_TIMER = "has_timer";

	/**
	 * commit writes synchronously, so getTimerSp sees the new value on the next refresh.
	 */
	private void setTimerSp(boolean hasTimer)
	{
		if (timerPreferences == null)
			timerPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		SharedPreferences.Editor ed = timerPreferences.edit();
		ed.putBoolean(HAS_TIMER, hasTimer);
		ed.commit();
	}

	/**
	 * Fires for both user drags and programmatic setProgress calls. For example, progress 250 with
	 * duration 200000 ms gives curPos 50000 ms.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		int curPos = (int) (duration * (progress * 1.0f / MAX_SEEKBAR_LENGTH));
		final MediaDTO story = PlayController.getInstance().getCurrentPlayMedia();
		if (story != null)
		{// 都先给用户视觉上的提示
			int freeSeconds = PayManager.getInstance().getFreeSecondes(story.getCategoryId(), story.getId());
			// A result of -1 means the story has no preview limit; otherwise the position is
			// compared in whole seconds.
			if (freeSeconds != -1 && freeSeconds <= curPos / 1000)
			{// 显示试听完毕的界面
				if (mPlayController.getPlayState() == PlayState.Playing)
				{
					mPlayController.pausePlay(false);
					PayManager.getInstance().showPayDialog(getActivity(), story.getId(), story.getCategoryId(), story.getName(), story.getCoverUrl(), true, false);
					// Moves the thumb back to the limit; for example, 30 free seconds of a 120000
					// ms track gives 30*1000*1000/120000 = 250.
					mSeekBar.setProgress((int) (freeSeconds * MAX_SEEKBAR_LENGTH * 1000 / duration));
					mPlayTime.setText(formatTime(freeSeconds * 1000));
				}
			} else
			{
				mPlayTime.setText(formatTime(curPos));
			}
		} else
		{
			mPlayTime.setText(formatTime(curPos));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		isTracking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		int progress = seekBar.getProgress();
		// Uses the same linear mapping as onProgressChanged; for example, 500 of 1000 over 180000
		// ms seeks to 90000 ms.
		int curPos = (int) (duration * (progress * 1.0f / MAX_SEEKBAR_LENGTH));
		// 设置播放进度
		mPlayController.setPlayProgress(curPos);
		// Cleared after the seek is requested, so controller updates resume only once the new
		// position is set.
		isTracking = false;
	}

	@Override
	public void onPlayCompleted(MediaDTO story)
	{
		if (mSeekBar != null)
		{
			try
			{
				// Pins the bar to its end when a track completes.
				mSeekBar.setProgress(MAX_SEEKBAR_LENGTH);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPlayError(MediaDTO story)
	{

	}

	@Override
	public void onPlayStateChanged(PlayState state)
	{
		setupPlayBtn(state);
	}

	/**
	 * Controller callback with times in milliseconds. duration is stored even during a drag so the
	 * seek conversion stays current.
	 */
	@Override
	public void onProgressChanged(long duration, long position, int cachePercent)
	{
		this.duration = duration;
		if (!isTracking)
		{
			// A zero duration resets the bar and keeps the division below from running.
			if (duration != 0)
			{
				final MediaDTO story = PlayController.getInstance().getCurrentPlayMedia();
				if (story != null)
				{// 都先给用户视觉上的提示
					int freeSeconds = PayManager.getInstance().getFreeSecondes(story.getCategoryId(), story.getId());
					// Same preview check as the seek bar listener, driven here by the real
					// playback position.
					if (freeSeconds != -1 && freeSeconds <= position / 1000)
					{// 显示试听完毕的界面
						if (mPlayController.getPlayState() == PlayState.Playing)
						{
							mPlayController.pausePlay(false);
							PayManager.getInstance().showPayDialog(getActivity(), story.getId(), story.getCategoryId(), story.getName(), story.getCoverUrl(), true, false);
							mSeekBar.setProgress((int) (freeSeconds * MAX_SEEKBAR_LENGTH * 1000 / duration));
							mPlayTime.setText(formatTime((int) freeSeconds * 1000));
						}
					} else
					{
						// For example, position 30000 ms of 120000 ms gives progress 250 and
						// labels 00:30 and 02:00.
						mSeekBar.setProgress((int) (MAX_SEEKBAR_LENGTH * position / duration));
						mPlayTime.setText(formatTime((int) position));
						mTotalTime.setText(formatTime((int) duration));
						// A story is counted once, when a callback lands between 5 and 6 seconds;
						// storyids keeps that id from being counted again while this fragment
						// lives.
						if (position > 5000 && position < 6000 && mStory != null && (storyids.get(mStory.getId()) == null || !storyids.get(mStory.getId())))
						{
							storyids.put(mStory.getId(), true);
							StoryOperateUtils.statisticStoryPlay(mStory.getId(), 1, System.currentTimeMillis(), 0, 0);
						}
					}
				} else
				{
					mSeekBar.setProgress((int) (MAX_SEEKBAR_LENGTH * position / duration));
					mPlayTime.setText(formatTime((int) position));
					mTotalTime.setText(formatTime((int) duration));
					if (position > 5000 && position < 6000 && mStory != null && (storyids.get(mStory.getId()) == null || !storyids.get(mStory.getId())))
					{
						storyids.put(mStory.getId(), true);
						StoryOperateUtils.statisticStoryPlay(mStory.getId(), 1, System.currentTimeMillis(), 0, 0);
					}
				}
			} else
			{
				mSeekBar.setProgress(0);
			}
		}
	}

	/**
	 * For example, 3725000 ms is 3725 s, above 3600, so the result is 01:02:05. Anything up to
	 * 3600 s uses the minute form, and exactly 3600 s shows 60:00.
	 */
	private String formatTime(int msec)
	{
		int hour = 0, minute = 0, second = 0;
		if (msec / 1000 > 3600)
		{
			hour = msec / 1000 / 3600;
			minute = (msec / 1000 - hour * 3600) / 60;
			second = (msec / 1000 - hour * 3600) % 60;
		} else
		{
			minute = msec / 1000 / 60;
			second = msec / 1000 % 60;
		}
		String strHour = (hour < 10) ? ("0" + hour) : ("" + hour);
		String strMin = minute < 10 ? "0" + minute : (minute + "");
		String strSec = second < 10 ? "0" + second : (second + "");
		return msec / 1000 > 3600 ? (strHour + ":" + strMin + ":" + strSec) : (strMin + ":" + strSec);
	}

	@Override
	public void onPlayStoryChanged(MediaDTO story)
	{
		// A null story is ignored; otherwise the activity is told first, then the fragment's own
		// root view is refreshed.
		if (story != null)
		{
			mStory = story;
			FragmentActivity activity = getActivity();
			if (activity instanceof INewsAudioRefreshCallBack)
			{
				INewsAudioRefreshCallBack newsVideoRefresh = (INewsAudioRefreshCallBack) activity;
				newsVideoRefresh.newsVideoRefreshCallBack(mStory);
			}

			updateView(this.getView());
		}
	}

	private boolean getTimerSp()
	{
		// 记录一下是否设置了闹钟
		if (timerPreferences == null)
			timerPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
		// Reads the same key that HAS_TIMER names, and defaults to false when no timer was ever
		// saved.
		return timerPreferences.getBoolean("has_timer", false);
	}
}

/*
 * Records audio to an MP3 file on external storage and drives the recording screen: the pause
 * button toggles the recorder, the stop button checks a minimum length before finishing, and a
 * CallTimer ticks to update the elapsed-time text and enforce a maximum length. Subclasses inflate
 * their layout through setRecordStoryView, which calls initRecordStoryView to find and attach
 * widgets and then setViews to hand those widgets back through the setters here. initRecoder must
 * run before startRecoder, because starting uses the recorder and timer without null checks.
 * stopRecoder drops the recorder, so another initRecoder is needed before the next start. Audio
 * focus is requested on start and resume and abandoned on pause and stop.
 */
package com.ixririo.audiorecord.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.bbstory.recorder.encode.EnCode;
import com.jh.bbstory.recorder.media.Recorder;
import com.ixririo.audiorecord.util.CallTimer;
import com.ixririo.publiccomponent.util.Helpers;
import com.ixririo.publiccomponent.util.LogUtils;
import com.pelmedor.audiorecordinterface.callback.VolumeChangeListener;
import com.pelmedor.audiorecordinterface.interfaces.IRecordAudioView;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseRecordStoryView extends LinearLayout implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, CallTimer.OnTickListener, IRecordAudioView {

    private final static String TAG = "RecordStoryView";

    private Context mContext;

    private View view;

    private AudioManager mAudioManager;
    /**
     * -1 means focus is not held. It becomes AUDIOFOCUS_GAIN only after a granted request, and
     * giveUpAudioFocus resets it to -1 whatever the release result.
     */
    private int mAudioFocusState = -1;
    private int mSoundEffectType = 0;

    /** 录音文件最长时长 (单位：秒) */
    private static final int RECORD_MAX_LENGTH = 59 * 60 + 59;
    /** 录音文件最短时长 (单位：秒) */
    private static final int RECORD_MIN_LENGTH = 10 + 0 * 60 + 0;
    /** 录音文件所在的父目录 */
    private static final File RECORD_MP3_FILE = new File(Environment.getExternalStorageDirectory() + "/com.jh.mvp/record");

    /** 当前录制的时间长度 */
    private long mRecordSeconds = 0;

    /** 录音能力获取(分配的空间的大小) */
    private long RECORD_AVALIABLE_BYTES = 100 * 1024 * 1024;
    private long MP3_AVALIABLE_BYTES = 10 * 1024 * 1024;

    /** 计时器 */
    private CallTimer mCallTimer;
    /** 录音组件 */
    protected Recorder mRecorder;
    /** 录音暂停按钮 */
    private ImageView mRecordPauseRecorder;
    /** 停止按钮, 即：录音完成 */
    private ImageView mStopRecorder;
    /** 录音时长文本 */
    private TextView mRecordTime;
    /** 声音大小动态变换 */
    private ImageView mRecordVolume;

    private String mTimerFormat;

    /** 录音文件的命名 */
    private String mRecordName;

    private EnCode mEnCode;
    /** 录音文件的绝对路径 */
    protected String fileUrl;

    /** 是否暂停录制标示，默认：不暂停录制 */
    protected boolean mIsPauseRecord = false;
    /** 暂停录制的瞬间和继续录制的瞬间的时间差 */
    private long mDelay;
    
    /**
     * Last elapsed seconds seen by a tick, kept alongside mRecordSeconds; the tick handler's local
     * variable of the same name shadows it, hence the this.time assignment there.
     */
    long time = 0;

    /**
     * Optional callback that gets the file path when a recording is finished, either by the stop
     * button or by the length limit.
     */
    private RecordDeal recordDeal;

    /**
     * Each constructor caches the context, the system AudioManager and the timer format string
     * that onTickForCallTimeElapsed fills with hours, minutes and seconds.
     */
    public BaseRecordStoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        mTimerFormat = mContext.getResources().getString(R.string.timer_format);
    }

    public BaseRecordStoryView(Context context) {
        super(context);
        mContext = context;
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        mTimerFormat = mContext.getResources().getString(R.string.timer_format);
    }

    @TargetApi(11)
    public BaseRecordStoryView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        mTimerFormat = mContext.getResources().getString(R.string.timer_format);
    }

    public abstract void initRecordStoryView(View view);

    public abstract void setViews();

    /**
     * 初始化录音界面
     */
    public void setRecordStoryView(int layoutRsourceId) {
        // Inflated without a parent; both subclasses add it to this layout inside
        // initRecordStoryView.
        view = LayoutInflater.from(mContext).inflate(layoutRsourceId, null);
        view.setOnClickListener(this);

        // Order matters: setViews passes on the widgets that initRecordStoryView looks up, so it
        // has to come second.
        initRecordStoryView(view);
        setViews();
    }

    public void removeRecordStoryView() {
        if (view != null) {
            // Removes only the inflated root; the recorder and timer are left as they are.
            removeView(view);
        }
    }

    /**
     * 初始化录音器
     */
    public void initRecoder() {
        // Reset so the stop button's minimum-length check starts from zero for the new recording.
        mRecordSeconds = 0;

        if (mRecorder != null) {
            mRecorder = null;
        }
        mRecorder = new Recorder(mContext);
        // Volume updates go through the overridable updateVolume, so a subclass override picks its
        // own icons.
        mRecorder.setVolumeChange(new VolumeChangeListener() {
			
			@Override
			public void update(float volume) {
				updateVolume(volume);
			}
		});

        initCallTimer();
    }
    
	/**
	 * 计时器初始化
	 */
	private void initCallTimer() {
		if (mCallTimer != null) {
			mCallTimer = null;
		}
		// This view is the tick listener, so every tick arrives in onTickForCallTimeElapsed.
		mCallTimer = new CallTimer(this);
		mCallTimer.init();
	}
	/** 更新音量 */
    public void updateVolume(float volume) {
    	
    	  // Buckets 70 wide: for example 150 is not below 140 but is below 210, so it shows the
    	  // third icon, and anything from 280 up shows the fifth. mRecordVolume must already be
    	  // set through setViews.
    	  if (volume < 70) {
              mRecordVolume.setImageResource(R.drawable.sound1);
          } else if (volume < 140) {
              mRecordVolume.setImageResource(R.drawable.sound2);
          } else if (volume < 210) {
              mRecordVolume.setImageResource(R.drawable.sound3);
          } else if (volume < 280) {
              mRecordVolume.setImageResource(R.drawable.sound4);
          } else {
              mRecordVolume.setImageResource(R.drawable.sound5);
          }
    	
    }
    
    @SuppressLint("SimpleDateFormat")
    public String getRecordFileName() {
        // 以当前的系统时间为录音文件命名
        Date recordDate = new Date(System.currentTimeMillis());

        // The quoted ITOLD is emitted literally, followed by the date and the time to the second,
        // so two starts within the same second produce the same name.
        SimpleDateFormat format = new SimpleDateFormat(
                "'ITOLD'" + "_yyyyMMdd_HHmmss");

        String dateStr = format.format(recordDate);
        return dateStr + ".mp3";
    }
    
	@Override
	public void onClick(View v) {
		// The pause button toggles between pause and resume in pauseRecoder, then the
		// clickPauseRecoder hook runs.
		if (v.getId() == R.id.recorder_pause) {
			pauseRecoder();
			clickPauseRecoder();
		} else if (v.getId() == R.id.recorder_stop) {
			// mRecordSeconds only advances through timer ticks. Zero means nothing was recorded,
			// and anything under RECORD_MIN_LENGTH (10 s) is rejected as too short; in both cases
			// only a toast is shown and recording continues.
			if (mRecordSeconds == 0) {
                Toast.makeText(mContext, R.string.story_save_error_norecord, Toast.LENGTH_SHORT).show();
            } else if (mRecordSeconds < RECORD_MIN_LENGTH) {
                Toast.makeText(mContext, R.string.record_save_error_short, Toast.LENGTH_SHORT).show();
            }  else {
				// Stop first so recording has ended before the callback receives the path, then
				// the upload hook runs; a tick that reaches the length limit runs the same
				// sequence.
				stopRecoder();
                if (recordDeal != null) {
                    recordDeal.stop(fileUrl);
                }
				upLoadSoundRecording();
			}
			
		}

	}

    /**
     * Empty hook run after a successful stop.
     */
    public void upLoadSoundRecording() {
    }
    
	@Override
	public void startRecoder() {
		File sdCard = Environment.getExternalStorageDirectory();
        long available = Helpers.getAvailableBytes(sdCard);

        // Requires 100 MiB (104857600 bytes) free on external storage. Otherwise only a toast and
        // the idle icon are shown, and no recording starts.
        if (available < RECORD_AVALIABLE_BYTES) {
            Toast.makeText(mContext, R.string.record_check, Toast.LENGTH_SHORT).show();
            setRecordPlayImageResource();
        } else {
			// If focus is refused, nothing starts and no message is shown.
			if (tryToGainAudioFocus()) {
                // 设置录音文件的名称
                mRecordName = getRecordFileName();

                // mkdirs does no harm when the folder already exists. fileUrl is kept for the stop
                // callback.
                RECORD_MP3_FILE.mkdirs();
                File mp3_file = new File(RECORD_MP3_FILE, mRecordName);
                fileUrl = mp3_file.getAbsolutePath();

                // 启动录音器，并传入录音文件
                mRecorder.startRecord(mp3_file);

                mCallTimer.periodicUpdateTimer();
				setRecordPauseImageResource();
			}
			
		}

	}
    
   

	public void clickPauseRecoder() {
	}
	/**
	 * 暂停录音
	 */
	public void pauseRecoder(){
		if (mRecorder != null) {
			// pauseRecorder acts as a toggle here: the state read right after it decides whether
			// this was a pause or a resume.
			mRecorder.pauseRecorder();
			if (mRecorder.isRecordPause()) {
				// The timer and the icon change only when the focus release is granted.
				if (giveUpAudioFocus()) {
					mCallTimer.cancelTimer();
					// mDelay holds the uptime of the pause until the resume branch turns it into
					// the length of the pause.
					mDelay = SystemClock.uptimeMillis();
					setRecordPlayImageResource();
				}
			} else {
				// Worked example: paused at uptime 50000 ms and resumed at 53000 ms gives mDelay
				// 3000, which is handed to resetStartCallTime before ticking restarts.
				if (tryToGainAudioFocus()) {
					// 计算毫秒，刷新时分秒
					mDelay = SystemClock.uptimeMillis() - mDelay;
					// 重新设置新的刷新秒
					mCallTimer.resetStartCallTime(mDelay);
					mCallTimer.periodicUpdateTimer();
					setRecordPauseImageResource();
				}
				
			}
			
		}
		
	}
	/**
	 * Resumes after a pause made by audioChange or pauseRecoder, unless the length limit is
	 * already reached. It relies on mDelay still holding the pause instant, just as pauseRecoder's
	 * resume branch does.
	 */
	public void reRecoder(){
		if (mContext != null) {
			if(mRecordSeconds >= RECORD_MAX_LENGTH) {
                Toast.makeText(mContext, R.string.record_max, Toast.LENGTH_SHORT).show();
            } else if (mRecorder != null) {
			
				mRecorder.pauseRecorder();
				
				if (tryToGainAudioFocus()) {
					// 计算毫秒，刷新时分秒
					mDelay = SystemClock.uptimeMillis() - mDelay;
					// 重新设置新的刷新秒
					mCallTimer.resetStartCallTime(mDelay);
					mCallTimer.periodicUpdateTimer();
					setRecordPauseImageResource();
				}
			}
		}
	}
	/**
	 * 中止录音
	 */
	public void stopRecoder() {
		// Everything is skipped when the focus release is refused. mRecorder is set to null here,
		// so initRecoder must run before the next startRecoder.
		if (giveUpAudioFocus()) {
	        if (mRecorder != null) {
				mRecorder.stopRecord();
				mRecorder = null;
			}

			if (mCallTimer != null) {
				mCallTimer.cancelTimer();
			}

			if (mRecordPauseRecorder != null) {
				setRecordPlayImageResource();
			}
		}

	}
	
	
	public boolean isRecording() {
		// True only for a recorder that exists, is recording and is not paused.
		if ((mRecorder != null) && (mRecorder.isRecording()) && !mRecorder.isRecordPause()) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean giveUpAudioFocus() {
		boolean isFousGived = true;

		int focusResult = mAudioManager.abandonAudioFocus(this);
		if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			// Set to -1 either way, so the next tryToGainAudioFocus always sends a fresh request.
			mAudioFocusState = -1;
		} else {
			mAudioFocusState = -1;
		}

		if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			isFousGived = true;
		} else {
			isFousGived = false;
		}

		return isFousGived;
	}

	private boolean tryToGainAudioFocus() {
		boolean isFocusGained = false;

		// Starts as granted so that focus already held counts as success without a new request.
		int focusResult = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		if (mAudioFocusState != AudioManager.AUDIOFOCUS_GAIN) {
			focusResult = mAudioManager.requestAudioFocus(this,
					// Use the music stream.
					AudioManager.STREAM_MUSIC,
					// Request permanent focus.
					AudioManager.AUDIOFOCUS_GAIN);
			// Set only when the request was granted, so a refused request is made again on the
			// next call.
			if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				mAudioFocusState = AudioManager.AUDIOFOCUS_GAIN;
			}
		}

		if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			isFocusGained = true;
		} else {
			isFocusGained = false;
		}
		return isFocusGained;
	}
	
	/**
	 * This flag is only read and written through these accessors; the pause toggle does not change
	 * it.
	 */
	public boolean isIsPauseRecord() {
		return mIsPauseRecord;
	}

	public void setIsPauseRecord(boolean mIsPauseRecord) {
		this.mIsPauseRecord = mIsPauseRecord;
	}
	

	@Override
	public void onAudioFocusChange(int focusChange) {
		LogUtils.getInst().logD(TAG, "onAudioFousChange" + focusChange);

		// Both kinds of loss pause an active recording. Ducking and regaining focus are only
		// logged, so resuming is left to reRecoder or the pause button.
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			audioChange();
		} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			audioChange();
		} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            LogUtils.getInst().logD(TAG, "focusChange = -3");
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            LogUtils.getInst().logD(TAG, "focusChange = 1");
        }

	}
	
	private void audioChange() {
        // Acts only on an active recording. Focus is not abandoned here, so mAudioFocusState keeps
        // its value.
        if (mRecorder != null && mRecorder.isRecording() && !mRecorder.isRecordPause()) {
            mRecorder.pauseRecorder();

            mCallTimer.cancelTimer();

			// Stores the pause instant, as pauseRecoder does, so a later resume can compute the
			// length of the pause.
			mDelay = SystemClock.uptimeMillis();

			setRecordPlayImageResource();
		}
	}

	@Override
	public void onTickForCallTimeElapsed(long timeElapsed) {
        // Negative values are ignored. The value is used as whole seconds: 3725 gives m = 62 and s
        // = 5, then h = 1 and m = 2, passed to the format as 1, 2, 5.
        if (timeElapsed >= 0) {
            int time = 0;
            long h = 0, m = 0, s = 0;
            time = (int)timeElapsed;
            s = time;
            this.time = time;
            if (s > 59) {
                m = s / 60;
                s %= 60;
            }
            //分钟大于59
            if (m > 59) {
                h = m /60;
                m %= 60;
            }

            String timer = String.format(mTimerFormat, h, m, s);
            // There is no null check, so setViews must have supplied mRecordTime before the first
            // tick.
            mRecordTime.setText(timer);
            mRecordSeconds = time;

            //如果到达上限自动结束录制
            if (mRecordSeconds >= RECORD_MAX_LENGTH) {
                // At 3599 s (59:59) the recording stops itself and follows the same path as the
                // stop button.
                Toast.makeText(mContext, R.string.record_max, Toast.LENGTH_SHORT).show();
                stopRecoder();
                if (recordDeal != null) {
                    recordDeal.stop(fileUrl);
                }
                upLoadSoundRecording();
            }
        }
	}

    @Override
    public void setRecordDeal(RecordDeal recordDeal) {
        this.recordDeal = recordDeal;
    }

    public long getmRecordSeconds() {
        return mRecordSeconds;
    }

    /**
     * Shown while recording is running, after a start or a resume. The null check covers calls
     * made before setViews.
     */
    public void setRecordPauseImageResource() {
		if (mRecordPauseRecorder != null) {
            mRecordPauseRecorder.setImageResource(R.drawable.recorder_play_button);
		}
	}
	
	/**
	 * Shown when paused, when stopped, or when a start fails the free-space check.
	 */
	public void setRecordPlayImageResource() {
		if (mRecordPauseRecorder != null) {
                mRecordPauseRecorder.setImageResource(R.drawable.recorder_play_pause);
		}
	}

	public ImageView getmRecordPauseRecorder() {
		return mRecordPauseRecorder;
	}

	/**
	 * These setters fill the base class's own widget fields. Subclasses keep separate private
	 * fields and pass them here in setViews.
	 */
	public void setmRecordPauseRecorder(ImageView mRecordPauseRecorder) {
		this.mRecordPauseRecorder = mRecordPauseRecorder;
	}

	public void setmStopRecorder(ImageView mStopRecorder) {
		this.mStopRecorder = mStopRecorder;
	}

	public void setmRecordTime(TextView mRecordTime) {
		this.mRecordTime = mRecordTime;
	}

	public void setmRecordVolume(ImageView mRecordVolume) {
		this.mRecordVolume = mRecordVolume;
	}
	
}

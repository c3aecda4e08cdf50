/*
 * Drives an audio recording session: it holds audio focus, writes the recording to a timestamped
 * .mp3 file, and reports status changes, elapsed seconds and volume through listeners set by the
 * caller. initRecoder must run before startRecoder and pauseRecoder, because those use the
 * recorder and timer it creates without null checks. stopRecoder drops the recorder, so a new
 * session needs initRecoder again. Starting, pausing and losing focus all drive the same
 * CallTimer, whose ticks become an hours/minutes/seconds string for the second listener. Pauses
 * are kept out of the elapsed count by shifting the timer's start by the length of each pause.
 */
package com.ixririo.audiorecord.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.Toast;

import com.jh.bbstory.recorder.media.Recorder;
import com.ixririo.publiccomponent.util.Helpers;
import com.ixririo.publiccomponent.util.LogUtils;
import com.pelmedor.audiorecordinterface.callback.IRecordSecondUpdateListener;
import com.pelmedor.audiorecordinterface.callback.RecordStatusChangedListener;
import com.pelmedor.audiorecordinterface.callback.VolumeChangeListener;
import com.pelmedor.audiorecordinterface.interfaces.IAudioRecordController;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioRecordController implements AudioManager.OnAudioFocusChangeListener, IAudioRecordController {

    private static final String TAG = "RecordStoryView";
    private AudioManager mAudioManager;
    private Recorder mRecorder;
    private CallTimer mCallTimer;
    /**
     * Holds the uptime at which recording was paused; on resume it is overwritten with the length
     * of the pause.
     */
    private long mDelay;
    /**
     * -1 means focus is not held; after a granted request it holds AUDIOFOCUS_GAIN, which shares
     * the value 1 with AUDIOFOCUS_REQUEST_GRANTED, so tryToGainAudioFocus can compare it against
     * the latter.
     */
    private int mAudioFocusState = -1;
    private static AudioRecordController controller;
    private RecordStatusChangedListener recordStatusChangedListener;
    private IRecordSecondUpdateListener secondUpdateListener;
    /**
     * Handed to the recorder only when initRecoder creates it, so set this listener before
     * initRecoder.
     */
    private VolumeChangeListener volumeChange;
    /**
     * 内存空间门槛 100M
     */
    private long RECORD_AVALIABLE_BYTES = 1024 * 1024 * 100;
    /**
     * Last whole-second count reported by the timer; stopRecoder does not reset it, so it still
     * gives the final length after stopping.
     */
    private long mRecordSeconds = 0;
    private String fileUrl;
    private Context mContext;
    private String mTimerFormat;


    public AudioRecordController(Context context) {
        mContext = context;
        mTimerFormat = mContext.getResources().getString(R.string.timer_format);
    }

    /**
     * Reuses an existing AudioManager and Recorder but always builds a new timer, whose init
     * restarts the elapsed count from this call.
     */
    @Override
    public void initRecoder() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mRecorder == null) {
            mRecorder = new Recorder(mContext);
            mRecorder.setVolumeChange(volumeChange);
        }
        initCallTimer();
    }

    /**
     * Same as the no-argument form, except that the recorder is built from the given flag and rate
     * instead of the context.
     */
    @Override
    public void initRecoder(boolean isConfig, int rate) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mRecorder == null) {
            mRecorder = new Recorder(isConfig, rate);
            mRecorder.setVolumeChange(volumeChange);
        }
        initCallTimer();
    }

    @Override
    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        this.volumeChange = volumeChangeListener;
    }

    @SuppressLint("SimpleDateFormat")
    private String getRecordFileName() {
        Date now = new Date(System.currentTimeMillis());
        // The quoted prefix is literal and the rest is the date and time to the second, so two
        // starts in the same second get the same name, and the existing file is then reused rather
        // than created.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("'ITOLD'_yyyyMMdd_HHmmss");
        String date = simpleDateFormat.format(now);
        return date + ".mp3";
    }

    @Override
    public void startRecoder() {
        File mInternalPath = Environment.getDataDirectory();
        File root = Environment.getExternalStorageDirectory();

        // Falls back to the internal data directory when the external storage root is absent.
        if (!root.exists()) {
            root = mInternalPath;
        }
        // Needs at least 104,857,600 bytes free; otherwise the caller gets onInit and nothing is
        // started.
        if (Helpers.getAvailableBytes(root) < RECORD_AVALIABLE_BYTES) {
            Toast.makeText(mContext, R.string.record_check, Toast.LENGTH_SHORT).show();
            if (recordStatusChangedListener != null) {
                recordStatusChangedListener.onInit();
            }
            return;
        }
        // Without audio focus nothing starts and no listener is notified.
        if (tryToGainAudioFocus() == false) {
            return;
        }
        File dir = new File(root + "/com.jh.mvp/record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File mp3_file = new File(dir, getRecordFileName());
        if (!mp3_file.exists()) {
            try {
                mp3_file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        fileUrl = mp3_file.getAbsolutePath();
        // Recording and the timer begin only in the success callback; if stopRecoder has already
        // cleared mRecorder by then, the listener gets onStop instead.
        mRecorder.startRecordCallback(mp3_file, new Recorder.RecorderCallback() {
            @Override
            public void success() {
                if (mRecorder == null) {
                    if (recordStatusChangedListener != null) {
                        recordStatusChangedListener.onStop();
                    }
                } else {
                    mRecorder.startRecord(mp3_file);
                    mCallTimer.periodicUpdateTimer();
                    if (recordStatusChangedListener != null) {
                        recordStatusChangedListener.onRecording();
                    }
                }
            }

            @Override
            public void failed() {
                if (recordStatusChangedListener != null) {
                    recordStatusChangedListener.onStop();
                }
            }
        });

    }

    /**
     * Acts as a toggle: pauseRecorder flips the recorder's state, and isRecordPause then shows
     * whether this call paused or resumed. The timer is cancelled first in either case, so a
     * resume starts with no stale callback pending.
     */
    @Override
    public void pauseRecoder() {
        mRecorder.pauseRecorder();
        mCallTimer.cancelTimer();
        if (mRecorder.isRecordPause()) {
            // If the focus release is refused, the recorder stays paused, but onPause is not sent
            // and mDelay keeps its old value.
            if (giveUpAudioFocus() == false) {
                return;
            }
            mCallTimer.cancelTimer();
            mDelay = SystemClock.uptimeMillis();
            if (recordStatusChangedListener != null) {
                recordStatusChangedListener.onPause();
            }
        } else {
            if (tryToGainAudioFocus() == false) {
                return;
            }
            //恢复录音
            mDelay = SystemClock.uptimeMillis() - mDelay;
            mCallTimer.resetStartCallTime(mDelay);
            mCallTimer.periodicUpdateTimer();
            if (recordStatusChangedListener != null) {
                recordStatusChangedListener.onResume();
            }
        }
    }

    @Override
    public void stopRecoder() {
        // Nothing is stopped unless the focus release is granted.
        if (giveUpAudioFocus() == false) return;
        if (mRecorder != null) {
            mRecorder.stopRecord();
            // Clearing the recorder means initRecoder must run before the next startRecoder.
            mRecorder = null;
        }
        if (mCallTimer != null) {
            mCallTimer.cancelTimer();
        }
        if (recordStatusChangedListener != null) {
            recordStatusChangedListener.onStop();
        }

    }

    @Override
    public boolean isRecording() {
        // A paused recorder counts as not recording.
        if (mRecorder != null && mRecorder.isRecording() && !mRecorder.isRecordPause()) {
            return true;
        }
        return false;
    }

    /**
     * Resets the cached focus state whatever the result, so the next tryToGainAudioFocus asks the
     * system again.
     */
    private boolean giveUpAudioFocus() {
        int focusResult = mAudioManager.abandonAudioFocus(this);
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocusState = -1;
        } else {
            mAudioFocusState = -1;
        }
        return focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Skips the system request and reports success while focus is cached as held.
     */
    private boolean tryToGainAudioFocus() {
        int focusResult = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        if (mAudioFocusState != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusResult = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            mAudioFocusState = focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? AudioManager.AUDIOFOCUS_GAIN : -1;
        }
        return (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        LogUtils.getInst().logD(TAG, "onAudioFousChange" + focusChange);
        // Both transient and permanent loss pause a running recording. Ducking and regained focus
        // are only logged, so recording does not resume by itself.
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

    /**
     * Unlike pauseRecoder, this keeps focus and its cached state, and it stores the pause time so
     * that a later pauseRecoder call resumes with the right delay.
     */
    private void audioChange() {
        if (mRecorder != null && mRecorder.isRecording() && !mRecorder.isRecordPause()) {
            mRecorder.pauseRecorder();
            mCallTimer.cancelTimer();
            mDelay = SystemClock.uptimeMillis();
            if (recordStatusChangedListener != null) {
                recordStatusChangedListener.onPause();
            }
        }
    }

    @Override
    public String getAudioFilePath() {
        return fileUrl;
    }

    @Override
    public void setRecordStatusChangedListener(RecordStatusChangedListener recordStatusChangedListener) {
        this.recordStatusChangedListener = recordStatusChangedListener;
    }

    private void initCallTimer() {
        if (mCallTimer != null) {
            mCallTimer = null;
        }
        mCallTimer = new CallTimer(tickListener);
        mCallTimer.init();
    }

    private CallTimer.OnTickListener tickListener = new CallTimer.OnTickListener() {

        @Override
        public void onTickForCallTimeElapsed(long tickCount) {
            // tickCount is in whole seconds; 3725 splits into 1 hour, 2 minutes and 5 seconds. The
            // resource format string must accept the three values in that order.
            if (tickCount >= 0) {
                int secs = (int) tickCount;
                //计算时/分/秒
                long remaining = secs;
                long hours = 0;
                long minutes = 0;

                if (remaining > 59) {
                    minutes = remaining / 60;
                    remaining = remaining % 60;

                }
                if (minutes > 59) {
                    hours = minutes / 60;
                    minutes = minutes % 60;
                }
                String timeString = String.format(mTimerFormat, hours, minutes, remaining);
                mRecordSeconds = secs;
                if (secondUpdateListener != null) {
                    secondUpdateListener.onUpdate(mRecordSeconds, timeString);
                }
            }
        }
    };

    @Override
    public void setRecordSecondUpdateListener(IRecordSecondUpdateListener secondUpdateListener) {
        this.secondUpdateListener = secondUpdateListener;
    }

    @Override
    public long getRecordSeconds() {
        return mRecordSeconds;
    }
}

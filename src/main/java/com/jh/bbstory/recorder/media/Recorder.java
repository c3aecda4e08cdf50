package com.jh.bbstory.recorder.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.pelmedor.audiorecordinterface.callback.VolumeChangeListener;

import java.io.File;

/**
 * 录音器：用MediaRecorder把麦克风录成AAC写入给定文件，可暂停/继续，录音时每100毫秒报告一次音量（分贝）。
 */
public class Recorder {
    private static final int DEFAULT_RATE = 44100;
    private static final int VOLUME_INTERVAL = 100;

    public interface RecorderCallback {
        void success();

        void failed();
    }

    private Context mContext;
    private int mRate = DEFAULT_RATE;
    private MediaRecorder mMediaRecorder;
    private boolean mRecording;
    private boolean mPause;
    private VolumeChangeListener mVolumeChange;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mVolumeTask = new Runnable() {
        @Override
        public void run() {
            if (mMediaRecorder != null && mRecording && !mPause) {
                int amplitude = 0;
                try {
                    amplitude = mMediaRecorder.getMaxAmplitude();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mVolumeChange != null) {
                    mVolumeChange.update(amplitude > 1 ? (float) (20 * Math.log10(amplitude)) : 0);
                }
                mHandler.postDelayed(this, VOLUME_INTERVAL);
            }
        }
    };

    public Recorder(Context context) {
        mContext = context;
    }

    /**
     * @param isConfig 是否使用给定的采样率
     * @param rate     采样率
     */
    public Recorder(boolean isConfig, int rate) {
        if (isConfig && rate > 0) {
            mRate = rate;
        }
    }

    public void setVolumeChange(VolumeChangeListener volumeChange) {
        mVolumeChange = volumeChange;
    }

    /**
     * 检查能否录音（有录音权限），能则回调success，否则failed。
     */
    public void startRecordCallback(File file, RecorderCallback callback) {
        boolean granted = mContext == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.success();
        } else {
            callback.failed();
        }
    }

    public void startRecord(File file) {
        stopRecord();
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioSamplingRate(mRate);
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mRecording = true;
            mPause = false;
            mHandler.post(mVolumeTask);
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    /**
     * 录音中则暂停，已暂停则继续。
     */
    public void pauseRecorder() {
        if (mMediaRecorder == null || !mRecording || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            if (mPause) {
                mMediaRecorder.resume();
                mPause = false;
                mHandler.post(mVolumeTask);
            } else {
                mMediaRecorder.pause();
                mPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRecord() {
        if (mMediaRecorder != null && mRecording) {
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        release();
    }

    private void release() {
        mHandler.removeCallbacks(mVolumeTask);
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        mRecording = false;
        mPause = false;
    }

    public boolean isRecording() {
        return mRecording;
    }

    public boolean isRecordPause() {
        return mPause;
    }
}

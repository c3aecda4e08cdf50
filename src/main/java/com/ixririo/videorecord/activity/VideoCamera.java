package com.ixririo.videorecord.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixririo.publiccomponent.activity.MVPBaseActivity;
import com.ixririo.videorecord.util.CameraActivityManager;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records a video with the back camera. The recording stops on a second tap or at the longest
 * length allowed, and one shorter than the shortest length is dropped. The recording is then
 * previewed; once saved there, a screen started for a result returns "filepath" and "fileSecond"
 * (long), and one started for a story goes on to the story page.
 */
public class VideoCamera extends MVPBaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final String EXTRA_FROM_MVP = "isFromMVP";
    private static final String EXTRA_MIN = "videoMinLength";
    private static final String EXTRA_MAX = "videoMaxLength";
    private static final String EXTRA_FOR_RESULT = "forResult";
    /** Lengths in milliseconds when the caller gives none. */
    private static final int DEFAULT_MIN = 10 * 1000;
    private static final int DEFAULT_MAX = 15 * 60 * 1000;
    private static final int REQ_PREVIEW = 1;
    private static final File RECORD_DIR = new File(android.os.Environment.getExternalStorageDirectory() + "/com.jh.mvp/record");

    private SurfaceHolder mHolder;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private ImageButton mRecordButton;
    private TextView mTimeView;
    private File mFile;
    private long mStartTime;
    private boolean mRecording;
    private boolean mFromMVP;
    private boolean mForResult;
    private int mMinLength;
    private int mMaxLength;
    private final Handler mHandler = new Handler();

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - mStartTime;
            long seconds = elapsed / 1000;
            mTimeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            if (elapsed >= mMaxLength) {
                Toast.makeText(VideoCamera.this, R.string.record_max, Toast.LENGTH_SHORT).show();
                stopRecording();
            } else {
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public static void startVideoCamerActivity(Context context, boolean isFromMVP) {
        Intent intent = new Intent(context, VideoCamera.class);
        intent.putExtra(EXTRA_FROM_MVP, isFromMVP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, int requestCode) {
        startActivityForResult(activity, requestCode, DEFAULT_MIN, DEFAULT_MAX);
    }

    /** minLength and maxLength are in milliseconds. */
    public static void startActivityForResult(Activity activity, int requestCode, int minLength, int maxLength) {
        Intent intent = new Intent(activity, VideoCamera.class);
        intent.putExtra(EXTRA_FROM_MVP, false);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        intent.putExtra(EXTRA_MIN, minLength);
        intent.putExtra(EXTRA_MAX, maxLength);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mFromMVP = intent.getBooleanExtra(EXTRA_FROM_MVP, true);
        // A screen started through a fragment carries the lengths but not the flag: it is started
        // for a result as well.
        mForResult = intent.getBooleanExtra(EXTRA_FOR_RESULT, intent.hasExtra(EXTRA_MAX));
        mMinLength = intent.getIntExtra(EXTRA_MIN, DEFAULT_MIN);
        mMaxLength = intent.getIntExtra(EXTRA_MAX, DEFAULT_MAX);
        CameraActivityManager.getInstance().setActivity(this);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mTimeView = new TextView(this);
        mTimeView.setTextColor(Color.WHITE);
        mTimeView.setText("00:00");
        root.addView(mTimeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mRecordButton = new ImageButton(this);
        mRecordButton.setImageResource(R.drawable.btn_ic_video_play);
        mRecordButton.setOnClickListener(this);
        root.addView(mRecordButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        mHolder = preview.getHolder();
        mHolder.addCallback(this);
    }

    @Override
    public void onClick(View v) {
        if (mRecording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    private void openCamera() {
        if (mCamera == null) {
            try {
                mCamera = Camera.open();
            } catch (RuntimeException e) {
                mCamera = null;
            }
        }
        if (mCamera != null && mHolder != null) {
            try {
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startRecording() {
        if (mCamera == null) {
            Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        RECORD_DIR.mkdirs();
        mFile = new File(RECORD_DIR, new SimpleDateFormat("'ITOLD'_yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        mRecorder = new MediaRecorder();
        mCamera.unlock();
        mRecorder.setCamera(mCamera);
        mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
        mRecorder.setOutputFile(mFile.getAbsolutePath());
        mRecorder.setPreviewDisplay(mHolder.getSurface());
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            releaseRecorder();
            Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            return;
        } catch (RuntimeException e) {
            releaseRecorder();
            Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        mRecording = true;
        mStartTime = SystemClock.elapsedRealtime();
        mRecordButton.setImageResource(R.drawable.btn_ic_video_pause);
        mHandler.post(mTick);
    }

    private void stopRecording() {
        mHandler.removeCallbacks(mTick);
        long length = SystemClock.elapsedRealtime() - mStartTime;
        boolean stopped = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        releaseRecorder();
        mRecording = false;
        mRecordButton.setImageResource(R.drawable.btn_ic_video_play);
        mTimeView.setText("00:00");
        if (!stopped || length < mMinLength) {
            mFile.delete();
            Toast.makeText(this, getString(R.string.record_save_error_short_start) + mMinLength / 1000
                    + getString(R.string.record_save_error_short_stop), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("video_path", mFile.getAbsolutePath());
        intent.putExtra(VideoPlayActivity.PLAY_VIDEO_TYPE, VideoPlayActivity.PLAY_VIDEO_NO_SAVE);
        intent.putExtra("moduleType", 10);
        intent.putExtra("second", (int) (length / 1000));
        intent.putExtra(EXTRA_FROM_MVP, mFromMVP);
        startActivityForResult(intent, REQ_PREVIEW);
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
            if (mCamera != null) {
                mCamera.lock();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_PREVIEW || resultCode != RESULT_OK || data == null) {
            return;
        }
        if (mForResult) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            RecordVideoActivity.startRecordActivityByRecord(this, data.getStringExtra("filepath"),
                    data.getLongExtra("fileSecond", 0), mFromMVP);
        }
    }

    @Override
    protected void onPause() {
        // A recording cut off by leaving the screen is dropped.
        if (mRecording) {
            mHandler.removeCallbacks(mTick);
            try {
                mRecorder.stop();
            } catch (RuntimeException ignored) {
                // nothing usable was recorded
            }
            releaseRecorder();
            mRecording = false;
            mFile.delete();
        }
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }
}

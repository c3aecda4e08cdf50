/*
 * Runs a full-screen camera screen with a framing overlay. A caller's DialogFragment starts it
 * with an optional save path, and the shutter asks the camera view for one photo. The path the
 * camera reports becomes the RESULT_OK result under the picPath extra, and the finish button then
 * appears. The cancel button and the back key instead set RESULT_CANCELED and delete any captured
 * file. A flash toggle keeps the icon, the label and the camera view in step.
 */
package com.jh.albums.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.albums.R;
import com.jh.albums.view.CameraViews;
import com.jh.albums.view.WaterRectView;
import com.jh.fragment.JHFragmentActivity;

import java.io.File;

/**
 * 横屏取景框拍照
 */
public class ScanRectActivity extends JHFragmentActivity implements View.OnClickListener {

    public int RESULT_OPENCV = 1122;

    public static final String PICPAATH_FLAG = "picPath";

    private boolean isOpenFlag = false;// 是否开启闪光灯

    private ImageView img_camera_flag = null;
    private TextView text_camera_flag = null;
    private WaterRectView scancamera_flag = null;
    private View relatvive_camera = null;
    private CameraViews surfaceview;

    /**
     * Set on the first shutter press and never cleared here, so each instance of the activity
     * takes at most one photo and later presses do nothing.
     */
    private boolean istalkSuccess = false;

    // 拍照保存路径
    private String mPicPath;
    // 照相成功存储路径
    private String mPicDonePath;

    private TextView tvFinish;

    /**
     * 跳转页面
     */
    public static void startActForResult(DialogFragment context, String picPath, int requestCode) {
        // The path goes in as the picPath extra and is read back by initData; the result comes to
        // the fragment's onActivityResult with requestCode.
        Intent intent = new Intent(context.getActivity(), ScanRectActivity.class);
        intent.putExtra(PICPAATH_FLAG, picPath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, and the keep-screen-on flag
        // stops the display sleeping while the user frames the shot.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_landscape_scan);
        // Order matters: initListener uses tvFinish found by initView, and initCamera needs both
        // the overlay and the camera view found there.
        initData();
        initView();
        initListener();
        initCamera();
    }

    private void initCamera() {

        // The scales are read in a posted task rather than directly, so this runs after onCreate
        // returns and the overlay has had its turn to be laid out.
        scancamera_flag.post(new Runnable() {
            public void run() {
                surfaceview.setScale(scancamera_flag.getwScale(), scancamera_flag.gethScale());
            }
        });
    }

    private void initView() {

        relatvive_camera = this.findViewById(R.id.relatvive_camera);
        img_camera_flag = (ImageView) findViewById(R.id.img_camera_flag);
        text_camera_flag = (TextView) findViewById(R.id.text_camera_flag);
        scancamera_flag = (WaterRectView) findViewById(R.id.scancamera_flag);

        relatvive_camera.setVisibility(View.VISIBLE);
        surfaceview = (CameraViews) findViewById(R.id.surfaceview);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
    }

    private void initData() {
        mPicPath = getIntent().getStringExtra(PICPAATH_FLAG);
    }

    private void initListener() {
        findViewById(R.id.llayout_flag).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        findViewById(R.id.img_start).setOnClickListener(this);
    }

    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back clears the result even after a successful capture and deletes that file; super
        // still handles the key, so the activity closes.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            deleteTempPic();
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            returnClick();
        } else if (id == R.id.tv_finish) {
            // Finishes without touching the result, so the RESULT_OK and path set by
            // takePicSuccess are what the caller receives.
            this.finish();
        } else if (id == R.id.img_start) {
            if (!istalkSuccess) {
                istalkSuccess = true;
                // mPicPath is the save path passed in the intent; an empty one lets the camera
                // choose its own file.
                surfaceview.takePhoto(new CameraViews.CameraCallback() {

                    @Override
                    public void onCameraCallback(String path) {

                        // The path handed back by the camera is recorded here, so deleteTempPic
                        // later removes only a file that was actually captured.
                        mPicDonePath = path;
                        takePicSuccess();
                    }
                }, TextUtils.isEmpty(mPicPath) ? null : mPicPath);

            }
        } else if (id == R.id.llayout_flag) {
            // Flips the flash flag; the icon and label show the new state and the same value is
            // passed to the camera view.
            if (isOpenFlag) {
                isOpenFlag = false;
                img_camera_flag.setImageResource(R.drawable.icon_camera_flag_shut);
                text_camera_flag.setText("关闭");
            } else {
                isOpenFlag = true;
                img_camera_flag.setImageResource(R.drawable.icon_camera_flag);
                text_camera_flag.setText("打开");
            }
            surfaceview.setIsOpenFlashMode(isOpenFlag);
        }
    }

    private void returnClick() {
        setResult(Activity.RESULT_CANCELED);
        deleteTempPic();
        finish();
    }

    /**
     * 删除拍照临时文件
     */
    private void deleteTempPic() {
        // Nothing happens when no photo was captured; clearing the path afterwards makes a
        // repeated call, such as cancel after back, do nothing.
        if (!TextUtils.isEmpty(mPicDonePath)) {
            File file = new File(mPicDonePath);
            if (file.exists()) {
                file.delete();
            }
            mPicDonePath = "";
        }
    }

    private void takePicSuccess() {
        // An empty camera path sets no result and leaves the finish button hidden, so the user can
        // only cancel.
        if (!TextUtils.isEmpty(mPicDonePath)) {
            Intent intent = new Intent();
            intent.putExtra(PICPAATH_FLAG, mPicDonePath);
            setResult(Activity.RESULT_OK, intent);
            tvFinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}

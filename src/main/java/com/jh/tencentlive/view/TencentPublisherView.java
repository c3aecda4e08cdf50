/*
 * FrameLayout for camera capture and RTMP pushing, built around a TXLivePusher and a
 * TXCloudVideoView inflated from view_publisher_live. The constructor prepares a single shared
 * TXLivePushConfig with a pause flag, hardware or software encoding, touch focus and the rear
 * camera, then applies it. Methods that change the config edit that same object and call setConfig
 * again, so their settings add up over time. In normal use cameraPreview starts pushing, onStop
 * and onResume pause and resume both the view and the push, and stopRtmpPublish stops the preview
 * and the push and clears the listener.
 */
package com.jh.tencentlive.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jh.liveinterface.interfaces.ITencentPublisherView;
import com.jh.tencentlive.R;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TencentPublisherView extends FrameLayout implements ITencentPublisherView {
    private Context mContext;
    private TXLivePusher mLivePusher;
    private TXCloudVideoView txCloudVideoView;
    private TXLivePushConfig mLivePushConfig;
    private boolean mFlashTurnOn = false;//是否打开闪光灯

    /**
     * Starts out true and is switched to false for good by hardwareAcceleration on devices below
     * API 18.
     */
    private boolean mHWVideoEncode = true; //硬编码

    public TencentPublisherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public TencentPublisherView(@NonNull Context context) {
        this(context, null);
    }

    public TencentPublisherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {

        mFlashTurnOn = false;

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_publisher_live, null);
        txCloudVideoView = (TXCloudVideoView) view.findViewById(R.id.video_view);

        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) txCloudVideoView.getLayoutParams();
        p.height = FrameLayout.LayoutParams.MATCH_PARENT;
        p.width = FrameLayout.LayoutParams.MATCH_PARENT;
        txCloudVideoView.setLayoutParams(p);

        mLivePusher = new TXLivePusher(mContext);

        //创建配置信息,
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setPauseFlag(3);//设置暂停时的画面和声音

        // Must run after mLivePushConfig is created, because it writes the encoding choice into
        // that config.
        hardwareAcceleration();//设置硬编码

        mLivePushConfig.setTouchFocus(true); //设置是否开启触屏对焦
        mLivePushConfig.setFrontCamera(false);//后置
        // Applied only after every field has been set, so the pusher starts with the complete
        // configuration.
        mLivePusher.setConfig(mLivePushConfig);

        addView(view);
    }


    /**
     * 硬编码设置
     */
    private void hardwareAcceleration() {
        if (mHWVideoEncode && mLivePushConfig != null) {
            // JELLY_BEAN_MR2 is API 18: on API 17 a toast is shown and the value 0 (software) is
            // used, while on API 21 the value 1 (hardware) is kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Toast.makeText(mContext, "硬件加速失败，当前手机 API 级别过低（最低 18）", Toast.LENGTH_SHORT).show();
                mHWVideoEncode = false;
            }
        }

        // 1:硬件编码 0:软件编码
        mLivePushConfig.setHardwareAcceleration(mHWVideoEncode ? 1 : 0);

    }

    /**
     * 设置PushListener监听
     */
    public void setPushListener(ITXLivePushListener itxLivePushListener) {
        mLivePusher.setPushListener(itxLivePushListener);
    }


    /**
     * 开始推流
     *
     * @param rtmpUrl
     */
    @Override
    public void cameraPreview(String rtmpUrl) {
        // Pushing is started first and the camera preview is then bound to this view's video
        // surface.
        mLivePusher.startPusher(rtmpUrl);
        mLivePusher.startCameraPreview(txCloudVideoView);

    }

    /**
     * 设置home键方向
     */
    @Override
    public void setHomeOrientation(int orientiation) {
        mLivePushConfig.setHomeOrientation(orientiation);
        // The config is applied again so the pusher picks up the new orientation, since editing
        // the config object alone is not enough.
        mLivePusher.setConfig(mLivePushConfig);
    }


    /**
     * 界面onstop返回
     */
    @Override
    public void onStop() {

        if (txCloudVideoView != null)
            txCloudVideoView.onPause();

        if (mLivePusher != null)
            mLivePusher.pausePusher();//暂停推流

    }

    /**
     * 界面onResume返回
     */
    @Override
    public void onResume() {
        if (txCloudVideoView != null)
            txCloudVideoView.onResume();
        if (mLivePusher != null)
            mLivePusher.resumePusher();
    }

    /**
     * 退出推流
     */
    @Override
    public void stopRtmpPublish() {
        // The preview is stopped first, then the push, and the listener is cleared last so that no
        // further callbacks reach it.
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopPusher();
        mLivePusher.setPushListener(null);

    }

    /**
     * 推流暂停后的背景图
     */
    @Override
    public void setPauseImg(Bitmap bitmap) {
        mLivePushConfig.setPauseImg(300, 5);
        // The timing overload and the bitmap are both set on the shared config before it is
        // re-applied in a single setConfig call.
        mLivePushConfig.setPauseImg(bitmap);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 设置画质
     *
     * @param type 画质
     */
    @Override
    public void setVideoQuality(int type, boolean adjustBitrate, boolean adjustResolution) {
        // Passes the quality type and both adaptation flags to the pusher unchanged.
        mLivePusher.setVideoQuality(type, adjustBitrate, adjustResolution);
    }

    /**
     * 手电筒
     */
    @Override
    public void turnOnFlashLight() {
        // Always requests the opposite of mFlashTurnOn, and the flag is updated when the request
        // succeeds.
        if (!mLivePusher.turnOnFlashLight(!mFlashTurnOn)) {
            // On failure the flag is left as it was, so the next call requests the same state
            // again.
            Toast.makeText(mContext.getApplicationContext(), "打开闪光灯失败:绝大部分手机不支持前置闪光灯!", Toast.LENGTH_SHORT).show();
        } else {
            mFlashTurnOn = !mFlashTurnOn;
        }
    }

    /**
     * 设置水印
     *
     * @param bitmap 水印图片
     * @param x      x轴坐标(未使用,固定为10)
     * @param y      y轴坐标(未使用,固定为10)
     */
    @Override
    public void setWatermark(Bitmap bitmap, int x, int y) {
        mLivePushConfig.setWatermark(bitmap, 10, 10);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 切换摄像头
     */
    @Override
    public void switchCamera() {
        mLivePusher.switchCamera();
    }

    /***
     * 美颜
     */
    @Override
    public void setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        // Forwards the style and the three levels to the pusher unchanged; this view checks none
        // of their ranges.
        mLivePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddyLevel);
    }
}

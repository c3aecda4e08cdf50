/*
 * Plays the live video of one camera, built from the CameraDto passed in the launching Intent,
 * inside a GL monitor view. onCreate connects the camera, registers this activity for session and
 * play-state callbacks, sends two IO control commands and links the camera and the monitor to each
 * other. The callbacks turn each event into a Message for a Handler. When the session reports
 * state 4, the Handler starts the live show and marks the camera connected; every other state is
 * only logged. The stream and listeners follow the lifecycle: started and registered in onResume,
 * stopped and unregistered in onPause, and the session is closed in onDestroy.
 */
package com.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.velrevia.base.HiLog;
import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.callback.ICameraPlayStateCallback;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiCamera;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.dto.CameraDto;
import com.pelmedor.commonlib.R;
import com.elnodor.base.MyLiveViewGLMonitor;
import com.elnodor.bean.MyCamera;

public class KairuiPlayActivity extends BaseCollectActivity implements ICameraPlayStateCallback, ICameraIOSessionCallback {

    private MyLiveViewGLMonitor monitor_live_view;
    private MyCamera camera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_kairui);
        // The extra must be present and be a CameraDto, which the static startActivity below
        // ensures; if the activity is launched any other way, camera1 is null and the next line
        // throws.
        CameraDto camera1 = (CameraDto) getIntent().getSerializableExtra("camera");
        // The camera chosen by the caller: its UID, serial number, account, password, domain and MAC.
        camera = new MyCamera(this, camera1.getSerialNumber(), camera1.getSerialNumber(), camera1.getAccount(), camera1.getPassword(), camera1.getUID());// 这里的username, password是设备的，不是APP或者平台的
        camera.setDomain(camera1.getLiveDomain());
        camera.setMac(camera1.getMAC());
        // 注册
        camera.registerIOSessionListener(this);
        // Both listeners are attached before connect(), so the state changes raised by the
        // connection reach this activity.
        camera.registerPlayStateListener(this);
        // 连接
        camera.connect();
        // 获取码率和帧率
        camera.sendIOCtrl(0x3105, null);
        // 设置运动侦测参数
        VelreViaDefines.HI_P2P_S_MD_PARAM mdParam = new VelreViaDefines.HI_P2P_S_MD_PARAM(0, new VelreViaDefines.HI_P2P_S_MD_AREA(1, 0, 0, 0, 0, 0, 0));
        // The motion-detection struct is turned into raw bytes by parseContent() and sent as the
        // command's payload; replies to IO commands arrive through receiveIOCtrlData.
        camera.sendIOCtrl(0x5101, mdParam.parseContent());


        // 设置监控窗口
        monitor_live_view = (MyLiveViewGLMonitor) findViewById(R.id.monitor_live_view);
        // The view and the camera are linked both ways: the monitor is given its camera, and the
        // camera is told which monitor to draw into.
        monitor_live_view.setCamera(camera);
        camera.setLiveShowMonitor(monitor_live_view);
    }

    @Override
    public void receiveIOCtrlData(HiCamera camera, int type, final byte[] data, int arg) {
        // Callbacks for any other camera instance are ignored. The payload is stored in a Bundle
        // under "data" because a Message carries only two ints and one object besides.
        if (camera == this.camera) {
            Bundle bBundle = new Bundle();
            bBundle.putByteArray("data", data);

            Message msg = handler.obtainMessage();
            msg.what = 0x90000003;
            msg.obj = camera;
            msg.arg1 = type;
            msg.arg2 = arg;
            msg.setData(bBundle);

            handler.sendMessage(msg);
        }
    }

    @Override
    public void receiveSessionState(HiCamera camera, int state) {
        // Only the state, in arg1, and the camera, in obj, are forwarded; handleMessage reads them
        // back from there.
        if (this.camera == camera) {
            Message msg = handler.obtainMessage();
            msg.what = 0x90000001;
            msg.arg1 = state;
            msg.obj = camera;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void callbackPlayUTC(HiCamera camera, int utc) {

    }

    @Override
    public void callbackState(HiCamera camera, int result, int type, int progress) {
        // The three ints are stored under the keys "command", "width" and "height" and posted with
        // what set to 0x80000001.
        if (this.camera == camera) {
            Bundle bundle = new Bundle();

            bundle.putInt("command", result);
            bundle.putInt("width", type);
            bundle.putInt("height", progress);

            Message msg = handler.obtainMessage();
            msg.what = 0x80000001;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }


    /**
     * The no-argument constructor runs while the activity is being built, so this Handler binds to
     * the main thread's Looper. Every case below therefore runs on the UI thread, whatever thread
     * the callbacks arrived on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 会话状态
                case 0x90000001:
                    int key = msg.arg1;
                    // Only state 4 acts; states 0, 1 and 3 are logged and any other value is
                    // ignored.
                    switch (key) {
                        case 0:// 断开连接
                            Log.d("fk", "凯锐 断开连接");
                            break;
                        case 1:// 正在连接
                            Log.d("fk", "凯锐 连接中");
                            break;
                        case 3:// 用户名或密码错误
                            Log.d("fk", "凯锐 密码错误");
                            break;
                        case 4: {// 连接成功
                            // The stream starts only once the session reports state 4, not in
                            // onCreate. onResume repeats this call each time the activity returns
                            // to the foreground.
                            camera.startLiveShow(camera.getVideoQuality(), monitor_live_view);
                            ((MyCamera) msg.obj).mIsConnect = true;
                            Log.d("fk", "凯锐 连接成功");
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                // IO 命令返回
                case 0x90000003:
                    int ioType = msg.arg1;
                    int result = msg.arg2;
                    // A reply with a non-zero arg2 is dropped unread; with zero, the three listed
                    // types are only logged.
                    if (result == 0) {
                        MyCamera mCamera = (MyCamera) msg.obj;
                        switch (ioType) {
                            case 0x7117:   //设置时区
                                Log.d("fk", "凯锐 设置时区");
                                break;
                            case 0xF004: // 紧急报警
                                Log.d("fk", "凯锐 警报事件");
                                break;
                            case 0x4104:
                                Log.d("fk", "凯锐 设置wifi");
                                break;
                        }
                    }
                    break;

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here pairs with the unregistering in onPause, so callbacks reach the
        // activity only while it is in the foreground.
        if (camera != null) {
            Log.e("LiveViewActivity ", "startLiveShow");
            camera.startLiveShow(camera.getVideoQuality(), monitor_live_view);
            camera.registerIOSessionListener(this);
            camera.registerPlayStateListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("LiveViewActivity ", "onPause");
        if (camera != null) {
            HiLog.e("LiveViewActivity onPause2");
            // The session stays open, since only onDestroy disconnects, but frames and callbacks
            // stop while the activity is paused.
            camera.stopLiveShow();
            camera.unregisterPlayStateListener(this);
            camera.unregisterIOSessionListener(this);
        }
    }


    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.disconnect();
        }
        super.onDestroy();
    }

    /**
     * 欲跳转到此页面 调用此方法
     */
    public static void startActivity(Context context, CameraDto camera1) {
        // The whole CameraDto travels as a Serializable extra under "camera", the key that
        // onCreate reads.
        Intent intent = new Intent(context, KairuiPlayActivity.class);
        intent.putExtra("camera", camera1);
        context.startActivity(intent);
    }


    // 横向缩放距离
    int moveX;
    // 竖向缩放距离
    int moveY;

    /**
     * 缩放
     */
    private void resetMonitorSize(boolean larger, double distant) {
        // When both width and height are zero, no rectangle has been set yet, so it starts as the
        // full screen at the origin.
        if (monitor_live_view.height == 0 && monitor_live_view.width == 0) {
            initMatrix((int) monitor_live_view.screen_width, (int) monitor_live_view.screen_height);
        }

        // Example with a 1080x1920 screen and distant 200: moveX = 100 and moveY =
        // (200*1920/1080)/2 ≈ 177. Zooming in from full screen gives left -50, bottom -88, width
        // 1180 and height 2097.
        moveX = (int) (distant / 2);
        moveY = (int) (((distant * monitor_live_view.screen_height) / monitor_live_view.screen_width) / 2);
        if (larger) {
            // larger and larger
            HiLog.e(" larger and larger ");
            // Growth stops once either side is more than twice the screen size. Shrinking has no
            // limit here, but the check below catches it.
            if (monitor_live_view.width <= 2 * monitor_live_view.screen_width && monitor_live_view.height <= 2 * monitor_live_view.screen_height) {
                monitor_live_view.left = monitor_live_view.left - (moveX / 2);
                monitor_live_view.bottom = monitor_live_view.bottom - (moveY / 2);
                monitor_live_view.width = monitor_live_view.width + moveX;
                monitor_live_view.height = monitor_live_view.height + moveY;
            }
        } else {
            // smaller and smaller
            HiLog.e(" smaller and smaller ");
            monitor_live_view.left = monitor_live_view.left + (moveX / 2);
            monitor_live_view.bottom = monitor_live_view.bottom + (moveY / 2);
            monitor_live_view.width = monitor_live_view.width - moveX;
            monitor_live_view.height = monitor_live_view.height - moveY;
        }
        // If the origin moves into positive values or either side drops below the screen size, the
        // rectangle snaps back to full screen. So shrinking from full screen (left +50 in the
        // example) always resets, and the view is never smaller than the screen.
        if (monitor_live_view.left > 0 || monitor_live_view.width < (int) monitor_live_view.screen_width || monitor_live_view.height < (int) monitor_live_view.screen_height || monitor_live_view.bottom > 0) {
            initMatrix((int) monitor_live_view.screen_width, (int) monitor_live_view.screen_height);
        }
        HiLog.e("mMonitor.left=" + monitor_live_view.left + " mMonitor.bottom=" + monitor_live_view.bottom + "\n mMonitor.width=" + monitor_live_view.width + " mMonitor.height=" + monitor_live_view.height);
        // State 1 means the view is wider than the screen (zoomed in), otherwise 0; the final
        // rectangle is then applied.
        if (monitor_live_view.width > (int) monitor_live_view.screen_width) {
            monitor_live_view.setState(1);
        } else {
            monitor_live_view.setState(0);
        }
        monitor_live_view.setMatrix(monitor_live_view.left, monitor_live_view.bottom, monitor_live_view.width, monitor_live_view.height);
    }

    /**
     * 初始化数据
     */
    private void initMatrix(int max_screen_width, int max_screen_height) {
        monitor_live_view.left = 0;
        monitor_live_view.bottom = 0;
        monitor_live_view.width = max_screen_width;
        monitor_live_view.height = max_screen_height;
    }
}

/*
 * Runs a network-quality check screen for a camera. It reads the Wi-Fi signal level and collects
 * upload-speed samples that reach mHandler. For type 0 it also polls the camera's stream speed,
 * keyed by mac_no, once a second. NetRequset.verifyNetwork reports a hint text through cameraBack.
 * reStore resets all results and restarts every probe, and for type 0 a 10.5-second delayed
 * message closes the run. The handler and both callbacks share the flags mIsHaveUpSpeedFinished,
 * mIsGetUpSpeedFinished, mIsGetStreamSpeedFinished, isNetworkVerify and mIsOutTime, and
 * showSuggest renders a verdict only after the stream and upload flags are set and before the time
 * limit.
 */
package com.jh.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseToastV;
import com.jh.callback.SpeedCallback;
import com.jh.dto.GetOnLineSpeed;
import com.jh.utils.CameraBack;
import com.jh.utils.DownloadUtils;
import com.jh.utils.NetRequset;
import com.pelmedor.commonlib.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络信息质量检测
 */
public class NetWorkDetailsActivity extends BaseActivity {
    private ImageView iv_back, iv_wifi_point;
    private TextView tv_signal, tv_upload, tv_streamSpeed, tv_situation, tv_suggest, tv_restore, tv_restore_error;
    /**
     * Suffix for the upload figure, which is kept in megabits per second; UNIT_KBS labels the
     * stream figure in kilobytes per second.
     */
    private final String UNIT_MBPS = "Mbps";
    private final String UNIT_KBS = "KB/s";
    private WifiManager mWifiManager = null;
    private String networkHint;
    /**
     * Signal level from WifiManager.calculateSignalLevel with 4 levels, so 0 to 3; showSuggest
     * treats 2 or more as a good signal.
     */
    private int mStrength;
    /**
     * Identifies the camera stream for NetRequset.getSpeed, built by getKeyByID as mac + "_" + no,
     * e.g. mac "abc" and no "7" give "abc_7".
     */
    private String mStreamKey;

    private DownloadUtils mUtils;
    /**
     * Upload samples in Mbps, one per handler message 2; the screen shows their average.
     */
    private List<Double> mUpSpeeds;
    /**
     * Stream samples in KB/s added by mSpeedCallBack; the screen shows their maximum.
     */
    private List<Double> mStreamSpeeds;
    private int mGetStreamSpeedCon = 0;//调用接口获取流速的次数
    private boolean mIsGetStreamSpeedFinished = false;//是否已经获取到流速
    private boolean mIsHaveUpSpeedFinished = false;//是否已经有上行速度
    private boolean mIsGetUpSpeedFinished = false;//是否更新过上行速度
    private boolean mIsOutTime = false;//是否已超时
    private TextView tvNetowrkDetection;
    private RelativeLayout rlSpeekCallback;
    private boolean isNetworkVerify = false; //网络验证是否完成
    private TextView tvErrorHint;
    private int mType; //0：监控流速状态，1：流量上报上传状态
    private LinearLayout ll_normal;
    private LinearLayout ll_error;
    private LinearLayout ll_suggest_linear;

    /**
     * Receives the verification result started in reStore; the message becomes networkHint, which
     * showSuggest appends to its texts for type 0. For type 1 the hint gets a good-network prefix
     * and is shown on the UI thread only if an upload sample has already arrived; otherwise
     * handler message 2 or 7 shows it when the sample comes.
     */
    private CameraBack cameraBack = new CameraBack() {

        @Override
        public void success(final Object msg) {
            networkHint = msg.toString();
            if (mType == 1) {//流量上报上传的状态
                runOnUiThread(new Runnable() {
                    public void run() {
                        isNetworkVerify = true;
                        networkHint = "网络环境好" + networkHint;
                        if (isNetworkVerify && mIsHaveUpSpeedFinished) {//网络验证完成后上行速度同时已经有了
                            tv_situation.setText(networkHint);
                            ll_suggest_linear.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }

        // Same path as success but with the poor-network prefix; isNoNetWork is not read here.
        @Override
        public void fail(String msg, final boolean isNoNetWork) {
            networkHint = msg;
            if (mType == 1) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        isNetworkVerify = true;
                        networkHint = "网络环境较差" + networkHint;
                        if (isNetworkVerify && mIsHaveUpSpeedFinished) {//网络验证完成后上行速度同时已经有了
                            tv_situation.setText(networkHint);
                            ll_suggest_linear.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    };
    /**
     * Handler message codes: 5 marks the upload test as complete, and 6 is the time limit that
     * reStore schedules 10.5 seconds ahead.
     */
    private static final int isGetUpSpeedFinished = 5;
    private static final int isGetStreamSpeedFinished = 6;

    /**
     * Collects results on the main thread. DownloadUtils receives this handler in initData; code 2
     * carries one upload sample, 4 is the one-second re-poll of the stream speed, 6 is the time
     * limit, and 7 handles a socket timeout or failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    mIsHaveUpSpeedFinished = true;
                    if (isNetworkVerify && mIsHaveUpSpeedFinished && mType == 1) {//网络验证完成后上行速度同时已经有了
                        tv_situation.setText(networkHint);
                        ll_suggest_linear.setVisibility(View.GONE);
                    }

                    // Turns one upload into Mbps: fileLength over upTime is bytes per millisecond,
                    // times 1000 gives bytes per second, two divisions by 1024 give MB/s and times
                    // 8 gives megabits. Example: 524288 bytes in 2000 ms is 262.144, then 262144
                    // B/s, 0.25 MB/s, 2 Mbps.
                    Bundle b = msg.getData();
                    double uptime = b.getDouble("upTime");
                    int filen = b.getInt("fileLength");
                    double upSpeed = filen / uptime;
                    upSpeed = upSpeed * 1000 / 1024 / 1024 * 8;
                    mUpSpeeds.add(upSpeed);
                    showUpSpeed();
                    break;
                case 3:

                    break;
                case 4:
                    // This delayed poll may fire after the screen closes, so it re-queries only
                    // while isDestory() returns false.
                    if (!isDestory()) {
                        NetRequset.getSpeed(NetWorkDetailsActivity.this, mStreamKey, mSpeedCallBack);
                    }
                    break;
                case isGetUpSpeedFinished:
                    mIsGetUpSpeedFinished = true;
                    showSuggest();
                    break;
                case isGetStreamSpeedFinished:
                    // Only type 0 has a time limit. Both flags are forced so showSuggest renders
                    // whatever samples exist. mIsOutTime is set only after that call because
                    // showSuggest, showUpSpeed and showStreamSpeed stop updating once it is true.
                    if (mType == 0) {
                        mIsGetStreamSpeedFinished = true;
                        mIsGetUpSpeedFinished = true;
                        showSuggest();
                        mIsOutTime = true;//超时
                    }
                    break;
                case 7://webSockit超时或者连接失败
                    // With at least one upload sample the partial result is still shown; with
                    // none, the error panel replaces the normal one.
                    if (mIsHaveUpSpeedFinished) {//如果已经有上传过速度
                        if (isNetworkVerify && mType == 1) {//网络验证完成后上行速度同时已经有了
                            tv_situation.setText(networkHint);
                            ll_suggest_linear.setVisibility(View.GONE);
                        }
                        mIsGetUpSpeedFinished = true;
                        showSuggest();
                    } else {//如果从未获取到上传的速度
                        ll_normal.setVisibility(View.GONE);
                        ll_error.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * 启动卡顿监测页面
     *
     * @param context
     */
    public static void startActivity(Context context, String mac, String no) {
        Intent intent = new Intent(context, NetWorkDetailsActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("no", no);
        context.startActivity(intent);
    }

    /**
     * 启动卡顿监测页面 type 1：流量上报的上传页面 0：监控的网络环境检测页面
     *
     * @param context
     */
    public static void startActivity(Context context, String mac, String no, int type) {
        Intent intent = new Intent(context, NetWorkDetailsActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("no", no);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops every pending message, including re-polls (4) and the time limit (6), so none
            // of them touches views or starts requests after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_details);

        // initData writes into views that initView found, and startReStore needs the DownloadUtils
        // and sample lists that initData creates, so this order is required.
        initView();
        initData();
        initListener();
        startReStore();
    }

    private void initListener() {
        tv_restore_error.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Type 1 hides the situation text while retesting; the delayed runnable in
                // pointRotate shows it again after 15 seconds.
                if (mType == 1) {
                    tv_situation.setVisibility(View.GONE);
                }
                startReStore();
            }
        });
        tv_restore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startReStore();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void startReStore() {
        // Without Wi-Fi the error panel is shown; if it is already visible, a further tap only
        // raises a toast.
        if (!isWifiConnected(this)) {
            if (ll_error.getVisibility() == View.VISIBLE) {
                BaseToastV.getInstance(NetWorkDetailsActivity.this).showToastShort("请检查网络连接！");
                return;
            }
            ll_normal.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
        } else {
            reStore();
        }
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.plpl_return);
        iv_wifi_point = (ImageView) findViewById(R.id.details_pointer);
        tv_signal = (TextView) findViewById(R.id.details_signal_intensity);
        tv_upload = (TextView) findViewById(R.id.details_upload_speed);
        tv_streamSpeed = (TextView) findViewById(R.id.details_getline_speed);
        tv_situation = (TextView) findViewById(R.id.network_details_situation);
        tv_suggest = (TextView) findViewById(R.id.network_details_suggest);
        ll_suggest_linear = (LinearLayout) findViewById(R.id.details_suggest_linear);
        tv_restore = (TextView) findViewById(R.id.details_restore);
        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        tv_restore_error = (TextView) findViewById(R.id.tv_restore);
        tvNetowrkDetection = (TextView) findViewById(R.id.tv_camera_network_detection);//网络环境检测
        rlSpeekCallback = (RelativeLayout) findViewById(R.id.rl_speekcallback);
    }

    /**
     * 清空上一次测速结果
     */
    private void clearSpeed() {
        // Resets every flag, counter and sample list so a retest never mixes with earlier results;
        // the lists come from initData, which must run first.
        mUpSpeeds.clear();
        mStreamSpeeds.clear();
        mIsGetStreamSpeedFinished = false;
        mIsGetUpSpeedFinished = false;
        mIsHaveUpSpeedFinished = false;
        mIsOutTime = false;
        mGetStreamSpeedCon = 0;
        tv_signal.setText("0%");
        tv_upload.setText("-.--" + UNIT_MBPS);
        tv_streamSpeed.setText("-.--" + UNIT_KBS);
        tv_situation.setText("");
        tv_suggest.setText("");
        ll_suggest_linear.setVisibility(View.GONE);
    }


    @SuppressLint("MissingPermission")
    private void initData() {
        String mac = getIntent().getStringExtra("mac");
        String no = getIntent().getStringExtra("no");
        // A missing type extra means 0.
        mType = getIntent().getIntExtra("type", 0);
        // Type 1 hides the speed area and situation line, sets its own error text and labels the
        // check with the SSID, or with 4G when Wi-Fi is not connected.
        if (mType == 1) {//流量上报上传的
            rlSpeekCallback.setVisibility(View.GONE);
            tv_situation.setVisibility(View.GONE);
            tvErrorHint = (TextView) findViewById(R.id.tv_camera_error_hint);//错误提示语设置
            tvErrorHint.setText("没有获取到网络环境数据");
            //判断当前的网络类型
            if (isWifiConnected(this)) {
                WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiMgr.getConnectionInfo();
                String wifiId = info != null ? info.getSSID() : null;
                tvNetowrkDetection.setText("网络环境检测 WIFI(" + wifiId + ")");
            } else {
                tvNetowrkDetection.setText("网络环境检测 4G");
            }
        }
        getKeyByID(mac, no);
        // DownloadUtils receives mHandler, which is how upload results reach handleMessage.
        mUtils = new DownloadUtils(this, mHandler);
        mUpSpeeds = new ArrayList<>();
        mStreamSpeeds = new ArrayList<>();
    }

    /**
     * 触发重新测试
     */
    private void reStore() {
        clearSpeed();
        // Removing an earlier time-limit message first keeps a previous run's limit from cutting
        // this retest short.
        mHandler.removeMessages(isGetStreamSpeedFinished);
        mHandler.sendEmptyMessageDelayed(isGetStreamSpeedFinished, 10500);//超过10.5秒
        ll_error.setVisibility(View.GONE);
        ll_normal.setVisibility(View.VISIBLE);
        getWifiLevel();
        mUtils.uploadFile();
        // Stream polling starts only for type 0; mSpeedCallBack then keeps it going through
        // message 4.
        if (mType == 0) {
            NetRequset.getSpeed(this, mStreamKey, mSpeedCallBack);
        }
        NetRequset.verifyNetwork(cameraBack);
    }

    private void showUpSpeed() {
        // Samples that arrive after the time limit are still stored but are no longer displayed.
        if (!mIsOutTime) {//时间内进来的
            double upS = getAverageDouble(mUpSpeeds);
            // Averages above 2 Mbps are capped in the text, e.g. 3.4 shows as ">2Mbps".
            if (upS > 2) {
                tv_upload.setText(">2" + UNIT_MBPS);
            } else {
                tv_upload.setText(formatDouble(upS, UNIT_MBPS));
            }
        }
    }

    private void showStreamSpeed() {
        if (!mIsOutTime) {
            // Stream speed is shown as the highest sample so far, not the average.
            double streamS = getMaxDouble(mStreamSpeeds);
            tv_streamSpeed.setText(formatDouble(streamS, UNIT_KBS));
        }
    }

    private void showSuggest() {
        //三步全部走完在进行显示
        if (mIsGetStreamSpeedFinished && mIsGetUpSpeedFinished && !mIsOutTime) {
            // Both test flags can be set with no upload sample, e.g. by the type 0 time limit;
            // then only the error panel is shown and the retest button is hidden.
            if (!mIsHaveUpSpeedFinished) {
                ll_error.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                tv_restore.setVisibility(View.GONE);
                return;
            }
            double upS = getAverageDouble(mUpSpeeds);
            double streamS = getMaxDouble(mStreamSpeeds);

            String strUp = formatDouble(upS, UNIT_MBPS);
            if (upS > 2) {//上行大于2Mbps，按2显示
                tv_upload.setText(">2" + UNIT_MBPS);
            } else {
                tv_upload.setText(strUp);
            }
            // Rounds to two decimals like the displayed text, so the 0.5 thresholds below compare
            // against the rounded value, not the raw average.
            upS = Math.rint(upS * 100) / 100;

            String strStream = formatDouble(streamS, UNIT_KBS);
            tv_streamSpeed.setText(strStream);
            // A stream maximum that rounds to 0.00 counts as no stream, e.g. 0.004 KB/s gives
            // rint(0.4) = 0.
            if (Math.rint(streamS * 100) / 100 <= 0.005) {//下行=0流速
                // The error panel appears only when the signal level is 0 and the rounded upload
                // is also zero; otherwise the camera is reported as not streaming.
                if (mStrength <= 0 && upS <= 0.005) {//同时网络也是不好
                    ll_error.setVisibility(View.VISIBLE);
                    ll_normal.setVisibility(View.GONE);
                    tv_restore.setVisibility(View.GONE);
                } else {//网络好，但是不上流访问正常模式
                    // An error panel already on screen is left as it is.
                    if (ll_error.getVisibility() != View.VISIBLE) {
                        ll_error.setVisibility(View.GONE);
                        ll_normal.setVisibility(View.VISIBLE);
                        tv_restore.setVisibility(View.VISIBLE);
                        tv_situation.setText("摄像机没有推流" + networkHint);
                        tv_suggest.setText("建议检查摄像机的网络配置");
                        ll_suggest_linear.setVisibility(View.VISIBLE);
                    }

                }
            } else {//有下行
                ll_error.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                tv_restore.setVisibility(View.VISIBLE);
                // Together, the four branches cover each combination of signal level at least 2
                // and rounded upload at least 0.5 Mbps; e.g. level 2 with an average of 0.497
                // rounds to 0.5 and counts as good.
                if (mStrength >= 2 && upS >= 0.5) {
                    tv_situation.setText("网络环境好，推流速度正常" + networkHint);
                    ll_suggest_linear.setVisibility(View.GONE);
                } else if (mStrength >= 2 && upS < 0.5) {
                    tv_situation.setText("网络环境较差");
                    tv_suggest.setText("建议增强网络带宽，上行带宽至少达到0.5MBps" + networkHint);
                    ll_suggest_linear.setVisibility(View.VISIBLE);
                } else if (mStrength < 2 && upS >= 0.5) {
                    tv_situation.setText("网络环境较差");
                    tv_suggest.setText("建议增强信号强度（信号强度至少为70%），可通过信号扩大器增强信号强度" + networkHint);
                    ll_suggest_linear.setVisibility(View.VISIBLE);
                } else if (mStrength < 2 && upS < 0.5) {
                    tv_situation.setText("网络环境较差" + networkHint);
                    tv_suggest.setText("建议增强信号强度（信号强度至少为70%），可通过信号扩大器增强信号强度。建议增强网络带宽，上行带宽至少达到0.5MBps");
                    ll_suggest_linear.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    private void getWifiLevel() {
        // Reads the current RSSI, maps it to levels 0 to 3 in mStrength for showSuggest, then
        // animates the gauge.
        mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        int numberOfLevels = 4;
        mStrength = WifiManager.calculateSignalLevel(mWifiInfo.getRssi(), numberOfLevels);
        pointRotate();
    }

    private void pointRotate() {
        int target;
        // Each level sets the percentage text and the gauge angle in degrees: level 3 gives 100%
        // at 80, level 2 gives 50% at 0, level 1 gives 25% at -50, and level 0 gives 0% at -80.
        if (mStrength == 4) {
            tv_signal.setText("100%");
            target = 80;//0~80强信号
        } else if (mStrength == 3) {
            tv_signal.setText("100%");
            target = 80;//0~80强信号
        } else if (mStrength == 2) {
            tv_signal.setText("50%");
            target = 0;//弱信号
        } else if (mStrength == 1) {
            tv_signal.setText("25%");
            target = -50;//弱信号
        } else {
            tv_signal.setText("0%");
            target = -80;//无信号
        }
        // Copied into a final local so the anonymous runnable can capture it.
        final int i = target;
        // Posting to the view runs the code after layout, so getWidth and getHeight return
        // measured sizes for the pivot.
        iv_wifi_point.post(new Runnable() {
            @Override
            public void run() {
                // Sweeps the needle from -90 degrees to the target over 10 seconds.
                ObjectAnimator pointer = ObjectAnimator.ofFloat(iv_wifi_point, "rotation", -90, i).
                        setDuration(10000);
                int iv_height = iv_wifi_point.getHeight();
                int iv_width = iv_wifi_point.getWidth();
                iv_wifi_point.setPivotX(iv_width / 2);//以宽度的中心为圆心旋转
                iv_wifi_point.setPivotY(iv_height - 17);//以到指针根部的距离为半径
                pointer.start();

                // The retest button stays hidden while the needle moves and returns after 15
                // seconds, which is longer than both the 10-second sweep and the 10.5-second time
                // limit.
                if (pointer.isRunning()) {
                    tv_restore.setVisibility(View.INVISIBLE);
                }

                //15秒后重新显示重新检测按钮
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(15000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_restore.setVisibility(View.VISIBLE);
                                    if (mType == 1) {
                                        tv_situation.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();
            }
        });

    }

    private String formatDouble(double d, String unit) {
        DecimalFormat df = new DecimalFormat("##.##");
        String s = df.format(d);
        // The ##.## pattern keeps at most two decimals and drops trailing zeros, so 1.50 becomes
        // "1.5", while 0 or 0.001 become "0", which is padded to "0.00".
        if (s.equals("0")) {
            s += ".00";
        }
        return s + unit;
    }

    private double getAverageDouble(List<Double> list) {
        double result = 0;
        // A null or empty list gives 0, which later reads as no upload.
        if (list != null && list.size() > 0) {
            for (double value : list) {
                result += value;
            }
            result = result / list.size();
        }
        return result;
    }

    private double getMaxDouble(List<Double> list) {
        // Starts from 0, so an empty list, or one with only negative samples, yields 0.
        double result = 0;
        if (list != null && list.size() > 0) {
            for (double value : list) {
                if (value > result) {
                    result = value;
                }
            }
        }
        return result;
    }

    private void getKeyByID(String mac, String no) {
        mStreamKey = mac + "_" + no;
    }

    private SpeedCallback<GetOnLineSpeed> mSpeedCallBack = new SpeedCallback<GetOnLineSpeed>() {
        @Override
        public void success(GetOnLineSpeed msg) {
            // Each successful response counts. On the 11th, or once the time limit has set the
            // flag, polling stops because no further message 4 is sent.
            mGetStreamSpeedCon++;
            if (mGetStreamSpeedCon > 10 || mIsGetStreamSpeedFinished) {//请求次数超过10次或者已经获取到流速，采用最大值传输
                mIsGetStreamSpeedFinished = true;
                showSuggest();
                return;
            }

            if (msg.getIsSuccess()) {
                // Only the first stream entry is read. Its value is treated as bits per second and
                // divided by 1024 and by 8 to give KB/s, e.g. "16384" becomes 2.0.
                String streamListStr = msg.getStreamList().get(0).getSpeed();
                double streamListDou = Double.parseDouble(streamListStr);
                streamListDou = streamListDou / 1024 / 8;
                mStreamSpeeds.add(streamListDou);
                showStreamSpeed();
            }
            // An unsuccessful response adds no sample but still counts toward the limit; the next
            // poll goes through message 4 one second later.
            mHandler.sendEmptyMessageDelayed(4, 1000);
        }

        @Override
        public void fail(String msg, boolean isNoNetWork) {
            // Failures do not count toward the 10-response limit, so they only schedule another
            // poll.
            mHandler.sendEmptyMessageDelayed(4, 1000);//一秒钟以后需要重新查询
        }
    };

    /**
     * 判断WIFI是否已连接
     *
     * @param context
     * @return
     */
    public boolean isWifiConnected(Context context) {
        // Looks only at the Wi-Fi entry from getNetworkInfo(TYPE_WIFI), so a device on mobile data
        // alone counts as not connected, and startReStore then shows the error panel.
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connectionInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return connectionInfo.isConnected();

    }

}

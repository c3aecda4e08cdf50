/*
 * Shows a full-screen live stream for a camera. The player view is obtained at runtime from the
 * live component through ImplerControl. onCreate reads the stream's identifiers and URLs from
 * Intent extras, and setPlayView packs them, as named keys, into a FactoryParamDto, hands it to
 * the player and adds the player to the root layout; if no player implementation is returned, it
 * shows a toast and finishes. A home-key receiver is active between onResume and onPause. Leaving
 * by the back key or through the player's back callback finishes the activity, first reopening the
 * camera list when fromMainActivity is 0.
 */
package com.jh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.dto.CameraDto;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.IGetLivePlayerView;
import com.jh.liveinterface.interfaces.ILivePlayerView;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveViewSHZNEActivity extends BaseCollectActivity {

    private String mac;
    private String authKey;
    private String domain;
    private String applyName;
    private String playFlvUrl;
    private String playHlsUrl;
    private String playRtmpUrl;
    /**
     * Defaults to 1; only the value 0 makes leaving this screen reopen CameraListActivityNew.
     */
    private int fromMainActivity = 1;
    private ILivePlayerView playView;
    private LinearLayout shz_live_root;
    private HomeKeyReceiver mHomeKeyReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_shz_liveview);

        shz_live_root = (LinearLayout) findViewById(R.id.shz_live_root);

        // With no Intent, nothing is read and no player is added, so the root layout stays empty.
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            authKey = getIntent().getStringExtra("authKey");
            domain = getIntent().getStringExtra("domain");
            applyName = getIntent().getStringExtra("applyName");
            playFlvUrl = getIntent().getStringExtra("playFlvUrl");
            playHlsUrl = getIntent().getStringExtra("playHlsUrl");
            playRtmpUrl = getIntent().getStringExtra("playRtmpUrl");
            fromMainActivity = getIntent().getIntExtra("fromMainActivity", 1);
            setPlayView();
        }
        // Created here but registered only in onResume, so a receiver always exists by the time it
        // is registered.
        mHomeKeyReceiver = new HomeKeyReceiver();
    }

    private void setPlayView() {

        // The player is whatever implementation is registered under the name "IGetLivePlayerView";
        // a null result goes to the else branch.
        IGetLivePlayerView mIGetLivePlayerView = (IGetLivePlayerView) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IGetLivePlayerView", null);

        if (mIGetLivePlayerView != null) {

            playView = mIGetLivePlayerView.getJHFullScreenPlayerView(this);

            // Each ResLiveKeysDto is one name/value pair, and an Intent extra that was missing
            // goes in as a null value. r is pointed at a new object for every entry; reusing one
            // object would put the same instance in the list many times, each showing the last
            // name and value.
            List<ResLiveKeysDto> keys = new ArrayList<>();
            ResLiveKeysDto r = new ResLiveKeysDto();
            r.setKeyName("jh_mac");
            r.setKeyValue(mac);
            keys.add(r);

            r = new ResLiveKeysDto();
            r.setKeyName("jh_no");
            r.setKeyValue("1");
            keys.add(r);

            r = new ResLiveKeysDto();
            r.setKeyName("jh_authkey");
            r.setKeyValue(authKey);
            keys.add(r);

            r = new ResLiveKeysDto();
            r.setKeyName("jh_domain");
            r.setKeyValue(domain);
            keys.add(r);

            r = new ResLiveKeysDto();
            r.setKeyName("playFlvUrl");
            r.setKeyValue(playFlvUrl);
            keys.add(r);

            r = new ResLiveKeysDto();
            r.setKeyName("playHlsUrl");
            r.setKeyValue(playHlsUrl);
            keys.add(r);

            r = new ResLiveKeysDto();
            r.setKeyName("playRtmpUrl");
            r.setKeyValue(playRtmpUrl);
            keys.add(r);

            r = new ResLiveKeysDto();
            r.setKeyName("jh_applyName");
            r.setKeyValue(applyName);
            keys.add(r);

            // The p2p_* entries hold fixed values, not anything taken from the Intent.
            r = new ResLiveKeysDto();
            r.setKeyName("p2p_uId");
            r.setKeyValue("0000-000000-00000");
            keys.add(r);

            r = new ResLiveKeysDto();
            r.setKeyName("p2p_account");
            r.setKeyValue("admin");
            keys.add(r);

            r = new ResLiveKeysDto();
            r.setKeyName("p2p_passowrd");
            r.setKeyValue("admin");
            keys.add(r);

            // The default image URL and store id are empty, the size is -1 by -1 and both result
            // callbacks are null. Results therefore reach this activity only through the
            // ILivePlayerViewNewCallback set below.
            FactoryParamDto dto = new FactoryParamDto();
            dto.setDefImgUrl("");
            dto.setWidthAndHeight(-1, -1);
            dto.setiPlayQPResultCallBack(null);
            dto.setiPlayResultCallBack(null);
            dto.setKeys(keys);
            dto.setViedoQP(4);
            dto.setLiveId("00000000-0000-0000-0000-000000000000");
            dto.setLiveName("直播预览");
            dto.setStoreId("");
            playView.setData(dto, LiveEnum.LiveType.ALI, false, false, "", "", "", "直播预览", true);
            playView.setILivePlayerViewCallback(new ILivePlayerViewNewCallback() {
                @Override
                public void changeFullScreen(boolean isChange) {

                }

                @Override
                public void goBackFromLivePlayer() {
                    if (fromMainActivity == 0) {
                        CameraListActivityNew.startActivity(LiveViewSHZNEActivity.this);
                    }
                    finish();
                }

                @Override
                public void setPraiseNum(boolean isPraiseWidget) {

                }

                @Override
                public void playSuccess() {

                }

                @Override
                public void playFailed() {

                }

                @Override
                public boolean onKeyGoBack() {
                    // Whether the back press is consumed is left to the player; the answer is
                    // false when there is no player.
                    if (playView != null) {
                        return playView.onKeyGoBack();
                    } else {
                        return false;
                    }
                }

                @Override
                public void onClickShare() {

                }

                @Override
                public void gotoH5DetailActivity() {

                }

                @Override
                public void getNewLiveUrl() {

                }
            });
            // The cast requires the player view to be a RelativeLayout; any other type throws
            // ClassCastException here.
            shz_live_root.addView((RelativeLayout) playView);

        } else {
            // Without a player the screen would be empty, so the user is shown the message and the
            // activity closes.
            Toast.makeText(this, "暂不支持此功能", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Only the fields that onCreate reads are passed, as separate extras; the mac extra comes from
     * getJHmac().
     */
    public static void startActivity(Context context, CameraDto camera, int fromMainActivity) {
        Intent intent = new Intent(context, LiveViewSHZNEActivity.class);
        intent.putExtra("mac", camera.getJHmac());
        intent.putExtra("authKey", camera.getAuthKey());
        intent.putExtra("domain", camera.getLiveDomain());
        intent.putExtra("applyName", camera.getApplyName());
        intent.putExtra("fromMainActivity", fromMainActivity);
        intent.putExtra("playFlvUrl", camera.getPlayFlvUrl());
        intent.putExtra("playHlsUrl", camera.getPlayHlsUrl());
        intent.putExtra("playRtmpUrl", camera.getPlayRtmpUrl());
        context.startActivity(intent);
    }

    private class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_CLOSE_SYSTEM_DIALOGS is sent for several reasons; only the reason "homekey"
            // stops the stream.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    if (playView != null) {
                        playView.stopLiveForHomeKey();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playView != null) {
            // Paired with the stopLiveForHomeKey call in onPause.
            playView.stopLiveForHomeKeyOnResume();
        }
        // Registering here and unregistering in onPause must stay paired, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playView != null) {
            // The stream is stopped on every pause, not only when the home key is pressed.
            playView.stopLiveForHomeKey();
        }
        unregisterReceiver(mHomeKeyReceiver);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isGoBack = false;
        // Back is consumed on key up by returning true; every other key returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键处理
            if (fromMainActivity == 0) {
                CameraListActivityNew.startActivity(LiveViewSHZNEActivity.this);
            }
            finish();
            isGoBack = true;
        }
        return isGoBack;
    }
}

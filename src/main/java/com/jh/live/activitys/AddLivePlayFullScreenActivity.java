/*
 * Plays a live stream full screen in landscape from a list of stream keys passed in the Intent.
 * The static startActivity packs the live type, name and keys into extras. onCreate reads them
 * back and, when keys are present, configures LivePlayerViewNew through initPlayView, with this
 * activity as the player's callback. When the player asks for a new URL, getNewLiveUrl fetches an
 * auth key through LiveDetailPresenter for ALI and GUARDDIAN types only, and the success callback
 * swaps the player's URL unless the activity is going away. A receiver is registered between
 * onResume and onPause so that pressing home stops playback.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.callbacks.ILiveDetailViewCallback;
import com.jh.live.personals.LiveDetailPresenter;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;
import com.jh.live.views.LivePlayerViewNew;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AddLivePlayFullScreenActivity extends JHFragmentActivity
        implements ILivePlayerViewNewCallback, ILiveDetailViewCallback {
    /**
     * Extra keys shared by startActivity and onCreate. They are mutable statics, so reassigning
     * one would make the two sides read different keys.
     */
    public static String PARAM_LIVE_TYPE = "live_type";
    public static String PARAM_LIVE_NAME = "live_name";
    public static String PARAM_LIVE_KEYS = "live_keys";

    private LivePlayerViewNew lp_live_player;
    private RelativeLayout player_root;

    private int mLiveType;// 直播类型
    private String mLiveName;// 直播名称
    private List<LiveKeysDTO> mKeys;// 视频直播信息
    /**
     * Keys read from the Intent. When the extra is absent this stays null and the player is never
     * set up.
     */
    private ArrayList<ResLiveKeysDto> mLiveKeys;
    private HomeKeyReceiver mHomeKeyReceiver;
    /**
     * Created anew on each getNewLiveUrl call for a supported type. getJHLiveAuthKeySuccessed
     * reads the keys back from it.
     */
    private LiveDetailPresenter mPresenter;

    public static void startActivity(Context context, int liveType, String liveName, List<ResLiveKeysDto> liveKeys) {
        Intent intent = new Intent(context, AddLivePlayFullScreenActivity.class);
        intent.putExtra(PARAM_LIVE_TYPE, liveType);
        intent.putExtra(PARAM_LIVE_NAME, liveName);
        // The cast requires callers to pass an ArrayList or null. Any other List implementation
        // throws ClassCastException here, before the extra is stored as a Serializable.
        intent.putExtra(PARAM_LIVE_KEYS, (ArrayList<ResLiveKeysDto>) liveKeys);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so they apply when the player's views are
        // created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_addlive_play_full_screen);
        // initView runs before the extras are read, so the landscape lock and fullscreen flag
        // apply even when no keys arrive.
        initView();
        mHomeKeyReceiver = new HomeKeyReceiver();
        mLiveName = getIntent().getStringExtra(PARAM_LIVE_NAME);
        // A missing type extra falls back to the ALI type's int value, which LiveType.valueOf
        // later maps back to the enum.
        mLiveType = getIntent().getIntExtra(PARAM_LIVE_TYPE, LiveEnum.LiveType.ALI.getValue());

        if (getIntent() == null) {
            finish();
        }
        if (getIntent().getSerializableExtra(PARAM_LIVE_KEYS) != null) {
            mLiveKeys = (ArrayList<ResLiveKeysDto>) getIntent().getSerializableExtra(PARAM_LIVE_KEYS);
        }
        if (mLiveKeys != null) {
            initPlayView(mLiveKeys);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause so the calls stay paired.
        // Unregistering a receiver that was never registered would throw IllegalArgumentException.
        registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mHomeKeyReceiver);
    }

    @Override
    public boolean onKeyGoBack() {
        return false;
    }

    @Override
    public void goBackFromLivePlayer() {
        finish();
    }

    @Override
    public void changeFullScreen(boolean screen) {
    }

    @Override
    public  void playSuccess(){
        
    }

    private void initView() {
        lp_live_player = (LivePlayerViewNew) findViewById(R.id.lp_live_player);

        //竖屏播放的话，锁定横屏
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    private void initPlayView(List<ResLiveKeysDto> liveKeysDtos) {
        FactoryParamDto param = new FactoryParamDto();
        // The player is sized to the screen width and height that ViewUtils reports at setup time.
        // It is not resized later, since onConfigurationChanged only calls super.
        param.setWidthAndHeight(ViewUtils.getScreenWidth(this), ViewUtils.getScreenHeight(this));
        param.setKeys(liveKeysDtos);
        param.setLiveName(mLiveName);
        param.setViedoQP(4);
        lp_live_player.setILivePlayerViewCallback(this);
        // The int read from the Intent is turned back into the enum here, so the type must
        // round-trip through getValue() and valueOf.
        lp_live_player.setFullScreenDataNew(param, LiveEnum.LiveType.valueOf(mLiveType), false, false, "");
        lp_live_player.setLiveAuth(false,null,"","");
    }

    @Override
    public void onClickShare() {
    }

    @Override
    public void getNewLiveUrl() {
        // Only ALI and GUARDDIAN streams refresh their URL. For any other type the request is
        // ignored and the player keeps its current keys.
        if (mLiveType == LiveEnum.LiveType.ALI.getValue() || mLiveType == LiveEnum.LiveType.GUARDDIAN.getValue()) {
            mPresenter = new LiveDetailPresenter(this, this);
            // The presenter gets the keys from the Intent. After the auth key is fetched,
            // getJHLiveAuthKeySuccessed reads the keys back from it through getLiveKeys.
            mPresenter.setLiveKeys(mLiveKeys);
            mPresenter.getJHLiveAuthKey();
        }
    }

    @Override
    public void setPraiseNum(boolean grap) {
    }

    @Override
    public void gotoH5DetailActivity() {
    }

    @Override
    public void playFailed() {
    }

    @Override
    public void getLiveDetailSuccessed(ResLiveDetailDto data) {
    }

    @Override
    public void getLiveDetailFailed(String msg, boolean isNoNetWork) {
    }

    @Override
    public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data) {
        // The auth request returns asynchronously, so the result may arrive after the activity is
        // finishing or destroyed. The player is only updated while the activity is still alive.
        if (!checkThisIsDestory()) {
            lp_live_player.changeLiveUrl(mPresenter.getLiveKeys(), LiveEnum.LiveType.valueOf(mLiveType));
        }
    }

    @Override
    public void getJHLiveAuthKeyFailed(String msg, boolean isNoNetWork) {
    }

    @SuppressLint("NewApi")
    public boolean checkThisIsDestory() {
        // Reports finishing on every API level. From API 17 (JELLY_BEAN_MR1), where isDestroyed
        // exists, it also reports destroyed; on older devices only isFinishing is checked.
        boolean isFinish = false;
        if (this == null || isFinishing()) {
            isFinish = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinish || isDestroyed()) {
                isFinish = true;
            }
        }
        return isFinish;
    }

    private class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The system puts a "reason" extra on this broadcast. Only "homekey" stops
                // playback; any other reason leaves it running.
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    if (lp_live_player != null) {
                        lp_live_player.stopLiveAndShowPlay();
                    }
                }
            }
        }
    }
}

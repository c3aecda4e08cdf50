/*
 * FrameLayout that hosts a TXCloudVideoView inflated from view_player_live and binds a
 * TXLivePlayer to it during construction. The other methods delegate to that player: setPlayConfig
 * picks a cache strategy and applies it, startPlayer, pausePlayer and resumePlayer drive playback,
 * and onDestroy stops the player and then releases the video view. The player and the config
 * object are created once in init and shared by every later call.
 */
package com.jh.tencentlive.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.liveinterface.interfaces.ITencentPlayerView;
import com.jh.tencentlive.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TencentPlayerView extends FrameLayout implements ITencentPlayerView {
    private Context mContext;
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayConfig;
    private TXCloudVideoView txVideoView;

    public TencentPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public TencentPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TencentPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        init();
    }

    private void init() {
        // Inflating with a null root leaves the root view without layout params; the cast on the
        // next lines depends on video_view sitting inside a FrameLayout in that layout, otherwise
        // it throws ClassCastException.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_player_live, null);
        txVideoView = (TXCloudVideoView) view.findViewById(R.id.video_view);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) txVideoView.getLayoutParams();
        // Forces the video surface to fill its parent, whatever size the layout file gives it.
        p.height = FrameLayout.LayoutParams.MATCH_PARENT;
        p.width = FrameLayout.LayoutParams.MATCH_PARENT;
        txVideoView.setLayoutParams(p);

        //创建player对象
        mLivePlayer = new TXLivePlayer(mContext);

        //创建配置信息,
        mPlayConfig = new TXLivePlayConfig();

        //关联player对象与界面view
        mLivePlayer.setPlayerView(txVideoView);
        // With no params of its own, the inflated root receives FrameLayout's default params,
        // which are MATCH_PARENT in both directions.
        addView(view);
    }

    /**
     * 设置监听
     */
    public void setPlayListener(ITXLivePlayListener itxLivePlayListener) {
        mLivePlayer.setPlayListener(itxLivePlayListener);
    }

    /**
     * 设置显示模式
     */
    @Override
    public void setRenderMode(int txLiveConstants) {
        mLivePlayer.setRenderMode(txLiveConstants);
    }

    /**
     * 设置手机方向
     */
    @Override
    public void setRenderRotation(int txLiveConstants) {
        mLivePlayer.setRenderRotation(txLiveConstants);
    }

    @Override
    public void setPlayConfig(int playerMode) {
        // Mode 1 lets the cache adapt between 1 and 5 seconds, mode 2 holds it at 1 second for low
        // delay, and mode 3 fixes it at 5 seconds; any other value changes nothing and simply
        // re-applies the current config.
        if (playerMode == 1) {
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setMinAutoAdjustCacheTime(1);//自动模式下,最小缓存为1s
            mPlayConfig.setMaxAutoAdjustCacheTime(5);//自动模式下,最大缓存为5s
        } else if (playerMode == 2) {
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setMinAutoAdjustCacheTime(1);//自动模式下,最小缓存为1s
            mPlayConfig.setMaxAutoAdjustCacheTime(1);//自动模式下,最大缓存为1s
        } else if (playerMode == 3) {
            mPlayConfig.setAutoAdjustCacheTime(false);
            mPlayConfig.setCacheTime(5);//固定缓存为5s
        }

        mLivePlayer.setConfig(mPlayConfig);
    }

    /**
     * 播放
     *
     * @param playUrl
     */
    @Override
    public void startPlayer(String playUrl) {
        mLivePlayer.startPlay(playUrl, 1);
    }

    /**
     * 暂停
     */
    @Override
    public void pausePlayer() {
        mLivePlayer.pause();
    }

    /**
     * 重新唤醒
     */
    @Override
    public void resumePlayer() {
        mLivePlayer.resume();
    }

    /**
     * 关闭所有
     */
    @Override
    public void onDestroy() {
        // Playback is stopped before the video view is destroyed, so the player no longer renders
        // into a released view.
        mLivePlayer.stopPlay(true);
        txVideoView.onDestroy();
    }

}

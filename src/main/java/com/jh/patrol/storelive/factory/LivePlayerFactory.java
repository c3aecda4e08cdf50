/*
 * Builds a live-video player view from whichever live component ImplerControl has registered. It
 * tries the LIVENETEASECOMCONTANTS implementation first and uses the LIVETENCENTCOMCONTANTS one
 * only when the first is absent, then pushes the caller's FactoryParamDto settings into the view.
 * getLivePlayerView hands off to getNeteasePlayerView, which looks up IBusinessLive, asks it for
 * an ILiveView and runs setLiveViewParams on the result; changeLiveUrl later swaps the stream keys
 * on an existing view. ResLiveKeysDto entries are copied into new LiveKeysDTO objects before each
 * hand-off, and the class keeps no state, so every call repeats the component lookup.
 */
package com.jh.patrol.storelive.factory;

import android.content.Context;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.businterface.IBusinessLive;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放器工厂
 */
public class LivePlayerFactory {


    /**
     * 是否集成了视频组件（网易或腾讯）
     *
     * @param liveType 视频播放的组件方式
     * @return 是否集成
     */
    public static boolean isIntegrateLiveComponent(int liveType) {

        // Stays false when neither component resolves to a non-null IBusinessLive.
        boolean isIntegrateLiveComponent = false;

        // The first component decides the answer whenever it resolves; the second name is looked
        // up only when the first returns null.
        IBusinessLive mIBusinessLive = ((IBusinessLive) ImplerControl.getInstance().getImpl(LiveContants.LIVENETEASECOMCONTANTS, "IBusinessLive", null));
        if (mIBusinessLive != null) {
            isIntegrateLiveComponent = isIntegrate(LiveContants.LIVENETEASECOMCONTANTS);
        } else {
            mIBusinessLive = ((IBusinessLive) ImplerControl.getInstance().getImpl(LiveContants.LIVETENCENTCOMCONTANTS, "IBusinessLive", null));
            if (mIBusinessLive != null) {
                isIntegrateLiveComponent = isIntegrate(LiveContants.LIVETENCENTCOMCONTANTS);
            }
        }

        return isIntegrateLiveComponent;
    }

    /**
     * True when ImplerControl returns a non-null IBusinessLive for componentName.
     */
    private static boolean isIntegrate(String componentName) {


        IBusinessLive mIBusinessLive = ((IBusinessLive) ImplerControl.getInstance().getImpl(componentName, "IBusinessLive", null));
        return mIBusinessLive != null;

    }


    /**
     * Returns null when no live component is registered; otherwise the view already carries dto's
     * settings.
     */
    public static ILiveView getLivePlayerView(Context context, LiveEnum.LiveType liveType, FactoryParamDto dto) {

        ILiveView iLiveView = getNeteasePlayerView(context, liveType, dto);

        return iLiveView;
    }

    /**
     * 播放器参数赋值
     *
     * @param liveView
     * @param dto
     */
    public static void setLiveViewParams(ILiveView liveView, LiveEnum.LiveType liveType, FactoryParamDto dto) {
        // Nothing is applied when either argument is null, and each setting below is pushed only
        // when dto holds a usable value, so the view keeps its own defaults for everything else.
        if (liveView != null && dto != null) {
            // A size is set when either side is positive, so width 0 and height 300 still calls
            // initViewSize(0, 300).
            if (dto.getWidth() > 0 || dto.getHeight() > 0) {
                liveView.initViewSize(dto.getWidth(), dto.getHeight());
            }
            if (!TextUtils.isEmpty(dto.getDefImgUrl())) {
                liveView.setDefImage(dto.getDefImgUrl());
            }
            // Keys are copied one to one and in order into the interface's LiveKeysDTO type; an
            // empty list skips setLiveKeys entirely.
            if (dto.getKeys() != null && dto.getKeys().size() > 0) {
                List<LiveKeysDTO> liveKeys = new ArrayList<LiveKeysDTO>();
                LiveKeysDTO key = null;
                for (ResLiveKeysDto keyDto : dto.getKeys()) {
                    key = new LiveKeysDTO();
                    key.setKeyName(keyDto.getKeyName());
                    key.setKeyValue(keyDto.getKeyValue());
                    liveKeys.add(key);
                }
                liveView.setLiveKeys(liveKeys, liveType);
            }

            // Zero or a negative quality value leaves the view's own setting in place.
            if (dto.getViedoQP() > 0) {
                liveView.setVideoQP(dto.getViedoQP());
            }

            // Callbacks are attached only when present, so a null callback is never passed to the
            // view.
            if (dto.getiPlayQPResultCallBack() != null) {
                liveView.setPlayQPResultCallBack(dto.getiPlayQPResultCallBack());
            }
            if (dto.getiPlayResultCallBack() != null) {
                liveView.setPlayResultCallBack(dto.getiPlayResultCallBack());
            }
        }
    }

    /**
     * 切换播放地址
     *
     * @param liveView
     * @param list
     */
    public static void changeLiveUrl(ILiveView liveView, LiveEnum.LiveType liveType, List<ResLiveKeysDto> list) {
        // Unlike setLiveViewParams, an empty list is still passed on to changeLiveUrl; only a null
        // view or a null list is skipped.
        if (liveView != null && list != null) {
            List<LiveKeysDTO> liveKeys = new ArrayList<LiveKeysDTO>();
            LiveKeysDTO key = null;
            for (ResLiveKeysDto keyDto : list) {
                key = new LiveKeysDTO();
                key.setKeyName(keyDto.getKeyName());
                key.setKeyValue(keyDto.getKeyValue());
                liveKeys.add(key);
            }
            liveView.changeLiveUrl(liveKeys, liveType);
        }
    }

    /**
     * 获取播放器（优先网易，其次腾讯）
     *
     * @param context
     * @param liveType
     * @param dto
     * @return
     */
    private static ILiveView getNeteasePlayerView(Context context, LiveEnum.LiveType liveType, FactoryParamDto dto) {

        ILiveView iLiveView = null;
        // When both components are registered this one wins; the LIVETENCENTCOMCONTANTS lookup
        // runs only as the fallback.
        IBusinessLive mIBusinessLive = ((IBusinessLive) ImplerControl.getInstance().getImpl(LiveContants.LIVENETEASECOMCONTANTS, "IBusinessLive", null));
        if (mIBusinessLive != null) {
            // If getLiveView returns null, setLiveViewParams does nothing and null is returned to
            // the caller.
            iLiveView = mIBusinessLive.getLiveView(context);
            setLiveViewParams(iLiveView, liveType, dto);

        } else {
            mIBusinessLive = ((IBusinessLive) ImplerControl.getInstance().getImpl(LiveContants.LIVETENCENTCOMCONTANTS, "IBusinessLive", null));
            if (mIBusinessLive != null) {
                iLiveView = mIBusinessLive.getLiveView(context);
                setLiveViewParams(iLiveView, liveType, dto);
            }
        }

        return iLiveView;
    }

}

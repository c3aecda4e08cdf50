package com.jh.live.livegroup.videoview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.jh.live.ad.LiveStoreAdView;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.views.LivePlayerViewDetail_Netease;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.interfaces.ICameraAuthorityCallBack;
import com.jh.liveinterface.interfaces.ICameraPlayerCallBack;

/**
 * One camera of the store's video list, played in portrait. The player is made for the camera
 * bound with setDatas / startLiveVideo and made again when another camera is bound.
 */
public class VerticalVideoView extends RelativeLayout {
    private final Context context;
    private final LiveStoreDetailModel mModel;
    private LivePlayerViewDetail_Netease lsp_live_player;
    private LiveStoreVideoModel.Datas liveInfoDto;
    private ICameraPlayerCallBack cameraPlayerCallBack;
    private int position = -1;
    private boolean started;

    public VerticalVideoView(Context context, LiveStoreDetailModel mModel) {
        super(context);
        this.context = context;
        this.mModel = mModel;
    }

    public void setDatas(LiveStoreVideoModel.Datas datas) {
        if (datas != liveInfoDto || lsp_live_player == null) {
            liveInfoDto = datas;
            initPlayer();
        }
    }

    public LivePlayerViewDetail_Netease getLsp_live_player() {
        return lsp_live_player;
    }

    private void initPlayer() {
        release();
        removeAllViews();
        started = false;
        if (liveInfoDto == null) {
            return;
        }
        lsp_live_player = new LivePlayerViewDetail_Netease(context, LiveEnum.LiveType.valueOf(liveInfoDto.getLiveType()), true);
        lsp_live_player.setShowAll(false);
        lsp_live_player.register4gReceive();
        String defImg = liveInfoDto.getEquipmentImgUrl();
        lsp_live_player.setDefaultImg(TextUtils.isEmpty(defImg) ? mModel.getStoreIcon() : defImg);
        FactoryParamDto dto = new FactoryParamDto();
        dto.setDefImgUrl("");
        dto.setWidthAndHeight(-1, -1);
        dto.setKeys(liveInfoDto.getLiveKeys());
        dto.setViedoQP(4);
        dto.setLiveId(liveInfoDto.getLiveId());
        dto.setLiveName("");
        dto.setStoreId(mModel.getStoreId());
        lsp_live_player.setData(dto, LiveEnum.LiveType.valueOf(liveInfoDto.getLiveType()), false, false, "",
                mModel.getShopAppId(), mModel.getStoreName(), true);
        lsp_live_player.setBarrageAndPlayBack(liveInfoDto.getSupportBarrage(), liveInfoDto.getSupportPlayBack());
        addView(lsp_live_player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Asks whether the camera may be played; the answer goes to callBack. */
    public void liveVideoCallBack(LiveStoreVideoModel.Datas datas, ICameraAuthorityCallBack callBack) {
        setDatas(datas);
        if (lsp_live_player != null) {
            lsp_live_player.setLiveAuth(liveInfoDto.getNeedAuth(), mModel.getStoreId(), liveInfoDto.getLiveId(), mModel,
                    liveInfoDto, callBack);
        }
    }

    /**
     * Binds the camera and, when play is true, starts it after its authorisation check; the
     * listener set with setCameraAuthorityListener then hears that this position plays.
     */
    public void startLiveVideo(LiveStoreVideoModel.Datas datas, boolean play) {
        setDatas(datas);
        if (!play || lsp_live_player == null) {
            return;
        }
        lsp_live_player.setLiveAuth(liveInfoDto.getNeedAuth(), mModel.getStoreId(), liveInfoDto.getLiveId(), mModel,
                liveInfoDto);
        started = true;
        if (cameraPlayerCallBack != null) {
            cameraPlayerCallBack.cameraPlayerCallBack(true, position);
        }
    }

    public void setPlayVideo(int position, LiveStoreAdView.OnVideoPlayListener listener) {
        this.position = position;
        if (lsp_live_player != null) {
            lsp_live_player.setPlayVideo(position, listener);
        }
    }

    public void setCameraAuthorityListener(ICameraPlayerCallBack callBack, int position) {
        this.cameraPlayerCallBack = callBack;
        this.position = position;
    }

    /** 1 while playing, 2 once started and now paused, 0 when never started. */
    public int getIsPlaying() {
        if (lsp_live_player == null || !started) {
            return 0;
        }
        return lsp_live_player.mIsOnLiving ? 1 : 2;
    }

    public void stopVideo() {
        if (lsp_live_player != null) {
            lsp_live_player.pauseLive();
        }
    }

    public void release() {
        if (lsp_live_player != null) {
            lsp_live_player.unRegisterReceive();
            lsp_live_player.release();
            lsp_live_player = null;
        }
    }
}

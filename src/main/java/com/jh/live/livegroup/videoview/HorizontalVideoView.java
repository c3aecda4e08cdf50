/*
 * Fills one store video slot with either a static picture or a live player, chosen from the
 * stream's layType and the store status. initThisViewData tears down any earlier player and
 * content, then either calls addClaimImageView and returns or reaches initVideoParames.
 * initVideoParames builds the player, wires the collect and result callbacks and lays a tip
 * overlay on top. Most public controls act on the player only when one exists, and playback is
 * handed over through startVideo or isStartVideo, which pass the auth data to the player.
 * onViewStop saves whether the player was live and stops it, and onViewResume restarts it from
 * that saved flag.
 */
package com.jh.live.livegroup.videoview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.ad.LiveStoreAdView;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.livegroup.impl.ILiveStoreViewLife;
import com.jh.live.livegroup.model.CollectVideoMsgModel;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.views.LivePlayerViewDetail;
import com.jh.live.views.LivePlayerViewDetail_Netease;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.interfaces.ICameraAuthorityCallBack;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;

public class HorizontalVideoView extends RelativeLayout implements ILiveStoreViewLife {
    private Context context;
    private String storeid;
    private LivePlayerViewDetail_Netease lsp_live_player;
    private LiveStoreVideoModel.Datas liveInfoDto;
    private LiveStoreDetailModel mModel;
    private ImageView image;
    private boolean isDestory = false;//是否被销毁
    /**
     * Holds whether the player was live at the last onViewStop; onViewResume restarts playback
     * only when it is true.
     */
    private boolean isStartState = false;
    /**
     * Set by the first onViewStop and cleared by onViewResume, so a repeated stop does not read
     * the flag again from an already stopped player and lose it.
     */
    private boolean isStop = false;
    private ILivePlayerViewNewCallback callback;

    public HorizontalVideoView(Context context){
        super(context);
        this.context = context;
    }

    /**
     * Requires a non-null model; content is built at once from dataBean.
     */
    public HorizontalVideoView(Context context, LiveStoreDetailModel mModel, LiveStoreVideoModel.Datas dataBean) {
        this(context);
        this.storeid = mModel.getStoreId();
        this.mModel = mModel;
        this.liveInfoDto = dataBean;

        initThisViewData(dataBean,true);
    }

    /**
     * Swaps in new data and rebuilds the content; any current player is stopped and unregistered
     * first.
     */
    public void refreshVideoView(LiveStoreVideoModel.Datas dataBean) {
        liveInfoDto = dataBean;
        initThisViewData(dataBean,true);
    }

    /**
     * 获取摄像头权限接口
     * @param cameraAuthorityCallBack
     */
    private ICameraAuthorityCallBack mCameraAuthorityCallBack;
    public void setmCameraAuthorityCallBack(ICameraAuthorityCallBack cameraAuthorityCallBack){
        mCameraAuthorityCallBack = cameraAuthorityCallBack;
    }

    public void setPlayCall(ILivePlayerViewNewCallback callback){
        this.callback = callback;
    }

    @Override
    public void onViewCreate() {
    }

    @Override
    public void onViewResume() {
        isDestory = false;
        isStop = false;
        Log.e("zhaiyd", "onViewResume--"+isStartState+lsp_live_player);
        if(isStartState && lsp_live_player != null){
            lsp_live_player.startLive();
        }
    }

    public boolean isPlay(){
        return isStartState;
    }

    @Override
    public void onViewStop() {
        isDestory = true;
        if(!isStop) {
            isStop = true;
            if(lsp_live_player != null){
                // The live state is read before stopping, so isStartState records playback as it
                // was before the stop.
                isStartState = lsp_live_player.mIsOnLiving;
            }
            Log.e("zhaiyd", "onViewStop--"+isStartState+lsp_live_player);
            stopLiveAndShowPlay();
        }

    }

    @Override
    public void onViewDestory() {
        if (lsp_live_player!= null) {
            lsp_live_player.unRegisterReceive();
        }
    }

    /**
     * 设置回调
     */
    public void setILivePlayerViewCallback(ILivePlayerViewNewCallback playerViewCallback){
        // Hands the callback straight to the current player, so a player must exist, and only the
        // live branch of initThisViewData creates one.
        lsp_live_player.setILivePlayerViewCallback(playerViewCallback);
    }

    private void initThisViewData(LiveStoreVideoModel.Datas dataBean,boolean isAuotPlay) {
        // The old player is stopped and unregistered before it is dropped, so its playback and
        // receivers don't outlive it.
        if (lsp_live_player != null) {
            lsp_live_player.stopLive();
            lsp_live_player.unRegisterReceive();
            lsp_live_player = null;
        }
        // Clears the previous image, or the player and its tip overlay, before new content is
        // added.
        removeAllViews();
        int status = mModel.getmStatus();
        // -1 marks missing data; it falls into the last else branch and shows the error picture.
        int laytype = -1;
        if(dataBean !=  null){
            laytype = dataBean.getLayType();
        }

        // layType 1 or 3 shows the equipment picture, falling back to the store icon when that is
        // empty; only 3 adds the layTypeName label.
        if (laytype == 1 || laytype == 3) {
            if(TextUtils.isEmpty(dataBean.getEquipmentImgUrl())){
                dataBean.setEquipmentImgUrl(mModel.getStoreIcon());
            }
            addClaimImageView(dataBean.getEquipmentImgUrl(), true, laytype == 3 ? dataBean.getLayTypeName() : "","");
            return;
        } else if (laytype == 5) {
            addClaimImageView(dataBean.getEquipmentImgUrl(), true, "",dataBean.getLiveUrl());
            return;
        } else if (laytype != 0 && laytype != -1) {
            if(status == 4){//商家离线
                if (dataBean != null) {
                    addClaimImageView(mModel.getLiveOfflineImage(), true,  "","");
                }else {
                    addClaimImageView(null, false,"", "");
                }
                return;
            }else {
                // A live stream without keys shows the error picture instead of a player.
                if(dataBean.getLiveKeys() == null || dataBean.getLiveKeys().size() <= 0){
                    addClaimImageView(null, false,"","");
                    return;
                }
            }
            // Live types that the player factory does not integrate also fall back to the error
            // picture.
            if(!LivePlayerFactory.isIntegrateLiveComponent(dataBean.getLiveType())){
                addClaimImageView(null, false,"","");
                return;
            }
        }else {
            addClaimImageView(null, false,"", "");
            return;
        }

        initVideoParames();
    }


    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone, and a new
     * formatter per call keeps SimpleDateFormat from being shared. It returns null if formatting
     * throws, and addCollect then skips the report.
     */
    public static String getStringByTime(long time) {
        String thisDateTime = null;
        try {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            thisDateTime = mSimpleDateFormat.format(time);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return thisDateTime;
    }

    private void initVideoParames() {
        // valueOf needs the live type string to be the exact name of a LiveEnum.LiveType constant,
        // or it throws IllegalArgumentException.
        lsp_live_player = new LivePlayerViewDetail_Netease(context, LiveEnum.LiveType.valueOf(liveInfoDto.getLiveType()), true);
        lsp_live_player.setShowAll(false);
        lsp_live_player.register4gReceive();
        // The player's default picture is the equipment image, or the store icon when that is
        // empty or the data is missing.
        String defImg ;
        if (liveInfoDto != null) {
            defImg = liveInfoDto.getEquipmentImgUrl();
            if(TextUtils.isEmpty(defImg)){
                defImg = mModel.getStoreIcon();
            }
        } else {
            defImg = mModel.getStoreIcon();
        }
        lsp_live_player.setDefaultImg(defImg);

        // Width and height of -1 and null result callbacks are passed on unchanged in the factory
        // DTO.
        FactoryParamDto dto = getLiveFactoryParam(storeid,
                liveInfoDto, -1, -1, null, null);
        if (liveInfoDto == null) {
            lsp_live_player.setData(dto, LiveEnum.LiveType.ALI, false, false, "", "",
                "", false);
        } else {
            // With data present, the player also gets the shop app id and store name, plus the
            // stream's barrage and playback flags.
            lsp_live_player.setData(dto, LiveEnum.LiveType.valueOf(liveInfoDto.getLiveType()), false, false, "", mModel.getShopAppId(),
                mModel.getStoreName(), true);
            lsp_live_player.setBarrageAndPlayBack(liveInfoDto.getSupportBarrage(), liveInfoDto.getSupportPlayBack());

        }
        /**
         * 收藏视频流
         */
        addCollect();
        addCall();
        // The player is added before the tip overlay, so the full-size overlay is drawn above it;
        // the overlay is shown only when tipMsg is non-empty.
        addView(lsp_live_player);
        View vlay = LayoutInflater.from(context).inflate(R.layout.view_live_tipmsg,null);
        RelativeLayout.LayoutParams relayoutParms= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        addView(vlay,relayoutParms);
        TextView live_tv_tipmsg = (TextView) vlay.findViewById(R.id.live_tv_tipmsg);
        if(!TextUtils.isEmpty(liveInfoDto.getTipMsg())){
            vlay.setVisibility(View.VISIBLE);
            live_tv_tipmsg.setText(liveInfoDto.getTipMsg());
        }else{
            vlay.setVisibility(View.GONE);
        }
    }

    private void addCollect() {
        if (lsp_live_player == null) {
            return;
        }
        lsp_live_player.setCollectState(new LivePlayerViewDetail.CollectVideo() {
            @Override
            public void toCollectVideo(long start,long end) {
                // Empty or reversed ranges, such as start equal to end, are not reported.
                if(start>=end){
                    return;
                }
                String stringStartAt = getStringByTime(start);
                String stringEndAt = getStringByTime(end);
                if (TextUtils.isEmpty(stringStartAt) || TextUtils.isEmpty(stringEndAt)){
                    return;
                }
                // Builds the record from the device model, OS release, logged-in account, stream
                // live id, store id and app id, plus the formatted range, then serialises it with
                // Gson.
                CollectVideoMsgModel mCollectMode = new CollectVideoMsgModel();
                mCollectMode.setDeviceType(Build.MODEL);//手机品牌型号
                String systemVersion = Build.VERSION.RELEASE;
                mCollectMode.setSystemVersion(systemVersion);//操作系统版本号
                String user = ILoginService.getIntance().getAccount();
                mCollectMode.setUser(user);
                mCollectMode.setCameraId(liveInfoDto.getLiveId());
                mCollectMode.setStoreId(mModel.getStoreId());
                String appId = AppSystem.getInstance().getAppId();
                mCollectMode.setAppId(appId);

                mCollectMode.setStartTime(stringStartAt);
                mCollectMode.setEndTime(stringEndAt);
                String json = GsonUtils.format(mCollectMode);
                Log.e("zhaiyd","video_collect:"+(json==null?"":json));
                // Data is sent only when serialisation produced text.
                if(!TextUtils.isEmpty(json)) {
                    DataCollectManager.collectData(null, "0x0022", "0x0059", null, json);
                }
            }
        });
    }

    public void initVideoPregress(){
        if(lsp_live_player != null){
            lsp_live_player.initVideoDeloy();
        }
    }

    public void startVideo(){
        if(lsp_live_player == null){
            return;
        }

        if (lsp_live_player != null) {
            // Passes the stream's needAuth flag, store id, live id, model and data to the player's
            // setLiveAuth; before a player exists the call does nothing.
            lsp_live_player.setLiveAuth(liveInfoDto.getNeedAuth(), storeid, liveInfoDto.getLiveId(), mModel,
                    liveInfoDto);
        }

    }

    /**
     * 判断是否授权过
     * @param cameraAuthorityCallBack
     */
    public void isStartVideo(ICameraAuthorityCallBack cameraAuthorityCallBack) {
        if (lsp_live_player == null) {
            return;
        }
        if (lsp_live_player != null) {
            // Same as startVideo, but with a callback that receives the player's result.
            lsp_live_player.setLiveAuth(liveInfoDto.getNeedAuth(), storeid, liveInfoDto.getLiveId(), mModel,
                    liveInfoDto,cameraAuthorityCallBack);
        }
    }

    public void stopVideo(){
        if(lsp_live_player != null){
            // Pauses rather than stops, the same as pause().
            lsp_live_player.pauseLive();
        }
    }

    public void setPlayVideo(LiveStoreAdView.OnVideoPlayListener onPlayVideo){
        if(lsp_live_player != null) {
            lsp_live_player.setPlayVideo(onPlayVideo);
        }
    }


    public void hidePlayButton(){
        lsp_live_player.hidePlayButton();
    }

    private void addCall(){
        lsp_live_player.setILivePlayerViewCallback(new ILivePlayerViewNewCallback() {
            @Override
            public void goBackFromLivePlayer() {

            }

            @Override
            public void gotoH5DetailActivity() {

            }

            @Override
            public void setPraiseNum(boolean isPraise) {

            }

            @Override
            public void onClickShare() {

            }

            // The failure is forwarded to the callback from setPlayCall, when one is set.
            @Override
            public void playFailed() {
                Log.e("wlj","---playFailed");
                if(callback != null){
                    callback.playFailed();
                }
            }

            @Override
            public void changeFullScreen(boolean isFullScreen) {

            }

            @Override
            public boolean onKeyGoBack() {
                return false;
            }

            @Override
            public void getNewLiveUrl() {

            }

            @Override
            public void playSuccess() {
                // A successful play reports true to the camera authority callback, when one is
                // set.
                if(mCameraAuthorityCallBack != null){
                    mCameraAuthorityCallBack.cameraAuthorityCallBack(true);
                }
            }
        });
    }

    /**
     * Inflates the picture layout and keeps its ImageView in image. The play button appears only
     * for a non-empty h5Url, and the label only for a non-empty layTypeName. With isUrl false or
     * an empty url the error drawable is shown; otherwise url loads with that drawable as the
     * placeholder.
     */
    public void addClaimImageView(String url, boolean isUrl, String layTypeName,final String h5Url) {
        View view = LayoutInflater.from(context).inflate(R.layout.livestore_simpleimageview, null);
        image = (ImageView) view.findViewById(R.id.store_img);
        TextView laytypeNameText = (TextView) view.findViewById(R.id.text_laytype_name);
        if(!TextUtils.isEmpty(h5Url)){
            View vPlayer = view.findViewById(R.id.img_player);
            vPlayer.setVisibility(View.VISIBLE);
            vPlayer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JHWebViewData dataVo = new JHWebViewData();
                    dataVo.setUrl(h5Url);
                    dataVo.setTitle(mModel.getStoreName());
                    JHWebReflection.startJHWebview(context,dataVo);
                }
            });
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(layTypeName)) {
            laytypeNameText.setText(layTypeName);
            laytypeNameText.setVisibility(View.VISIBLE);
        }
        addView(view);
        if (isUrl) {
            if (TextUtils.isEmpty(url)) {
                JHImageLoader.with(context)
                        .url(R.drawable.live_store_error).into(image);
            }else {
                JHImageLoader.with(context)
                        .url(url).placeHolder(R.drawable.live_store_error)
                        .into(image);
            }
        } else {
            JHImageLoader.with(context)
                    .url(R.drawable.live_store_error).into(image);
        }
    }

    public boolean screenShot(String path){
        // A screenshot is attempted only while the player is live; otherwise the method returns
        // false.
        if(lsp_live_player != null && lsp_live_player.mIsOnLiving){
            return lsp_live_player.screenShot(path);
        }
        return false;
    }

    public void stopLiveAndShowPlay() {
        if(lsp_live_player != null){
            lsp_live_player.stopLive();
        }
    }

    public void pause(){
        if (lsp_live_player == null) {
            return;
        }
        lsp_live_player.pauseLive();
    }

    public int getBroadCastFlag(){
        if(lsp_live_player != null){
            return lsp_live_player.getBroadCastFlag();
        }
        // -2 is returned when no player exists.
        return -2;
    }

    public boolean getVideoIsPlaying(){
        if (lsp_live_player != null){
            return lsp_live_player.mIsOnLiving;
        }
        return false;
    }

    /**
     * Requires a non-null dataBean, whose live keys and live id go into the DTO, along with an
     * empty default image and name and a fixed quality value of 4.
     */
    public FactoryParamDto getLiveFactoryParam(String storeid, LiveStoreVideoModel.Datas dataBean,int width, int height, IPlayQPResultCallBack callBack, IPlayResultCallBack resultCallBack){
        FactoryParamDto dto = new FactoryParamDto();
        dto.setDefImgUrl("");
        dto.setWidthAndHeight(width,height);
        dto.setiPlayQPResultCallBack(callBack);
        dto.setiPlayResultCallBack(resultCallBack);
        dto.setKeys(dataBean.getLiveKeys());
        dto.setViedoQP(4);
        dto.setLiveId(dataBean.getLiveId());
        dto.setLiveName("");
        dto.setStoreId(storeid);
        return dto;
    }

}

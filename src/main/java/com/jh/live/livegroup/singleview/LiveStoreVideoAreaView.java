/*
 * Shows a store's camera videos as swipeable pages, with a dot indicator, a tap-toggled overlay
 * (praise, report, full screen, video list) and an optional ad layer on top. The constructor reads
 * the login state, builds the pager and overlay, wires clicks and then calls initData, which may
 * first check the device's pay status before fetching the video list over HTTP. The list response
 * feeds refreshData, which builds one HorizontalVideoView per entry and starts the default page.
 * For stores with whereIn 0–2, users who are neither whitelisted nor paying, and live types other
 * than 1 and 2, each play goes through requestNwToplayVideo; its answer can start a per-second
 * countdown that stops playback. The shared fields position, views, mDatas and the ad flags tie
 * these paths together, and lifecycle calls are forwarded to every page.
 */
package com.jh.live.livegroup.singleview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.activitys.LiveStoreVideoListActivity;
import com.jh.live.ad.IVideoViewImpl;
import com.jh.live.ad.LiveStoreAdView;
import com.jh.live.livegroup.adapter.VideoScrollerAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideo;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.livegroup.netreceive.DialogSingleView;
import com.jh.live.livegroup.videoview.HorizontalVideoView;
import com.jh.live.models.LiveOperateNewModel;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStorePraiseCallback;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLiveStoreReport;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.live.viewpager.ViewPager;
import com.jh.live.views.PhoneDialog;
import com.jh.live.views.ZoomViewPager;
import com.jh.liveinterface.interfaces.ICameraAuthorityCallBack;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.liveinterface.interfaces.IVideoView;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.SharedPreferencesUtils;
import com.jh.superviseinterface.contants.SuperviseContants;
import com.jh.superviseinterface.interfaces.ISuperviseInterfacce;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：视频浏览界面
 */
public class LiveStoreVideoAreaView extends ALiveStoreView implements ILiveStoreVideo, View.OnClickListener, LiveStoreAdView.OnAdLoadListener,LiveStoreAdView.OnVideoPlayListener,ICameraAuthorityCallBack {
    /**
     * Entries of the last successful list response; index i here matches page i in views and dot i
     * in ovalLayout.
     */
    private List<LiveStoreVideoModel.Datas> mDatas;
    private LiveStoreVideoModel mLiveModel;
    /**
     * Built in initView as a ZoomViewPager and added first, so the overlay, dots and ad view added
     * later sit above it.
     */
    private ViewPager mViewPager;
    /**
     * Index of the current page, shared by the pager listener, playVideo, stopVideo, showOval,
     * screenShot and the network receiver. It starts at 0 and refreshData moves it to the entry
     * flagged default.
     */
    private int position = 0;
    private Context context;
    /**
     * Runs the delayed page starts and list notifications; the countdown uses the separate handler
     * below.
     */
    private Handler mHandler = new Handler();
    private ArrayList<LiveStoreDetailView> mDetailModel;
    /**
     * Children of the inflated overlay layout; found with findViewById only after that layout is
     * added to this view.
     */
    private View waterView, imgReturn, imgReport, imgChangeScreen, imgAllVideo;
    private ILivePlayerViewNewCallback mPlayCall;
    private ImageView imgPrase;
    private LiveStoreDetailModel mModel;
    private LiveStoreVideoModel.Datas mLiveStoreDatas;
    private LiveStoreDirectBossView.IDirectBossViewCallBack dirctBoss;
    /**
     * isShowAd is true while the ad layer is up, and page changes then skip playback.
     * isRequestUpdateInter comes from the last play response and gates play-count reports.
     * changeIndexPlay marks a deferred move to a default page other than 0.
     */
    private boolean isShowAd = false, isRequestUpdateInter = false, isWhiteList = true, isPayUser = true, isAstrciAd, changeIndexPlay = false;
    /**
     * Copied from the last allowed play response; decides whether cameraAuthorityCallBack starts
     * the countdown.
     */
    private boolean mIsLimitPlay;
    /**
     * The first play request sends type 0, and every later one sends type 1, once a response has
     * arrived.
     */
    private boolean isFirstLoad = true;
    /**
     * Seconds of play left, taken from the play response's videoDur and decremented once per
     * countdown tick.
     */
    private int playCountTime;
    private LiveStoreAdView mLiveStoreAdView;
    /**
     * App id returned by the play service, reported again from onViewDestory; it stays empty until
     * a play response arrives.
     */
    private String mStoreAppid = "";
    //视频、直播
    private IVideoView mVideoView;
    /**
     * One page view per list entry, created in refreshData; null until the first non-empty list
     * arrives.
     */
    private List<HorizontalVideoView> views;
    private LiveOperateNewModel praiseModel;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Screen width in pixels and the matching 16:9 height; for a 1080 px wide screen, 1080*9/16
     * truncates to 607.
     */
    private int firstWidth, firstHeight;
    private LinearLayout ovalLayout;
    private ILiveStoreVideoList videoListLis;
    /**
     * Snapshot of the login state, compared later to detect a login or logout made while this view
     * existed.
     */
    private boolean loginState;//判断是否登录
    private SharedPreferences storeDetailPrefs;
    /**
     * Countdown for limited play. Message 1 arrives every 1000 ms and decrements playCountTime.
     * With videoDur 3 the ticks leave 2, 1, then 0, which stops the current page about 3 s after
     * the first tick was queued.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                playCountTime--;
                if(playCountTime <= 0){
                    stopVideo();
                    isShowAd = false;
                }else{
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }

            // Returning false lets the Handler's own handleMessage run too, which for a plain
            // Handler does nothing.
            return false;
        }
    });

    /**
     * The context is kept for inflating layouts, creating pages and registering the connectivity
     * receiver.
     */
    public LiveStoreVideoAreaView(Context context) {
        super(context);
        this.context =context;

    }

    /**
     * The init order matters. initVideoView creates mVideoView, which initData uses. initView
     * finds the buttons that initEvent wires. initData runs last because it starts the network
     * requests.
     */
    public LiveStoreVideoAreaView(Context context, int areaType, int height, LiveStoreDetailModel mModel, ILivePlayerViewNewCallback call, LiveStoreDirectBossView.IDirectBossViewCallBack dirctBoss) {
        this(context);
        this.mPlayCall = call;
        this.type = areaType;
        this.mModel = mModel;
        this.dirctBoss = dirctBoss;
        firstWidth = context.getResources().getDisplayMetrics().widthPixels;
        firstHeight = firstWidth*9/16;
        hight = firstHeight;
        // Placeholder background until data arrives; it is cleared by a non-empty list response or
        // by addClaimImageView.
        setBackgroundResource(R.drawable.live_store_defult_big_image);
       //判断是否登录
        initVideoView();//实例化视频
        initView();
        initEvent();
        initData();
    }
    /**
     * 功能描述：登陆成功后调用播放视频
     */
    private void playVideo() {
        // When the move to a non-zero default page was deferred, this branch only moves the pager
        // and clears the flag; no page is started directly here.
        if(changeIndexPlay){
            mViewPager.setCurrentItem(position);
            changeIndexPlay = false;
        }else{
            if(mLiveModel != null ){
                // Here position equals the dot index passed, so showOval clears and then re-marks
                // the same dot.
                showOval(position,mLiveModel.getDatas().size());
                // Nothing plays when the pages are not built yet or position lies beyond them.
                if(views == null || views.size() == 0 || views.size()-1 < position){
                    return;
                }
                views.get(position).startVideo();
            }
        }
    }
    /**
     * 功能描述：视频停止
     */
    private void stopVideo(){
        // Expects views to be built and position valid; the countdown calls it when time runs out.
        views.get(position).stopVideo();
    }


    private void initVideoView() {
        // Taken before any data is loaded so refreshData and onViewResume can tell whether the
        // login state changed since then.
        loginState = ILoginService.getIntance().isUserLogin();
        mVideoView = new IVideoViewImpl();

    }


    private void initData() {
        //设置门店的相对标识
        isAstrciAd = mModel.getWhereIn() == 1 || mModel.getWhereIn() == 0 || mModel.getWhereIn() == 2;
        //视屏播放上报用户请求
        mVideoView.requestStartCameraStream(getContext(),mModel.getStoreId());
        //获取视频播放规则
        isWhiteList = SharedPreferencesUtils.init(getContext(), "sp_ad").getBoolean("user_white_list");
        //是否为广告付费通道
        boolean adPayChannelKey = SharedPreferencesUtils.init(getContext(), "sp_ad").getBoolean("ad_pay_channel");
        // The pay-device check runs only for gated stores and non-whitelisted users; all others
        // fetch the list right away.
        if(mVideoView != null && isAstrciAd && !isWhiteList){
            mVideoView.requestHasPayDevice(getContext(), mModel.getStoreId(), new IVideoView.DevicePayInterface() {
                @Override
                public void DevicePayCallback(boolean isValidn) {
                    //缓存付费摄像头
                    isPayUser = isValidn;
                    // The answer is cached under user_pay in the sp_ad preferences.
                    SharedPreferencesUtils.init(getContext(), "sp_ad").putBoolean("user_pay",isPayUser);
                    // The list is fetched inside the callback, so isPayUser is already known when
                    // refreshData chooses between direct and gated playback.
                    getLivePlayerList();
                    //是否支持播放广告
                    if (((!isPayUser) || adPayChannelKey) && SharedPreferencesUtils.init(getContext(), "sp_ad").getAdBoolean("ad_play_enable")) {
                        String imgUrl = SharedPreferencesUtils.init(getContext(), "sp_ad").getString("local_img_url");
                        if (imgUrl.length()>0){
                            int time = SharedPreferencesUtils.init(getContext(), "sp_ad").getInt("ad_play_time");
                            if (time != 0) {
                                loadAdView();
                            }
                        }
                    }
                }
            });
        }else{
            getLivePlayerList();
        }
    }
    /**
     * Receives the page index changes made here, so an outside video list can follow the pager.
     */
    public void setVideoListLis(ILiveStoreVideoList videoListLis) {
        this.videoListLis = videoListLis;
    }

    /**
     * The first branch refreshes the existing pages after a login change. The second builds the
     * pages, the adapter and the page listener from a new list.
     */
    private void refreshData() {
        mDatas = mLiveModel.getDatas();
        //判断是否登陆，登陆刷新直播数据
        if(loginState != ILoginService.getIntance().isUserLogin() && views != null){
            // The loop stops at the shorter of the list and the page list, so a longer new list
            // does not create new pages here.
            for(int i = 0;i < mDatas.size() && i < views.size();i++){
                HorizontalVideoView horizontalVideoView = views.get(i);
                if(horizontalVideoView != null){
                    horizontalVideoView.refreshVideoView(mDatas.get(i));
                }
            }
            //登陆后重新请求当前视频的播放
            int liveType = mDatas.get(position).getLiveType();
            if(isAstrciAd && mVideoView != null && !isWhiteList && !isPayUser && liveType != 1 && liveType != 2 ){
                requestNwToplayVideo(position);
            }else{
                playVideo();
            }
            // The snapshot is updated after the replay, so later resumes do not refresh again for
            // the same login.
            loginState = ILoginService.getIntance().isUserLogin();
        }else{
            if(mDatas == null && mDatas.size() ==0) {
                addClaimImageView(mModel.getStoreIcon());
            }else{
                // A fresh page list replaces any earlier one.
                views = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    // If several entries are flagged default the last one wins; if none is,
                    // position keeps its previous value.
                    if(mDatas.get(i).isDefault()){
                        position = i;
                    }
                    HorizontalVideoView view = new HorizontalVideoView(context,mModel,mDatas.get(i));
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    views.add(view);
                    // Tapping a page toggles the overlay through onViewpagerclick.
                    view.setOnClickListener(onViewpagerclick);
                }
                VideoScrollerAdapter bannerAdapter = new VideoScrollerAdapter(context,mModel, views);
                mViewPager.setAdapter(bannerAdapter);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageSelected(int selectedPosition) {
                        // While the ad layer is up, only the new page's progress is reset and
                        // position updated; nothing starts playing.
                        if (!isShowAd) {
                            // The live type is read from the previous position, before position is
                            // updated to selectedPosition. It therefore reflects the page being left.
                            int liveType = mDatas.get(position).getLiveType();
                            // Gated path: the old page stops, the new page is prepared and becomes
                            // current, and only after the page reports camera authority is play
                            // permission requested.
                            if(isAstrciAd && mVideoView != null && !isWhiteList && !isPayUser && liveType != 1 && liveType != 2 ){
                                showOval(selectedPosition,mLiveModel.getDatas().size());
                                views.get(position).stopVideo();
                                views.get(selectedPosition).initVideoPregress();
                                position = selectedPosition;
                                views.get(position).isStartVideo(new ICameraAuthorityCallBack() {
                                    @Override
                                    public void cameraAuthorityCallBack(boolean isAuthority) {
                                        if(isAuthority){
                                            // The index captured at selection is used, even if
                                            // position has moved again by the time authority is
                                            // reported.
                                            requestNwToplayVideo(selectedPosition);
                                        }
                                    }
                                });
                            }else{
                                showOval(selectedPosition,mLiveModel.getDatas().size());
                                views.get(position).stopVideo();
                                views.get(selectedPosition).initVideoPregress();
                                position = selectedPosition;
                                //视频滚动滚动播放
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        views.get(selectedPosition).startVideo();
                                    }
                                }, 600);
                                //视频滑动监听
                                if(!isFromVideoList){
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (videoListLis != null) {
                                                videoListLis.setLiveVideoIndex(mLiveModel.getDatas().get(selectedPosition).getLiveId());
                                            }
                                        }
                                    }, 200);
                                }
                                isFromVideoList = false;
                            }
                            }else{
                                views.get(selectedPosition).initVideoPregress();
                                position = selectedPosition;
                        }
                    }
                });
                // Starts the default page once the adapter is set. A non-zero default moves the
                // pager; for gated live types with an ad showing, the move waits in
                // changeIndexPlay for toPlayerVideo.
                int liveType = mDatas.get(position).getLiveType();
                if(position != 0){
                    if(isAstrciAd && liveType != 1 && liveType != 2){
                        changeIndexPlay = true;
                        if (!isShowAd) {
                            mViewPager.setCurrentItem(position);
                        }
                    }else{
                        mViewPager.setCurrentItem(position);
                    }
                }else{
                    if(isAstrciAd && liveType != 1 && liveType != 2){
                        if (!isShowAd) {
                            playVideo();
                        }
                    }else{
                        playVideo();
                    }
                }
                // Only the default page's live type is checked, and the listeners are then set on
                // every page. Their calls reach onPlayVideo and cameraAuthorityCallBack.
                if(isAstrciAd && liveType != 1 && liveType != 2 ){
                    reqgisterVideoListener();
                }
            }

            }

        }
    //加载广告
    private void loadAdView() {
        //是否播放广告
        isShowAd = true;
        if (getmTitle() != null) {
            getmTitle().setVisibility(View.GONE);
        }
        // The ad's duration is read from the same stored ad_play_time that initData checked was
        // non-zero.
        mLiveStoreAdView = new LiveStoreAdView(context,SharedPreferencesUtils.init(getContext(), "sp_ad").getInt("ad_play_time"));
        //初始化广告
        mLiveStoreAdView.setmAdLoadListener(this);
        // Added last, so it covers the pager and overlay until it is hidden.
        addView(mLiveStoreAdView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    }
    //上报视频播放次数
    private void requestPlayNum(int index){
        // Play counts are reported only for users who are neither whitelisted nor paying, and only
        // for an entry that has more than 13 keys.
        if (!isWhiteList && !isPayUser) {
            if (mDatas != null && mDatas.size()>0 && mDatas.size() > index) {
                if (mDatas.get(index).getLiveKeys()!=null && mDatas.get(index).getLiveKeys().size() > 13) {
                    // The key at index 13 is sent as the serial, the same value
                    // requestNwToplayVideo sends.
                    String sn = mDatas.get(index).getLiveKeys().get(13).getKeyValue();
                    // The report also needs the last play response to have allowed updates.
                    if (mVideoView != null && isRequestUpdateInter) {
                        mVideoView.requestUpdatePlayNum(getContext(),mModel.getStoreId(),sn,true);
                    }
                }
            }
        }

    }


    /**
     * Each overlay button goes to onClick here.
     */
    private void initEvent() {
        imgReturn.setOnClickListener(this);
        imgReport.setOnClickListener(this);
        imgPrase.setOnClickListener(this);
        imgChangeScreen.setOnClickListener(this);
        imgAllVideo.setOnClickListener(this);

        //实例化点赞操作
         praiseModel = new LiveOperateNewModel(new ILiveStorePraiseCallback() {
            @Override
            public void praiseSuccessed(boolean isPraise) {

                if (mPlayCall != null) {
                    mPlayCall.setPraiseNum(isPraise);
                }
                // The icon shows the new state that the server confirmed.
                if (isPraise) {
                    imgPrase.setImageResource(R.drawable.live_store_praise_clicked);
                } else {
                    imgPrase.setImageResource(R.drawable.live_store_praise_click);
                }

            }
            @Override
            public void praiseFailed(String msg, boolean isNoNetWork) {
                String message = "赞失败";
                if (isNoNetWork) {
                    message = "无网络";
                } else {
                    // If the store is still marked praised after a failure, the failed action was
                    // an unpraise, so the message changes.
                    if (praiseModel.checkStoreIsPraise(mModel.getStoreId())) {
                        message = "取消赞失败";
                    }
                }

                BaseToastV.getInstance(context).showToastShort(message);
            }
        });

        //判断是否点赞，默认为图点赞图标
        if (mModel.getStoreId() != null  && praiseModel.checkStoreIsPraise(mModel.getStoreId())) {
        //已点赞图片
            imgPrase.setImageResource(R.drawable.live_store_praise_clicked);
        }
    }
    //设置视频滚动

    private void initView() {
        // Added first, so it sits lowest among this view's children.
        mViewPager = new ZoomViewPager(context,null);
        addView(mViewPager,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        // Inflated without a parent and then added; hidden until a page is tapped.
        waterView = LayoutInflater.from(context).inflate(R.layout.view_live_detail,null);
        waterView.setVisibility(GONE);
        addView(waterView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        // The overlay's buttons can be found from this view because the overlay was just added as
        // a child.
        imgReturn = (View)findViewById(R.id.btn_return);
        imgReport = (View)findViewById(R.id.img_iv_report);
        imgPrase = (ImageView) findViewById(R.id.img_iv_praise);
        imgChangeScreen = (View)findViewById(R.id.img_full_screen);
        imgAllVideo = (View)findViewById(R.id.img_all_video);
        // Registered once here; onViewResume registers again only after onViewDestory has cleared
        // the field.
        if(netWorkStateReceiver == null){
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(netWorkStateReceiver, filter);
        }
    }


    @Override
    public void onViewCreate() {
        // Does nothing before the first list response, because views is still null.
        if(views != null){
            for(int i = 0;i < views.size();i++){
                views.get(i).onViewCreate();
            }
        }
    }

    @Override
    public void onViewResume() {
        // The ad layer resumes first, then the gated replay check runs, then every page resumes.
        if(mLiveStoreAdView != null){
            mLiveStoreAdView.onViewResume();
        }
        // For gated users a login change since construction reloads the whole list; otherwise
        // playback is requested again for the current position.
        if(isAstrciAd && mVideoView != null && !isWhiteList && !isPayUser){
            //判断是否登陆，未登陆
            if(loginState !=  ILoginService.getIntance().isUserLogin()){
                //刷新数据
                getLivePlayerList();
            }else{
                if(views != null){
                    for(int i = 0;i < views.size();i++){
                        // The request runs once for each page that reports playing, always for the
                        // current position.
                        if(views.get(i).isPlay()){
                            int liveType = mDatas.get(position).getLiveType();
                            if(isAstrciAd && mVideoView != null && !isWhiteList && !isPayUser && liveType != 1 && liveType != 2 ){
                                requestNwToplayVideo(position);
                            }else{
                                playVideo();
                            }
                        }
                    }
                }
            }

        }
        // Every page gets the resume call, whichever branch ran above.
        if(views != null){
            for(int i = 0;i < views.size();i++){
                views.get(i).onViewResume();
            }
        }
        // Registers again after a destroy that cleared the receiver.
        if(netWorkStateReceiver == null){
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(netWorkStateReceiver, filter);
        }
    }

    @Override
    public void onViewStop() {
        // Stops the ad layer first and then every page.
        if(mLiveStoreAdView != null){
            mLiveStoreAdView.onViewStop();
        }
        if(views != null){
            for(int i = 0;i < views.size();i++){
                views.get(i).onViewStop();
            }
        }
    }

    @Override
    public void onViewDestory() {
        // Pages are destroyed before the pending list request is cancelled and the receiver is
        // removed.
        if(views != null){
            for(int i = 0;i < views.size();i++){
                views.get(i).onViewDestory();
            }
        }
        // Cancels the list request kept by getLivePlayerList, so a late answer cannot build pages
        // after destroy.
        if(task != null){
            task.cancleTask();
        }
        if(netWorkStateReceiver != null){
            context.unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
        // Nulling the handler after clearing its messages keeps cameraAuthorityCallBack from
        // starting a new countdown.
        if(handler != null){
            handler.removeMessages(1);
            handler = null;
        }
        // The ad view's own pending message 1 is removed too.
        if(mLiveStoreAdView != null && mLiveStoreAdView.getHandler() != null){
            mLiveStoreAdView.getHandler().removeMessages(1);
        }
        // For users who are neither whitelisted nor paying, the play-count session is closed with
        // an empty serial and false. The concurrency report is sent under the same ad conditions
        // that initData uses.
        if(mVideoView != null && !isWhiteList && !isPayUser){
            if(isRequestUpdateInter){
                mVideoView.requestUpdatePlayNum(getContext(),mModel.getStoreId(),"",false);
            }
            if(SharedPreferencesUtils.init(getContext(), "sp_ad").getAdBoolean("ad_play_enable")){
                String imgUrl = SharedPreferencesUtils.init(getContext(), "sp_ad").getString("local_img_url");
                if (imgUrl.length()>0){
                    int time = SharedPreferencesUtils.init(getContext(), "sp_ad").getInt("ad_play_time");
                    if (time != 0) {
                        // Sends the app id from the last play response, which stays empty if none
                        // arrived.
                        mVideoView.requestAppConcurrencyNum(getContext(),mStoreAppid);
                    }
                }
            }
        }
    }

    /**
     * size is the index of the selected dot. The first call builds one 6 dp dot per item with 6 dp
     * side margins, placed 14 dp above the bottom. Later calls clear the dot at position and then
     * highlight the new one. Nothing is drawn for a single item.
     */
    public void showOval(int size,int total) {
        // The first call builds one dot per entry, and later calls only move the highlight.
        if(total > 1){
            if(ovalLayout == null){
                ovalLayout = new LinearLayout(context);
                RelativeLayout.LayoutParams layoutP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutP.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutP.setMargins(0, 0, 0, dp2px(context, 14));
                ovalLayout.setLayoutParams(layoutP);
                for (int i = 0; i < total; i++) {
                    View doView = new View(context);

                    int width = dp2px(context, 6);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                    params.rightMargin = width;
                    params.leftMargin = width;
                    doView.setLayoutParams(params);

                    if (i == size) {
                        doView.setBackgroundResource(R.drawable.bg_livestore_oval_press);
                    } else {
                        doView.setBackgroundResource(R.drawable.bg_livestore_oval_normal);
                    }
                    ovalLayout.addView(doView);
                }
                addView(ovalLayout);
            }else{
                // The dot cleared is the one at the current position, so callers must pass the new
                // index before they update position, as onPageSelected does.
                ovalLayout.getChildAt(position).setBackgroundResource(R.drawable.bg_livestore_oval_normal);
                ovalLayout.getChildAt(size).setBackgroundResource(R.drawable.bg_livestore_oval_press);
            }
        }
    }
    /**截屏**/
    public boolean screenShot(String imageDir) {
        // Delegates to the current page; returns false when no pages exist yet.
        if (views!=null) {
            return views.get(position).screenShot(imageDir);
        }
        return false;
    }
    /**切换地址**/
    @Override
    public void setChangeUrl(LiveStoreVideoModel.Datas data) {
        // Before the first list arrives, or when no live id matches (compared ignoring case),
        // nothing moves.
        if (mLiveModel != null) {
            mLiveStoreDatas = data;
            List<LiveStoreVideoModel.Datas> lives = mLiveModel.getDatas();
            for(int i = 0;lives != null && i < lives.size();i++){
                if (lives.get(i).getLiveId().equalsIgnoreCase(data.getLiveId())) {
                    // Marks the move as coming from the list, so the page listener does not notify
                    // the list back.
                    isFromVideoList = true;
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    private boolean isShowWater = false;
    private View.OnClickListener onViewpagerclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only layout types 2 and 5 toggle the overlay; type 5 also hides the full-screen and
            // all-videos buttons.
            if (mModel.getLayType() == 2 || mModel.getLayType() == 5) {
                if (mModel.getLayType() == 5) {
                    imgChangeScreen.setVisibility(GONE);
                    imgAllVideo.setVisibility(GONE);
                }
                isShowWater = !isShowWater;
                waterView.setVisibility(isShowWater?View.VISIBLE:View.GONE);
            }
        }
    };

    /**
     * The list is created on first use.
     */
    public void addBindDetail(LiveStoreDetailView obj) {
        if (mDetailModel == null) {
            mDetailModel = new ArrayList<LiveStoreDetailView>();
        }
        mDetailModel.add(obj);
    }

    /**
     * Returns null until addBindDetail is first called.
     */
    public List<LiveStoreDetailView> getBindDetail () {
        return mDetailModel;
    }

    private boolean isFullScreen = false;
    /**
     * Returns true when the back key was used to leave full screen, and false when the caller
     * should handle it.
     */
    public boolean onKeyGoBack() {
        if (isFullScreen) {
            changeFullScreen();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Acts on the current page only, and only once pages exist.
     */
    public void stopLiveAndShowPlay () {
        if (views!=null) {
            views.get(position).stopLiveAndShowPlay();
        }
    }
    @Override
    public void onClick(View v) {
        Log.e("zhiayd","onClick");
        // The return button and the full-screen button both toggle full screen.
        if (v.getId() == R.id.btn_return) {
            changeFullScreen();
        } else if (v.getId() == R.id.img_iv_report) {
            goToReport();
        } else if (v.getId() == R.id.img_iv_praise) {
            goToPraise();
        } else if (v.getId() == R.id.img_full_screen) {
            changeFullScreen();
        }else if (v.getId() == R.id.img_all_video) {
            // Opening the list also leaves full screen, so returning shows the normal layout.
            LiveStoreVideoListActivity.startVideoListActivity(context,mModel.getStoreName(),mModel.getStoreId(),mModel.getStoreIcon(),0,1);
            if (isFullScreen) {
                changeFullScreen();
            }
        }

    }

    private void changeFullScreen() {

        Log.e("zhaiyd","changeFullScreen--"+isFullScreen);
        // The flag is flipped first, so the callback and the sizes below see the new state.
        isFullScreen = !isFullScreen;
        if (mPlayCall != null) {
            mPlayCall.changeFullScreen(isFullScreen);
        }
        // Needs this view to have layout params, which it has once it is added to a parent.
        ViewGroup.LayoutParams layout= getLayoutParams();
        // In full screen the height becomes the screen width, otherwise the 16:9 height; for 1080
        // px that is 1080 or 607.
        layout.height = isFullScreen?firstWidth:firstHeight;
        setLayoutParams(layout);

        ViewGroup.LayoutParams vp= mViewPager.getLayoutParams();
        vp.height = isFullScreen?firstWidth:firstHeight;
        mViewPager.setLayoutParams(vp);

        // In full screen, praise and report are hidden and the return button is shown; leaving
        // reverses this.
        imgPrase.setVisibility(isFullScreen?View.GONE:View.VISIBLE);
        imgReport.setVisibility(isFullScreen?View.GONE:View.VISIBLE);
        imgReturn.setVisibility(isFullScreen?View.VISIBLE:View.GONE);
    }

    private CommonHttpTask task;
    /**
     * The task is kept so onViewDestory can cancel it. Failures and unsuccessful responses are
     * ignored and leave the placeholder background.
     */
    protected void getLivePlayerList() {
        HttpUtil.Requst requst = new HttpUtil.Requst(mModel.getStoreId(),mModel.getmStatus());
        task = HttpUtil.getHttpData(requst, HttpUtils.getLiveStoreLiveDetail(),new ICallBack<LiveStoreVideoModel>() {

            @Override
            public void success(LiveStoreVideoModel obj) {
                if (obj.getIsSuccess()) {
                    mLiveModel = obj;
                    // Offline image, layout type and non-empty business hours are copied into the
                    // store model before the pages are built, so tap handling sees the new layout
                    // type.
                    mModel.setLiveOfflineImage(obj.getLiveOfflineImage());
                    mModel.setLayType(obj.getLayType());
                    if (!TextUtils.isEmpty(obj.getBusinessHours())) {
                        mModel.setBusinessHours(obj.getBusinessHours());
                    }
                    // An empty or null list shows the store icon instead of pages.
                    if (obj.getDatas() != null && obj.getDatas().size()>0) {
                        refreshData();
                        setBackground(null);
                    } else {
                        addClaimImageView(mModel.getStoreIcon());
                    }

                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {

            }
        }, LiveStoreVideoModel.class);
    }

    public void addClaimImageView(String url) {
        // Clears the placeholder before adding the image view.
        setBackground(null);
        View v = LayoutInflater.from(context).inflate(R.layout.livestore_simpleimageview,null);
        ImageView image = (ImageView)v.findViewById(R.id.store_img);
        TextView text = (TextView)v.findViewById(R.id.text_laytype_name);
        text.setVisibility(GONE);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        if (isShowAd) {
            // With an ad showing, the image goes just below the last child so the ad stays on top;
            // with no children, nothing is added.
            if (getChildCount() > 0) {
                addView(v,getChildCount()-1);
            }
        } else {
            addView(v);
        }

        // An empty URL shows the error image at once; otherwise the store icon loads with that
        // image as placeholder.
        if (TextUtils.isEmpty(url)) {
            JHImageLoader.with(context).url(R.drawable.live_store_error).into(image);
        } else {
            // Loads only on API 17 and later and while the activity is alive; the cast needs the
            // context to be an Activity.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !((Activity)context).isDestroyed()){
                JHImageLoader.with(context).placeHolder(R.drawable.live_store_error).url(url).into(image);
            }
        }
    }



    public boolean getIsShop() {
        // Compares the trimmed shop app id with this app's id, ignoring case; an empty id means
        // false.
        if(!TextUtils.isEmpty(mModel.getShopAppId())){
            return mModel.getShopAppId().trim().equalsIgnoreCase(AppSystem.getInstance().getAppId());
        }else{
            return false;
        }
    }

    /**
     * 跳转到直播监理界面
     */
    public void goToReport() {
        // If a supervise implementation is found, that screen is used; otherwise the report
        // contact is fetched and shown in a dialog.
        ISuperviseInterfacce superviseInte = (ISuperviseInterfacce) ImplerControl.getInstance().getImpl(SuperviseContants.SUPERVISECONTANTS, "ISuperviseInterfacce", null);

        if (superviseInte != null) {
            // Without a network nothing opens and a toast is shown.
            if (! NetStatus.hasNet(context)) {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
                return;
            }
            // Users who are not logged in are sent to login, and the report screen is not opened.
            if (!ILoginService.getIntance().isUserLogin()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                String imageDir = "";
                // The image path stays empty when external storage is not mounted, and the empty
                // path is passed on.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhDirectBoss/";
                    File file = new File(imageDir);
                    // mkdir creates only the last folder, which is enough because the storage root
                    // exists.
                    if(!file.exists()){
                        file.mkdir();
                    }

                    imageDir = imageDir +"direct.jpg";
                    File jpgfile = new File(imageDir);
                    // Any earlier image at the same path is deleted before the path is handed out.
                    if (jpgfile.exists()) {
                        jpgfile.delete();
                    }
                }
                // The callback gets the path before the supervise screen opens.
                if(dirctBoss != null) {
                    dirctBoss.onDirectClick(imageDir);
                }

                superviseInte.startDirectBossActivity(context, LiveStoreDirectBossView.REQUSE_DIRECT_BOSS, mModel.getAppId(), mModel.getStoreId(),
                        mModel.getShopAppId(), mModel.getLatitude(), mModel.getLongitude(),imageDir);
            }
            return;
        } else {
            HttpUtil.getHttpData(new HttpUtil.RequstJuBao(mModel.getShopAppId()), HttpUtils.getLiveStoreReportInfo(), new ICallBack<ResLiveStoreReport>() {
                @Override
                public void success(ResLiveStoreReport obj) {
                    if (obj.getIsSuccess()) {
                		 // A collection event is logged on every successful response, before the
                		 // contact fields are checked.
                		 DataCollectManager.collectData("0x0022", "0x0052", null);
                        // The dialog needs both the report text and the phone number; otherwise a
                        // toast says no report info exists.
                        boolean flag = !TextUtils.isEmpty(obj.getReportInfo()) && !TextUtils.isEmpty(obj.getReportTel());

                        if (flag) {
                            showNormalDialog(obj.getReportTel(), obj.getReportInfo());
                        } else {
                            Toast.makeText(getContext(), "暂无举报信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "暂无举报信息", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                }
            }, ResLiveStoreReport.class);
        }
    }

    public void goToPraise() {
    	// The event code is chosen from the praise state before the toggle, so the two codes tell
    	// praising apart from unpraising.
    	String clickId="";
    	if(praiseModel.checkStoreIsPraise(mModel.getStoreId())) {
    		clickId="0x0049";
    	} else {
    		clickId="0x0048";
    	}
    	DataCollectManager.collectData("0x0022", clickId, null);
        // Toggles praise for the store; the result comes back through the callbacks set in
        // initEvent.
        praiseModel.liveStorePraise(mModel.getStoreId());
    }

    @Override
    public void onAdLoadFinish() {
        // Hides the ad and restores the title; isShowAd is cleared by toPlayerVideo, not here.
        if (mLiveStoreAdView != null) {
            mLiveStoreAdView.setVisibility(GONE);
        }
        if (getmTitle() != null) {
            getmTitle().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void toPlayerVideo() {
        // Clears the ad flag before playing, so page changes play again.
        isShowAd = false;
        // A deferred move to a non-zero default page is done now instead of playing the current
        // page.
        if(changeIndexPlay){
            mViewPager.setCurrentItem(position);
            changeIndexPlay = false;
        }else{
            // Runs only when position lies inside the list.
            if(mDatas != null && position < mDatas.size() && position >= 0){
                int liveType = mDatas.get(position).getLiveType();
                if(isAstrciAd && mVideoView != null && !isWhiteList && !isPayUser && liveType != 1 && liveType != 2 ){
                    requestNwToplayVideo(position);
                }else{
                    playVideo();
                }
            }
        }
    }

    private void showNormalDialog(final String tel, String info){
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getContext());
        // The message shows the store name, the report text and the phone number on separate
        // lines.
        normalDialog.setMessage("举报餐厅："+ mModel.getStoreName() + "\n" +info +"\n" + tel);
        normalDialog.setPositiveButton("拨打",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button hands the number to PhoneDialog.callMethods.
                        PhoneDialog.callMethods(getContext(), tel);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        normalDialog.show();
    }
    @Override
    public void onPlayVideo(int playPosition) {
        // -1 means the current position. The credential request uses position, not playPosition.
        if(playPosition == -1){
            playPosition = position;
        }
        // Only an index inside the list is acted on; other values do nothing.
        if(mDatas != null && playPosition < mDatas.size() && playPosition >= 0) {
            int liveType = mDatas.get(playPosition).getLiveType();
            if (isAstrciAd && mVideoView != null && !isWhiteList && !isPayUser && liveType != 1 && liveType != 2) {
                requestNwToplayVideo(position);
            } else {
                playVideo();
            }
        }
    }

    private boolean isFromVideoList = false;
    /**
     * Asks the video service whether the page at index may play, sending the store id, a serial
     * and the load type.
     */
    private void requestNwToplayVideo(final int index){
        String sn = "";
        if(mVideoView != null){
            //从list加载的数据需要单独获取position已选中的凭证值
            if(mDatas != null && mDatas.size() > 0 && mDatas.get(index).getLiveKeys() != null && mDatas.get(index).getLiveKeys().size() > 13){
                sn = mDatas.get(index).getLiveKeys().get(13).getKeyValue();
            }
            int type;
            if(isFirstLoad){
                type = 0;
            }else{
                type = 1;
            }
            mVideoView.requestVideoPlay(getContext(), mModel.getStoreId(), sn, type, new IVideoView.VideoPlayInterface() {
                @Override
                public void videoPlayCallback(String storeAppid, boolean canPlay, boolean isLimitPlay, boolean isUpdate, int videoDur) {
                    // The app id, the update flag and the countdown length are stored whether or
                    // not play is allowed.
                    mStoreAppid = storeAppid;
                    // Cleared only when a response arrives, so requests sent before the first
                    // answer all use type 0.
                    isFirstLoad = false;
                    isRequestUpdateInter = isUpdate;
                    playCountTime = videoDur;
                    // When allowed, the page at index starts after 600 ms and the list is told
                    // after 200 ms, unless the move came from the list.
                    if(canPlay){
                        mIsLimitPlay = isLimitPlay;
                        //true允许播放,false不允许
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                views.get(index).startVideo();
                            }
                        }, 600);
                        //视频滑动监听
                        if(!isFromVideoList){
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (videoListLis != null) {
                                        videoListLis.setLiveVideoIndex(mLiveModel.getDatas().get(index).getLiveId());
                                    }
                                }
                            }, 200);
                        }
                        isFromVideoList = false;
                       }else{
                        //不允许播放
                        views.get(position).stopVideo();
                        position = index;
                        if(mLiveStoreAdView != null){
                            mLiveStoreAdView.setVisibility(VISIBLE);
                        }
                        views.get(position).hidePlayButton();
                        if(mLiveStoreAdView != null){
                            mLiveStoreAdView.addTextView("可看视频受限");
                        }
                    }
                }
            });
        }
    }
    @Override
    public void cameraAuthorityCallBack(boolean isAuthority) {
        // Called by the pages once camera authority is known; nothing happens without it.
        if(isAuthority){
            //限时播放倒计时开始
            if(mIsLimitPlay && handler != null){
                handler.sendEmptyMessageDelayed(1,1000);
            }
            //上报视频播放次数
            requestPlayNum(position);
        }
    }
    //注册视频播放监听
    private void reqgisterVideoListener() {
        // Expects views to be built; refreshData calls it only after the page list is filled.
        for(int i = 0;i < views.size();i++){
            HorizontalVideoView horizontalVideoView = views.get(i);
            if(horizontalVideoView != null){
                horizontalVideoView.setPlayVideo(this);
                horizontalVideoView.setmCameraAuthorityCallBack(this);
            }
        }
    }



    /**
     * Runs on each connectivity broadcast while registered.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("网络状态发生变化");
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Acts only when Wi‑Fi is missing or disconnected and mobile data is connected.
            if((wifiNetworkInfo == null || !wifiNetworkInfo.isConnected()) && dataNetworkInfo != null && dataNetworkInfo.isConnected()) {
                // 手机网络连接成功
                if (storeDetailPrefs == null) {
                    // The preferences are loaded on the first mobile-data event and reused
                    // afterwards.
                    storeDetailPrefs = getContext().getSharedPreferences("storedetail", Context.MODE_PRIVATE);
                }
                boolean isShut4g = storeDetailPrefs.getBoolean("isShut4g", false);
                // Unless the stored isShut4g flag is true, a playing current page is stopped and a
                // toast and the mobile-data dialog are shown.
                if(! isShut4g
                        && views != null
                        && views.size() > position
                        && views.get(position).getVideoIsPlaying()) {
                    views.get(position).stopLiveAndShowPlay();
                    Toast.makeText(getContext(), ""+views.get(position).getBroadCastFlag()+"---"+position, Toast.LENGTH_SHORT).show();
                    DialogSingleView.getInstance(context, ""+views.get(position).getBroadCastFlag()).show4Gdialog();

                }
            }
        }
    }

    /**
     * 检测小时与分钟
     */
    private boolean checkHourMinute(int curH, int curM, int startH, int startM, int endH, int endM) {
        // Both ends are inclusive. For 06:22-13:38, 06:22 and 13:38 both pass, while 06:21 and
        // 13:39 fail. A start later than the end, such as 22:00-02:00, crosses midnight.
        int cur = curH * 60 + curM;
        // Times become minutes since midnight: 06:22 is 382 and 13:38 is 818, so 10:00, which is
        // 600, lies between them.
        int start = startH * 60 + startM;
        int end = endH * 60 + endM;
        if (start <= end) {
            return cur >= start && cur <= end;
        }
        // For 22:00-02:00, start is 1320 and end is 120. 23:30 (1410) passes the first test, 01:00
        // (60) passes the second, and 12:00 (720) fails both.
        return cur >= start || cur <= end;
    }


    // 判断当前时间是否在营业时间内 true 在  false 是不再
    /**
     * 06:22-13:38,15:52-18:22
     * @param time
     * @return
     */

    public boolean checkBusinessTime(String time){
        // An empty or null string means closed.
        if(TextUtils.isEmpty(time)){
            return false;
        }
        // Uses the device's local clock.
        Calendar rightNow=Calendar.getInstance();
        int curH=rightNow.get(Calendar.HOUR_OF_DAY);
        int curM=rightNow.get(Calendar.MINUTE);
        try {
            String[] times = null;
            // Comma-separated ranges are checked one by one, and a single range is wrapped into a
            // one-element array.
            if (time.contains(",")) {
                times = time.trim().split(",");
            } else {
                times = new String[]{time.trim()};
            }
            for (int i = 0; i < times.length; i++) {
                // A part without exactly two sides of "-" is skipped rather than failing.
                String[] t = times[i].split("-");
                if (t.length == 2) {
                    String[] sT = t[0].trim().split(":");
                    String[] eT = t[1].trim().split(":");
                    // The first matching range returns true. For "06:22-13:38,15:52-18:22" at
                    // 16:00, the first range fails, and 960 lies between 952 and 1102, so the
                    // answer is true.
                    boolean state = checkHourMinute(curH, curM, Integer.valueOf(sT[0].trim()), Integer.valueOf(sT[1].trim()),
                            Integer.valueOf(eT[0].trim()), Integer.valueOf(eT[1].trim()));
                    if (state) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // A range that is not a number, or that has no ":", ends the check with false; ranges
            // after it are not tried.
            e.printStackTrace();
        }
        return false;
    }

}

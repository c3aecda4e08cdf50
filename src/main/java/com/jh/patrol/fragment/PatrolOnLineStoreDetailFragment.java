/*
 * Shows one store's live camera feed, a sideways strip of that store's live channels, and a patrol
 * report form that collects photos and short screen-recorded videos and then submits them.
 * onViewCreated finds the views, installs a placeholder player and asks the presenter for the
 * store detail. The presenter answers through getLiveDetailSuccessed, which fills the header,
 * picks the channel to play and builds the channel adapter. Captures arrive through getLivePicture
 * and addNewVideoPlay and go into the inherited attachment lists. initGridAdapter then copies them
 * by type into the photo and video grids. submitCheckData requires every attachment to be
 * uploaded, joins their remote paths and sends a PatrolMapSubmitTask.
 */
package com.jh.patrol.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.patrol.interfaces.DelImageLiveFileInterface;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolLocalMessage;
import com.jh.patrol.model.PatrolMapSubmit;
import com.jh.patrol.model.PatrolMapSubmitInit;
import com.jh.patrol.model.PatrolSubmitDto;
import com.jh.patrol.net.PatrolMapSubmitTask;
import com.jh.patrol.storelive.LiveDetailH5Activity;
import com.jh.patrol.storelive.LiveStoreLiveInfosAdapter;
import com.jh.patrol.storelive.callback.ILiveStoreDetailViewCallback;
import com.jh.patrol.storelive.callback.PatrolLiveReturnCallback;
import com.jh.patrol.storelive.dto.ResJHLiveAuthKeyDto;
import com.jh.patrol.storelive.dto.ResLiveStoreDetailDto;
import com.jh.patrol.storelive.dto.ResStoreDetailLiveInfoDto;
import com.jh.patrol.storelive.factory.LivePlayerFactory;
import com.jh.patrol.storelive.interfaces.IOnStateViewRefresh;
import com.jh.patrol.storelive.presenter.PatrolStoreDetailPresenter;
import com.jh.patrol.storelive.view.LivePlayerViewNew;
import com.jh.patrol.storelive.view.LivePlayerView_Netease;
import com.jh.patrol.upload.adapter.PatrolPicImageVideoAdapter;
import com.jh.patrol.upload.model.PatrolCompressImageLiveBean;
import com.jh.patrol.upload.model.PatrolCompressImageLiveUtill;
import com.jh.patrol.upload.view.PatrolPicLiveView;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolUserInfoUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.EmployeeInfo;
import com.jh.userinfo.UserInfoController;
import com.ixririo.videorecord.activity.VideoPlayActivity;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情及巡查上报页面
 */
public class PatrolOnLineStoreDetailFragment extends BasePartlScreenRecordingFragment implements ILivePlayerViewNewCallback, ILiveStoreDetailViewCallback,
        View.OnClickListener, IOnStateViewRefresh, PatrolLiveReturnCallback, DelImageLiveFileInterface {
    /**
     * Root of the inflated layout. It is set in onCreateView, and initView looks up every child
     * view through it, so initView can only run after onCreateView.
     */
    private View rootView;
    private List<String> imagePaths;

    /**
     * Overlay made visible when the store status equals ResLiveStoreDetailDto.COLSE. Tapping it
     * finishes the host activity through goBackFromLivePlayer.
     */
    private RelativeLayout lsd_colse;
    private RelativeLayout lsd_kitchen_rl;
    private RecyclerView lsd_kitchen_recyclerview;
    /**
     * Photo and video thumbnail grids. Each sits in a HorizontalScrollView, and changeGridView
     * widens it to a single row so it scrolls sideways instead of wrapping.
     */
    private GridView lsd_video_recyclerview,lsd_picture_recyclerview;
    private HorizontalScrollView lsd_video_scrollview,lsd_picture_scrollview;
    /**
     * Current player view. setLivePlayer replaces it with a new instance on most paths and swaps
     * it into lsp_player_layout; onViewCreated installs one before any data loads.
     */
    private LivePlayerViewNew lsp_live_player;
    private RelativeLayout lsp_player_layout;
    /**
     * Last store detail that was applied. It stays null until the first successful load;
     * setLivePlayer and setPlayViewOfflineImg read the report and offline fields from it.
     */
    private ResLiveStoreDetailDto mData;
    /**
     * Created in initData, registered in onResume and unregistered in onPause, so it only listens
     * while the fragment is resumed.
     */
    private HomeKeyReceiver mHomeKeyReceiver;
    private ScrollView lsd_scroll;

    private LinearLayoutManager layoutManager;
    /**
     * Backing list of the channel adapter. It holds either the store's channels or a single
     * non-clickable placeholder entry.
     */
    private ArrayList<ResStoreDetailLiveInfoDto> mLiveInfos;
    private LiveStoreLiveInfosAdapter liveInfosAdapter;
    private int mLiveType = LiveEnum.LiveType.ALI.getValue();

    /**
     * Posts delayed channel selection and scrolling, and moves retried uploads from the
     * compression thread back to this handler's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * One reusable instance, posted 600 ms after each store load to highlight the channel that is
     * playing.
     */
    private SelectRunnable selectRunnable = new SelectRunnable();

    //巡查上报页面
    private TextView  patrol_info_store,patrol_info_dizhi,patrol_info_times,patrol_info_person,patrol_info_time;
    private TextView patrol_submit;

    /**
     * Both values come from setParams. times is the count of earlier patrols this year; setTimes
     * shows it plus one.
     */
    private String address="",times="";
    /**
     * Each adapter is created once and kept. Later refreshes clear and refill the same lists it
     * was built with, and a notifyDataSetChanged call is enough to show them.
     */
    private PatrolPicImageVideoAdapter gridAdapter = null,gridVideoAdapter=null;
    private String nowVideoPath = "";

    /**
     * Lays a GridView out as one row with one column per item. Width is size times (item width +
     * spacing); for 3 items that is 3 × (124.8 + 9.6) = 403.2 dp, converted to pixels by dip2px.
     */
    private void changeGridView(GridView gv,int size) {

        // 计算每个item的宽度：item宽度加上间距
        int itemWidth = PatrolViewUtil.dip2px(getActivity(), 124.8f * 1);//item宽
        int itemPaddingH = PatrolViewUtil.dip2px(getActivity(), 9.6f * 1);//item间距

        int gridviewWidth = size  * (itemWidth + itemPaddingH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth , LinearLayout.LayoutParams.FILL_PARENT);
        gv.setLayoutParams(params);
        // NO_STRETCH keeps each column at exactly itemWidth, so the columns fill the width
        // computed above instead of being stretched.
        gv.setColumnWidth(itemWidth);
        gv.setHorizontalSpacing(itemPaddingH);
        gv.setStretchMode(GridView.NO_STRETCH);
        gv.setNumColumns(size);

    }

    /**
     * Placeholder tile shown when a grid has no real item. It is created once, marked uploaded
     * with image flag "-1", and added only to the per-grid lists and never to list, so it plays no
     * part in isAllCompleted or in submission.
     */
    PatrolCompressImageLiveBean defaultBean=null;
    /**
     * Holds the store id, coordinates, play position and current play info, and loads the data. It
     * receives this fragment as its callback.
     */
    private PatrolStoreDetailPresenter mPresenter = new PatrolStoreDetailPresenter(getActivity(), this);

    /**
     * Both flags are set on the host activity's window: hardware acceleration for video playback,
     * and keeping the screen on while the page is open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches the view to its container.
        rootView = inflater.inflate(R.layout.fragment_patrol_store_detail,null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters. initView must find the views before setLivePlayer adds the placeholder
        // player to lsp_player_layout. The placeholder makes lsp_live_player non-null before any
        // data arrives. initData creates the receiver that onResume later registers.
        super.onViewCreated(view, savedInstanceState);
        initView();
        setLivePlayer(null, false);
        initData();
        initListener();
    }

    private void initView() {
    	getSysNum(getActivity());
    	
    	//播放器的播放窗口
        lsp_player_layout = (RelativeLayout) rootView.findViewById(R.id.lsp_player_layout);
        
        lsd_scroll = (ScrollView)rootView.findViewById(R.id.lsd_scrollview);
        
        //厨房类型选择窗口
        lsd_kitchen_recyclerview = (RecyclerView) rootView.findViewById(R.id.lsd_kitchen_recyclerview);
        // Horizontal, so channels scroll sideways. SelectRunnable and moveToPosition use this same
        // manager to find and scroll to the playing channel.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lsd_kitchen_rl = (RelativeLayout) rootView.findViewById(R.id.lsd_kitchen_rl);
        lsd_kitchen_recyclerview.setLayoutManager(layoutManager);
        
        //图片、视频列表
        lsd_picture_recyclerview=(GridView) rootView.findViewById(R.id.lsd_picture_recyclerview);
        
        lsd_picture_scrollview=(HorizontalScrollView) rootView.findViewById(R.id.lsd_picture_scrollview);
        
        lsd_video_scrollview=(HorizontalScrollView) rootView.findViewById(R.id.lsd_video_scrollview);
        
        lsd_video_recyclerview=(GridView) rootView.findViewById(R.id.lsd_video_recyclerview);
        
        //门店关闭
        lsd_colse = (RelativeLayout) rootView.findViewById(R.id.lsd_colse);
        
        patrol_info_store = (TextView) rootView.findViewById(R.id.patrol_info_store);
        patrol_info_dizhi = (TextView) rootView.findViewById(R.id.patrol_info_dizhi);
        patrol_info_times = (TextView) rootView.findViewById(R.id.patrol_info_times);
        patrol_info_person = (TextView) rootView.findViewById(R.id.patrol_info_person);
        patrol_info_time = (TextView) rootView.findViewById(R.id.patrol_info_time);
        patrol_submit = (TextView) rootView.findViewById(R.id.patrol_submit);
        patrol_submit.setOnClickListener(this);
        patrol_info_time.setText(PatrolViewUtil.getDate(0));

        // Three master lists: list holds every attachment, uploadList is what the upload and retry
        // paths queue, and imageList holds photos only so viewer indexes match. The _grid and
        // _videogrid lists are per-type copies fed to the adapters. All of them must exist before
        // the initGridAdapter calls below iterate over them.
        list = new ArrayList<>();
        uploadList = new ArrayList<>();
        imageList = new ArrayList<>();

        list_grid = new ArrayList<>();
        uploadList_grid = new ArrayList<>();
        imageList_grid = new ArrayList<>();
        
        list_videogrid = new ArrayList<>();
        uploadList_videogrid = new ArrayList<>();
        imageList_videogrid = new ArrayList<>();
        // setParams may already have run before these views existed, so its null checks skipped
        // the labels. Calling setTimes again here fills them in.
        setTimes();
        getAndSetCheckPerson();
        // The store-detail success callback hides this dialog.
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        
        // Builds both grids once with their placeholder tiles, so an empty page still shows a
        // default tile in each row.
        initGridAdapter("1",PatrolPicLiveView.PublishAttachType.TYPE_PIC);
        initGridAdapter("1", PatrolPicLiveView.PublishAttachType.TYPE_VED);
    }
    /**
     * With num 0 the view is scrolled so the top of the channel strip sits at its top edge. Any
     * other num scrolls back to y = 0.
     */
    protected void scrollTo(final View view,int num){
    	int top = 0;
    	if(num == 0){
    		top = lsd_kitchen_rl.getTop();
    	}
    	view.scrollTo(0, top);
    }
    private void initData() {
    	 mHomeKeyReceiver = new HomeKeyReceiver();
        mPresenter.getStoreDetail();
    }

    private void initListener() {
        lsd_colse.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which HomeKeyReceiver filters for the home-key
        // reason. Unregistering in onPause keeps the register and unregister calls paired.
        getActivity().registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mHomeKeyReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the stream when the fragment is no longer visible and leaves the player showing
        // its play state.
        if(lsp_live_player != null){
        	lsp_live_player.stopLiveAndShowPlay();
        }
    }

    @Override
    public boolean onKeyGoBack() {
		// Any screen recording is stopped first. The player's answer is then returned, and false
		// is returned when there is no player.
		this.stopReconding();
        if(lsp_live_player!=null) {
            return lsp_live_player.onKeyGoBack();
        }else{
            return false;
        }
    }

    @Override
    public void goBackFromLivePlayer() {
        // Finishes the host activity only if it still exists and is not already finishing or
        // destroyed.
        if(!checkThisIsDestory()) {
            getActivity().finish();
        }
    }

    @Override
    public void changeFullScreen(boolean fullScreen){
        // With true the activity goes back to portrait and the full-screen flag is cleared. With
        // false it switches to landscape and sets the flag. The orientation is only changed when
        // it differs from the target.
        if(fullScreen){  
        	if(getActivity()!= null){
				if(getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
        	if(getActivity()!= null){
				if(getActivity().getRequestedOrientation() !=  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
          
        }
    }

    @Override
    public void playSuccess() {
    }

    @Override
    public void getNewLiveUrl() {
        // Only the ALI live type refreshes its address through an auth key. The result comes back
        // in getJHLiveAuthKeySuccessed.
        if(mPresenter.getPlayInfo().getLiveType() == LiveEnum.LiveType.ALI.getValue()){
            mPresenter.getJHLiveAuthKey();
        }
    }

    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        boolean isFinish = getActivity() == null || getActivity().isFinishing();
        // Activity.isDestroyed exists only from API 17, so on older versions only a null or
        // finishing activity counts as gone.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            isFinish = isFinish || getActivity().isDestroyed();
        }
        return isFinish;
    }

    @SuppressLint("NewApi")
    @Override
    public void getLiveDetailFailed(String error, final boolean isNoNetWork) {
        if(getActivity()!=null && (Build.VERSION.SDK_INT < 17 || !getActivity().isDestroyed())) {
	        getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                if (isNoNetWork) {
	                }
	            }
	        });
        }
    }

    @Override
    public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data){
        if(!checkThisIsDestory()) {
            // Points the existing player at the presenter's current keys and live type without
            // building a new player view.
            lsp_live_player.changeLiveUrl(mPresenter.getPlayInfo().getLiveKeys(),LiveEnum.LiveType.valueOf(mPresenter.getPlayInfo().getLiveType()));
        }

    }

    @Override
    public void getJHLiveAuthKeyFailed(String error,boolean isNoNetWork){
    }


    @Override
    public void getLiveDetailSuccessed(ResLiveStoreDetailDto data) {
        // The callback may arrive after the activity is gone, so the dialog and views are only
        // touched while it is still alive.
        if(!checkThisIsDestory()) {
        	PatrolDialogUtils.hiddenDialogProgress();
        	initStoreDetailData(data);
        }
    }

    private void initStoreDetailData(ResLiveStoreDetailDto data) {
        if (data != null) {
            mData = data;
            // Presenter statuses 3 and 4 trigger setPlayViewOfflineImg, which can still decline
            // based on business hours. Null data only shows a toast and keeps the previous mData.
            if (mPresenter.getStatus() == 3 || mPresenter.getStatus() == 4) {
                setPlayViewOfflineImg();
            }
            setStoreDetailViewData(data);
        } else {
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext()
                    .getString(R.string.patrol_err_get_live_detail_is_null));
        }
    }
    
    /**
     * Channel choice: the first channel with isDefault set, otherwise index 0, but only while the
     * presenter's position is still -1. For [A, B(default), C] position 1 plays; with no default,
     * position 0 plays. No channels means the error player is shown.
     */
    private void setStoreDetailViewData(ResLiveStoreDetailDto data) {
        imagePaths = new ArrayList<String>();

        if(ResLiveStoreDetailDto.COLSE == data.getStoreStatus()){
        	lsd_colse.setVisibility(View.VISIBLE);
        }
        mPresenter.setProvince(data.getProvinceName());
        mPresenter.setCity(data.getCityName());
        mPresenter.setCommentUrl(data.getCommentUrl());
        mPresenter.setStoreName(data.getStoreName());
        patrol_info_store.setText(data.getStoreName());
        //直播数据
        List<ResStoreDetailLiveInfoDto> liveInfos = data.getLiveInfos();
        if (liveInfos != null && liveInfos.size() > 0) {
            for (int i = 0; i < liveInfos.size(); i++) {
                if (liveInfos.get(i).isDefault()) {
                    mPresenter.setPlayInfo(liveInfos.get(i));
                    mPresenter.setPlayPositon(i);
                    setLivePlayer(liveInfos.get(i),false);
                    break;
                }
            }
            // The fallback keys off the presenter's stored position. On a reload where a position
            // was already set and no channel is default, the earlier position is kept.
            if (mPresenter.getPlayingPosition() == -1) {
                mPresenter.setPlayInfo(liveInfos.get(0));
                mPresenter.setPlayPositon(0);
                setLivePlayer(liveInfos.get(0),false);
            }

        } else {
            setPlayerErr();
        }
        lsp_player_layout.setVisibility(View.VISIBLE);
        mLiveInfos = new ArrayList<>();
        //无直播，展示默认错误
		if (liveInfos != null && liveInfos.size() > 0) {
		    mLiveInfos.addAll(liveInfos);
			// Delayed so the RecyclerView has laid out its children. SelectRunnable does nothing
			// if findViewByPosition still returns null.
			mHandler.postDelayed(selectRunnable, 600);
		}else{
            // A single non-clickable entry with the error image, so the strip is never empty.
            ResStoreDetailLiveInfoDto defultDto  = new ResStoreDetailLiveInfoDto();
            defultDto.setLiveDefultImg(R.drawable.patrol_store_error_small);
            defultDto.setLiveName("暂无直播");
            defultDto.setClickable(false);
            mLiveInfos.add(defultDto);
        }
        liveInfosAdapter = new LiveStoreLiveInfosAdapter(getActivity(), mLiveInfos);
        // Tapping a channel records it in the presenter and rebuilds the player with autoplay on.
        // That either starts playback at once or opens the H5 page.
        liveInfosAdapter.setOnItemClickListener(new LiveStoreLiveInfosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPresenter.setPlayPositon(position);
                mPresenter.setPlayInfo(mLiveInfos.get(position));
                mPresenter.setSelectView(view);
                setLivePlayer(mLiveInfos.get(position),true);
            }
        });
        lsd_kitchen_recyclerview.setAdapter(liveInfosAdapter);
        
	        // Scrolls the strip so the playing channel comes into view once the new adapter has
	        // had 300 ms to lay out.
	        mHandler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                moveToPosition(layoutManager, lsd_kitchen_recyclerview, mPresenter.getPlayingPosition());
	            }
	        }, 300);

    }
    

    class SelectRunnable implements Runnable {
        @Override
        public void run() {
            // Highlights the playing channel in the adapter and hands its view to the presenter,
            // but only if that row currently has a laid-out view.
            if (mPresenter.getPlayingPosition() != -1) {
                View view = layoutManager.findViewByPosition(mPresenter.getPlayingPosition());
                if (view != null) {
                    liveInfosAdapter.setSelectedPosition(mPresenter.getPlayingPosition());
                    mPresenter.setSelectView(view);
                }
            }
        }
    }
    /**
     * Installs the placeholder player and then replaces its image with the store error image.
     */
    private void setPlayerErr(){
        setLivePlayer(null, false);
        lsp_live_player.setErrorImg(R.drawable.patrol_store_error, false);
        lsp_live_player.setILivePlayerViewCallback(this);
    }
    /**
     * Three paths. A null channel builds a placeholder Netease player with the ALI type and empty
     * texts. An integrated channel either opens the H5 page for the IEMU type (no new view) or
     * builds a configured Netease player. Any other channel opens the H5 page and updates the
     * existing player's types. Paths that build no player re-attach the previous instance below.
     */
    private void setLivePlayer(ResStoreDetailLiveInfoDto liveInfoDto,boolean isAuotPlay) {
    	
        FactoryParamDto param;
        if (liveInfoDto == null) {
        	lsp_live_player = new LivePlayerView_Netease(getActivity());
            // The player is not yet laid out when its size is passed to the presenter; no live
            // keys are given, so it only shows its idle state.
            param = mPresenter.getLiveFactoryParamByLiveKeys(lsp_live_player.getWidth(),lsp_live_player.getHeight(),null, null);
            lsp_live_player.setPatrolLiveReturnCallback(this);
            lsp_live_player.setData(param, LiveEnum.LiveType.ALI, false, false,"","","","", isAuotPlay);
            if (mPresenter.getStatus() == 3 || mPresenter.getStatus() == 4) {
                setPlayViewOfflineImg();
            }
        } else {
            if (LivePlayerFactory.isIntegrateLiveComponent(liveInfoDto.getLiveType())) {
                //此处创建播放页面
                if (liveInfoDto.getLiveType() == LiveEnum.LiveType.IEMU.getValue()) {
                    //iemu要跳转到H5界面直播
                    if(mData!=null && isAuotPlay)
                    	LiveDetailH5Activity.startActivity(getActivity(), mData.getStoreName(), mPresenter.getLoadUrl());
                } else {
                	lsp_live_player = new LivePlayerView_Netease(getActivity(),LiveEnum.LiveType.valueOf(liveInfoDto.getLiveType()));
                    param = mPresenter.getLiveFactoryParam(liveInfoDto,lsp_live_player.getWidth(),lsp_live_player.getHeight(),null, null);
                    lsp_live_player.setPatrolLiveReturnCallback(this);
                    // Reads report info, phone and store name from mData, which
                    // initStoreDetailData sets before any channel is applied.
                    lsp_live_player.setData(param, LiveEnum.LiveType.valueOf(liveInfoDto.getLiveType()), false, false,liveInfoDto.getLiveImgUrl(),mData.getReportInfo(),mData.getReportTel(),mData.getStoreName(), isAuotPlay);
                    lsp_live_player.setDefaultImg(liveInfoDto.getLiveImgUrl());
                    lsp_live_player.setBarrageAndPlayBack(liveInfoDto.isSupportBarrage(), liveInfoDto.isSupportPlayBack());
                    if (mPresenter.getStatus() == 3 || mPresenter.getStatus() == 4) {
                        setPlayViewOfflineImg();
                    }
                }
            } else {
                //H5模式
                if(mData!=null && isAuotPlay) {
                    LiveDetailH5Activity.startActivity(getActivity(), mData.getStoreName(), mPresenter.getLoadUrl());
                }
                // playType is a string parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException here.
                lsp_live_player.setLiveTypeAndPlayType(liveInfoDto.getLiveType(), Integer.parseInt(liveInfoDto.getPlayType()));
            }
        }
        lsp_live_player.setILivePlayerViewCallback(this);

        // Removing all views first keeps exactly one player in the layout.
        lsp_player_layout.removeAllViews();
        lsp_player_layout.addView(lsp_live_player);
        lsp_live_player.setPatrolLiveReturnCallback(this);

    }

    private class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // The system sends the "reason" extra "homekey" when Home is pressed. Playback and
                // any screen recording are stopped at that point.
                if (TextUtils.equals(reason, "homekey")) {
                    if(lsp_live_player != null){
                    	lsp_live_player.stopLiveForHomeKey();
                    }
                    stopReconding();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lsd_colse) {
            goBackFromLivePlayer();
        }else if (v.getId() == R.id.patrol_submit){
        	submitCheckData();// 提交巡查工作单
        }
    }
    
    

    /**
     * The no-data and no-network states both retry by requesting the store detail again.
     */
    @Override
    public void refreshForNoData() {
         refreshData();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshData();
    }
    
    private void refreshData() {
        mPresenter.getStoreDetail();
    }
    
    /**
     * Called by the host with the store id, coordinates, address and earlier patrol count. It may
     * run before the views exist, which setTimes tolerates.
     */
    public void setParams(String mstoreId, String mLatitude, String mLongitude, String maddress, String mtimes) {
    	mPresenter.setStoreId(mstoreId);
    	mPresenter.setLatitude(mLatitude);
    	mPresenter.setLongitude(mLongitude);
    	address = maddress;
    	times = mtimes;
        setTimes();//本年度第几次巡查、巡查地址
    }

    /**
     * Stores the presenter's scroll flag and then reloads the store detail.
     */
    public void getData(boolean isScroll){
    	mPresenter.setScroll(isScroll);
    	mPresenter.getStoreDetail();
    }

    @Override
    public void playFailed() {
    	 setPlayViewOfflineImg();
    }

    private void setPlayViewOfflineImg(){
        if(lsp_live_player!=null && mData!=null) {
            // The offline image is applied only when the presenter's checkBusinessTime returns
            // true for the store's hours. Otherwise the player keeps its own failure display.
            if (mPresenter.checkBusinessTime(mData.getBusinessHours())) {
                lsp_live_player.setPlayFailedImg(mData.getLiveOfflineImage());
            }
        }
    }

    @Override
    public void gotoH5DetailActivity() {
    }

	@Override
	public void onClickShare() {
	}


	@Override
	public void setPraiseNum(boolean isPraise) {
	}
	
	/**
	 * Example: times "2" shows "本年度第3次巡查", and an empty value shows 1. A non-numeric value throws
	 * before either setText runs, so both labels keep their old text.
	 */
	private void setTimes(){
		try {
			String ntime = "1";
			if(!TextUtils.isEmpty(times)){
				ntime = (Integer.parseInt(times) +1)+"";
			}
			if(patrol_info_times!=null)
				patrol_info_times.setText("本年度第" + ntime + "次巡查");
			if(patrol_info_dizhi!=null)
				patrol_info_dizhi.setText(address);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	private BasicUserInfo userInfo  = null;
	private EmployeeInfo empInfo = null;
	
	/**
	 * When the logged-in user differs from the stored signing user id, the stored signature path
	 * and true name are cleared and the new id is recorded. Otherwise the cached true name is
	 * shown. getEmlopyeeInfo then overrides the label when it can.
	 */
	private void getAndSetCheckPerson(){
		PatrolUserInfoUtils.getInstance();
		userInfo = PatrolUserInfoUtils.getUserInfo();
		if (userInfo != null) {
			String oldUserid = PatrolLocalMessage.getInstance(getActivity()).getSelfSignUserId();
			if (!oldUserid.equals(userInfo.getUserId() )) {
				// 如果新的员工Id与原本存储的ID不同，则重新初始化签名，上传签名标识
				PatrolLocalMessage.getInstance(getActivity()).setSelfSignPath("");
				PatrolLocalMessage.getInstance(getActivity()).setSelfSignUserId(
						userInfo.getUserId() + "");
				PatrolLocalMessage.getInstance(getActivity()).setSelfTrueName("");
			} else {
				String trueName = PatrolLocalMessage.getInstance(getActivity()).getSelfTrueName();
				if(!TextUtils.isEmpty(trueName))
				patrol_info_person.setText(trueName);
			}
			getEmlopyeeInfo();		
		}
	}
	/**
	 * Name priority on the first call: employee name (also cached as the true name), then the
	 * cached true name, then the user's name. Once empInfo is set, later calls show userInfo's
	 * name.
	 */
	private void getEmlopyeeInfo(){
		if(empInfo == null){
			empInfo =  UserInfoController
					.getDefault().getEmlopyee();
			if(empInfo !=null && empInfo.getName() != null){
				patrol_info_person.setText(empInfo.getName());
				PatrolLocalMessage.getInstance(getActivity()).setSelfTrueName(empInfo.getName());
			}else{
				String trueName = PatrolLocalMessage.getInstance(getActivity()).getSelfTrueName();
				if(!TextUtils.isEmpty(trueName))
					patrol_info_person.setText(trueName);
				else if(userInfo!=null){
					patrol_info_person.setText(userInfo.getName());
				}
			}
		}else{
			patrol_info_person.setText(userInfo.getName());
		}
	}
    //使RecyclerView滑动到指定position子项
	 public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {

	        // Example: with items 2 to 5 visible and n = 4, child index 4 - 2 = 2 is scrolled by
	        // its left edge. n = 1 or n = 7 falls back to scrollToPosition.
	        int firstItem = manager.findFirstVisibleItemPosition();
	        int lastItem = manager.findLastVisibleItemPosition();

	        // Targets before or after the visible range use scrollToPosition. A target that is
	        // visible is scrolled by its child's left edge, which moves it to the left end.
	        if(n <= firstItem) {
	            mRecyclerView.scrollToPosition(n);
	        } else if(n <= lastItem) {
	            int top = mRecyclerView.getChildAt(n - firstItem).getLeft();
	            mRecyclerView.scrollBy(top, 0);
	        } else {
	            mRecyclerView.scrollToPosition(n);
	        }
	    }
    
		 private void stopReconding() {
      		// Cancelling the 10 s countdown keeps its onFinish from stopping the recorder a second
      		// time.
      		if (timer!=null) {
      			timer.cancel();
      		}
      		StopRecorder();
      		if (lsp_live_player!=null) {
				lsp_live_player.changeVideoUi(false);
			}
      	}
	/**
	 * 获取照片
	 */
	@Override
	public void getLivePicture(String camerImgPath) {
		// An empty path means the player could not take a snapshot. A path whose file does not
		// exist is ignored without a message.
		if(TextUtils.isEmpty(camerImgPath)){
			showMyMessgae("抓拍失败,请确保摄像头正常");
			return;
		}
		File cameImg = new File(camerImgPath);
		if (cameImg != null && cameImg.exists()) {
			// Flag "0" goes into the bean's image flag. The bean is added to all three master
			// lists, so it is shown, queued and reachable from the photo viewer.
			PatrolCompressImageLiveBean bean = getCameraImageBean(camerImgPath, "0");
			if (bean != null) {
				list.add(bean);
				uploadList.add(bean);
				imageList.add(bean);

				// The grid is refreshed before the slow decode and rotate steps, so the thumbnail
				// appears at once.
				updateUi(bean, false,"1");

				// 压缩图片
				int degree = readPictureDegree(camerImgPath);
				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

				// Size in KB picks the decode sample size. For example, 3000 KB gives 4 (a quarter
				// of width and height), 1000 KB gives 2, and 300 KB gives 1.
				long imgSize = cameImg.length()/1024;
				if(imgSize > 2048){
					bitmapOptions.inSampleSize = 4; 
				}else if(imgSize <= 2048 && imgSize > 400){
					bitmapOptions.inSampleSize = 2; 
				}else {
					bitmapOptions.inSampleSize = 1; 
				}

				Bitmap cameraBitmap = BitmapFactory.decodeFile(camerImgPath,
						bitmapOptions);
				// The rotation read from the file is applied to the decoded bitmap, and the result
				// is passed to saveMyBitmap with the original path.
				Bitmap bm = rotaingImageView(cameraBitmap,
						degree);
				try {
					saveMyBitmap(camerImgPath, bm);
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Same 50 and 150 arguments that the retry path passes to compressImage.
				compressImages(50, 150);
			}
		}
	}
    /**
     * 创建拍照的图片bean
     * 
     * @param filePath
     * @return
     */
    private PatrolCompressImageLiveBean getCameraImageBean(String filePath,String isCompres) {
        // Returns null when the fragment is detached, and the caller then adds nothing. The
        // caller's flag becomes the image flag, while the compress flag always starts at "0".
        if (getActivity() == null) {
            return null;
        }
        PatrolCompressImageLiveBean imageBean = new PatrolCompressImageLiveBean();
        imageBean.setLocalPath(filePath);
        imageBean.setLocalPath_temp(filePath);
        imageBean.setUploadStatus(PatrolPicLiveView.UploadStatus.pre);
        imageBean.setUploadType(uploadType);
        imageBean.setProgress(0);
        imageBean.setImageFlag(""+isCompres);
        imageBean.setIsCompress("0");
        return imageBean;
    }
	/** 录制倒计时，到时自动停止录制 */
	private CountDownTimer timer = new CountDownTimer(10000L, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// 不做处理
		}
		@Override
		public void onFinish() {
			StopRecorder();
			if (lsp_live_player != null) {
				lsp_live_player.changeVideoUi(false);
			}
			PatrolViewUtil.shootVideoSound(getActivity());
		}
	};
	 @Override
	    public void onSaveInstanceState(Bundle savedInstanceState) {
	        super.onSaveInstanceState(savedInstanceState);
	    }
	@Override
	public void getLiveVideo(boolean isVideoStart) {
        // Below Lollipop (API 21) only a message is shown. Otherwise true starts a screen
        // recording and false stops it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showMyMessgae("您的手机的Android版本太低，暂不支持该操作");
        } else if (isVideoStart) {
            //利用屏幕录制进行小视频录制
            startScreenRecording();
        } else {
        	PatrolViewUtil.shootVideoSound(getActivity());
            stopReconding();
        }
		
	}
 	@Override
 	public void addNewVideoPlay(String sdPath) {
		super.addNewVideoPlay(sdPath);
		if (getActivity() == null) {
			return;
		}

		// The guid is the text after the last '/', for example "/sdcard/v/abc.mp4" gives
		// "abc.mp4". Videos are not added to imageList, so photo viewer indexes skip them.
		// submitCheckData also calls this to requeue a failed video.
		mvpVideoBean = new PatrolCompressImageLiveBean();
		mvpVideoBean.setLocalPath(sdPath);
		mvpVideoBean.setLocalPath_temp(sdPath);
		mvpVideoBean.setLocalPath_guid(sdPath.substring(sdPath.lastIndexOf("/") + 1));
		mvpVideoBean.setUploadStatus(PatrolPicLiveView.UploadStatus.pre);
		mvpVideoBean.setUploadType(PatrolPicLiveView.PublishAttachType.TYPE_VED);
		mvpVideoBean.setProgress(0);
		list.add(mvpVideoBean);
		uploadList.add(mvpVideoBean);
		updateUi(mvpVideoBean, false,"1");
		// Message 1 is the same signal the retry path sends after queueing an item.
		handler.sendEmptyMessage(1);
	}
  	/**
     * 刷新界面
     * 
     * @param bean
     * @param isDel
     * @param first
     */
    @Override
    public void updateUi(PatrolCompressImageLiveBean bean, boolean isDel,String first) {
        // isDel is not used. first "1" rebuilds the filtered grid lists, and "0" only re-renders
        // them.
        initGridAdapter(first,bean.getUploadType());
    }
 	@Override
 	public void changeRecordingUi() {
 		super.changeRecordingUi();
 		// The countdown and recording UI start only if a player exists to show the recording
 		// state.
 		if (lsp_live_player!=null) {
 	        timer.start();
 	        PatrolViewUtil.shootVideoSound(getActivity());
 			lsp_live_player.changeVideoUi(true);
 		}
 	}
     //---------------------- 照片相关优化 --------------------------------
     /**
     * 刷新UI的GridView
     */
   	@Override
   	public void initGridAdapter(String first,PatrolPicLiveView.PublishAttachType pub) {
   		super.initGridAdapter(first, pub);
   		// 为GridView填充数据
			// 照片----------------------------
		if(pub == PatrolPicLiveView.PublishAttachType.TYPE_PIC || pub == null){
			if("1".equals(first)){
				list_grid.clear();
		   		imageList_grid.clear();
		   		uploadList_grid.clear();
		   		
		   		for (PatrolCompressImageLiveBean bean : list) {
					if (PatrolPicLiveView.PublishAttachType.TYPE_PIC == bean.getUploadType() ) {
						list_grid.add(bean);
					}
				}
		   		for (PatrolCompressImageLiveBean bean : imageList) {
		   			if (PatrolPicLiveView.PublishAttachType.TYPE_PIC == bean.getUploadType() ) {
		   				imageList_grid.add(bean);
		   			}
		   		}
		   		for (PatrolCompressImageLiveBean bean : uploadList) {
		   			if (PatrolPicLiveView.PublishAttachType.TYPE_PIC == bean.getUploadType() ) {
		   				uploadList_grid.add(bean);
		   			}
		   		}
				// With no real photo, the shared placeholder becomes the only tile.
				if (list_grid.size() == 0) {
                    if (defaultBean == null) {
                    	defaultBean = new PatrolCompressImageLiveBean();
                    	defaultBean.setUploadStatus(PatrolPicLiveView.UploadStatus.uploaded);
                    	defaultBean.setUploadType(pub);
                    	defaultBean.setProgress(0);
                    	defaultBean.setIsCompress("0");
                    	defaultBean.setImageFlag("-1");
                    }
					// 没有图片，就添加一个默认的图片
					list_grid.add(defaultBean);
					imageList_grid.add(defaultBean);
					uploadList_grid.add(defaultBean);
				}
			}
			// Resized to the current item count so the single row fits every tile.
			changeGridView(lsd_picture_recyclerview, list_grid.size());
			if (gridAdapter == null) {	        		
				gridAdapter = new PatrolPicImageVideoAdapter(getActivity(), list_grid,
						imageList_grid, uploadList_grid,this);
			}
			lsd_picture_recyclerview.setAdapter(gridAdapter);
			gridAdapter.notifyDataSetChanged();
			lsd_picture_scrollview.setSmoothScrollingEnabled(true);
			// New items are appended last, so scrolling to the right edge shows the newest one.
			lsd_picture_scrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		}else if(pub == PatrolPicLiveView.PublishAttachType.TYPE_VED || pub == null){
			// 视频----------------------------
			if("1".equals(first)){
				// The video rebuild refills list_videogrid and uploadList_videogrid only.
				// imageList_videogrid is just cleared, except for the placeholder.
				list_videogrid.clear();
				imageList_videogrid.clear();
				uploadList_videogrid.clear();
					
				for (PatrolCompressImageLiveBean bean : list) {
					if (PatrolPicLiveView.PublishAttachType.TYPE_VED == bean.getUploadType() ) {
						list_videogrid.add(bean);
					}
				}
		   		for (PatrolCompressImageLiveBean bean : uploadList) {
		   			if (PatrolPicLiveView.PublishAttachType.TYPE_VED == bean.getUploadType() ) {
		   				uploadList_videogrid.add(bean);
		   			}
		   		}
				
				if (list_videogrid.size() == 0) {
					if (defaultBean == null) {
						defaultBean = new PatrolCompressImageLiveBean();
	                    	defaultBean.setUploadStatus(PatrolPicLiveView.UploadStatus.uploaded);
	                    	defaultBean.setUploadType(pub);
	                    	defaultBean.setProgress(0);
	                    	defaultBean.setIsCompress("0");
	                    	defaultBean.setImageFlag("-1");
					}
					// 没有视频，就添加一个默认的图片
					list_videogrid.add(defaultBean);
					imageList_videogrid.add(defaultBean);
					uploadList_videogrid.add(defaultBean);
				}
			}
			changeGridView(lsd_video_recyclerview,list_videogrid.size());
			if (gridVideoAdapter == null) {
				gridVideoAdapter = new PatrolPicImageVideoAdapter(getActivity(), list_videogrid,
						imageList_videogrid, uploadList_videogrid,this);
			}
			lsd_video_recyclerview.setAdapter(gridVideoAdapter);
			gridVideoAdapter.notifyDataSetChanged();
			lsd_video_scrollview.setSmoothScrollingEnabled(true);
			lsd_video_scrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		 }
		 
	}
           
	@Override
	public void delImageFile(PatrolCompressImageLiveBean bean) {
		// Removal of the file and its entries is left to the inherited deleteFile.
		deleteFile(bean);
		
	}
	@Override
	public void addClickImageListener(PatrolPicLiveView imageView, final int position) {
		// 图片点击监听
		pivViewClick(imageView, position);

	}
   // 照片URL添加ImageView的点击事件
    private void pivViewClick(PatrolPicLiveView imageView, final int mposition) {
        imageView.setOnClickImageListener(new PatrolPicLiveView.OnClickImageListener() {
            
            @Override
            public void onClick(View v) {
                final PatrolCompressImageLiveBean beanNew = (PatrolCompressImageLiveBean)v.getTag();
                if (beanNew != null) {
                    // Tiles that are uploaded, uploading or waiting open a viewer. A failed tile
                    // starts a retry instead.
                    if (beanNew.getUploadStatus() == PatrolPicLiveView.UploadStatus.uploaded
                            || beanNew.getUploadStatus() == PatrolPicLiveView.UploadStatus.uploading
                            || beanNew.getUploadStatus() == PatrolPicLiveView.UploadStatus.pre) {
                    	if(beanNew.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_PIC){
                    		 // imageList holds only photos, so this index is the photo's place in
                    		 // the viewer's order.
                    		 int index = imageList.indexOf(beanNew);
                             if (index >= 0 && index < list.size())
                            	 startImageShow(index);
                    	}else if(beanNew.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_VED){
    	                    	startVideoFromPublish(beanNew);
                    	}else if(beanNew.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_AUD){
                    	}
                    } else if (beanNew.getUploadStatus() == PatrolPicLiveView.UploadStatus.failed) {
                        // 点击后，又恢复到准备上传状态
                        beanNew.setUploadStatus(PatrolPicLiveView.UploadStatus.pre);
                        // A retry takes the item off the upload queue and lowers the counter so it
                        // is counted again. It is then re-added on the UI thread, compressed
                        // in the background first if it is a photo.
                        uploadList.remove(beanNew);
                        // The counter is never lowered below zero.
                        if(getCurrentCount() > 0){
                        	setCurrentCount(getCurrentCount() - 1);	
                        }
                        // 开启子线程，对图片进行压缩，并上传
                        new Thread() {
                            @Override
                            public void run() {
                                PatrolCompressImageLiveBean compressImageBean = beanNew;
                                if(beanNew.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_PIC){
                                	compressImageBean = new PatrolCompressImageLiveUtill().compressImage(
                                        beanNew.getLocalPath(), 50,150);
                                }
                                // A final copy is needed so the posted Runnable can capture it.
                                final PatrolCompressImageLiveBean queuedBean = compressImageBean;
                                // Posted through mHandler so uploadList is changed on the
                                // handler's thread, not on the compression thread.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadList.add(queuedBean);
                                        handler.sendEmptyMessageDelayed(1, 100);
                                    }
                                });
                            };
                        }.start();
                        // Re-renders with "0" so the tile immediately shows the status reset to
                        // pre without rebuilding the filtered lists.
                        updateUi(beanNew,false,"0");
                    }
                }
            }
        });
    }
	public void startVideoFromPublish(PatrolCompressImageLiveBean bean) {
		if (getActivity() != null) {
            VideoPlayActivity.startPlayerActivityByMyAdd(getActivity(), bean.getLocalPath(), false);
		}
	}
	/**
	 * False as soon as any attachment in list is not uploaded. An empty list returns true, and
	 * submitCheckData then rejects it by size.
	 */
	public boolean isAllCompleted(){
		for(PatrolCompressImageLiveBean bean : list){
			if(bean.getUploadStatus() != PatrolPicLiveView.UploadStatus.uploaded ){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Checks run in order: every attachment is uploaded, at least one exists, all photo paths, all
	 * video paths, then the user. The first failure shows a message and stops, so nothing is sent.
	 */
	private void submitCheckData(){
    	
		if(!isAllCompleted()){
			showMyMessgae("尚有图片或者视频正在上传，请稍后提交");
		}
		else if(list.size() >= 1){//至少有一个附件
			PatrolMapSubmit submit = new PatrolMapSubmit();
			
			StringBuffer photoStr = new StringBuffer("");
			PatrolCompressImageLiveBean photoBean;
			for(int i = 0;i<list.size();i++){
				photoBean = list.get(i);
				if(photoBean.getUploadType()!=PatrolPicLiveView.PublishAttachType.TYPE_PIC)
					continue; 
					
				// A photo counts as uploaded when its remote path has an extension, and remote
				// paths are joined with ";". For example, "a.jpg;b.jpg". On the first photo
				// without one, that file is deleted and captured again, and nothing is
				// submitted this time.
				if (photoBean.getUploadPath().contains(".")) {
					photoStr.append(photoBean.getUploadPath()).append(";");
				} else {
					// A photo with no remote extension and no local path is skipped, so it is left
					// out of the submission.
					if (TextUtils.isEmpty(photoBean.getLocalPath())) {
						continue;
                    }
					else
					{
						String url = photoBean.getLocalPath();
						deleteFile(photoBean);
						getLivePicture(url);
						showMyMessgae("有图片上传失败，重新上传中");
						return;
					}
				}
			}
			if (!TextUtils.isEmpty(photoStr.toString())) {
				// Drops the trailing separator: "a.jpg;b.jpg;" becomes "a.jpg;b.jpg".
				String pics = photoStr.toString().substring(0, photoStr.toString().length() - 1);
				submit.setPics(pics);
			}
			
			StringBuffer videoStr = new StringBuffer("");
			for(int i = 0;i<list.size();i++){
				photoBean = list.get(i);
				if(photoBean.getUploadType()!=PatrolPicLiveView.PublishAttachType.TYPE_VED)
					continue; 
					
				// Videos count as uploaded only when the remote path contains ".mp4". A failed
				// video is requeued through addNewVideoPlay as a video entry, and nothing is
				// submitted this time.
				if (photoBean.getUploadMVPPath().contains(".mp4")) {
					videoStr.append(photoBean.getUploadMVPPath()).append(";");
				} else {
					if (TextUtils.isEmpty(photoBean.getLocalPath())) {
						continue;
                    }
					else
					{
						String url = photoBean.getLocalPath();
						deleteFile(photoBean);
						addNewVideoPlay(url);
						showMyMessgae("有视频上传失败，重新上传中");
						return;
					}
				}
			}
			if (!TextUtils.isEmpty(videoStr.toString())) {
				String pics = videoStr.toString().substring(0, videoStr.toString().length() - 1);
				submit.setVideos(pics);
			}
			       
			       // The user check comes after the attachments, so a missing user only shows up
			       // once every attachment has passed.
			       if(userInfo == null){
						showMyMessgae("暂未获取到用户信息");						
						return;
					}
				   submit.setEnforceUserId(userInfo.getUserId());
				   submit.setAppId(AppSystem.getInstance().getAppId());
					
					// The employee name is used when known. Otherwise whatever name the person
					// label currently shows is used.
					if(empInfo != null && empInfo.getName() != null)
						submit.setEnforceUserName("" + empInfo.getName());
					else
						submit.setEnforceUserName("" + patrol_info_person.getText().toString());
				   submit.setLatitude("" + mPresenter.getLatitude());
				   submit.setLongitude("" + mPresenter.getLongitude());
				   submit.setLocation(address);
				   //提交
				   submit.setStoreId(mPresenter.getStoreId());
				   submit.setStoreName(mPresenter.getStoreName());
				   submitData(submit);
		}else{
			showMyMessgae("尚未有抓拍图片");
		}
		
    }
	private void submitData(PatrolMapSubmit submit) {
		// Sends the report in the background through JHTaskExecutor. On success with isSuccess
		// "true", the host activity finishes with RESULT_OK. Any other answer or a failure hides
		// the dialog and shows the server or error message.
		PatrolDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
		PatrolMapSubmitTask task = new PatrolMapSubmitTask(
				getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolSubmitDto>() {

					@Override
					public void success(PatrolSubmitDto obj) {
						PatrolDialogUtils.hiddenDialogProgress();
						// Compared as the string "true"; calling equals on the literal keeps a
						// null value from throwing.
						if ("true".equals(obj.getIsSuccess())) {

							showMyMessgae("提交成功");
							if (getActivity() != null) {
								getActivity().setResult(getActivity().RESULT_OK);
								getActivity().finish();
							}
						} else {
							showMyMessgae("" + obj.getMessage());
						}
					}

					@Override
					public void fail(String errMsg) {
						PatrolDialogUtils.hiddenDialogProgress();
						showMyMessgae(errMsg);
					}
				}) {
			@Override
			public PatrolMapSubmitInit initRequest() {
				
				// The task builds its request from the filled PatrolMapSubmit when it runs.
				return new PatrolMapSubmitInit(submit);
			}
		};
		JHTaskExecutor.getInstance().addTask(task);

	}

}

/*
 * Shows one live broadcast: a player at the top, then the title, watch and praise counts, related
 * lives, bottom tabs, and share and navigation actions. A host calls setParams (and optionally
 * setDetailData) before the view is created. onViewCreated then looks up views, builds a
 * provisional player from the presenter's live keys, and either renders the passed detail or asks
 * LiveDetailPresenter to fetch it. The presenter answers through the ILiveDetailViewCallback
 * methods, and the player reports back through ILivePlayerViewCallback. The Home-key receiver is
 * created in initData, registered in onResume and unregistered in onPause, so those calls must
 * stay paired.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.adapters.LiveDetailBottomContentAdapter;
import com.jh.live.adapters.LiveRelevantAdapter;
import com.jh.live.auth.dtos.result.ResLiveAuthDto;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.fragments.callbacks.ILiveDetailViewCallback;
import com.jh.live.interfaces.ILocationResultCallBack;
import com.jh.live.personals.LiveDetailPresenter;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;
import com.jh.live.tasks.dtos.results.ResRelevantItemDto;
import com.jh.live.utils.GetLocationUtils;
import com.jh.live.utils.ShareReflectionUtil;
import com.jh.live.views.LiveDetailBottomView;
import com.jh.live.views.LiveDetailBottomViewpager;
import com.jh.live.views.LivePlayerView;
import com.jh.live.views.LivePlayerView_Netease;
import com.jh.live.views.LiveRelevantView;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.dto.ResLiveKeysNew;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.jh.liveinterface.interfaces.ILivePlayerViewCallback;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.storescomponentinterface.interfaces.IShowMapView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view callback and the player's callback, and both report into the same
 * fields (mData, lp_live_player, the share objects). Any callback that touches the activity first
 * checks checkThisIsDestory.
 */
public class LiveDetailFragment extends BaseCollectFragment implements View.OnClickListener,
        ILiveDetailViewCallback, ILivePlayerViewCallback {
    /**
     * Created in initData, which runs from onViewCreated before the first onResume, so onResume
     * always has a receiver to register.
     */
    private HomeKeyReceiver mHomeKeyReceiver; // 拦截Home按键
    /**
     * Set only by setDetailData; when true, initData renders mData directly and skips the network
     * fetch, so it only matters if set before onViewCreated.
     */
    private boolean mDataIsFromPreActivity = false; // 数据是否由前一个界面传递过来

    private IshareView shareView;
    private IShareDialog shareDialog;

    /**
     * Replaced each time setLivePlayer runs: once with no detail in onViewCreated, and again in
     * setDetailViewData when the presenter still has no live keys.
     */
    private LivePlayerView lp_live_player; // 直播播放器
    private RelativeLayout lp_player_layout;

    // 活动详情
    private ResLiveDetailDto mData;
    private View rootView;
    // 内容布局
    private View inc_content;
    private TextView tv_live_title, tv_view_num, tv_praise_num;
    private LinearLayout ll_navigation;
    private View v_line;
    private LiveRelevantView rlv_relevant;
    private LiveDetailBottomView ldbv_bottom;
    private LiveDetailBottomViewpager ldbvp_content;
    private LiveDetailBottomContentAdapter mContentAdapter;

    private LinearLayout ll_progress;

    /**
     * Used as the player type in setData and changeLiveUrl, and decides in getNewLiveUrl whether a
     * fresh auth key is requested.
     */
    private int mLiveType = LiveEnum.LiveType.ALI.getValue();

    private LiveDetailPresenter mPresenter;

    private LinearLayout ll_share_root;

    public LiveDetailFragment(){
        mPresenter = new LiveDetailPresenter(getActivity(), this);
    }

    public LiveDetailFragment(int liveType){
        // The presenter is created here and in the no-argument constructor, so mPresenter is
        // never null.
        mPresenter = new LiveDetailPresenter(getActivity(), this);
        // Example: passing the UnAvailable value stores ALI; any other value is kept as given.
        mLiveType = liveType == LiveEnum.LiveType.UnAvailable.getValue() ? LiveEnum.LiveType.ALI.getValue() : liveType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set on the host activity's window, so it affects the whole screen, not only
        // this fragment's views.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in rootView because initView looks up every child from it rather than
        // from the view passed to onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_live_detail, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Builds a player from the presenter's stored live keys before any detail arrives; in the
        // shown code setLivePlayer returns true, so data loading and listeners always follow.
        if (setLivePlayer(null)) {
            initData();
            initListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 通知播放器页面已恢复
        if (lp_live_player != null) {
            // Pairs with stopLiveForHomeKey in onPause, letting the player resume what it stopped
            // when the page was hidden.
            lp_live_player.stopLiveForHomeKeyOnResume();
        }
        // 拦截home按键
        getActivity().registerReceiver(mHomeKeyReceiver, new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    };

    @Override
    public void onPause() {
        super.onPause();
        // 停止直播（Home键）
        if (lp_live_player != null) {
            lp_live_player.stopLiveForHomeKey();
        }
        // Must follow the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mHomeKeyReceiver);
    };

    @Override
    public boolean onKeyGoBack() {
        if (lp_live_player != null) {
            // Back is handled by the player when it exists; returning false lets the host activity
            // run its normal back handling.
            return lp_live_player.onKeyGoBack();
        }
        return false;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the navigation row is given this listener, in initListener, so other ids are
        // ignored.
        if (id == R.id.ll_navigation) { // 导航
            gotoNavigation();
        }
    }

    @Override
    public void goBackFromLivePlayer() {
        // Also reached from getLiveDetailFailed; finishing is skipped when the activity is already
        // gone or finishing.
        if (!checkThisIsDestory()) {
            getActivity().finish();
        }
    }

    @Override
    public void changeFullScreen(boolean isFullScreen) {
        ((JHFragmentActivity) getActivity()).changeFullScreen(isFullScreen);
    }

    @Override
    public void playSuccess() {

    }

    @Override
    public void onClickShare() {
        // 点击分享按钮
        gotoShare();
    }

    @Override
    public void getNewLiveUrl() {
        // 重新获取播放地址
        if(mLiveType == LiveEnum.LiveType.ALI.getValue() || mLiveType == LiveEnum.LiveType.GUARDDIAN.getValue()) {
            mPresenter.getJHLiveAuthKey();
        }
    }

    // 设置参数
    public void setParams(String liveId, String liveStoreId, String sCategoryId, String appId, StartNaviDetailParams navigation, String livepic, ResLiveAuthDto liveAuth){
        // Stores ids, navigation, picture and auth on the presenter; this overload stores no live
        // name. Call it before onViewCreated, since initView reads the navigation and initData
        // fetches by these ids.
        mPresenter.setmLiveId(liveId);
        mPresenter.setmStoreId(liveStoreId);
        mPresenter.setmCategoryId(sCategoryId);
        mPresenter.setAPPId(appId);
        mPresenter.setNavigation(navigation);
        mPresenter.setLivePic(livepic);
        if(navigation != null && navigation.getLiveKeys() != null) {
            List<ResLiveKeysDto> liveKeysOld = new ArrayList<ResLiveKeysDto>();
            for (ResLiveKeysNew keysNew : navigation.getLiveKeys()) {
                ResLiveKeysDto dto = new ResLiveKeysDto();
                dto.setKeyName(keysNew.getKeyName());
                dto.setKeyValue(keysNew.getKeyValue());
                liveKeysOld.add(dto);
            }
        }
        mPresenter.setLiveAuth(liveAuth);
    }

    // 设置参数
    public void setParams(String liveId, String liveStoreId, String liveName, List<ResLiveKeysDto> liveKeys, String sCategoryId, String appId, StartNaviDetailParams navigation, String livepic, ResLiveAuthDto liveAuth){
        // Same as the other overload but also stores the live name; it must likewise run before
        // the view is created.
        mPresenter.setmLiveId(liveId);
        mPresenter.setmStoreId(liveStoreId);
        mPresenter.setmCategoryId(sCategoryId);
        mPresenter.setAPPId(appId);
        mPresenter.setLiveName(liveName);
        mPresenter.setNavigation(navigation);
        mPresenter.setLivePic(livepic);
        mPresenter.setLiveAuth(liveAuth);
    }

    // 检查是否有导航
    private void checkNavigation(){
        // Checked once from initView, so navigation set on the presenter afterwards does not
        // change the row's visibility.
        if(mPresenter.getNavigation() != null){
            ll_navigation.setVisibility(View.VISIBLE);
        }else{
            ll_navigation.setVisibility(View.GONE);
        }
    }

    public void setDetailData(ResLiveDetailDto dto){
        // Takes effect only if called before onViewCreated, because initData reads the flag there
        // once.
        mDataIsFromPreActivity = true;
        mData = dto;
    }

    /**
     * 设置直播详情数据
     */
    private void initDetailData(ResLiveDetailDto data) {
        // The progress bar is hidden whatever the outcome, so a rejected detail still removes the
        // spinner.
        ll_progress.setVisibility(View.GONE);
        // A detail with an empty live id, or one equal to this literal id, is rejected with a
        // toast and mData is left as it was.
        if (data != null && !data.getLiveId().equals("00000000-0000-0000-0000-000000000000")
                && !TextUtils.isEmpty(data.getLiveId())) {
            mData = data;
            setDetailViewData(data);
            // Prepares the share dialog without opening it; gotoShare needs both shareView and
            // mData, and both are set by this point.
            initShareView(false);
        } else {
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(
                    AppSystem.getInstance().getContext().getString(R.string.err_get_live_detail_is_null));
        }
    }

    private void setDetailViewData(ResLiveDetailDto data) {
        inc_content.setVisibility(View.VISIBLE);
        // The player is rebuilt with the detail's live type only when the presenter has no keys
        // yet; setLivePlayer returns true in the shown code, so rendering continues.
        if (mPresenter.getLiveKeys() == null && !setLivePlayer(data)) {// 没有播放地址且播放器设置失败时不再继续
            return;
        }
        // Keys are stored after the player is built so later URL refreshes pass the detail's keys
        // to changeLiveUrl.
        mPresenter.setLiveKeys(data.getLiveKeys());
        // The detail's default picture replaces the one from setParams only when it is non-empty.
        if(!TextUtils.isEmpty(data.getDefPicUrl())){
            mPresenter.setLivePic(data.getDefPicUrl());
        }
        // 设置播放器的默认图
        lp_live_player.setDefaultImg(mPresenter.getLivePic());
        // 设置播放模式
        lp_live_player.setBarrageAndPlayBack(data.isSupportBarrage(), data.isSupportPlayBack());
        // 自动播放
        lp_live_player.setAutoPlay(true);
        // 设置文字内容
        tv_live_title.setText(data.getLiveName());
        tv_view_num.setText(String.valueOf(data.getWatchNum()));
        tv_praise_num.setText(String.valueOf(data.getPraiseNum()));
        // 设置相关直播会场
        if(data != null && data.getRelateLives() != null && data.getRelateLives().size() != 0){
            v_line.setVisibility(View.VISIBLE);
            rlv_relevant.setVisibility(View.VISIBLE);
        }else{
            v_line.setVisibility(View.GONE);
            rlv_relevant.setVisibility(View.GONE);
        }
        rlv_relevant.setData(data.getRelateLives(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveRelevantAdapter adapter = (LiveRelevantAdapter) parent.getAdapter();
                ResRelevantItemDto dto = adapter.getItem(position);
                // 界面已被销毁时不再执行
                if (!checkThisIsDestory()) {
                    // Target app id: the item's own app id when set, otherwise the current app's.
                    String appId = AppSystem.getInstance().getAppId();
                    if(!TextUtils.isEmpty(dto.getAppId())){
                        appId = dto.getAppId();
                    }
                    // Types the integrated component can play open the native detail page. If this
                    // page has navigation, its city, coordinates and province are copied into new
                    // params, together with the item's id, keys, type and picture.
                    if(LivePlayerFactory.isIntegrateLiveComponent(dto.getEquipmentType())) {
                        if(mPresenter.getNavigation() != null){
                            StartNaviDetailParams oldParams = mPresenter.getNavigation();
                            StartNaviDetailParams params = new StartNaviDetailParams();
                            params.setAppId(appId);
                            params.setCity(oldParams.getCity());
                            params.setLatitude(oldParams.getLatitude());
                            params.setLiveId(dto.getLiveId());
                            List<ResLiveKeysNew> liveKeysNew = new ArrayList<ResLiveKeysNew>();
                            // Each ResLiveKeysDto is copied field by field into a ResLiveKeysNew,
                            // because the navigation params carry the newer key type.
                            for(ResLiveKeysDto keysDto: dto.getLiveKeys()) {
                                ResLiveKeysNew temp = new ResLiveKeysNew();
                                temp.setKeyName(keysDto.getKeyName());
                                temp.setKeyValue(keysDto.getKeyValue());
                                liveKeysNew.add(temp);
                            }
                            params.setLiveKeys(liveKeysNew);
                            params.setLiveType(dto.getEquipmentType());
                            params.setLongitude(oldParams.getLongitude());
                            params.setProvince(oldParams.getProvince());
                            params.setLivePic(dto.getFirstUrl());
                            LiveDetailActivity.startActivity(getActivity(), params, dto.getsCategoryId());
                        }else{
                            LiveDetailActivity.startActivity(getActivity(), dto.getEquipmentType(), dto.getLiveId(), "", dto.getsCategoryId(), appId, dto.getTitle(), dto.getLiveKeys(), dto.getFirstUrl());
                        }
                    }else {
                        // 其他三方的直播，跳转到H5页面进行播放
                        LiveDetailH5Activity.startActivity(getActivity(), dto.getTitle(), dto.getLiveId(), dto.getsCategoryId(), appId);
                    }
                    // The current page is finished after the next one starts, so switching related
                    // lives replaces this page instead of stacking detail pages.
                    getActivity().finish();
                }
            }
        });

        if (data.getExtInfos() != null && data.getExtInfos().size() > 0) {//设置底部tab
            // Tab 0 is marked selected before setData, which matches the ViewPager's default first
            // page.
            data.getExtInfos().get(0).setSelected(true);
            ldbv_bottom.setData(data.getExtInfos(), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tab clicks move the pager, and page changes select the tab, so the two
                    // always point at the same index.
                    ldbv_bottom.setSelected(position);
                    ldbvp_content.setCurrentItem(position);
                }
            });
            mContentAdapter = new LiveDetailBottomContentAdapter(getChildFragmentManager());
            ArrayList<Fragment> contents = new ArrayList<Fragment>();
            int size = data.getExtInfos().size();
            for (int i = 0; i < size; i++) {
                ResExtInfosDto dto = data.getExtInfos().get(i);//获取底部会场信息
                LiveDetailBottomFragment tempContent = LiveDetailBottomFragment.getBottomFragment(dto, ldbvp_content, i);//创建底部内容页
                // mData was set to this same data in initDetailData just before, so the live name
                // here is the detail's own.
                tempContent.setData(dto, data.getLiveId(), mPresenter.getAppId(), mData.getLiveName());//设置数据
                contents.add(tempContent);
            }
            mContentAdapter.addData(contents);
            // Page changes are driven by tab clicks through setCurrentItem.
            ldbvp_content.setScrollble(false);
            ldbvp_content.setAdapter(mContentAdapter);
            ldbvp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The pager height is reset for the selected page before the tab highlight
                    // follows it.
                    ldbvp_content.resetHeight(position);
                    ldbv_bottom.setSelected(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private boolean setLivePlayer(ResLiveDetailDto data) {
        FactoryParamDto factoryParamDto;
        // With no detail, the factory parameters come from the presenter's stored live keys; with
        // a detail, they come from the detail itself, and the player is built with the detail's
        // live type.
        if(data == null) {
            lp_live_player = new LivePlayerView_Netease(getActivity());
            factoryParamDto = mPresenter.getLiveFactoryParamByLiveKeys(lp_live_player.getWidth(), lp_live_player.getHeight(), null, null);
        }else {
            lp_live_player = new LivePlayerView_Netease(getActivity(), LiveEnum.LiveType.valueOf(data.getLiveType()));
            factoryParamDto = mPresenter.getLiveFactoryParam(data, lp_live_player.getWidth(), lp_live_player.getHeight(), null, null);
        }

        // 设置播放器
        lp_live_player.setData(factoryParamDto, LiveEnum.LiveType.valueOf(mLiveType), false, false, mPresenter.getLivePic());
        // 设置播放回调
        lp_live_player.setILivePlayerViewCallback(this);
        // 设置点赞回调
        lp_live_player.setPraiseCallBack(new ILivePraiseCallback() {

            @Override
            public void livePraiseNumNofity(int number) {
                // Praise counts from the player overwrite the text first set from the detail's
                // praise number.
                tv_praise_num.setText(String.valueOf(number));
            }
        });
        if(data != null) {
            // Auth is configured only when a detail exists, because needing auth is a property of
            // the detail.
            lp_live_player.setLiveAuth(data.isNeedAuth(), mPresenter.getLiveAuth(), mPresenter.getmStoreId(), mPresenter.getmLiveId());
        }
        // Old views are removed first so a rebuilt player replaces the provisional one instead of
        // stacking on it.
        lp_player_layout.removeAllViews();
        lp_player_layout.addView(lp_live_player);
        return true;
    }

    @Override
    public void getLiveDetailSuccessed(ResLiveDetailDto data) {
        // Presenter results can arrive after the activity is gone; the check skips rendering into
        // a dead screen.
        if (!checkThisIsDestory()) {
            initDetailData(data);
        }
    }

    @Override
    public void getLiveDetailFailed(String message, boolean isNoNetWork) {
        if (!checkThisIsDestory()) {
            //获取详情失败后，隐藏进度条，并finish界面
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ll_progress.setVisibility(View.GONE);
                    goBackFromLivePlayer();
                }
            });
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(message);
        }
    }

    @Override
    public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data) {
        if (!checkThisIsDestory()) {
            // The player gets the presenter's current live keys, not the returned dto, together
            // with the constructor's live type.
            lp_live_player.changeLiveUrl(mPresenter.getLiveKeys(), LiveEnum.LiveType.valueOf(mLiveType));
        }
    }

    @Override
    public void getJHLiveAuthKeyFailed(String message, boolean isNoNetWork) {

    }

    /**
     * 初始化 View
     */
    private void initView() {
        // Must run after onCreateView set rootView and before setLivePlayer, which adds the player
        // into lp_player_layout.
        lp_player_layout = (RelativeLayout)rootView.findViewById(R.id.lp_player_layout);

        inc_content = rootView.findViewById(R.id.inc_content);

        tv_live_title = (TextView)rootView.findViewById(R.id.tv_live_title);
        tv_view_num = (TextView)rootView.findViewById(R.id.tv_view_num);
        tv_praise_num = (TextView)rootView.findViewById(R.id.tv_praise_num);

        ll_navigation = (LinearLayout)rootView.findViewById(R.id.ll_navigation);

        v_line = rootView.findViewById(R.id.v_line);
        rlv_relevant = (LiveRelevantView)rootView.findViewById(R.id.rlv_relevant);

        ldbv_bottom = (LiveDetailBottomView)rootView.findViewById(R.id.ldbv_bottom);
        ldbvp_content = (LiveDetailBottomViewpager)rootView.findViewById(R.id.ldbvp_content);

        ll_progress = (LinearLayout)rootView.findViewById(R.id.ll_progress);
        ll_share_root = (LinearLayout)rootView.findViewById(R.id.ll_share_root);

        // Needs ll_navigation, so it comes after the lookups above.
        checkNavigation();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 拦截Home键
        mHomeKeyReceiver = new HomeKeyReceiver();
        // 上一个界面没有传递数据，需要通过网络访问获取
        if(!mDataIsFromPreActivity){
            // The spinner stays until getLiveDetailSuccessed hides it through initDetailData, or
            // getLiveDetailFailed hides it.
            ll_progress.setVisibility(View.VISIBLE);
            mPresenter.getLiveDetail();
        }else{
            initDetailData(mData);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // 立即导航
        ll_navigation.setOnClickListener(this);
    }

    /**
     * 初始化分享控件
     *
     * @param isShowAuto
     *            是否自动弹出分享框
     */
    private void initShareView(final boolean isShowAuto) {
        // The share element check reports back through success or faild; only success prepares the
        // dialog.
        ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {

            @Override
            public void success() {
                // 界面已被销毁时不再执行
                if (!checkThisIsDestory()) {
                    // The share implementation is looked up at run time; when none is found,
                    // nothing is set up and gotoShare stays a no-op.
                    IGetView iGetView = (IGetView) ImplerControl.getInstance().getImpl("share","IGetView",null);
                    if(iGetView!=null){

                        // The dialog and its view are created once and then reused, so repeated
                        // calls only decide whether to open it.
                        if (shareDialog==null) {
                            shareDialog = iGetView.getShareDialog(getActivity());
                            shareView = shareDialog.getShareView();
                            if (shareView!=null) {
                                shareView.setShareTopTitle("分享到");
                            }
                        }

                        if(shareView!=null){
                            // isShowAuto is true only from the share-content callback below, which
                            // re-enters here to open sharing again.
                            if(isShowAuto){
                                gotoShare();
                            }
                        }
                    }
                }
            }

            @Override
            public void faild(int elementType, final String msg) {
                // On failure the whole share area is hidden and the reason is shown as a toast.
                ll_share_root.setVisibility(View.GONE);
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
            }

        });

    }

    /**
     * 跳转到分享界面
     */
    private void gotoShare() {
        // Needs the share view from initShareView and a loaded detail; tapping share before both
        // exist does nothing.
        if (shareView != null && mData != null) {
            // When the share view does not support sharing, only a toast is shown and no listeners
            // are set.
            if(!ShareReflectionUtil.executeCheckSupportShare(shareView)) {
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(
                        AppSystem.getInstance().getContext()
                                .getString(R.string.err_not_support_share));
            }else{
                // 打开分享布局
                showShareLayout();
                // 获取分享的链接
                shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
                    @Override
                    public String getShareShortUrlContent(String shortUrl, String picUrl,
                                                          String shareTitle, String shareContent, String shareMessage,
                                                          String shareAppName, int shareId) {
                        // Builds the share text for the short URL through ShareReflectionUtil.
                        return ShareReflectionUtil.getShareShortUrlContent(shareTitle, shortUrl, shareTitle, shareContent,
                                shareMessage, shareAppName, shareId);
                    }
                });
                ShareReflectionUtil.setShareSquareUrl(shareView, mData.getShareShortUrl());
                // 查询分享的内容
                shareView.setShareContentEvent(new ShareContentEvent() {

                    @Override
                    public void getShareContent() {
                        // Empty share content falls back to the live name, so the shared text is
                        // not blank.
                        String shareContent = mData.getShareContent();
                        if(TextUtils.isEmpty(shareContent)){
                            shareContent = mData.getLiveName();
                        }
                        HashMap<Integer, String> shareContentMap = ShareReflectionUtil.executeGetShareContent(mData.getShareShortUrl(), // 在此处获取
                                mData.getLiveName(), shareContent, AppSystem.getInstance().getAPPName());
                        ShareReflectionUtil.executeSetShareContentMap(shareView, // 在此处把分享内容映射到分享中去
                                mData.getShareShortUrl(), mData.getLiveName(),
                                shareContentMap,
                                mData.getDefPicUrl(), mData.getLiveName(),
                                AppSystem.getInstance().getAPPName(), 19, 10);
                        // Content is mapped into the share view before sending it on to other
                        // targets.
                        shareView.shareContentToOthers(true);
                        // With the dialog cached, this goes straight to gotoShare again, which
                        // toggles the dialog and registers these listeners anew.
                        initShareView(true);
                    }
                });
            }
        }
    }

    /**
     * 立即导航
     */
    private void gotoNavigation() {
        // Navigation needs stored target params; without them a toast is shown and no location is
        // requested.
        final StartNaviDetailParams params = mPresenter.getNavigation();
        if(params == null) {
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(
                    AppSystem.getInstance().getContext()
                            .getString(R.string.err_no_navigation_param));
        }else{
            // All three failure paths show the same missing-navigation message.
            GetLocationUtils.getInstance(getActivity()).setiLocationResultCallBack(new ILocationResultCallBack() {

                @Override
                public void timeOut() {
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(
                            AppSystem.getInstance().getContext()
                                    .getString(R.string.err_no_navigation_param));
                }

                @Override
                public void success(LocationInfo location) {
                    // The map view comes from the StoreInfo component at run time, and it
                    // navigates to the stored target's coordinates, city and province.
                    IShowMapView navigation = (IShowMapView) ImplerControl
                            .getInstance().getImpl(
                                    "StoreInfo",
                                    "IShowMapView",
                                    null);
                    if (navigation != null) {
                        navigation.showNaviView(getActivity(), params.getLongitude(), params.getLatitude(), params.getCity(), params.getProvince());
                    }else{
                        BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(
                                AppSystem.getInstance().getContext()
                                        .getString(R.string.err_no_navigation_param));
                    }
                }

                @Override
                public void fail() {
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(
                            AppSystem.getInstance().getContext()
                                    .getString(R.string.err_no_navigation_param));
                }

            });
            // The callback is set first on the same singleton, so the result of this request
            // reaches the listener above.
            GetLocationUtils.getInstance(getActivity()).getLocation();
        }
    }

    /**
     * 展示分享布局
     */
    private void showShareLayout() {
        if (shareView != null) {
            // The cancel button hides the share view with the slide-out in hideShareLayout.
            cancleButton button = new cancleButton(){
                @Override
                public void click() {
                    hideShareLayout();
                }
            };

            ShareReflectionUtil.executeSetGridViewAndSetCancleButton(shareView, button);

            // Opening while already open closes the dialog, so a second share tap works as a
            // toggle.
            if(shareDialog.isShowing()){
                shareDialog.dismiss();
            }else{
                shareDialog.show();
            }
        }
    }

    /**
     * 隐藏分享布局
     */
    private void hideShareLayout(){
        // Requires the share view to be a RelativeLayout; it is hidden at once and then slides
        // down by its own height over 500 ms.
        if(shareView != null && ((RelativeLayout)shareView).getVisibility() == View.VISIBLE){
            ((RelativeLayout)shareView).setVisibility(View.GONE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, ((RelativeLayout)shareView).getHeight());
            translateAnimation.setDuration(500);
            ((RelativeLayout)shareView).startAnimation(translateAnimation);
        }
    }

    /**
     * 检查该界面是否被销毁
     */
    @SuppressLint("NewApi")
    private boolean checkThisIsDestory(){
        // A null activity short-circuits to true, so getActivity() is never dereferenced below
        // when it is null.
        boolean result = getActivity() == null || getActivity().isFinishing();
        // isDestroyed exists only from API 17; on older devices only the null and finishing checks
        // apply.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            result = result || getActivity().isDestroyed();
        }
        return result;
    }

    /**
     * 监听HOME按键
     */
    private class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver is registered only for this action in onResume, so any other action is
            // ignored.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // Home和菜单按键都会发送该Action，所以需要再次判断键值
                if (TextUtils.equals(intent.getStringExtra("reason"),
                        "homekey") && lp_live_player != null) {
                    lp_live_player.stopLiveForHomeKey();

                }
            }
        }

    }

}

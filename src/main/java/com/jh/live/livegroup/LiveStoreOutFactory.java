/*
 * Builds the store detail page from a server DTO. getView walks the configured sections and rows
 * and turns each row's identity string into a view through getViewFromType. It collects those
 * views in singleviewGroup and stacks them in a vertical LinearLayout; with no DTO it returns only
 * a title bar. singleviewGroup is the shared state: lifecycle flags from dispatcherLife fan out
 * over it, refrushData reloads some of its members, and the player callback hides or restores its
 * members around full screen. The first video area in it is cached in videoView for back-key
 * handling, praise counts and screenshots, and events the page does not handle itself go to the
 * IFactoryCallBack set by addFactoryCall.
 */
package com.jh.live.livegroup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.live.adapters.LiveStoreDetailTabAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreFactory;
import com.jh.live.livegroup.impl.ILiveStorePersent;
import com.jh.live.livegroup.impl.ILiveStoreViewLife;
import com.jh.live.livegroup.singleview.LiveStoreCheckMoreItemsView;
import com.jh.live.livegroup.singleview.LiveStoreDailyPatrolView;
import com.jh.live.livegroup.singleview.LiveStoreDefaltView;
import com.jh.live.livegroup.singleview.LiveStoreDetailView;
import com.jh.live.livegroup.singleview.LiveStoreDirectBossView;
import com.jh.live.livegroup.singleview.LiveStoreDiscussView;
import com.jh.live.livegroup.singleview.LiveStoreFoodSafetyView;
import com.jh.live.livegroup.singleview.LiveStoreGreenMenu;
import com.jh.live.livegroup.singleview.LiveStoreImageModeView;
import com.jh.live.livegroup.singleview.LiveStoreInformationView;
import com.jh.live.livegroup.singleview.LiveStoreLicenseInfoView;
import com.jh.live.livegroup.singleview.LiveStoreMainBodyResponView;
import com.jh.live.livegroup.singleview.LiveStoreMonitorLiveView;
import com.jh.live.livegroup.singleview.LiveStoreNewFoodSafetyView;
import com.jh.live.livegroup.singleview.LiveStoreOnLineView;
import com.jh.live.livegroup.singleview.LiveStorePatrolPromiseListView;
import com.jh.live.livegroup.singleview.LiveStorePreciseView;
import com.jh.live.livegroup.singleview.LiveStorePromiseView;
import com.jh.live.livegroup.singleview.LiveStorePurchaseInvoiceView;
import com.jh.live.livegroup.singleview.LiveStoreQuantificationLvView;
import com.jh.live.livegroup.singleview.LiveStoreRulesView;
import com.jh.live.livegroup.singleview.LiveStoreSafeView;
import com.jh.live.livegroup.singleview.LiveStoreSelfCheckListView;
import com.jh.live.livegroup.singleview.LiveStoreSmallImageModeView;
import com.jh.live.livegroup.singleview.LiveStoreStoreInfoListView;
import com.jh.live.livegroup.singleview.LiveStoreSunShine;
import com.jh.live.livegroup.singleview.LiveStoreSunShineGo;
import com.jh.live.livegroup.singleview.LiveStoreSunShineRecommod;
import com.jh.live.livegroup.singleview.LiveStoreTabView;
import com.jh.live.livegroup.singleview.LiveStoreThirdView;
import com.jh.live.livegroup.singleview.LiveStoreTitleView;
import com.jh.live.livegroup.singleview.LiveStoreVideoAreaView;
import com.jh.live.livegroup.singleview.LiveStoreVidioListView;
import com.jh.live.livegroup.viewgroups.LiveStoreCFView;
import com.jh.live.livegroup.viewgroups.LiveStoreHeaderViewGroup;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.ninthplace.view.LiveStoreInfoNinthPlaceView;
import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the factory and the view-lifecycle contracts, so dispatcherLife can pass a flag
 * to the child views and then run the same step on the factory itself.
 */
public class LiveStoreOutFactory implements ILiveStoreFactory, ILiveStoreViewLife {
    private ILiveStorePersent mPersent;
    private Context context;
    private LiveStoreDetailModel mModel;
    /**
     * Child views in the order they are added to the layout. The constructor creates it once;
     * getView empties it with clear() instead of assigning a new list, so the object handed to
     * ViewControl stays the field's value.
     */
    private List<ALiveStoreView> singleviewGroup;
    private ILiveStoreFactory mFactory;
    private LiveStoreCFView cfView;
    /**
     * Area type handed to getViewFromType for each row. It starts at 1, and getView changes it
     * once a tab strip is built.
     */
    private int viewFlag = 1;
    /**
     * Built in the constructor around singleviewGroup; setOtherMethod passes its arguments
     * straight to it.
     */
    private ViewControl viewControl;
    /**
     * Outward callback set by addFactoryCall. It is null until then, and most forwarding calls
     * below check for that before using it.
     */
    private IFactoryCallBack persentCall;
    /**
     * One instance is shared by every video area and direct-boss view that getViewFromType
     * creates, so their events all arrive here.
     */
    private LiveStoreDirectBossView.IDirectBossViewCallBack directCallBack = new LiveStoreDirectBossView.IDirectBossViewCallBack() {

        @Override
        public void onDirectVisibilty() {
            if (persentCall != null) {
                persentCall.directBossVisiblity();
            }
        }

        @Override
        public void onDirectClick(String imageDir) {
            LiveStoreVideoAreaView video = getVideoView();
            if (video != null) {
                video.screenShot(imageDir);
            }

            if (persentCall != null) {
                persentCall.directBossClick(video, imageDir);
            }
        }
    };
    /**
     * Handed only to the LiveStoreVideoAreaView instances built in getViewFromType. Most of its
     * methods either log or forward to persentCall.
     */
    ILivePlayerViewNewCallback mPlayCall = new ILivePlayerViewNewCallback() {
        @Override
        public void getNewLiveUrl() {
        }

        @Override
        public void playSuccess() {
            LogUtil.println("---tester---playSuccess");
        }

        @Override
        public void playFailed() {
            LogUtil.println("---tester---playFailed");
        }

        @Override
        public void onClickShare() {

        }

        @Override
        public void changeFullScreen(boolean isFullScreen) {
            // Called only for its side effect: it fills videoView so the loop below can leave the
            // player out.
            getVideoView();
            for (int i = 0; i < singleviewGroup.size(); i++) {
                ALiveStoreView v = singleviewGroup.get(i);
                if (v != videoView) {
                    v.setVisibility(isFullScreen ? View.GONE : v.visiblayt);
                }
            }
            // This factory lays the views out in a plain LinearLayout and never assigns cfView,
            // so the tab, the scroll back and the scroll lock are skipped without it.
            if (cfView != null) {
                cfView.setTabFalse(isFullScreen ? View.GONE : View.VISIBLE);
            }
            if (!isFullScreen && cfView != null) {

                // Reads positions 300 ms later rather than at once, after the views restored above
                // have had time to lay out. new Handler() binds to the calling thread's Looper, so
                // this must run on a thread that has one, such as the UI thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!isFullScreen) {
                            // videoView was filled by getVideoView above.
                            int top = videoView.getTop();
                            // The scroll target is the player's top plus its parent's top, i.e.
                            // its offset two levels up inside the scroll container.
                            cfView.setMyScrollTo(top
                                    + ((ViewGroup) videoView.getParent())
                                    .getTop());
                        }
                    }
                }, 300);
            }
            if (cfView != null) {
                cfView.setScrollable(!isFullScreen);
            }
            if (persentCall != null) {
                // The presenter receives the inverse flag. Entering full screen (true) sends
                // false, and leaving it sends true.
                persentCall.changeFullScreen(isFullScreen ? false : true);
            }
        }

        @Override
        public boolean onKeyGoBack() {
            return false;
        }

        @Override
        public void gotoH5DetailActivity() {
            if (persentCall != null) {
                persentCall.gotoH5DetailActivity();
            }
        }

        @Override
        public void goBackFromLivePlayer() {
        }

        @Override
        public void setPraiseNum(boolean isPraise) {
            LiveStoreVideoAreaView view = getVideoView();
            if (view != null) {
                List<LiveStoreDetailView> detailViews = view.getBindDetail();
                if (detailViews != null && detailViews.size() > 0) {
                    for (int i = 0; i < detailViews.size(); i++) {
                        detailViews.get(i).setPraiseNum(isPraise);
                    }
                }

            }
            if (persentCall != null) {
                persentCall.setPraiseNum(isPraise);
            }

        }

    };
    // 控制滚动有关

    private float scrollY;
    /**
     * Cache for the first video area in singleviewGroup. getView sets it back to null, and
     * getVideoView fills it.
     */
    private LiveStoreVideoAreaView videoView;

    /**
     * Only stores the inputs and creates the child list and its ViewControl. No views exist until
     * getView is called with a DTO.
     */
    public LiveStoreOutFactory(Context context, LiveStoreDetailModel model,
            ILiveStorePersent persent) {
        super();
        this.context = context;
        mModel = model;
        mPersent = persent;
        if (singleviewGroup == null) {
            singleviewGroup = new ArrayList<ALiveStoreView>();
        }
        if (viewControl == null) {
            viewControl = new ViewControl(singleviewGroup);
        }
    }

    @Override
    public void dispatcherLife(int flag) {// 房管页面生命周期分发
        switch (flag) {
            case 0:
                for (ALiveStoreView a : singleviewGroup) {
                    a.onViewCreate();
                }
                onViewCreate();
                break;
            case 1:
                for (ALiveStoreView a : singleviewGroup) {
                    a.onViewResume();
                }
                onViewResume();
                break;
            case 2:
                for (ALiveStoreView a : singleviewGroup) {
                    a.onViewStop();
                }
                onViewStop();
                break;
            case 3:
                for (ALiveStoreView a : singleviewGroup) {
                    a.onViewDestory();
                }
                onViewDestory();
                break;

            default:
                break;
        }
    }

    @Override
    public void setViewConfig() {
        if (mFactory != null) {

        }
    }

    @Override
    public void setOtherMethod(String act, String method) {
        viewControl.setOtherMethod(act, method);
    }

    @Override
    public void onViewCreate() {

    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewStop() {

    }

    @Override
    public void onViewDestory() {

    }

    @Override
    public View getView(final ResLiveStoreNewDetailDto obj) {
        dispatcherLife(3);
        singleviewGroup.clear();
        videoView = null;
        viewFlag = 1;
        View view = null;
        List<ResLiveStoreNewDetailDto.Sections> content;
        if (obj != null) {
            // The DTO's store config must be non-null here, because getTopModes is called on it
            // directly.
            ResLiveStoreNewDetailDto.StoreConfig all = obj.getStoreConfig();

            List<ResLiveStoreNewDetailDto.TopModes> topModel = all.getTopModes();
            content = all.getSections();
            boolean isTab = false;
            if ((topModel != null && topModel.size() > 0) || content == null) {

            }
            // Allows at most one tab strip per page. Once a section with a shown title builds a
            // tab, isshow stays true and later sections skip the title scan. isTab is reset for
            // every section, so only the rows of the section that built the tab get bound to it.
            boolean isshow = false;
            if (content != null) {// 加载视图
                int size = content.size();
                for (int i = 0; i < size; i++) {
                    ResLiveStoreNewDetailDto.Sections model = content.get(i);

                    isTab = false;
                    if (model != null) {// 增加有palyview和没有palyview的case

                        List<ResLiveStoreNewDetailDto.SectionTitles> titel = model
                                .getSectionTitles();
                        List<ResLiveStoreNewDetailDto.SectionRows> rows = model.getSectionRows();
                        List<ResLiveStoreNewDetailDto.SectionTitles> titelTrue = new ArrayList<ResLiveStoreNewDetailDto.SectionTitles>();
                        LiveStoreTabView tab = null;
                        // Example: section A has three rows and shown titles with indexes 0 and 2,
                        // and section B follows. A builds a two-item tab bound to its rows 0 and
                        // 2. B's rows are built with area type 3 but are not bound. If a section
                        // has titles but none are shown, isshow stays false, and a later section
                        // can still build the tab.
                        if (titel != null && !isshow) {
                            for (ResLiveStoreNewDetailDto.SectionTitles title : titel) {
                                if (title.getIsShow()) {// 增加显示的tab
                                    if (!isshow) {
                                        isTab = true;
                                        isshow = true;
                                    }

                                    titelTrue.add(title);
                                }
                            }
                            if (isshow) {
                                tab = new LiveStoreTabView(context, -1, 2,
                                        titelTrue);

                                // From here on every row built, in this section and in all later
                                // sections, gets area type 3 instead of the starting value 1.
                                // viewFlag is a field and is reset to 1 at the start of each
                                // getView call.
                                viewFlag = 3;
                                // The tab is added before this section's rows, so it sits directly
                                // above them in the layout.
                                singleviewGroup.add(tab);
                            }
                        }
                        if (rows != null) {// 加载视图
                            for (int z = 0; z < rows.size(); z++) {
                                ResLiveStoreNewDetailDto.SectionRows row = rows.get(z);

                                // Height is always -1 from here. Both the row and its identity
                                // must be non-null, because getViewFromType calls equalsIgnoreCase
                                // on the identity.
                                ALiveStoreView rowView = getViewFromType(
                                        row.getModleIdentity(), viewFlag,
                                        -1, row.getJsonData(),
                                        row.getContentURL(), row.getAlias());
                                singleviewGroup.add(rowView);

                                // Each title's index is a zero-based position among this section's
                                // rows. Row z is bound to the first shown title whose index equals
                                // z, so if two titles share an index only the first gets the row.
                                // Rows with no matching title stay unbound, and bindings are added
                                // in row order.
                                if (tab != null && isTab) {// 增加绑定tab
                                    for (int j = 0; j < titelTrue.size(); j++) {

                                        if (z == titelTrue.get(j).getIndex()) {
                                            tab.addbindView(rowView);
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }

            // Width fills the parent and height wraps the content. Children go in list order, so
            // the on-screen order matches singleviewGroup.
            LinearLayout layout = new LinearLayout(context);
            view = layout;

            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            for (ALiveStoreView v : singleviewGroup) {
                layout.addView(v);
            }
        } else {
            // With no DTO the page is just a title bar. Its height is 44 dp converted to pixels,
            // e.g. density 2.0 gives 88 px. The share button is hidden, but the share and back
            // clicks are still forwarded to persentCall.
            final LiveStoreTitleView titleView = new LiveStoreTitleView(context,
                    -1, -1, mModel.getStoreName(), mModel);
            ViewGroup.LayoutParams layout = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * context
                            .getResources().getDisplayMetrics().density));
            titleView.setLayoutParams(layout);
            titleView.getSharedView().setVisibility(View.GONE);
            titleView.addTitleClick(new LiveStoreTitleView.OnTitleClick() {

                @Override
                public void onShare() {
                    if (persentCall != null) {
                        persentCall.onShared();
                    }
                }

                @Override
                public void onBack() {
                    persentCall.finish();
                }
            });
            view = titleView;
        }

        return view;
    }

    /**
     * Maps a row identity, compared without case, to a view instance. The constructors take
     * context, height, areaType and model in differing orders. Some branches assign view and fall
     * through to the final return while others return at once, with the same result. Any unknown
     * identity is logged and gets LiveStoreDefaltView.
     */
    private ALiveStoreView getViewFromType(String scrType, int areaType,
            int height, String jsondata, String imgurl, String alias) {
        LogUtil.println("------00--" + scrType + "---" + mModel.getStoreId());
        ALiveStoreView view;
        if (scrType.equalsIgnoreCase("playArea")) {
            view = new LiveStoreVideoAreaView(context, areaType, height,
                    mModel, mPlayCall, directCallBack);
        } else if (scrType.equalsIgnoreCase("storeLittleInfo")) {
            view = new LiveStoreDetailView(context, height, areaType, mModel);
        } else if (scrType.equalsIgnoreCase("cameraList")) {
            view = new LiveStoreVidioListView(context, mModel, height, areaType);
        } else if (scrType.equalsIgnoreCase("userComments")) {
            view = new LiveStoreDiscussView(context, mModel, height, areaType);
        } else if (scrType.equalsIgnoreCase("safeCredits")) {
            // safeCredits, creditsOfFood and creditsOfSource all use LiveStoreSafeView and differ
            // only in the last argument: 0, 1 and 2.
            view = new LiveStoreSafeView(context, mModel, height, areaType, 0);
        } else if (scrType.equalsIgnoreCase("storeInfo")) {
            view = new LiveStoreInformationView(context, mModel.getStoreId(),
                    height, areaType);
        } else if (scrType.equalsIgnoreCase("creditsOfFood")) {
            view = new LiveStoreSafeView(context, mModel, height, areaType, 1);
        } else if (scrType.equalsIgnoreCase("creditsOfSource")) {
            view = new LiveStoreSafeView(context, mModel, height, areaType, 2);
        } else if (scrType.equalsIgnoreCase("storeOnline")) {
            view = new LiveStoreOnLineView(context, mModel, height, areaType);
        } else if (scrType.equalsIgnoreCase("customImageMode")) {
            try {

                // The row's JSON must hold an "openurl" string. getString throws JSONException
                // when the key is absent, just as malformed text does, and either case falls back
                // to the default view below.
                JSONObject json = new JSONObject(jsondata);
                return new LiveStoreImageModeView(context,
                        json.getString("openurl"), imgurl, areaType, height,
                        mModel);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            view = new LiveStoreDefaltView(context);
        } else if (scrType.equalsIgnoreCase("customMode")) {// 自定义
            return new LiveStoreThirdView(context, height, areaType, mModel,
                    jsondata);
        } else if (scrType.equalsIgnoreCase("directBoss")) { // 直通老板
            return new LiveStoreDirectBossView(context, mModel, height,
                    areaType, directCallBack);
        } else if (scrType.equalsIgnoreCase("nearStore")) {
            return new LiveStoreSunShineRecommod(context, areaType, height,
                    mModel);
        } else if (scrType.equalsIgnoreCase("joinSunShineResturant")) {
            return new LiveStoreSunShineGo(context, areaType, height, mModel);
        } else if (scrType.equalsIgnoreCase("creditSunShine")) {
            // creditSunShine and supervisionSunShine share LiveStoreSunShine and differ only in
            // the last argument, 0 or 1.
            return new LiveStoreSunShine(context, areaType, height, mModel, 0);
        } else if (scrType.equalsIgnoreCase("supervisionSunShine")) {
            return new LiveStoreSunShine(context, areaType, height, mModel, 1);
        } else if (scrType.equalsIgnoreCase("specialDishes")) {
            //特色菜
            return new LiveStoreGreenMenu(context, mModel.getStoreId(), mModel.getmStatus(), areaType, height);
        } else if (scrType.equalsIgnoreCase("imageInSideModel")) {
            return new LiveStoreSmallImageModeView(context, areaType, height,
                    mModel);

        } else if (scrType.equalsIgnoreCase("StoreDetailButtons")||scrType.equalsIgnoreCase("StoreTaskList")||scrType.equalsIgnoreCase("StoreSimpleInfo")||scrType.equalsIgnoreCase("CityReportTaskDetail")) {
            //门店小卡，显示距离，名称，地址
            return new LiveStorePreciseView(context, height, areaType, mModel, scrType);
        } else if (scrType.equalsIgnoreCase("StoreInstitution")) {
            //小卡，显示食品安全管理制度字样 跳转制度栏目
            return new LiveStoreRulesView(context, mModel, height, areaType);
        } else if (scrType.equalsIgnoreCase("StoreCommitments")) {
            //小卡，显示诚信承诺字样 跳转对应列表
            return new LiveStorePromiseView(context, mModel, height, areaType);
        } else if (scrType.equalsIgnoreCase("StoreIndex")) {
            //食安指数
            return new LiveStoreFoodSafetyView(context, mModel, height, areaType);
        }

        else if (scrType.equalsIgnoreCase("StoreIndexNew")) {
            //食安指数
            return new LiveStoreNewFoodSafetyView(context, mModel, height, areaType);
        }else if (scrType.equalsIgnoreCase("Storefrontinfo")) {
            //商家证件小卡(“食品经营许可证或备案证”字样 跳转对应列表)
            return new LiveStoreStoreInfoListView(context, mModel, height, areaType,alias);
        } else if (scrType.equalsIgnoreCase("Storelicenseinfo")) {
            //商家证件小卡(“证件字样 跳转对应证件详情页”)
            return new LiveStoreLicenseInfoView(context, mModel, height, areaType,alias);
        } else if (scrType.equalsIgnoreCase("QuantificationLv")) {
            //食安量化等级S字样 跳转对应列表
            return new LiveStoreQuantificationLvView(context, mModel, height, areaType,alias);
        } else if (scrType.equalsIgnoreCase("MonitorLive")) {
            //阳光监控直播小卡
            return new LiveStoreMonitorLiveView(context, mModel, height, areaType,alias);
        } else if (scrType.equalsIgnoreCase("StoreDailyPatrol")) {
            //每日打卡小卡
            return new LiveStoreDailyPatrolView(context, mModel, height, areaType,alias);
        }

        else if (scrType.equalsIgnoreCase("MainBodyRespon")) {
            //主体责任栏目小卡
            return new LiveStoreMainBodyResponView(context, mModel, height, areaType,alias);
        } else if (scrType.equalsIgnoreCase("StoreSelfCheckList")) {
            //自查小卡
            return new LiveStoreSelfCheckListView(context, mModel, height, areaType,alias);
        } else if (scrType.equalsIgnoreCase("PatrolPromiseListRule")) {
            //巡检承诺小卡--规则
            return new LiveStorePatrolPromiseListView(context, mModel, height, areaType,alias,true);
        } else if (scrType.equalsIgnoreCase("PatrolPromiseSign")) {
            //巡检承诺小卡--签到
            return new LiveStorePatrolPromiseListView(context, mModel, height, areaType,alias,false);
        } else if (scrType.equalsIgnoreCase("PurchaseInvoice")) {
            //进货查验小卡
            return new LiveStorePurchaseInvoiceView(context, mModel, height, areaType,alias);
        }
        else if (scrType.equalsIgnoreCase("MorningCheckManagement")) {
            //晨检管理小卡
            return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType,alias,scrType);
        }
        else if (scrType.equalsIgnoreCase("DisinfectionManagement")) {
            //消毒管理小卡
            return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType,alias,scrType);
        }
        else if (scrType.equalsIgnoreCase("AdditiveManagement")) {
            //添加剂管理小卡
            return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType,alias,scrType);
        }
        else if (scrType.equalsIgnoreCase("SampleManagement")) {
            //留样管理小卡
            return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType,alias,scrType);
        }
        else if (scrType.equalsIgnoreCase("KitchenWasteManagement")) {
            //厨余管理小卡
            return new LiveStoreCheckMoreItemsView(context, mModel, height, areaType,alias,scrType);
        }

        else if (scrType.equalsIgnoreCase("wordfirstpage")) {
            //空视图
            view = new LiveStoreDefaltView(context);
        }

        else if (scrType.equalsIgnoreCase("StoreSokudu")) {
            return new LiveStoreInfoNinthPlaceView(context, mModel.getStoreName(), mModel.getStoreId(), alias, null, mModel, height, areaType);
        }
        else {
            // Any identity not matched above is logged before falling back to the empty default
            // view.
            LogUtil.println("------" + scrType);
            view = new LiveStoreDefaltView(context);
        }
        return view;
    }

    /**
     * Wires links between child views after the list is built. Title bars are tied to header
     * scrolling, and camera lists and detail views are tied to the cached player. Tab strips get
     * tap-to-scroll and scroll-to-select. The title and tab branches call cfView directly, so they
     * rely on it being set.
     */
    private void initEvent() {

        for (int i = 0; i < singleviewGroup.size(); i++) {
            final ALiveStoreView view = singleviewGroup.get(i);
            if (view instanceof LiveStoreTitleView) {
                final LiveStoreTitleView titleView = (LiveStoreTitleView) view;
                View imgAndVideoView = getFirstView();
                // Only a title whose type is -3 is tied to header scrolling, and only when the
                // list holds a video area or image-mode view for the header to scroll past.
                if (view.type == -3 && imgAndVideoView != null) {
                    cfView.bingTitleView(imgAndVideoView,
                            new LiveStoreHeaderViewGroup.HeadScrollListener() {

                                @Override
                                public void onScrollListener(int per, int scollY) {
                                    titleView.setTitleState(per);

                                }
                            });
                }
                titleView.addTitleClick(new LiveStoreTitleView.OnTitleClick() {

                    @Override
                    public void onShare() {
                        if (persentCall != null) {
                            persentCall.onShared();
                        }
                    }

                    @Override
                    public void onBack() {
                        persentCall.finish();
                    }
                });
            } else if (view instanceof LiveStoreVidioListView) {// 绑定摄像头和视频区
                // The binding goes both ways: the camera list gets the player, and the player gets
                // the list as its listener. Nothing is bound when the page has no play area.
                LiveStoreVideoAreaView viewVideo = getVideoView();
                if (viewVideo != null) {
                    ((LiveStoreVidioListView) view).setBindVideoView(viewVideo);
                    viewVideo.setVideoListLis(((LiveStoreVidioListView) view));
                }
            } else if (view instanceof LiveStoreTabView) {
                final LiveStoreTabView tab = (LiveStoreTabView) view;
                tab.setOnItemClickListener(new LiveStoreDetailTabAdapter.OnGridClick() {

                    @Override
                    public void onItemClick(int position) {
                        // Positions with no bound view are ignored, so the selection stays
                        // unchanged. Otherwise the selection moves and the page scrolls to the
                        // view's top plus its parent's top.
                        View v = tab.getBindView(position);
                        if (v != null) {
                            tab.setSelected(position);
                            int top = v.getTop();
                            cfView.setMyScrollTo(top
                                    + ((ViewGroup) v.getParent()).getTop());
                        }
                    }
                });
                cfView.bingTabView(tab, new LiveStoreHeaderViewGroup.HeadScrollListener() {

                    @Override
                    public void onScrollListener(int per, int scollY) {
                        LogUtil.println("----scroll" + (tab == null));
                        if (tab != null) {
                            // Walks the tab items from last to first. Every item must have a bound
                            // view, because getTop is called on it. Example: offsets 0, 400 and
                            // 900, last height 300. scollY 1250 is past 900 + 300, so the tab
                            // hides. scollY 500 fails at 900 and passes at 400, so item 1 is
                            // selected. Below 0 the tab is shown with no selection change.
                            for (int j = tab.getItemCount() - 1; j >= 0; j--) {
                                View v = tab.getBindView(j);
                                if (j == tab.getItemCount() - 1) {
                                    int top = v.getTop();
                                    if (scollY > (top
                                            + ((ViewGroup) v.getParent())
                                                    .getTop() + v.getHeight())) {// 如果到底部则tab消失
                                        cfView.setTabVisibility(false);
                                        return;

                                    }
                                }
                                cfView.setTabVisibility(true);
                                int top = v.getTop();
                                if (scollY >= top
                                        + ((ViewGroup) v.getParent()).getTop()) {
                                    tab.setSelected(j);
                                    return;
                                }

                            }
                        }

                    }

                });
            } else if (view instanceof LiveStoreDetailView) {
                LiveStoreVideoAreaView viewVideo = getVideoView();
                if (viewVideo != null) {
                    viewVideo.addBindDetail((LiveStoreDetailView) view);
                }

            }
        }
    }

    /**
     * The first video area found is cached in videoView and then returned on every later call,
     * until getView rebuilds the list and clears the cache.
     */
    private LiveStoreVideoAreaView getVideoView() {
        LiveStoreVideoAreaView viewVideo = null;
        if (singleviewGroup != null) {
            if (videoView != null) {
                return videoView;
            }
            for (ALiveStoreView view : singleviewGroup) {
                if (view instanceof LiveStoreVideoAreaView) {
                    viewVideo = (LiveStoreVideoAreaView) view;
                    videoView = viewVideo;
                    return videoView;
                }
            }
        }
        return null;
    }

    private void setVideoView(LiveStoreVideoAreaView videoView) {
        this.videoView = videoView;
    }

    /**
     * Returns the first video area or image-mode view in list order, or null if the list holds
     * neither. Unlike getVideoView, it caches nothing.
     */
    private View getFirstView() {
        if (singleviewGroup != null) {
            for (ALiveStoreView view : singleviewGroup) {
                if (view instanceof LiveStoreVideoAreaView
                        || view instanceof LiveStoreImageModeView) {
                    return view;
                }
            }
        }
        return null;
    }

    @Override
    public void addFactoryCall(IFactoryCallBack persent) {
        persentCall = persent;
    }

    @Override
    public boolean onKeyGoBack() {
        LiveStoreVideoAreaView view = getVideoView();
        if (view == null) {
            return false;
        }
        return view.onKeyGoBack();
    }

    @Override
    public void stopLiveVideo() {
        LiveStoreVideoAreaView view = getVideoView();
        if (view != null) {
        }
    }

    @Override
    public void refrushData() {
        if(singleviewGroup!=null){
            for(ALiveStoreView view:singleviewGroup){
                if(view instanceof LiveStoreDefaltView){
                    view.refrushData();
                }else if(view instanceof LiveStoreDiscussView){
                    view.refrushData();
                }
            }
        }
    }
}

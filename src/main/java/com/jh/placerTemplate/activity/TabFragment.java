/*
 * Runs the main home screen. It draws a configured layout into its own container and into title
 * and bottom views owned by the host MainActivity, and it drives pull-to-refresh through events on
 * EventControler. Two Handlers share the work: handler reparses the layout and menu XML files and
 * redraws everything, while mHandler ends refreshes, requests level-one data and shows or hides
 * the store-switch icon. onCreate must run first, because it registers for events and resolves the
 * optional components (location, red dot, organization) whose null checks gate most later
 * branches. onCreateView then binds the views and starts the first data load.
 */
package com.jh.placerTemplate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.appmanager.AppManager;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.getparameter.GetParameterCallBack;
import com.jh.getparameter.GetParameterManager;
import com.jh.getparameter.GetParameterResponseDTO;
import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.callback.IResultDeal;
import com.jh.lbscomponentinterface.event.CurrentCityEvent;
import com.jh.lbscomponentinterface.event.SelectCityEvent;
import com.jh.lbscomponentinterface.interfaces.ILBSInterfaceManager;
import com.jh.net.NetworkUtils;
import com.jh.organizationinterface.data.OrganizationData;
import com.jh.organizationinterface.data.OrganizationResponseData;
import com.jh.organizationinterface.event.OrganizationEvent;
import com.jh.organizationinterface.interfaces.IOrganizationView;
import com.jh.organizationinterface.interfaces.OrganizationDisCallBack;
import com.jh.organizationinterface.interfaces.OrganizationResultCallBack;
import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.placerTemplate.analytical.layout.LayoutConfigLoader;
import com.jh.placerTemplate.analytical.menu.MenuConfigLoader;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.event.StopRefreshEvent;
import com.jh.placerTemplate.event.UpdateLayoutEvent;
import com.jh.placerTemplate.model.StorePlacerCache;
import com.jh.placerTemplate.placer.Placer;
import com.jh.placerTemplate.placer.WidgetControler;
import com.jh.placerTemplate.ui.PlacerTemplateScrollView;
import com.jh.placerTemplate.util.ImageUtlis;
import com.jh.placerTemplate.util.PlacerSharePreferences;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.ChangeStoreInterface;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.publicInterfaces.IPublicRedEvent;
import com.jh.reddotcomponent.manager.RedDotViewManager;
import com.jh.templateinterface.event.LevelOneReqEvent;
import com.jh.templateinterface.event.OnCreateEvent;
import com.jh.templateinterface.event.OnLayoutAndMenuIOEvent;
import com.jh.templateinterface.event.OnMainRefreshEvent;
import com.jh.templateinterface.event.OnResumeEvent;
import com.jh.templateinterface.event.RefreshListViewEvent;
import com.jh.templateinterface.event.SettingPerSonalEvent;
import com.jh.templateinterface.event.ShowRightIconEvent;
import com.jh.templateinterface.event.StopRefreshListViewEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.DensityUtil;
import com.jh.util.LogUtil;
import com.pelmedor.PlacerTemplateInterface.Interface.ISupportRootView;
import com.pelmedor.PlacerTemplateInterface.event.HomeFloatVisableEvent;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***********
 *  主界面fag
 */

public class TabFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener, IResultDeal, ISupportRootView {


    private static int DISTANCE_WHEN_TO_SELECTED = 40;
    private int distanceY;
    /**
     * Message codes handled by mHandler's switch. GET_LEVELONE_OK ends a header refresh and hides
     * the loading view, AUTO_GET_DATA requests level-one data, and the two school codes show or
     * hide the store-switch icon.
     */
    public static final int GET_LEVELONE_OK = 273;
    protected static final int AUTO_GET_DATA = 274;
    protected static final int GET_SCHOOLNUM_DATA = 275;
    protected static final int GET_SCHOOLNUM_No_DATA = 277;
    /** 自动刷新 */
    public static final int AUTO_REFRESH_DATA = 2184;
    /**
     * Found through getActivity() rather than mainView, so it belongs to the host layout; handler
     * clears and redraws it on each rebuild.
     */
    private FrameLayout bottomView;
    private Context context;
    private boolean isFristLoding = true;
    private boolean isFristWPLoding = true;
    private LinearLayout netnotdate;
    private List<SideiItemDto> listDto;
    /**
     * Local counterpart of PlacerTemplateApp.isHaveMenu; setNetNotdate shows the content when
     * either flag is true.
     */
    private boolean isHaveMenu = false;
    private LinearLayout loading_ll;
    /**
     * Container in this fragment's layout that Placer.draw fills; setNetNotdate swaps it with the
     * netnotdate retry panel.
     */
    private LinearLayout rectangle;
    private LinearLayout ll_top;
    /**
     * Both title button containers live in the host activity; onHiddenChanged shows or hides them
     * with the fragment unless the layout type is "25".
     */
    private LinearLayout ll_title_right;
    private LinearLayout ll_title_left;
    /**
     * Read in onCreate from PlacerSharePreferences under the key held in newVersion, defaulting to
     * "0".
     */
    private String isNewApk;
    private String version;
    private PullToRefreshView pullToRefreshView;
    private RelativeLayout title;
    /**
     * Set true in onCreate and cleared the first time mHandler handles AUTO_GET_DATA.
     */
    private boolean isFrist;
    private ILBSInterfaceManager mLbsManager;
    private IPublicRedEvent mIPublicRedEvent;
    private ArrayList<JHMenuItem> menuItems;
    /**
     * Set when a current-city event arrives while the fragment is not on the home screen, so that
     * dealNewCity can act on it at the next resume.
     */
    private boolean hasCurrentCityEvent;
    private OnResumeEvent event;
    /**
     * User id seen at the first resume; a different non-null id on a later resume triggers an
     * automatic refresh.
     */
    private String curUserId;
    /**
     * Mirrors the last onHiddenChanged value; while it is true, school-count results are dropped
     * and refrushTabFragment skips the layout fetch.
     */
    private boolean hidden;
    private boolean inHome;
    /**
     * Read from appId.xml in assets by initView and compared with "11" in the CurrentCityEvent
     * handler; this field is separate from PlacerTemplateApp.layoutType, which decides the "25"
     * behaviour.
     */
    private String layoutType;
    private Animation loadAnimation;
    private PlacerTemplateScrollView homescrollview;

    /**
     * Only message 0 is sent here, from UpdateLayoutEvent and refrushTabFragment, and each sender
     * first removes any pending 0 and then delays it 300 ms, so a burst of requests collapses into
     * one rebuild.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The stored layout version picks the file names; for example, version "7" makes the
            // code look for menuUrl_7.xml, layoutUrl_7.xml and Layout_two_stage_7.xml under the
            // app's files directory.
            String layoutVersion = SharedPreferencesUtil.getInstance().getLayoutVersion();

            File fileMenu = new File(AppSystem.getInstance().getContext().getFilesDir() + "/menuUrl_" + layoutVersion + ".xml");
            File fileLayout = new File(AppSystem.getInstance().getContext().getFilesDir() + "/layoutUrl_" + layoutVersion + ".xml");
            File Layout_two_stage_fileLayout = new File(AppSystem.getInstance().getContext().getFilesDir() + "/Layout_two_stage_" + layoutVersion + ".xml");
            // The menu and layout files are parsed only as a pair; if either is missing, the
            // previously parsed configuration stays in place and menuItems is not refreshed.
            if(fileMenu.exists() && fileLayout.exists()) {
                MenuConfigLoader.newInstance().pase(fileMenu);
                LayoutConfigLoader.newInstance().pase(fileLayout);
                MenuControllerImpl menuController = MenuControllerImpl.getInstance();
                if(menuController != null) {
                    menuItems = MenuControllerImpl.getInstance().getMenuItems();
                }
            }

            // The two-stage layout is parsed with its own loader, independently of whether the
            // menu and layout pair exists.
            if(Layout_two_stage_fileLayout.exists()){
                com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader.newInstance().pase(Layout_two_stage_fileLayout);
            }

            OnCreateEvent event = new OnCreateEvent("", 0);
            event.setContext(context);
            EventControler.getDefault().post(event);


            WidgetControler.getInstance(context).initMapDraw();

            // All five containers are emptied before drawing, so Placer.draw starts from blank
            // views instead of adding to the previous layout. This also detaches the store-switch
            // icon, which showChangeStoreMenu re-adds.
            rectangle.removeAllViews();
            bottomView.removeAllViews();
            ll_top.removeAllViews();
            ll_title_right.removeAllViews();
            ll_title_left.removeAllViews();

            // A false result means nothing could be drawn. Both menu flags are then cleared and
            // setNetNotdate shows the retry panel in place of the content.
            boolean draw = Placer.draw(rectangle, bottomView, title, getIsOrganization());
            if (!draw) {
                PlacerTemplateApp.isHaveMenu = false;
                isHaveMenu = false;
                setNetNotdate();
            } else {
                WidgetControler.getInstance(context).notifyData();
                // With the app-level flag set, setNetNotdate takes its branch that hides the retry
                // panel and shows rectangle.
                if (PlacerTemplateApp.isHaveMenu) {
                    setNetNotdate();
                }
                // MainActivity.reDraw can throw InterruptedException; that case is handled like a
                // failed draw, and the method returns before level-one data is requested.
                try {
                    ((MainActivity) context).reDraw();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    PlacerTemplateApp.isHaveMenu = false;
                    isHaveMenu = false;
                    setNetNotdate();
                    return;
                }
                // After a successful redraw, the level-one data request goes out and, when the red
                // dot component is present, its selectAll runs.
                mHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        EventControler.getDefault().post(new LevelOneReqEvent("", 0));
                        if (mIPublicRedEvent != null)
                            mIPublicRedEvent.selectAll();
                    }
                }, 300);

            }
        }
    };
    /**
     * The first onResume only records the current user; later resumes post OnResumeEvent and check
     * for a user change.
     */
    private boolean isFirstIn = true;
    /**
     * Preference key under which isNewApk is stored.
     */
    private String newVersion = "newVersion";
    private ArrayList<Object> orgData;
    private TextView tv_location;
    private TextView tv_o2o_line;
    /**
     * Public root view inflated in onCreateView; addFloatView looks up its root RelativeLayout, so
     * that method needs onCreateView to have run.
     */
    public View mainView;

    /**
     * Registers for events before anything else, so the onEventMainThread handlers below can
     * receive events posted while the view is still being built. Components are looked up by name
     * through ImplerControl, and a null result means the component is absent; the null checks
     * throughout the class depend on that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        isFrist = true;
        EventControler.getDefault().register(this);

        RedDotViewManager.getInstance().initData("Placer");
        mLbsManager = (ILBSInterfaceManager) ImplerControl.getInstance().getImpl("lbscomponent", "ILBSInterfaceManager", null);
        if(mLbsManager!=null){
            // Location starts only when the location component resolved; the argument 0 is passed
            // through unchanged.
            mLbsManager.getStartLocation().startLocation(0);

        }

        isNewApk = PlacerSharePreferences.getInstance().getString(newVersion, "0");

        //获得packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Version name of the installed package, taken from the PackageManager lookup above.
        version = packInfo.versionName;

        mIPublicRedEvent = (IPublicRedEvent) ImplerControl.getInstance().getImpl("CPlusMessage", "IPublicRedEvent", null);
         // A non-null organization view switches the fragment into organization mode:
         // getIsOrganization returns true, Placer.draw receives that flag, and the location label
         // shows organization names instead of a city.
         mIOrganizationView = (IOrganizationView) ImplerControl.getInstance().getImpl("jh_organization", "IOrganizationView", null);
        // In reset-vigorous mode, the store cache is seeded with the app id of the current
        // parameter, when one exists, before any view is drawn.
        if (GetParameterManager.isResetVigorous()) {

            GetParameterResponseDTO model = GetParameterManager.getParameter();
            if (model != null) {
                StorePlacerCache.getInstance(getActivity()).setCache(model.getAppId());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated with the activity's inflater and no parent; the fragment framework attaches the
        // returned view.
        mainView = getActivity().getLayoutInflater().inflate(com.pelmedor.commonlib.R.layout.placer_template_rectangle_activity, null);

        EventControler.getDefault().post(new SettingPerSonalEvent("", 0));

        // initView must run before the draw below, because it looks up rectangle, bottomView and
        // title; the draw uses whatever configuration has already been parsed, and handler redraws
        // later when a new layout arrives.
        initView();

        // bottomView comes from the host activity, so the initial draw and notifyData are skipped
        // when the host layout has no such view.
        if (bottomView != null) {
            Placer.draw(rectangle, bottomView, title, getIsOrganization());

            WidgetControler.getInstance(context).notifyData();
        }

        // Without a menu, only the retry panel is set up and no data load starts.
        if (!PlacerTemplateApp.isHaveMenu) {
            setNetNotdate();
        } else {


            // In reset-vigorous mode, MainActivity.mOrgName must be filled before initDataPlacer
            // runs. A cached parameter is used directly; otherwise it is fetched asynchronously,
            // and on failure neither the name nor initDataPlacer is applied.
            if (GetParameterManager.isResetVigorous()) {
                GetParameterResponseDTO oaCode = GetParameterManager.getParameter();
                if (oaCode != null) {
                    ((MainActivity) context).mOrgName = oaCode.getOrgName();
                    initDataPlacer();
                } else {
                    GetParameterManager.getCustomParameter(new GetParameterCallBack() {
                        @Override
                        public void success(GetParameterResponseDTO obj) {
                            ((MainActivity) context).mOrgName = obj.getOrgName();
                            initDataPlacer();
                        }

                        @Override
                        public void fail(String errMsg) {

                        }
                    });
                }

                // Runs straight away, without waiting for the asynchronous parameter fetch above.
                resultSchoolChangeUI();
            }else{
                initDataPlacer();
            }

            initDataOrganization();
        }



        return mainView;
    }

    /**
     * Asks the patrol-inspect component for the number of school-type stores. A count above one
     * queues GET_SCHOOLNUM_DATA after 300 ms to show the switch icon, and any other count queues
     * GET_SCHOOLNUM_No_DATA to hide it; for example, 3 stores shows the icon and 1 store hides it.
     * Results that arrive while the fragment is hidden are ignored. When the component is missing,
     * a toast saying the feature is unsupported is shown.
     */
    private void resultSchoolChangeUI() {
        IPatrolInspectInterface patrolInspectInterface = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
        if (patrolInspectInterface != null) {
            patrolInspectInterface.sumStoreNumByBusinessType(getActivity(), PreciseConstants.StoreList_BusinessType_School, new ChangeStoreInterface() {
                @Override
                public void getStoreNumSuccess(int numCount) {
                    if (!hidden) {

                        if (numCount > 1) {//大于一个门店，显示切换门店按钮
                            mHandler.sendEmptyMessageDelayed(GET_SCHOOLNUM_DATA, 300);

                        } else {
                            mHandler.sendEmptyMessageDelayed(GET_SCHOOLNUM_No_DATA, 300);

                        }
                    }

                }
            });
        } else {
            BaseToast.getInstance(getContext(), "功能不支持").show();

        }
    }

    /**
     * Store-switch icon, created once by showChangeStoreMenu and reused afterwards; the tag
     * "TitleSchoolChangeMenu" lets it be found again inside ll_title_right.
     */
    ImageView imageView = null;

    private void showChangeStoreMenu() {
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setTag("TitleSchoolChangeMenu");
            int themeInx = CommonUtils.getThemeIndex(context);
            // Theme index 5, which getThemeId maps to the white theme, gets the grey icon; every
            // other index gets the white icon.
            if (themeInx == 5) {
                imageView.setImageResource(R.drawable.icon_school_change_grey);
            } else {
                imageView.setImageResource(R.drawable.icon_school_change_white);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Opens store selection with the current parameter's app id, or "" when no parameter
            // is cached; the remaining arguments are passed as they stand.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    IPatrolInspectInterface patrolInspectInterface = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
                    if (patrolInspectInterface != null) {
                        String appId = "";
                        GetParameterResponseDTO model = GetParameterManager.getParameter();
                        if (model != null) {
                            appId = model.getAppId();
                        }
                        patrolInspectInterface.toChangeStoreActivity(context, appId, "", "", 4, PreciseConstants.StoreList_BusinessType_School, true);
                    } else {
                        BaseToast.getInstance(context, "功能不支持").show();
                    }

                }
            });
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // 5 dp of padding on each side, converted to pixels for the current screen density.
            int padd = DensityUtil.dip2px(AppSystem.getInstance().getContext(), 5);

            imageView.setPadding(padd, padd, padd, padd);
            imageView.setLayoutParams(lp);
            ll_title_right.addView(imageView);

        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        // The rebuild in handler clears ll_title_right, which detaches the cached icon. The
        // container is therefore scanned for the tag, and the icon is added back only when it is
        // absent; on first creation the scan finds the icon just added, so it is not added twice.
        boolean ishadImage = false;
        if (ll_title_right != null && ll_title_right.getChildCount() > 0) {

            for (int i = 0; i < ll_title_right.getChildCount(); i++) {
                View childAt = ll_title_right.getChildAt(i);
                if ("TitleSchoolChangeMenu".equals(childAt.getTag())) {
                    ishadImage = true;
                    break;
                }
            }

        }

        if (!ishadImage)
            ll_title_right.addView(imageView);

        ll_title_right.setVisibility(View.VISIBLE);

    }

    /**
     * After a 500 ms delay, posts OnCreateEvent with the context, registers the host activity as
     * AppManager's root activity and refreshes red dots. Each caller schedules a new run, so two
     * calls in quick succession post the event twice.
     */
    private void initDataPlacer() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OnCreateEvent event = new OnCreateEvent("", 0);
                event.setContext(context);
                EventControler.getDefault().post(event);
                AppManager.setRootActivity(getActivity());
                if (mIPublicRedEvent != null)
                    mIPublicRedEvent.selectAll();
            }
        }, 500);
    }


    /**
     * Looks up views from two places: the refresh view, loading view, retry panel, content
     * container and scroll view come from this fragment's layout, while the bottom view, title
     * bar, title containers and location label come from the host activity's layout, which must
     * already be inflated.
     */
    private void initView() {
        layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");

        pullToRefreshView = (PullToRefreshView) mainView.findViewById(R.id.enterpriserefreshview);
        // The load-more footer starts disabled; StopRefreshEvent and StopRefreshListViewEvent
        // update it later from load results.
        pullToRefreshView.setNoAddMore(true);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);


        loading_ll = (LinearLayout) mainView.findViewById(R.id.InLoading_ll);
        netnotdate = (LinearLayout) mainView.findViewById(R.id.netnotdate);


        rectangle = (LinearLayout) mainView.findViewById(R.id.rectangle);
        bottomView = (FrameLayout) getActivity().findViewById(R.id.bottomView);
        tv_o2o_line = (TextView) getActivity().findViewById(R.id.tv_o2o_line);
        ll_top = (LinearLayout) getActivity().findViewById(R.id.ll_top);
        ll_title_right = (LinearLayout) getActivity().findViewById(R.id.ll_title_right);
        ll_title_left = (LinearLayout) getActivity().findViewById(R.id.ll_title_left);

        title = (RelativeLayout) getActivity().findViewById(R.id.include_nav_return_layout);

        tv_location = (TextView) getActivity().findViewById(R.id.tv_location);
        if (tv_location != null)
            tv_location.setOnClickListener(this);
        if (mLbsManager != null) {
            CityInfoDto cacheCity = mLbsManager.getLBSManager().getCacheCity();
            String name = cacheCity.getName();
            // Names longer than four characters are cut to four plus an ellipsis, for example
            // "Shijiazhuang" becomes "Shij…". setName applies the same rule again, and the
            // five-character result passes through unchanged.
            if(name.length() > 4){
                name = name.substring(0,4) + "…";
            }
            setName(name);
            refresh(cacheCity.getCode());
            // The location component handles a new city only while MainActivity reports being on
            // the home screen; otherwise CurrentCityEvent defers it.
            if(isHome()) {
                mLbsManager.getLBSManager().dealNewCity(context);
            }
        }
        // Captures the label's original right-hand drawable once, so the arrow can be restored
        // after it is hidden or replaced by the rotated copy in onClick.
        if(tv_location!=null&&locationDrawable==null){
            locationDrawable = tv_location.getCompoundDrawables()[2];
        }
        homescrollview = (PlacerTemplateScrollView) mainView.findViewById(R.id.homescrollview);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, a refresh runs only when the current user id is non-null and differs
        // from the one stored; for example, after user A signs out and user B signs in,
        // AUTO_REFRESH_DATA fires after 300 ms. A null id leaves curUserId unchanged.
        if (isFirstIn) {
            curUserId = ContextDTO.getCurrentUserId();
            isFirstIn = false;
        } else {
            postOnResumeEvent();
            if (ContextDTO.getCurrentUserId() != null && !ContextDTO.getCurrentUserId().equals(curUserId)) {
                mHandler.sendEmptyMessageDelayed(AUTO_REFRESH_DATA, 300);
                curUserId = ContextDTO.getCurrentUserId();
            }
        }

        // Page-entry collection here pairs with the page-exit call in onPause under the same page
        // code.
        DataCollectManager.collectDataEntrancePager("0x0003");

        // Applies a city change that arrived while the fragment was away from the home screen.
        dealNewCity();
    }

    @Override
    public void onPause() {
        super.onPause();
        DataCollectManager.collectDataExitPager("0x0003");
    }

    /******通知门店切换的广播***********/
    public void onEventMainThread(ResChangeStore.DataBean mSelfStore) {
        // The store cache is cleared for every store-change event, before the business type is
        // checked.
        StorePlacerCache.getInstance(getActivity()).clear();
        // Only school-type store changes in reset-vigorous mode go on to update the fragment.
        if (mSelfStore.getBusinessType().equals(PreciseConstants.StoreList_BusinessType_School)) {//只限于学校的切换


            if (GetParameterManager.isResetVigorous()) {
                if (mSelfStore != null) {
                    GetParameterManager.setStoreId(mSelfStore.getStoreId());
                }



                ((MainActivity) context).mOrgName = mSelfStore.getStoreName();
                MainActivity mainActivity = (MainActivity) context;

                if (null != mainActivity.getNowTitle()) {
                    mainActivity.getNowTitle().setText(mSelfStore.getStoreName());
                }

                // The cached parameter is rewritten with the new store's id, app id and name, so
                // later reads of GetParameterManager.getParameter see the selected store.
                GetParameterResponseDTO dto = GetParameterManager.getParameter();
                if (dto != null) {
                    dto.setOrgId(mSelfStore.getStoreId());
                    dto.setAppId(mSelfStore.getStoreAppId());
                    dto.setOrgName(mSelfStore.getStoreName());
                    GetParameterManager.setParameter(dto);
                }
                // Refreshes without fetching the layout again, re-runs the delayed OnCreateEvent
                // and reseeds the cache with the new store's app id.
                refrushTabFragment(false);
                initDataPlacer();
                StorePlacerCache.getInstance(getActivity()).setCache(mSelfStore.getStoreAppId());
                // Removes the GET_LEVELONE_OK messages that refrushTabFragment queued a moment
                // earlier.
                mHandler.removeMessages(GET_LEVELONE_OK);
            }
        }

    }

    /**
     * Events whose level is "twolevel", compared without case, are ignored. A footer result
     * (refresh type 2) ends the footer and turns load-more off only when the load succeeded and
     * nothing more was loaded; for example, success with isLoad false gives noAddMore true. The
     * header is always completed, and any pending GET_LEVELONE_OK fallback is cancelled.
     */
    public void onEventMainThread(StopRefreshEvent event) {

        if (!"twolevel".equalsIgnoreCase(event.getLevel())) {
            if (event.getRefreshType() == 2) {
                pullToRefreshView.onFooterRefreshComplete();
                pullToRefreshView.setNoAddMore(event.isSuccess() && !event.isLoad() ? true : false);
            }
            pullToRefreshView.onHeaderRefreshComplete();
            mHandler.removeMessages(GET_LEVELONE_OK);
        }

    }

    /**
     * Keeps the posted OnResumeEvent in the event field, carrying this fragment's context.
     */
    private void postOnResumeEvent() {
        event = new OnResumeEvent("", 0);
        event.setContext(context);
        EventControler.getDefault().post(event);
    }

    /**
     * Unregisters this fragment and every view WidgetControler holds, so none of them keep
     * receiving events after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
        for (int i = 0; i < WidgetControler.getInstance(context).getViews().size(); i++) {
            EventControler.getDefault().unregister(WidgetControler.getInstance(context).getViews().get(i));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Ignores the event when there is no location component, when its tag is not 0 or when it
     * carries no object. On the home screen, layout type "11" ignores it and any other type
     * handles the new city immediately; away from home, the event is only remembered in
     * hasCurrentCityEvent.
     */
    public void onEventMainThread(CurrentCityEvent event) {
        if (mLbsManager == null || event.getTag() != 0 || event.getObj() == null) {
            return;
        }
        if(inHome) {
            if (layoutType.equals("11")) {
                return;
            }else {
                mLbsManager.getLBSManager().dealNewCity(context);
            }
        }else{
            hasCurrentCityEvent = true;
        }
    }
    /**
     * Hands the selected city to the location component's result handler, passing this fragment as
     * the IResultDeal receiver.
     */
    public void onEventMainThread(SelectCityEvent event){
        mLbsManager.getOnResult().onResult(this, event);
    }
    /**
     * A new layout schedules a collapsed rebuild through handler, ends any header refresh at once
     * and hides the loading panel.
     */
    public void onEventMainThread(UpdateLayoutEvent event) {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 300);
        mHandler.sendEmptyMessage(GET_LEVELONE_OK);
        loading_finish(loading_ll);
    }
    public void onEventMainThread(OrganizationEvent event){
        setDataOrganization(event.isStatus(),event.getData(),event.getPosition());
    }
    /**
     * Each show or hide is recorded in hidden. In reset-vigorous mode, showing the fragment also
     * re-checks the school store count. Unless PlacerTemplateApp.layoutType is "25", where the
     * scroll listener in onViewCreated drives the title buttons, the title containers, inHome and
     * the host's location view follow visibility, and ShowRightIconEvent is posted when the
     * fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        LogUtil.println("tabFragment onHiddenChanged" + hidden);
        this.hidden = hidden;
        if (!hidden) {//显示
            if (GetParameterManager.isResetVigorous()) {
                resultSchoolChangeUI();
            }

        }

        if (!"25".equals(PlacerTemplateApp.layoutType)) {

            if (hidden == false) {
                ll_title_right.setVisibility(View.VISIBLE);
                ll_title_left.setVisibility(View.VISIBLE);
                ShowRightIconEvent showRightIconEvent = new ShowRightIconEvent("", 0);
                showRightIconEvent.setContext(context);
                EventControler.getDefault().post(showRightIconEvent);
                inHome = true;
                ((MainActivity)context).showLbsView();

            } else {
                ll_title_right.setVisibility(View.GONE);
                ll_title_left.setVisibility(View.GONE);
                inHome = false;
                ((MainActivity)context).hideLbsView();
            }
        }

        super.onHiddenChanged(hidden);

    }

    /**
     * Shows the content when either menu flag is set. Otherwise it shows the retry panel, whose
     * click shows the loading animation, hides the panel, saves "-1" as the layout version and
     * posts OnLayoutAndMenuIOEvent to request the layout and menu again.
     */
    private void setNetNotdate() {

        if (PlacerTemplateApp.isHaveMenu || isHaveMenu) {
            netnotdate.setVisibility(View.GONE);
            rectangle.setVisibility(View.VISIBLE);
        } else {
            rectangle.setVisibility(View.GONE);
            netnotdate.setVisibility(View.VISIBLE);

            netnotdate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loading_ing(loading_ll);
                    netnotdate.setVisibility(View.GONE);
                    SharedPreferencesUtil.getInstance().saveLayoutVersion("-1");
                    EventControler.getDefault().post(new OnLayoutAndMenuIOEvent("", 0));
                }
            });
        }
    }


    /**
     * The given view must contain a child with id custom_content_loading_image, which receives a
     * freshly loaded animation on each call before the container is made visible.
     */
    public void loading_ing(View view) {

        loadAnimation = AnimationUtils.loadAnimation(context,
                R.anim.loading_anim);

        View custom_content_loading_image = view.findViewById(R.id.custom_content_loading_image);

        custom_content_loading_image.startAnimation(loadAnimation);

        view.setVisibility(View.VISIBLE);

    }

    /**
     * Only hides the view; the animation started by loading_ing is not stopped here.
     */
    public void loading_finish(View view) {

        view.setVisibility(View.GONE);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refrushTabFragment(true);
    }

    /**
     * Posts OnMainRefreshEvent, then queues a 10-second GET_LEVELONE_OK as a fallback so the
     * header spinner ends even if no result arrives. Offline, a toast is shown and the refresh
     * ends at once. Online, the layout is fetched only when the fragment is visible and isNeedGet
     * is true, followed by a header list refresh and a level-one data request 300 ms later.
     */
    public void refrushTabFragment(boolean isNeedGet) {
        OnMainRefreshEvent onMainRefreshEvent = new OnMainRefreshEvent("", 0);
        onMainRefreshEvent.setContext(getActivity());
        EventControler.getDefault().post(onMainRefreshEvent);
        mHandler.sendEmptyMessageDelayed(GET_LEVELONE_OK, 10 * 1000);
        if (!NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
            showToastString("当前网络连接不可用");
            mHandler.sendEmptyMessage(GET_LEVELONE_OK);
        } else {
            // With no subscriber for LevelOneReqEvent, no answer can arrive, so the 10-second
            // fallback is replaced by a 1-second one.
            if (!EventControler.getDefault().isHasEvent(LevelOneReqEvent.class)) {
                mHandler.removeMessages(GET_LEVELONE_OK);
                mHandler.sendEmptyMessageDelayed(GET_LEVELONE_OK, 1000);
            }
            if (!hidden && isNeedGet) {

                int type =0;
                // A layout already saved locally is consumed: the flag is cleared and handler
                // rebuilds from the files. The early return skips the list refresh and
                // AUTO_GET_DATA.
                if (PlacerSharePreferences.getInstance().isHaveLayout()) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 300);
                    PlacerSharePreferences.getInstance().saveHaveLayout(false);
                    return;
                }
                EventControler.getDefault().post(new OnLayoutAndMenuIOEvent("", type));

            }

            // Refresh type 1 marks this list refresh as coming from the header; onFooterRefresh
            // uses type 2.
            RefreshListViewEvent event = new RefreshListViewEvent("", 0);
            event.setRefreshType(1);
            EventControler.getDefault().post(event);

            // Removing AUTO_GET_DATA before resending keeps at most one level-one request pending.
            mHandler.removeMessages(AUTO_GET_DATA);
            mHandler.sendEmptyMessageDelayed(AUTO_GET_DATA, 300);
        }
    }

    private void showToastString(String str) {
        BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(str);
    }

    /**
     * Maps theme index 1 to red, 2 to green, 3 to blue, 4 to black and 5 to white; any other
     * index, such as 0 or 6, falls back to the red style.
     */
    public int getThemeId(Context mContext) {

        int themeIndex = CommonUtils.getThemeIndex(mContext);
        int themeRes = R.style.ThemeRed_squ;
        switch (themeIndex) {
            case 1:
                themeRes = R.style.ThemeRed_squ;
                break;
            case 2:
                themeRes = R.style.ThemeGreen_squ;
                break;
            case 3:
                themeRes = R.style.ThemeBlue_squ;
                break;
            case 4:
                themeRes = R.style.ThemeBlack_squ;
                break;
            case 5:
                themeRes = R.style.ThemeWhite_squ;
                break;
            default:
                themeRes = R.style.ThemeRed_squ;
        }

        return themeRes;

    }

    /**
     * A footer pull requests a type-2 list refresh; its completion arrives through
     * StopRefreshListViewEvent or StopRefreshEvent.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        RefreshListViewEvent event = new RefreshListViewEvent("", 0);
        event.setRefreshType(2);
        EventControler.getDefault().post(event);
    }

    /**
     * Ignored for two-level lists. The footer completes with -10 when items were loaded and -12
     * otherwise, and load-more is turned off when nothing was loaded.
     */
    public void onEventMainThread(StopRefreshListViewEvent event) {
        if (!event.isTwo()) {
            pullToRefreshView.onFooterRefreshComplete(event.isLoad() ? -10 : -12);
            pullToRefreshView.setNoAddMore(!event.isLoad());
        }
    }

    /*********************************企业模板   (begin)*********************************/

    public IOrganizationView mIOrganizationView;

    /**
     * Only in organization mode: syncs the organization list, routes the result to
     * setDataOrganization and hides the left title buttons.
     */
    private void initDataOrganization() {
        if (mIOrganizationView != null) {
            mIOrganizationView.syncOrganization(new OrganizationResultCallBack() {
                @Override
                public void onResultCallBack(boolean status, OrganizationResponseData data, int position) {
                    setDataOrganization(status, data, position);
                }
            });
            ll_title_left.setVisibility(View.GONE);
        }
    }

    /**
     * True exactly when the organization component resolved in onCreate; this flag is passed to
     * every Placer.draw call.
     */
    public boolean getIsOrganization() {
        boolean isOrganization = false;
        if (mIOrganizationView != null) {
            isOrganization = true;
        }
        return isOrganization;
    }

    /**
     * Acts only in organization mode, with a successful status and a logged-in user; otherwise the
     * location label is hidden. One app removes the dropdown arrow and several apps restore it.
     * The label shows the name of the app at position, which must be a valid index; for example,
     * with 3 apps and position 1 it shows the second app's name with the arrow. An empty name
     * leaves the label's visibility as it was.
     */
    public void setDataOrganization(boolean status, OrganizationResponseData data, int position) {
        if (mIOrganizationView != null) {
            if (status && ILoginService.getIntance().isUserLogin()) {
                if (data.getMyAppList().size() > 0 && status) {
                    if (data.getMyAppList().size() == 1) {
                        if (tv_location != null)
                            tv_location.setCompoundDrawables(null, null, null, null);
                    } else {
                        if (tv_location != null && locationDrawable != null) {
                            tv_location.setCompoundDrawables(null, null, locationDrawable, null);
                        }
                    }
                    String name = ((OrganizationData) data.getMyAppList().get(position)).getAppName();
                    if (!TextUtils.isEmpty(name)) {
                        setName(name);
                        if (tv_location != null)
                            tv_location.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tv_location != null)
                        tv_location.setVisibility(View.GONE);
                }
            } else {
                if (tv_location != null)
                    tv_location.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only clicks on the location label are handled. In organization mode, the list is fetched,
     * and with more than one app the arrow is rotated while the picker is open; both a selection
     * and a dismissal put the original arrow back, and a selection also updates the label. With
     * zero or one app nothing is shown. Without organization mode, the location component opens
     * city selection for a result on the host activity.
     */
    @Override
    public void onClick(View v) {
        if (R.id.tv_location == v.getId()) {
            if (mIOrganizationView != null) {
                mIOrganizationView.getOrganization(new OrganizationResultCallBack() {
                    @Override
                    public void onResultCallBack(boolean status, OrganizationResponseData data, int position) {
                        if (data != null && data.getMyAppList().size() > 1) {
                            if (tv_location != null) {
                                if (locationDrawable == null)
                                    locationDrawable = tv_location.getCompoundDrawables()[2];
                                tv_location.setCompoundDrawables(null, null, ImageUtlis.rotateDrawable(locationDrawable), null);
                            }

                            mIOrganizationView.showOrganization(getContext(), v, new OrganizationResultCallBack() {
                                @Override
                                public void onResultCallBack(boolean status, OrganizationResponseData data, int position) {
                                    if (locationDrawable != null) {
                                        tv_location.setCompoundDrawables(null, null, locationDrawable, null);
                                    }
                                    setDataOrganization(status, data, position);

                                }
                            }, new OrganizationDisCallBack() {
                                @Override
                                public void onDismiss(boolean status) {
                                    if (locationDrawable != null) {
                                        tv_location.setCompoundDrawables(null, null, locationDrawable, null);
                                    }
                                }
                            });
                        }


                    }
                });

            } else if (mLbsManager != null) {
                mLbsManager.getStartCitySelectActivity().startCitiesActivityForResult(((Activity) context));
            }
        }

    }

    /**
     * Holds the unrotated arrow, so every restore sets the same original drawable instead of a
     * copy that has already been rotated.
     */
    Drawable locationDrawable = null;

    /**
     * Truncates to four characters plus an ellipsis, for example "Hangzhou City" becomes "Hang…";
     * name must be non-null, since its length is read before any check.
     */
    @Override
    public void setName(String name) {
        if(name.length()>4)
            name = name.substring(0,4)+"…";

        if (tv_location != null) {
            tv_location.setText(name);
        }
    }

    @Override
    public void refresh(String code) {
    }
    /**
     * Requires the host activity to be a MainActivity, and asks it whether the home screen is
     * showing.
     */
    private boolean isHome(){
        return ((MainActivity)getActivity()).isHome();
    }

    /**
     * The flag is cleared before the new city is handled, so one deferred city event leads to
     * exactly one call.
     */
    public void dealNewCity(){
        if(hasCurrentCityEvent && isHome()){
            hasCurrentCityEvent = false;
            mLbsManager.getLBSManager().dealNewCity(context);
        }
    }

    /*********************************企业模板   (end)*********************************/
    private float headerHeight = 400f;
    /**
     * With headerHeight at 400, the title fades in over the first 350 pixels of scrolling; see the
     * scroll listener below.
     */
    private float minHeaderHeight = 50f;

    /**
     * Layout type "25" adds floating service and back-to-top buttons and a title bar whose
     * background fades in as the page scrolls.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tasking_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if ("25".equals(PlacerTemplateApp.layoutType)) {

            // kefu and hdb belong to this fragment's layout, while the two title button containers
            // are looked up in the host activity.
            final View kefu = view.findViewById(R.id.kefu);
            final View hdb = view.findViewById(R.id.hdb);
            final View titleButtonLeft = getActivity().findViewById(R.id.ll_title_left);
            final View titleButtonRight = getActivity().findViewById(R.id.ll_title_right);
            kefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shell activity is loaded by class name, so the module compiles without
                    // it; when the class is absent, only the stack trace is printed.
                    try {
                        Class c = Class.forName("com.jh.mctabshellComponent.activity.ShellActivity");
                        if (c != null) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), c);
                            getActivity().startActivity(i);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            hdb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homescrollview.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            // Touches on the refresh view are also fed to the scroll view; returning false leaves
            // the event to the refresh view's own handling.
            pullToRefreshView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    homescrollview.onTouchEvent(event);
                    return false;
                }
            });
            homescrollview.setPullToRefreshView(pullToRefreshView);
            homescrollview.setTitle(title);
            homescrollview.setScrollListener(new PlacerTemplateScrollView.ScrollListener() {
                boolean scrolledPast250;

                @Override
                public void scrollOritention(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                    float scrollY = scrollView.getScrollY();
                    // scrolledPast250 makes each switch fire once per crossing rather than on every
                    // scroll callback. A scrollY of exactly 250 changes neither state.
                    if (scrollY > 250 && !scrolledPast250) {
                        scrolledPast250 = true;
                        kefu.setVisibility(View.VISIBLE);
                        hdb.setVisibility(View.VISIBLE);
                        titleButtonLeft.setVisibility(View.INVISIBLE);
                        titleButtonRight.setVisibility(View.INVISIBLE);
                        EventControler.getDefault().post(new HomeFloatVisableEvent(getActivity(), scrollY));
                    } else if (scrollY < 250 && scrolledPast250) {
                        scrolledPast250 = false;
                        kefu.setVisibility(View.INVISIBLE);
                        hdb.setVisibility(View.INVISIBLE);
                        titleButtonLeft.setVisibility(View.VISIBLE);
                        titleButtonRight.setVisibility(View.VISIBLE);
                        EventControler.getDefault().post(new HomeFloatVisableEvent(getActivity(), scrollY));
                    }

                    // The title's alpha grows linearly with scroll: maxDistance is 350, so scrollY
                    // 175 gives argb 0.5 and alpha 127, scrollY 350 or more gives alpha 255
                    // (opaque white), and scrollY 0 gives alpha 0 (transparent).
                    float maxDistance = headerHeight - minHeaderHeight;
                    float argb = Math.max((maxDistance - scrollY) / maxDistance, 0);
                    title.setBackgroundColor(Color.argb((int) (255 * (1 - argb)), 255, 255, 255));
                }
            });
        }
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Adds the view to the root RelativeLayout of mainView, and does nothing when that layout is
     * not present; mainView must already be inflated.
     */
    @Override
    public void addFloatView(View childview, RelativeLayout.LayoutParams lp) {
        RelativeLayout rootview = (RelativeLayout) mainView.findViewById(R.id.tabfragment_root_rl);
        if (rootview != null) {
            rootview.addView(childview, lp);
        }
    }

    /**
     * Scrolls to the top on the next loop pass, queues AUTO_REFRESH_DATA after 300 ms and reseeds
     * the store cache in reset-vigorous mode.
     */
    public void refresh() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                homescrollview.scrollTo(0, 0);
            }
        });
        mHandler.sendEmptyMessageDelayed(AUTO_REFRESH_DATA, 300);
        if (GetParameterManager.isResetVigorous()) {
            GetParameterResponseDTO model = GetParameterManager.getParameter();
            if (model != null) {
                StorePlacerCache.getInstance(getActivity()).setCache(model.getAppId());
            }
        }
    }

    /**
     * Handles messages on the main thread; several of them are queued from component callbacks and
     * timers, and the pending-message removals elsewhere rely on these codes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case AUTO_REFRESH_DATA:
                    // Starts the header refresh state on pullToRefreshView; onResume after a user
                    // change and refresh() both arrive here.
                    pullToRefreshView.headerRefreshing();
                    break;
                case GET_LEVELONE_OK:
                    // Several paths send this message (timers, results, missing subscribers), and
                    // repeating it is harmless: the loading panel is hidden only if it is showing,
                    // and a hidden title bar is shown again.
                    if (loading_ll != null && loading_ll.getVisibility() == View.VISIBLE) {

                        loading_finish(loading_ll);
                    }

                    if (pullToRefreshView != null) {
                        pullToRefreshView.onHeaderRefreshComplete();
                        if (title.getVisibility() == View.GONE) {
                            title.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case AUTO_GET_DATA:
                    // After requesting level-one data, a missing subscriber ends the refresh
                    // immediately instead of waiting for the fallback timer.
                    EventControler.getDefault().post(new LevelOneReqEvent("", 0));
                    isFrist = false;
                    if (!EventControler.getDefault().isHasEvent(LevelOneReqEvent.class)) {
                        mHandler.sendEmptyMessage(GET_LEVELONE_OK);
                    }

                    break;

                // Results of resultSchoolChangeUI, which delays them 300 ms; hiding needs the icon
                // to exist, so it is skipped when the icon was never created.
                case GET_SCHOOLNUM_DATA:
                    showChangeStoreMenu();

                    break;
                case GET_SCHOOLNUM_No_DATA:
                    if (imageView != null)
                        imageView.setVisibility(View.GONE);

                    break;

                default:
                    break;
            }

        }
    };
}

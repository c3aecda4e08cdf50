/*
 * Runs a map screen that embeds a PublicMapFragment as a child, waits for the first location fix
 * and then lets a MapGoverManagerPresenter load data, which the presenter sends back through the
 * ImapManagerView callbacks to fill the side lists, the switch button, the markers and the sliding
 * store card. Events posted through EventControler are routed either to the presenter or to
 * activity launches. The fragment registers in onCreateView and unregisters in onDestroyView. A
 * search or store lookup that arrives before the first fix is parked in fields and replayed by
 * initData. The bottom card, the fixed bottom area and the title area are shown and hidden with
 * animations, each guarded by a boolean flag so that repeated calls do nothing.
 */
package com.jh.precisecontrolcom.common.fragment;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.amapcomponent.mapgroup.impl.MapViewImpl;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhcommonbaseui.views.MessageView;
import com.jh.location.LocationService;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.jh.precisecontrolcom.common.activitys.GoverUpdateStoreStateActivity;
import com.jh.precisecontrolcom.common.activitys.PatrolCurrentTaskActivity;
import com.jh.precisecontrolcom.common.adapter.ListActionAdapter;
import com.jh.precisecontrolcom.common.adapter.ListIconAdapter;
import com.jh.precisecontrolcom.common.adapter.ProvinceAdapter;
import com.jh.precisecontrolcom.common.adapter.RcyRightBusinessAdapter;
import com.jh.precisecontrolcom.common.base.MapBaseFragment;
import com.jh.precisecontrolcom.common.impl.IFragmentFinishCallback;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.precisecontrolcom.common.model.NotifyMapBean;
import com.jh.precisecontrolcom.common.model.res.ResBusinessType;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResGoverManagerSelfPatrolBusiness;
import com.jh.precisecontrolcom.common.model.res.ResPatrolTaskList;
import com.jh.precisecontrolcom.common.presenter.MapGoverManagerPresenter;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.patrol.activitys.ChangeStoreActivity;
import com.jh.precisecontrolcom.selfexamination.utils.AnimationUtil;
import com.jh.precisecontrolinterface.event.GoToTabEvent;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.publicintelligentsupersion.popupwindow.CommonPopupWindow;
import com.jh.publicintelligentsupersion.utils.DeviceInfo;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.jh.publicintelligentsupersion.utils.PopupUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.utils.ViewUtils;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.reprotinterface.constants.ReportConstants;
import com.jh.reprotinterface.interfaces.IReprotProblem;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the map's camera-change listener; onMapChangeFinish
 * switches icon size and then forwards to one optional one-shot listener.
 */
public class MapBaseManagerFragment extends MapBaseFragment implements View.OnClickListener, MapGoverManagerImpl.ImapManagerView, PublicMapFragment.OnMapChangeFinish {

    /**
     * Request code passed to the QR scanner in startStoreQrCode and matched in onActivityResult.
     */
    public static final int QR_REQUEST_QRCODE = 1001;//扫描二维码
    /**
     * Request code for ChangeStoreActivity, started by startChangeActivity; its result hands the
     * returned store bean to the presenter.
     */
    public static final int CHANGW_FLAG = 111;
    private ViewGroup mRootView;
    //底部弹窗
    private FrameLayout mBottomParent;
    /**
     * The card that slides up in showBottomView and down in dismisBottomView; mBottomParent holds
     * a separate fixed bottom layout that is animated the opposite way.
     */
    private View mBottomAnimView;
    //控制底部视图
    private LinearLayout bottomPopView;
    private TextView textBottomDemo;
    private ImageView imgBttomBtn;
    private ImageView imgAllCheck;
    private View allCheck;

    private Context mContext;
    //地图
    private PublicMapFragment mapFragment;
    /**
     * centerX holds the latitude and centerY the longitude of the last search centre;
     * initSearchData compares them to decide whether the camera must move.
     */
    private double centerX;
    private double centerY;
    /**
     * Address from reverse geocoding of the first fix; it stays null until that lookup reports
     * success.
     */
    private String mSelfAddress;
    //控件
    private TextView mBottomWarning;
    private ImageView btnChangeImg;
    private TextView btnChageText;
    private View btnReport;
    private View btnOperation;
    private View btnChange;
    //模块
    private ListView mListAction;
    private ListView mListIcon;
    private ListActionAdapter mActionAdapter;
    private ListIconAdapter mIconAdapter;
    private MessageView mMsgView;
    private CommonPopupWindow mChagePopWindow;
    //进度dialog
    private ProgressDialog mProgressDialog;
    //切换图标
    private List<ResGoverManagerSelfPatrolBusiness.PowerList> mGoverManagerBusinessChangeState;
    //iconview
    private int viewIconRes;
    /**
     * Pending listeners stored by the two-argument setStoreDetailView and by setStoreDetailDemo,
     * and applied the next time showBottomView runs.
     */
    private View.OnClickListener mViewClickIcon;
    private View.OnClickListener mViewClickDemo;
    /**
     * Store id asked for before the first fix; initData consumes it once and then clears it.
     */
    private String mSearchStoreId;
    //业务popupwindow
    private CommonPopupWindow mRightBusinessPopup;
    private RcyRightBusinessAdapter mRightBusinessAdapter;
    //业务权限数据
    private List<ResBusinessType> mResBusinessTypeList;
    /**
     * Demo text kept for the next showBottomView; an empty value there leaves the card's current
     * text in place.
     */
    private String viewDemoText;
    //数据逻辑处理
    private MapGoverManagerImpl.ImapManagerPresenter mPresenter;
    /**
     * Taken from the arguments and only handed back through getLayoutTwoId.
     */
    private String layoutId;
    private CommonPopupWindow mRightAllPopup;
    private List<JHMenuItem> mRightActionPopupDatas;
    /**
     * Latest location reported by the map; null before the first fix, and the fallback centre in
     * drawMapCircle.
     */
    private LatLng mSelfLocation;
    private FrameLayout titleViewParent;
    /**
     * Becomes true on the first location fix and never resets; it decides whether searches run at
     * once or are parked for initData.
     */
    private boolean isLoadLocation = false;
    /**
     * Parked search result and its search text, set by setSearchMapData before the first fix; a
     * second call before the fix overwrites the first.
     */
    private ResGetMapStoreData.StoreBasicList mSearchData;
    private String mSearchContext;
    private int bussnessType;
    //当前点击的巡查任务
    private ResPatrolTaskList.Content mCurrentTask;
    /**
     * The circle drawn by drawMapCircle; removeCircle removes it from the map.
     */
    public Circle mCurrentCircle;
    /**
     * True while the camera zoom is below 12; passed to the presenter's getMapIcon so markers are
     * built in the small size.
     */
    private boolean isSmallIcon;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * isSearch and comeType are overwritten from the arguments in onCreateView, where comeType
     * defaults to 1 if the key is missing.
     */
    private boolean isSearch = false;
    private int comeType = 0;
    /**
     * Set by setTitleView; when false, setTitleContentState does nothing.
     */
    private boolean isTitleAmin = true;
    /**
     * Tracks whether rlvContent is currently meant to be visible; setTitleContentState flips it
     * before animating.
     */
    private boolean isShowContent = true;
    /**
     * Marker models whose indexes match the positions the map passes to getClickView.
     */
    private List<MapModel> mMapDatas = new ArrayList<>();
    /**
     * Power item last chosen in the switch popup; starting at -1 makes the first real choice
     * always differ and apply.
     */
    private int type = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for getLatLng and finishFragment, which use it instead of getActivity.
        mContext = context;
    }

    /**
     * Runs once, from the first location fix: the presenter loads first, then any parked search
     * result or store id is replayed.
     */
    private void initData() {
        mPresenter.initData();
        if (isSearch && mSearchData != null) {
            initSearchData(mSearchData, mSearchContext);

        }
        if (isSearch && !TextUtils.isEmpty(mSearchStoreId)) {
            PreciseBusinessEvent event = new PreciseBusinessEvent();
            // Flag 2 with "add_store" and the store id is the same event getSearchDataById builds;
            // since the flag is not 3, onEventMainThread hands it to the presenter.
            event.setIntFlag(2);
            event.setStFlagNext(mSearchStoreId);
            event.setStFlag("add_store");
            onEventMainThread(event);
            mSearchStoreId = null;
        }
    }

    /**
     * Shows a search result: if the camera is already at the store's coordinates the data goes
     * straight to the presenter, otherwise the camera is moved and the data is sent when that move
     * finishes.
     */
    private void initSearchData(final ResGetMapStoreData.StoreBasicList mSearchData, final String ssearch) {
        // Existing markers are cleared before the search result is placed.
        mapFragment.clearMapData();
        // Exact double comparison, so it only holds when the same coordinates are searched again;
        // in that case no camera move is issued and the presenter gets the data at once.
        if (centerX == mSearchData.getLatitude() && centerY == mSearchData.getLongitude()) {
            mPresenter.setSearchData(mSearchData, ssearch);
        } else {
            setOnCamereChangeFinish(new PublicMapFragment.OnMapChangeFinish() {
                @Override
                public void onMapChangeFinish(CameraPosition cameraPosition) {
                    // The listener removes itself first, so only the camera move it waits for
                    // delivers the search data, not later pans.
                    setOnCamereChangeFinish(null);
                    mPresenter.setSearchData(mSearchData, ssearch);
                }
            });
            // The new centre is stored before the move starts, so a repeat search for the same
            // store takes the direct branch.
            centerX = mSearchData.getLatitude();
            centerY = mSearchData.getLongitude();
            setMapChange(new LatLng(mSearchData.getLatitude(), mSearchData.getLongitude()), 1000);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Packs the four values into the arguments Bundle; onCreateView reads them back, so the
     * defaults used there only apply when a key is absent.
     */
    public static MapBaseManagerFragment getInstance(boolean isSearch, int comeType, int bussnessType, String layoutId) {
        MapBaseManagerFragment mall = new MapBaseManagerFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSearch", isSearch);
        args.putInt("comeType", comeType);
        args.putInt("bussnessType", bussnessType);
        args.putString("layoutId", layoutId);
        mall.setArguments(args);
        return mall;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before initPresenter, so the view fields exist before the presenter is
        // created and its initView runs; the map fragment is added last.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_map_gover_manager, container, false);
        Bundle args = getArguments();
        isSearch = args.getBoolean("isSearch", false);
        comeType = args.getInt("comeType", 1);
        bussnessType = args.getInt("bussnessType", 0);
        layoutId = args.getString("layoutId");
        initViews();
        initPresenter();
        initMapFragment();
        // When the report component is present, its location utilities are started here;
        // setReprotViewState looks up the same component to decide whether the report button is
        // shown.
        IReprotProblem iReprotProblem = (IReprotProblem) ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
        if (iReprotProblem != null) {
            iReprotProblem.startLocationUtils(getContext());
        }
        return mRootView;
    }

    private void initPresenter() {
        // Registers the onEventMainThread handlers; onDestroyView unregisters, and a recreated
        // view registers again through onCreateView.
        EventControler.getDefault().register(this);
        mPresenter = new MapGoverManagerPresenter(this, getActivity(), comeType, isSearch, bussnessType);
        mPresenter.initView();
    }

    /**
     * Gives a view the shared white card background with a translucent shadow, sized in dp
     * converted for the current activity.
     */
    public void setViewShape(View v) {
        ViewUtils.setShadowDrawable(v, Color.parseColor("#FFFFFF"), TextUtil.dp2px(getActivity(), 4), Color.parseColor("#24000000"), TextUtil.dp2px(getActivity(), 1.5f), 0, TextUtil.dp2px(getActivity(), 1));
    }

    /**
     * Once set, getMsg never fetches again for this fragment instance.
     */
    private boolean isGetMsg = false;

    /**
     * Shows the message view and fetches messages at most once, and only when the message
     * component exists and reports a message item; every other case, including an earlier fetch,
     * only logs.
     */
    public void getMsg() {
        IMessageCenterInterface inter = getMessage();
        if (!isGetMsg && inter != null && inter.hasMessageItem()) {
            isGetMsg = true;
            mMsgView.setVisibility(View.VISIBLE);
            mMsgView.getHttpMsg(inter);
        } else {
            Log.e("zhaiyd", inter == null ? "消息组件未null" : "没有消息或没有消息权限");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isCanGetMsg) {
            getMsg();
        }
        if (hidden && isSearch) {
            dismisBottomView();
        }
    }

    public void getUnreadMsg() {
        // Sets the unread badge from the component's count; nothing happens when the component or
        // the view is missing.
        IMessageCenterInterface inter = getMessage();
        if (inter != null && mMsgView != null) {
            mMsgView.setCommunicateSize(inter.getUnReadNum(getActivity()));
        }
    }

    public void onEventMainThread(CommunicateEvent ev) {
        // Each CommunicateEvent replaces the badge count with the number it carries.
        if (mMsgView != null) {
            mMsgView.setCommunicateSize(ev.mum);
        }
    }

    /**
     * Flag 3 closes the bottom card here; every other flag is handled by the presenter's
     * onViewEvent.
     */
    public void onEventMainThread(PreciseBusinessEvent ev) {
        if (ev.getIntFlag() == 3) {
            dismisBottomView();
        } else {
            mPresenter.onViewEvent(ev);
        }
    }

    /**
     * Looks up the message-centre component; callers check for null, which is what they get when
     * it is not integrated.
     */
    public static IMessageCenterInterface getMessage() {
        return ((IMessageCenterInterface) ImplerControl.getInstance().getImpl(
                MessageCenterConstants.ComponentName,
                "IMessageCenterInterface", null));
    }

    private View rlvContent;

    /**
     * Binds the fixed views and the click listeners of the switch, report and business buttons; a
     * click on these ids is dispatched in onClick.
     */
    private void initViews() {
        rlvContent = mRootView.findViewById(R.id.rlv_content);
        titleViewParent = (FrameLayout) mRootView.findViewById(R.id.llayout_search_area_parent);
        mBottomParent = (FrameLayout) mRootView.findViewById(R.id.frame_bottom_parent);
        btnChangeImg = (ImageView) mRootView.findViewById(R.id.img_gover_change);
        btnChageText = (TextView) mRootView.findViewById(R.id.text_gover_change);
        mBottomWarning = (TextView) mRootView.findViewById(R.id.text_warning);
        // A selected TextView is what lets a marquee ellipsize scroll without focus.
        mBottomWarning.setSelected(true);
        btnChange = mRootView.findViewById(R.id.llayout_btn_gover_change);
        btnChange.setOnClickListener(this);
        btnReport = mRootView.findViewById(R.id.llayout_btn_gover_report);
        btnReport.setOnClickListener(this);
        btnOperation = mRootView.findViewById(R.id.btn_opration);
        btnOperation.setOnClickListener(this);
        mMsgView = (MessageView) mRootView.findViewById(R.id.meg_gover);
        mListAction = (ListView) mRootView.findViewById(R.id.list_action);
        mListIcon = (ListView) mRootView.findViewById(R.id.list_icon);
        setViewShape(btnChange);
        setViewShape(btnReport);
        setViewShape(btnOperation);
        setViewShape(mListAction);
        setViewShape(mListIcon);
        mBottomAnimView = mRootView.findViewById(R.id.relative_bottom);
        bottomPopView = (LinearLayout) mRootView.findViewById(R.id.llayout_bottom_parent);
        textBottomDemo = (TextView) mRootView.findViewById(R.id.text_demo);
        ViewUtils.setShadowDrawable(textBottomDemo, Color.parseColor("#FFFFFF"), TextUtil.dp2px(getActivity(), 36), Color.parseColor("#24000000"), TextUtil.dp2px(getActivity(), 1.5f), 0, 1);
        imgBttomBtn = (ImageView) mRootView.findViewById(R.id.img_icon);
    }

    /**
     * Each resume sends a flag-2 "update" event through the same path as other events, so the
     * presenter refreshes every time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        PreciseBusinessEvent event = new PreciseBusinessEvent();
        event.setIntFlag(2);
        event.setStFlag("update");
        onEventMainThread(event);
        if (isCanGetMsg) {
            getMsg();
        }
    }

    /**
     * Set only by setViewState when messages are enabled; onResume and onHiddenChanged check it
     * before calling getMsg.
     */
    private boolean isCanGetMsg;

    @Override
    public void setViewState(boolean isMsg, boolean isChange, boolean isList, boolean isBussness, boolean isAction, boolean isReprot) {
        if (isMsg) {
            isCanGetMsg = true;
            getMsg();
            getUnreadMsg();
        }
        setViewState(mMsgView, isMsg);
        setViewState(btnChange, isChange);
        setViewState(mListIcon, isList);
        setViewState(btnOperation, isBussness);
        setViewState(mListAction, isAction);
        setReprotViewState(isReprot);
    }

    @Override
    public void setReprotViewState(boolean isReprot) {
        // The report button is shown only when it is requested and the report component can be
        // found; otherwise it is hidden.
        if (isReprot) {
            IReprotProblem iReprotProblem = (IReprotProblem) ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
            if (iReprotProblem != null) {
                setViewState(btnReport, true);
            } else {
                setViewState(btnReport, false);
            }
        } else {
            setViewState(btnReport, false);
        }
    }

    @Override
    public void setTitleView(View titleViewParent, boolean isAnima) {
        this.isTitleAmin = isAnima;
        if (titleViewParent != null) {
            if (this.titleViewParent.getChildCount() > 0) {
                this.titleViewParent.removeAllViews();
            }
            this.titleViewParent.addView(titleViewParent);
        }
    }

    @Override
    public void setBottomView(View bottomLayout) {
        if (bottomLayout != null) {
            if (mBottomParent.getChildCount() > 0) {
                mBottomParent.removeAllViews();
            }
            mBottomParent.addView(bottomLayout);
        }
    }

    /**
     * Only switches GONE to VISIBLE or VISIBLE to GONE; an INVISIBLE view is left as it is in both
     * directions, and a null view is ignored.
     */
    public void setViewState(View v, boolean isVisiblty) {
        if (v != null) {
            if (isVisiblty) {
                if (v.getVisibility() == View.GONE) {
                    v.setVisibility(View.VISIBLE);
                }
            } else {
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Creates the child map and its listeners; the commit is asynchronous, so the camera listener
     * is attached in onInitFinish once the map is ready.
     */
    private void initMapFragment() {
        mapFragment = new PublicMapFragment();
        mapFragment.setMapListener(new PublicMapFragment.MapListner() {
            @Override
            public void onInitFinish() {
                mapFragment.initLocation(0);
                mapFragment.setOnCameraChangeFinish(MapBaseManagerFragment.this);
            }
        });
        getChildFragmentManager().beginTransaction().add(R.id.frame_map, mapFragment).commit();
        mapFragment.setMapSelfLocation();
        mapFragment.setMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Log.e("zhiayd", location.getLatitude() + "--" + location.getLongitude());
                // Every fix updates mSelfLocation, but only the first one loads data and asks for
                // the address.
                mSelfLocation = new LatLng(location.getLatitude(), location.getLongitude());
                if (!isLoadLocation) {
                    isLoadLocation = true;
                    initData();
                    LocationService.LatLng latLng = new LocationService.LatLng(mSelfLocation.latitude, mSelfLocation.longitude);
                    // getThisContext gives null when the activity is finishing or destroyed; that
                    // value is passed on as it is.
                    mapFragment.getAddress(latLng, getThisContext(), new PublicMapFragment.OnAddress() {
                        @Override
                        public void onState(boolean state, String address) {
                            if (state) {
                                // A failed lookup keeps the previous value, which is null after
                                // the first fix.
                                mSelfAddress = address;
                            }
                        }
                    });
                }
            }
        });
        mapFragment.getMapIconView(new MapViewImpl.GetViewCallBack() {
            @Override
            public View getClickView(boolean isClick,int position) {
                View resultView = null;
                if (mMapDatas != null && position < mMapDatas.size()) {
                    MapModel model = mMapDatas.get(position);
                    resultView = mPresenter.getMapIcon(isClick, model.getIconType(), position, isSmallIcon);
                    if (isClick) {
                        mPresenter.onMarkerClick(position);
                    }
                }
                return resultView;
            }

            @Override
            public void onClick(int position) {

            }

            @Override
            public void onPersonClick(String message) {
                // A tap on a person marker passes its message to the presenter's toCallPhone.
                mPresenter.toCallPhone(message);
            }
        }, true);
        mapFragment.setMapOutSideLisener(new MapViewImpl.OnMapClickOutsideLisener() {
            @Override
            public void onClickViewOutSide(int ponsition, int type) {
                Log.e("zhaiyd", "" + type);
                // the bottom view is closed first; only if none was open does type 1 toggle the title
                if (type != 2 && !dismisBottomView() && type == 1) {
                    setTitleContentState();
                }
                if (type == 3) {
                    mPresenter.onMapMoveEvent();
                }
            }
        });
    }

    /**
     * Starts the fade-out and upward slide together and sets GONE straight after starting them,
     * without waiting for the animators.
     */
    public void startTopOutAnim(View v) {
        ObjectAnimator alphaAnim = AnimationUtil.startAlphaAnima(v, 1f, 0f);
        ObjectAnimator tranTop = AnimationUtil.startTranlateUpAnimation(v);
        ObjectAnimator[] anims = new ObjectAnimator[2];
        anims[0] = alphaAnim;
        anims[1] = tranTop;
        AnimationUtil.startArrayAnim(anims, null, 50);
        v.setVisibility(View.GONE);
    }


    /**
     * Mirror of startTopOutAnim: fade in with a downward slide, and VISIBLE is set at once.
     */
    public void startTopInAnim(View v) {
        ObjectAnimator alphaAnim = AnimationUtil.startAlphaAnima(v, 0f, 1f);
        ObjectAnimator tranTop = AnimationUtil.startTranlateDownAnimation(v);
        ObjectAnimator[] anims = new ObjectAnimator[2];
        anims[0] = alphaAnim;
        anims[1] = tranTop;
        AnimationUtil.startArrayAnim(anims, null, 50);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Bottom variants pass 100 instead of 50 to startArrayAnim and leave the view's visibility
     * unchanged.
     */
    public void startBottomInAnim(View v) {
        ObjectAnimator alphaAnim = AnimationUtil.startAlphaAnima(v, 0f, 1f);
        ObjectAnimator tranTop = AnimationUtil.startTranlateUpAnimation(v);
        ObjectAnimator[] anims = new ObjectAnimator[2];
        anims[0] = alphaAnim;
        anims[1] = tranTop;
        AnimationUtil.startArrayAnim(anims, null, 100);
    }

    public void startBottomOutAnim(View v) {
        ObjectAnimator alphaAnim = AnimationUtil.startAlphaAnima(v, 1f, 0f);
        ObjectAnimator tranTop = AnimationUtil.startTranlateDownAnimation(v);
        ObjectAnimator[] anims = new ObjectAnimator[2];
        anims[0] = alphaAnim;
        anims[1] = tranTop;
        AnimationUtil.startArrayAnim(anims, null, 100);
    }

    //titleview动画显示和隐藏
    public void setTitleContentState() {
        // The flag is flipped before animating, so it holds the target state while the animation
        // runs.
        if (!isTitleAmin) {
            return;
        }
        if (isShowContent) {
            isShowContent = false;
            startTopOutAnim(rlvContent);
        } else {
            isShowContent = true;
            startTopInAnim(rlvContent);
        }
    }

    /**
     * Returns the activity only while it is usable; null when detached, finishing or destroyed,
     * and isDestroyed is why the method is marked for API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Context getThisContext() {
        Context context = getActivity();
        if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            context = null;
        }
        return context;
    }

    @Override
    public void onClick(View v) {
        // Switch opens the state popup, the business button opens the business popup, and report
        // looks up its component on each click, showing a toast when it is missing.
        if (v.getId() == R.id.llayout_btn_gover_change) {
            showChangeView();
        } else if (v.getId() == R.id.btn_opration) {
            showRightBusnissPopupWindow();
        } else if (v.getId() == R.id.llayout_btn_gover_report) {
            IReprotProblem iReprotProblem = (IReprotProblem) ImplerControl.getInstance().
                    getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
            if (iReprotProblem != null) {
                iReprotProblem.startReportTaskTypesActivity(getActivity());
            } else {
                BaseToast.getInstance(getActivity(), "功能未开放").show();
            }
        }

    }

    @Override
    public void showProgressDiaLog(String message) {
        Context context = getContext();
        if (context != null) {
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialogUtils.getDialog(context, message);
            } else {
                mProgressDialog.setMessage(message);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void setMapListData(List<MapModel> models) {
        // Replaces the list reference that getClickView indexes, then gives the same list to the
        // map.
        mMapDatas = models;
        mapFragment.setMapData(mMapDatas);
    }

    @Override
    public void disMissProgressDiaLog() {
        Context context = getContext();
        // Dismisses only a dialog that exists and is showing, and only while attached.
        if (context != null && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** The word of the store card's button: what the map's control does with each picture that it gives it. */
    private static int wordOf(int icon) {
        // Any resource id not listed falls through to the self-check label; both callers pass only
        // non-zero ids.
        if (icon == R.drawable.icon_gover_supervise) return R.string.res_label_supervise;
        if (icon == R.drawable.icon_gover_supervised) return R.string.res_label_supervised;
        if (icon == R.drawable.icon_gover_precise) return R.string.res_label_patrol;
        if (icon == R.drawable.icon_gover_random) return R.string.res_label_navigate;
        if (icon == R.drawable.icon_report_do_task) return R.string.res_label_do_task;
        if (icon == R.drawable.icon_report_scramble_task) return R.string.res_label_take_task;
        return R.string.res_label_self_check;
    }

    @Override
    public void setStoreDetailView(int icon, View.OnClickListener mIconClick) {
        mViewClickIcon = mIconClick;
        viewIconRes = icon;
    }

    @Override
    public void setStoreDetailView(int icon, View.OnClickListener mIconClick,boolean isTask) {
        // Applies to the card at once: a zero icon keeps the current picture and label, and a null
        // listener hides the button whatever the icon.
        if (imgBttomBtn != null) {
            if (icon != 0) {
                imgBttomBtn.setImageResource(icon);
                ((TextView) mRootView.findViewById(R.id.img_icon_word)).setText(wordOf(icon));
            }
            if(mIconClick!=null){
                imgBttomBtn.setVisibility(View.VISIBLE);
                imgBttomBtn.setOnClickListener(mIconClick);
            }else{
                imgBttomBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setStoreDetailDemo(String demoText, View.OnClickListener mDemoClick, boolean isClear) {
        // With isClear set and the view bound, it applies now, and a null listener hides the demo
        // text; otherwise, including when the view is still null, it stores both for
        // showBottomView.
        if (isClear && textBottomDemo != null) {
            if (mDemoClick == null) {
                textBottomDemo.setVisibility(View.GONE);
            } else {
                textBottomDemo.setVisibility(View.VISIBLE);
                textBottomDemo.setText(demoText);
                textBottomDemo.setOnClickListener(mDemoClick);
            }
        } else {
            viewDemoText = demoText;
            mViewClickDemo = mDemoClick;
        }

    }

    @Override
    public void setActionListData(List<JHMenuItem> allActionModel, List<JHMenuItem> models, boolean isVisiblty) {
        mRightActionPopupDatas = allActionModel;
        setViewState(mListAction, isVisiblty);
        if (mActionAdapter == null) {
            mActionAdapter = new ListActionAdapter(getActivity(), models, this, mListAction);
            mListAction.setAdapter(mActionAdapter);
        } else {
            mActionAdapter.setData(models);
        }
    }

    @Override
    public void setIconListData(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> models, boolean isVisiblty, ListIconAdapter.OnViewItemClick onItemClickListener, int type) {
        setViewState(mListIcon, isVisiblty);
        if (mIconAdapter == null) {
            mIconAdapter = new ListIconAdapter(getActivity(), models, type);
            mListIcon.setAdapter(mIconAdapter);
        } else {
            mIconAdapter.setIconData(models, type);
        }
        if (onItemClickListener != null) {
            mIconAdapter.setOnItemClick(onItemClickListener);
        }
    }

    @Override
    public void setChangeData(List<ResGoverManagerSelfPatrolBusiness.PowerList> models, boolean isVisiblty, int defaultType) {
        mGoverManagerBusinessChangeState = models;
        setViewState(btnChange, isVisiblty);
        setChageStateBtn(btnChangeImg, btnChageText, defaultType);
    }

    /**
     * Fills the popup's four slots from the switch list: slot i shows entry i's label and icon; a
     * slot with no entry keeps its layout visibility, and an entry after the fourth ends the
     * method before any click listener is attached.
     */
    private CommonPopupWindow.ViewInterface mChangeLisntner = new CommonPopupWindow.ViewInterface() {
        @Override
        public void getChildView(View view, int layoutResId) {
            setViewShape(view);
            View change1 = view.findViewById(R.id.llayout_btn_gover_change1);
            View change2 = view.findViewById(R.id.llayout_btn_gover_change2);
            View change3 = view.findViewById(R.id.llayout_btn_gover_change3);
            View change4 = view.findViewById(R.id.llayout_btn_gover_change4);
            View[] views = new View[4];
            views[0] = change1;
            views[1] = change2;
            views[2] = change3;
            views[3] = change4;
            for (int i = 0; i < mGoverManagerBusinessChangeState.size(); i++) {
                ResGoverManagerSelfPatrolBusiness.PowerList model = mGoverManagerBusinessChangeState.get(i);
                if (i == 0) {
                    ImageView imgView1 = (ImageView) view.findViewById(R.id.img_001);
                    TextView text1 = (TextView) view.findViewById(R.id.text_001);
                    setChageStateBtn(imgView1, text1, model.getPowerItem());
                    views[i].setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    ImageView imgView1 = (ImageView) view.findViewById(R.id.img_002);
                    TextView text1 = (TextView) view.findViewById(R.id.text_002);
                    setChageStateBtn(imgView1, text1, model.getPowerItem());
                    views[i].setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    views[i].setVisibility(View.VISIBLE);
                    ImageView imgView1 = (ImageView) view.findViewById(R.id.img_003);
                    TextView text1 = (TextView) view.findViewById(R.id.text_003);
                    setChageStateBtn(imgView1, text1, model.getPowerItem());
                } else if (i == 3) {
                    views[i].setVisibility(View.VISIBLE);
                    final ImageView imgView1 = (ImageView) view.findViewById(R.id.img_004);
                    final TextView text1 = (TextView) view.findViewById(R.id.text_004);
                    setChageStateBtn(imgView1, text1, model.getPowerItem());
                } else {
                    return;
                }
            }
            change1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChangePopupBtnState(0);
                }
            });
            change2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChangePopupBtnState(1);
                }
            });
            change3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChangePopupBtnState(2);
                }
            });
            change4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChangePopupBtnState(3);
                }
            });
        }
    };

    /**
     * The popup is always dismissed; the map changes only when the position is in range and its
     * power item differs from the current type, e.g. current type 1, tapping an entry with item 2
     * redraws the button and calls changeMapType(2), while item 1 only closes the popup.
     */
    private void setChangePopupBtnState(int position) {
        mChagePopWindow.dismiss();
        if (mGoverManagerBusinessChangeState != null && position < mGoverManagerBusinessChangeState.size() && type != mGoverManagerBusinessChangeState.get(position).getPowerItem()) {
            ResGoverManagerSelfPatrolBusiness.PowerList model = mGoverManagerBusinessChangeState.get(position);
            type = model.getPowerItem();
            setChageStateBtn(btnChangeImg, btnChageText, model.getPowerItem());
            mPresenter.changeMapType(model.getPowerItem());
        }
    }

    /**
     * States 0, 1 and 2 get their own label and icon; any other value, negative ones included,
     * gets the fourth pair.
     */
    private void setChageStateBtn(ImageView btnChangeImg, TextView btnChageText, int state) {
        String changeText;
        int img;
        if (state == 0) {
            changeText = "巡查";
            img = R.drawable.icon_map_gover_change_state1;
        } else if (state == 1) {
            changeText = "自查";
            img = R.drawable.icon_map_gover_change_state;
        } else if (state == 2) {
            changeText = "双随机";
            img = R.drawable.icon_map_gover_change_state2;
        } else {
            changeText = "治理";
            img = R.drawable.icon_map_gover_change_state3;
        }
        btnChangeImg.setImageResource(img);
        btnChageText.setText(changeText);
    }

    /**
     * Runs opposite to the sliding card; the flag turns each direction into a no-op when it is
     * already in that state, and the in-animation is skipped, though the flag still flips, when
     * the parent has no child.
     */
    private void setFixBottomViewAmin(boolean isInAmin) {
        if (isInAmin) {
            if (!isShowFixBottom) {
                isShowFixBottom = true;
                if (mBottomParent != null && mBottomParent.getChildCount() > 0) {
                    startBottomInAnim(mBottomParent);
                }
            }
        } else {
            if (isShowFixBottom) {
                isShowFixBottom = false;
                if (mBottomParent != null) {
                    startBottomOutAnim(mBottomParent);
                }
            }
        }
    }

    /**
     * Starts true because the fixed bottom area is visible before any card is shown.
     */
    private boolean isShowFixBottom = true;

    @Override
    public void showBottomView(View bottomView) {
        // The slide-in from one own height below runs only when the card is hidden, and hides the
        // fixed bottom; later calls while it is open only swap content and settings.
        if (!isShowAnimBottom) {
            isShowAnimBottom = true;
            TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            ctrlAnimation.setDuration(400);
            mBottomAnimView.startAnimation(ctrlAnimation);
            mBottomAnimView.setVisibility(View.VISIBLE);
            setFixBottomViewAmin(false);
        }
        if (mViewClickDemo != null) {
            textBottomDemo.setVisibility(View.VISIBLE);
            textBottomDemo.setOnClickListener(mViewClickDemo);
        } else {
            textBottomDemo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(viewDemoText)) {
            textBottomDemo.setText(viewDemoText);
        }
        if (viewIconRes != 0) {
            imgBttomBtn.setImageResource(viewIconRes);
            ((TextView) mRootView.findViewById(R.id.img_icon_word)).setText(wordOf(viewIconRes));
        }
        if(mViewClickIcon!=null){
            imgBttomBtn.setVisibility(View.VISIBLE);
            imgBttomBtn.setOnClickListener(mViewClickIcon);
        }else {
            imgBttomBtn.setVisibility(View.GONE);
        }
        // The card's content is replaced on every call, so only the latest view is shown.
        bottomPopView.removeAllViews();
        bottomPopView.addView(bottomView);
    }

    @Override
    public void showPhoneView(final String result) {
        // Left button does nothing; right button dials with ACTION_CALL, which Android allows only
        // with the CALL_PHONE permission.
        DialogUtils.createAlertDialog(getActivity(), result, "取消", "确定", new DialogUtils.OnDiaLogClick() {
            @Override
            public void onLeft() {
            }

            @Override
            public void onRight() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + result);
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showRightActionAllPopup() {
        // Anchors the full action popup at the action list; rightAction fills its grid from
        // mRightActionPopupDatas.
        mRightAllPopup = PopupUtils.showLeftPop(mListAction, mRightAllPopup, getActivity(), R.layout.popup_action_list, rightAction, 5, 0.2f, true, TextUtil.dp2px(getActivity(), -5), TextUtil.dp2px(getActivity(), 22), false);
    }

    @Override
    public void startStoreQrCode() {
        // The scanner returns to this fragment under QR_REQUEST_QRCODE; without the qrcode
        // component a toast is shown.
        IStartQRcodeActivity qrcode = (IStartQRcodeActivity) ImplerControl.getInstance().getImpl("qrcode", "IStartQRcodeActivity", null);
        if (qrcode != null) {
            qrcode.startQRcodeActivityForResult(this, QR_REQUEST_QRCODE, 2);
        } else {
            BaseToastV.getInstance(getActivity()).showToastShort("未集成二维码扫描功能！");
        }
    }

    /**
     * Builds a new grid adapter each time the popup binds its content, so it uses the list as it
     * is at that moment.
     */
    private CommonPopupWindow.ViewInterface rightAction = new CommonPopupWindow.ViewInterface() {
        @Override
        public void getChildView(View view, int layoutResId) {
            GridView gridView = (GridView) view.findViewById(R.id.grid_view);
            gridView.setAdapter(new ProvinceAdapter(getActivity(), mRightActionPopupDatas));
        }
    };
    /**
     * True while the sliding card is open; dismisBottomView and onKeyBackClick depend on it.
     */
    private boolean isShowAnimBottom;

    public void showChangeView() {
        // With no list, or a single entry, there is nothing to switch to, so no popup opens.
        if (mGoverManagerBusinessChangeState == null || mGoverManagerBusinessChangeState.size() <= 1) {
            return;
        }
        mChagePopWindow = PopupUtils.showRightPop(btnChange, mChagePopWindow, getActivity(), R.layout.popup_gover_change_state_layout, mChangeLisntner, true, 0.5f, 3);
    }

    @Override
    public boolean dismisBottomView() {
        if (mBottomAnimView != null && isShowAnimBottom) {
            isShowAnimBottom = false;
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            translate.setDuration(400);
            translate.setFillAfter(false);
            mBottomAnimView.startAnimation(translate);
            mBottomAnimView.setVisibility(View.GONE);
            setFixBottomViewAmin(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMapChangeFinish(CameraPosition position) {
        Log.e("zhaiyd", "zoom--" + position.zoom);
        // Icons change only when zoom crosses 12: e.g. 11.5 switches to small, exactly 12 keeps
        // the current size in both directions, 12.5 switches back to large.
        if (!isSmallIcon && position.zoom < 12) {
            isSmallIcon = true;
            refreshIcon();
        } else if (isSmallIcon && position.zoom > 12) {
            isSmallIcon = false;
            refreshIcon();
        }
        // Forwards to the one-shot listener set by setOnCamereChangeFinish, after the size check.
        if (onCameraChangeFinish != null) {
            onCameraChangeFinish.onMapChangeFinish(position);
        }
    }

    private void refreshIcon() {
        // Asks the map fragment to refresh its markers after the size flag changed.
        if (mapFragment != null) {
            mapFragment.reFrushmarker();
        }
    }

    @Override
    public void refreshIcon(int type, View view) {
        if (mapFragment != null) {
            mapFragment.reFrushmarker(type, view);
        }
    }

    @Override
    public void refreshDetailState(int type) {
        // Delegates to setBottomSingleDetaState, which only draws anything for map type 0.
        setBottomSingleDetaState(type);
    }

    @Override
    public void clearMarker() {
        mapFragment.clearMapData();
    }

    @Override
    public void setMarkerClick(int clickId) {
        mapFragment.setMarkerClick(clickId);
    }

    public void setSearchMapData(ResGetMapStoreData.StoreBasicList model, String s) {
        // Runs the search now if a fix exists, otherwise parks it for initData.
        if (isLoadLocation) {
            initSearchData(model, s);
        } else {
            mSearchContext = s;
            mSearchData = model;
        }
    }

    public void getSearchDataById(String storeId) {
        // Same rule as setSearchMapData: with a fix the add-store event is sent now, without one
        // the id waits for initData.
        if (isLoadLocation) {
            PreciseBusinessEvent event = new PreciseBusinessEvent();
            event.setIntFlag(2);
            event.setStFlagNext(storeId);
            event.setStFlag("add_store");
            onEventMainThread(event);
        } else {
            mSearchStoreId = storeId;
        }
    }

    public boolean onKeyBackClick() {
        // Returns true when back was consumed: an open business popup consumes it without being
        // closed, an open card is closed through the map's onMapAllClick(0), and otherwise an open
        // switch popup is dismissed.
        boolean isClickBack = false;
        if (mRightBusinessPopup != null && mRightBusinessPopup.isShowing()) {
            return true;
        }
        if (isShowAnimBottom) {
            mapFragment.onMapAllClick(0);
            isClickBack = true;
        } else if (mChagePopWindow != null && mChagePopWindow.isShowing()) {
            mChagePopWindow.dismiss();
            isClickBack = true;
        }
        return isClickBack;
    }

    /**
     * Called with a null view each time the business popup is dismissed.
     */
    private View.OnClickListener onRightclick;

    @Override
    public void onRightDismissClick(View.OnClickListener onRightclick) {
        this.onRightclick = onRightclick;
    }

    //显示业务操作
    public void showRightBusnissPopupWindow() {
        // The dismiss listener is set again every time the popup is shown, always calling the
        // current onRightclick.
        mRightBusinessPopup = PopupUtils.showAllPopup(getActivity(), mRightBusinessPopup, R.layout.popup_gover_right_business_layout, mRightisntner, true, 0.5f, 5);
        mRightBusinessPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onRightclick != null) {
                    onRightclick.onClick(null);
                }
            }
        });
    }

    /**
     * Shared by the all-check button and the adapter's callback so the header icon matches the
     * items.
     */
    private boolean isCheckAll = false;//是否全选

    private CommonPopupWindow.ViewInterface mRightisntner = new CommonPopupWindow.ViewInterface() {
        @Override
        public void getChildView(View view, int layoutResId) {
            mRightBusinessAdapter = new RcyRightBusinessAdapter(getActivity(), mResBusinessTypeList, R.layout.item_gover_right_business);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcy_business_right);
            allCheck = view.findViewById(R.id.llayout_all_check);
            imgAllCheck = (ImageView) view.findViewById(R.id.img_all);
            allCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the header sets every item to the new state, and the list refreshes
                    // only when the cache exists.
                    isCheckAll = !isCheckAll;
                    imgAllCheck.setImageResource(isCheckAll ? R.drawable.icon_gover_right_selected : R.drawable.icon_gover_right_normal);
                    if (mResBusinessTypeList != null) {
                        for (ResBusinessType model : mResBusinessTypeList) {
                            model.setIsSelected(isCheckAll);
                        }
                        mRightBusinessAdapter.notifyDataSetChanged();
                    }
                }
            });
            mRightBusinessAdapter.setOnCheckStateChange(new RcyRightBusinessAdapter.OnCheckStateChange() {
                @Override
                public void onCheckChange(boolean isAllCheck) {
                    isCheckAll = isAllCheck;
                    imgAllCheck.setImageResource(isCheckAll ? R.drawable.icon_gover_right_selected : R.drawable.icon_gover_right_normal);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false));
            recyclerView.setAdapter(mRightBusinessAdapter);
            if (mResBusinessTypeList == null) {
                mPresenter.getRightBusinessData(new OnBusinessCallBack() {
                    @Override
                    public void onSuccess(List<ResBusinessType> data) {
                        // Stored before the empty check, so a null result fetches again on the
                        // next open, while an empty list stops further fetches and leaves the
                        // all-check hidden.
                        mResBusinessTypeList = data;
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        allCheck.setVisibility(View.VISIBLE);
                        // Null entries are skipped, e.g. selected, null, selected counts as all
                        // selected; one unselected entry clears it.
                        boolean isAll = true;
                        for (ResBusinessType type : data) {
                            if (type != null) {
                                if (!type.getIsSelected()) {
                                    isAll = false;
                                    break;
                                }
                            }
                        }
                        imgAllCheck.setImageResource(isAll ? R.drawable.icon_gover_right_selected : R.drawable.icon_gover_right_normal);
                        isCheckAll = isAll;
                        mRightBusinessAdapter.setData(data);
                    }
                });
            }
        }
    };

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void finishFragment() {
        if (mContext != null && mContext instanceof IFragmentFinishCallback) {
            ((IFragmentFinishCallback) mContext).onFragmentFinishClick();
        }
    }

    @Override
    public void setBusinessVisiblty(boolean isVisiblty) {
        setViewState(btnOperation, isVisiblty);
    }

    @Override
    public void setMapChange(LatLng latLng,float zoom) {
        mapFragment.setMapChange(latLng,zoom);
    }

    @Override
    public LatLng getSelfLocation() {
        return mSelfLocation;
    }

    @Override
    public LatLngBounds getLatLngBounds() {
        return mapFragment.getLatLngBounds();
    }

    /**
     * Single slot, so a new listener replaces the old one; initSearchData sets it and clears it
     * again.
     */
    private PublicMapFragment.OnMapChangeFinish onCameraChangeFinish;

    @Override
    public void setOnCamereChangeFinish(PublicMapFragment.OnMapChangeFinish onCameraChangeFinish) {
        this.onCameraChangeFinish = onCameraChangeFinish;
    }

    @Override
    public LatLng getLatLng(int type) {
        LatLng latLng = new LatLng(0, 0);
        int[] screen = DeviceInfo.getDeviceScreen(mContext);
        int x = screen[0];
        int y = screen[1];
        if (type == 0) {
            latLng = mapFragment.transScreenPoint(x / 2, y / 2);
        } else if (type == 1) {
            latLng = mapFragment.transScreenPoint(x, 0);
        } else if (type == 2) {
            latLng = mapFragment.transScreenPoint(0, 0);
        } else if (type == 3) {
            latLng = mapFragment.transScreenPoint(x, y);
        } else if (type == 4) {
            latLng = mapFragment.transScreenPoint(0, y);
        }
        return latLng;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initPresenter.
        EventControler.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any exception while handling a result is caught and discarded; resultCode is not
        // checked, only the request code and the intent.
        try {
            if (requestCode == CHANGW_FLAG && intent != null) {
                ResChangeStore.DataBean bean = (ResChangeStore.DataBean) intent.getParcelableExtra("ResChangeStore");
                mPresenter.setChangeSelfShop(bean);
            } else if (requestCode == QR_REQUEST_QRCODE) {
                if (intent != null) {
                    // The scanned text is resolved by getLongUrl and the result goes to the
                    // presenter; an empty scan or a null result shows the invalid-code toast, and
                    // onFail shows the server's message only for network failures.
                    String sn = intent.getStringExtra("result_qrcode");
                    if (!TextUtils.isEmpty(sn)) {
                        MapViewUtils.getLongUrl(getActivity(), sn, new MapViewUtils.OnQrPareseLisenter() {
                            @Override
                            public void onSuccess(String result) {
                                if (result != null) {
                                    Log.e("zhaiyd", result);
                                    mPresenter.onQrCodeResult(result);
                                } else {
                                    BaseToastV.getInstance(getActivity()).showToastShort("不是规范有效的二维码，信息解析失败");
                                }
                            }

                            @Override
                            public void onFail(boolean isNet, String message) {
                                BaseToastV.getInstance(getActivity()).showToastShort(isNet ? message : "不是规范有效的二维码，信息解析失败");
                            }
                        });
                    } else {
                        BaseToastV.getInstance(getActivity()).showToastShort("不是规范有效的二维码，信息解析失败");
                    }
                }
            } else if (requestCode == PatrolCurrentTaskActivity.REQUEST_CODE) {
                // The chosen task is saved only when an id is returned and both the remembered
                // task and the selected store exist.
                if (intent != null) {
                    String id = intent.getStringExtra("id");
                    if (!TextUtils.isEmpty(id) && mCurrentTask != null && mPresenter.getSelectModel() != null) {
                        PatrolCurrentTaskActivity.httpSaveTask(getActivity(), id, mCurrentTask, mPresenter.getSelectModel().getStoreId());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void startChangeActivity(String id) {
        // The result comes back under CHANGW_FLAG and is passed to the presenter's
        // setChangeSelfShop.
        startActivityForResult(ChangeStoreActivity.getIntent(getContext(), id, "", "", 2), CHANGW_FLAG);

    }

    @Override
    public void startTaskAnima() {
        mapFragment.drawTrackAnim();//巡店路线动画
    }

    @Override
    public void clearTaskAnim(int continuePolyLinePic) {
        mapFragment.clearTrack( continuePolyLinePic);
    }

    @Override
    public void setBottomSingleDetailTitle() {
        // Shows the address kept in the title view's tag; any exception, such as a missing view
        // when getView is null, is discarded.
        try {
            TextView textBottom = ((TextView) getView().findViewById(R.id.text_bottom_store_title));
            String address = (String) textBottom.getTag();
            textBottom.setText(address);
            View viewAddress = getView().findViewById(R.id.llayout_address);
            viewAddress.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Draws the status only when the stored "MapType" preference is 0 (3 when unset): states 0, 1
     * and 2 get a label and colour, any other hides the view; for other map types the view is left
     * untouched.
     */
    private void setBottomSingleDetaState(int stateType) {
        try {
            TextView textBottom = ((TextView) getView().findViewById(R.id.text_bootom_warning));
            int type = SharedPPreciseUtils.getInstance().getInt("MapType", 3);
            if (type == 0) {
                if (stateType == 0) {
                    MapViewUtils.setDetailTextData(getActivity(), textBottom, "正常", "#2CD773", true);
                } else if (stateType == 1) {
                    MapViewUtils.setDetailTextData(getActivity(), textBottom, "异常", "#FF6A34", true);
                } else if (stateType == 2) {
                    MapViewUtils.setDetailTextData(getActivity(), textBottom, "停业", "#99A0B6", true);
                } else {
                    textBottom.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setBottomWaringValue(boolean isVisiblty, String value, String color) {
        // Visibility is set before the null check; an empty value keeps the old text, and color
        // must be a string Color.parseColor accepts or it throws.
        mBottomWarning.setVisibility(isVisiblty ? View.VISIBLE : View.GONE);
        if (isVisiblty && mBottomWarning != null && !TextUtils.isEmpty(value)) {
            mBottomWarning.setText(value);
            mBottomWarning.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    public void startPatrolTaskList() {
        if (mPresenter.getSelectModel() != null) {
            PatrolCurrentTaskActivity.startPatrolTaskListAct(getActivity(), mPresenter.getSelectModel().getStoreId(), 0, new PatrolCurrentTaskActivity.OnCurrentTask() {
                @Override
                public void onClick(String storeId, ResPatrolTaskList.Content model) {
                    if (model != null) {
                        mCurrentTask = model;
                        PatrolCurrentTaskActivity.gotoNextActivity(getActivity(), storeId, 0, model);
                    } else {
                        BaseToast.getInstance(getActivity(), "暂无任务").show();
                    }
                }
            });
        }
    }

    public void onEventMainThread(GoToTabEvent ev) {
        // Type 0 opens the list for the event's tag, but the next step uses the selected store's
        // id and passes the fragment itself, unlike startPatrolTaskList, which passes the
        // activity.
        if (ev.getType() == 0) {
            if (mPresenter.getSelectModel() != null) {
                PatrolCurrentTaskActivity.startPatrolTaskListAct(getActivity(), ev.getTag(), 1, new PatrolCurrentTaskActivity.OnCurrentTask() {
                    @Override
                    public void onClick(String storeId, ResPatrolTaskList.Content model) {
                        if (model != null) {
                            mCurrentTask = model;
                            PatrolCurrentTaskActivity.gotoNextActivity(MapBaseManagerFragment.this, mPresenter.getSelectModel().getStoreId(), 1, model);
                        } else {
                            BaseToast.getInstance(getActivity(), "暂无任务").show();
                        }
                    }
                });
            }
        } else if (ev.getType() == 1) {
            if (mPresenter.getSelectModel() != null) {
                PatrolCurrentTaskActivity.startPatrolTaskListAct(getActivity(), mPresenter.getSelectModel().getStoreId(), 0, new PatrolCurrentTaskActivity.OnCurrentTask() {
                    @Override
                    public void onClick(String storeId, ResPatrolTaskList.Content model) {
                        PatrolCurrentTaskActivity.gotoNextActivity(getActivity(), storeId, 0, model);
                    }
                });
            }
        } else if (ev.getType() == 2) {
            if (mPresenter.getSelectModel() != null) {
                ResGetMapStoreData.StoreBasicList model = mPresenter.getSelectModel();
                IPatrolBusinessManageInterface face = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
                if (face != null) {
                    face.gotoPatrolCheckOnLine(model.getStoreId(),""+model.getLatitude(),""+model.getLongitude(),model.getAddress());
                } else {
                    BaseToast.getInstance(getActivity(), "电子巡查功能未开放").show();
                }
            }
        }else if(ev.getType()==3){
            if (mPresenter.getSelectModel() != null && mPresenter.getSelectModel().getStoreId() != null) {
                if(mPresenter.getSelectModel().getStoreId().equalsIgnoreCase(ev.getTag())){
                    GoverUpdateStoreStateActivity.startUpadateStoreStateActivity(getActivity(),mPresenter.getSelectModel().getStoreStatus(),mPresenter.getSelectModel().getStoreId());
                }
            }
        }
    }

    @Override
    public void randomDrawLine(List<List<LatLng>> hullPoints, List<List<LatLng>> personList, int continuePolyLinePic1, int continuePolyLinePic2, int continuePolyLineTime, int visualTime) {
        mapFragment.drawLine(hullPoints, personList, continuePolyLinePic1, continuePolyLinePic2, continuePolyLineTime, visualTime);
    }

    @Override
    public void clearMarker(int type, boolean isShowAniamBottom) {
        // Type -1 means nothing is removed; otherwise the markers of that type go and the card
        // closes unless isShowAniamBottom asks to keep it.
        if (type != -1) {
            mapFragment.removerMarker(type);
            if (!isShowAniamBottom) {
                dismisBottomView();
            }
        }
    }

    @Override
    public String getLayoutTwoId() {
        return layoutId;
    }

    @Override
    public void drawMapCircle(LatLng center) {
       // The old circle is removed first, so only one circle is on the map; a null centre falls
       // back to the last fix.
       removeCircle();
        if(center==null){
            center = mSelfLocation;
        }
        mCurrentCircle = mapFragment.drawCircle(center, "", "", 5, 2000);
    }

    @Override
    public void removeCircle() {
        if(mCurrentCircle!=null){
            mCurrentCircle.remove();
        }
    }

    @Override
    public void addMapIcon(List<MapModel> models) {
        mapFragment.addMapData(models);
    }

    @Override
    public String getSelfAddress() {
        return mSelfAddress;
    }

    public void onEventMainThread(NotifyMapBean ev) {
        // Asks the presenter to refresh the data for the store id the event carries.
        if (ev != null) {
            mPresenter.notifyData(ev.getStoreId());
        }
    }

    public void onEventMainThread(ResChangeStore.DataBean ev) {
        // Same handling as a ChangeStoreActivity result, arriving as an event.
        if (ev != null) {
            mPresenter.setChangeSelfShop(ev);
        }
    }

    /**
     * Callback through which the presenter's getRightBusinessData delivers the business list to
     * the business popup.
     */
    public interface OnBusinessCallBack {
        void onSuccess(List<ResBusinessType> models);
    }
}

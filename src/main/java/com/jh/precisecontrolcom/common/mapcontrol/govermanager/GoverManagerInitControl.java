/*
 * Drives the top-level management map screen. In normal mode it loads business types, resolves the
 * configured store area, and moves the camera there. Once the camera first settles, it sets the
 * title and fetches the per-type power list. getControlByType then builds the child control for a
 * chosen type, passing that type's button list from the power list, and keeps it for the title
 * bar's search and QR-code actions. Search mode shows only a search title bar and loads nothing.
 * State is shared through SharedPPreciseUtils keys ("orgId", "RoleCode", "ClientType", "RoleType",
 * "MapType") and the cached business-type list.
 */
package com.jh.precisecontrolcom.common.mapcontrol.govermanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.precisecontrolcom.common.activitys.GoverSearchActivity;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.fragment.MapBaseManagerFragment;
import com.jh.precisecontrolcom.common.impl.MapControlAbstract;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.precisecontrolcom.common.model.req.ReqBusinessType;
import com.jh.precisecontrolcom.common.model.req.ReqGoverManagerSelfPatrolBusiness;
import com.jh.precisecontrolcom.common.model.res.ResBusinessType;
import com.jh.precisecontrolcom.common.model.res.ResGetRole;
import com.jh.precisecontrolcom.common.model.res.ResGoverManagerSelfPatrolBusiness;
import com.jh.precisecontrolcom.common.model.res.ResStoreSelfList;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.ShapeViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GoverManagerInitControl extends MapControlAbstract implements View.OnClickListener {
    public static final int REQUEST_QRCODE = 1001;
    private TextView titleArea;
    /**
     * lastClickTime is static, so the 1000 ms click gap is shared by every instance of this class
     * rather than kept per screen.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    /**
     * Filled only by a successful getGoverManagerSelfPatrolBusiness response. getList loops over
     * it, so non-search calls to getControlByType must come after that response has arrived.
     */
    private List<ResGoverManagerSelfPatrolBusiness.PowerList> mPowerlist;
    private MapControlAbstract mSingeControl;
    /**
     * Stays -1 until getControlByType is first called.
     */
    private int currentType = -1;
    /**
     * Set through setComeType. A value of 2 makes type 0 build the inspectors control, and the
     * value is also forwarded to the search activity.
     */
    private int comeType;
    private AreaDto areaDto;
    private TextView searchText;
    private List<ResBusinessType> mResBussinesstype;


    public GoverManagerInitControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter, boolean isSearch) {
        super(context, presenter, isSearch);
        // Every construction resets the shared "MapType" value to 0.
        SharedPPreciseUtils.getInstance().save("MapType", 0);

    }

    @Override
    public void init() {
        if (isSearch) {
            // Search mode passes false for all six view flags. Normal mode passes true for the
            // first and the last three.
            presenter.setViewState(false, false, false, false, false, false);
        } else {
            presenter.setViewState(true, false, false, true, true, true);
        }
        if (!isSearch) {
            getTwoLayoutData(presenter.getLayoutTwoId(),true);
            // Preloads business types with no callback, so a later getRightBusinessData can answer
            // from the cached list.
            getBusinessData(null);
            IStartChangeAreaInterface iStartChangeArea = (IStartChangeAreaInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStartChangeAreaInterface", null);
            if (iStartChangeArea != null) {
                // The area code comes from the "storeArea" entry of the assets file
                // storeConfigure.xml. If no area-change implementation is found, the whole area
                // setup is skipped silently.
                areaDto = iStartChangeArea.getAreaByCode(AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea"));
                if (areaDto != null) {
                    // The south-west and north-east corners of the area are passed to PtInPolygon.
                    // When the user's own location counts as inside, it replaces the area centre,
                    // so the camera opens on the user.
                    List<LatLng> aPoints = new ArrayList<>();
                    aPoints.add(new LatLng(areaDto.getSwlat(), areaDto.getSwlng()));
                    aPoints.add(new LatLng(areaDto.getNelat(), areaDto.getNelng()));
                    if (presenter.getSelfLocation() != null && MapViewUtils.PtInPolygon(presenter.getSelfLocation(), aPoints)) {
                        areaDto.setLat(presenter.getSelfLocation().latitude);
                        areaDto.setLng(presenter.getSelfLocation().longitude);
                    }
                    // This listener is one-shot: it clears itself on the first camera finish, so
                    // later pans do not refetch. It writes to titleArea, which getTitleView sets,
                    // so the title view must be built before the camera settles.
                    presenter.setOnCamereChangeFinish(new PublicMapFragment.OnMapChangeFinish() {
                        @Override
                        public void onMapChangeFinish(CameraPosition cameraPosition) {
                            presenter.setOnCamereChangeFinish(null);
                            titleArea.setText(areaDto.getName());
                            getGoverManagerSelfPatrolBusiness();
                        }
                    });
                    // The camera move is posted 100 ms later, after the listener above is
                    // installed, so the finish event of this move is the one that triggers the
                    // fetch.
                    mBasehandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LatLng latLng = new LatLng(areaDto.getLat(), areaDto.getLng());
                            presenter.setMapChange(latLng, 1000);
                        }
                    }, 100);
                } else {
                    BaseToast.getInstance(context, "获取区域失败").show();
                }
            }
        }
    }

    @Override
    public void setSearchContext(String searchContext) {
        // A null or empty search text leaves the previous text in place, as does a call made
        // before the search title view exists.
        if(searchText!=null && !TextUtils.isEmpty(searchContext)){
            searchText.setText(searchContext);
        }
    }

    @Override
    public AreaDto getLocalAreaMsg() {
        // Null until init resolves the area, and it stays null in search mode.
        return areaDto;
    }

    @Override
    public List<ResBusinessType> getFilterType() {
        return mResBussinesstype;
    }

    @Override
    public View getTitleView(Context context) {
        View inflate = null;
        // In the search title, the back button and the search text both finish the fragment, while
        // the delete icon finishes the whole activity.
        if (isSearch) {
            inflate = LayoutInflater.from(context).inflate(R.layout.title_gover_search_layout, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TextUtil.dp2px(context, 66));
            inflate.setLayoutParams(params);
            inflate.findViewById(R.id.btn_search_back).setOnClickListener(new PbClickListener() {
                @Override
                public void onClickView(View v) {
                    presenter.finishFragment();
                }
            });
            inflate.findViewById(R.id.img_search_delete).setOnClickListener(new PbClickListener() {
                @Override
                public void onClickView(View v) {
                    presenter.finishActivity();
                }
            });
            searchText = ((TextView) inflate.findViewById(R.id.text_search_context));
            searchText.setOnClickListener(new PbClickListener() {
                @Override
                public void onClickView(View v) {
                    presenter.finishFragment();
                }
            });
            ShapeViewUtils.setViewShape(context, inflate.findViewById(R.id.llayout_search_area),4,1);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.title_gover_manager_layout, null);
            titleArea = (TextView) inflate.findViewById(R.id.text_area);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TextUtil.dp2px(context, 66));
            inflate.setLayoutParams(params);
            inflate.findViewById(R.id.btn_gover_back).setOnClickListener(this);
            inflate.findViewById(R.id.llayout_search_area_content).setOnClickListener(this);
            inflate.findViewById(R.id.img_search_zxing).setOnClickListener(this);
            ShapeViewUtils.setViewShape(context, inflate.findViewById(R.id.llayout_search_area),TextUtil.dp2px(context,4),1);
        }
        inflate.setTag(true);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // Clicks closer together than 1000 ms are ignored without updating lastClickTime. For
        // example, with the last accepted click at 4500, a click at 5000 (gap 500) is dropped, and
        // a click at 5600 (gap 1100) is accepted.
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
        } else {
            return;
        }
        if (v.getId() == R.id.btn_gover_back) {
            presenter.finishActivity();
        } else if (v.getId() == R.id.llayout_search_area_content) {
            // Search and QR actions do nothing until a child control exists. Random (type 2) and
            // government (type 4) controls refuse search with a toast.
            if (mSingeControl != null) {
                if (mSingeControl instanceof MapGoverMangerRandomControl || mSingeControl instanceof MapGoverMangerGovernmentControl) {
                    BaseToast.getInstance(context, "此模式下不支持搜索").show();
                    return;
                }
                // The position sent to search defaults to 0, 0 when the own location is unknown.
                double lat = 0;
                double lng = 0;
                if (presenter.getSelfLocation() != null) {
                    lat = presenter.getSelfLocation().latitude;
                    lng = presenter.getSelfLocation().longitude;
                }

                GoverSearchActivity.startSearchActivity(context, comeType, currentType, lat, lng);
            }
        } else if (v.getId() == R.id.img_search_zxing) {
            if (mSingeControl != null) {
                mSingeControl.startStoreQrCode();
            }
        }
    }

    public void getGoverManagerSelfPatrolBusiness() {
        ReqGoverManagerSelfPatrolBusiness.Request resQuest = new ReqGoverManagerSelfPatrolBusiness.Request();
        resQuest.setAppId(AppSystem.getInstance().getAppId());
        resQuest.setOrgId(SharedPPreciseUtils.getInstance().getString("orgId"));
        resQuest.setUserId(ILoginService.getIntance().getLastUserId());
        resQuest.setClientType(SharedPPreciseUtils.getInstance().getInt("ClientType", 0));
        // "RoleCode" holds the JSON that MapPriciseAchieve saved. Its datas list becomes the role
        // list, and the list stays unset when the key is empty. ClientType and RoleType default to
        // 0.
        String roleList = SharedPPreciseUtils.getInstance().getString("RoleCode");
        if (!TextUtils.isEmpty(roleList)) {
            resQuest.setRoleInfoList(GsonUtil.fromJson(roleList, ResGetRole.Content.class).getDatas());
        }
        resQuest.setRoleType(SharedPPreciseUtils.getInstance().getInt("RoleType", 0));
        ReqGoverManagerSelfPatrolBusiness res = new ReqGoverManagerSelfPatrolBusiness();
        res.setRequest(resQuest);

        HttpUtil.getHttpData(res, HttpUrls.getGoverManagerSelfAndPatrolUrl(), new ICallBack<ResGoverManagerSelfPatrolBusiness>() {
            @Override
            public void success(ResGoverManagerSelfPatrolBusiness obj) {
                // A successful response with a null or empty power list updates nothing and shows
                // no toast. Only a failed response or a null content shows the error toast.
                if (obj != null && obj.getIsSuccess() && obj.getContent() != null) {
                    mPowerlist = obj.getContent().getPowerList();
                    if (mPowerlist != null && mPowerlist.size() > 0) {
                        presenter.setGoverManagerChangeData(mPowerlist, true);
                    }
                } else {
                    BaseToast.getInstance(context, context.getResources().getString(R.string.http_get_error)).show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                MapViewUtils.showNetState(context, isNoNetWork);
            }
        }, ResGoverManagerSelfPatrolBusiness.class);
    }

    @Override
    public int getCurrentType() {
        return currentType;
    }

    @Override
    public void setComeType(int type) {
        this.comeType = type;
    }

    @Override
    public MapControlAbstract getControlByType(int type) {
        // Records the type and drops the previous child before building a new one. Type 0 builds
        // the inspectors control if comeType is 2, otherwise the patrol control. Type 1 builds the
        // self control, type 2 the random control, and type 4 the government control. Any other
        // type, such as 3, returns null. In search mode each child gets a null button list instead
        // of one from getList.
        currentType = type;
        mSingeControl = null;

        if (type == 0) {
            if (comeType == 2) {
                mSingeControl = new MapGoverInspectorsControl(context, presenter, isSearch, !isSearch ? getList(type) : null, this);
            } else {

                mSingeControl = new MapGoverMangerPatrolControl(context, presenter, isSearch, !isSearch ? getList(type) : null, this);
            }
        } else if (type == 1) {
            mSingeControl = new MapGoverManagerSelfControl(context, presenter, isSearch, !isSearch ? getList(type) : null, this);
        } else if (type == 2) {
            mSingeControl = new MapGoverMangerRandomControl(context, presenter, isSearch, !isSearch ? getList(type) : null, this);
        } else if (type == 4) {
            mSingeControl = new MapGoverMangerGovernmentControl(context, presenter, isSearch, !isSearch ? getList(type) : null, this);
        }
        return mSingeControl;
    }

    /**
     * 获取对应类型的按钮数据
     */
    public List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> getList(int type) {
        // Returns the button list of the first PowerList whose powerItem equals type, or null if
        // none matches. For example, with powerItems 0, 1 and 4, asking for type 2 returns null.
        List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> numberButtonList = null;
        for (ResGoverManagerSelfPatrolBusiness.PowerList model : mPowerlist) {
            if (model.getPowerItem() == type) {
                numberButtonList = model.getNumberButtonList();
                break;
            }
        }
        return numberButtonList;
    }

    @Override
    public ResStoreSelfList.Data getmSelfShop() {
        return super.getmSelfShop();
    }

    @Override
    public void getRightBusinessData(final MapBaseManagerFragment.OnBusinessCallBack callBack) {
        // The first call fetches from the server and later calls answer from the cache. If the
        // fetch fails or returns an empty list, the callback is never invoked.
        if (mResBussinesstype == null) {
            getBusinessData(callBack);
        } else {
            callBack.onSuccess(mResBussinesstype);
        }
    }

    public void getBusinessData(final MapBaseManagerFragment.OnBusinessCallBack callBack) {
        ReqBusinessType reqBusinessType = new ReqBusinessType();
        reqBusinessType.type = 3;
        reqBusinessType.setAppId(AppSystem.getInstance().getAppId());
        reqBusinessType.setOrgId(SharedPPreciseUtils.getInstance().getString("orgId"));
        reqBusinessType.setUserId(ILoginService.getIntance().getLastUserId());
        // The body is taken as a raw String and parsed into a list with a TypeToken. The list is
        // stored even when empty, so getRightBusinessData then treats the empty list as cached and
        // never fetches again.
        HttpUtil.getHttpData(reqBusinessType, HttpUrls.getBusinessType(), new ICallBack<String>() {
            @Override
            public void success(String obj) {
                if (!TextUtils.isEmpty(obj)) {
                    mResBussinesstype = GsonUtil
                            .parseList(obj, new TypeToken<List<ResBusinessType>>() {
                            });
                    if (mResBussinesstype != null && mResBussinesstype.size() > 0) {
                        if (callBack != null) {
                            callBack.onSuccess(mResBussinesstype);
                        }
                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                MapViewUtils.showNetState(context, isNoNetWork);
            }
        }, String.class);
    }
}

/*
 * Builds a store summary card. getView inflates the layout, then asks getHttpData for the store
 * detail and fills the title, status badge, address, up to two thumbnails and the community label
 * in the success callback, attaching click handlers as it goes. The detail content, the title and
 * status views, storeId and context are kept in fields because onMultiClick, the community popup
 * and addToCommunity all act on them later. Picking a community runs getCommunityListByLocationId,
 * then showCommunityPopu, then addToCommunity, which on success updates the label and the cached
 * content and posts a NotifyMapBean. Which parts appear depends on the role code, process type and
 * map type read from SharedPPreciseUtils.
 */
package com.jh.precisecontrolcom.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.jh.precisecontrolcom.common.activitys.PatrolImgActivity;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.model.NotifyMapBean;
import com.jh.precisecontrolcom.common.model.req.CommunityAddStoreRequset;
import com.jh.precisecontrolcom.common.model.req.CommunityAddStoreResponse;
import com.jh.precisecontrolcom.common.model.req.CommunityBean;
import com.jh.precisecontrolcom.common.model.req.CommunityListRequset;
import com.jh.precisecontrolcom.common.model.req.CommunityListResponse;
import com.jh.precisecontrolcom.common.model.req.ReqSingleDetail;
import com.jh.precisecontrolcom.common.model.res.ResSingleDetail;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.common.widget.CommunityListPopu;
import com.jh.precisecontrolcom.patrol.utils.OnMultiClickListener;
import com.jh.precisecontrolcom.patrol.utils.PatrolViewUtil;
import com.jh.precisecontrolinterface.event.GoToTabEvent;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.storescomponentinterface.interfaces.IShowMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通店铺详情页面
 *
 */
public class LiveStoreDetailView extends OnMultiClickListener {
    /**
     * Store detail from the last successful load. It stays null until the callback runs, so the
     * click handlers that read it are only attached after it is set.
     */
    private ResSingleDetail.Content content;
    /**
     * Static, so every instance shares it. It is cleared at each getView call and on request
     * failure, and set to the store's name once the detail arrives.
     */
    public static String storeName;
    private TextView communityView;
    private TextView titleView;
    /**
     * Community picker, created on first use and reused afterwards.
     */
    private CommunityListPopu normalManagerPopu;
    private String storeId;
    private Context context;
    /**
     * Status badge. Its visibility is part of the community label width calculation.
     */
    private TextView storeState = null;

    /**
     * Returns the inflated view at once, and the content appears later when the callback runs. If
     * getHttpData sends no request, the view keeps the layout's initial state.
     */
    public View getView(final Context context, final String storeId) {
        storeName = "";
        this.context = context;
        this.storeId = storeId;
        final View v = LayoutInflater.from(context).inflate(R.layout.view_store_detail_layout, null);
        getHttpData(new ICallBack<ResSingleDetail>() {

            @Override
            public void success(final ResSingleDetail obj) {
                if (obj != null) {
                    if (obj.getIsSuccess()) {
                        content = obj.getContent();
                        if (content == null) {
                            return;
                        }
                        // Role code 0 is the default here. It is also the value for which
                        // getHttpData sends no request, so this callback only runs with a non-zero
                        // role.
                        int roleType = SharedPPreciseUtils.getInstance().getInt("RoleCode_SingleView", 0);
                        int processType = SharedPPreciseUtils.getInstance().getInt("ProcessType", 2);
                        titleView = (TextView) v.findViewById(R.id.text_bottom_store_title);
                        communityView = (TextView) v.findViewById(R.id.community_view);
                        storeName = content.getName();

                        // Both branches set the same text. Roles 200 and 202 also tag the title
                        // with getStoreName.
                        if (roleType == 200 || roleType == 202) {
                            TextUtil.setTextViewValue(titleView, content.getName(), "");
                            titleView.setTag(content.getStoreName());
                        } else {
                            TextUtil.setTextViewValue(titleView, content.getName(), "");
                        }


                        //店铺状态：0正常，1异常，2停业
                        storeState = (TextView) v.findViewById(R.id.text_bootom_warning);
                        // The badge is only filled and made clickable when MapType is 0. Otherwise
                        // it keeps its layout visibility.
                        int map = SharedPPreciseUtils.getInstance().getInt("MapType", 3);
                        if(map == 0) {
                            storeState.setVisibility(View.VISIBLE);
                            // Example: status 1 shows "异常" in colour #FF6A34. A status outside 0
                            // to 2 hides the badge.
                            int stateType = content.getStoreStatus();
                            if (stateType == 0) {//正常
                                MapViewUtils.setDetailTextData(context, storeState, "正常", "#2CD773", true);
                            } else if (stateType == 1) {//异常
                                MapViewUtils.setDetailTextData(context, storeState, "异常", "#FF6A34", true);
                            } else if (stateType == 2) {//停业
                                MapViewUtils.setDetailTextData(context, storeState, "停业", "#99A0B6", true);
                            } else {//都不是
                                storeState.setVisibility(View.GONE);
                            }

                            // For roles 200 and 202 the badge is hidden right after being filled.
                            // The title instead gets up to two lines within a fixed maximum width.
                            if (roleType == 200 || roleType == 202) {
                                storeState.setVisibility(View.GONE);
                                titleView.setMaxWidth(((int) context.getResources().getDimension(R.dimen.gover_detail_view_max_width)));
                                titleView.setSingleLine(false);
                                titleView.setMaxLines(2);
                            }

                            //状态点击事件
                            storeState.setOnClickListener(new OnMultiClickListener() {
                                @Override
                                public void onMultiClick(View v) {
                                    // Clicking the badge posts a type-3 GoToTabEvent, tagged with
                                    // the store id, on the event bus.
                                    GoToTabEvent netMessageEvent = new GoToTabEvent();
                                    netMessageEvent.setTag(obj.getContent().getStoreId());//店铺id
                                    netMessageEvent.setType(3);
                                    EventControler.getDefault().post(netMessageEvent);
                                }
                            });
                        }

                        //地址
                        LinearLayout llayoutAddress = (LinearLayout) v.findViewById(R.id.llayout_address);
                        // The address row is handled by this object's onMultiClick, which opens
                        // map navigation.
                        llayoutAddress.setOnClickListener(LiveStoreDetailView.this);
                        TextView textView = (TextView) v.findViewById(R.id.text_address);

                        TextUtil.setTextViewValue(textView, content.getAddress(), "");
                        // The row is only made visible here when ProcessType is not 2. Since 2 is
                        // also the default when nothing is stored, the row otherwise keeps its
                        // layout visibility.
                        if (processType != 2) {
                            llayoutAddress.setVisibility(View.VISIBLE);
                        }

                        //图片
                        View parentImg = v.findViewById(R.id.llayout_store_img);
                        // Tapping the image strip opens the full picture screen for this store id.
                        parentImg.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                PatrolImgActivity.startPatriolImgAct(context, storeId);
                            }
                        });

                        if (content.getPicUrl() != null && content.getPicUrl().size() > 0) {
                            List<String> datas = content.getPicUrl();
                            // Only the first two URLs are shown, as 48×32 dp thumbnails, and the
                            // loop breaks after the second. The strip is made visible only when at
                            // least one URL exists.
                            for (int i = 0; i < datas.size(); i++) {
                                if (i == 0) {
                                    SimpleDraweeView simpleDraweeView1 = (SimpleDraweeView) v.findViewById(R.id.frsco_01);
                                    parentImg.setVisibility(View.VISIBLE);
                                    simpleDraweeView1.setVisibility(View.VISIBLE);
                                    FrescoUtils.setSimpleUrl(context, simpleDraweeView1, datas.get(0), TextUtil.dp2px(context, 48), TextUtil.dp2px(context, 32));//展示前两张缩略图
                                } else if (i == 1) {
                                    SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) v.findViewById(R.id.frsco_02);
                                    parentImg.setVisibility(View.VISIBLE);
                                    simpleDraweeView2.setVisibility(View.VISIBLE);
                                    FrescoUtils.setSimpleUrl(context, simpleDraweeView2, datas.get(1), TextUtil.dp2px(context, 48), TextUtil.dp2px(context, 32));//展示前两张缩略图
                                    break;
                                }
                            }
                        }


                        // Roles 200 and 202 get no click handler on the card.
                        if (roleType == 200 || roleType == 202) {//这些角色没有详情跳转
                        } else {

                            v.setOnClickListener(new OnMultiClickListener() {
                                @Override
                                public void onMultiClick(View v) {

                                    // MapType is read at click time with default -1, so a changed
                                    // setting applies without rebuilding the view. A value of 0
                                    // opens the patrol store screen; any other value opens the
                                    // live store detail screen.
                                    int type = SharedPPreciseUtils.getInstance().getInt("MapType", -1);
                                    if (type == 0) {
                                        IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
                                        if (igsi != null) {
                                            String storeName = "";
                                            if (content != null) {
                                                storeName = content.getName();
                                            }
                                            // The local storeName shadows the static field and
                                            // stays empty if content is null.
                                            igsi.gotoPatrolStoreInfoInfoActivity(context, storeId, storeName);
                                        } else {
                                            Toast.makeText(AppSystem.getInstance().getContext(), "未集成相关组件", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // If the live component is absent, the click does nothing,
                                        // whereas the patrol branch shows a toast.
                                        IStartLiveInterface impl = (IStartLiveInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
                                        if (impl != null) {
                                            impl.startLiveStoreDetailActivity(content.getStoreAppId(), content.getStoreId(), AppSystem.getInstance().getAppId(),
                                                    content.getLatitude() + "", content.getLongitude() + "", "", content.getStoreStatus(), content.getName());
                                        }
                                    }
                                }
                            });
                        }


                        //社区
                        if (SharedPPreciseUtils.getInstance().getInt("ProcessType", -1) == 0) {
                            // Shows "无社区" when the community name is null or empty.
                            communityView.setText(TextUtils.isEmpty(content.getCommunityName()) ? "无社区" : content.getCommunityName());

                            communityView.setVisibility(View.VISIBLE);
                            communityView.setOnClickListener(LiveStoreDetailView.this);
                            //根据手机的分辨率从 dp 的单位 转成为 px(像素)
                            titleView.setMaxWidth(PatrolViewUtil.dip2px(context, 130));

                            // The label's maximum width is what remains of the screen after a 110
                            // dp allowance, the title and a visible badge; a GONE badge counts as
                            // 0. Example: a 1080 px screen at density 3 (110 dp is 330 px), a 300
                            // px title and a 150 px badge give 1080 - 330 - 300 - 150 = 300 px.
                            int titleWidth = titleView.getWidth();

                            int stateWidth = 0;
                            if (storeState.getVisibility() == View.GONE) {
                                stateWidth = 0;
                            } else {
                                stateWidth = storeState.getWidth();
                            }
                            int stateWidth2 = getScreenWidth(context) - PatrolViewUtil.dip2px(context, 110) - titleWidth - stateWidth;
                            communityView.setMaxWidth(stateWidth2);
                        } else {
                            // Without a community label, the title may use a 208 dp cap instead of
                            // 130 dp.
                            titleView.setMaxWidth(PatrolViewUtil.dip2px(context, 208));
                        }
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Failure clears the shared name, so it never keeps an earlier store's name.
                storeName = "";
                BaseToast.getInstance(context, "网络异常").show();
            }

        }, storeId);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public void setData(View v) {

    }

    /**
     * Builds the detail request from the store id, app id, last logged-in user and role code. The
     * response goes straight to callBack.
     */
    public static void getHttpData(ICallBack<ResSingleDetail> callBack, String storeId) {
        ReqSingleDetail request = new ReqSingleDetail();
        request.setStoreId(storeId);
        request.setAppId(AppSystem.getInstance().getAppId());
        request.setUserId(ILoginService.getIntance().getLastUserId());
        int code = SharedPPreciseUtils.getInstance().getInt("RoleCode_SingleView", 0);
        // Example: role 202 is sent as 40. Role 0 (nothing stored) returns without sending a
        // request, so callBack is never called.
        if (code == 200 || code == 202) {//这两种角色使用同一角色码请求
            code = 40;
        }
        if (code == 0) {
            return;
        }
        request.setRoleCode(code);


        HttpUtil.getHttpData(request, HttpUrls.getStoreInfo(), callBack, ResSingleDetail.class);
    }


    @Override
    public void onMultiClick(View v) {
        // Handles the two views that register this object as their listener: the address row and
        // the community label.
        if (v.getId() == R.id.llayout_address) {
            IShowMapView showMapView = (IShowMapView) ImplerControl.getInstance().getImpl("StoreInfo", "IShowMapView", null);
            // Needs both the map component and loaded content. If either is missing, it shows
            // "地图导航不可使用".
            if (showMapView != null && content != null) {
                showMapView.showNaviView(context, content.getLongitude(), content.getLatitude(), "", "");
            } else {
                BaseToast.getInstance(context, "地图导航不可使用").show();
            }
        } else if (v.getId() == R.id.community_view) {
            // Rechecks ProcessType at click time. content is non-null here because the label only
            // gets this listener after content is set.
            if (SharedPPreciseUtils.getInstance().getInt("ProcessType", -1) == 0) {
                getCommunityListByLocationId(content.getLocationId(), content.getCommunityId(), content.getCommunityName());
            }
        }
    }

    /**
     * 根据区域ID获取社区列表
     */
    private void getCommunityListByLocationId(final String locationId, final String oldCommunityId, final String oldCommunityName) {
        // Requests the communities of the store's area. The current community id and name are
        // passed through so the popup can mark the current one.
        CommunityListRequset requset = new CommunityListRequset();
        requset.setAppId(AppSystem.getInstance().getAppId());
        requset.setClientType(SharedPPreciseUtils.getInstance().getInt("ClientType", 1));
        requset.setOrgId(SharedPPreciseUtils.getInstance().getString("orgId"));
        requset.setUserId(ILoginService.getIntance().getLastUserId());

        //区域ID
        requset.setLocationId(locationId);

        HttpUtil.getHttpData(requset, HttpUrls.getCommunityListByLocationId(), new ICallBack<CommunityListResponse>() {
            @Override
            public void success(CommunityListResponse obj) {
                if (obj != null) {
                    //判断是否成功
                    if (obj.isSuccess()) {
                        List<CommunityBean> communityBeans = obj.getContent();
                        // An empty or null list gets a single "暂无数据" entry that has only a name,
                        // so the popup still opens. Picking that entry is ignored because its
                        // select value is empty.
                        if (communityBeans != null && communityBeans.size() > 0) {
                            showCommunityPopu(storeId, oldCommunityId, oldCommunityName, communityBeans);
                        } else {
                            if (communityBeans == null) {
                                communityBeans = new ArrayList<>();
                            }
                            CommunityBean noDataBean = new CommunityBean();
                            noDataBean.setSelectName("暂无数据");
                            communityBeans.add(noDataBean);
                            showCommunityPopu(storeId, oldCommunityId, oldCommunityName, communityBeans);
                        }
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // On failure only a toast is shown and the popup is not opened.
                BaseToast.getInstance(context, "网络异常").show();
            }
        }, CommunityListResponse.class);


    }

    //选择社区
    private void showCommunityPopu(final String storeId, final String oldCommunityId, final String oldCommunityName, List<CommunityBean> list) {
        // The popup is made once and reused, so its listener reads the current storeId and old
        // community values when an item is picked; later calls only change the adapter's list and
        // current id.
        if (normalManagerPopu == null) {
            normalManagerPopu = new CommunityListPopu(context, list, new CommunityListPopu.IListener() {
                @Override
                public void onItemClicked(CommunityBean user, int posion) {
                    // Entries without a select value are skipped. The old community comes from
                    // content, which addToCommunity keeps up to date after each move.
                    if (!TextUtils.isEmpty(user.getSelectValue())) {
                        //网络请求来添加社区
                        addToCommunity(LiveStoreDetailView.this.storeId, content.getCommunityId(), content.getCommunityName(), user.getSelectValue(), user.getSelectName());
                    }
                }
            });
        }
        // Each show resets the highlighted community and the list before displaying the popup.
        normalManagerPopu.getAdapter().setCurrentCommunityId(oldCommunityId);
        normalManagerPopu.getAdapter().setList(list);
        normalManagerPopu.getAdapter().notifyDataSetChanged();
        normalManagerPopu.show();
    }


    /**
     * 添加到社区
     *
     * @param storeId
     * @param oldCommunityId
     * @param oldCommunityName
     * @param communityId
     * @param communityName
     */
    private void addToCommunity(final String storeId, final String oldCommunityId, final String oldCommunityName,
                                final String communityId, final String communityName) {
        // Moves the store to the chosen community. The request carries both the old and the new
        // community id and name.
        CommunityAddStoreRequset requset = new CommunityAddStoreRequset();
        requset.setAppId(AppSystem.getInstance().getAppId());
        requset.setClientType(SharedPPreciseUtils.getInstance().getInt("ClientType", 1));
        requset.setOrgId(SharedPPreciseUtils.getInstance().getString("orgId"));
        requset.setUserId(ILoginService.getIntance().getLastUserId());
        //店铺ID
        requset.setStoreId(storeId);
        //原来的社区ID
        requset.setOldCommunityId(oldCommunityId);
        //原来的社区名称
        requset.setOldCommunityName(oldCommunityName);
        //新的社区ID
        requset.setCommunityId(communityId);
        requset.setCommunityName(communityName);

        HttpUtil.getHttpData(requset, HttpUrls.addToCommunity(), new ICallBack<CommunityAddStoreResponse>() {
            @Override
            public void success(CommunityAddStoreResponse obj) {
                if (obj != null) {
                    //判断是否成功
                    if (obj.isSuccess()) {
                        if (communityView != null) {
                            // Recomputes the label's maximum width with the same formula as
                            // getView before showing the new name.
                            int titleWidth = titleView.getWidth();

                            int stateWidth = 0;
                            if (storeState.getVisibility() == View.GONE) {
                                stateWidth = 0;
                            } else {
                                stateWidth = storeState.getWidth();
                            }
                            int stateWidth2 = getScreenWidth(context) - PatrolViewUtil.dip2px(context, 110) - titleWidth - stateWidth;
                            communityView.setMaxWidth(stateWidth2);

                            communityView.setText(communityName);
                        }

                        // Updating content makes the next popup mark the new community as current,
                        // and makes the next move send it as the old one.
                        if (content != null) {
                            content.setCommunityId(communityId);
                            content.setCommunityName(communityName);
                        }

                        // Posts a NotifyMapBean with the store id on the event bus, so subscribers
                        // learn that this store's community changed.
                        NotifyMapBean notifyMapBean = new NotifyMapBean();
                        notifyMapBean.setStoreId(storeId);
                        EventControler.getDefault().post(notifyMapBean);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                BaseToast.getInstance(context, "网络异常").show();
            }
        }, CommunityAddStoreResponse.class);

    }

    /**
     * Returns the width in pixels of the default display, taken from the context's window service.
     */
    public static int getScreenWidth(Context context) {
            Display display = ((WindowManager) context.
                    getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            return display.getWidth();

    }

}

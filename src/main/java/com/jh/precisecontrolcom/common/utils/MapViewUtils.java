/*
 * Static helpers for the store map screens. Most of them build a ReqGetMapStoreData from the map
 * area, the visible bounds and values kept in SharedPPreciseUtils, then send it through HttpUtil
 * with a typed ICallBack. Others inflate icon_map_marker_layout into a marker view for one
 * StoreBasicList item. saveOrgIdToSP writes the org id that getGoverStoreList, getGoverStore and
 * getStoreNoCommunity read back, and until it has run once those requests send an empty org id.
 * getLongUrl resolves a short link on JHTaskExecutor and reports the store id through
 * OnQrPareseLisenter; the remaining methods style text, thin out large result lists and test a
 * point against a box.
 */
package com.jh.precisecontrolcom.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.model.StoreNoCommunityResponse;
import com.jh.precisecontrolcom.common.model.req.ReqGetMapStoreData;
import com.jh.precisecontrolcom.common.model.req.ReqTwoLayoutData;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResStoreSelfList;
import com.jh.precisecontrolcom.common.model.res.ResTwoLayoutData;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.utils.UrlResolution;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MapViewUtils {
    public static final int MAPCHECKUNRELATED = -1;//不关联任务
    public static final int MAPCHECKPATROL = 0;   //去到巡查地图
    public static final int MAPCHECKSELF = 1;    //去到自查地图

    /**
     * 跳转到商铺详情
     */
    public static void getStoreDetailView(Context mContext, String storeName, String storeId, StoreState state, int canCheck, IStoreDetailViewCallback iStoreDetailViewCallback) {
        // The implementation is looked up by component name at runtime; when nothing is registered
        // under IStartLiveInterface the method does nothing and the callback is never called.
        // state must be non-null because its int value is passed on.
        Object object = ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
        if (object != null) {
            IStartLiveInterface islint = (IStartLiveInterface) object;
            islint.getLiveDetailView(mContext, storeName, storeId, state.getValue(), canCheck, iStoreDetailViewCallback);
        }

    }

    /**
     * 获取网格布局数据
     *
     * @param layoutTyStr
     * @param callBack
     */
    public static void getTwolayoutData(String layoutTyStr, ICallBack<ResTwoLayoutData> callBack) {
        // Only the layout type and the app id go into the request; the reply is parsed into
        // ResTwoLayoutData and handed to callBack.
        ReqTwoLayoutData twolayoutData = new ReqTwoLayoutData();
        twolayoutData.setLayoutType(layoutTyStr);
        twolayoutData.setAppId(AppSystem.getInstance().getAppId());
        HttpUtil.getHttpData(twolayoutData, HttpUrls.getLayoutTwoUrl(), callBack, ResTwoLayoutData.class);
    }

    /**
     * 政务图标布局
     *
     * @param mDatas
     * @param context
     * @param isClick  是否选中
     * @param mapType
     * @param position
     */
    public static View getGoverIconLayout(List<ResGetMapStoreData.StoreBasicList> mDatas, Context context, boolean isClick,
                                   int mapType, int position, boolean isSmall,int modeType) {
        // Stays null, and null is returned, when mDatas is null or position is past its last
        // index.
        View parentView = null;
        if (mDatas != null && position <= mDatas.size() - 1) {
            ResGetMapStoreData.StoreBasicList model = mDatas.get(position);
            parentView = LayoutInflater.from(context).inflate(R.layout.icon_map_marker_layout, null);
            int mapColor = model.getMapColor();
            parentView.findViewById(R.id.img_map_select).setVisibility(isClick ? View.VISIBLE : View.GONE);
            // Small markers carry only the icon and selection ring; the count and date texts stay
            // hidden.
            if(!isSmall){
                // Mode 4 shows the count whatever the color or status. Other modes hide the count
                // and date for status-1 stores and show the date only for mapColor 1.
                if(modeType ==4){
                    int showCount = model.getShowCount();
                    if (showCount != 0) {
                        TextView textCount = (TextView) parentView.findViewById(R.id.text_map_count);
                        textCount.setVisibility(View.VISIBLE);
                        // mapColor 4 gets 9sp text in one color, and every other color gets 12sp
                        // in another.
                        textCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,mapColor ==4?9:12);
                        textCount.setTextColor(Color.parseColor(mapColor ==4?"#ffc28c82":"#ff5e637b"));
                        String countStr = showCount + "";
                        // Counts above 9 are capped, so 12 shows as "9+" while 7 shows as "7"; a
                        // count of 0 leaves the text hidden.
                        if (showCount > 9) {
                            countStr = "9+";
                        }
                        textCount.setText(countStr);
                    }

                    // In mode 4 the date needs only a non-zero color and a non-empty getDataDiff.
                    if (mapColor !=0&&!TextUtils.isEmpty(model.getDataDiff())) {
                        TextView textDate = (TextView) parentView.findViewById(R.id.text_map_date);
                        textDate.setVisibility(View.VISIBLE);
                        textDate.setText(model.getDataDiff());
                    }
                }else{
                    // Outside mode 4 the count also needs a non-zero color and a status other than
                    // 1, so a green (0) store never shows a count here.
                    if (mapColor != 0 & model.getStatus() != 1) {
                        int showCount = model.getShowCount();
                        if (showCount != 0) {
                            TextView textCount = (TextView) parentView.findViewById(R.id.text_map_count);
                            textCount.setVisibility(View.VISIBLE);
                            textCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,mapColor ==4?9:12);
                            textCount.setTextColor(Color.parseColor(mapColor ==4?"#ffc28c82":"#ff5e637b"));
                            String countStr = showCount + "";
                            if (showCount > 9) {
                                countStr = "9+";
                            }
                            textCount.setText(countStr);
                        }
                    }
                    if (model.getStatus() != 1 && mapColor == 1 && !TextUtils.isEmpty(model.getDataDiff())) {
                        TextView textDate = (TextView) parentView.findViewById(R.id.text_map_date);
                        textDate.setVisibility(View.VISIBLE);
                        textDate.setText(model.getDataDiff());
                    }
                }
            }
            ImageView imgIcon = (ImageView) parentView.findViewById(R.id.img_icom_btn);
            // Outside mode 4, status 1 overrides the color with the orange warning icon; in mode 4
            // the color alone picks the icon.
            if(modeType !=4&&model.getStatus() == 1){
                imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_orange_warning_map_small : R.drawable.icon_gover_orange_warning_map);
            }else{
                if (mapColor == 0) {
                    imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_green_map_small : R.drawable.icon_gover_green_map);
                } else if (mapColor == 1) {
                    imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_blue_map_small : R.drawable.icon_gover_blue_map);
                } else if (mapColor == 2) {
                    imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_orange_map_small : R.drawable.icon_gover_orange_map);
                } else if (mapColor == 3) {
                    imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_red_map_small : R.drawable.icon_gover_red_map);
                }
                else if (mapColor == 10) {
                    // Color 10 and the fallback branch each use the same drawable for both sizes.
                    imgIcon.setImageResource(isSmall ? R.drawable.store_no_community : R.drawable.store_no_community);
                } else {
                    imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_write_map : R.drawable.icon_gover_write_map);
                }
            }
        }

        return parentView;
    }

    /**
     * 保存机构id
     */
    public static void saveOrgIdToSP() {
        // The org id is tried from the login context first, then from orgId in the assets
        // appId.xml, so the saved value is never empty.
        String orgId = "";
        if (ContextDTO.getInstance() != null) {
            orgId = ContextDTO.getInstance().getLoginOrg();
        }
        // An all-zero login org is treated the same as an empty one and replaced by the asset
        // value.
        if (TextUtils.isEmpty(orgId) || orgId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
            orgId = getXmlOrgId();
        }
        // Later request builders read this key, so it has to be written before they run to send
        // this org id.
        SharedPPreciseUtils.getInstance().save(SharedPPreciseUtils.ORGID, orgId);
    }

    /**
     * 获取机构id
     *
     * @return
     */
    public static String getXmlOrgId() {
        // Falls back to the all-zero id when appId.xml has no orgId, so the result is never empty.
        String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
        if (TextUtils.isEmpty(orgId)) {
            orgId = "00000000-0000-0000-0000-000000000000";
        }
        return orgId;
    }

    /**
     * 获取范围内商铺地图数据
     */
    public static void getGoverStoreList(String operateUrl, String storeId, AreaDto areaDto, LatLngBounds latLngBounds, String Searchname,
                                         List<Integer> checkedRoles, List<String> business, ICallBack<ResGetMapStoreData> callBack) {
        ReqGetMapStoreData reqMapStoreData = new ReqGetMapStoreData();
        reqMapStoreData.setName(Searchname);
        reqMapStoreData.setStoreTypeIdList(business);
        // The process type comes from preferences and defaults to 0 when it was never saved.
        reqMapStoreData.setProcessType(SharedPPreciseUtils.getInstance().getInt(SharedPPreciseUtils.ProcessType, 0));
        //1->巡查 2->自查   3->隐患 4->检查
        reqMapStoreData.setPowerType(checkedRoles);
        reqMapStoreData.setGeneral(0);// 0->政务地图  1->商圈地图
        // Area code, level and center are set only when areaDto is given; otherwise those fields
        // keep the request object's defaults.
        if (areaDto != null) {
            reqMapStoreData.setCode(areaDto.getCode());
            reqMapStoreData.setLevel(areaDto.getLevel());
            reqMapStoreData.setLocationLat(areaDto.getLat());
            reqMapStoreData.setLocationLon(areaDto.getLng());
        }
        // operateUrl must be non-null. The random-check URL always gets this fixed box, and
        // latLngBounds is ignored for it; for other URLs a null latLngBounds sends no box.
        if (operateUrl.equals(HttpUrls.getGoverRandomUrl())) {
            reqMapStoreData.setNortheastLon(117.514626);
            reqMapStoreData.setSouthwestLat(39.442757);
            reqMapStoreData.setSouthwestLon(115.423410);
            reqMapStoreData.setNorthwestLat(41.060818);

        } else if (latLngBounds != null) {
            // The box is sent as east longitude, south latitude, west longitude, and the northeast
            // corner's latitude through setNorthwestLat.
            reqMapStoreData.setNortheastLon(latLngBounds.northeast.longitude);
            reqMapStoreData.setSouthwestLat(latLngBounds.southwest.latitude);
            reqMapStoreData.setSouthwestLon(latLngBounds.southwest.longitude);
            reqMapStoreData.setNorthwestLat(latLngBounds.northeast.latitude);
        }
        reqMapStoreData.setStoreId(storeId);
        // Org id, client type and role type come from SharedPPreciseUtils; unset ones go out as an
        // empty string or 0.
        reqMapStoreData.setOrgId(SharedPPreciseUtils.getInstance().getString(SharedPPreciseUtils.ORGID));
        reqMapStoreData.setAppId(AppSystem.getInstance().getAppId());
        reqMapStoreData.setUserId(ILoginService.getIntance().getLastUserId());
        reqMapStoreData.setClientType(SharedPPreciseUtils.getInstance().getInt(SharedPPreciseUtils.CLIENTTYPE, 0));
        reqMapStoreData.setRoleType(SharedPPreciseUtils.getInstance().getInt(SharedPPreciseUtils.ROLETYPE, 0));
        HttpUtil.getHttpData(reqMapStoreData, operateUrl, callBack, ResGetMapStoreData.class);
    }

    /**
     * 获取搜索框内获取商铺数据
     */
    public static void getGoverStore(String operateUrl, AreaDto areaDto, String storeId, ICallBack<ResGetMapStoreData> callBack) {
        // Carries only the store id, area and the same identity fields as getGoverStoreList, with
        // no bounds, name, store types or power types.
        ReqGetMapStoreData reqMapStoreData = new ReqGetMapStoreData();
        reqMapStoreData.setStoreId(storeId);
        if (areaDto != null) {
            reqMapStoreData.setCode(areaDto.getCode());
            reqMapStoreData.setLevel(areaDto.getLevel());
            reqMapStoreData.setLocationLat(areaDto.getLat());
            reqMapStoreData.setLocationLon(areaDto.getLng());
        }
        reqMapStoreData.setProcessType(SharedPPreciseUtils.getInstance().getInt(SharedPPreciseUtils.ProcessType, 0));
        reqMapStoreData.setGeneral(0);// 0->政务地图  1->商圈地图
        reqMapStoreData.setOrgId(SharedPPreciseUtils.getInstance().getString(SharedPPreciseUtils.ORGID));
        reqMapStoreData.setAppId(AppSystem.getInstance().getAppId());
        reqMapStoreData.setUserId(ILoginService.getIntance().getLastUserId());
        reqMapStoreData.setClientType(SharedPPreciseUtils.getInstance().getInt(SharedPPreciseUtils.CLIENTTYPE, 0));
        reqMapStoreData.setRoleType(SharedPPreciseUtils.getInstance().getInt(SharedPPreciseUtils.ROLETYPE, 0));
        HttpUtil.getHttpData(reqMapStoreData, operateUrl, callBack, ResGetMapStoreData.class);
    }

    /**
     * 商圈地图/		{Latitude}/{Longitude}/{UpperLeftLat}/{UpperLeftLon}/{LowerRightLat}/{LowerRightLon}
     *
     * @param operateUrl
     * @param latLondDto
     */
    public static void getShopStoreList(String operateUrl, String storId, LatLng latLondDto, LatLngBounds latLngBounds, ICallBack<ResGetMapStoreData> callBack) {
        // Unlike the gov-map requests, this one sends no org id, client, role or process type.
        // latLngBounds and latLondDto are dereferenced unchecked, so both must be non-null.
        ReqGetMapStoreData reqGetMapStoreData = new ReqGetMapStoreData();
        reqGetMapStoreData.setUserId(ILoginService.getIntance().getLastUserId());
        reqGetMapStoreData.setAppId(AppSystem.getInstance().getAppId());
        reqGetMapStoreData.setLocationLat(latLondDto.latitude);
        reqGetMapStoreData.setLocationLon(latLondDto.longitude);
        reqGetMapStoreData.setNortheastLon(latLngBounds.northeast.longitude);
        reqGetMapStoreData.setSouthwestLat(latLngBounds.southwest.latitude);
        reqGetMapStoreData.setSouthwestLon(latLngBounds.southwest.longitude);
        reqGetMapStoreData.setNorthwestLat(latLngBounds.northeast.latitude);
        reqGetMapStoreData.setStoreId(storId);
        HttpUtil.getHttpData(reqGetMapStoreData, operateUrl, callBack, ResGetMapStoreData.class);

    }

    /**
     * 商圈图标布局
     *
     * @param mDatas
     * @param context
     * @param isClick  是否选中
     * @param mapType
     * @param position
     */
    public static View getShopIconView(List<ResGetMapStoreData.StoreBasicList> mDatas, Context context, boolean isClick,
                                       int mapType, int position, boolean isSmall) {
        // mDatas is used without a null check. A null item at position gives a null view.
        View parentView = null;
        if (position <= mDatas.size() - 1) {
            ResGetMapStoreData.StoreBasicList model = mDatas.get(position);
            if (model != null) {
                parentView = LayoutInflater.from(context).inflate(R.layout.icon_map_marker_layout, null);
                int mapColor = model.getMapColor();
                parentView.findViewById(R.id.img_map_select).setVisibility(isClick ? View.VISIBLE : View.GONE);
                // The date shows on large markers whenever getDataDiff is non-empty, and there is
                // no count or warning icon here.
                if (!isSmall && !TextUtils.isEmpty(model.getDataDiff())) {
                    TextView textDate = (TextView) parentView.findViewById(R.id.text_map_date);
                    textDate.setVisibility(View.VISIBLE);
                    textDate.setText(model.getDataDiff());
                }
                ImageView imgIcon = (ImageView) parentView.findViewById(R.id.img_icom_btn);
                // There is no green case: color 0 falls through to the shop white icon along with
                // unknown colors.
                if (mapColor == 1) {
                    imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_blue_map_small : R.drawable.icon_gover_blue_map);
                } else if (mapColor == 2) {
                    imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_orange_map_small : R.drawable.icon_gover_orange_map);
                } else if (mapColor == 3) {
                    imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_red_map_small : R.drawable.icon_gover_red_map);
                } else {
                    imgIcon.setImageResource(isSmall ? R.drawable.icon_gover_shop_write_map : R.drawable.icon_gover_shop_write_map);
                }
            }

        }
        return parentView;
    }

    /**
     * 角色对应type
     */
    public enum RoleCode {
        /**
         * getValue hands out these ints, not the ordinals; within each pair the admin and normal
         * codes differ by 2.
         */
        STORE_ADMIN(20), STORE_NORMAL(22), //商家管理者 商家 商户
        CHECK_ADMIN(100), CHECK_NORMAL(102), //自查管理者 自查 企业
        RANDOM_ADMIN(200), RANDOM_NORMAL(202); //隐患管理者 巡查 随手拍

        private int value = 0;

        RoleCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 商铺状态类型
     */
    public enum StoreState {
        /**
         * getStoreDetailView passes getValue() on, so these ints, not the ordinals, reach
         * IStartLiveInterface.
         */
        SELF(30), CHECK(20), RANDOM(40), GOVERNMENT(50);

        private int value = 0;

        StoreState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * @param mContext
     */
    public static void showNetState(Context mContext, boolean isNetErr) {

        // isNetErr picks the no-network text, otherwise the generic network exception text; a null
        // context shows no toast.
        if (mContext != null) {
            BaseToast.getInstance(mContext, isNetErr ? mContext.getResources().getString(R.string.no_network) :
                    mContext.getResources().getString(R.string.net_work_exception)).show();
        }
    }

    /**
     * 商铺在本机构下是否可查看
     *
     * @param data
     * @return
     */
    public static boolean isToOrgManager(Context context, ResStoreSelfList.Data data) {
        return false;
    }

    /**
     * 返回TextView的固定文字
     *
     * @param mContext
     * @param textView
     * @param value
     * @param color
     */
    public static void setDetailTextData(Context mContext, TextView textView, String value, String color, boolean isShowIcon) {
        // An empty value hides the view, and a non-empty one makes it visible again.
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            TextUtil.setTextViewValue(textView, value, "");
            // With isShowIcon, color goes to Color.parseColor in setShape, which throws for a
            // string it cannot parse.
            if (isShowIcon) setShape(mContext, textView, color);
        }
    }

    /**
     * 对地图数据进行筛选
     *
     * @param mDatas
     * @return
     */
    public static List<ResGetMapStoreData.StoreBasicList> ShuaiXuanMapDatas(List<ResGetMapStoreData.StoreBasicList> mDatas) {
        // A null list, or one of 100 or fewer items, comes back as the same object. Larger lists
        // are sampled every size/100 items using integer division: 250 items give step 2 and
        // indices 0, 2 … 248, so 125 are kept. 150 items give step 1, so all 150 are copied, which
        // means the result can hold more than 100.
        if (mDatas != null && mDatas.size() > 100) {
            List<ResGetMapStoreData.StoreBasicList> shuXuanList = new ArrayList<>();
            int Qu = mDatas.size() / 100;
            for (int i = 0; i < mDatas.size(); i += Qu) {
                shuXuanList.add(mDatas.get(i));
            }
            return shuXuanList;
        } else {
            return mDatas;
        }
    }

    /**
     * 设置背景色的颜色
     *
     * @param context
     * @param textview     文字填充
     * @param colorStrok 背景颜色
     */
    public static void setShape(Context context, TextView textview, String colorStrok) {
        GradientDrawable mGradientDrawable = new GradientDrawable();  //创建drawable
        // The radius is 2dp converted to pixels, and the new drawable replaces whatever background
        // the view had.
        mGradientDrawable.setCornerRadius(TextUtil.dp2px(context, 2));   //设置边框圆角的弧度
        mGradientDrawable.setColor(Color.parseColor(colorStrok));    //填充颜色
        textview.setBackground(mGradientDrawable);
    }

    /**
     * 点是否在点的连线范围内
     *
     * @param point   点
     * @param APoints 连线
     * @return
     */
    public static boolean PtInPolygon(LatLng point, List<LatLng> APoints) {
        // Only the first two points are used, as opposite corners of a box, so APoints needs at
        // least two entries and any further ones are ignored. Bounds are strict: with corners
        // (1,1) and (3,3), point (2,2) is inside, but (3,2), which lies on an edge, returns false.
        LatLng oneLatLng = APoints.get(0);    //左上
        LatLng twoLatLng = APoints.get(1);    //右下
        double maxX = Math.max(oneLatLng.latitude, twoLatLng.latitude);//比大小
        double minX = Math.min(oneLatLng.latitude, twoLatLng.latitude);
        double maxY = Math.max(oneLatLng.longitude, twoLatLng.longitude);
        double minY = Math.min(oneLatLng.longitude, twoLatLng.longitude);
        if (point.latitude < maxX && point.latitude > minX) {
            if (point.longitude < maxY && point.longitude > minY) {
                return true;
            }
        }
        return false;
    }


    /**
     * 根据短网址获取到长网址
     *
     * @param shortUrl
     */

    public static void getLongUrl(Context context,String shortUrl, OnQrPareseLisenter onQrlisterner) {
        // The lookup runs as a JHTaskExecutor task. Results come back through onQrlisterner:
        // onSuccess with the parsed id, onFail(true, …) when offline, and onFail(false, …) from
        // the fail override.
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            String storeId = null;

            @Override
            public void doTask() throws JHException {
                // With no network onFail(true, ...) is reported and the task ends without a
                // request.
                if (!NetStatus.hasNet(AppSystem.getInstance().getContext())) {
                    if (null != onQrlisterner) {
                        onQrlisterner.onFail(true, context.getString(R.string.http_no_msg));
                    }
                    return;
                }
                URL url = null;
                HttpURLConnection conn = null;
                try {
                    url = new URL(shortUrl);
                    // HttpURLConnection follows same-protocol redirects by default, so after
                    // getResponseCode the connection URL is the final address reached from the
                    // short link.
                    conn = (HttpURLConnection) url.openConnection();
                    if (null != conn && HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                        String realUrl = conn.getURL().toString();
                        // storeId is null when the final URL has no storeid parameter, and
                        // onSuccess still receives it.
                        storeId = parseUrl(realUrl);
                        if (null != onQrlisterner) {
                            onQrlisterner.onSuccess(storeId);
                        }
                    } else {
                        // A non-200 status, a malformed link and an IO error all end as a
                        // JHException with the same http_error_msg text.
                        throw new JHException(context.getString(R.string.http_error_msg));
                    }

                } catch (MalformedURLException e) {
                    throw new JHException(context.getString(R.string.http_error_msg));
                } catch (IOException e) {
                    throw new JHException(context.getString(R.string.http_error_msg));
                } finally {
                    // Disconnect runs on every path, including after onSuccess has been called.
                    if (null != conn) {
                        conn.disconnect();
                    }
                }

            }

            //URL解析，获取storeId
            private String parseUrl(String realUrl) {
                String store = null;
                if (!TextUtils.isEmpty(realUrl)) {
                    // The whole URL is lowercased so the storeid key matches in any case, which
                    // also lowercases the returned id.
                    store = UrlResolution.URLRequest(realUrl.toLowerCase()).get("storeid");
                }
                return store;
            }

            @Override
            public void fail(String errorMessage) {
                // Reports isLocal false, which separates request errors from the offline case that
                // reports true.
                super.fail(errorMessage);
                if (null != onQrlisterner) {
                    onQrlisterner.onFail(false, errorMessage);
                }
            }
        });
    }

    /**
     *获取不在社区下的商铺数据
     */
    public static void getStoreNoCommunity(String operateUrl,LatLng currentLonLat,ICallBack<StoreNoCommunityResponse> callBack){

        // Location is set only when currentLonLat is non-null; the identity fields match the
        // gov-map requests, and the reply is parsed as StoreNoCommunityResponse.
        ReqGetMapStoreData reqMapStoreData = new ReqGetMapStoreData();

        if (null != currentLonLat) {
            reqMapStoreData.setLocationLat(currentLonLat.latitude);
            reqMapStoreData.setLocationLon(currentLonLat.longitude);
        }

        reqMapStoreData.setOrgId(SharedPPreciseUtils.getInstance().getString(SharedPPreciseUtils.ORGID));
        reqMapStoreData.setAppId(AppSystem.getInstance().getAppId());
        reqMapStoreData.setUserId(ILoginService.getIntance().getLastUserId());
        reqMapStoreData.setClientType(SharedPPreciseUtils.getInstance().getInt(SharedPPreciseUtils.CLIENTTYPE, 0));
        reqMapStoreData.setRoleType(SharedPPreciseUtils.getInstance().getInt(SharedPPreciseUtils.ROLETYPE, 0));
        HttpUtil.getHttpData(reqMapStoreData, operateUrl, callBack, StoreNoCommunityResponse.class);
    }

    //短域名解析回调
    public interface OnQrPareseLisenter {

        public void onSuccess(String storeId);

        /**
         * isLocal is true only for the offline check in getLongUrl.
         */
        public void onFail(boolean isLocal, String msg);

    }
}

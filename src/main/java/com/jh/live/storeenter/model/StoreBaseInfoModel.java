/*
 * Holds the fields of a store's basic-information form and turns them into requests queued on
 * JHTaskExecutor. The requests load the saved basic info, submit it, and fetch operate types,
 * streets and communities. Setters fill the fields first; each task-built request reads the
 * current field values in its initRequest override. Results of the load, submit, street and
 * community calls go to the presenter's IStoreBaseInfoCallback, while getOperateTypeList reports
 * to a callback the caller passes in. Street and community responses are also flattened into
 * DataModel lists kept here and read through getStreetDatas and getCommunityDatas.
 */
package com.jh.live.storeenter.model;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.entity.ResStreetInfo;
import com.jh.live.storeenter.dto.entity.StreetInfo;
import com.jh.live.storeenter.dto.req.GetBaseInfoOpreateReq;
import com.jh.live.storeenter.dto.req.GetCommunityByLocationIdReq;
import com.jh.live.storeenter.dto.req.ReqBusniessBaseInfo;
import com.jh.live.storeenter.dto.req.ReqSubmitBusinessBaseInfo;
import com.jh.live.storeenter.dto.resp.GetCommunityByLocationIdRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.storeenter.dto.resp.ResBusniessBaseInfo;
import com.jh.live.storeenter.dto.resp.StoreBaseInfoOprateRes;
import com.jh.live.storeenter.presenter.callback.IStoreBaseInfoCallback;
import com.jh.live.storeenter.task.GetBaseInfoOpreateTask;
import com.jh.live.storeenter.task.GetBusinessBaseInfoTask;
import com.jh.live.storeenter.task.GetCommunityTask;
import com.jh.live.storeenter.task.GetStreetInfosTask;
import com.jh.live.storeenter.task.SubmitBusinessBaseInfoTask;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.views.dtos.DataModel;
import com.jh.liveinterface.dto.AreaSelectDto;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreBaseInfoModel extends BaseModel {

    /**
     * Sent as the store id by the load and submit requests; keeps this initial value unless
     * setStoreId replaces it.
     */
    private String mStoreId = "00000000-0000-0000-0000-000000000000";
    /**
     * Holds the status after setStoreType's mapping, not the raw value passed in; both the load
     * and the submit request send it as the store status.
     */
    private int storeType;
    private int mSaveState;
    private String storeName;
    private String tel;
    private String logoUrl;
    private String address;
    private String locationAddress;
    private String busDes;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String longitude;
    private String latitude;
    private String moduleId;
    private String levelId;
    private String cooperlayOutId;
    private String locationId;

    /**
     * Filled only by reGroupStreetData. The same list object is cleared and refilled on each
     * street response, so references handed out by getStreetDatas stay current.
     */
    private ArrayList<DataModel> streetDatas = new ArrayList<>();

    /**
     * Follows the same reuse rule as streetDatas and is filled by reGroupCommunityData from each
     * community response.
     */
    private ArrayList<DataModel> communityDatas = new ArrayList<>();

    private IStoreBaseInfoCallback mCallback;

    @Override
    public void getPresenterCallback() {
        // The cast lets the task callbacks below call the street, community and submit methods. A
        // presenter that does not implement IStoreBaseInfoCallback makes this cast throw
        // ClassCastException. While mCallback is null, the null checks drop results meant for it.
        mCallback = (IStoreBaseInfoCallback) mBasePresenterCallback;
    }

    public StoreBaseInfoModel(IBasePresenterCallback basePresenterCallback) {
        super(basePresenterCallback);
    }

    public void setStoreId(String storeId) {
        this.mStoreId = storeId;
    }

    public void setStoreType(int storeType) {
        // Any status other than these three is stored unchanged; for example CLAIM is stored as
        // AUDIT, and AUDIT itself stays AUDIT.
        int storeStatus = storeType;
        // 认领、完善、已认领的数据都按审核状态提交
        if (storeType == StoreType.CLAIM.getState()) {
            storeStatus = StoreType.AUDIT.getState();
        } else if (storeType == StoreType.PERFECTED.getState()) {
            storeStatus = StoreType.AUDIT.getState();
        } else if (storeType == StoreType.CLAIMED.getState()) {
            storeStatus = StoreType.AUDIT.getState();
        }
        this.storeType = storeStatus;
    }

    public int getSaveState() {
        return mSaveState;
    }

    public void setSaveState(int saveState) {
        this.mSaveState = saveState;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTel(String tel) {
        // Stored through formatTel, so tel is never null after this call. Null or empty input
        // becomes an empty string, which checkTel then rejects because its pattern needs at least
        // one digit.
        this.tel = formatTel(tel);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusDes(String busDes) {
        this.busDes = busDes;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getCooperlayOutId() {
        return cooperlayOutId;
    }

    public void setCooperlayOutId(String cooperlayOutId) {
        this.cooperlayOutId = cooperlayOutId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * Replaces every full-width comma with an ASCII comma and trims surrounding whitespace, so
     * numbers typed with either comma pass the checks; for example "010-1234，5678 " becomes
     * "010-1234,5678". Returns an empty string rather than null when the input is null or empty.
     */
    private String formatTel(String tel) {
        String result = "";
        if (!TextUtils.isEmpty(tel)) {
            String regEx = "[，]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(tel);
            result = m.replaceAll(",").trim();
        }
        return result;
    }

    public boolean checkTel() {
        // The whole value must match: it starts with a digit, then holds only digits, commas and
        // hyphens. "010-1234,5678" passes, while "+86 10" or "" fails.
        Pattern pattern = Pattern.compile("^[0-9]+[0-9,-]*");
        Matcher isNum = pattern.matcher(tel);
        return isNum.matches();
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void getBusinessBaseInfo() {
        // Queues a load of the store's saved basic info. Success and failure go straight to
        // mCallback's successed and failed, and each is skipped when no callback is attached.
        GetBusinessBaseInfoTask t = new GetBusinessBaseInfoTask(AppSystem.getInstance().getContext(), new ICallBack<ResBusniessBaseInfo>() {
            @Override
            public void success(ResBusniessBaseInfo obj) {
                if (mCallback != null) {
                    mCallback.successed(obj);
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (mCallback != null) {
                    mCallback.failed(msg, isNetError);
                }
            }
        }) {
            @Override
            public ReqBusniessBaseInfo initRequest() {
                ReqBusniessBaseInfo t = new ReqBusniessBaseInfo();
                t.setStoreId(mStoreId);
                t.setStoreStatus(storeType);
                t.setCooperlayOutId(cooperlayOutId);
                t.setAppId(AppSystem.getInstance().getAppId());
                t.setUserId(ContextDTO.getCurrentUserId());
                return t;
            }
        };
        JHTaskExecutor.getInstance().addTask(t);
    }

    public void submitBusinessBaseInfo() {
        // Queues the submission; replies go to submitSuccessed or submitFailed, which are separate
        // from the load's successed and failed.
        SubmitBusinessBaseInfoTask t = new SubmitBusinessBaseInfoTask(AppSystem.getInstance().getContext(), new ICallBack<ResApplyCommentDto>() {
            @Override
            public void success(ResApplyCommentDto obj) {
                if (mCallback != null) {
                    mCallback.submitSuccessed(obj);
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (mCallback != null) {
                    mCallback.submitFailed(msg, isNetError);
                }
            }
        }) {

            @Override
            public ReqSubmitBusinessBaseInfo initRequest() {
                ReqSubmitBusinessBaseInfo t = new ReqSubmitBusinessBaseInfo();
                t.setAppId(AppSystem.getInstance().getAppId());
                t.setUserId(ContextDTO.getCurrentUserId());
                t.setStoreId(mStoreId);
                t.setModuleId(moduleId);
                t.setStoreStatus(storeType);
                t.setCooperlayOutId(cooperlayOutId);
                // The form fields travel inside the AreaSelectDto built by getBaseInfo, while
                // status, module and cooperlayOutId go on the outer request.
                AreaSelectDto baseInfo = getBaseInfo();
                t.setBaseInfo(baseInfo);
                return t;
            }
        };
        JHTaskExecutor.getInstance().addTask(t);
    }

    /**
     * Unlike the other requests, this one is built at once, and its result goes to the caller's
     * backle, not to mCallback. levelId is sent as the operate type, so it needs to be set before
     * this call.
     */
    public void getOperateTypeList(Context context, ICallBack<StoreBaseInfoOprateRes> backle) {
        GetBaseInfoOpreateReq t = new GetBaseInfoOpreateReq();
        t.setAppId(AppSystem.getInstance().getAppId());
        t.setUserId(ContextDTO.getCurrentUserId());
        t.setOperateType(levelId);
        GetBaseInfoOpreateTask task = new GetBaseInfoOpreateTask(context, t, backle);
        JHTaskExecutor.getInstance().addTask(task);
    }

    public String getStoreId() {
        return mStoreId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getStoreName() {
        return storeName;
    }

    public AreaSelectDto getBaseInfo() {
        // Builds a fresh AreaSelectDto from the current fields on every call, including the
        // contact name, community and meal phone fields declared further down. The app name comes
        // from AppSystem rather than from a field, and fields never set are passed as null.
        AreaSelectDto baseInfo = new AreaSelectDto();
        baseInfo.setName(storeName);
        baseInfo.setAddress(address);
        baseInfo.setLocationAddress(locationAddress);
        baseInfo.setStoreDescription(busDes);
        baseInfo.setLatitude(latitude);
        baseInfo.setLongitude(longitude);
        baseInfo.setImage(logoUrl);
        baseInfo.setTelephone(tel);
        baseInfo.setOperateTypeId(levelId);
        baseInfo.setLocationId(locationId);
        baseInfo.setAppName(AppSystem.getInstance().getAPPName());
        baseInfo.setLinkName(linkName);
        baseInfo.setCommunityId(communityId);
        baseInfo.setMealTel(mealTel);
        baseInfo.setCommunityName(communityName);
        return baseInfo;
    }

    public void getStreetInfo() {
        // Fetches the streets for the district code set by setDistrictCode; the request body is
        // that code alone.
        GetStreetInfosTask t = new GetStreetInfosTask(AppSystem.getInstance().getContext(), new ICallBack<ResStreetInfo>() {
            @Override
            public void success(ResStreetInfo obj) {
                // The list is rebuilt before the success flag is checked. A null response empties
                // it, and an unsuccessful response that still carries infos fills it anyway. Null
                // and unsuccessful responses then both report the same fixed message with the
                // network flag false.
                reGroupStreetData(obj);
                if (obj != null) {
                    if (obj.isIsSuccess()) {
                        if (mCallback != null) {
                            mCallback.getStreetInfoSuccess();
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.getStreetInfoFail("获取街道信息失败", false);
                        }
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.getStreetInfoFail("获取街道信息失败", false);
                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Transport failures skip reGroupStreetData, so streetDatas keeps whatever the
                // previous response left in it.
                if (mCallback != null) {
                    mCallback.getStreetInfoFail(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public String initRequest() {
                return districtCode;
            }
        };
        JHTaskExecutor.getInstance().addTask(t);
    }

    private void reGroupStreetData(ResStreetInfo info) {
        streetDatas.clear();
        // Each StreetInfo becomes one DataModel, with the street code as code and the street name
        // as name, in response order; three streets give three entries. A null response or an
        // empty list leaves the list empty after the clear.
        if (info != null && info.getInfos() != null && info.getInfos().size() > 0) {
            List<StreetInfo> infos = info.getInfos();
            DataModel dataModel = null;
            for (StreetInfo streetInfo : infos) {
                dataModel = new DataModel();
                dataModel.setCode(streetInfo.getStreetCode());
                dataModel.setName(streetInfo.getStreetName());
                streetDatas.add(dataModel);
            }
        }
    }

    /**
     * Returns the field itself, not a copy, so callers see it cleared and refilled by later street
     * responses.
     */
    public List<DataModel> getStreetDatas() {
        return streetDatas;
    }

    private String communityCode;

    public void setCommunity(String community) {
        this.communityCode = community;
    }

    private String mealTel;

    /**
     * Applies the same digit, comma and hyphen pattern as checkTel to mealTel, which setMealTel
     * normalises through formatTel.
     */
    public boolean checkOrderTel() {
        Pattern pattern = Pattern.compile("^[0-9]+[0-9,-]*");
        Matcher isNum = pattern.matcher(mealTel);
        return isNum.matches();
    }

    private String linkName;

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    private String communityId;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getMealTel() {
        return mealTel;
    }

    public void setMealTel(String mealTel) {
        this.mealTel = formatTel(mealTel);
    }

    private String communityName;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void getCommunityData() {
        // Mirrors getStreetInfo for communities. The request carries only locationId, and on
        // success the whole response is forwarded to getCommunityDataSuccess after communityDatas
        // is rebuilt.
        GetCommunityTask t = new GetCommunityTask(AppSystem.getInstance().getContext(), new ICallBack<GetCommunityByLocationIdRes>() {
            @Override
            public void success(GetCommunityByLocationIdRes obj) {
                // As with streets, the list is rebuilt before isIsSuccess is checked. Null and
                // unsuccessful responses share one fixed failure message with the network flag
                // false.
                reGroupCommunityData(obj);
                if (obj != null) {
                    if (obj.isIsSuccess()) {
                        if (mCallback != null) {
                            mCallback.getCommunityDataSuccess(obj);
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.getCommunityDataFail("获取社区信息失败", false);
                        }
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.getCommunityDataFail("获取社区信息失败", false);
                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.getCommunityDataFail(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public GetCommunityByLocationIdReq initRequest() {
                GetCommunityByLocationIdReq req = new GetCommunityByLocationIdReq();
                req.setLocationId(locationId);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(t);
    }

    private void reGroupCommunityData(GetCommunityByLocationIdRes res) {
        communityDatas.clear();
        // Each Community's key becomes the DataModel code and its value the name; a null or empty
        // list leaves communityDatas empty.
        if (res != null && res.getList() != null && res.getList().size() > 0) {
            List<GetCommunityByLocationIdRes.Community> infos = res.getList();
            DataModel dataModel = null;
            for (GetCommunityByLocationIdRes.Community info : infos) {
                dataModel = new DataModel();
                dataModel.setCode(info.getKey());
                dataModel.setName(info.getValue());
                communityDatas.add(dataModel);
            }
        }
    }

    /**
     * Returns the live list, which the next community response clears and refills.
     */
    public List<DataModel> getCommunityDatas() {
        return communityDatas;
    }
}

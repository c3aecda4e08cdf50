/*
 * Backs a store detail screen that shows live streams. It keeps the store id, location, selected
 * tab, playing item and phone numbers. getStoreDetail queues a task on JHTaskExecutor whose
 * request is built from the store id, the current user and the stored coordinates, and passes the
 * result to the ILiveStoreDetailCallback set up in getPresenterCallback. getJHLiveAuthKey checks
 * the age of the auth key of the item given to setPlayInfo; once it is 1700 seconds old or more,
 * it requests a new key and writes it back into that item's key list. Other helpers format
 * distances, business hours, coordinates and the detail page URL.
 */
package com.jh.patrol.storelive.model;

import android.text.TextUtils;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.patrol.storelive.callback.IBasePresenterCallback;
import com.jh.patrol.storelive.callback.ICallBack;
import com.jh.patrol.storelive.callback.ILiveStoreDetailCallback;
import com.jh.patrol.storelive.dto.ReqJHLiveAuthKeyDto;
import com.jh.patrol.storelive.dto.ReqLiveStoreDetailDto;
import com.jh.patrol.storelive.dto.ReqLiveStoreDetailSubDto;
import com.jh.patrol.storelive.dto.ResJHLiveAuthKeyDto;
import com.jh.patrol.storelive.dto.ResLiveStoreDetailDto;
import com.jh.patrol.storelive.dto.ResStoreDetailLiveInfoDto;
import com.jh.patrol.storelive.task.GetJHLiveAuthKeyTask;
import com.jh.patrol.storelive.task.GetLiveStoreDetailTask;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveStoreDetailModel extends BaseModel {

    private int mStatus;
    private String mStoreId;
    /**
     * tab的选择
     */
    private View mSelectView;
    private ILiveStoreDetailCallback mCallback;
    /**
     * 记录播放的项的position
     */
    private int mPlayingPosition = -1;
    private ResStoreDetailLiveInfoDto mPlayingDto;
    private String mLat;
    private String mLng;
    private int praiseNum;
    private boolean mIsScroll;
    /**
     * Filled by setPhoneNums, which adds to the list and never clears it.
     */
    private List<String> storeNums = new ArrayList<String>();
    private String mCommentUrl;
    private String mStoreName;
    private String mPic;
    private String mCity,mProvince;

    public LiveStoreDetailModel(IBasePresenterCallback basePresenterCallback) {
        super(basePresenterCallback);
    }

    @Override
    public void getPresenterCallback() {
        // The base callback must implement ILiveStoreDetailCallback, or this cast throws
        // ClassCastException.
        mCallback = (ILiveStoreDetailCallback) mBasePresenterCallback;
    }

    public void setStoreId(String storeId) {
        this.mStoreId = storeId;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public void setLatitude(String lat) {
        mLat = lat;
    }

    public void setLongitude(String lng) {
        mLng = lng;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public void setProvince(String mProvince) {
        this.mProvince = mProvince;
    }

    public void getStoreDetail() {
        GetLiveStoreDetailTask task = new GetLiveStoreDetailTask(AppSystem.getInstance().getContext(), new ICallBack<ResLiveStoreDetailDto>() {

            @Override
            public void success(ResLiveStoreDetailDto obj) {
                // A result that arrives before the callback is cast is dropped.
                if (mCallback != null) {
                    mCallback.getLiveDetailSuccessed(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.getLiveDetailFailed(errMsg, isNoNetWork);
                }
            }
        }){

            @Override
            public ReqLiveStoreDetailDto initRequest() {
                ReqLiveStoreDetailDto request = new ReqLiveStoreDetailDto();
                ReqLiveStoreDetailSubDto subRe = new ReqLiveStoreDetailSubDto();
                subRe.setStoreId(mStoreId);
                subRe.setUserId(ContextDTO.getCurrentUserId());
                subRe.setLat(mLat);
                subRe.setLng(mLng);
                request.setGetStoreDetailInfoSearchDTO(subRe);
                return request;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    public void getJHLiveAuthKey() {
        // setPlayInfo must have been called first, because mPlayingDto is read here without a null
        // check.
        if (mPlayingDto.getLiveKeys() != null) {
            String auth_key = "";
            // Matches key names ignoring case; if several match, the last one wins.
            for (ResLiveKeysDto dto : mPlayingDto.getLiveKeys()) {
                if (dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)) {
                    auth_key = dto.getKeyValue();
                }
            }
            if (!TextUtils.isEmpty(auth_key)) {
                // The part before the first "-" is read as a timestamp in seconds.
                String oldTime = auth_key.substring(0, auth_key.indexOf("-"));
                long oldTimeL = -1l;
                try {
                    oldTimeL = Long.parseLong(oldTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A prefix that is not a number leaves -1 here, so no refresh is made.
                if (oldTimeL >= 0) {
                    long nowTimeL = System.currentTimeMillis() / 1000;
                    long l = nowTimeL - oldTimeL;
                    // Example: a prefix of 1000 with now at 2800 gives an age of 1800, which is at
                    // least 1700, so a new key is requested; an age of 1699 does nothing.
                    if (nowTimeL - oldTimeL >= 1700) {
                        GetJHLiveAuthKeyTask task = new GetJHLiveAuthKeyTask(AppSystem.getInstance().getContext(), new ICallBack<ResJHLiveAuthKeyDto>() {

                            @Override
                            public void success(ResJHLiveAuthKeyDto obj) {
                                // Replaces the value in place on each entry named as the auth key,
                                // so later reads of the playing item see the new key; the callback
                                // runs even when isIsSuccess is false.
                                if (obj.isIsSuccess() && mPlayingDto.getLiveKeys() != null) {
                                    for (ResLiveKeysDto dto : mPlayingDto.getLiveKeys()) {
                                        if (dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)) {
                                            dto.setKeyValue(obj.getMessage());
                                        }
                                    }
                                }
                                if (mCallback != null) {
                                    mCallback.getJHLiveAuthKeySuccessed(obj);
                                }
                            }

                            @Override
                            public void fail(String errMsg, boolean isNoNetWork) {
                                if (mCallback != null) {
                                    mCallback.getJHLiveAuthKeyFailed(errMsg, isNoNetWork);
                                }
                            }
                        }){

                            @Override
                            public ReqJHLiveAuthKeyDto initRequest() {
                                // Copies the mac and number values from the same key list; either
                                // one stays unset if its key is absent.
                                ReqJHLiveAuthKeyDto req = new ReqJHLiveAuthKeyDto();
                                if (mPlayingDto.getLiveKeys() != null) {
                                    for (ResLiveKeysDto dto : mPlayingDto.getLiveKeys()) {
                                        if (dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_MAC)) {
                                            req.setJhmac(dto.getKeyValue());
                                        } else if (dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_NO)) {
                                            req.setJhno(dto.getKeyValue());
                                        }
                                    }
                                }
                                return req;
                            }
                        };
                        JHTaskExecutor.getInstance().addTask(task);
                    }
                }
            }
        }

    }

    public void setPlayInfo(ResStoreDetailLiveInfoDto storeDetailInfo) {
        this.mPlayingDto = storeDetailInfo;
    }

    public void setPlayPositon(int position) {
        this.mPlayingPosition = position;
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public ResStoreDetailLiveInfoDto getPlayInfo() {
        return mPlayingDto;
    }

    public double getLongitude() {
        // An empty or null string gives 0, and any other text must parse as a double.
        return TextUtils.isEmpty(mLng) ? 0 : Double.parseDouble(mLng);
    }

    public double getLatitude() {
        return TextUtils.isEmpty(mLat) ? 0 : Double.parseDouble(mLat);
    }

    public String getCity(){
        return mCity;
    }

    public String getProvince(){
        return mProvince;
    }

    public void setCommentUrl(String url) {
        this.mCommentUrl = url;
    }

    public void setSelectView(View view) {
        // Deselects the previous tab first, so only one view is selected at a time.
        if (mSelectView != null) {
            mSelectView.setSelected(false);
        }
        view.setSelected(true);
        mSelectView = view;
    }

    public void setPhoneNums(String nums) {

        // "a,b" adds two entries and "a" adds one; each call adds to whatever earlier calls
        // stored.
        if (nums.contains(",")) {
            String[] storeTels = nums.split(",");
            for (int i = 0; i < storeTels.length; i++) {
                storeNums.add(storeTels[i]);
            }
        } else {
            storeNums.add(nums);
        }

    }

    public List<String> getPhoneNums() {
        return storeNums;
    }

    public String getRealDistance(String distance) {
        return changeDiatanceNew(distance);

    }

    /**
     * Below 1000 it rounds to whole metres, for example "850.4" becomes "850m"; otherwise it
     * divides by 1000 and keeps one decimal, so "1234" becomes "1.2km". An empty input gives "".
     */
    public static String changeDiatanceNew(String distance) {
        String realDistance = "";
        if (!TextUtils.isEmpty(distance)) {
            double parseDouble = Double.parseDouble(distance);
            if (parseDouble < 1000) {
                DecimalFormat zheng = new DecimalFormat("0");
                realDistance = zheng.format(parseDouble) + "m";
            } else if (parseDouble >= 1000) {
                DecimalFormat xiao = new DecimalFormat("0.0");
                realDistance = xiao.format(parseDouble / 1000) + "km";
            }
        }
        return realDistance;
    }

    public StringBuffer setBusinessHours(String businessHours) {

        StringBuffer buffer = new StringBuffer();
        // "9:00-12:00,14:00-18:00" becomes two lines with a newline only between them, not after
        // the last one.
        if (businessHours.contains(",")) {
            String[] storeTels = businessHours.split(",");
            for (int i = 0; i < storeTels.length; i++) {
                buffer.append(storeTels[i]);
                if ((i + 1) != storeTels.length) {
                    buffer.append("\n");
                }
            }
        } else {
            // Without a comma the text is returned as it is, on one line.
            return buffer.append(businessHours);
        }
        return buffer;
    }

    public double getOrdinateLon(String lon) {
        // Works the same way as getLongitude, but on the value passed in, not the stored one.
        return TextUtils.isEmpty(lon) ? 0 : Double.parseDouble(lon);
    }

    public double getOrdinateLat(String lat) {
        return TextUtils.isEmpty(lat) ? 0 : Double.parseDouble(lat);
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }


    public void setStorePic(String pic) {
        mPic = pic;
    }

    public String getPic() {
        return mPic;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getLoadUrl() {
        // Adds the store id, coordinates and current user id as query parameters to the WapAddress
        // base URL.
        String url = AddressConfig.getInstance().getAddress("WapAddress")
                + "AStore/Store/storeDetail?storeId=" + mStoreId+"&lat="+mLat+"&lng="+mLng+"&userId="+ContextDTO.getCurrentUserId();
        return url;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String storeName) {
        this.mStoreName = storeName;
    }

    /**
     * Only stores the flag for the caller; nothing in this class reads it.
     */
    public void setScroll(boolean isScroll) {
        mIsScroll = isScroll;
    }

    public boolean isScroll() {
        return mIsScroll;
    }
}

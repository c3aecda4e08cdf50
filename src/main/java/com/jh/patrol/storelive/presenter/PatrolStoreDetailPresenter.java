/*
 * Presenter for a store detail screen that keeps most store state in a LiveStoreDetailModel and
 * forwards getters and setters to it. The model is built with this presenter as its
 * ILiveStoreDetailCallback, and the detail and auth-key results it reports are relayed to the view
 * callback. The presenter also builds FactoryParamDto objects for the live player and checks
 * whether the current local time falls inside a store's business hours. The model and view
 * callback are both set during the base constructor, before any method here can be called.
 */
package com.jh.patrol.storelive.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.patrol.storelive.callback.IBaseViewCallback;
import com.jh.patrol.storelive.callback.ILiveStoreDetailCallback;
import com.jh.patrol.storelive.callback.ILiveStoreDetailViewCallback;
import com.jh.patrol.storelive.dto.ResJHLiveAuthKeyDto;
import com.jh.patrol.storelive.dto.ResLiveStoreDetailDto;
import com.jh.patrol.storelive.dto.ResStoreDetailLiveInfoDto;
import com.jh.patrol.storelive.model.LiveStoreDetailModel;

import java.util.Calendar;
import java.util.List;

public class PatrolStoreDetailPresenter extends BasePresenter implements ILiveStoreDetailCallback{

    private ILiveStoreDetailViewCallback mViewCallback;
    private LiveStoreDetailModel mModel;

    public PatrolStoreDetailPresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException during construction if the callback passed in does not
        // implement ILiveStoreDetailViewCallback. A null callback stays null.
        mViewCallback = (ILiveStoreDetailViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Passing this presenter as the callback lets the model's results come back through the
        // four relay methods below.
        mModel = new LiveStoreDetailModel(this);
    }

    public void setStoreId(String mStoreId) {
        mModel.setStoreId(mStoreId);
    }

    public String getStoreId() {
        return mModel.getStoreId();
    }

    public void getStoreDetail() {
        mModel.getStoreDetail();
    }

    @Override
    public void getLiveDetailSuccessed(ResLiveStoreDetailDto data) {
        // mViewCallback is null only when a null view callback was given to the constructor, and
        // then the result is dropped.
        if (mViewCallback != null) {
            mViewCallback.getLiveDetailSuccessed(data);
        }
    }

    @Override
    public void getLiveDetailFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null) {
            mViewCallback.getLiveDetailFailed(msg, isNoNetWork);
        }
    }

    @Override
    public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data) {
        if (mViewCallback != null) {
            mViewCallback.getJHLiveAuthKeySuccessed(data);
        }
    }

    @Override
    public void getJHLiveAuthKeyFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null) {
            mViewCallback.getJHLiveAuthKeyFailed(msg, isNoNetWork);
        }
    }

    public void setPlayInfo(ResStoreDetailLiveInfoDto playingDto) {
        mModel.setPlayInfo(playingDto);
    }

    public ResStoreDetailLiveInfoDto getPlayInfo() {
        return mModel.getPlayInfo();
    }

    public void setPlayPositon(int playingPosition) {
        mModel.setPlayPositon(playingPosition);
    }

    public int getPlayingPosition() {
        return mModel.getPlayingPosition();
    }

    public void setPhoneNums(String storeTel) {
        mModel.setPhoneNums(storeTel);
    }

    public List<String> getPhoneNums() {
        return mModel.getPhoneNums();
    }

    public double getLongitude() {
        return mModel.getLongitude();
    }

    public double getLatitude(){
        return mModel.getLatitude();
    }

    public String getCity() {
        return mModel.getCity();
    }
    public String getProvince() {
        return mModel.getProvince();
    }

    public void setLatitude(String mLat){
        mModel.setLatitude(mLat);
    }

    public void setLongitude(String mLng){
        mModel.setLongitude(mLng);
    }

    public void setCity(String mCity){
        mModel.setCity(mCity);
    }
    public void setProvince(String mProvince){
        mModel.setProvince(mProvince);
    }

    public void setCommentUrl(String commentUrl) {
        mModel.setCommentUrl(commentUrl);
    }

    public void setSelectView(View view) {
        mModel.setSelectView(view);
    }

    /**
     * Sets only the size, the two player callbacks and the QP value of 4. Image, keys, live id,
     * name and store id are left unset, unlike getLiveFactoryParam.
     */
    public FactoryParamDto getLiveFactoryParamByLiveKeys(int nWidth, int nHeight,
                                                         IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
        FactoryParamDto dto = new FactoryParamDto();
        dto.setWidthAndHeight(nWidth, nHeight);
        dto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
        dto.setiPlayResultCallBack(iPlayResultCallBack);
        dto.setViedoQP(4);
        return dto;
    }

    /**
     * data must not be null. The live image, keys, id and name are copied from it, and the store
     * id comes from the model.
     */
    public FactoryParamDto getLiveFactoryParam(ResStoreDetailLiveInfoDto data, int nWidth, int nHeight,
                                               IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
        FactoryParamDto dto = new FactoryParamDto();
        dto.setDefImgUrl(data.getLiveImgUrl());
        dto.setWidthAndHeight(nWidth, nHeight);
        dto.setiPlayQPResultCallBack(iPlayQPResultCallBack);
        dto.setiPlayResultCallBack(iPlayResultCallBack);
        dto.setKeys(data.getLiveKeys());
        dto.setViedoQP(4);
        dto.setLiveId(data.getLiveId());
        dto.setLiveName(data.getLiveName());
        dto.setStoreId(getStoreId());
        return dto;
    }

    public void getJHLiveAuthKey() {
        mModel.getJHLiveAuthKey();
    }

    public String getRealDistance(String distance) {
        return mModel.getRealDistance(distance);
    }

    public StringBuffer getBusinessHours(String businessHours) {
    	// Forwards to the model's setBusinessHours and passes its returned buffer back.
    	return mModel.setBusinessHours(businessHours);
    }

    /**
     * 获取经度
     * @param ordinateLon
     * @return
     */
    public double getOrdinateLon(String ordinateLon) {
        return mModel.getOrdinateLon(ordinateLon);
    }

    /**
     * 获取纬度
     * @param ordinateLat
     * @return
     */
    public double getOrdinateLat(String ordinateLat) {
        return mModel.getOrdinateLat(ordinateLat);
    }

    public void setPraiseNum(int praiseNum){
        mModel.setPraiseNum(praiseNum);
    }

    public int getPraiseNum(){
        return mModel.getPraiseNum();
    }

    public void setStorePic(String mPic){
        mModel.setStorePic(mPic);
    }
    public String getPic(){
        return mModel.getPic();
    }

    public int getStatus() {
        return mModel.getmStatus();
    }

    public void setStatus(int mStatus) {
        mModel.setmStatus(mStatus);
    }

    public String getLoadUrl() {
        return mModel.getLoadUrl();
    }

    public String getStoreName() {
        return mModel.getStoreName();
    }

    public void setStoreName(String storeName) {
        mModel.setStoreName(storeName);
    }

    public void setScroll(boolean isScroll) {
        mModel.setScroll(isScroll);
    }

    public boolean isScroll() {
        return mModel.isScroll();
    }
    
    /**
     * Expects comma-separated ranges such as "09:00-12:00,14:00-18:00" and returns true as soon as
     * one range holds the current time. At 15:30 the first range fails and the second passes. A
     * null or empty string returns false.
     */
    public boolean checkBusinessTime(String time){
        boolean isCanPlay = false;
        if (TextUtils.isEmpty(time)) {
           return false;
        }else{
            // Calendar.getInstance uses the device's default time zone, so hours are compared in
            // local time.
            Calendar rightNow = Calendar.getInstance();
            int curH = rightNow.get(Calendar.HOUR_OF_DAY);
            int curM = rightNow.get(Calendar.MINUTE);
            try {
                String[] times;
                // Only the whole string is trimmed here. The spaces around each side of a range
                // are trimmed after the split on "-".
                if (time.contains(",")) {
                    times = time.trim().split(",");
                }else {
                    times = new String[] {time.trim()};
                }
                for (int i = 0; i < times.length; i++) {
                    String timeAmStrs[] = times[i].split("-");
                    // A part without exactly one "-" is skipped, and does not change the result.
                    if (timeAmStrs.length == 2) {
                        String ta[]  = timeAmStrs[0].trim().split(":");
                        String ta2[] = timeAmStrs[1].trim().split(":");
                        // A side missing ":" or holding a non-number throws, and the catch below
                        // turns the whole check to false, even if a later range would have
                        // matched.
                        isCanPlay = checkHourMinute(curH,curM,Integer.valueOf(ta[0].trim()),Integer.valueOf(ta[1].trim())
                                ,Integer.valueOf(ta2[0].trim()),Integer.valueOf(ta2[1].trim()));
                        if (isCanPlay) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isCanPlay = false;
            }
        }
        return isCanPlay;
    }

    /**
     * 判断在营业时间段内
     */
    private boolean checkHourMinute(int h,int m,int shour,int sminte,int ehour,int eminte){
        // Converts every time to minutes since midnight, so 09:30 becomes 570.
        int cur = h * 60 + m;
        int start = shour * 60 + sminte;
        int end = ehour * 60 + eminte;
        // Both ends are inclusive. If start equals end, only that single minute matches.
        if (start <= end) {
            return cur >= start && cur <= end;
        }
        // Handles a range that crosses midnight. For 22:00-02:00, start is 1320 and end is 120. At
        // 01:00 cur is 60, which is at most 120, so it matches. At 12:00 cur is 720, which matches
        // neither test.
        return cur >= start || cur <= end;
    }




}

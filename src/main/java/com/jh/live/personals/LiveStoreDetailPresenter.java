/*
 * Presenter for a store detail screen; nearly every method passes straight through to
 * LiveStoreDetailModel, which holds the store's ids, location, phone numbers, play state and
 * display values. getModel creates that model and getViewCallback casts the base view callback.
 * The model has to exist before any delegating method is used, or those calls throw
 * NullPointerException. The logic it keeps itself builds FactoryParamDto objects for the video
 * player with a fixed QP of 4. It also decides whether the store belongs to the running app and
 * tests the current time against a business-hours string.
 */
package com.jh.live.personals;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.common.app.application.AppSystem;
import com.jh.live.auth.dtos.result.ResLiveAuthDto;
import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ILiveStoreDetailViewCallback;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.results.ResStoreDetailLiveInfoDto;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.dto.FactoryParamDto;

import java.util.Calendar;
import java.util.List;

public class LiveStoreDetailPresenter extends BasePresenter {

    private LiveStoreDetailModel mModel;
    private ILiveStoreDetailViewCallback mViewCallback;

    public LiveStoreDetailPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException if the base view callback does not implement
        // ILiveStoreDetailViewCallback.
        mViewCallback = (ILiveStoreDetailViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel = new LiveStoreDetailModel();
    }

    public void setStoreId(String mStoreId) {
        mModel.setStoreId(mStoreId);
    }

    public void setIsSharedLive(String isShared) {
        mModel.setIsShareLive(isShared);
    }

    public boolean getIsShareLive() {
        // Only "1", in any letter case, counts as shared; the model's value must be non-null here
        // or equalsIgnoreCase throws.
        return mModel.getIsShareLive().equalsIgnoreCase("1") ? true : false;
    }

    public void getisShareLive() {
    }

    public void setAppId(String mAppId) {
        mModel.setAppId(mAppId);
    }

    public String getStoreId() {
        return mModel.getStoreId();
    }

    public boolean getIsShop() {
        // True only when the shop app id is non-empty and equals the running app's id from
        // AppSystem, ignoring case.
        return !TextUtils.isEmpty(mModel.getShopAppId()) && mModel.getShopAppId().equalsIgnoreCase(AppSystem.getInstance().getAppId());
    }

    public String getAppId() {
        return mModel.getAppId();
    }

    public ResLiveAuthDto getLiveAuth() {
        return mModel.getLiveAuth();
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

    public int getGovGradeImg(String govGrade) {
        // Static lookup on the model class, so it works even before getModel has run.
        return LiveStoreDetailModel.getGovGradeImg(govGrade);
    }

    public double getLongitude() {
        return mModel.getLongitude();
    }

    public double getLatitude() {
        return mModel.getLatitude();
    }

    public String getCity() {
        return mModel.getCity();
    }

    public String getProvince() {
        return mModel.getProvince();
    }

    public void setLatitude(String mLat) {
        mModel.setLatitude(mLat);
    }

    public void setLongitude(String mLng) {
        mModel.setLongitude(mLng);
    }

    public void setCity(String mCity) {
        mModel.setCity(mCity);
    }

    public void setProvince(String mProvince) {
        mModel.setProvince(mProvince);
    }

    public void setCommentUrl(String commentUrl) {
        mModel.setCommentUrl(commentUrl);
    }

    public void gotoMoreComment(String storeName) {
        mModel.gotoMoreComment(storeName);
    }


    public void setSelectView(View view) {
        mModel.setSelectView(view);
    }

    /**
     * Carries only the size, both callbacks and QP 4; unlike getLiveFactoryParam it sets no keys,
     * live id, name, default image or store id.
     */
    public FactoryParamDto getLiveFactoryParamByLiveKeys(int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
        FactoryParamDto param = new FactoryParamDto();
        param.setWidthAndHeight(nWidth, nHeight);
        param.setiPlayQPResultCallBack(iPlayQPResultCallBack);
        param.setiPlayResultCallBack(iPlayResultCallBack);
        param.setViedoQP(4);
        return param;
    }

    /**
     * data must be non-null; the store id comes from the model, so setStoreId should run before
     * this is called.
     */
    public FactoryParamDto getLiveFactoryParam(ResStoreDetailLiveInfoDto data, int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack) {
        FactoryParamDto param = new FactoryParamDto();
        param.setDefImgUrl(data.getLiveImgUrl());
        param.setWidthAndHeight(nWidth, nHeight);
        param.setiPlayQPResultCallBack(iPlayQPResultCallBack);
        param.setiPlayResultCallBack(iPlayResultCallBack);
        param.setKeys(data.getLiveKeys());
        param.setViedoQP(4);
        param.setLiveId(data.getLiveId());
        param.setLiveName(data.getLiveName());
        param.setStoreId(getStoreId());
        return param;
    }

    public void getJHLiveAuthKey() {


    }

    public String getShopAppId() {
        return mModel.getShopAppId();
    }

    public void setShopAppId(String mShopAppId) {
        mModel.setShopAppId(mShopAppId);
    }

    public String getRealDistance(String distance) {
        return mModel.getRealDistance(distance);
    }

    public StringBuffer getBusinessHours(String businessHours) {
        // The model's setBusinessHours is what builds and returns the StringBuffer.
        return mModel.setBusinessHours(businessHours);
    }

    public double getOrdinateLon(String ordinateLon) {
        return mModel.getOrdinateLon(ordinateLon);
    }

    public double getOrdinateLat(String ordinateLat) {
        return mModel.getOrdinateLat(ordinateLat);
    }

    public void setPraiseNum(int praiseNum) {
        mModel.setPraiseNum(praiseNum);
    }

    public int getPraiseNum() {
        return mModel.getPraiseNum();
    }

    public void setStorePic(String mPic) {
        mModel.setStoreIcon(mPic);
    }

    public String getPic() {
        return mModel.getStoreIcon();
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
     * Accepts one or more comma-separated "HH:mm-HH:mm" ranges and returns true as soon as one
     * holds the current local time. For example, "09:00-12:00,14:00-18:00" at 15:30 fails the
     * first range and passes the second. An empty or null string gives false.
     */
    public boolean checkBusinessTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        boolean visible = false;
        Calendar rightNow = Calendar.getInstance();
        int nowHour = rightNow.get(Calendar.HOUR_OF_DAY);
        int nowMinute = rightNow.get(Calendar.MINUTE);
        String[] times;

        try {
            if (time.contains(",")) {
                times = time.trim().split(",");
            } else {
                times = new String[]{time.trim()};
            }
            for (int i = 0; i < times.length; i++) {
                // Entries that do not split into exactly two parts on "-" are skipped and leave
                // visible unchanged.
                String[] t = times[i].split("-");
                if (t.length == 2) {
                    String[] sT = t[0].trim().split(":");
                    String[] eT = t[1].trim().split(":");
                    // A part that is not a number, or has no ":", throws; the catch then returns
                    // visible, which is still false because any true result has already been
                    // returned.
                    visible = checkHourMinute(nowHour, nowMinute, Integer.valueOf(sT[0].trim()), Integer.valueOf(sT[1].trim()), Integer.valueOf(eT[0].trim())
                            , Integer.valueOf(eT[1].trim()));
                    if (visible) {
                        return visible;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return visible;
    }

    private boolean checkHourMinute(int curH, int curM, int startH, int startM, int endH, int endM) {
        // Both ends are inclusive; a start later than the end, such as 22:00-02:00, is taken as a
        // range that crosses midnight.
        int cur = curH * 60 + curM;
        int start = startH * 60 + startM;
        int end = endH * 60 + endM;
        // The times are compared as minutes since midnight. For example, with 22:00-02:00,
        // start=1320 and end=120. At 23:15, cur=1395 is at least start, so the result is true. At
        // 12:00, cur=720 matches neither side.
        if (start <= end) {
            return cur >= start && cur <= end;
        }
        return cur >= start || cur <= end;
    }
}

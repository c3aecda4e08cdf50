/*
 * Keeps the state of one store's detail screen (identifiers, coordinates, status, share text,
 * phone numbers, selected view, playing item) and issues asynchronous requests about that store.
 * Each request method builds an anonymous task subclass whose initRequest fills a request DTO from
 * this model's fields and from the app and login singletons, then queues it on JHTaskExecutor. The
 * task's outcome goes to the caller's callback: a success method, or a failure method with a
 * message and a no-network flag. Callers must set the store id, app ids and coordinates first,
 * because the requests and getLoadUrl read them. Static helpers format distances and map grade
 * strings to drawable ids.
 */
package com.jh.live.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.download.UriEncoder;
import com.jh.common.login.ILoginService;
import com.jh.live.auth.LiveAuthUtils;
import com.jh.live.auth.callbacks.IGetLiveAuthCallback;
import com.jh.live.auth.dtos.result.ResLiveAuthDto;
import com.jh.live.fragments.callbacks.ICustomStoreBaseInfo;
import com.jh.live.personals.callbacks.ILiveStoreDetailCallback;
import com.jh.live.personals.callbacks.ILiveStoreGetStoreCheckTimeCallback;
import com.jh.live.personals.callbacks.ILiveStoreIndexCallback;
import com.jh.live.personals.callbacks.ILiveStorePromiseCallback;
import com.jh.live.personals.callbacks.ILiveStoreQualityLvCallback;
import com.jh.live.personals.callbacks.ILiveStoreStoreInfoCallback;
import com.jh.live.personals.callbacks.ILiveStoreStoreIsScoreCallback;
import com.jh.live.personals.callbacks.ILiveStoreViolationCallback;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.req.IdentitySureReq;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.interfaces.IdentitySureCallback;
import com.jh.live.storeenter.task.IdentitySureTask;
import com.jh.live.tasks.GetClaimInfoTask;
import com.jh.live.tasks.GetClaimStatusTask;
import com.jh.live.tasks.GetCustomStoreBaseInfoTask;
import com.jh.live.tasks.GetLiveStoreAreaTask;
import com.jh.live.tasks.GetLiveStoreCheckTimeTask;
import com.jh.live.tasks.GetLiveStoreDetailTask;
import com.jh.live.tasks.GetLiveStoreIsScoreInfoTask;
import com.jh.live.tasks.GetLiveStoreQualityLvInfoTask;
import com.jh.live.tasks.GetLiveStoreStoreInfoTask;
import com.jh.live.tasks.GetStoreOnLineTimesTask;
import com.jh.live.tasks.GetStorePromiseTask;
import com.jh.live.tasks.GetStoreViolationTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.GetStoreIndexTask;
import com.jh.live.tasks.dtos.requests.ReqClaimInfoDto;
import com.jh.live.tasks.dtos.requests.ReqCommonStoreParamDto;
import com.jh.live.tasks.dtos.requests.ReqDailyPatrolDto;
import com.jh.live.tasks.dtos.requests.ReqGetStoreIndexSubDto;
import com.jh.live.tasks.dtos.requests.ReqGetStoreOnLineTimesDto;
import com.jh.live.tasks.dtos.requests.ReqGetStoreOnLineTimesSubDto;
import com.jh.live.tasks.dtos.requests.ReqGetStorePromiseSubDto;
import com.jh.live.tasks.dtos.requests.ReqGetStoreViolationSubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreDetailSubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreToBossAreaDto;
import com.jh.live.tasks.dtos.requests.ReqStoreQRcode;
import com.jh.live.tasks.dtos.results.GetCustomStoreRes;
import com.jh.live.tasks.dtos.results.ResClaimInfoDto;
import com.jh.live.tasks.dtos.results.ResGetStoreIndexDto;
import com.jh.live.tasks.dtos.results.ResGetStoreOnLineTimesDto;
import com.jh.live.tasks.dtos.results.ResGetStorePromiseDto;
import com.jh.live.tasks.dtos.results.ResGetStoreViolationDto;
import com.jh.live.tasks.dtos.results.ResLiveAreaInfo;
import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;
import com.jh.live.tasks.dtos.results.ResPatrolBackBaseDto;
import com.jh.live.tasks.dtos.results.ResReturnInspectTimesInfoDto;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.jh.live.tasks.dtos.results.ResStoreDetailLiveInfoDto;
import com.jh.live.utils.AppUtils;
import com.jh.live.utils.ComponetUtils;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.GUID;
import com.jh.utils.UrlResolution;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mutable per-screen model with no synchronization. Setters, getters and the task callbacks all
 * share the same fields, so the model is meant to be driven from one screen instance.
 */
public class LiveStoreDetailModel {

    /**
     * Store status code. It is sent as the store state in the detail request and as the equipment
     * status in the claim-info request, so it must be set before either request is issued.
     */
    private int mStatus;
    private String isShareLive;
    private String mStoreName;
    /**
     * Identifiers and location text set by callers. Latitude and longitude are kept as strings and
     * parsed to double only when read. getLoadUrl trims mStoreId, mAppId, mLat and mLng, so those
     * must be non-null by the time it runs.
     */
    private String mStoreId, mAppId, mLat, mLng, mCity, mProvince,businessHours,storeIcon;
    private boolean fromStoreHomPage,isMerchant;
    //店铺归属地方app的id
    private String mShopAppId;
    /**
     * Comment page URL template that gotoMoreComment fills in. When it is empty, that method shows
     * a toast instead of opening a page.
     */
    private String mCommentUrl;
    /**
     * The one view currently marked selected. setSelectView clears the previous one before
     * selecting the next, so at most one view tracked here is selected at a time.
     */
    private View mSelectView;
    /**
     * Phone numbers collected by setPhoneNums. Nothing in this class clears the list, so each call
     * appends to what earlier calls added.
     */
    private List<String> storeNums = new ArrayList<String>();
    /**
     * Live item currently playing, with its list position kept separately in mPlayingPosition.
     */
    private ResStoreDetailLiveInfoDto mPlayingDto;
    /**
     * Live permission result. Only the success branch of the private getLiveAuth stores it; it
     * stays null until that branch runs.
     */
    private ResLiveAuthDto mLiveAuth;

    private int whereIn;

    private int layType; //布局类型、
    private String liveOfflineImage;
    private String shareUrl;
    private String shareContent;
    private int checkMapType;
    private String mAddress;

    public int getWhereIn() {
        return whereIn;
    }


    public void setWhereIn(int whereIn) {
        this.whereIn = whereIn;
    }

    public int getLayType() {
        return layType;
    }

    public void setLayType(int layType) {
        this.layType = layType;
    }


    public String getLiveOfflineImage() {
        return liveOfflineImage;
    }

    public void setLiveOfflineImage(String liveOfflineImage) {
        this.liveOfflineImage = liveOfflineImage;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }


    /**
     * Returns the stored field. setBusinessHours below only builds and returns a formatted buffer
     * and does not assign this field.
     */
    public String getBusinessHours() {
        return businessHours;
    }



    public void setStoreId(String storeId) {
        this.mStoreId = storeId;
    }

    public String getIsShareLive() {
        return isShareLive;
    }

    public void setIsShareLive(String isShareLive) {
        this.isShareLive = isShareLive;
    }

    public String getStoreId(){
        return mStoreId;
    }

    public void setAppId(String appId){
        this.mAppId = appId;
    }

    public String getAppId(){
        return mAppId;
    }

    public void setLatitude(String lat){
        this.mLat = lat;
    }

    public void setLongitude(String lng){
        this.mLng = lng;
    }

    public void setCity(String city){
        this.mCity = city;
    }

    public void setProvince(String province){
        this.mProvince = province;
    }

    public String getShopAppId() {
        return mShopAppId;
    }

    public void setShopAppId(String mShopAppId) {
        this.mShopAppId = mShopAppId;
    }

    public int getCheckMapType() {
        return checkMapType;
    }

    public void setCheckMapType(int checkMapType) {
        this.checkMapType = checkMapType;
    }

    public boolean isFromStoreHomPage() {
        return fromStoreHomPage;
    }

    public void setFromStoreHomPage(boolean fromStoreHomPage) {
        this.fromStoreHomPage = fromStoreHomPage;
    }

    public boolean isMerchant() {
        return isMerchant;
    }

    public void setMerchant(boolean merchant) {
        isMerchant = merchant;
    }

    /**
     * 获取直播详情
     * @param mCallback
     * @param url
     */
    public void getStoreDetail(final ILiveStoreDetailCallback mCallback,
                               String url){

        // Fetches the live detail for the current store from the given URL. A response counts as
        // success only when it is non-null and its success flag is set. Every other result goes to
        // getLiveDetailFailed, which receives either the server message or a fixed network text.
        GetLiveStoreDetailTask task = new GetLiveStoreDetailTask(
                AppSystem.getInstance().getContext(), new ICallBack<ResLiveStoreNewDetailDto>() {

            @Override
            public void success(ResLiveStoreNewDetailDto obj) {
                if(mCallback != null){
                    if(obj != null && obj.getIsSuccess()) {
                        mCallback.getLiveDetailSuccessed(obj);
                    }else{
                        // The request reached the server here, so isNoNetWork is false. A null
                        // response passes a null message rather than a fixed text.
                        mCallback.getLiveDetailFailed(obj != null ? obj.getMessage() : null,false);
                    }

                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mCallback != null){
                    // The task's errMsg is discarded. The callback gets a fixed no-network text
                    // when isNoNetWork is true and a generic network-error text otherwise.
                    mCallback.getLiveDetailFailed(isNoNetWork?"暂无网络":"网络异常", isNoNetWork);
                }

            }

        },url) {
            @Override
            public ReqLiveStoreDetailSubDto initRequest() {
                // Builds the request from the model's fields at the moment initRequest runs, not
                // when getStoreDetail was called. A status or name changed in between is what gets
                // sent. The app id comes from AppSystem, and the store's own app id comes from
                // mAppId.
                ReqLiveStoreDetailSubDto subRe = new ReqLiveStoreDetailSubDto();
                ReqLiveStoreDetailSubDto.ConfigPara config = new ReqLiveStoreDetailSubDto.ConfigPara();
                config.setAppId(AppSystem.getInstance().getAppId());
                config.setShopAppId(LiveStoreDetailModel.this.getShopAppId());
                config.setStoreId(LiveStoreDetailModel.this.getStoreId());
                config.setStoreState(mStatus);
                config.setStoreAppId(mAppId);
                config.setStoreName(LiveStoreDetailModel.this.getStoreName());
                subRe.setConfigPara(config);
                return subRe;
            }

        };
        // Queuing hands the task to the shared executor. The result arrives later through the
        // callback above, not as a return value.
        JHTaskExecutor.getInstance().addTask(task);
    }

    public ResLiveAuthDto getLiveAuth() {
        return mLiveAuth;
    }

    /**
     * Asks LiveAuthUtils for permission on the given live ids of mStoreId. On success it stores
     * the result in mLiveAuth and only then reports the detail object as loaded, so a callback
     * that reads getLiveAuth() already sees the new value. On failure it passes the message with
     * isNoNetWork forced to false.
     */
    private void getLiveAuth(final ResLiveStoreNewDetailDto obj,final List<String> authIds,
                             final ILiveStoreDetailCallback mCallback){
        LiveAuthUtils.getInstance().getLiveAuth(new IGetLiveAuthCallback() {
            @Override
            public void getSuccessed(ResLiveAuthDto auth) {
                mLiveAuth = auth;
                if(mCallback != null){
                    mCallback.getLiveDetailSuccessed(obj);
                }
            }

            @Override
            public String getStoreId() {
                return mStoreId;
            }

            @Override
            public List<String> getLiveIds() {
                return authIds;
            }

            @Override
            public void getFailed(String msg, boolean isNoNetWork) {
                if(mCallback != null){
                    mCallback.getLiveDetailFailed(msg, false);
                }
            }
        });
    }

    public void setPlayInfo(ResStoreDetailLiveInfoDto playingDto){
        mPlayingDto = playingDto;
    }

    /**
     * -1 means no playing position has been set yet.
     */
    private int mPlayingPosition = -1;
    public void setPlayPositon(int playingPosition){
        mPlayingPosition = playingPosition;
    }

    public int getPlayingPosition(){
        return mPlayingPosition;
    }

    public ResStoreDetailLiveInfoDto getPlayInfo(){
        return mPlayingDto;
    }

    /**
     * Maps a grade string to a drawable id. "Letter|digit" pairs from A|1 to C|3 give star icons,
     * "letter|letter" pairs from A|A to C|C give face icons, and "1" to "5" give star-count icons.
     * Comparison is exact and case-sensitive. Any other value, including null (equals never
     * matches null), returns 0, meaning no drawable. For example, "B|C" returns icon_face_b_cry
     * and "b|c" returns 0.
     */
    public static int getGovGradeImg(String govGrade){

        return "A|1".equals(govGrade)? R.drawable.icon_star_a1:
                "A|2".equals(govGrade)? R.drawable.icon_star_a2:
                        "A|3".equals(govGrade)? R.drawable.icon_star_a3:
                                "B|1".equals(govGrade)? R.drawable.icon_star_b1:
                                        "B|2".equals(govGrade)? R.drawable.icon_star_b2:
                                                "B|3".equals(govGrade)? R.drawable.icon_star_b3:
                                                        "C|1".equals(govGrade)? R.drawable.icon_star_c1:
                                                                "C|2".equals(govGrade)? R.drawable.icon_star_c2:
                                                                        "C|3".equals(govGrade)? R.drawable.icon_star_c3:
                                                                                "A|A".equals(govGrade)? R.drawable.icon_face_a_smile:
                                                                                        "A|B".equals(govGrade)? R.drawable.icon_face_a_normal:
                                                                                                "A|C".equals(govGrade)? R.drawable.icon_face_a_cry:
                                                                                                        "B|A".equals(govGrade)? R.drawable.icon_face_b_smile:
                                                                                                                "B|B".equals(govGrade)? R.drawable.icon_face_b_normal:
                                                                                                                        "B|C".equals(govGrade)? R.drawable.icon_face_b_cry:
                                                                                                                                "C|A".equals(govGrade)? R.drawable.icon_face_c_smile:
                                                                                                                                        "C|B".equals(govGrade)? R.drawable.icon_face_c_normal:
                                                                                                                                                "C|C".equals(govGrade)? R.drawable.icon_face_c_cry:

                                                                                                                                                        "1".equals(govGrade)? R.drawable.icon_star_one:
                                                                                                                                                                "2".equals(govGrade)? R.drawable.icon_star_two:
                                                                                                                                                                        "3".equals(govGrade)? R.drawable.icon_star_three:
                                                                                                                                                                                "4".equals(govGrade)? R.drawable.icon_star_four:
                                                                                                                                                                                        "5".equals(govGrade)? R.drawable.icon_star_five:0;
    }

    public double getLongitude(){
        // An empty or null string yields 0. Any other text must parse as a double, or
        // Double.parseDouble throws NumberFormatException. For example, "116.4" becomes 116.4.
        double longitude = TextUtils.isEmpty(mLng) ? 0 : Double.parseDouble(mLng);
        return longitude;
    }

    public double getLatitude(){
        // Same rule as longitude: empty or null gives 0, and non-numeric text throws.
        double latitude = TextUtils.isEmpty(mLat) ? 0 : Double.parseDouble(mLat);
        return latitude;
    }

    public String getCity(){
        return mCity;
    }

    public String getProvince(){
        return mProvince;
    }

    /**
     * 前往更多评论
     */
    public void gotoMoreComment(String storeName){
        // Without a comment URL there is nothing to open, so the user gets a short toast built
        // from a string resource and no page starts.
        if(TextUtils.isEmpty(mCommentUrl)){
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(
                    AppSystem.getInstance().getContext().getString(R.string.err_live_goto_comment_params_is_null));
        }else {
            String tempUrl = mCommentUrl;
            // Only URLs that carry a jhparams query parameter are rewritten. The check lowercases
            // the URL, so "JHParams=" also qualifies. URLs without it open unchanged.
            if (tempUrl.toLowerCase().contains("jhparams=")) {
                // Splits the query into a name-to-value map. The jhparams value lists which
                // placeholders the page wants filled. Each block below overwrites a parameter only
                // if its name appears in that list.
                Map<String, String> params = UrlResolution.URLRequest(tempUrl);

                // Each test is a substring match on the jhparams value. A listed name such as
                // "UserIdX" also matches "UserId".
                String jhParams = params.get("jhparams");
                if (jhParams.contains("AppId")) {
                    params.put("AppId", AppSystem.getInstance().getAppId());
                }

                if (jhParams.contains("UserId")) {
                    // The user id comes from the login service. The BusinessId and Title blocks
                    // below use mStoreId and the storeName argument.
                    params.put("UserId", ILoginService.getIntance().getLoginUserId());
                }

                if (jhParams.contains("ProductType")) {
                    // Fixed values are sent as is whenever these names are requested.
                    params.put("ProductType", "31");
                }

                if (jhParams.contains("BusinessId")) {
                    params.put("BusinessId", mStoreId);
                }

                if (jhParams.contains("Title")) {
                    params.put("Title", storeName);
                }

                if (jhParams.contains("ShowType")) {
                    params.put("ShowType", "10-11-5-10");
                }
                // Login state sets IsLogin and isAnonymous to opposite values. A logged-in user
                // gets IsLogin 1 and isAnonymous 0; a guest gets the reverse.
                if (ILoginService.getIntance().isUserLogin()) {
                    if (jhParams.contains("IsLogin")) {
                        params.put("IsLogin", "1");
                    }
                    if (jhParams.contains("isAnonymous")) {
                        params.put("isAnonymous", "0");
                    }
                } else {
                    if (jhParams.contains("IsLogin")) {
                        params.put("IsLogin", "0");
                    }
                    if (jhParams.contains("isAnonymous")) {
                        params.put("isAnonymous", "1");
                    }
                }

                // The jhparams entry is removed so the list of placeholders is not sent back to
                // the page. The remaining map is then appended to the URL.
                params.remove("jhparams");
                tempUrl = UriEncoder.appendParams(params, tempUrl, null);
            }

            // Opens the resulting URL, rewritten or original, in the app's web view, using the
            // application context from AppSystem.
            JHWebViewData data = new JHWebViewData();
            data.setUrl(tempUrl);

            JHWebReflection.startJHWebview(AppSystem.getInstance().getContext(), data);
        }
    }

    public void setCommentUrl(String commentUrl){
        mCommentUrl = commentUrl;
    }

    /**
     * 设置选中Item
     * @param view
     */
    public void setSelectView(View view){
        // Deselects the previously tracked view first. This keeps the single-selection rule even
        // when the same view is passed twice.
        if(mSelectView != null){
            mSelectView.setSelected(false);
        }

        // The new view must be non-null. It is marked selected and becomes the tracked selection.
        view.setSelected(true);
        mSelectView = view;
    }

    /**
     * Appends numbers to storeNums. A comma-separated value such as "123,456" adds two entries,
     * and a value with no comma adds one. tel must be non-null. Empty pieces between commas are
     * kept, except that String.split drops trailing empty pieces, so "123,456," still adds two
     * entries.
     */
    public void setPhoneNums(String tel){
        if(tel.contains(",")){
            final String[] tels = tel.split(",");

            for(int i = 0; i < tels.length; i ++){

                storeNums.add(tels[i]);
            }
        }else {
            storeNums.add(tel);
        }
    }
    /**
     * Returns the live list itself, so changes a caller makes to it show up in this model.
     */
    public List<String> getPhoneNums(){
        return storeNums;
    }

    /**
     * Instance shortcut to the static formatter so callers holding a model need not name the
     * class.
     */
    public String getRealDistance(String distance) {

        return changeDiatanceNew(distance);
    }

    /**
     * 距离格式化：小于1000显示为m，否则显示为km
     *
     * @param distance
     * @return
     */
    public static String changeDiatanceNew(String distance) {

        // Returns an empty string for null or empty input. Non-numeric text throws
        // NumberFormatException. The value is taken as metres.
        String realDistance = "";
        if (!TextUtils.isEmpty(distance)) {

            double parseDouble = Double.parseDouble(distance);
            // Below 1000, the value is rounded to a whole number of metres: "350.6" becomes
            // "351m". Rounding happens after the branch is chosen, so "999.6" yields "1000m"
            // rather than "1.0km".
            if (parseDouble < 1000) {
                DecimalFormat zheng = new DecimalFormat("0");
                realDistance = zheng.format(parseDouble) + "m";
            } else if (parseDouble >= 1000) {
                // From 1000 up, the value is shown in kilometres with one decimal. "1234" becomes
                // 1.234, formatted as "1.2km". DecimalFormat rounds half-even and uses the default
                // locale's decimal separator.
                DecimalFormat xiao = new DecimalFormat("0.0");
                realDistance = xiao.format(parseDouble / 1000) + "km";
            }
        }
        return realDistance;
    }

    /**
     * Turns comma-separated hours into one line per entry. "09:00-12:00,14:00-18:00" becomes
     * "09:00-12:00\n14:00-18:00". The newline is added only between entries, never after the last.
     * hours must be non-null, and the result is returned without being stored.
     */
    public StringBuffer setBusinessHours(String hours){
        StringBuffer sb = new StringBuffer();
        if(hours.contains(",")){
            final String[] tels = hours.split(",");

            for(int i = 0; i < tels.length; i ++){
                sb.append(tels[i]);
                if(i+1 != tels.length) {
                    sb.append("\n");
                }
            }

        }else {
            sb.append(hours);
        }
        return sb;
    }

    /**
     * Parses a coordinate passed in, with the same rules as getLongitude: empty gives 0, bad text
     * throws.
     */
    public double getOrdinateLon(String longitude){
        return TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
    }

    /**
     * Latitude counterpart of getOrdinateLon, with the same parsing rules.
     */
    public double getOrdinateLat(String latitude){
        return TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
    }

    private int praiseNum;
    public void setPraiseNum(int praiseNum){
        this.praiseNum = praiseNum;
    }

    public int getPraiseNum(){
        return praiseNum;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * 获取H5展厅加载的URL
     * @return
     */
    public String getLoadUrl(){
        //全零GUID时替换为新生成的GUID
        if("00000000-0000-0000-0000-000000000000".equals(mShopAppId)){
            mShopAppId = GUID.getGUID();
        }

        // Builds the H5 store page URL from the configured WapAddress base plus store id, shop app
        // id, store app id, coordinates and current user id. Store id, shop app id, app id, lat
        // and lng are trimmed and must be non-null. Because the zero-GUID replacement above writes
        // back to mShopAppId, later requests from this model send the generated id as well.
        String url = AddressConfig.getInstance().getAddress("WapAddress")
                + "Areas/AStroeH5/views/storeDetailNew.html?storeId=" + mStoreId.trim() + "&shopAppId=" + mShopAppId.trim() + "&appId=" + mAppId.trim()
                + "&lat=" + mLat.trim() + "&lng=" + mLng.trim() + "&userId=" + ContextDTO.getCurrentUserId();

        return url;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String mStoreName) {
        this.mStoreName = mStoreName;
    }

    private boolean mIsScroll;
    public void setScroll(boolean isScroll){
        mIsScroll = isScroll;
    }

    public boolean isScroll(){
        return mIsScroll;
    }


    /**
     * 获取直播上下线历史
     * @param mCallback
     */
    public void getStoreOnLineTimes(final ILiveStoreDetailCallback mCallback){

        // Requests the store's live online/offline history for mStoreId under mShopAppId. A null
        // response, or one whose success flag is false, is reported as a failure with isNoNetWork
        // false. Task failures pass the task's own message and flag through unchanged.
        GetStoreOnLineTimesTask taks = new GetStoreOnLineTimesTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResGetStoreOnLineTimesDto>() {
                    @Override
                    public void success(ResGetStoreOnLineTimesDto obj) {

                        if (obj == null || !obj.isIsSuccess()) {

                            if(mCallback != null)
                                mCallback.getLiveOnLineTimeFailed(obj != null ? obj.getMessage() : null, false);
                            return;
                        }

                        if(mCallback != null)
                            mCallback.getLiveOnLineTimeSuccessed(obj);
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {

                        if(mCallback != null)
                            mCallback.getLiveOnLineTimeFailed(errMsg, isNoNetWork);
                    }
        }) {
            @Override
            public ReqGetStoreOnLineTimesDto initRequest() {

                // The ids go into an inner DTO wrapped in the outer request object the task
                // expects.
                ReqGetStoreOnLineTimesSubDto temp = new ReqGetStoreOnLineTimesSubDto();
                temp.setAppId(AppSystem.getInstance().getAppId());
                temp.setShopAppId(mShopAppId);
                temp.setStoreId(mStoreId);

                ReqGetStoreOnLineTimesDto temps = new ReqGetStoreOnLineTimesDto();
                temps.setStoreOnLineDto(temp);

                return temps;
            }
        };

        JHTaskExecutor.getInstance().addTask(taks);
    }

    public void getStoreViolationPics(final ILiveStoreViolationCallback mCallback){

        // Requests violation pictures for the store. Result routing matches getStoreOnLineTimes:
        // unsuccessful or null responses fail with the server message or null, and transport
        // failures pass through errMsg and the flag.
        GetStoreViolationTask task = new GetStoreViolationTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResGetStoreViolationDto>() {
                    @Override
                    public void success(ResGetStoreViolationDto obj) {

                        if (obj == null || !obj.isIsSuccess()) {

                            if(mCallback != null)
                                mCallback.getViolationFailed(obj != null ? obj.getMessage() : null, false);
                            return;
                        }

                        if(mCallback != null)
                            mCallback.getViolationSuccessed(obj);
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {

                        if(mCallback != null)
                            mCallback.getViolationFailed(errMsg, isNoNetWork);
                    }
        }) {
            @Override
            public ReqGetStoreViolationSubDto initRequest() {

                ReqGetStoreViolationSubDto temp = new ReqGetStoreViolationSubDto();
                // User and org come from the last logged-in user and the login org in ContextDTO,
                // read when the request is built.
                String userId = ILoginService.getIntance().getLastUserId();
                String orgId = ContextDTO.getInstance().getLoginOrg();
                temp.setAppId(AppSystem.getInstance().getAppId());
                temp.setStoreId(mStoreId);
                temp.setAppId(mShopAppId);
                temp.setUserId(userId);
                temp.setOrgId(orgId);
                temp.setType(3);

                return temp;
            }
        };

        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 获取店铺区域信息
     * @param icall
     */
    public void getToBossAreaInfo(final ICallBack<ResLiveAreaInfo> icall){

        // Requests area information for the store. The caller's ICallBack goes straight to the
        // task, so the caller must handle null and unsuccessful responses itself.
        GetLiveStoreAreaTask task = new GetLiveStoreAreaTask(AppSystem.getInstance().getContext(), icall) {
            @Override
            public ReqLiveStoreToBossAreaDto initRequest() {

                ReqLiveStoreToBossAreaDto req = new ReqLiveStoreToBossAreaDto();
                ReqLiveStoreToBossAreaDto.RequestDto requeset = new ReqLiveStoreToBossAreaDto.RequestDto();
                requeset.setAppId(AppSystem.getInstance().getAppId());
                requeset.setShopAppId(mShopAppId);
                requeset.setStoreAppId(mAppId);
                requeset.setStoreId(mStoreId);
                requeset.setOrgId("00000000-0000-0000-0000-000000000000");
                req.setRequestDto(requeset);
                return req;
            }
        };

        JHTaskExecutor.getInstance().addTask(task);
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * In an integrated component build, returns a fixed promotional sentence that includes the app
     * name from the given context. Otherwise it returns shareContent, falling back to the store
     * name when shareContent is empty or null.
     */
    public String getShareContent(Context context) {
        return ComponetUtils.isIntegratComponet() ? "快来！一起看" + AppUtils.getAppName(context) + "后厨直播，得积分换现金！"
                : TextUtils.isEmpty(shareContent) ? getStoreName() : shareContent;
    }

    /**
     * Requests claim information for mStoreId, sending mStatus as the equipment status plus the
     * current user id. The caller's callback receives the raw task result.
     */
    public void requestClaimInfo(final ICallBack<ResClaimInfoDto> call) {
        GetClaimInfoTask task = new GetClaimInfoTask(AppSystem.getInstance().getContext(), call) {
            @Override
            public ReqClaimInfoDto initRequest() {
                ReqClaimInfoDto req = new ReqClaimInfoDto();
                req.setAppId(AppSystem.getInstance().getAppId());
                req.setStoreId(mStoreId);
                req.setEquipmentStatus(mStatus);
                req.setUserId(ContextDTO.getCurrentUserId());
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Same ids as requestClaimInfo, without the status. The result type is a business licence DTO
     * handed directly to the caller's callback.
     */
    public void requestClaimStatus(final ICallBack<ResBusinessLicenseDto> call) {
        GetClaimStatusTask task = new GetClaimStatusTask(AppSystem.getInstance().getContext(), call) {
            @Override
            public ReqClaimInfoDto initRequest() {
                ReqClaimInfoDto req = new ReqClaimInfoDto();
                req.setAppId(AppSystem.getInstance().getAppId());
                req.setStoreId(mStoreId);
                req.setUserId(ContextDTO.getCurrentUserId());
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    public String getStoreAddress() {
        return mAddress;
    }

    public void setStoreAddress(String mAddress) {
        this.mAddress = mAddress;
    }


    /**
     * 获取店铺基础信息
     */
    public void getStoreBaseInfo( final ICustomStoreBaseInfo callback) {
        // The store id is added only when it is non-empty, so an unset id sends a request without
        // one instead of an empty value.
        ReqStoreQRcode reqStoreQRcode = new ReqStoreQRcode();
        if (!TextUtils.isEmpty(mStoreId)) {
            reqStoreQRcode.setStoreId(mStoreId);
        }
        GetCustomStoreBaseInfoTask getLinkQRcodeTask = new GetCustomStoreBaseInfoTask(AppSystem.getInstance().getContext(),reqStoreQRcode,
                new ICallBack<GetCustomStoreRes>() {
                    @Override
                    public void success(GetCustomStoreRes obj) {
                        // A null response triggers neither callback method. A non-null response is
                        // split on its success flag, with the server message passed on failure.
                        if (null != obj) {
                            if (obj.isIsSuccess()) {
                                    callback.getStoreBaseInfoSuccessed(obj);
                            } else {
                                callback.getStoreBaseInfoFailed(obj.getMessage(), false);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        // Transport failures reach the callback only when it is non-null.
                        if (null != callback) {
                            callback.getStoreBaseInfoFailed(errMsg, isNoNetWork);
                        }
                    }
                });
        JHTaskExecutor.getInstance().addTask(getLinkQRcodeTask);
    }

    /**
     * 确认企业身份信息
     * @param licenceCode   营业执照号码
     * @param creditNum   企业信用代码
     */
    public void identitySure(final String licenceCode, final String creditNum, final IdentitySureCallback callback){
        // Sends the licence number and credit code for verification, together with mStoreId, the
        // current user id, login account and app id. All values are captured now, when the request
        // object is built, not later in the task.
        IdentitySureReq identitySureReq = new IdentitySureReq();
        identitySureReq.setLicenceCode(licenceCode);
        identitySureReq.setCreditNum(creditNum);
        identitySureReq.setStoreId(mStoreId);
        identitySureReq.setUserId(ContextDTO.getCurrentUserId());
        identitySureReq.setAccount(ILoginService.getIntance().getAccount());
        identitySureReq.setAppId(AppSystem.getInstance().getAppId());

        IdentitySureTask identitySureTask = new IdentitySureTask(AppSystem.getInstance().getContext(),
                identitySureReq, new ICallBack<ReqResultBase>() {
            @Override
            public void success(ReqResultBase obj) {
                // A null response calls neither callback method. A failed response with an empty
                // message gets a fixed verification-failed text, so the callback always receives
                // non-empty text in that branch.
                if (obj!=null){
                    if (obj.isIsSuccess()){
                        callback.identitySureSuccess(obj);
                    }else{
                        String message = !TextUtils.isEmpty(obj.getMessage()) ? obj.getMessage() : "校验失败";
                        callback.identitySureFail(message,false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Transport failures pass the task's message and no-network flag straight through.
                callback.identitySureFail(errMsg,isNoNetWork);
            }
        });

        JHTaskExecutor.getInstance().addTask(identitySureTask);
    }

    /**
     * Requests the store's undertaking of type underType. It uses the storeId argument instead of
     * mStoreId, so it can ask about a store other than the model's. Routing matches the other
     * checked calls: a null or unsuccessful response fails with the server message or null.
     */
    public void requestStorePromise(final int underType, final  String storeId, final ILiveStorePromiseCallback mCallback){

        GetStorePromiseTask mPromiseTask = new GetStorePromiseTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResGetStorePromiseDto>() {
                    @Override
                    public void success(ResGetStorePromiseDto obj) {

                        if (obj == null || !obj.isIsSuccess()) {

                            if(mCallback != null)
                                mCallback.getPromiseFailed(obj != null ? obj.getMessage() : null, false);
                            return;
                        }

                        if(mCallback != null)
                            mCallback.getPromiseSuccessed(obj);
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {

                        if(mCallback != null)
                            mCallback.getPromiseFailed(errMsg, isNoNetWork);
                    }
        }) {
            @Override
            public ReqGetStorePromiseSubDto initRequest() {

                ReqGetStorePromiseSubDto temp = new ReqGetStorePromiseSubDto();
                temp.setStoreId(storeId);
                temp.setAppId(AppSystem.getInstance().getAppId());
                temp.setUndertakingType(underType);
                return temp;
            }
        };

        JHTaskExecutor.getInstance().addTask(mPromiseTask);
    }

    /**
     * 请求首页数据
     * @param mStoreId
     * @param shopAppId
     * @param mCallback
     */
    public void requestStoreIndex(final String mStoreId,final String shopAppId, final ILiveStoreIndexCallback mCallback){
        // The parameter named mStoreId shadows the field, so initRequest sends the caller's store
        // id with shopAppId as the app id. Any non-null response is passed to
        // getStoreIndexSuccessed without checking a success flag. A null response fails with a
        // null message.
        GetStoreIndexTask getStoreIndexTask = new GetStoreIndexTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResGetStoreIndexDto>() {
                    @Override
                    public void success(ResGetStoreIndexDto obj) {

                        if (null == obj) {
                            if (null != mCallback)
                                mCallback.getStoreIndexFailed(null, false);
                            return;
                        }
                        if (null != mCallback)

                        mCallback.getStoreIndexSuccessed(obj);
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (null != mCallback)
                            mCallback.getStoreIndexFailed(errMsg, isNoNetWork);
                    }
                }
        ) {
            @Override
            public ReqGetStoreIndexSubDto initRequest() {
                ReqGetStoreIndexSubDto dto = new ReqGetStoreIndexSubDto();
                dto.setStoreId(mStoreId);
                dto.setAppId(shopAppId);
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(getStoreIndexTask);
    }


    /**
     * 获取店铺详情
     * @param mCallback
     */
    public void getStoreInfoDetail(final ILiveStoreStoreInfoCallback mCallback){
        // Store information request. This method and the licence and operate-type methods below
        // build the same task and request and differ only in the trailing constructor argument (1
        // here). Any non-null response counts as success. Transport failures are replaced with the
        // fixed no-network or network-error texts.
        GetLiveStoreStoreInfoTask getLiveStoreStoreInfoTask = new GetLiveStoreStoreInfoTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResReturnStoreDetailDto>() {
                    @Override
                    public void success(ResReturnStoreDetailDto obj) {

                        if (null != mCallback) {
                            if (null != obj) {
                                mCallback.getStoreInfoSuccessed(obj);
                            } else {
                                mCallback.getStoreInfoFailed(null, false);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (null != mCallback) {
                            mCallback.getStoreInfoFailed(isNoNetWork ? "暂无网络" : "网络异常", isNoNetWork);
                        }
                    }
        },1) {
            @Override
            public ReqCommonStoreParamDto initRequest() {
                // User, org and app id are read when the request is built. The client type is
                // always "1", and the store id comes from getStoreId().
                String userId = ILoginService.getIntance().getLastUserId();
                String orgId = ContextDTO.getInstance().getLoginOrg();
                String appId = AppSystem.getInstance().getAppId();

                ReqCommonStoreParamDto reqCommonStoreParamDto = new ReqCommonStoreParamDto();
                ReqCommonStoreParamDto.CommonParamBean commonParamBean = new ReqCommonStoreParamDto.CommonParamBean();
                commonParamBean.setStoreId(LiveStoreDetailModel.this.getStoreId());
                commonParamBean.setAppId(appId);
                commonParamBean.setOrgId(orgId);
                commonParamBean.setUserId(userId);
                commonParamBean.setClientType("1");
                reqCommonStoreParamDto.setCommonParam(commonParamBean);

                return reqCommonStoreParamDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(getLiveStoreStoreInfoTask);

    }

    /**
     * 获取店铺证件信息
     * @param mCallback
     */
    public void getStoreLicenseInfoDetail(final ILiveStoreStoreInfoCallback mCallback){
        // Same as getStoreInfoDetail except that the task gets 2 as its trailing argument. Both
        // report through the same callback methods, so a caller that issues more than one cannot
        // tell the replies apart by method.
        GetLiveStoreStoreInfoTask getLiveStoreStoreInfoTask = new  GetLiveStoreStoreInfoTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResReturnStoreDetailDto>() {
                    @Override
                    public void success(ResReturnStoreDetailDto obj) {

                        if (null != mCallback) {
                            if (null != obj) {
                                mCallback.getStoreInfoSuccessed(obj);
                            } else {
                                mCallback.getStoreInfoFailed(null, false);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (null != mCallback) {
                            mCallback.getStoreInfoFailed(isNoNetWork ? "暂无网络" : "网络异常", isNoNetWork);
                        }
                    }
                }, 2) {
            @Override
            public ReqCommonStoreParamDto initRequest() {
                String userId = ILoginService.getIntance().getLastUserId();
                String orgId = ContextDTO.getInstance().getLoginOrg();
                String appId = AppSystem.getInstance().getAppId();

                ReqCommonStoreParamDto reqCommonStoreParamDto = new ReqCommonStoreParamDto();
                ReqCommonStoreParamDto.CommonParamBean commonParamBean = new ReqCommonStoreParamDto.CommonParamBean();
                commonParamBean.setStoreId(LiveStoreDetailModel.this.getStoreId());
                commonParamBean.setAppId(appId);
                commonParamBean.setOrgId(orgId);
                commonParamBean.setUserId(userId);
                commonParamBean.setClientType("1");
                reqCommonStoreParamDto.setCommonParam(commonParamBean);

                return reqCommonStoreParamDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(getLiveStoreStoreInfoTask);

    }



    /**
     * 获取店铺经营方式信息
     * @param mCallback
     */
    public void getStoreOperateTypeInfo(final ILiveStoreStoreInfoCallback mCallback){
        // Same as the two methods above with 3 as the trailing argument. Success and failure
        // routing is identical.
        GetLiveStoreStoreInfoTask getLiveStoreStoreInfoTask = new  GetLiveStoreStoreInfoTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResReturnStoreDetailDto>() {
                    @Override
                    public void success(ResReturnStoreDetailDto obj) {

                        if (null != mCallback) {
                            if (null != obj) {
                                mCallback.getStoreInfoSuccessed(obj);
                            } else {
                                mCallback.getStoreInfoFailed(null, false);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (null != mCallback) {
                            mCallback.getStoreInfoFailed(isNoNetWork ? "暂无网络" : "网络异常", isNoNetWork);
                        }
                    }
                }, 3) {
            @Override
            public ReqCommonStoreParamDto initRequest() {
                String userId = ILoginService.getIntance().getLastUserId();
                String orgId = ContextDTO.getInstance().getLoginOrg();
                String appId = AppSystem.getInstance().getAppId();

                ReqCommonStoreParamDto reqCommonStoreParamDto = new ReqCommonStoreParamDto();
                ReqCommonStoreParamDto.CommonParamBean commonParamBean = new ReqCommonStoreParamDto.CommonParamBean();
                commonParamBean.setStoreId(LiveStoreDetailModel.this.getStoreId());
                commonParamBean.setAppId(appId);
                commonParamBean.setOrgId(orgId);
                commonParamBean.setUserId(userId);
                commonParamBean.setClientType("1");
                reqCommonStoreParamDto.setCommonParam(commonParamBean);

                return reqCommonStoreParamDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(getLiveStoreStoreInfoTask);

    }

    /**
     * 获取店铺资质
     * @param mCallback
     */
    public void getQualityLvInfo(final ILiveStoreQualityLvCallback mCallback){
        // Requests quality level information with the shared common-parameter request. A non-null
        // response goes to getQualityLvSuccessed without a success-flag check, null gives a
        // failure with a null message, and transport failures get the fixed network texts.
        GetLiveStoreQualityLvInfoTask getLiveStoreQualityLvInfo = new GetLiveStoreQualityLvInfoTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResPatrolBackBaseDto>() {
                    @Override
                    public void success(ResPatrolBackBaseDto obj) {

                        if (null != mCallback) {
                            if (null != obj) {
                                mCallback.getQualityLvSuccessed(obj);
                            } else {
                                mCallback.getQualityLvFailed(null, false);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (null != mCallback) {
                            mCallback.getQualityLvFailed(isNoNetWork ? "暂无网络" : "网络异常", isNoNetWork);
                        }
                    }
                }) {
            @Override
            public ReqCommonStoreParamDto initRequest() {
                String userId = ILoginService.getIntance().getLastUserId();
                String orgId = ContextDTO.getInstance().getLoginOrg();
                String appId = AppSystem.getInstance().getAppId();

                ReqCommonStoreParamDto reqCommonStoreParamDto = new ReqCommonStoreParamDto();
                ReqCommonStoreParamDto.CommonParamBean commonParamBean = new ReqCommonStoreParamDto.CommonParamBean();
                commonParamBean.setStoreId(LiveStoreDetailModel.this.getStoreId());
                commonParamBean.setAppId(appId);
                commonParamBean.setOrgId(orgId);
                commonParamBean.setUserId(userId);
                commonParamBean.setClientType("1");
                reqCommonStoreParamDto.setCommonParam(commonParamBean);

                return reqCommonStoreParamDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(getLiveStoreQualityLvInfo);
    }

    /**
     * 获取店铺积分是否
     * @param mCallback
     */
    public void getStoreIsScore(final ILiveStoreStoreIsScoreCallback mCallback){
        // Same request shape and routing as getQualityLvInfo, but it uses the score-info task and
        // reports through the score callback methods.
        GetLiveStoreIsScoreInfoTask mGetStoreIsScoreInfoTask = new GetLiveStoreIsScoreInfoTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResPatrolBackBaseDto>() {
                    @Override
                    public void success(ResPatrolBackBaseDto obj) {

                        if (null != mCallback) {
                            if (null != obj) {
                                mCallback.getStoreIsScoreSuccessed(obj);
                            } else {
                                mCallback.getStoreIsScoreFailed(null, false);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (null != mCallback) {
                            mCallback.getStoreIsScoreFailed(isNoNetWork ? "暂无网络" : "网络异常", isNoNetWork);
                        }
                    }
                }) {
            @Override
            public ReqCommonStoreParamDto initRequest() {
                String userId = ILoginService.getIntance().getLastUserId();
                String orgId = ContextDTO.getInstance().getLoginOrg();
                String appId = AppSystem.getInstance().getAppId();

                ReqCommonStoreParamDto reqCommonStoreParamDto = new ReqCommonStoreParamDto();
                ReqCommonStoreParamDto.CommonParamBean commonParamBean = new ReqCommonStoreParamDto.CommonParamBean();
                commonParamBean.setStoreId(LiveStoreDetailModel.this.getStoreId());
                commonParamBean.setAppId(appId);
                commonParamBean.setOrgId(orgId);
                commonParamBean.setUserId(userId);
                commonParamBean.setClientType("1");
                reqCommonStoreParamDto.setCommonParam(commonParamBean);

                return reqCommonStoreParamDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(mGetStoreIsScoreInfoTask);
    }

    /**
     * 获取店铺检查次数
     * @param mCallback
     */
    public void getStoreCheckTimes(final ILiveStoreGetStoreCheckTimeCallback mCallback) {
        // Requests inspection counts. The request type is ReqDailyPatrolDto, filled with the same
        // store, app, org, user and client-type fields as the common request. Routing matches the
        // methods above: non-null responses succeed, null fails with a null message, and transport
        // failures get fixed texts.
        GetLiveStoreCheckTimeTask mGetLiveStoreCheckTimesInfo = new GetLiveStoreCheckTimeTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResReturnInspectTimesInfoDto>() {
                    @Override
                    public void success(ResReturnInspectTimesInfoDto obj) {

                        if (null != mCallback) {
                            if (null != obj) {
                                mCallback.getStoreGetStoreCheckTimeSuccessed(obj);
                            } else {
                                mCallback.getStoreGetStoreCheckTimeFailed(null, false);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (null != mCallback) {
                            mCallback.getStoreGetStoreCheckTimeFailed(isNoNetWork ? "暂无网络" : "网络异常", isNoNetWork);
                        }
                    }
                }) {
            @Override
            public ReqDailyPatrolDto initRequest() {
                String userId = ILoginService.getIntance().getLastUserId();
                String orgId = ContextDTO.getInstance().getLoginOrg();
                String appId = AppSystem.getInstance().getAppId();

                ReqDailyPatrolDto reqDailyPatrolDto = new ReqDailyPatrolDto();
                ReqDailyPatrolDto.CommonParamBean commonParamBean = new ReqDailyPatrolDto.CommonParamBean();
                commonParamBean.setStoreId(LiveStoreDetailModel.this.getStoreId());
                commonParamBean.setAppId(appId);
                commonParamBean.setOrgId(orgId);
                commonParamBean.setUserId(userId);
                commonParamBean.setClientType("1");
                reqDailyPatrolDto.setCommonParam(commonParamBean);

                return reqDailyPatrolDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(mGetLiveStoreCheckTimesInfo);
    }
}

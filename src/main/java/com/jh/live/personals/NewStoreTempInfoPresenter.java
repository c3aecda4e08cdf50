/*
 * Presenter for the new-store form: it writes field values into the model's temporary form object,
 * forwards claim, admin-check, street and operate-type requests to NewStoreTempInfoModel, and
 * relays each result to an INewStoreInfoViewCallback when one is set. Operate types are fetched
 * here and regrouped into a first-level list and a map of second-level lists keyed by first-level
 * name, which the view reads through two getters. setStoreTemporData copies the temporary form
 * into the model's main info object, so the form setters must run before it. The class also holds
 * keyboard helpers and an area handler that, for a district-level area, fills a label and requests
 * street data.
 */
package com.jh.live.personals;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.INewStoreInfoViewCallback;
import com.jh.live.models.NewStoreTempInfoModel;
import com.jh.live.personals.callbacks.INewStoreTempInfoCallback;
import com.jh.live.storeenter.dto.resp.StoreBaseInfoOprateRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResAuserAdmin;
import com.jh.live.tasks.dtos.results.ResCreateClaimDto;
import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;
import com.jh.live.tasks.dtos.results.ResStreetInfoDto;
import com.jh.live.tasks.dtos.results.ResTeamAdminInfo;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建门店需要临时保存的表单
 */
public class NewStoreTempInfoPresenter  extends BasePresenter implements INewStoreTempInfoCallback {

    /**
     * Set by getViewCallback; every relay checks it for null, so results arriving with no view are
     * dropped.
     */
    private INewStoreInfoViewCallback mCallback;
    private NewStoreTempInfoModel mModel;
    private int startType;
    /**
     * Rebuilt by reGroupData on each operate-type response; the getter hands out this same
     * instance, so callers see it cleared and refilled on the next response.
     */
    private ArrayList<DataModel> oneLevelOperateType = new ArrayList<>();
    /**
     * Maps a first-level operate-type name, not its id, to its second-level entries; a first-level
     * type with no children has no key.
     */
    private Map<String, ArrayList<DataModel>> twoLevelOperateType = new HashMap<>();


    public NewStoreTempInfoPresenter(Context context, IBaseViewCallback iBaseViewCallback) {
        super(context, iBaseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException if the view callback does not implement
        // INewStoreInfoViewCallback.
        mCallback = (INewStoreInfoViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // All delegating methods dereference mModel, so this must run before any of them.
        mModel = new NewStoreTempInfoModel(this);
    }

    /**
     * 区域Code
     * @param code
     */
    public void setDistrictCode(String code){
        // Goes to the model directly rather than into the temporary form, so setStoreTemporData
        // does not copy it.
        mModel.getDistrictCode(code);
    }

    /**
     * 门店ID
     * @param id
     */
    public void setStoreId(String id) {
        // Writes into the temporary form; the value reaches the main info object only when
        // setStoreTemporData runs.
        mModel.getStoreTempro().setStoreId(id);
    }

    /**
     * 店铺名
     * @param name
     */
    public void setStoreName(String name){
        mModel.getStoreTempro().setStoreName(name);
    }

    /**
     * 公司名称
     * @param name
     */
    public void setCompanyName(String name) {
        mModel.getStoreTempro().setCompanyName(name);
    }

    /**
     * 许可证号码
     * @param code
     */
    public void setLicenceCode(String code) {
        mModel.getStoreTempro().setLicenceCode(code);
    }

    /**
     * 许可证号码回复状态
     * @param content
     */
    public void setLicenseReplying(String content) {
        mModel.getStoreTempro().setLicenseReplying(content);
    }

    /**
     * 适用人群
     * @param eat
     */
    public void setEatMedicine(String eat) {
        mModel.getStoreTempro().setEatMedicine(eat);
    }

    /**
     * 适用人群ID
     * @param eatId
     */
    public void setEatMedicineId(String eatId) {
        mModel.getStoreTempro().setEatMedicineId(eatId);
    }

    /**
     * 许可证号码输入框焦点状态
     * @param status
     */
    public void setLicensenumFouces(boolean status) {
        mModel.getStoreTempro().setLicensenumFouces(status);
    }

    /**
     * 获取许可证号码
     * @return
     */
    public String getLicensenum(){
        // Reads from the temporary form, so it returns what was last set here, not the main info
        // object's value.
        return mModel.getStoreTempro().getLicenceCode();
    }

    /**
     * 请求判断Code是否存在
     */
    public void submitTempInfo() {
        // The result arrives through submitSuccessed or submitFailed rather than as a return
        // value.
        mModel.submitStoreTempInfo();
    }

    // ====================================

    /**
     * 门店认领
     */
    public void createClaimStore(){
        mModel.createClaimStore();
    }

    public void calimStore(String storeId, String lienceCode,String creditNum){
        mModel.calimStore(storeId, lienceCode, creditNum);
    }

    public void IdentityTeamAdminTask(String storeId){
        mModel.checkIdentityTeamAdmin(storeId);
    }

    /**
     * 判断Code是否成功
     * @param data
     */
    @Override
    public void submitSuccessed(ResNewStoreInfoDto data) {
        if(mCallback != null){
            mCallback.infoSuccessed(data);
        }
    }

    @Override
    public void submitFailed(String msg, boolean isNoNetWork) {
        if(mCallback != null){
            // Submit failures and operate-type failures both surface through infoFailed, so the
            // view cannot tell them apart by method.
            mCallback.infoFailed(msg,isNoNetWork);
        }
    }

    /**
     * 请求适用的人群：街道
     */
    public void getStreetInfo(){
        mModel.getStreetInfo();
    }

    /**
     * 适用的人群列表
     * @return
     */
    public ArrayList<DataModel> getTitleDatas(){
        return mModel.getTitleDatas();
    }

    /**
     * 请求街道
     * @param data
     */
    @Override
    public void getStreetInfoSuccessed(ResStreetInfoDto data) {
        if(mCallback != null){
            // Street data is delivered to the view's medicine methods, matching the "suitable
            // group" labels on the request and list methods.
            mCallback.requestMedicineSuccessed(data);
        }
    }

    @Override
    public void getStreetInfoFailed(String msg, boolean isNoNetWork) {
        if(mCallback != null){
            mCallback.requestMedicineFailed(msg,isNoNetWork);
        }
    }

    /**
     * 保存区域名称
     * @param name
     */
    public void setDistrictName(String name){
        mModel.getDistrictName(name);

    }


    public void getOperateType(){
        // The anonymous callback regroups a successful response into the two operate-type
        // collections; the view is not notified on success and must read the getters afterwards,
        // while a failure is passed to infoFailed.
        mModel.getOperateTypeList(mContext, new ICallBack<StoreBaseInfoOprateRes>() {
            @Override
            public void success(StoreBaseInfoOprateRes data) {
                reGroupData(data);
            }

            @Override
            public void fail(String msg, boolean isNoNetWork) {
                if(mCallback != null){
                    mCallback.infoFailed(msg,isNoNetWork);
                }
            }
        });
    }


    /**
     * 数据重组
     * @param data
     */
    private void reGroupData(StoreBaseInfoOprateRes data) {
        // Clearing first means a null or empty response leaves both collections empty instead of
        // keeping the previous response's data.
        oneLevelOperateType.clear();
        twoLevelOperateType.clear();
        if (data == null || data.getOperateTypes() == null || data.getOperateTypes().size() == 0) {
            return;
        }

        List<StoreBaseInfoOprateRes.OperateTypes> operate_Type = data.getOperateTypes();

        if (operate_Type != null && operate_Type.size() > 0) {
            for (int i = 0; i < operate_Type.size(); i++) {
                StoreBaseInfoOprateRes.OperateTypes operate = operate_Type.get(i);
                // 把一级类型放到列表中
                DataModel model = new DataModel();
                model.setCode(operate.getId());
                model.setName(operate.getName());
                oneLevelOperateType.add(model);
                // The map key is the first-level name while the list entry's code is the id; two
                // first-level types sharing a name leave only the later one's children in the map.
                String fCode = operate.getName();
                if (operate.getTwoLevelOperateTypes() != null && operate.getTwoLevelOperateTypes().size() > 0) {
                    ArrayList<DataModel> twoLevelOperateTypeList = new ArrayList<>();
                    List<StoreBaseInfoOprateRes.OperateTypes.TwoLevelOperateTypes> twolevel =
                            operate.getTwoLevelOperateTypes();
                    for (StoreBaseInfoOprateRes.OperateTypes.TwoLevelOperateTypes temp : twolevel) {
                        DataModel dataModel1 = new DataModel();
                        // String.valueOf turns a null id or name into the text "null" rather than
                        // throwing. Example: a first-level type with id "10", name "Food" and two
                        // children adds one list entry with code "10" and maps "Food" to a
                        // two-entry list.
                        dataModel1.setCode(String.valueOf(temp.getId()));
                        dataModel1.setName(String.valueOf(temp.getName()));
                        twoLevelOperateTypeList.add(dataModel1);
                    }
                    twoLevelOperateType.put(fCode, twoLevelOperateTypeList);
                }
            }
        }
    }

    public ArrayList<DataModel> getOneOperateTypeList(){
        return oneLevelOperateType;
    }

    public Map<String, ArrayList<DataModel>> getTwoOperateTypeList() {
        return twoLevelOperateType;
    }

    /**
     * 设置营业类型
     * @param id
     */
    public void setOperateType(String id){
        // Stored on the temporary form; setStoreTemporData copies it to the main info only when
        // non-empty.
        mModel.getStoreTempro().setOpertateId(id);
    }


    /**
     * 验证营业执照
     * @param data
     * @return
     */
    public boolean checkLicensenum(String data){
        return mModel.checkLicensenum(data);
    }

    /**
     * 显示键盘
     * @param context
     * @param licencenumEd
     */
    public void showInputMethod(Context context, View licencenumEd){
        // Assumes the context returns an InputMethodManager; SHOW_IMPLICIT marks the request as
        // not explicitly asked for by the user.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(licencenumEd, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭键盘
     * @param activity
     */
    public void hintKeyBoard(Activity activity) {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (activity.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 请求省市区地
     * @param storeAreaName 地区名称
     * @param StoreAreaLevel 地区等级
     * @param storeAreaCode 地区编号
     * @param store_district_name 显示地区名称的控件
     */
    public void requestAreaData(String storeAreaName,
                                   String StoreAreaLevel, String storeAreaCode, TextView store_district_name) {
        // Only level "3" with a non-empty name has an effect; any other level, including null or
        // empty, leaves the label and stored district untouched.
        if(!TextUtils.isEmpty(StoreAreaLevel) && StoreAreaLevel.equals("3")){
            if( !TextUtils.isEmpty(storeAreaName) ) {
                //区，二级分区
                store_district_name.setText(storeAreaName);
                // Disabling the label stops the user from changing a district that came preset
                // from the area data.
                store_district_name.setEnabled(false);
                //保存名字
                setDistrictName(storeAreaName);
                //保存code
                setDistrictCode(storeAreaCode);

                //请求街道数据
                mModel.getStreetInfo();
            }

        }else if(!TextUtils.isEmpty(StoreAreaLevel) && StoreAreaLevel.equals("2")){
        }
    }

    /**
     * 临时表单数据写入门店信息
     */
    public void setStoreTemporData(){
        // Each field is copied only when the temporary value is non-empty, so a blank form field
        // keeps whatever the main info already holds.
        if(!TextUtils.isEmpty(mModel.getStoreTempro().getCompanyName())){
            mModel.getInfo().setCompanyName(mModel.getStoreTempro().getCompanyName());
        }
        if(!TextUtils.isEmpty(mModel.getStoreTempro().getEatMedicine())){
            mModel.getInfo().setEatMedicine(mModel.getStoreTempro().getEatMedicine());
        }

        if(!TextUtils.isEmpty(mModel.getStoreTempro().getEatMedicineId())){
            mModel.getInfo().setEatMedicineId(mModel.getStoreTempro().getEatMedicineId());
        }

        if(!TextUtils.isEmpty(mModel.getStoreTempro().getLicenceCode())){
            mModel.getInfo().setLicenceCode(mModel.getStoreTempro().getLicenceCode());
        }else{
            // The licence code is the exception: a blank temporary value writes an empty string,
            // so clearing it on the form clears it on the main info.
            mModel.getInfo().setLicenceCode("");
        }

        if(!TextUtils.isEmpty(mModel.getStoreTempro().getOpertateId())){
            mModel.getInfo().setOpertateId(mModel.getStoreTempro().getOpertateId());
        }

        if(!TextUtils.isEmpty(mModel.getStoreTempro().getLicenseReplying())){
            mModel.getInfo().setLicenseReplying(mModel.getStoreTempro().getLicenseReplying());
        }

        if(!TextUtils.isEmpty(mModel.getStoreTempro().getStoreId())){
            mModel.getInfo().setStoreId(mModel.getStoreTempro().getStoreId());
        }

        if(!TextUtils.isEmpty(mModel.getStoreTempro().getStoreName())){
            mModel.getInfo().setStoreName(mModel.getStoreTempro().getStoreName());
        }

        // The focus flag is a boolean and is copied unconditionally.
        mModel.getInfo().setLicensenumFouces(mModel.getStoreTempro().isLicensenumFouces());
    }

    @Override
    public void createClaimSuccessEd(ResCreateClaimDto data) {
        if(mCallback != null){
            mCallback.createClaimSuccessed(data);
        }
    }

    @Override
    public void checkIdentityTeamAdmin(ResTeamAdminInfo data) {
        if(mCallback != null){
            mCallback.checkIdentityTeamAdmin(data);
        }
    }

    @Override
    public void calimStore(ResAuserAdmin data) {
        if(mCallback != null){
            mCallback.calimStore(data);
        }
    }
}

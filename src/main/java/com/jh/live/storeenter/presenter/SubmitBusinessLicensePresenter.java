/*
 * Drives a business-license form. The accessors edit the model's ReqSubmitBusinessLicenseInfoDto
 * in place and choose between uploading a license (replying flag "0") and applying for one ("1").
 * checkCanSubmit decides from those fields whether the form may be sent. requestLicense and
 * submitLicense are forwarded to the model, and its results reach the view through the four
 * callback methods at the end, each skipped when no view callback is set. getModel must run before
 * any accessor, because each one dereferences mModel.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.req.ReqSubmitBusinessLicenseInfoDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseInfoDto;
import com.jh.live.storeenter.interfaces.ISubmitBusinessLicenseViewCallback;
import com.jh.live.storeenter.model.SubmitBusinessLicenseModel;
import com.jh.live.storeenter.presenter.callback.ISubmitBusinessLicenseCallback;

public class SubmitBusinessLicensePresenter extends BasePresenter implements ISubmitBusinessLicenseCallback {

    private ISubmitBusinessLicenseViewCallback mViewCallback;
    private SubmitBusinessLicenseModel mModel;

    public SubmitBusinessLicensePresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        mViewCallback = (ISubmitBusinessLicenseViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel = new SubmitBusinessLicenseModel(this);
    }

    public String getmStoreId() {
        return mModel.getmStoreId();
    }

    public void setmStoreId(String mStoreId) {
        mModel.setmStoreId(mStoreId);
    }

    public int getmStoreStatus() {
        return mModel.getmStoreStatus();
    }

    public void setmStoreStatus(int mStoreStatus) {
        mModel.setmStoreStatus(mStoreStatus);
    }

    public ReqSubmitBusinessLicenseInfoDto getmInfo() {
        return mModel.getmInfo();
    }

    public void setIsClaim(int mIsClaim) {
        // The value is stored as a string, so 1 becomes "1", which getIsClaim reads back as true.
        // 0 or any other number reads as false.
        mModel.getmInfo().setIsClaim(mIsClaim + "");
    }

    public boolean getIsClaim() {
        // equals is called on the stored value, so this throws NullPointerException if isClaim is
        // null.
        return mModel.getmInfo().getIsClaim().equals("1");
    }

    public void chooseUploadLicense() {
        mModel.getmInfo().setLicenseReplying("0");
    }

    public void chooseApplyingLicense() {
        // Switching to the applying path also clears the license URL, so the dto no longer carries
        // an earlier upload.
        mModel.getmInfo().setLicenseReplying("1");
        mModel.getmInfo().setLicenseUrl("");
    }

    public void setLicense(String mWebLicense) {
        mModel.getmInfo().setLicenseUrl(mWebLicense);
    }

    public void deleteLicense() {
        // While upload ("0") is chosen, the empty URL makes checkCanSubmit return false until
        // setLicense supplies a new one.
        mModel.getmInfo().setLicenseUrl("");
    }

    public void setLicenseCode(String licenseCode) {
        mModel.getmInfo().setLicenseCode(licenseCode);
    }

    public void setCompanyName(String companyName) {
        mModel.getmInfo().setCompanyName(companyName);
    }

    public void setLicenseDate(String expDate) {
        mModel.getmInfo().setLicenseDate(expDate);
    }

    public void requestLicense() {
        mModel.requestLicense();
    }

    public void submitLicense() {
        mModel.submitLicense();
    }

    /**
     * Example: replying "0" with a license URL set but an empty license code gives false. Replying
     * "1" with only a company name gives true. Any replying value other than "0" skips the URL and
     * code checks. getLicenseReplying must not be null, or equals throws. TextUtils.isEmpty treats
     * null and "" alike.
     */
    public boolean checkCanSubmit() {
        ReqSubmitBusinessLicenseInfoDto info = mModel.getmInfo();
        if (info == null) {
            return false;
        }

        boolean replyingCheck;
        if (info.getLicenseReplying().equals("0")) {
            replyingCheck = !TextUtils.isEmpty(info.getLicenseUrl())
                    && !TextUtils.isEmpty(info.getLicenseCode());
        } else {
            replyingCheck = true;
        }

        boolean companyNameCheck = !TextUtils.isEmpty(info.getCompanyName());

        return replyingCheck && companyNameCheck;
    }

    @Override
    public void requestLicenseSuccessed(ResBusinessLicenseInfoDto data) {
        if (mViewCallback != null)
            mViewCallback.requestLicenseSuccessed(data);
    }

    @Override
    public void requestLicenseFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null)
            mViewCallback.requestLicenseFailed(msg, isNoNetWork);
    }

    @Override
    public void submitLicenseSuccessed(ResBusinessLicenseDto data) {
        if (mViewCallback != null)
            mViewCallback.submitLicenseSuccessed(data);
    }

    @Override
    public void submitLicenseFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null)
            mViewCallback.submitLicenseFailed(msg, isNoNetWork);
    }

}

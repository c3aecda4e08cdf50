/*
 * Holds one supervisory opinion record: store details, the rectification settings, signature and
 * seal data, the caller's identity and a list of inspection options. It moves between components
 * as a Parcel, and it also implements Serializable. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order, or values land in the wrong fields.
 * ControlOpinionModel fills it from a server reply, sets a default for the rectification days, and
 * posts a copy of it when submitting.
 */
package com.jh.precisecontrolcom.controlopinion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ControlOpinion implements Serializable, Parcelable {
    private String StoreId;
    private String StoreName;
    private String StoreAddress;
    private String StoreTel;
    private String StoreBySupervisor;
    private String StoreJuridicalPerson;
    private String RectifiyType;
    private String RectifiyDays;
    private String Signature;
    private String OfficialSeal;
    private String LawEnforcement;
    private String SignDate;
    private String SignDateRemark;
    private String Reminder;
    private String Remarks;
    private String InspectRecordId;
    /**
     * AppId, OrgId, UserId and UserName are not written to a Parcel, so they come back null after
     * parcelling. ControlOpinionModel sets them on the copy it submits, just before sending.
     */
    private String AppId;
    private String OrgId;
    private String UserId;
    private String UserName;
    private String SubTaskId;
    /**
     * The two signature paths start as "" with the no-arg constructor but can be null after
     * unparcelling if null was written.
     */
    private String signLocalPath;
    private String signNetPath;
    /**
     * Carried through a Parcel as an int, 1 for true and 0 for false.
     */
    private boolean isCoveredStamp = false;
    private String ReformType;
    /**
     * Defaults to true in the no-arg constructor; the Parcel constructor restores whatever was
     * written.
     */
    private boolean upLoadSuccess;
    private String EnforceResult;
    private String ProcessResult;
    private String InspectResult;
    private String EnforceResultId;
    private List<ControlOpinionOne> InspectOptionList;

    /**
     * Used when objects are built directly, for example as the target of the bean copy during
     * submit; the server-side fields stay null until they are set.
     */
    public ControlOpinion(){
        signLocalPath = "";
        signNetPath = "";
        upLoadSuccess = true;
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them: the sixteen store and opinion
     * strings, the two signature paths, the two booleans as ints, the option list, then SubTaskId,
     * ReformType and the three result fields. Adding a field means inserting it at the same
     * position in both methods.
     */
    public ControlOpinion(Parcel in) {
        StoreId = in.readString();
        StoreName = in.readString();
        StoreAddress = in.readString();
        StoreTel = in.readString();
        StoreBySupervisor = in.readString();
        StoreJuridicalPerson = in.readString();
        RectifiyType = in.readString();
        RectifiyDays = in.readString();
        Signature = in.readString();
        OfficialSeal = in.readString();
        LawEnforcement = in.readString();
        SignDate = in.readString();
        SignDateRemark = in.readString();
        Reminder = in.readString();
        Remarks = in.readString();
        InspectRecordId = in.readString();
        signLocalPath = in.readString();
        signNetPath = in.readString();
        isCoveredStamp = in.readInt() == 1;
        upLoadSuccess = in.readInt() == 1;
        // ControlOpinionOne's class loader lets the Parcel rebuild the list elements through their
        // CREATOR; a list written as null is read back as null.
        InspectOptionList = in.readArrayList(ControlOpinionOne.class.getClassLoader());
        SubTaskId = in.readString();
        ReformType = in.readString();
        EnforceResult = in.readString();
        ProcessResult = in.readString();
        InspectResult = in.readString();
        EnforceResultId = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StoreId);
        dest.writeString(StoreName);
        dest.writeString(StoreAddress);
        dest.writeString(StoreTel);
        dest.writeString(StoreBySupervisor);
        dest.writeString(StoreJuridicalPerson);
        dest.writeString(RectifiyType);
        dest.writeString(RectifiyDays);
        dest.writeString(Signature);
        dest.writeString(OfficialSeal);
        dest.writeString(LawEnforcement);
        dest.writeString(SignDate);
        dest.writeString(SignDateRemark);
        dest.writeString(Reminder);
        dest.writeString(Remarks);
        dest.writeString(InspectRecordId);
        dest.writeString(signLocalPath);
        dest.writeString(signNetPath);
        dest.writeInt(isCoveredStamp ? 1 : 0);
        dest.writeInt(upLoadSuccess?1:0);
        dest.writeList(InspectOptionList);
        dest.writeString(SubTaskId);
        dest.writeString(ReformType);
        dest.writeString(EnforceResult);
        dest.writeString(ProcessResult);
        dest.writeString(InspectResult);
        dest.writeString(EnforceResultId);

    }
    @Override
    public int describeContents() {
         // Zero means the parcel holds no file descriptors.
         return 0;
    }

    public String getReformType() {
        return ReformType;
    }

    public void setReformType(String reformType) {
        ReformType = reformType;
    }
    public String getSubTaskId() {
        return SubTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        SubTaskId = subTaskId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Returns the same static CREATOR that Android uses to rebuild instances from a Parcel.
     */
    public static Creator<ControlOpinion> getCREATOR() {
        return CREATOR;
    }

    public boolean isUpLoadSuccess() {
        return upLoadSuccess;
    }

    public String getInspectRecordId() {
        return InspectRecordId;
    }

    public void setInspectRecordId(String inspectRecordId) {
        InspectRecordId = inspectRecordId;
    }

    public void setUpLoadSuccess(boolean upLoadSuccess) {
        this.upLoadSuccess = upLoadSuccess;
    }

    public String getSignLocalPath() {
        return signLocalPath;
    }

    public void setSignLocalPath(String signLocalPath) {
        this.signLocalPath = signLocalPath;
    }

    public String getSignNetPath() {
        return signNetPath;
    }

    public void setSignNetPath(String signNetPath) {
        this.signNetPath = signNetPath;
    }

    public boolean isCoveredStamp() {
        return isCoveredStamp;
    }

    public void setCoveredStamp(boolean coveredStamp) {
        isCoveredStamp = coveredStamp;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public String getStoreTel() {
        return StoreTel;
    }

    public void setStoreTel(String storeTel) {
        StoreTel = storeTel;
    }

    public String getStoreBySupervisor() {
        return StoreBySupervisor;
    }

    public void setStoreBySupervisor(String storeBySupervisor) {
        StoreBySupervisor = storeBySupervisor;
    }

    public String getStoreJuridicalPerson() {
        return StoreJuridicalPerson;
    }

    public void setStoreJuridicalPerson(String storeJuridicalPerson) {
        StoreJuridicalPerson = storeJuridicalPerson;
    }

    public String getRectifiyType() {
        return RectifiyType;
    }

    /**
     * The value arrives as text; ControlOpinionModel.setOpinion changes an empty or "0" value to
     * "30".
     */
    public void setRectifiyType(String rectifiyType) {
        RectifiyType = rectifiyType;
    }

    public String getRectifiyDays() {
        return RectifiyDays;
    }

    public void setRectifiyDays(String rectifiyDays) {
        RectifiyDays = rectifiyDays;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getOfficialSeal() {
        return OfficialSeal;
    }

    public void setOfficialSeal(String officialSeal) {
        OfficialSeal = officialSeal;
    }

    public String getLawEnforcement() {
        return LawEnforcement;
    }

    public void setLawEnforcement(String lawEnforcement) {
        LawEnforcement = lawEnforcement;
    }

    public String getSignDate() {
        return SignDate;
    }

    public void setSignDate(String signDate) {
        SignDate = signDate;
    }

    public String getSignDateRemark() {
        return SignDateRemark;
    }

    public void setSignDateRemark(String signDateRemark) {
        SignDateRemark = signDateRemark;
    }

    public String getReminder() {
        return Reminder;
    }

    public void setReminder(String reminder) {
        Reminder = reminder;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    /**
     * May be null, for example after unparcelling a record written with a null list, or on the
     * copy that ControlOpinionModel submits.
     */
    public List<ControlOpinionOne> getInspectOptionList() {
        return InspectOptionList;
    }

    public void setInspectOptionList(List<ControlOpinionOne> inspectOptionList) {
        InspectOptionList = inspectOptionList;
    }

    public String getEnforceResult() {
        return EnforceResult;
    }

    public void setEnforceResult(String enforceResult) {
        EnforceResult = enforceResult;
    }

    public String getProcessResult() {
        return ProcessResult;
    }

    public void setProcessResult(String processResult) {
        ProcessResult = processResult;
    }

    public String getInspectResult() {
        return InspectResult;
    }

    public void setInspectResult(String inspectResult) {
        InspectResult = inspectResult;
    }


    public String getEnforceResultId() {
        return EnforceResultId;
    }

    public void setEnforceResultId(String enforceResultId) {
        EnforceResultId = enforceResultId;
    }

    /**
     * Android finds this field by name when it rebuilds a ControlOpinion from a Parcel;
     * createFromParcel hands off to the Parcel constructor.
     */
    public static final Creator<ControlOpinion> CREATOR = new Creator<ControlOpinion>() {
        @Override
        public ControlOpinion createFromParcel(Parcel in) {
             return new ControlOpinion(in);
        }

        @Override
        public ControlOpinion[] newArray(int size) {
            return new ControlOpinion[size];
        }
    };

}

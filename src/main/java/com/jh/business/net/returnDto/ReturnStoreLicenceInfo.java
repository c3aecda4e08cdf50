/*
 * Holds a licence-lookup reply: a message and a ReturnLicence whose fields cover the licence's
 * code, type and id, its issue date, signer and issuing body, expiry, business scope, holder name
 * and addresses, responsible person and certificate, and the supervising body and officer. All
 * values are Strings stored and returned as given, with no parsing or checks.
 */
package com.jh.business.net.returnDto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReturnStoreLicenceInfo implements Serializable, Parcelable {

    /**
     * Pinning the version id keeps previously serialized objects readable after compatible
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private ReturnLicence Content;

    private String Message;

    public ReturnLicence getContent() {
        return Content;
    }

    public void setContent(ReturnLicence content) {
        Content = content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    /**
     * Non-static inner class: each ReturnLicence needs an enclosing ReturnStoreLicenceInfo and is
     * created as outer.new ReturnLicence(). Its fields are private and reached only through the
     * accessors below.
     */
    public class ReturnLicence {
        /**
         * 地址
         */
        private String Address;
        /**
         * 经营范围
         */
        private String BusinessRange;
        /**
         * 许可证Id
         */
        private String Id;
        /**
         * 许可证发放日期
         */
        private String IssueDate;
        /**
         * 签发人
         */
        private String Issuer;
        /**
         * 发证机关
         */
        private String IssuingOrg;
        /**
         * 企业负责人证书号
         */
        private String LeaderCertificateNo;
        /**
         * 负责人姓名
         */
        private String LeaderName;
        /**
         * 许可证编号
         */
        private String LicenceCode;

        /**
         * 有效期限
         */
        private String LicenseExpire;
        /**
         * 名称
         */
        private String Name;
        /**
         * 住所（企业地址）
         */
        private String RegisteredAddress;
        /**
         * 许可证类型
         */
        private String StoreType;
        /**
         * 监督机构
         */
        private String SupervisoryOrg;
        /**
         * 监督员
         */
        private String SupervisoryPerson;

        /**
         * Address and RegisteredAddress are separate fields; setting one leaves the other
         * unchanged.
         */
        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getBusinessRange() {
            return BusinessRange;
        }

        public void setBusinessRange(String businessRange) {
            BusinessRange = businessRange;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        /**
         * The issue date is kept as text in whatever format it arrives in; nothing here orders it
         * against LicenseExpire.
         */
        public String getIssueDate() {
            return IssueDate;
        }

        public void setIssueDate(String issueDate) {
            IssueDate = issueDate;
        }

        /**
         * Issuer and IssuingOrg are independent strings, one for the signing person and one for
         * the issuing body.
         */
        public String getIssuer() {
            return Issuer;
        }

        public void setIssuer(String issuer) {
            Issuer = issuer;
        }

        public String getIssuingOrg() {
            return IssuingOrg;
        }

        public void setIssuingOrg(String issuingOrg) {
            IssuingOrg = issuingOrg;
        }

        /**
         * The certificate number and the leader's name are stored separately, and nothing links
         * one to the other.
         */
        public String getLeaderCertificateNo() {
            return LeaderCertificateNo;
        }

        public void setLeaderCertificateNo(String leaderCertificateNo) {
            LeaderCertificateNo = leaderCertificateNo;
        }

        public String getLeaderName() {
            return LeaderName;
        }

        public void setLeaderName(String leaderName) {
            LeaderName = leaderName;
        }

        public String getLicenceCode() {
            return LicenceCode;
        }

        public void setLicenceCode(String licenceCode) {
            LicenceCode = licenceCode;
        }

        /**
         * Expiry is text, so any check of whether the licence is still valid has to parse it
         * elsewhere.
         */
        public String getLicenseExpire() {
            return LicenseExpire;
        }

        public void setLicenseExpire(String licenseExpire) {
            LicenseExpire = licenseExpire;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getRegisteredAddress() {
            return RegisteredAddress;
        }

        public void setRegisteredAddress(String registeredAddress) {
            RegisteredAddress = registeredAddress;
        }

        /**
         * Holds the licence type named in the field note, as plain text with no fixed set of
         * values enforced.
         */
        public String getStoreType() {
            return StoreType;
        }

        public void setStoreType(String storeType) {
            StoreType = storeType;
        }

        /**
         * The supervising body and the supervising officer are two independent strings with no
         * link between them enforced.
         */
        public String getSupervisoryOrg() {
            return SupervisoryOrg;
        }

        public void setSupervisoryOrg(String supervisoryOrg) {
            SupervisoryOrg = supervisoryOrg;
        }

        public String getSupervisoryPerson() {
            return SupervisoryPerson;
        }

        public void setSupervisoryPerson(String supervisoryPerson) {
            SupervisoryPerson = supervisoryPerson;
        }
    }

    /**
     * Returning zero marks that no file descriptors are in the parcel contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

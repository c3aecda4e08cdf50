/*
 * Request carrying a store id, a licence code and a leader certificate number.
 * getInspectQueryParam fills all three through setters, setting the store id with the inherited
 * setStoreId, and only then passes the object to ParamBeanUtils.setParamValue.
 */
package com.jh.business.net.params;

import com.jh.business.util.ParamBeanUtils;

public class StoreIdentityParam extends CommonStoreParam {


    private String LicenceCode;

    private String LeaderCertificateNo;
    public String getLicenceCode() {

        return LicenceCode;

    }



    public void setLicenceCode(String licenceCode) {

        LicenceCode = licenceCode;

    }

    public String getLeaderCertificateNo() {

        return LeaderCertificateNo;

    }



    public void setLeaderCertificateNo(String leaderCertificateNo) {

        LeaderCertificateNo = leaderCertificateNo;

    }


    public static StoreIdentityParam getInspectQueryParam(String storeId, String licenceCode, String leaderCertificateNo) {
        StoreIdentityParam parem = new StoreIdentityParam();
        parem.setStoreId(storeId);
        parem.setLicenceCode(licenceCode);
        parem.setLeaderCertificateNo(leaderCertificateNo);
        // Runs after the three setters; null or empty arguments are stored unchanged because none
        // is checked.
        new ParamBeanUtils<>().setParamValue(parem);
        return parem;
    }


}

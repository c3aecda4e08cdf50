package com.jh.business.net.params;

import com.jh.business.util.ParamBeanUtils;

/**
 * 承诺书提交参数：门店、承诺书内容、模块开关、签名图和水印图
 */
public class StoreCommitmentSubParam extends StoreCommitmentSetParam {
    private String Content;
    private String SignImg;
    private String WaterImg;

    public void setContent(String content) {
        Content = content;
    }

    public void setSignImg(String signImg) {
        SignImg = signImg;
    }

    public void setWaterImg(String waterImg) {
        WaterImg = waterImg;
    }

    /** Sets the values given, then fills in the current app, org, user and client type. */
    public static StoreCommitmentSubParam getInspectQueryParam(String storeId, String content, String switchModule, String signImg, String waterImg) {
        StoreCommitmentSubParam param = new StoreCommitmentSubParam();
        param.setStoreId(storeId);
        param.setContent(content);
        param.setSwitchModule(switchModule);
        param.setSignImg(signImg);
        param.setWaterImg(waterImg);
        new ParamBeanUtils<StoreCommitmentSubParam>().setParamValue(param);
        return param;
    }
}

/*
 * Request pairing a store id with a scale id. getInspectQueryParam sets both, then hands the
 * object to ParamBeanUtils.setParamValue before returning it.
 */
package com.jh.business.net.params;

import com.jh.business.util.ParamBeanUtils;

public class StoreScaleSubmitParam extends CommonStoreParam {

    public String getScaleId() {

        return scaleId;

    }



    public void setScaleId(String scaleId) {

        this.scaleId = scaleId;

    }



    /**
     * The field is public and also has accessors, so it can be set either way.
     */
    public String scaleId;
    public static StoreScaleSubmitParam getInspectQueryParam(String storeId, String scaleId) {
        StoreScaleSubmitParam parem = new StoreScaleSubmitParam();
        parem.setStoreId(storeId);
        parem.setScaleId(scaleId);
        new ParamBeanUtils<>().setParamValue(parem);
        return parem;
    }
}

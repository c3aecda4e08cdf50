/*
 * Request pairing a store id with a statistics id. getInspectQueryParam stores both values, then
 * calls ParamBeanUtils.setParamValue on the object and returns it.
 */
package com.jh.business.net.params;

import com.jh.business.util.ParamBeanUtils;

public class StoreScoreListParam extends CommonStoreParam {

    public String getStatisticsId() {

        return statisticsId;

    }



    public void setStatisticsId(String statisticsId) {

        this.statisticsId = statisticsId;

    }



    public String statisticsId;
    /**
     * Neither argument is checked; null or empty ids pass through unchanged.
     */
    public static StoreScoreListParam getInspectQueryParam(String storeId, String statisticsId) {
        StoreScoreListParam parem = new StoreScoreListParam();
        parem.setStoreId(storeId);
        parem.setStatisticsId(statisticsId);
        new ParamBeanUtils<>().setParamValue(parem);
        return parem;
    }

}

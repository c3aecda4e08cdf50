/*
 * Sends a GET request that records one view of a news item, and the response is discarded. The URL
 * carries the news ID and the city code of the city selected in the LBS component. When that
 * component or a selected city is not available, the code is sent as the text "null".
 */
package com.ixririo.publiccomponent.netapi;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.interfaces.ILBSInterfaceManager;
import com.jh.net.JHHttpClient;
import com.jh.util.GUID;

public class QueryViewCountNewAPI extends BaseTask {

    private static final String QUERYRECOMMENDLISTNEW = AddressConfig
            .getInstance().getAddress("NewsActiveAddress")
            + "Pelmedor.AMP.Nb.SV.NewsQuerySV.svc/RecordViewLog/newsId=";
    private String newsId;

    private ILBSInterfaceManager mLbsManager;

    public QueryViewCountNewAPI(String newsId) {
        super();
        this.newsId = newsId;

        // The lookup may return null, so doTask checks for it before reading the selected city.
        mLbsManager = (ILBSInterfaceManager) ImplerControl.getInstance().getImpl(
                "lbscomponent", "ILBSInterfaceManager", null);
    }

    @Override
    public void doTask() throws JHException {
        JHHttpClient wc = null;
        try {
            wc = ContextDTO.getWebClient();
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
        }
        String url;
        String lbsCode = null;
        // lbsCode stays null when either the manager or its selected city is missing.
        if (mLbsManager != null) {
            CityInfoDto cityInfoDto = mLbsManager.getSelectCityManager().getSelectCity();
            if (cityInfoDto != null) {
                lbsCode = cityInfoDto.getCode();
            }
        }
        // With newsId "n1" and city code "c1" this gives base + "n1&vc=1&lbs=c1&type=2?r=" + a new
        // GUID, so each call's URL is different.
        url = QUERYRECOMMENDLISTNEW + newsId + "&vc=1&lbs=" + (TextUtils.isEmpty(lbsCode) ? "null" : lbsCode) + "&type=" + 2 + "?r=" + GUID.getGUID();
        // The response body is not read or stored.
        wc.getContent(url);
    }
}

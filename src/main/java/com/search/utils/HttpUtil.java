/*
 * Builds the news-detail endpoint by appending a fixed service path to the configured
 * "NewsAddress" base address.
 */
package com.search.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtil {
    /**
     * 获取新闻详情接口地址
     */
    public static String getNewsDetailDataUrl() {
        return new StringBuffer(AddressConfig.getInstance().getAddress("NewsAddress"))
                .append("Pelmedor.AMP.News.SV.EnterpriseSV.svc/QueryNewsDetailsPro").toString();
    }
}

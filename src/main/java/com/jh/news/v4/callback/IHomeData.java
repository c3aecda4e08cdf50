/*
 * Callback delivering a list of news items and the view position they replace.
 */
package com.jh.news.v4.callback;

import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.List;

public interface IHomeData {

	void callback(List<ANewsDTO> groupBeans, int replaceViewPosition);

}

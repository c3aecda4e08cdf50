/*
 * Records one view of a news item by sending a GET request to the news-activity service, tagged
 * with the currently selected city. The constructor stores the news id and looks up the location
 * component. doTask then builds the URL from the fixed base address, the id, the encoded city name
 * and a fresh GUID, and fetches it without using the response.
 */
package com.jh.news.limit.task;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryViewCountNewAPI extends BaseTask {
	private ILBSInterfaceManager mLbsManager;
	private static final String QUERYRECOMMENDLISTNEW = AddressConfig.getInstance().getAddress("NewsActiveAddress")
			+ "Pelmedor.AMP.Nb.SV.NewsQuerySV.svc/RecordViewLog/newsId=";
	private String newsId;
	
	public QueryViewCountNewAPI(String newsId) {
		super();
		this.newsId = newsId;
		// The lookup can return null; doTask then reports the city as "null".
		mLbsManager = (ILBSInterfaceManager) ImplerControl.getInstance().getImpl("lbscomponent", "ILBSInterfaceManager", null);
	}
	
	@Override
	public void doTask() throws JHException {
		JHHttpClient client = null;
		try {
			client = ContextDTO.getWebClient();
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		}
		// Example: a city name with non-ASCII characters is sent percent-encoded as UTF-8. No
		// manager, no selected city or an empty name all become the literal text "null".
		String lbs = null;
		if( mLbsManager != null){
			CityInfoDto mCurrentCityInfo = mLbsManager.getSelectCityManager().getSelectCity();
			if(mCurrentCityInfo != null)
				lbs = mCurrentCityInfo.getName();
		}
	    if(TextUtils.isEmpty(lbs)){
	    	lbs = "null";
	    }else{
	    	try {
				 lbs = URLEncoder.encode(lbs,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				 lbs = "null";
			}
	    }
		// The GUID is generated anew on each call, so repeated views of the same id produce URLs
		// that differ in this value.
		String url = QUERYRECOMMENDLISTNEW + newsId +"&vc=1&type=2&lbs="+lbs+"?r="+GUID.getGUID();
		client.getContent(url);
	}

}

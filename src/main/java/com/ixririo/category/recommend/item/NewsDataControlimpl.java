/*
 * Parses a JSON payload into the MediaDTO that getData returns. The payload's MediaInfo becomes
 * the item, tagged with state type 6, with its category id as its news id and the payload's AppId
 * as its app id.
 */
package com.ixririo.category.recommend.item;

import android.text.TextUtils;

import com.jh.util.GsonUtil;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.INewsDataControl;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDataControlimpl implements INewsDataControl {

	private MediaDTO newsDTO;
	
	@Override
	public void setData(String data){
		// A missing key or bad JSON is caught, and the earlier item, or null, is kept.
		try {
			JSONObject object=new JSONObject(data);
			String appId=object.getString("AppId");
			String mediaDto=object.getString("MediaInfo");
			// Skips a MediaInfo that is empty or the text null.
			if(!"null".equals(mediaDto)&&!TextUtils.isEmpty(mediaDto)){
				newsDTO=GsonUtil.parseMessage(mediaDto, MediaDTO.class);
				newsDTO.setaNewsStateType(6);
				newsDTO.setaNewsId(newsDTO.getCategoryId());
				newsDTO.setAppId(appId);
			}
			
		} catch (GsonUtil.JSONException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
		}
	}

	@Override
	public ANewsDTO getData(){
		return newsDTO;
	}
}

/*
 * Turns a voice-understanding JSON reply into an AIUIResult. Every slot of the first "semantic"
 * entry becomes an AIUIData. Slots named rmb, number, vi_unit and vi_goodname also fill the
 * result's price, number, unit and name. A unit price is then derived as price divided by number.
 */
package com.jh.foodorigin.utils;

import com.jh.foodorigin.model.voice.AIUIData;
import com.jh.foodorigin.model.voice.AIUIResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIUIJsonUtils {

	public static AIUIResult jsonToAIUIResult(String jsonStr){
		AIUIResult result = new AIUIResult();
		
		try {
			// Any JSONException, from bad text, a missing key or an empty "semantic" array, ends
			// parsing and returns the result with only the slots read so far.
			JSONObject cntJson = new JSONObject(jsonStr); 
		
			JSONArray jsonArray = cntJson.getJSONArray("semantic");
			
			JSONObject jsonObject =jsonArray.getJSONObject(0);
			if(jsonObject!=null){
				JSONArray slotsJsonArray = jsonObject.getJSONArray("slots");
			
				for(int i=0;i<slotsJsonArray.length();i++){
					
					JSONObject dataJsonObj = slotsJsonArray.getJSONObject(i);
					int begin = dataJsonObj.getInt("begin");
					int end = dataJsonObj.getInt("end");
					String name = dataJsonObj.getString("name");
					String normValue = dataJsonObj.getString("normValue");
					String value = dataJsonObj.getString("value");
					AIUIData aiuiData = new AIUIData();
					aiuiData.setBegin(begin);
					aiuiData.setEnd(end);
					aiuiData.setName(name);
					aiuiData.setNormValue(normValue);
					aiuiData.setValue(value);
					
					// A repeated slot name overwrites the earlier value, so the last one wins.
					if("rmb".equals(name)){
						result.setTotalPrice(normValue);
					}else if("number".equals(name)){
						result.setFoodNumber(normValue);
					}else if("vi_unit".equals(name)){
						result.setVi_unit(normValue);
					}else if("vi_goodname".equals(name)){
						result.setName(normValue);
					}
					result.getData().add(aiuiData);
				}
			}
			
			// A missing or non-numeric price or number leaves the unit price unset.
			// A number of 0 gives Infinity or NaN.
			try {
				float tPrice=Float.parseFloat(result.getTotalPrice());
				float number=Float.parseFloat(result.getFoodNumber());
				// Example: rmb "30" and number "4" give 7.5, stored as "7.5".
				float uPrice = tPrice/number;
				result.setUnitPrice(String.valueOf(uPrice));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
		
	}
}

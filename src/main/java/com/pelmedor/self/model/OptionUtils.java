/*
 * Keeps state for one pass through the option lists in a shared instance: a static list of
 * OptionClass plus address, location, store id, exam URL and business code. Callers find the next
 * open class with getCheckOptionList, mark it done with upOptionClassDate and find open options
 * with getNextOptionCheckList; the IsCompleted flags are the only progress these methods read.
 * goToExamp opens a web page built from its own arguments.
 */
package com.pelmedor.self.model;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionUtils {

	private static OptionUtils optionUtils;
	/**
	 * This list is static and so shared by every instance; the other fields belong to one
	 * instance.
	 */
	private static List<OptionClass> optionClassList;
	private String address = "";
	private LocationInfo mLocation = null;
	private String storeId = "";
	private String examinationUrl = "";

	private String BusinessCode;
	
	public String getBusinessCode() {
		return BusinessCode;
	}

	public void setBusinessCode(String businessCode) {
		BusinessCode = businessCode;
	}

	/**
	 * The first call creates the instance and resets the static position and list; later calls
	 * return that same instance unchanged.
	 */
	public static OptionUtils getInstance() {
		if (optionUtils == null) {
			optionUtils = new OptionUtils();
			nowPosition = 0;
			optionClassList = null;
		}
		return optionUtils;
	}
	
	/**
	 * Returns the first class at or after position whose IsCompleted is false, or null if the list
	 * is unset or none remains; with only index 0 complete, position 0 returns index 1.
	 */
	public OptionClass getCheckOptionList(int position){
		if (optionClassList != null) {
			for(int i = position;i<optionClassList.size();i++){
				if(!optionClassList.get(i).isIsCompleted()){
					return optionClassList.get(i);
				}
			}
		}
		return null;
	}
	
	public OptionCheck getNextOptionCheckList(List<OptionCheck> optionCheckList,int position){
		if (optionCheckList != null) {
			for(int i = position;i<optionCheckList.size();i++){
				if(!optionCheckList.get(i).isIsCompleted()){
					return optionCheckList.get(i);
				}
			}
		}
		return null;
	}
	
	/**
	 * Positions at or past the end of the list are ignored.
	 */
	public void upOptionClassDate(int position) {
		if (optionClassList != null) {
			if(position < optionClassList.size())optionClassList.get(position).setIsCompleted(true);
		}
	}
	
	
	
	private static int nowPosition = 0;
	
	/**
	 * When the list is unset this returns a fresh empty list, so adding to it stores nothing.
	 */
	public List<OptionClass> getOptionClassList() {
		if(optionClassList == null) {
			return new ArrayList<OptionClass>();
		}
		return optionClassList;
	}

	public void setOptionClassList(List<OptionClass> optionList) {
		optionClassList = optionList;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public LocationInfo getmLocation() {
		return mLocation;
	}

	public void setmLocation(LocationInfo mLocation) {
		this.mLocation = mLocation;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getExaminationUrl() {
		return examinationUrl;
	}

	public void setExaminationUrl(String examinationUrl) {
		this.examinationUrl = examinationUrl;
	}

	/**
	 * 打开检后练习页面
	 */
	public static void goToExamp(Context context, String examinationUrl, String storeId) {
		if (TextUtils.isEmpty(examinationUrl)) {
			BaseToastV.getInstance(context).showToastShort("请检查配置数据！");
			return;
		}
		// Parameters follow a literal '?', so they form the whole query only when examinationUrl
		// has none.
		String url = "";
		url = examinationUrl + "?userId=" + ContextDTO.getCurrentUserId() + "&orgId="
				+ AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId") + "&appId="
				+ AppSystem.getInstance().getAppId() + "&storeId=" + storeId + "&isshowsharebenefitbtn=0";

		JHWebViewData data = new JHWebViewData();
		data.setTitle("检后练习");
		data.setUrl(url);
		JHWebReflection.startJHWebview(context, data);
	}
}

/*
 * Holds one OptionCheck row as four strings: the option id, the option as JSON, the
 * photo-completion flag and the photo type. OptionCheckDao fills it column by column when reading
 * and binds its getters when writing.
 */
package com.jh.precisecontrolcom.selfexamination.db;

import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.util.GsonUtil;

public class OptionCheckJson {

	
	public OptionCheckJson() {
	}
	/**
	 * Defaults to empty strings for id and JSON and to "0" for the flag and type, so the
	 * no-argument constructor never yields null fields.
	 */
	private String InspectOptionId="";

	
    private String checkOptionJson="";
    /**
     * 是否有照片没拍全
     */
    private String isPhotoFinish="0";
    /**
     *照片类型  0是普通解析，1是整改
     */
    private String photoType="0";
    

    /**
     * Stores the arguments as given; passing null replaces the non-null defaults.
     */
    public OptionCheckJson(String InspectOptionId, String checkOptionJson,
			String isPhotoFinish, String photoType) {
		super();
		this.InspectOptionId = InspectOptionId;
		this.checkOptionJson = checkOptionJson;
		this.isPhotoFinish = isPhotoFinish;
		this.photoType = photoType;
	}


	
	/**
	 * 获取JSON生成
	 * @param msgCheckOption
	 * @return
	 */
	public static String getJsonFromOption(OptionCheck msgCheckOption){
		// Returns an empty string for a null option or when GsonUtil.format throws.
		String json="";
		try {
			if(msgCheckOption!=null)
				json = GsonUtil.format(msgCheckOption);
		} catch (Exception e) {	}
		
		return json;
	}



	public String getInspectOptionId() {
		return InspectOptionId;
	}



	public void setInspectOptionId(String inspectOptionId) {
		InspectOptionId = inspectOptionId;
	}



	public String getCheckOptionJson() {
		return checkOptionJson;
	}



	public void setCheckOptionJson(String checkOptionJson) {
		this.checkOptionJson = checkOptionJson;
	}



	public String getIsPhotoFinish() {
		return isPhotoFinish;
	}



	public void setIsPhotoFinish(String isPhotoFinish) {
		this.isPhotoFinish = isPhotoFinish;
	}



	public String getPhotoType() {
		return photoType;
	}



	public void setPhotoType(String photoType) {
		this.photoType = photoType;
	}
	
    

}

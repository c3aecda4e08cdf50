/*
 * Carries one module entry from the list response: a code that selects the item type, a display
 * name and a URL, exposed through getters only.
 */
package com.jh.live.ninthplace.model;

public class NinePlace {
	private String ModelCode;
	private String ModelName;
	private String ModelUrl;
	
	public NinePlace(){}
	public NinePlace(String modelCode,String modelName,String modelUrl){
		this.ModelCode =modelCode;
		this.ModelName = modelName;
		this.ModelUrl= modelUrl;
	}
	public String getModelCode() {
		return ModelCode;
	}

	public String getModelName() {
		return ModelName;
	}
	public String getModelUrl() {
		return ModelUrl;
	}
	

}

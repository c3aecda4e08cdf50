package com.jh.signature.model;

/**
 * Plain holder for the signature file path and an optional service type. The no-arg constructor
 * leaves both null, and the one-arg constructor leaves type null.
 */
public class SignEvent {
	
	/**
	 * 签名完成后续使用的参数名称(签名文件保存地址)
	 */
	private String signBackImgPath;
	private String type;

	/**
	 * 	签名完成后续使用的参数名称(签名文件保存地址)
	 * @return
	 */
	public String getSignBackImgPath() {
		return signBackImgPath;
	}
	
	/**
	 * 构造方法
	 * @param signBackImgPath 完成后续使用的参数名称(签名文件保存地址)
	 */
	public SignEvent(String signBackImgPath){
		this.signBackImgPath = signBackImgPath;
	}	
	
	/**
	 * 构造方法
	 * @param signBackImgPath 完成后续使用的参数名称(签名文件保存地址)
	 * @param type 服务类型
	 */
	public SignEvent(String signBackImgPath,String type){
		this.signBackImgPath = signBackImgPath;
		this.type = type;
	}

	/**
	 * 获取服务类型
	 * @return
	 */
	public String getType() {
		return type;
	}

	/**
	 * 设置服务类型
	 */
	public void setType(String type) {
		this.type = type;
	}

	public SignEvent(){
		
	}
	
	public void setSignBackImgPath(String signBackImgPath) {
		this.signBackImgPath = signBackImgPath;
	}

}

package com.ixririo.publiccomponent.model;

/**
 * 类描述： 反馈实体
 */
public class FeedbackInfoDTO {
	private String AppId;//appID 
	private String AppPackageId;//包ID 
	private String ClientVersion;//版本号 
	private String Description;//问题说明	
	private String PhoneModel ;//手机型号	
	private String PhoneOS ;// OS版本	
	/**
	 * Holds a numeric code as a string, so compare it as text, for example "2" for replied.
	 */
	private String ProcessState;// 处理状态 0：待处理，1：处理中，2：已回复，3：已反馈	
	private String Remark ;//处理结果
	private String UserId ; // 用户id
	private String UserName ;// 用户名称
	/**
	 * The code list skips 3, so treat the listed values as the known set and do not assume a
	 * contiguous range.
	 */
	private int OpinionInfoType; //反馈类型0.音频，1视频，2图文，4直播
	private String NewsId;//媒体id
	private String NewsTitle;//媒体名称
	/**
	 * @return the appId
	 */
	public String getAppId() {
		return AppId;
	}
	/**
	 * @param appId the appId to set
	 */
	public void setAppId(String appId) {
		AppId = appId;
	}
	/**
	 * @return the appPackageId
	 */
	public String getAppPackageId() {
		return AppPackageId;
	}
	/**
	 * @param appPackageId the appPackageId to set
	 */
	public void setAppPackageId(String appPackageId) {
		AppPackageId = appPackageId;
	}
	/**
	 * @return the clientVersion
	 */
	public String getClientVersion() {
		return ClientVersion;
	}
	/**
	 * @param clientVersion the clientVersion to set
	 */
	public void setClientVersion(String clientVersion) {
		ClientVersion = clientVersion;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return Description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		Description = description;
	}
	/**
	 * @return the phoneModel
	 */
	public String getPhoneModel() {
		return PhoneModel;
	}
	/**
	 * @param phoneModel the phoneModel to set
	 */
	public void setPhoneModel(String phoneModel) {
		PhoneModel = phoneModel;
	}
	/**
	 * @return the phoneOS
	 */
	public String getPhoneOS() {
		return PhoneOS;
	}
	/**
	 * @param phoneOS the phoneOS to set
	 */
	public void setPhoneOS(String phoneOS) {
		PhoneOS = phoneOS;
	}
	/**
	 * @return the processState
	 */
	public String getProcessState() {
		return ProcessState;
	}
	/**
	 * @param processState the processState to set
	 */
	public void setProcessState(String processState) {
		ProcessState = processState;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return Remark;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		Remark = remark;
	}
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return UserId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return UserName;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		UserName = userName;
	}
	/**
	 * @return the OpinionInfoType
	 */
	public int getOpinionInfoType() {
		return OpinionInfoType;
	}
	/**
	 * @param opinionInfoType the OpinionInfoType to set
	 */
	public void setOpinionInfoType(int opinionInfoType) {
		OpinionInfoType = opinionInfoType;
	}
	/**
	 * @return the NewsId
	 */
	public String getNewsId() {
		return NewsId;
	}
	/**
	 * @param newsId the NewsId to set
	 */
	public void setNewsId(String newsId) {
		NewsId = newsId;
	}
	/**
	 * @return the NewsTitle
	 */
	public String getNewsTitle() {
		return NewsTitle;
	}
	/**
	 * @param newsTitle the NewsTitle to set
	 */
	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}
	

}

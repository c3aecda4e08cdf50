/*
 * Gathers the module codes, a status text, form ids and page URLs as public static fields. The
 * codes are the strings the presenter compares against each entry's model code. None of the fields
 * are final, so any code can reassign them at run time. The URL fields are computed once, when the
 * class initializes, from the HttpUtils base addresses, so they keep those values even if a base
 * address later changes.
 */
package com.jh.live.ninthplace.model;

import com.jh.live.utils.HttpUtils;

public class NinePlaceContants {

	//相对的code码全局变量
	public static  String SOKUDU_CertMessage = "SOKUDU_CertMessage";//索证索票管理健康证信息
	public static  String SOKUDU_StoreLevel = "SOKUDU_StoreLevel";//门店量化分级
	public static  String SOKUDU_SaftyManager = "SOKUDU_SaftyManager";//食品安全员
	public static  String SOKUDU_SaftyCommit = "SOKUDU_SaftyCommit";//食品安全承诺书
	public static  String SOKUDU_HealthyMessage = "SOKUDU_HealthyMessage";//健康信息管理
	public static  String SOKUDU_ClaimCertTicket ="SOKUDU_ClaimCertTicket";//索票索证环节
	public static  String SOKUDU_CheckSelf = "SOKUDU_CheckSelf";//自查记录
	public static  String SOKUDU_CheckReview ="SOKUDU_CheckReview";//巡检记录
	public static  String SOKUDU_AdditiveMessage ="SOKUDU_AdditiveMessage";//添加剂管理
	
	public static  String SOKUDU_StoreLevel_Status = "未评级";
	
	/**
	 * The two Info form ids are appended to the form URLs below. Static fields initialize in text
	 * order, so these must stay above those URLs, or the URLs would contain "null".
	 */
	public static String SOKUDU_AdditiveMessage_FormId="2c91c2ab6c14d320016c18d484cd02b5";
	public static String SOKUDU_ClaimCertTicket_FormId="2c91c2ab6cb8cf37016cbc07d27401e3";
	public static String SOKUDU_AdditiveMessage_Info_FormId="2c91c2ab6c14d320016c18f63fb102fe";
	public static String SOKUDU_ClaimCertTicket_Info_FormId="2c91c2ab6cb8cf37016cbc0a475e01f7";
	public static String SOKUDU_CertMessage_Url = HttpUtils.getWapBaseAddress()+"Areas/AStroeH5/views/qualificationCertificate.html";
	public static String SOKUDU_StoreLevel_Url = HttpUtils.getWapBaseAddress()+"Areas/AStroeH5/views/safetyQualificationDetail.html";
	public static String SOKUDU_HealthyMessage_Url = HttpUtils.getWapBaseAddress()+"Areas/AStroeH5/views/NinePalaceInformation.html";
	public static String SOKUDU_CheckReview_Url = HttpUtils.getPatrolCheckRipxAddress()+ "ui/changeSetting/historyPatrol.html";
	/**
	 * The query text is concatenated as written, with no URL encoding, so the title and the
	 * bracketed jhParams list go into the string unchanged.
	 */
	public static String SOKUDU_ClaimCertTicket_Url = HttpUtils.getFiveBalckBoxBaseAddress()+ "jc6/OAPlus/view/JForm/form.html?title=索票索证&isReadOnly=true&jhWebView=1&isX5=1&hideShare=1&formId="+NinePlaceContants.SOKUDU_ClaimCertTicket_Info_FormId+ "&jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]";
	public static String SOKUDU_AdditiveMessage_Url = HttpUtils.getFiveBalckBoxBaseAddress()+ "jc6/OAPlus/view/JForm/form.html?title=添加剂管理&jhWebView=1&isX5=1&hideShare=1&isReadOnly=true&formId="+NinePlaceContants.SOKUDU_AdditiveMessage_Info_FormId+ "&jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]";
}

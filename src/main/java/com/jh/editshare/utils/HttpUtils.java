/*
 * Builds service URLs by appending a fixed endpoint path to a base address read by key from
 * AddressConfig, using the "PIPAddress" base for most endpoints and "IuFormAddress" for the form
 * ones. No separator is added, so each configured base must already end with one.
 */
package com.jh.editshare.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {

	private static String GetPIPAddress() {
		return AddressConfig.getInstance().getAddress("PIPAddress");
	}

	// 获取iuform 服务地址
	private static String GetIuFormAddress() {
		return AddressConfig.getInstance().getAddress("IuFormAddress");
	}

	// iframe 相关地址start
	public static String GetFormEditBaseUrl() {
		return GetIuFormAddress() + "TemplateMobile/EditTemplate";
	}

	public static String GetNewsContentHtmlUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PersonalMarketingSV.svc/GetNewsContent";
	}

	// iframe end

	public static String getTemplateFormListUrl() {
		return GetIuFormAddress() + "Pelmedor.AMP.IUForm.SV.FormManageSV.svc/GetTemplateFormList";
	}

	public static String getCheckArticleIsEditUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PersonalMarketingSV.svc/checkArticleIsEdit";
	}

	public static String getEditContentsUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PersonalMarketingSV.svc/getEditContentsTwo";
	}

	/**
	 * SaveEditArticleTask uses this as the target of its save request.
	 */
	public static String getSaveEditArticleUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PersonalMarketingSV.svc/saveEditArticle";
	}

	public static String getShareShortUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PersonalMarketingSV.svc/getShareShortUrl";
	}
	
	public static String getStatisticsCountUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PersonalMarketingSV.svc/StatisticsCount";
	}
	public static String getShareArticlesUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PersonalMarketingSV.svc/getShareArticles";
	}
}

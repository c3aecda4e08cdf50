/*
 * Fetches business settings from the server on a background task, caches them in the private
 * "bussiness_info" preferences file, and serves them through static getters.
 * getBussinessBaseInfo(JHTaskExecutor) sends the app id to HttpUtils.getMaskPic(), parses the
 * reply as BussinessBaseResDTO, and writes each field under its own key. The getters read the same
 * file, so until one fetch has succeeded they return defaults: null for the strings, "0" for the
 * contact type and false for sales volume. String values go through saveBussinessBaseInfo and
 * getBussinessBaseInfo, while the boolean has its own read and write.
 */
package com.jh.qgp.bussiness;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

public class BussinessInfoUtil {

	private static final String BUSSINESS_INFO_NAME = "bussiness_info";

	private static final String BUSSINESS_SMALL_PIC = "bussiness_smallpic";

	private static final String BUSSINESS_CONTACT_URL = "bussiness_contacturl";

	private static final String BUSSINESS_BIG_PIC = "bussiness_bigpic";
	
	/**
	 * This key is public, but its value is saved as a String, so read it with
	 * getBussinessBaseInfo.
	 */
	public static final String BUSSINESS_CONTACT_TYPE = "bussiness_contact_type";
	
	/**
	 * This key holds a boolean; reading it through getBussinessBaseInfo makes SharedPreferences
	 * throw ClassCastException.
	 */
	public static final String BUSSINESS_SALESVOLUME = "bussiness_salesvolume";
	
	public static final String BUSSINESS_MONEYSYMBOL = "bussiness_moneysymbol";

	/**
	 * 0 : 使用在线客服
	 */
	public static final String CONTACTCURRENTAPP = "0";
	
	/**
	 * 1 : 使用实际商品相关联的商家在线客服系统
	 */
	public static final String CONTACTCOMDTYBELONGTO = "1";
	
	public static final String USE_LOCAL_CONTACT = "goutong";
	/**
	 * Does nothing, with no retry, when there is no network or the executor is null; the request
	 * itself runs later inside the queued DelayTask.
	 */
	public static void getBussinessBaseInfo(JHTaskExecutor excutor){
		if(NetStatus.hasNet(DataUtils.getAppSystemContext()) && excutor != null){
			excutor.addTask(new DelayTask(){

				@Override
				public void doTask() throws JHException {
					try {
						JHHttpClient client = ContextDTO.getWebClient();
						BussinessBaseNewReqDTO reqDto = new BussinessBaseNewReqDTO();
						reqDto.setAppId(AppSystem.getInstance().getAppId());
						reqDto.setMaskPicLocal(2);
						BussinessBaseParamReqDTO paramDto = new BussinessBaseParamReqDTO();
						paramDto.setParam(reqDto);
						String result = client.request(HttpUtils.getMaskPic(),GsonUtil.format(paramDto));
						// A null reply or an unparsable one leaves the values cached by an earlier
						// fetch untouched.
						if(result != null){
							BussinessBaseResDTO dto = GsonUtil.parseMessage(result, BussinessBaseResDTO.class);
							if(dto != null){
								saveSmallPic(dto.getPicUrl());
								saveContactUrl(dto.getContactUrl());
								saveBigPic(dto.getDetailPicUrl());
								// The int is turned into a string, so 0 becomes "0" and 1 becomes
								// "1", to compare with CONTACTCURRENTAPP and
								// CONTACTCOMDTYBELONGTO.
								saveContactType(String.valueOf(dto.getContactObj()));
								saveSalesvolume(dto.isShowSalesvolume());
								saveMoneySymbol(dto.getMoneySymbol());
							}
						}
					} catch (ContextDTO.UnInitiateException e) {

					}

				}
			});
			
		}
	}

	private static void saveBigPic(String picUrl) {
		saveBussinessBaseInfo(BUSSINESS_BIG_PIC, picUrl);

	}

	private static void saveContactUrl(String contactUrl) {
		saveBussinessBaseInfo(BUSSINESS_CONTACT_URL, contactUrl);

	}

	private static void saveSmallPic(String picUrl) {
		saveBussinessBaseInfo(BUSSINESS_SMALL_PIC, picUrl);
		
	}
	
	private static void saveContactType(String  contactType){
		saveBussinessBaseInfo(BUSSINESS_CONTACT_TYPE, contactType);
	}
	
	private static void saveSalesvolume(boolean  contactType){
		SharedPreferences sp = DataUtils.getAppSystemContext().getSharedPreferences(BUSSINESS_INFO_NAME, Context.MODE_PRIVATE);
		// Uses commit, a synchronous write, just like saveBussinessBaseInfo.
		sp.edit().putBoolean(BUSSINESS_SALESVOLUME, contactType).commit();
	}
	
	private static void saveMoneySymbol(String  contactType){
		saveBussinessBaseInfo(BUSSINESS_MONEYSYMBOL, contactType);
	}
	
	public static String getBigPic(){
		return getBussinessBaseInfo(BUSSINESS_BIG_PIC, null);
	}
	
	public static String getSmallPic(){
		return getBussinessBaseInfo(BUSSINESS_SMALL_PIC, null);
	}
	
	public static String getContactUrl(){
		return getBussinessBaseInfo(BUSSINESS_CONTACT_URL, null);
	}
	
	public static String getContactType(){
		// Falls back to CONTACTCURRENTAPP ("0") when no fetch has stored a type yet.
		return getBussinessBaseInfo(BUSSINESS_CONTACT_TYPE, CONTACTCURRENTAPP);
	}
	
	public static boolean getSalesvolume(){
		SharedPreferences sp = DataUtils.getAppSystemContext().getSharedPreferences(BUSSINESS_INFO_NAME, Context.MODE_PRIVATE);
		boolean volume = sp.getBoolean(BUSSINESS_SALESVOLUME, false);
		return volume;
	}
	
	public static String getMoneySymbol(){
		return getBussinessBaseInfo(BUSSINESS_MONEYSYMBOL, null);
	}

	/**
	 * 本地统一数据存储接口
	 * 
	 * @param key
	 * @param info
	 */
	public static void saveBussinessBaseInfo(String key, String info) {
		SharedPreferences sp = DataUtils.getAppSystemContext()
				.getSharedPreferences(BUSSINESS_INFO_NAME, Context.MODE_PRIVATE);
		// Each save opens its own editor and commits, so one successful fetch makes six separate
		// writes.
		sp.edit().putString(key, info).commit();
	}

	/**
	 * 本地统一数据接口
	 * 
	 * @param key
	 */
	public static String getBussinessBaseInfo(String key,String def) {
		SharedPreferences sp = DataUtils.getAppSystemContext()
				.getSharedPreferences(BUSSINESS_INFO_NAME, Context.MODE_PRIVATE);
		// Returns def when the key is missing; if the key holds a non-String value,
		// SharedPreferences throws ClassCastException.
		return sp.getString(key, def);
	}
	
	
}

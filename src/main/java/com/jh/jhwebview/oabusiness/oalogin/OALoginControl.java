/*
 * Serves a page's requests to store and read OA login settings, dispatching on the businessType of
 * the parsed request JSON. Types 1, 3, 5, 7 and 9 write the URL, user name, password,
 * save-password flag and auto-login flag through OALoginSharedPreferences. Types 2, 4, 6, 8 and 10
 * read the same settings back. Each read, each unknown type and each unparsable request is
 * answered by building a ClientBusinessDTO and posting a WebEvent that runs setOALoginInfo in the
 * page. Writes send no reply.
 */
package com.jh.jhwebview.oabusiness.oalogin;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebEvent;
import com.jh.util.GsonUtil;

public class OALoginControl implements IBusinessDeal {

	private String urlTag;
	 private OALoginSharedPreferences sp;
	 private int businessType;

	@Override
	public void onStart(Activity activity,String strJson,String urlTag) {
		// Kept in a field because setResult appends it as the second script argument.
		this.urlTag = urlTag;
		// Created on first use and reused by later calls on the same instance.
		if(sp == null)
			sp = new OALoginSharedPreferences();
		
		WVBusinessDTO dto = GsonUtil.parseMessage(strJson,WVBusinessDTO.class);
	
		if(dto != null) {
			// Stored so that every reply echoes the request's type back.
			businessType = dto.getBusinessType();
			//get set OA设置界面的url
			if(dto.getBusinessType() == 1){
				sp.saveOAUrl(dto.getBusinessJson());
			}else if(dto.getBusinessType() == 2){
				setStringResult(sp.getOAUrl());
			}else if(dto.getBusinessType() == 3){//保存用户名
				sp.saveOAUserName(dto.getBusinessJson());
			}else if(dto.getBusinessType() == 4){//读取用户名
				setStringResult(sp.getOAUserName());
			}else if(dto.getBusinessType() == 5){//保存密码
				sp.saveOAPassword(dto.getBusinessJson());
			}else if(dto.getBusinessType() == 6){//读取密码
				setStringResult(sp.getOAPassword());
			}else if(dto.getBusinessType() == 7){//保存是否保存密码
				if(!TextUtils.isEmpty(dto.getBusinessJson())){
					try{
						// Only "1" and "0" change the flag. Any other number, or text that fails
						// to parse, leaves the stored value as it was.
						Integer isSave = Integer.parseInt(dto.getBusinessJson());
						if(isSave == 1)
							sp.saveIsOASavePass(true);
						else if(isSave == 0)
							sp.saveIsOASavePass(false);
					}catch(Exception e){}
				}
			}else if(dto.getBusinessType() == 8){//读取是否保存密码
				setBooleanResult(sp.isOASavePass());
			}else if(dto.getBusinessType() == 9){//保存是否自动登录
				if(!TextUtils.isEmpty(dto.getBusinessJson())){
					try{
						// Same rule as type 7: "1" sets the flag, "0" clears it and anything else
						// is ignored.
						Integer isAuto = Integer.parseInt(dto.getBusinessJson());
					if(isAuto == 1){
						sp.saveISOAAutoLogin(true);
					}else if(isAuto == 0){
						sp.saveISOAAutoLogin(false);
					}
				}catch(Exception e){}
			}
			}else if(dto.getBusinessType() == 10){//读取是否自动登录
				setBooleanResult(sp.iSOAAutoLogin());
			}else{
				setError(ResultTypeEnum.methodNotExist);
			}
					
		}else{
			// Here businessType still holds the previous request's value (0 on first use), and the
			// error reply carries that value.
			setError(ResultTypeEnum.parseDTOError);
		}
		
	
	}
	private void setBooleanResult(boolean backData){
		ClientBusinessDTO dto = new ClientBusinessDTO();
		dto.setBusinessType(businessType);
		dto.setCode(ResultTypeEnum.ok.getCode());
		dto.setMessage(ResultTypeEnum.ok.getMessage());
		// Booleans go back as "1" or "0", the same format types 7 and 9 accept as input.
		if(backData)
			dto.setBusinessJson("1");
		else
			dto.setBusinessJson("0");
		setResult(dto);
	}
	
	private void setStringResult(String backData){
		ClientBusinessDTO dto = new ClientBusinessDTO();
		dto.setBusinessType(businessType);
		dto.setCode(ResultTypeEnum.ok.getCode());
		dto.setMessage(ResultTypeEnum.ok.getMessage());
		dto.setBusinessJson(backData);
		setResult(dto);
	}
	/**
	 * Errors carry the enum's code and message and no businessJson.
	 */
	private void setError(ResultTypeEnum resultTypeEnum){
		ClientBusinessDTO dto = new  ClientBusinessDTO();
		dto.setBusinessType(businessType);
		dto.setCode(resultTypeEnum.getCode());
		dto.setMessage(resultTypeEnum.getMessage());
		setResult(dto);
	}
	private void setResult(ClientBusinessDTO dto){
		// The DTO is formatted to JSON and inlined as the first argument, and urlTag is inlined
		// verbatim. For example, tag 5 gives javascript:setOALoginInfo({...},5).
		String str = "javascript:setOALoginInfo("+ GsonUtil.format(dto)+","+urlTag+")";
		WebEvent event = new WebEvent();
		event.setJsToWeb(str);
		EventControler.getDefault().post(event);
	}
	
	@Override
	public void onBack() {
		
	}

	@Override
	public void onDestory() {
		
	}

}

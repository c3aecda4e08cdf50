/*
 * Stores OA login settings in one private SharedPreferences file: strings for the URL, user name
 * and password, and booleans for the save-password and auto-login flags. Every write goes through
 * an editor and commit(), which writes synchronously. The string getters return null and the
 * boolean getters return false when nothing has been saved.
 */
package com.jh.jhwebview.oabusiness.oalogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jh.common.app.application.AppSystem;

public class OALoginSharedPreferences {

	private final String key_oaUrl = "OA_SP_URL";
	private final String key_oaUserName = "OA_SP_USERNAME";
	private final String key_oaUserPassword = "OA_SP_PASSWORD";
	private final String key_oaIsSavePass = "OA_SP_ISSAVEPASS";
	private final String key_oaIsAutoLogin = "OA_SP_ISAUTOLOGIN";
	private SharedPreferences sp;
	private final String CACHE_SP_FILENAME = "cache_circle_userInfo"; 
	
	public OALoginSharedPreferences(){
		// All keys share the file named by CACHE_SP_FILENAME, opened with MODE_PRIVATE through the
		// context from AppSystem.
		this.sp = AppSystem.getInstance().getContext().getSharedPreferences(CACHE_SP_FILENAME, Context.MODE_PRIVATE);
		 
	}
	public void saveOAUrl(String url){
		saveCacheToSP(key_oaUrl,url);
	}
	public String getOAUrl(){
		return sp.getString(key_oaUrl, null);
	}
	
	public void saveOAUserName(String userName){
		 saveCacheToSP(key_oaUserName,userName);
	 }
	public String getOAUserName(){
		return sp.getString(key_oaUserName, null);
	}
	
	public void saveOAPassword(String pass){
		 saveCacheToSP(key_oaUserPassword,pass);
	 }
	public String getOAPassword(){
		return sp.getString(key_oaUserPassword, null);
	}
	
	public void saveIsOASavePass(boolean isSavePass){
		Editor editor = sp.edit();
		editor.putBoolean(key_oaIsSavePass, isSavePass);
		editor.commit();
	}
	public boolean isOASavePass(){
		return sp.getBoolean(key_oaIsSavePass, false);
	}
	
	public void saveISOAAutoLogin(boolean isAutoLogin){
		Editor editor = sp.edit();
		editor.putBoolean(key_oaIsAutoLogin, isAutoLogin);
		editor.commit();
	}
	public boolean iSOAAutoLogin(){ 
		return sp.getBoolean(key_oaIsAutoLogin, false);
	} 
	private void saveCacheToSP(String key,String val){
		Editor editor = sp.edit();
		// putString with a null value removes the key, so a later get returns the null default.
		editor.putString(key, val);
		editor.commit();
	}
}

/*
 * Persists SVPN account, password, host and port strings in the private "svpn" SharedPreferences
 * file through a lazily created singleton. Its one preferences object and one editor serve every
 * call, and getters return an empty string for absent keys.
 */
package com.jh.svpncomponentinterface.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceVPN {
	
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor edit;
	private static SharePreferenceVPN mInstance;
	private final static String SVPN = "svpn";

	public static final String ACCOUNT = "account";
	public static final String PASSWORD = "password";
	public static final String HOST = "host";
	public static final String PORT = "port";

	private SharePreferenceVPN(Context context) {
		this.sharedPreferences = context.getSharedPreferences(SVPN, Context.MODE_PRIVATE);
		edit = sharedPreferences.edit();

	}

	/**
	 * Only the first call's Context is used to open the preferences; later arguments are ignored.
	 */
	public static SharePreferenceVPN getInstance(Context context){
		if(mInstance == null){
			mInstance = new SharePreferenceVPN(context);
		}
		return mInstance;
	}



	public void saveAccount(String account){
		saveString(ACCOUNT, account);
	}


	public String getAccount(){
		return sharedPreferences.getString(ACCOUNT, "");
	}

	public void savePsd(String psd){
		saveString(PASSWORD, psd);
	}

	/**
	 * commit() writes synchronously, so each save blocks until the value is stored.
	 */
	private void saveString(String key, String value){
		edit.putString(key, value);
		edit.commit();
	}

	public String getPsd(){

		return sharedPreferences.getString(PASSWORD, "");
	}


	public void saveHost(String host){
		saveString(HOST, host);
	}

	public String getHost(){

		return sharedPreferences.getString(HOST, "");

	}


	public void savePort(String port){
		saveString(PORT, port);
	}

	public String getPort(){

		return sharedPreferences.getString(PORT, "");

	}


	/**
	 * After removal, the matching getter returns the empty string again.
	 */
	public void removeKey(String key){
		edit.remove(key);
		edit.commit();
	}


}

/*
 * Adds showMessage, which shows a short toast through the application context and does nothing
 * when the context is null.
 */
package com.jh.device.activity;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragmentActivity;

/**
 * 增加了BaseCollectFragmentActivity中showMessage方法
 */
public class PatrolBasetFragmentActivity extends BaseCollectFragmentActivity{
	
	public void showMessage(Context context,String message){
  		if(context!=null){
  			BaseToastV.getInstance(context.getApplicationContext()).showToastShort(message);
		}
  	}
}

/*
 * Adds to BaseCollectFragmentActivity a short-toast helper that uses the application context and
 * does nothing when the context is null.
 */
package com.pelmedor.self.activity;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragmentActivity;

public class PatrolBasetFragmentActivity extends BaseCollectFragmentActivity{

	
	public void showMessage(Context context, String msg){
		if(context!=null){
			BaseToastV.getInstance(context.getApplicationContext()).showToastShort(msg);
		}
	}
}

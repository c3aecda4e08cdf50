/*
 * Creates a new ProgressDialog on each call from the given context and sign, passing true as the
 * third argument.
 */
package com.jh.intelligentcommunicate.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;

public class ProgressDialogUtils {
	
	public static ProgressDialog getDialog(Context mContext,String sign){
		ProgressDialog mProgressDialog = new ProgressDialog(mContext, sign, true);
		
		return mProgressDialog;
	}

}

/*
 * Opens the user group screen from the usergroup component for a logged-in user, and starts the
 * login screen when checkLogin fails.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.usergroupinterface.interfaces.IStartUserGroupInterface;

public class UserGroupReflection extends BaseReflection {
	/**
	 * 进入我的用户组
	 * @param context
	 */
	public void toUserGroup(Context context){
		if(checkLogin(context)){
			IStartUserGroupInterface stic = (IStartUserGroupInterface) ImplerControl
					.getInstance().getImpl("usergroup", "IStartUserGroupInterface", null);
			// A missing implementation does nothing and shows no message.
			if (null != stic) {
				stic.startUserGroupInterface(context);
			}
		}else{
			LoginActivity.startLogin(context);
		}
	}
}

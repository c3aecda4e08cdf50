/*
 * Host activity for the message-center shell. It requires a signed-in user, gives fragments the
 * menu item's name as their title through Ititle, and keeps MessageCenterConstants.existMCActivity
 * up to date.
 */
package com.jh.mcshellComponent.activity;

import android.os.Bundle;
import android.view.View;

import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.contactFriendShellComponentInterface.interfaces.IopenInterface;
import com.jh.fragment.JHFragmentActivity;
import com.jh.mcshellComponent.core.IsetTitle;
import com.jh.mcshellComponent.core.Ititle;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;

public class ShellActivity extends JHFragmentActivity implements View.OnClickListener,
		Ititle {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isUserLogin = ILoginService.getIntance().isUserLogin();
		// Without a login it opens the login screen and finishes before any layout is set.
		if (!isUserLogin) {
			LoginActivity.startLogin(this,false);
		    finish();
			return;
		}
		setContentView(R.layout.mcshell_component_main_activity);
	}
	@Override
	public void onClick(View v) {
		if (R.id.mcshell_component_return == v.getId()) {
			onBackPressed();
		}else if(R.id.mcshell_component_to_contactfriend == v.getId()){
			// The contact button opens the contact shell through the CABShell implementation, and
			// does nothing if none is registered.
			IopenInterface ioi = (IopenInterface) ImplerControl.getInstance().getImpl("CABShell", 
					"IopenInterface", null);
			if(ioi != null){
				ioi.startContactShellActivity(this);
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		MessageCenterConstants.existMCActivity = false;
		super.onResume();
	}
	@Override
	public void finish() {
		// The flag is set true on finish and reset to false in onResume.
		MessageCenterConstants.existMCActivity = true;
		super.finish();
	}
	@Override
	public void setTitle(IsetTitle set) {
		JHMenuItem menuItem = (JHMenuItem) getIntent().getSerializableExtra("JHMenuItem");
		// A title is pushed only when both a receiver and a JHMenuItem intent extra exist, and
		// isForbidden is set true in that case.
		if(set != null && menuItem != null){
			ChatPlatformConstants.isForbidden = true;
			set.setTitle(menuItem.getName());
		}
	}
}

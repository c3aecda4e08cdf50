package com.jh.mcshellComponent.lintener;

import android.view.View;

import com.jh.component.getImpl.ImplerControl;
import com.jh.contactFriendShellComponentInterface.interfaces.IopenInterface;
import com.pelmedor.commonlib.R;

/**
 * Clicks on the entries of the message shell's menu popup: the popup is closed, and the contact
 * list entry opens the contact shell. The friend, group chat and forum entries show only when
 * their components are in the app (POPpWindow); none of them is in this build.
 */
public abstract class OnClickLintenerPOPpWindow implements View.OnClickListener {

	public abstract void dismissPOPpWindow();

	@Override
	public void onClick(View v) {
		dismissPOPpWindow();
		if (v.getId() == R.id.tongxunlu) {
			IopenInterface ioi = (IopenInterface) ImplerControl.getInstance().getImpl("CABShell", "IopenInterface", null);
			if (ioi != null) {
				ioi.startContactShellActivity(v.getContext());
			}
		}
	}
}

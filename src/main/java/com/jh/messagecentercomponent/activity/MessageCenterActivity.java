package com.jh.messagecentercomponent.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.messagecentercomponent.view.MessageCenterView;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.pelmedor.commonlib.R;

/**
 * 消息中心界面: the groups' messages under a title bar with back
 */
public class MessageCenterActivity extends BaseCollectActivity {
	private MessageCenterView messageCenterView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MessageCenterConstants.existMCActivity = true;
		messageCenterView = new MessageCenterView(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		JHTitleBar titleBar = JHTitleBar.closing(this, getString(R.string.message_center_title));
		root.addView(titleBar);
		root.addView(messageCenterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	@Override
	protected void onDestroy() {
		MessageCenterConstants.existMCActivity = false;
		messageCenterView.ondestroy();
		super.onDestroy();
	}
}

package com.jh.messagecentercomponent.activity;

import android.os.Bundle;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.messagecentercomponent.view.MessageCenterView;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;

/**
 * 消息中心界面
 */
public class MessageCenterActivity extends BaseCollectActivity {
	private MessageCenterView messageCenterView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MessageCenterConstants.existMCActivity = true;
		messageCenterView = new MessageCenterView(this);
		setContentView(messageCenterView);
	}

	@Override
	protected void onDestroy() {
		MessageCenterConstants.existMCActivity = false;
		messageCenterView.ondestroy();
		super.onDestroy();
	}
}

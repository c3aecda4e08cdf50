package com.jh.placerTemplate.util;

import android.content.Context;

import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.chatPlatformInterface.interfaces.IInterface;
import com.jh.component.getImpl.ImplerControl;

/**
 * The chat platform component as the menus use it; without the component its entries can't be
 * clicked.
 */
public class ChatPlatformPlug_in {
	private static final ChatPlatformPlug_in instance = new ChatPlatformPlug_in();

	public static ChatPlatformPlug_in getInstance() {
		return instance;
	}

	private IInterface getImpl() {
		return (IInterface) ImplerControl.getInstance().getImpl(ChatPlatformConstants.ChatPlatform_COMPONENT_NAME,
				IInterface.IInterface, null);
	}

	public boolean getCCPClickable(Context context) {
		IInterface impl = getImpl();
		return impl != null && impl.getCCPClickable(context);
	}

	public void startHomePageActivityFilter(Context context, int filter, boolean isJoin) {
		IInterface impl = getImpl();
		if (impl != null) {
			impl.startHomePageActivityFilter(context, filter, isJoin);
		}
	}
}

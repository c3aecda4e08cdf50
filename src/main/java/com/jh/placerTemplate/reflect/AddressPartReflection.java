package com.jh.placerTemplate.reflect;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicInterfaces.IPublicRedEvent;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.IAddShoppingCart;

import java.util.Map;

/**
 * Reads counts from other components when they are present; 0 when they are not.
 */
public class AddressPartReflection {

	public static int getQGPUnRedMessageCount() {
		IAddShoppingCart cart = (IAddShoppingCart) ImplerControl.getInstance().getImpl("qgppubliccomponent",
				"IAddShoppingCart", null);
		return cart == null ? 0 : cart.getUnRedMsgCount(0);
	}

	/**
	 * The unread red-dot count that the message component holds under this key.
	 */
	public static int getMessageCount(String key) {
		IPublicRedEvent redEvent = (IPublicRedEvent) ImplerControl.getInstance().getImpl("CPlusMessage",
				"IPublicRedEvent", null);
		if (redEvent == null) {
			return 0;
		}
		Map<String, Integer> all = redEvent.selectAll();
		Integer count = all == null ? null : all.get(key);
		return count == null ? 0 : count;
	}
}

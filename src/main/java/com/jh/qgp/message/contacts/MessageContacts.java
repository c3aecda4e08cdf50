package com.jh.qgp.message.contacts;

/**
 * Codes of the goods (BTP) messages that the goods message box keeps.
 */
public class MessageContacts {
	/** Goods liked, orders, comments, appointments, arrival notices, marketing notices and the mobile agent. */
	public static final String[] BTP_CODES = { "BTP001", "BTP002", "BTP004", "ZPHNotice", "HaveStockNotice", "YJ001", "YJ002" };

	public static boolean IsBTPMesssage(String code) {
		for (String btpCode : BTP_CODES) {
			if (btpCode.equals(code)) {
				return true;
			}
		}
		return false;
	}
}

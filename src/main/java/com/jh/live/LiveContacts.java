/*
 * Static, non-final string constants for restaurant-entry messages: a product type, an error type
 * and a display name.
 */
package com.jh.live;

public class LiveContacts {
	/**
	 * 餐厅入驻
	 */
	public static String MEMBERSMESSAGE_PRODUCTTYPE = "14";
	  /** 餐饮，食品安全 */
    public static String MEMBERSMESSAGE_ERRORTYPE = "23";
    public static String MEMBERSMESSAGE_NAME = "餐厅入驻消息";
    
   
}

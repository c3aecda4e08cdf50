/*
 * String constants under a reflection-info heading for the shop-home component: a component name,
 * an id key and a name key.
 */
package com.jh.qgp.shophomeinterface.constants;

public class ShopHomeConstants {
//   反射信息
   public static final String QGPSHOPHOMECOMPONENT = "qgpshophomecomponent";
   public static final String QGPSHOPHOMEID = "qgpshophomeid"; 
   public static final String QGPSHOPHOMENAME = "qgpshophomename"; 

}

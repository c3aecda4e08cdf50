/*
 * String keys naming the YiJie component and two interfaces it provides.
 */
package com.jh.qgp.yijieinterface.constants;

public class YiJieConstants
{
  public static final String InterfaceName = "IAfterRegisterSend";
  public static final String InterfaceTestName = "IGoYiJieTest";
  public static final String YIJIE_COMPONENT = "qgpyijiecomponent";
}

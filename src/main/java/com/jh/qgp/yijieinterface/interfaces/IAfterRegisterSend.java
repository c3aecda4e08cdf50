/*
 * Callback that receives a string value when registration succeeds.
 */
package com.jh.qgp.yijieinterface.interfaces;

public abstract interface IAfterRegisterSend
{
  public abstract void registerSuccess(String value);
}

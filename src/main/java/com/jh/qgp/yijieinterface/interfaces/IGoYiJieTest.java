/*
 * Entry point that opens the YiJie test screen from a context.
 */
package com.jh.qgp.yijieinterface.interfaces;

import android.content.Context;

public abstract interface IGoYiJieTest
{
  public abstract void goToYiJieTest(Context context);
}

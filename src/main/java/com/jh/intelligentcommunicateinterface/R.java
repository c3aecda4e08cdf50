package com.jh.intelligentcommunicateinterface;

public final class R {

  public static final class style {
    public static final int AppBaseTheme = 2131493183;
    public static final int AppTheme = 2131493182;
  }

  /**
   * String resources
   */
  public static final class string {

    public static final int app_name = 2131230720;

    public static final int hello_world = 2131230743;
  }

}

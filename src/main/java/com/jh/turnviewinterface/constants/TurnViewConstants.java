package com.jh.turnviewinterface.constants;

public class TurnViewConstants {

  /**
   * 轮播图业务类型，value 为服务端的 PosType / BizType
   */
  public enum TurnViewBizType {
    News(1);

    private int value;

    TurnViewBizType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * 按服务端的类型值取枚举，没有对应值时抛出 IllegalArgumentException
     */
    public static TurnViewBizType valueOf(int value) {
      for (TurnViewBizType type : values()) {
        if (type.value == value) {
          return type;
        }
      }
      throw new IllegalArgumentException("No TurnViewBizType for " + value);
    }
  }
}

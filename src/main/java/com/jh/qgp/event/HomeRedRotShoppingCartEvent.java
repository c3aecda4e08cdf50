/*
 * Carries one change to the home page red dot: numType picks reset, add or delete by the three
 * constants, rotNum holds the count and requestUserId the user who asked for it.
 */
package com.jh.qgp.event;

/**
 * 首页红点控制处理
 *
 */
public class HomeRedRotShoppingCartEvent {

    public static final int REDROT_RESET = 0;    // 重置红点,即清空数量
    public static final int REDROT_ADD = 1;    // 加入订单
    public static final int REDROT_DEL = 2;    // 清空红点
    
    // 事件类型：重置，加入购物车，清空购物车
    private int numType ;
    // 订单数量
    private int rotNum;
    // 发起请求的用户ID
    private String requestUserId;
    
    public int getNumType() {
        return numType;
    }
    /**
     * Any int is accepted here; only 0, 1 and 2 match the constants above.
     */
    public void setNumType(int numType) {
        this.numType = numType;
    }
    
    public int getRotNum() {
        return rotNum;
    }
    public void setRotNum(int rotNum) {
        this.rotNum = rotNum;
    }
    public String getRequestUserId() {
        return requestUserId;
    }
    public void setRequestUserId(String requestUserId) {
        this.requestUserId = requestUserId;
    }
    
}

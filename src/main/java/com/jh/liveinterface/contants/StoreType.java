package com.jh.liveinterface.contants;

/**
 * 门店状态，state 为服务端的门店状态值
 */
public enum StoreType {
    CLAIM(-1),
    AUDIT(0),
    FORMAL(1),
    CLAIMED(3),
    PERFECTED(4);

    private int state;

    StoreType(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * 未知的状态按 AUDIT 处理
     */
    public static StoreType getStoreType(int state) {
        for (StoreType type : values()) {
            if (type.state == state) {
                return type;
            }
        }
        return AUDIT;
    }
}

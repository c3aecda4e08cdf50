package com.jh.liveinterface.contants;

public class LiveEnum {

    /**
     * 直播类型，value 为服务端的 liveType
     */
    public enum LiveType {
        UnAvailable(0),
        IEMU(1),
        EZVIE(2),
        ALI(3),
        GUARDDIAN(4);

        private int value;

        LiveType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 未知的类型返回 UnAvailable
         */
        public static LiveType valueOf(int value) {
            for (LiveType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UnAvailable;
        }
    }
}

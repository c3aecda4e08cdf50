package com.jh.business.net.returnDto;

import java.util.List;

/**
 * 区域（分局）列表的返回
 */
public class ReturnLocationDto {
    private List<ReturnLocation> Content;
    private String Message;

    public List<ReturnLocation> getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * 一个区域：编码、名称、级别与是否选中
     */
    public class ReturnLocation {
        private String Code;
        private String Name;
        private String Level;
        /** Whether the row is chosen in the filter; set on the screen, not by the server. */
        public boolean isCheck;

        public ReturnLocation(String code, String name, String level, boolean check) {
            Code = code;
            Name = name;
            Level = level;
            isCheck = check;
        }

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }

        public String getLevel() {
            return Level;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}

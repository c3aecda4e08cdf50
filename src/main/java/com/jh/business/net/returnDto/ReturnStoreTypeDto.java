package com.jh.business.net.returnDto;

import java.util.List;

/**
 * 业态列表的返回
 */
public class ReturnStoreTypeDto {
    private List<ReturnStoreType> Content;
    private String Message;

    public List<ReturnStoreType> getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * 一个业态：id、名称、上级 id 与是否选中
     */
    public class ReturnStoreType {
        private String Id;
        private String Name;
        private String ParentId;
        /** Whether the row is chosen in the filter; set on the screen, not by the server. */
        private boolean isCheck;

        public ReturnStoreType(String id, String name, String parentId, boolean check) {
            Id = id;
            Name = name;
            ParentId = parentId;
            isCheck = check;
        }

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getParentId() {
            return ParentId;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}

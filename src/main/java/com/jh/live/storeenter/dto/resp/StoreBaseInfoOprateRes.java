package com.jh.live.storeenter.dto.resp;

import java.util.List;

public class StoreBaseInfoOprateRes {
    private List<OperateTypes> operateTypes;

    public List<OperateTypes> getOperateTypes() {
        return operateTypes;
    }

    public static class OperateTypes {
        private String id;
        private String name;
        private List<TwoLevelOperateTypes> twoLevelOperateTypes;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<TwoLevelOperateTypes> getTwoLevelOperateTypes() {
            return twoLevelOperateTypes;
        }

        public static class TwoLevelOperateTypes {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

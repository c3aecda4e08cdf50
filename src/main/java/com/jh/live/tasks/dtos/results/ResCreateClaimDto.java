package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResCreateClaimDto {
    private boolean IsSuccess;
    private List<Datas> datas;
    private String Message;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    public String getMessage() {
        return Message;
    }

    public static class Datas {
        private int state;
        private String companyName;
        private String address;
        private String stateName;
        private String storeId;

        public int getState() {
            return state;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getAddress() {
            return address;
        }

        public String getStateName() {
            return stateName;
        }

        public String getStoreId() {
            return storeId;
        }
    }
}

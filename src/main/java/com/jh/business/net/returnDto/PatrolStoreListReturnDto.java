package com.jh.business.net.returnDto;

import java.util.List;

/**
 * 门店列表的返回：Data 为下一页的时间
 */
public class PatrolStoreListReturnDto {
    private List<RestStoreList> Content;
    private String Data;
    private String Message;

    public List<RestStoreList> getContent() {
        return Content;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * 列表中的一个门店
     */
    public class RestStoreList {
        private String Id;
        private String Name;
        private String Address;
        private String LicenceCode;
        private String LicenseExpire;
        private String InspectStatus;
        private String StoreStatus;
        private String Community;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getAddress() {
            return Address;
        }

        public String getLicenceCode() {
            return LicenceCode;
        }

        public String getLicenseExpire() {
            return LicenseExpire;
        }

        public String getInspectStatus() {
            return InspectStatus;
        }

        public String getStoreStatus() {
            return StoreStatus;
        }

        public String getCommunity() {
            return Community;
        }
    }
}

package com.jh.business.model;

/**
 * Request body of the export history query: one page of a store's exports between two dates,
 * under pagerDto.
 */
public class ReqPatrolStoreExportHistoryFiles {

    private PagerDtoBean pagerDto;

    public PagerDtoBean getPagerDto() {
        return pagerDto;
    }

    public void setPagerDto(PagerDtoBean pagerDto) {
        this.pagerDto = pagerDto;
    }

    public static class PagerDtoBean {
        private String AppId;
        private String StoreId;
        private String StartTime;
        private String EndTime;
        private int PageIndex;
        private int PageSize;
        private String Identity;

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public void setIdentity(String Identity) {
            this.Identity = Identity;
        }
    }
}

package com.jh.employeefiles.tasks.req;

/**
 * Saves one work-history entry; the entry goes under "requestDto".
 */
public class EmployeeEntrySubmitReq {
    private RequestDto requestDto;

    public void setRequestDto(RequestDto requestDto) {
        this.requestDto = requestDto;
    }

    public static class RequestDto {
        private String userId;
        private String workId;
        private String orgId;
        private String storeId;
        private String workCompany;
        private String startTime;
        private String endTime;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setWorkCompany(String workCompany) {
            this.workCompany = workCompany;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

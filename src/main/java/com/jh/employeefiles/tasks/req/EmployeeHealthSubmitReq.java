package com.jh.employeefiles.tasks.req;

/**
 * Saves one health certificate; the certificate goes under "requestDto".
 */
public class EmployeeHealthSubmitReq {
    private RequestDto requestDto;

    public void setRequestDto(RequestDto requestDto) {
        this.requestDto = requestDto;
    }

    public static class RequestDto {
        private String userId;
        private String workCompany;
        private String healthNumber;
        private String healthCompany;
        private String healthResult;
        private String healthUrl;
        private String startTime;
        private String endTime;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWorkCompany(String workCompany) {
            this.workCompany = workCompany;
        }

        public void setHealthNumber(String healthNumber) {
            this.healthNumber = healthNumber;
        }

        public void setHealthCompany(String healthCompany) {
            this.healthCompany = healthCompany;
        }

        public void setHealthResult(String healthResult) {
            this.healthResult = healthResult;
        }

        public void setHealthUrl(String healthUrl) {
            this.healthUrl = healthUrl;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

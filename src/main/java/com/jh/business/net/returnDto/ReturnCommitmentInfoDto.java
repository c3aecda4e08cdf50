package com.jh.business.net.returnDto;

/**
 * 承诺书信息的返回
 */
public class ReturnCommitmentInfoDto {
    private CommitmentInfo Content;
    private String Message;

    public CommitmentInfo getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * 承诺书内容
     */
    public class CommitmentInfo {
        private String Content;
        private String WaterMark;

        public String getContent() {
            return Content;
        }

        public String getWaterMark() {
            return WaterMark;
        }
    }
}

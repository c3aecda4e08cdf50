/*
 * Holds a result whose Code, IsSuccess and Message sit beside a list of Files entries, each
 * carrying FileId, Mac, No, Vid, a start and end time and an RTMP address, all as plain strings.
 * Nothing here checks or converts values: every setter stores its argument as given and every
 * getter hands back that same reference, so a list passed to setFiles stays shared with the
 * caller.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResCacheQquFileDto {

    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * Null until setFiles is called, so callers iterating it need a null check first.
     */
    private List<Files> Files;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setFiles(List<Files> Files) {
        this.Files = Files;
    }

    public List<Files> getFiles() {
        return Files;
    }

    /**
     * Static nested, so entries can be created without an enclosing ResCacheQquFileDto.
     */
    public static class Files {

        /**
         * Times are kept as text; any ordering or comparison needs parsing by the caller.
         */
        private String EndTime;
        private String FileId;
        private String FileUrl_Rtmp;
        private String Mac;
        private String No;
        private String StartTime;
        private String Vid;

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setFileId(String FileId) {
            this.FileId = FileId;
        }

        public String getFileId() {
            return FileId;
        }

        public void setFileUrl_Rtmp(String FileUrl_Rtmp) {
            this.FileUrl_Rtmp = FileUrl_Rtmp;
        }

        public String getFileUrl_Rtmp() {
            return FileUrl_Rtmp;
        }

        public void setMac(String Mac) {
            this.Mac = Mac;
        }

        public String getMac() {
            return Mac;
        }

        public void setNo(String No) {
            this.No = No;
        }

        public String getNo() {
            return No;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setVid(String Vid) {
            this.Vid = Vid;
        }

        public String getVid() {
            return Vid;
        }
    }
}

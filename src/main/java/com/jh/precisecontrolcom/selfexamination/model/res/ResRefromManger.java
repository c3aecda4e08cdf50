package com.jh.precisecontrolcom.selfexamination.model.res;

import java.util.List;

public class ResRefromManger {
    private boolean IsSuccess;
    private String Message;
    private List<ContentBean> Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean value) {
        this.IsSuccess = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> value) {
        this.Content = value;
    }

    /** One rectification of a store; ReformState 1 to wait for, 2 done, 3 overdue, 4 done again, 5 to check. */
    public static class ContentBean {
        private String Id;
        private String StoreName;
        private int ReformNum;
        private int InspectNum;
        private double RestDate;
        private int ReformState;
        private String ReformSource;
        private String ExamineUserName;
        private String ReformStartTime;
        private String ReformEndTime;
        private String ReformTime;
        private boolean check;

        public String getId() {
            return Id;
        }

        public void setId(String value) {
            this.Id = value;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String value) {
            this.StoreName = value;
        }

        public int getReformNum() {
            return ReformNum;
        }

        public void setReformNum(int value) {
            this.ReformNum = value;
        }

        public int getInspectNum() {
            return InspectNum;
        }

        public void setInspectNum(int value) {
            this.InspectNum = value;
        }

        public double getRestDate() {
            return RestDate;
        }

        public void setRestDate(double value) {
            this.RestDate = value;
        }

        public int getReformState() {
            return ReformState;
        }

        public void setReformState(int value) {
            this.ReformState = value;
        }

        public String getReformSource() {
            return ReformSource;
        }

        public void setReformSource(String value) {
            this.ReformSource = value;
        }

        public String getExamineUserName() {
            return ExamineUserName;
        }

        public void setExamineUserName(String value) {
            this.ExamineUserName = value;
        }

        public String getReformStartTime() {
            return ReformStartTime;
        }

        public void setReformStartTime(String value) {
            this.ReformStartTime = value;
        }

        public String getReformEndTime() {
            return ReformEndTime;
        }

        public void setReformEndTime(String value) {
            this.ReformEndTime = value;
        }

        public String getReformTime() {
            return ReformTime;
        }

        public void setReformTime(String value) {
            this.ReformTime = value;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean value) {
            this.check = value;
        }
    }
}

package com.jh.precisecontrolcom.selfexamination.model.res;

public class ResRefromNum {
    private boolean IsSuccess;
    private String Message;
    private ContentBean Content;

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

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean value) {
        this.Content = value;
    }

    public static class ContentBean {
        private int UnReform;
        private int Overdue;
        private int Reformed;

        public int getUnReform() {
            return UnReform;
        }

        public void setUnReform(int value) {
            this.UnReform = value;
        }

        public int getOverdue() {
            return Overdue;
        }

        public void setOverdue(int value) {
            this.Overdue = value;
        }

        public int getReformed() {
            return Reformed;
        }

        public void setReformed(int value) {
            this.Reformed = value;
        }
    }
}

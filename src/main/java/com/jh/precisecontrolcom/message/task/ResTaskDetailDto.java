package com.jh.precisecontrolcom.message.task;

import java.util.List;

/**
 * A patrol task notice's details: the classifications of the task, each with its inspect options.
 */
public class ResTaskDetailDto {

    private boolean IsSuccess;
    private String Message;
    private DataBean Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private List<ClassficationLstBean> ClassficationLst;

        public List<ClassficationLstBean> getClassficationLst() {
            return ClassficationLst;
        }
    }

    public static class ClassficationLstBean {
        private String ClassficationText;
        private List<InspectOptionLstBean> InspectOptionLst;

        public String getClassficationText() {
            return ClassficationText;
        }

        public List<InspectOptionLstBean> getInspectOptionLst() {
            return InspectOptionLst;
        }
    }

    public static class InspectOptionLstBean {
        private String Text;
        private String Remark;

        public String getText() {
            return Text;
        }

        public String getRemark() {
            return Remark;
        }
    }
}

package com.jh.precisecontrolcom.patrol.model.res;

import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.List;

/**
 * The inspect classifications to choose checks from, each with its checks.
 */
public class ResPatrolChooseTaskTitle {
    private boolean IsSuccess;
    private String Message;
    private List<ContentBean> Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public static class ContentBean {
        private String ClassificationId;
        private String ClassificationName;
        private List<OptionCheck> InspectOptionItemRestList;

        public String getClassificationId() {
            return ClassificationId;
        }

        public String getClassificationName() {
            return ClassificationName;
        }

        public List<OptionCheck> getInspectOptionItemRestList() {
            return InspectOptionItemRestList;
        }
    }
}

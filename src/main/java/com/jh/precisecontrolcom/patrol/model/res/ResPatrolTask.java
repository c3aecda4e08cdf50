package com.jh.precisecontrolcom.patrol.model.res;

import java.util.List;

/**
 * The task groups to choose from, each with its inspect options.
 */
public class ResPatrolTask {
    private boolean IsSuccess;
    private String Message;
    private List<ContentBean> Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> content) {
        Content = content;
    }

    public static class ContentBean {
        private String TaskId;
        private String Name;
        private List<TaskOpetionListBean> TaskOpetionList;

        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String taskId) {
            TaskId = taskId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public List<TaskOpetionListBean> getTaskOpetionList() {
            return TaskOpetionList;
        }

        public void setTaskOpetionList(List<TaskOpetionListBean> taskOpetionList) {
            TaskOpetionList = taskOpetionList;
        }

        public static class TaskOpetionListBean {
            private String OptionId;
            private String Name;

            public String getOptionId() {
                return OptionId;
            }

            public void setOptionId(String optionId) {
                OptionId = optionId;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }
        }
    }
}

package com.jh.precisecontrolcom.selfexamination.net.dto;

import java.util.List;

public class TaskNameListDto {
    private boolean IsSuccess;
    private List<ContentBean> Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public static class ContentBean {
        private String TaskId;
        private String Name;
        private String TaskName;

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

        public String getTaskName() {
            return TaskName;
        }
    }
}

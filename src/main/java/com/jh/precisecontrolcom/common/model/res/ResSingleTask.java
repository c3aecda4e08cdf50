/*
 * Holds a response listing tasks, with the success flag, message, code and detail fields at the
 * top and one Content entry per task. Each task entry pairs identifiers and numeric process type
 * and status codes with display strings for status text, time text and several colours. Nothing
 * here derives those strings from the codes, so both must be set together to stay consistent. All
 * members are plain fields with pass-through setters and getters.
 */
package com.jh.precisecontrolcom.common.model.res;

import java.util.List;

public class ResSingleTask {

    /**
     * Stored by reference as passed to setContent and null until set, so callers iterating it must
     * check first.
     */
    private List<Content> Content;
    private String Message;
    private boolean IsSuccess;
    private String Code;
    private Data Data;
    private String Detail;

    public void setContent(List<Content> Content) {
        this.Content = Content;
    }

    public List<Content> getContent() {
        return Content;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getDetail() {
        return Detail;
    }

    /**
     * Non-static inner class: every Content instance is bound to an enclosing ResSingleTask, so
     * creating one needs an existing ResSingleTask, as in outer.new Content().
     */
    public class Content {
        private String TaskId;
        private String Name;
        /**
         * ProcessType and TaskStatus are primitive ints and read 0 when never set.
         */
        private int ProcessType;
        private int TaskStatus;
        /**
         * Held separately from TaskStatus; no method keeps the two in step.
         */
        private String StatusTxt;
        /**
         * Start and end times are plain strings; nothing parses or orders them, so an end before a
         * start is not caught here.
         */
        private String StartTime;
        private String EndTime;
        private String TaskExecutorId;
        private String UserName;
        /**
         * The four colour fields are free-form strings with no format check.
         */
        private String TaskColor;
        private String UserColor;
        private String TypeColor;
        private String TimeColor;
        private String TimeTxt;

        public void setTaskId(String TaskId) {
            this.TaskId = TaskId;
        }

        public String getTaskId() {
            return TaskId;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setProcessType(int ProcessType) {
            this.ProcessType = ProcessType;
        }

        public int getProcessType() {
            return ProcessType;
        }

        public void setTaskStatus(int TaskStatus) {
            this.TaskStatus = TaskStatus;
        }

        public int getTaskStatus() {
            return TaskStatus;
        }

        public void setStatusTxt(String StatusTxt) {
            this.StatusTxt = StatusTxt;
        }

        public String getStatusTxt() {
            return StatusTxt;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setTaskExecutorId(String TaskExecutorId) {
            this.TaskExecutorId = TaskExecutorId;
        }

        public String getTaskExecutorId() {
            return TaskExecutorId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setTaskColor(String TaskColor) {
            this.TaskColor = TaskColor;
        }

        public String getTaskColor() {
            return TaskColor;
        }

        public void setUserColor(String UserColor) {
            this.UserColor = UserColor;
        }

        public String getUserColor() {
            return UserColor;
        }

        public void setTypeColor(String TypeColor) {
            this.TypeColor = TypeColor;
        }

        public String getTypeColor() {
            return TypeColor;
        }

        public void setTimeColor(String TimeColor) {
            this.TimeColor = TimeColor;
        }

        public String getTimeColor() {
            return TimeColor;
        }

        public void setTimeTxt(String TimeTxt) {
            this.TimeTxt = TimeTxt;
        }

        public String getTimeTxt() {
            return TimeTxt;
        }

    }

    /**
     * Declares no members and is non-static, so a Data value depends on an enclosing ResSingleTask
     * and carries nothing beyond whether it is null.
     */
    public class Data {

    }

}

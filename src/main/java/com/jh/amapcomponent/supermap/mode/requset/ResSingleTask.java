/*
 * Result of a single-store task query: a status envelope of success flag, code, message and
 * detail, plus a list of Content entries, one per task. Each Content carries a task's id, name,
 * process type, numeric status with its display text, start and end times as strings, the
 * executor's id and name, and four color strings. Data declares no fields, so nothing can be read
 * from it.
 */
package com.jh.amapcomponent.supermap.mode.requset;

import java.util.List;

public class ResSingleTask {

    /**
     * Field names reuse the inner class names: in a type position, Content and Data mean the
     * classes, and in an expression they mean the fields.
     */
    private List<Content> Content;
    private Data Data;
    private String Detail;
    private boolean IsSuccess;
    private String Message;
    private String Code;

    public List<Content> getContent() {
        return Content;
    }

    public void setContent(List<Content> Content) {
        this.Content = Content;
    }

    /**
     * Data and Content are inner rather than static nested classes, so creating one needs an
     * enclosing ResSingleTask instance, as in outer.new Content().
     */
    public class Data{
    }
    public class Content{
        private String TaskId;
        private String Name;
        private int ProcessType;
        /**
         * TaskStatus holds the numeric state and StatusTxt its text; they are set separately, so
         * nothing keeps them in step.
         */
        private int TaskStatus;
        private String StatusTxt;
        /**
         * Times are kept as strings, with no parsing or format check here.
         */
        private String StartTime;
        private String EndTime;
        private String TaskExecutorId;
        private String UserName;
        /**
         * The four color fields are plain strings, stored exactly as given.
         */
        private String TaskColor;
        private String UserColor;
        private String TypeColor;
        private String TimeColor;
        /**
         * TimeTxt is a text field kept independently of StartTime and EndTime.
         */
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

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Named getIsSuccess rather than isSuccess; the flag is false until set.
     */
    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }
}

/*
 * Models a patrol-record reply as a three-level tree and lets the whole tree travel through
 * Android Parcels. The top level holds a message, a success flag, a code and a list of tasks; each
 * task holds a list of category items. Each level writes its fields in writeToParcel and reads
 * them back in the same order in its protected Parcel constructor, which its CREATOR calls. Nested
 * lists go through writeList and readList, so each element's own writeToParcel and CREATOR run in
 * turn. A new field must be added at the same position in both methods of its class.
 */
package com.jh.precisecontrolcom.patrol.model.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResExamineItem implements Parcelable {
    /**
     * Message : 一条巡查记录数据
     * IsSuccess : true
     * Code : 200
     * Content : [{"TaskId":"任务Id","TaskName":"任务名称","TaskItems":[{"ClassificationId":"类目Id","ClassificationName":"类目名称","LastNoticeDate":"最近一次通知时间","FinishedPersons":0,"TotalPersons":15,"IsCompleted":0}]}]
     */

    private String Message;
    private boolean IsSuccess;
    private String Code;
    private List<ContentBean> Content;

    /**
     * Empty constructor for building an instance through setters or by reflection; fields start as
     * null or false.
     */
    public ResExamineItem() {
    }

    /**
     * Reads Message, IsSuccess, Code and Content in exactly the order writeToParcel wrote them; a
     * mismatch shifts every later read onto the wrong bytes.
     */
    protected ResExamineItem(Parcel in) {
        Message = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true, which matches
        // the 1 or 0 that writeToParcel writes.
        IsSuccess = in.readByte() != 0;
        Code = in.readString();
        // The list is created here before readList fills it, so Content is non-null after
        // unparceling even though the setter can store null.
        Content = new ArrayList<>();
        // The ContentBean class loader lets readList find that class and its CREATOR for each
        // element it reads.
        in.readList(Content, ContentBean.class.getClassLoader());
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up in this
     * object.
     */
    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }


    @Override
    public int describeContents() {
        // Zero because none of the written fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Message);
        dest.writeByte(this.IsSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.Code);
        // writeList writes the size and then each element as a tagged value, so every ContentBean
        // is written by its own writeToParcel.
        dest.writeList(this.Content);
    }


    /**
     * Required by Parcelable; the framework uses createFromParcel to rebuild instances and
     * newArray to create typed arrays of the right size.
     */
    public static final Creator<ResExamineItem> CREATOR = new Creator<ResExamineItem>() {
        @Override
        public ResExamineItem createFromParcel(Parcel source) {
            return new ResExamineItem(source);
        }

        @Override
        public ResExamineItem[] newArray(int size) {
            return new ResExamineItem[size];
        }
    };

    /**
     * One task in the reply, with its identifier, its name and its category items; it is parcelled
     * the same way as the outer class.
     */
    public static class ContentBean implements Parcelable {
        /**
         * TaskId : 任务Id
         * TaskName : 任务名称
         * TaskItems : [{"ClassificationId":"类目Id","ClassificationName":"类目名称","LastNoticeDate":"最近一次通知时间","FinishedPersons":0,"TotalPersons":15,"IsCompleted":0}]
         */

        private String TaskId;
        private String TaskName;
        private List<TaskItemsBean> TaskItems;

        public ContentBean() {
        }

        /**
         * The order must stay TaskId, TaskName, TaskItems to match writeToParcel.
         */
        protected ContentBean(Parcel in) {
            TaskId = in.readString();
            TaskName = in.readString();
            // Created before readList appends into it, so TaskItems is non-null after unparceling.
            TaskItems = new ArrayList<TaskItemsBean>();
            in.readList(TaskItems, TaskItemsBean.class.getClassLoader());
        }

        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String TaskId) {
            this.TaskId = TaskId;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }

        public List<TaskItemsBean> getTaskItems() {
            return TaskItems;
        }

        public void setTaskItems(List<TaskItemsBean> TaskItems) {
            this.TaskItems = TaskItems;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.TaskId);
            dest.writeString(this.TaskName);
            // Each TaskItemsBean in the list is written through its own writeToParcel.
            dest.writeList(this.TaskItems);
        }

        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        /**
         * One category inside a task, with a notice time and completion counts; the sample shows
         * FinishedPersons 0 out of TotalPersons 15.
         */
        public static class TaskItemsBean implements Parcelable {
            /**
             * ClassificationId : 类目Id
             * ClassificationName : 类目名称
             * LastNoticeDate : 最近一次通知时间
             * FinishedPersons : 0
             * TotalPersons : 15
             * IsCompleted : 0
             */

            private String ClassificationId;
            private String ClassificationName;
            private String LastNoticeDate;
            private int FinishedPersons;
            private int TotalPersons;
            private int IsCompleted;
            private boolean isExamine;//是否被检查

            public TaskItemsBean() {
            }

            /**
             * Reads the six reply fields in the order writeToParcel writes them; isExamine is not
             * part of the parcel, so a rebuilt item starts with it false.
             */
            protected TaskItemsBean(Parcel in) {
                ClassificationId = in.readString();
                ClassificationName = in.readString();
                LastNoticeDate = in.readString();
                FinishedPersons = in.readInt();
                TotalPersons = in.readInt();
                IsCompleted = in.readInt();
            }

            public boolean isExamine() {
                return isExamine;
            }

            public void setExamine(boolean examine) {
                isExamine = examine;
            }

            public String getClassificationId() {
                return ClassificationId;
            }

            public void setClassificationId(String ClassificationId) {
                this.ClassificationId = ClassificationId;
            }

            public String getClassificationName() {
                return ClassificationName;
            }

            public void setClassificationName(String ClassificationName) {
                this.ClassificationName = ClassificationName;
            }

            public String getLastNoticeDate() {
                return LastNoticeDate;
            }

            public void setLastNoticeDate(String LastNoticeDate) {
                this.LastNoticeDate = LastNoticeDate;
            }

            public int getFinishedPersons() {
                return FinishedPersons;
            }

            public void setFinishedPersons(int FinishedPersons) {
                this.FinishedPersons = FinishedPersons;
            }

            public int getTotalPersons() {
                return TotalPersons;
            }

            public void setTotalPersons(int TotalPersons) {
                this.TotalPersons = TotalPersons;
            }

            public int getIsCompleted() {
                return IsCompleted;
            }

            public void setIsCompleted(int IsCompleted) {
                this.IsCompleted = IsCompleted;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The three strings come first and then the three ints; the Parcel constructor
                // depends on this order.
                dest.writeString(this.ClassificationId);
                dest.writeString(this.ClassificationName);
                dest.writeString(this.LastNoticeDate);
                dest.writeInt(this.FinishedPersons);
                dest.writeInt(this.TotalPersons);
                dest.writeInt(this.IsCompleted);
            }

            public static final Parcelable.Creator<TaskItemsBean> CREATOR = new Parcelable.Creator<TaskItemsBean>() {
                @Override
                public TaskItemsBean createFromParcel(Parcel source) {
                    return new TaskItemsBean(source);
                }

                @Override
                public TaskItemsBean[] newArray(int size) {
                    return new TaskItemsBean[size];
                }
            };
        }
    }
}

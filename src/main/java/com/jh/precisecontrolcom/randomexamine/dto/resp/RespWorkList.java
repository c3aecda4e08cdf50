/*
 * Holds the reply to a work list query: status fields, two counts and two lists, one of plain
 * tasks and one of tasks with their patrols and per-state tallies. The nested classes form a tree:
 * RespWorkList holds TaskListBean and RanTaskListBean items, each RanTaskListBean holds
 * PatrolListBean and StatListBean items, and each PatrolListBean holds PeopleListBean items. Every
 * list getter returns the stored reference without copying. No count field is derived from a list
 * size, so the counts and the lists can disagree.
 */
package com.jh.precisecontrolcom.randomexamine.dto.resp;

import java.util.List;

public class RespWorkList {

    /**
     * Success : true
     * Code : 200
     * Message : 获取指定任务巡检门店列表成功
     * TaskCount : 1
     * TaskNumber : 257
     * TaskList : [{"TaskId":"5ed582d0e87348629375409a9deaaaf6","TaskName":"任务测试4.18--用","TaskDate":"2017-06-06","CycleTime":"24-01:39"}]
     */

    private boolean Success;
    /**
     * Typed as Object, so it holds whatever value was assigned, whether a number, a string or
     * null. Check its runtime type before comparing or casting it.
     */
    private Object Code;
    private String Message;
    /**
     * TaskCount and TaskNumber are plain ints set independently. In the sample TaskCount is 1 with
     * one item in TaskList, but nothing here enforces that match.
     */
    private int TaskCount;
    private int TaskNumber;
    private List<TaskListBean> TaskList;
    /**
     * A separate list from TaskList. A reply may fill either, both or neither, and an unfilled one
     * stays null.
     */
    private List<RanTaskListBean> RanTaskList;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public Object getCode() {
        return Code;
    }

    public void setCode(Object Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getTaskCount() {
        return TaskCount;
    }

    public void setTaskCount(int TaskCount) {
        this.TaskCount = TaskCount;
    }

    public int getTaskNumber() {
        return TaskNumber;
    }

    public void setTaskNumber(int TaskNumber) {
        this.TaskNumber = TaskNumber;
    }

    public List<RanTaskListBean> getRanTaskList() {
        return RanTaskList;
    }

    public void setRanTaskList(List<RanTaskListBean> RanTaskList) {
        this.RanTaskList = RanTaskList;
    }

    public List<TaskListBean> getTaskList() {
        return TaskList;
    }

    public void setTaskList(List<TaskListBean> TaskList) {
        this.TaskList = TaskList;
    }

    /**
     * A flat task record of four strings. Unlike RanTaskListBean it carries no patrol or state
     * lists.
     */
    public static class TaskListBean {
        /**
         * TaskId : 5ed582d0e87348629375409a9deaaaf6
         * TaskName : 任务测试4.18--用
         * TaskDate : 2017-06-06
         * CycleTime : 24-01:39
         */

        private String TaskId;
        private String TaskName;
        private String TaskDate;
        /**
         * Kept as free text, so the sample's mix of digits and punctuation is not parsed here.
         */
        private String CycleTime;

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

        public String getTaskDate() {
            return TaskDate;
        }

        public void setTaskDate(String TaskDate) {
            this.TaskDate = TaskDate;
        }

        public String getCycleTime() {
            return CycleTime;
        }

        public void setCycleTime(String CycleTime) {
            this.CycleTime = CycleTime;
        }
    }

    /**
     * Repeats the TaskListBean fields and adds a patrol count and two nested lists. It is not a
     * subclass of TaskListBean, so code written for one type cannot take the other.
     */
    public static class RanTaskListBean {
        /**
         * TaskId : f3f3995b46de4ca09bc7277e297b70bf
         * TaskName : UDL测试物理精度
         * TaskDate : 2017-08-07
         * CycleTime : 2
         * PatrolCount : 20
         * StatList : [{"Text":"待审核","State":1,"TotalCount":0},{"Text":"审批中","State":0,"TotalCount":0},{"Text":"领取","State":2,"TotalCount":20},{"Text":"完成","State":3,"TotalCount":0}]
         */

        private String TaskId;
        private String TaskName;
        private String TaskDate;
        /**
         * Still a string though this sample gives a bare number, matching the string type in
         * TaskListBean.
         */
        private String CycleTime;
        /**
         * Reported separately from PatrolList: the sample has PatrolCount 20, yet the list may
         * hold fewer items or none. Iterating up to this number instead of the list size can run
         * past the end of the list.
         */
        private int PatrolCount;
        private List<PatrolListBean> PatrolList;
        private List<StatListBean> StatList;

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

        public String getTaskDate() {
            return TaskDate;
        }

        public void setTaskDate(String TaskDate) {
            this.TaskDate = TaskDate;
        }

        public String getCycleTime() {
            return CycleTime;
        }

        public void setCycleTime(String CycleTime) {
            this.CycleTime = CycleTime;
        }

        public int getPatrolCount() {
            return PatrolCount;
        }

        public void setPatrolCount(int PatrolCount) {
            this.PatrolCount = PatrolCount;
        }

        public List<PatrolListBean> getPatrolList() {
            return PatrolList;
        }

        public void setPatrolList(List<PatrolListBean> PatrolList) {
            this.PatrolList = PatrolList;
        }

        public List<StatListBean> getStatList() {
            return StatList;
        }

        public void setStatList(List<StatListBean> StatList) {
            this.StatList = StatList;
        }

        /**
         * One patrol entry. Its address is given both as a single Site string and as separate
         * Province, City and District fields, and nothing keeps the two forms in agreement.
         */
        public static class PatrolListBean {
            /**
             * PatrolId : 89138ea11d9d4444b77edb1a3d40df68
             * IsVideo : 0
             * StoreName : UDL测试物理精度-01
             * Site : 甘肃省-兰州市-城关区-UDL测试物理精度-01
             * Scale : 5000平米
             * TaskTime : 2017-08-08
             * Province : 甘肃省
             * City : 兰州市
             * District : 城关区
             */

            private String PatrolId;
            /**
             * An int flag, 0 in the sample, and it also reads 0 when unset.
             */
            private int IsVideo;
            private String StoreName;
            /**
             * SiteEncry sits beside Site, and this class does no conversion between them.
             */
            private String SiteEncry;
            private String Site;
            private String Scale;
            private String StoreId;
            private String TaskTime;
            private String Province;
            private String City;
            private String District;
            /**
             * Uses its own nested PeopleListBean, a different type from the one in
             * RespPatrolDetail.
             */
            private List<PeopleListBean> PeopleList;
            //定位位置
            private String Location;
            //搜索选中
            private boolean isCheck;

            public String getStoreId() {
                return StoreId;
            }

            public void setStoreId(String storeId) {
                StoreId = storeId;
            }

            public int getIsVideo() {
                return IsVideo;
            }

            public void setIsVideo(int isVideo) {
                IsVideo = isVideo;
            }

            /**
             * The field is named isCheck, but the accessors are isCheck and setCheck, so
             * bean-style tools see a property named check. It starts false on each new entry.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getPatrolId() {
                return PatrolId;
            }

            public void setPatrolId(String PatrolId) {
                this.PatrolId = PatrolId;
            }

            public String getScale() {
                return Scale;
            }

            public void setScale(String Scale) {
                this.Scale = Scale;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }

            public String getSiteEncry() {
                return SiteEncry;
            }

            public void setSiteEncry(String SiteEncry) {
                this.SiteEncry = SiteEncry;
            }

            public String getSite() {
                return Site;
            }

            public void setSite(String Site) {
                this.Site = Site;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getDistrict() {
                return District;
            }

            public void setDistrict(String District) {
                this.District = District;
            }

            public String getLocation() {
                return Location;
            }

            public void setLocation(String location) {
                Location = location;
            }

            public String getTaskTime() {
                return TaskTime;
            }

            public void setTaskTime(String TaskTime) {
                this.TaskTime = TaskTime;
            }

            public List<PeopleListBean> getPeopleList() {
                return PeopleList;
            }

            public void setPeopleList(List<PeopleListBean> PeopleList) {
                this.PeopleList = PeopleList;
            }

            /**
             * A static nested type two levels down. Outside code refers to it as
             * RespWorkList.RanTaskListBean.PatrolListBean.PeopleListBean.
             */
            public static class PeopleListBean {

                private String Name;
                private String Phone;

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getPhone() {
                    return Phone;
                }

                public void setPhone(String Phone) {
                    this.Phone = Phone;
                }
            }
        }

        /**
         * One per-state tally. In the sample the State numbers run 1, 0, 2, 3 rather than in list
         * order, so look entries up by State, not by position.
         */
        public static class StatListBean {
            /**
             * Text : 待审核
             * State : 1
             * TotalCount : 0
             */

            private String Text;
            private int State;
            /**
             * Ints default to 0, so an entry with no TotalCount reads as zero items in that state.
             */
            private int TotalCount;

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }

            public int getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(int TotalCount) {
                this.TotalCount = TotalCount;
            }
        }
    }
}

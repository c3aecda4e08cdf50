/*
 * Carries a task-selection response: Content lists tasks, each with ids, name, issuer name, store
 * total and a selection flag. The flag is the only non-string field and starts false on every new
 * row. ContentDto is a non-static inner class, so it is created through an enclosing
 * TMTaskSelectDto.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;
import java.util.List;

public class TMTaskSelectDto extends PatrolCreateReformDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ContentDto> Content;

    public List<ContentDto> getContent() {
        return Content;
    }

    public void setContent(List<ContentDto> content) {
        Content = content;
    }

    public class ContentDto{
        private String TaskId;//任务Id
        private String Name;//任务名称
        private String PushName;//下发人
        private String StoreSum;//总门店数
        /**
         * By JavaBeans rules isSelect()/setSelect() name a property called select, so code working
         * through accessors sees select, while code reading fields sees isSelect.
         */
        private boolean isSelect;//是否选定标志
        private String SubId;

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

        public String getPushName() {
            return PushName;
        }

        public void setPushName(String pushName) {
            PushName = pushName;
        }

        public String getStoreSum() {
            return StoreSum;
        }

        public void setStoreSum(String storeSum) {
            StoreSum = storeSum;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getSubId() {
            return SubId;
        }

        public void setSubId(String subId) {
            SubId = subId;
        }
    }
}

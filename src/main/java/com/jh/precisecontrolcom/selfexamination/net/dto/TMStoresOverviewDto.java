/*
 * Carries the store overview response: besides the PatrolCreateReformDto base, a single ContentDto
 * with four store counts kept as strings. The counts are set and read independently, and nothing
 * checks that the finished, unfinished and unchecked figures add up to StoreSum.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;

public class TMStoresOverviewDto extends PatrolCreateReformDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private ContentDto Content;

    public ContentDto getContent() {
        return Content;
    }

    public void setContent(ContentDto content) {
        Content = content;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing TMStoresOverviewDto (outer.new
     * ContentDto()). A caller showing finished against total must parse both strings, e.g. "4" of
     * "10".
     */
    public class ContentDto {
        private String StoreSum;//进入的门店数量
        private String TaskOverStore;//任务完成门店总数
        private String UnfinishedStore;//未完成任务门店数
        private String UnCheckStore;//未检查门店数

        public String getStoreSum() {
            return StoreSum;
        }

        public void setStoreSum(String storeSum) {
            StoreSum = storeSum;
        }

        public String getTaskOverStore() {
            return TaskOverStore;
        }

        public void setTaskOverStore(String taskOverStore) {
            TaskOverStore = taskOverStore;
        }

        public String getUnfinishedStore() {
            return UnfinishedStore;
        }

        public void setUnfinishedStore(String unfinishedStore) {
            UnfinishedStore = unfinishedStore;
        }

        public String getUnCheckStore() {
            return UnCheckStore;
        }

        public void setUnCheckStore(String unCheckStore) {
            UnCheckStore = unCheckStore;
        }
    }
}

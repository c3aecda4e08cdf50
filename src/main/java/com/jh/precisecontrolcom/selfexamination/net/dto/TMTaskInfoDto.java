/*
 * Holds a task-info response whose Content is a list of per-task rows, each with a name, a store
 * count and a completed count, all strings with no derived value.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;
import java.util.List;

public class TMTaskInfoDto extends PatrolCreateReformDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ContentDto> Content;

    public List<ContentDto> getContent() {
        return Content;
    }

    public void setContent(List<ContentDto> content) {
        Content = content;
    }

    /**
     * Non-static inner class built from an enclosing TMTaskInfoDto. The store count is reached
     * only through getSoreSum/setSoreSum, so renaming the field or accessors breaks callers using
     * that spelling.
     */
    public class ContentDto{
        private String Name;//任务名称
        private String SoreSum;//门店数
        private String OverStore;//任务完成数

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getSoreSum() {
            return SoreSum;
        }

        public void setSoreSum(String soreSum) {
            SoreSum = soreSum;
        }

        public String getOverStore() {
            return OverStore;
        }

        public void setOverStore(String overStore) {
            OverStore = overStore;
        }
    }
}

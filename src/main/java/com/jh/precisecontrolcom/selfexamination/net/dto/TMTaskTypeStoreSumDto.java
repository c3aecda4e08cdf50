/*
 * Holds a per-task-type store summary response: one ContentDto with three store counts, for not
 * checked, checked and waiting, stored as strings.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;

public class TMTaskTypeStoreSumDto extends PatrolCreateReformDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private ContentDto Content;

    public ContentDto getContent() {
        return Content;
    }

    public void setContent(ContentDto content) {
        Content = content;
    }

    /**
     * Non-static inner class, created through an enclosing TMTaskTypeStoreSumDto. Nothing adds the
     * three counts, so a caller wanting a total parses each, e.g. "2", "5" and "1" give 8.
     */
    public class ContentDto{
        private String NoCheck;//未检查门店数
        private String Checked;//已检查门店数
        private String WaitCheck;//待检查门店数

        public String getNoCheck() {
            return NoCheck;
        }

        public void setNoCheck(String noCheck) {
            NoCheck = noCheck;
        }

        public String getChecked() {
            return Checked;
        }

        public void setChecked(String checked) {
            Checked = checked;
        }

        public String getWaitCheck() {
            return WaitCheck;
        }

        public void setWaitCheck(String waitCheck) {
            WaitCheck = waitCheck;
        }
    }
}

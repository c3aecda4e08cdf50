/*
 * Models a reform record: a submit time, an end time, a repair remark and one ReapairLstBean that
 * carries an item name with two image lists, one of unqualified images and one of repair images.
 * The accessors store and return values without copying or checking.
 */
package com.jh.precisecontrolcom.electronexamine.data;

import java.util.List;

public class ElectronDetailEleReformInstance {

    private String SubTime;
    private String RepairRemark;

    /**
     * SubTime and EndTime are plain strings; nothing here parses them or checks that the end time
     * comes after the submit time.
     */
    private String EndTime;
    /**
     * ReapairLst holds a single bean, not a list; the lists are the two image fields inside it.
     */
    private ReapairLstBean ReapairLst;

    public String getRepairRemark() {
        return RepairRemark;
    }

    public void setRepairRemark(String repairRemark) {
        RepairRemark = repairRemark;
    }

    public String getSubTime() {
        return SubTime;
    }

    public void setSubTime(String subTime) {
        SubTime = subTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public ReapairLstBean getReapairLst() {
        return ReapairLst;
    }

    public void setReapairLst(ReapairLstBean reapairLst) {
        ReapairLst = reapairLst;
    }

    public static class ReapairLstBean {
        /**
         * InspectName : 消防设施11111
         * UnqualifiedImgLst : ["http://files.example/OptionOptionPicContainer/Normal/2018-07-26/877f971ce5d8442f90d9a704f1a3f94f.jpg"]
         * RepairImgLst : ["http://files.example/OptionOptionPicContainer/Normal/2018-07-26/877f971ce5d8442f90d9a704f1a3f94f.jpg"]
         */

        private String InspectName;
        /**
         * Each image list is null until set and independent of the other, so their lengths need
         * not match.
         */
        private List<String> UnqualifiedImgLst;
        private List<String> RepairImgLst;

        public String getInspectName() {
            return InspectName;
        }

        public void setInspectName(String InspectName) {
            this.InspectName = InspectName;
        }

        public List<String> getUnqualifiedImgLst() {
            return UnqualifiedImgLst;
        }

        public void setUnqualifiedImgLst(List<String> UnqualifiedImgLst) {
            this.UnqualifiedImgLst = UnqualifiedImgLst;
        }

        public List<String> getRepairImgLst() {
            return RepairImgLst;
        }

        public void setRepairImgLst(List<String> RepairImgLst) {
            this.RepairImgLst = RepairImgLst;
        }
    }
}

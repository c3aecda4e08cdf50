/*
 * Groups three option tables: inspect results, process results and importance degrees. Each table
 * is a list of OptionTable rows. A row carries an id, display text, a previous id, a status, its
 * list of OptionRule entries and a local counter num. Every list starts null and stays null until
 * its setter runs.
 */
package com.jh.precisecontrolcom.patrol.model;

import java.util.List;

public class OptionSetting {

    private List<OptionTable> InspectResultList;
    private List<OptionTable> ProcessResultList;
    private List<OptionTable> ImportantDegreeList;

    public List<OptionTable> getInspectResultList() {
        return InspectResultList;
    }

    public void setInspectResultList(List<OptionTable> inspectResultList) {
        InspectResultList = inspectResultList;
    }

    public List<OptionTable> getProcessResultList() {
        return ProcessResultList;
    }

    public void setProcessResultList(List<OptionTable> processResultList) {
        ProcessResultList = processResultList;
    }

    public List<OptionTable> getImportantDegreeList() {
        return ImportantDegreeList;
    }

    public void setImportantDegreeList(List<OptionTable> importantDegreeList) {
        ImportantDegreeList = importantDegreeList;
    }

    /**
     * A non-static inner class, so each OptionTable keeps a reference to an enclosing
     * OptionSetting. Java code can create one only through an outer instance, for example
     * setting.new OptionTable().
     */
    public class OptionTable {
        private String Id;
        private String Text;
        private String PreviousId;
        /**
         * Status : 1
         */

        private String Status;
        /**
         * Operator : 0
         * MinCount : 1
         * InspectOptionLevelId : 0
         */

        private List<OptionRule> InspectRuleList;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getPreviousId() {
            return PreviousId;
        }

        public void setPreviousId(String previousId) {
            PreviousId = previousId;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        /**
         * Starts at 0 for each row and is changed only through setNum.
         */
        private int num = 0;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<OptionRule> getInspectRuleList() {
            return InspectRuleList;
        }

        public void setInspectRuleList(List<OptionRule> inspectRuleList) {
            InspectRuleList = inspectRuleList;
        }

    }
}

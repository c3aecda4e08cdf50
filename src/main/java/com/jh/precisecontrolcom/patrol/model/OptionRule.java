/*
 * Holds one rule for an inspect option level: an operator code, a minimum count and the id of the
 * level it applies to, as in the sample record.
 */
package com.jh.precisecontrolcom.patrol.model;

public class OptionRule {

    /**
     * Operator : 0
     * MinCount : 1
     * InspectOptionLevelId : 0
     */

    private int Operator;
    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    private int MinCount;
    private String InspectOptionLevelId;

    public int getOperator() {
        return Operator;
    }

    public void setOperator(int operator) {
        Operator = operator;
    }

    public int getMinCount() {
        return MinCount;
    }

    public void setMinCount(int minCount) {
        MinCount = minCount;
    }

    public String getInspectOptionLevelId() {
        return InspectOptionLevelId;
    }

    public void setInspectOptionLevelId(String inspectOptionLevelId) {
        InspectOptionLevelId = inspectOptionLevelId;
    }
}

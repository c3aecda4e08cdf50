/*
 * Holds one label with its sub-labels for a three-level selection, plus public isAll and
 * isSelected flags that callers set directly. Sub-labels carry the same pair of flags.
 */
package com.jh.intelligentcommunicate.model;

import java.util.List;

/**
选择三级联动实体数据
 */
public class ChooseThreeModel {
    private String labelId;
    private String labelName;
    private List<labelSubList> labelSubList;
    //是否是全部设置
    public boolean isAll = false;
    public boolean isSelected;
    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }
    public String getLabelId() {
        return labelId;
    }
    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelSubList(List<ChooseThreeModel.labelSubList> labelSubList) {
        this.labelSubList = labelSubList;
    }

    public List<ChooseThreeModel.labelSubList> getLabelSubList() {
        return labelSubList;
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing ChooseThreeModel.
     */
    public class labelSubList{
        private String labelId;
        private String labelName;

        /**
         * The LabelSub accessors read and write this class's own labelId and labelName, not the
         * outer ones.
         */
        public String getLabelSubId() {
            return labelId;
        }

        public void setLabelSubId(String labelId) {
            this.labelId = labelId;
        }
        public String getLabelSubName() {
            return labelName;
        }

        public void setLabelSubName(String labelName) {
            this.labelName = labelName;
        }
        //是否是全部设置
        public boolean isAll = false;
        public boolean isSelected;



    }
}

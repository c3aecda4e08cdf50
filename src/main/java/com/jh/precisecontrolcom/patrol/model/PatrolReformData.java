/*
 * Carries reform data for one inspection record: execution date, location, executor, the reform
 * operation and a list of per-option results. Everything is stored as given, with no parsing or
 * checks. The inner OptionCheck holds each option's id, text, picture, status and default image,
 * two image counters starting at 0, and a checked flag that defaults to true.
 */
package com.jh.precisecontrolcom.patrol.model;

import java.util.List;

/**
 * 整改数据
 *
 *
 */
public class PatrolReformData {

    /**
     * Holds OptionCheck objects. Because OptionCheck is a non-static inner class, each one keeps a
     * reference to the PatrolReformData that created it.
     */
    private List<OptionCheck> OptionsList;
    private String InspectRecordId;
    private String ExecuteDate;
    private String ExecuteLocation;
    private String ExecutorName;
    private String ReformOperation;


    /**
     * 序列号。
     */
    private static final long serialVersionUID = 8321219671452488158L;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public List<OptionCheck> getOptionsList() {
        return OptionsList;
    }

    public void setOptionsList(List<OptionCheck> optionsList) {
        OptionsList = optionsList;
    }

    public String getExecuteDate() {
        return ExecuteDate;
    }

    public void setExecuteDate(String executeDate) {
        ExecuteDate = executeDate;
    }

    public String getExecuteLocation() {
        return ExecuteLocation;
    }

    public void setExecuteLocation(String executeLocation) {
        ExecuteLocation = executeLocation;
    }

    public String getExecutorName() {
        return ExecutorName;
    }

    public void setExecutorName(String executorName) {
        ExecutorName = executorName;
    }

    public String getReformOperation() {
        return ReformOperation;
    }

    public void setReformOperation(String reformOperation) {
        ReformOperation = reformOperation;
    }

    public String getInspectRecordId() {
        return InspectRecordId;
    }

    public void setInspectRecordId(String inspectRecordId) {
        InspectRecordId = inspectRecordId;
    }

    /**
     * 现场检查结果
     */
    public class OptionCheck {
        /**
         * As a non-static inner class, OptionCheck can only be constructed through an enclosing
         * instance, for example data.new OptionCheck().
         */
        private String InspectOptionId;
        private String InspectOptionText;
        private String Picture;
        private String Status;
        private String DefaultImg;
        /**
         * imgNum and imgNumDes are public and also have accessors, so they can change through
         * either path.
         */
        public int imgNum = 0;
        public int imgNumDes = 0;
        /**
         * Defaults to true, and the no-argument constructor keeps that default, so an option
         * counts as checked unless told otherwise.
         */
        private boolean isChecked = true;

        /**
         * Sets five values but leaves DefaultImg null and both image counters at 0.
         */
        public OptionCheck(String _InspectOptionId, String _InspectOptionText, String _Picture, String _Status, boolean _isChecked) {
            InspectOptionId = _InspectOptionId;
            InspectOptionText = _InspectOptionText;
            Picture = _Picture;
            Status = _Status;
            isChecked = _isChecked;
        }

        public OptionCheck() {
        }

        public String getDefaultImg() {
            return DefaultImg;
        }

        public void setDefaultImg(String defaultImg) {
            DefaultImg = defaultImg;
        }

        public int getImgNum() {
            return imgNum;
        }

        public void setImgNum(int imgNum) {
            this.imgNum = imgNum;
        }

        public int getImgNumDes() {
            return imgNumDes;
        }

        public void setImgNumDes(int imgNumDes) {
            this.imgNumDes = imgNumDes;
        }

        public String getInspectOptionId() {
            return InspectOptionId;
        }

        public void setInspectOptionId(String inspectOptionId) {
            InspectOptionId = inspectOptionId;
        }

        public String getInspectOptionText() {
            return InspectOptionText;
        }

        public void setInspectOptionText(String inspectOptionText) {
            InspectOptionText = inspectOptionText;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

    }
}

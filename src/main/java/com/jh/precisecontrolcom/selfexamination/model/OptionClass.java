/*
 * Groups inspection options under one classification with an app id, holding two lists whose
 * elements are the OptionCheck type from the precisecontrolinterface model package, not the
 * OptionCheck declared in this package. IsJumpList and IsCompleted start false, and both lists
 * stay null until their setters run.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import java.util.List;

public class OptionClass {
    private String AppId;
    private String ClassificationId;
    private String ClassificationName;
    /**
     * InspectOptionList and ComInspectOptionList are independent; nothing here copies entries
     * between them or keeps them in step, and each is stored and returned as the same list object.
     */
    private List<com.jh.precisecontrolinterface.model.OptionCheck> InspectOptionList;
    private List<com.jh.precisecontrolinterface.model.OptionCheck> ComInspectOptionList;

    private boolean IsJumpList = false;
    private boolean IsCompleted = false;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getClassificationId() {
        return ClassificationId;
    }

    public void setClassificationId(String classificationId) {
        ClassificationId = classificationId;
    }

    public String getClassificationName() {
        return ClassificationName;
    }

    public void setClassificationName(String classificationName) {
        ClassificationName = classificationName;
    }

    /**
     * isJumpList and setJumpList read and write IsJumpList; no other member here depends on it.
     */
    public boolean isJumpList() {
        return IsJumpList;
    }

    public void setJumpList(boolean jumpList) {
        IsJumpList = jumpList;
    }

    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(boolean isCompleted) {
        IsCompleted = isCompleted;
    }

    private static final long serialVersionUID = 1L;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public List<com.jh.precisecontrolinterface.model.OptionCheck> getComInspectOptionList() {
        return ComInspectOptionList;
    }

    public void setComInspectOptionList(List<com.jh.precisecontrolinterface.model.OptionCheck> comInspectOptionList) {
        ComInspectOptionList = comInspectOptionList;
    }

    public List<com.jh.precisecontrolinterface.model.OptionCheck> getInspectOptionList() {
        return InspectOptionList;
    }

    public void setInspectOptionList(List<com.jh.precisecontrolinterface.model.OptionCheck> inspectOptionList) {
        InspectOptionList = inspectOptionList;
    }

}

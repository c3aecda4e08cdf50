/*
 * Describes one inspection option: its text, classification, order, method, completion criteria,
 * guide lists and status entries, plus flags for completion, photo and voice playback. Status
 * starts as "1", and IsCompleted and hadPhoto start false, so an option built with no setter calls
 * reads that status, not completed and without a photo. Several fields have two accessor pairs
 * bound to the same storage, so either name changes the one value. Lists are stored and returned
 * as the same objects, so changes made through a returned list show up in this option.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import com.jh.precisecontrolinterface.model.OptionStatus;

import java.util.List;

/**
 * 自检选项实体类
 */
public class OptionCheck {
    /**
     * Per-option status entries, held apart from the single Status string below; nothing here
     * keeps the two in step.
     */
    private List<OptionStatus> InspectOptionStatusList;
    /**
     * Defaults to "1" rather than null, so code that reads an untouched option gets that value.
     */
    private String Status = "1";
    private String StatusText; // 当前选项图标的文字展示

    /**
     * Public as well as wrapped by getInspectOptionId and setInspectOptionId, so code can write it
     * directly without going through the setter.
     */
    public String InspectOptionId;
    private String ClassificationId;
    private String ClassificationName;
    /**
     * Order is a string, so sorting by it as text puts "10" before "2"; numeric order needs
     * parsing first.
     */
    private String Order;
    private String Text;
    private String Remark;
    private String Picture;
    private String InspectMethod;
    private String CompletionCriteria;
    /**
     * OptionTaskIdList and the single OptionTaskId are stored separately; setting one leaves the
     * other unchanged.
     */
    private List<String> OptionTaskIdList;
    /**
     * InspectOptionGuideList and ComInspectOptionGuideList are two independent lists; setting one
     * never touches the other.
     */
    private List<OptionGuide> InspectOptionGuideList;
    private List<OptionGuide> ComInspectOptionGuideList;

    private String LevelId;


    /**
     * Reached through isSetNotApply and setSetNotApply; as a boolean field it starts false.
     */
    private boolean IsSetNotApply; // 是否可设置不适用项

    /**
     * Starts false; isVoicePlay, setVoicePlay, isIsVoicePlay and setIsVoicePlay all read or write
     * this one field.
     */
    private boolean IsVoicePlay;

    /**
     * Both isCompleted/setCompleted and isIsCompleted/setIsCompleted reach this field, so the two
     * pairs can never report different values.
     */
    private boolean IsCompleted = false;

    /**
     * Starts false and changes only through setHadPhoto.
     */
    private boolean hadPhoto = false;

    /**
     * Public like InspectOptionId, and also wrapped by getOptionTaskId and setOptionTaskId.
     */
    public String OptionTaskId;

    private static final long serialVersionUID = 1L;


    public String getLevelId() {
        return LevelId;
    }

    public void setLevelId(String levelId) {
        LevelId = levelId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        this.StatusText = statusText;
    }

    public List<String> getOptionTaskIdList() {
        return OptionTaskIdList;
    }

    public void setOptionTaskIdList(List<String> optionTaskIdList) {
        OptionTaskIdList = optionTaskIdList;
    }

    public String getInspectOptionId() {
        return InspectOptionId;
    }

    public void setInspectOptionId(String inspectOptionId) {
        InspectOptionId = inspectOptionId;
    }

    public String getOptionTaskId() {
        return OptionTaskId;
    }

    public void setOptionTaskId(String optionTaskId) {
        OptionTaskId = optionTaskId;
    }

    public boolean isSetNotApply() {
        return this.IsSetNotApply;
    }

    public void setSetNotApply(boolean setNotApply) {
        this.IsSetNotApply = setNotApply;
    }

    public boolean isCompleted() {
        return IsCompleted;
    }

    public void setCompleted(boolean completed) {
        IsCompleted = completed;
    }

    public boolean isVoicePlay() {
        return IsVoicePlay;
    }

    public void setVoicePlay(boolean voicePlay) {
        this.IsVoicePlay = voicePlay;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        this.Order = order;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        this.Text = text;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getInspectMethod() {
        return InspectMethod;
    }

    public void setInspectMethod(String inspectMethod) {
        InspectMethod = inspectMethod;
    }

    public String getCompletionCriteria() {
        return CompletionCriteria;
    }

    public void setCompletionCriteria(String completionCriteria) {
        CompletionCriteria = completionCriteria;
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

    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(boolean isCompleted) {
        IsCompleted = isCompleted;
    }

    public List<OptionGuide> getComInspectOptionGuideList() {
        return ComInspectOptionGuideList;
    }

    public void setComInspectOptionGuideList(List<OptionGuide> comInspectOptionGuideList) {
        ComInspectOptionGuideList = comInspectOptionGuideList;
    }

    public boolean isIsVoicePlay() {
        return IsVoicePlay;
    }

    public void setIsVoicePlay(boolean IsVoicePlay) {
        this.IsVoicePlay = IsVoicePlay;
    }

    public boolean isHadPhoto() {
        return hadPhoto;
    }

    public void setHadPhoto(boolean hadPhoto) {
        this.hadPhoto = hadPhoto;
    }

    public List<OptionGuide> getInspectOptionGuideList() {
        return InspectOptionGuideList;
    }

    public void setInspectOptionGuideList(List<OptionGuide> inspectOptionGuideList) {
        InspectOptionGuideList = inspectOptionGuideList;
    }

    public List<OptionStatus> getInspectOptionStatusList() {
        return InspectOptionStatusList;
    }

    public void setInspectOptionStatusList(List<OptionStatus> inspectOptionStatusList) {
        InspectOptionStatusList = inspectOptionStatusList;
    }
}

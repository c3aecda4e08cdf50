/*
 * Holds one inspection option as a plain mutable record: its ids, name and status, descriptive
 * texts, two guide lists, the available statuses and the selection flags. Every member is a field
 * with accessors and no logic, so list getters hand back the stored reference, null until set, and
 * setters accept any value without checks. Some fields are reachable both directly and through
 * accessors, and two flags have two accessor pairs each.
 */
package com.jh.precisecontrolinterface.model;

import java.util.List;

public class OptionCheck
{
    private static final long serialVersionUID = 1L;

    /**
     * Public, so callers may read or write it directly as well as through getOptionTaskId and
     * setOptionTaskId; both paths hit the same field.
     */
    public String              OptionTaskId;

    public String              InspectOptionId;

    private String              InspectOptionName;

    /**
     * Starts as "1" rather than null, so a fresh item already has a status; StatusText starts null
     * and is not derived from it.
     */
    private String              Status = "1";
    
    private String              StatusText;

    private boolean IsVoicePlay;

    /**
     * 是否是非适用选项
     */
    private boolean IsSetNotApply;
    /**
     * Kept as text: if compared as strings, "10" sorts before "9", so numeric ordering needs
     * parsing.
     */
    private String              Order;
    private String              Text;
    private String              Remark;
    private String              Picture;         //图片url列表
    private String              InspectMethod;   //检查方法
    private String              CompletionCriteria; //完成整改标准
    private String              ClassificationId;
    private String              ClassificationName;
    /**
     * Separate from InspectOptionGuideList; nothing copies or merges the two, and each is null
     * until its setter runs.
     */
    private List<OptionGuide>       ComInspectOptionGuideList;
    private List<OptionGuide> InspectOptionGuideList;
    /**
     * Independent of OptionTaskId; setting one does not update the other.
     */
    private List<String> OptionTaskIdList; // 巡店任务Id
    /**
     * 已完成的优先级
     */
    private boolean IsCompleted = false;
    /**
     * 初始化检查项 选中有照片的情况
     */
    private boolean hadPhoto = false;
    private String LevelId;
    /**
     * Only stored here; the fallback to the completed state when empty is not applied by this
     * class.
     */
    private String InspectOptionStatusDefault;//	string	选中状态默认状态Id(如果为空则默认选中已完成)
    private List<OptionStatus> InspectOptionStatusList;
    /**
     * Separate from IsSetNotApply and IsCompleted; the three flags are never set from one another.
     */
    private boolean isSelect;//是否选中

    public String getInspectOptionStatusDefault() {
        return InspectOptionStatusDefault;
    }

    public void setInspectOptionStatusDefault(String inspectOptionStatusDefault) {
        InspectOptionStatusDefault = inspectOptionStatusDefault;
    }

    public String getLevelId() {
        return LevelId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setLevelId(String levelId) {
        LevelId = levelId;
    }

    /**
     * Returns whatever was last set, including null, replacing the "1" default.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public List<String> getOptionTaskIdList() {
        return OptionTaskIdList;
    }

    public void setOptionTaskIdList(List<String> optionTaskIdList) {
        OptionTaskIdList = optionTaskIdList;
    }

    public String getInspectOptionName() {
        return InspectOptionName;
    }

    public void setInspectOptionName(String inspectOptionName) {
        InspectOptionName = inspectOptionName;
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
        return IsSetNotApply;
    }

    public void setSetNotApply(boolean setNotApply) {
        IsSetNotApply = setNotApply;
    }

    /**
     * isCompleted/setCompleted and isIsCompleted/setIsCompleted read and write the same
     * IsCompleted field, so either pair sees the other's changes.
     */
    public boolean isCompleted() {
        return IsCompleted;
    }

    public void setCompleted(boolean completed) {
        IsCompleted = completed;
    }

    /**
     * Likewise, isVoicePlay/setVoicePlay and isIsVoicePlay/setIsVoicePlay share the IsVoicePlay
     * field.
     */
    public boolean isVoicePlay() {
        return IsVoicePlay;
    }

    public void setVoicePlay(boolean voicePlay) {
        IsVoicePlay = voicePlay;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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

    public void setIsVoicePlay(boolean isVoicePlay) {
        IsVoicePlay = isVoicePlay;
    }

    /**
     * hadPhoto starts false and changes only through setHadPhoto.
     */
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

    /**
     * Returns the stored list itself, so edits by the caller change this object's list.
     */
    public List<OptionStatus> getInspectOptionStatusList() {
        return InspectOptionStatusList;
    }

    public void setInspectOptionStatusList(List<OptionStatus> inspectOptionStatusList) {
        InspectOptionStatusList = inspectOptionStatusList;
    }
}

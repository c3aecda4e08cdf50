/*
 * Describes one inspection option: its ids, order, text, remark, picture, method, completion
 * criteria, classification, completion and voice-play flags, and its list of OptionGuide entries.
 * OptionClass holds a list of these, and OptionUtils.getNextOptionCheckList returns the first one
 * at or after a position whose IsCompleted is false, so setting that flag is what moves that walk
 * forward.
 */
package com.pelmedor.self.model;

import java.util.List;

public class OptionCheck {

	private static final long serialVersionUID = 1L;
	/**
	 * InspectOptionId and OptionTaskId are public, so code can write them directly without going
	 * through the setters.
	 */
	public String InspectOptionId;
	public String OptionTaskId;
	/**
	 * Order is a String, so comparing two orders as strings compares text: "10" comes before "9".
	 */
	private String Order;
	private String Text;// 事项内容
	private String Remark;// 备注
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
	public void setComInspectOptionGuideList(
			List<OptionGuide> comInspectOptionGuideList) {
		ComInspectOptionGuideList = comInspectOptionGuideList;
	}
	private String Picture;// 图片
	/**
	 * 检查方法
	 */
	private String InspectMethod;
	/**
	 * 达标标准
	 */
	private String CompletionCriteria;
	/**
	 * 分类Id
	 */
	private String ClassificationId;
	/**
	 * 分类名称
	 */
	private String ClassificationName;
	public boolean isIsVoicePlay() {
		return IsVoicePlay;
	}
	public void setIsVoicePlay(boolean isVoicePlay) {
		IsVoicePlay = isVoicePlay;
	}
	/**
	 * IsCompleted starts false, so a new option counts as not done for getNextOptionCheckList;
	 * IsVoicePlay, as a primitive boolean, also starts false.
	 */
	private boolean IsCompleted = false;
	private boolean IsVoicePlay;
	/**
	 * The guide list is null until set, and the setter keeps the caller's list reference.
	 */
	private List<OptionGuide> ComInspectOptionGuideList;
}

/*
 * Event posted through EventControler to signal that self-check message data changed;
 * MessageOperateHandler sets only dataChange, so content stays null there.
 */
package com.pelmedor.self.messagehandler;

import com.jh.messagecentercomponentinterface.event.BaseEvent;

/**
 * 描述: 检查
 */
public class SelfExaminationEvent extends BaseEvent{
	
	private Boolean dataChange;
	private String content;
	
	public Boolean getDataChange() {
		return dataChange;
	}
	public void setDataChange(Boolean dataChange) {
		this.dataChange = dataChange;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}

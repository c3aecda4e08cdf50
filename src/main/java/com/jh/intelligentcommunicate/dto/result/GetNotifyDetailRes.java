/*
 * Holds the reply for one notice's detail. It carries the title, sender name, date, body,
 * attachments, address entries, link URLs, and role name. It also carries the receiving stores and
 * the receipt totals. The receiver entries reuse GetNotifyReceiveListRes.RelaList, so this reply
 * and the receiver list share one store-and-contact shape. Success, message and code carry the
 * call status.
 */
package com.jh.intelligentcommunicate.dto.result;

import com.jh.intelligentcommunicate.entity.AttachList;
import com.jh.intelligentcommunicate.message.MessageDTO;

import java.util.List;

public class GetNotifyDetailRes {
	private String title;
	private String nickName;
	private String subDate;
	private String content;
	private List<AttachList> attachList;
	/**
	 * The button flag and button state are plain strings, and no allowed values are checked here.
	 */
	private String isBtn;
	private String btnState;

	private boolean IsSuccess;
	private String Message;
	private String Code;
	/**
	 * Same element type as GetNotifyReceiveListRes, so each entry holds a store with its own
	 * nested contact list.
	 */
	private List<GetNotifyReceiveListRes.RelaList> relaList;
	/**
	 * The totals are text rather than numbers, so any arithmetic needs parsing first.
	 */
	private String totalTxt;//	接收总人数
	private String unTxt;//	未接收人数

	public String getTotalTxt() {
		return totalTxt;
	}

	public void setTotalTxt(String totalTxt) {
		this.totalTxt = totalTxt;
	}

	public String getUnTxt() {
		return unTxt;
	}

	public void setUnTxt(String unTxt) {
		this.unTxt = unTxt;
	}

	private String roleName;
	private List<MessageDTO.AddressInfo> addressInfo;
	private List<String> linkUrlInfo;


	public List<MessageDTO.AddressInfo> getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(List<MessageDTO.AddressInfo> addressInfo) {
		this.addressInfo = addressInfo;
	}

	public List<String> getLinkUrlInfo() {
		return linkUrlInfo;
	}

	public void setLinkUrlInfo(List<String> linkUrlInfo) {
		this.linkUrlInfo = linkUrlInfo;
	}

	public List<GetNotifyReceiveListRes.RelaList> getRelaList() {
		return relaList;
	}

	public void setRelaList(List<GetNotifyReceiveListRes.RelaList> relaList) {
		this.relaList = relaList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return this.nickName;
	}

	public void setSubDate(String subDate) {
		this.subDate = subDate;
	}

	public String getSubDate() {
		return this.subDate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setAttachList(List<AttachList> attachList) {
		this.attachList = attachList;
	}

	public List<AttachList> getAttachList() {
		return this.attachList;
	}

	public void setIsBtn(String isBtn) {
		this.isBtn = isBtn;
	}

	public String getIsBtn() {
		return this.isBtn;
	}

	public void setBtnState(String btnState) {
		this.btnState = btnState;
	}

	public String getBtnState() {
		return this.btnState;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getCode() {
		return this.Code;
	}

	/**
	 * Read through isIsSuccess rather than the getIsSuccess used by some other replies in this
	 * package.
	 */
	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getMessage() {
		return this.Message;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

}

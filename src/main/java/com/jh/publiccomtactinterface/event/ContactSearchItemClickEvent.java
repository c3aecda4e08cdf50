package com.jh.publiccomtactinterface.event;

/**
 * A person found by the contact search was tapped: the group it was found in ("好友" or
 * "组织成员") and its data as JSON, for the component that opens that person.
 */
public class ContactSearchItemClickEvent {
	private String belongGroup;
	private String json;

	public String getBelongGroup() {
		return belongGroup;
	}

	public void setBelongGroup(String belongGroup) {
		this.belongGroup = belongGroup;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}

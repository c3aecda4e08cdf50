/*
 * Holds the data for updating one rule's undertaking: which rule, its new title and content, and
 * the user it belongs to.
 */
package com.jh.business.model;

public class PatrolUpdateRulesDto {
	private String Id;//法则ID
	private String UndertakingTitle;
	private String UndertakingContent;
	private String UndertakingUserId;
	
	public PatrolUpdateRulesDto() {
	}

	/**
	 * All four parameters are Strings, so passing them in the wrong order still compiles and
	 * silently swaps values; the order is id, title, content, user id.
	 */
	public PatrolUpdateRulesDto(String id, String undertakingTitle,
			String undertakingContent, String undertakingUserId) {
		super();
		Id = id;
		UndertakingTitle = undertakingTitle;
		UndertakingContent = undertakingContent;
		UndertakingUserId = undertakingUserId;
	}

	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public String getUndertakingTitle() {
		return UndertakingTitle;
	}

	public void setUndertakingTitle(String UndertakingTitle) {
		this.UndertakingTitle = UndertakingTitle;
	}

	public String getUndertakingContent() {
		return UndertakingContent;
	}

	public void setUndertakingContent(String UndertakingContent) {
		this.UndertakingContent = UndertakingContent;
	}

	public String getUndertakingUserId() {
		return UndertakingUserId;
	}

	public void setUndertakingUserId(String UndertakingUserId) {
		this.UndertakingUserId = UndertakingUserId;
	}
	
}

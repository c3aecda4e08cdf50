/*
 * Request body carrying a list of form template ids; the list is null until set and is stored as
 * passed.
 */
package com.jh.editshare.task.dto.request;

import com.jh.editshare.task.dto.BaseDto;

import java.util.List;

public class RequestFormTempIdsDto extends BaseDto {

	private List<String> formTempIds;

	public List<String> getFormTempIds() {
		return formTempIds;
	}

	public void setFormTempIds(List<String> formTempIds) {
		this.formTempIds = formTempIds;
	}
	
	
}

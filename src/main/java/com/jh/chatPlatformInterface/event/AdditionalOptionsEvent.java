/*
 * Event object that carries a list of AdditionalOptionsDto; the setter stores the given list
 * reference as it is.
 */
package com.jh.chatPlatformInterface.event;

import com.jh.chatPlatformInterface.dto.AdditionalOptionsDto;

import java.util.ArrayList;

public class AdditionalOptionsEvent {
	private ArrayList<AdditionalOptionsDto> dto;

	public ArrayList<AdditionalOptionsDto> getDto() {
		return dto;
	}

	public void setDto(ArrayList<AdditionalOptionsDto> adpters) {
		this.dto = adpters;
	}
	
}

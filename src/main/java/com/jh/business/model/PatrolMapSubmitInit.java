/*
 * Wraps a single PatrolMapSubmit in its dto field. The no-argument constructor leaves dto null
 * until setDto is called.
 */
package com.jh.business.model;

import java.io.Serializable;

public class PatrolMapSubmitInit implements Serializable{

	private static final long serialVersionUID = 1L;
	private PatrolMapSubmit dto;
	
	public PatrolMapSubmitInit() {
		
	}
	
	public PatrolMapSubmitInit(PatrolMapSubmit record) {
		this.dto = record;
	}
	
	
	
	public PatrolMapSubmit getDto() {
		return dto;
	}
	public void setDto(PatrolMapSubmit dto) {
		this.dto = dto;
	}
}

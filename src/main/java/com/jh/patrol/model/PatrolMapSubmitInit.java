/*
 * Wraps one PatrolMapSubmit in the dto field so it can be passed or serialized as a single object;
 * the no-arg constructor leaves dto null.
 */
package com.jh.patrol.model;

import java.io.Serializable;

public class PatrolMapSubmitInit implements Serializable{
	private static final long serialVersionUID = 1L;

	public PatrolMapSubmitInit(){
    }
	public PatrolMapSubmitInit(PatrolMapSubmit record){
		dto = record;
    }
    private PatrolMapSubmit dto;

	public PatrolMapSubmit getDto() {
		return dto;
	}

	public void setDto(PatrolMapSubmit dto) {
		this.dto = dto;
	}
}

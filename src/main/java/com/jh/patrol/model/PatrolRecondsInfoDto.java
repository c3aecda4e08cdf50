/*
 * Pairs a list of PatrolCheckSubmit options with one PatrolSubmit content object, for
 * serialization as a unit. The no-arg constructor leaves both null; the two-argument one stores
 * them as given.
 */
package com.jh.patrol.model;

import java.io.Serializable;
import java.util.List;

public class PatrolRecondsInfoDto implements Serializable{
	private static final long serialVersionUID = 1L;

	public PatrolRecondsInfoDto(){
    }
	public PatrolRecondsInfoDto(List<PatrolCheckSubmit> list, PatrolSubmit content){
		Options = list;
		Content = content;
    }
    private List<PatrolCheckSubmit> Options;
    private PatrolSubmit Content;
    
	public List<PatrolCheckSubmit> getOptions() {
		return Options;
	}
	public void setOptions(List<PatrolCheckSubmit> options) {
		this.Options = options;
	}
	public PatrolSubmit getContent() {
		return Content;
	}
	public void setContent(PatrolSubmit content) {
		this.Content = content;
	}

	
}

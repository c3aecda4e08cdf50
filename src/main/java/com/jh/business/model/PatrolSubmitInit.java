/*
 * Bundles one inspection submission with its list of checked options so both travel as a single
 * object.
 */
package com.jh.business.model;

import java.io.Serializable;
import java.util.List;

public class PatrolSubmitInit implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<PatrolCheckSubmit> options;
	private PatrolSubmit record;
	
	public PatrolSubmitInit() {
	}
	public PatrolSubmitInit(List<PatrolCheckSubmit> options,
			PatrolSubmit record) {
		super();
		// Both references are stored as given, so later changes to the caller's list show up here.
		this.options = options;
		this.record = record;
	}
	public List<PatrolCheckSubmit> getOptions() {
		return options;
	}
	public void setOptions(List<PatrolCheckSubmit> options) {
		this.options = options;
	}
	public PatrolSubmit getRecord() {
		return record;
	}
	public void setRecord(PatrolSubmit record) {
		this.record = record;
	}
	
}

/*
 * Bundles one PatrolSubmit as record with a list of PatrolCheckSubmit as options. The constructor
 * and setters store both as the references passed in, and the class is marked Serializable with a
 * fixed serialVersionUID.
 */
package com.jh.patrol.model;

import java.io.Serializable;
import java.util.List;

public class PatrolSubmitInit implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<PatrolCheckSubmit> options;
	private PatrolSubmit record;
	public PatrolSubmitInit() {
		super();
	}
	public PatrolSubmitInit(List<PatrolCheckSubmit> options,
			PatrolSubmit record) {
		super();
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

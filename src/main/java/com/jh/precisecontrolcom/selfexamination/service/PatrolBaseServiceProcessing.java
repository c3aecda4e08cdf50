/*
 * Declares the request, success and failure steps that every background request class must supply.
 */
package com.jh.precisecontrolcom.selfexamination.service;

public abstract class PatrolBaseServiceProcessing {
	public abstract void releaseRequest();

	public abstract void releaseSuccess();

	public abstract void releaseFail(String errMsg);
}

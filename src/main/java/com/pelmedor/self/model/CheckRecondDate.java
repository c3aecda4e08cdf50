/*
 * Wraps one InspectDate string; CheckRecondMonth holds a list of these.
 */
package com.pelmedor.self.model;

public class CheckRecondDate {

	private String InspectDate;

	public String getInspectDate() {
		return InspectDate;
	}

	public void setInspectDate(String inspectDate) {
		InspectDate = inspectDate;
	}
	
	
}

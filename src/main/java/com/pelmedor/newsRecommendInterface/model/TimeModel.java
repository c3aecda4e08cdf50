/*
 * Wraps one Date, the modify time; the setter stores the reference it is given rather than a copy.
 */
package com.pelmedor.newsRecommendInterface.model;

import java.util.Date;

public class TimeModel {
	private Date Modifytime;

	public Date getModifytime() {
		return this.Modifytime;
	}

	public void setModifytime(Date Modifytime) {
		this.Modifytime = Modifytime;
	}
}

/*
 * Extends MediaDTO from another package with one picture URL string, null until set.
 */
package com.ixririo.publiccomponent.entity;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public class RecommendStoryDTO extends MediaDTO {
	private String PicTrueUrl;

	public String getPicTrueUrl() {
		return PicTrueUrl;
	}

	public void setPicTrueUrl(String picTrueUrl) {
		PicTrueUrl = picTrueUrl;
	}
}

/*
 * Callback pair for a publish-list load: a parsed response or an error message.
 */
package com.jh.news.mypublish.model;

import com.jh.news.mypublish.model.dto.PublishResponseDto;

public interface GetPublishListener {
	public void getDataComplete(PublishResponseDto responseDto);

	public void getDataError(String errorMsg);
}

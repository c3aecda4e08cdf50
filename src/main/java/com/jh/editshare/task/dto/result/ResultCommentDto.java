package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * Comment section; it only says whether readers may leave comments.
 */
public class ResultCommentDto extends BaseDto {
	private boolean isShow = false;

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean show) {
		isShow = show;
	}
}

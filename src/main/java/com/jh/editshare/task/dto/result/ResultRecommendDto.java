package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;
import java.util.List;

/**
 * Recommendation section: up to two earlier shared articles shown under this one.
 */
public class ResultRecommendDto extends BaseDto {
	private List<ResultRecommendItemDto> recommends;
	private boolean isShow = false;

	public List<ResultRecommendItemDto> getRecommends() {
		return recommends;
	}

	public void setRecommends(List<ResultRecommendItemDto> recommends) {
		this.recommends = recommends;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean show) {
		isShow = show;
	}
}

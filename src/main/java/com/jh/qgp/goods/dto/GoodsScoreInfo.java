package com.jh.qgp.goods.dto;

import com.jh.qgp.base.BaseQGPEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods' comments as the server answers them (count, counts by kind, the latest records); also
 * posted as the event that the answer came, tagged with the asking page's model.
 */
public class GoodsScoreInfo extends BaseQGPEvent {
	private int TotalCount;
	private GoodsEvaluationDTO Evaluate;
	private List<GoodsScoreDTO> Records = new ArrayList<GoodsScoreDTO>();
	private transient boolean success;

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public GoodsEvaluationDTO getEvaluate() {
		return Evaluate;
	}

	public void setEvaluate(GoodsEvaluationDTO evaluate) {
		Evaluate = evaluate;
	}

	public List<GoodsScoreDTO> getRecords() {
		return Records;
	}

	public void setRecords(List<GoodsScoreDTO> records) {
		Records = records;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}

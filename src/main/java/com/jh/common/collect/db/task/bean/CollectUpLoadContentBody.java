package com.jh.common.collect.db.task.bean;

/**
 * 一条采集记录：公共字段(bi)加上该类记录自己的字段(ai)
 */
public class CollectUpLoadContentBody<A> {
	private A ai;
	private CollectUpLoadContentBase bi;

	public void setAi(A ai) {
		this.ai = ai;
	}

	public CollectUpLoadContentBase getBi() {
		return bi;
	}

	public void setBi(CollectUpLoadContentBase bi) {
		this.bi = bi;
	}
}

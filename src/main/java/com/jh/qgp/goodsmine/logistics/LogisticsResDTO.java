package com.jh.qgp.goodsmine.logistics;

public class LogisticsResDTO {
	private LogisticsDataResDTO Data;
	private boolean Success;

	public LogisticsDataResDTO getData() {
		return Data;
	}

	public boolean isSuccess() {
		return Success;
	}
}

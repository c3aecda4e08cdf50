package com.jh.collect.dto;

import java.util.List;

/**
 * 本地保存的一批采集记录
 */
public class DataDBCollectDTO {
	private long id;
	private List<DataCollectContentDTO> msgList;

	public DataDBCollectDTO(long id, List<DataCollectContentDTO> msgList) {
		this.id = id;
		this.msgList = msgList;
	}

	public long getId() {
		return id;
	}

	public List<DataCollectContentDTO> getMsgList() {
		return msgList;
	}
}

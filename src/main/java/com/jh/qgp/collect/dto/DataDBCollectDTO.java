package com.jh.qgp.collect.dto;

import com.jh.collect.dto.DataCollectContentDTO;

import java.util.List;

/**
 * A batch of stored actions; id is the key of its last row.
 */
public class DataDBCollectDTO extends com.jh.collect.dto.DataDBCollectDTO {

	public DataDBCollectDTO(long id, List<DataCollectContentDTO> msgList) {
		super(id, msgList);
	}
}

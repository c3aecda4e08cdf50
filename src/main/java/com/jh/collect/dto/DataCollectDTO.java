package com.jh.collect.dto;

import com.jh.common.collect.db.task.bean.CollectUpLoadDTO;

public class DataCollectDTO extends CollectUpLoadDTO<DataCollectContentDTO> {
}

package com.jh.collect.dto;

import com.jh.common.collect.db.task.bean.CollectUpLoadHeaderBody;

public class DataCollectHeaderDTO extends CollectUpLoadHeaderBody {
}

package com.jh.common.collect.db.task.bean.locationinfo;

import com.jh.common.collect.db.task.bean.CollectUpLoadDTO;

public class UpLoadDataForLocationDTO extends CollectUpLoadDTO<UpLoadDataForLocationContentBody> {
}

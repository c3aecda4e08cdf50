package com.jh.common.collect.db.task.bean.locationinfo;

import com.jh.common.collect.db.task.bean.CollectUpLoadContentBody;

public class UpLoadDataForLocationContentBody extends CollectUpLoadContentBody<UpLoadDataForLocationContentAi> {
}

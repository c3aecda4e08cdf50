package com.jh.common.collect.db.task.bean.appinfo;

import com.jh.common.collect.db.task.bean.CollectUpLoadDTO;

public class UpLoadDataForAPPDTO extends CollectUpLoadDTO<UpLoadDataForAPPContentBody> {
}

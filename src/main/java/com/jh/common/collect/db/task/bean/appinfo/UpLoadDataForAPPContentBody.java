package com.jh.common.collect.db.task.bean.appinfo;

import com.jh.common.collect.db.task.bean.CollectUpLoadContentBody;

public class UpLoadDataForAPPContentBody extends CollectUpLoadContentBody<UpLoadDataForAPPContentAi> {
}

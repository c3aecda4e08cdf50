package com.jh.common.collect.db.task.bean.userinfo;

import com.jh.common.collect.db.task.bean.CollectUpLoadContentBody;

public class UpLoadDataForLoginContentBody extends CollectUpLoadContentBody<UpLoadDataForLoginContentAi> {
}

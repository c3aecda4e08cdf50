package com.jh.common.collect.db.task.bean.userinfo;

import com.jh.common.collect.db.task.bean.CollectUpLoadDTO;

public class UpLoadDataForLoginDTO extends CollectUpLoadDTO<UpLoadDataForLoginContentBody> {
}

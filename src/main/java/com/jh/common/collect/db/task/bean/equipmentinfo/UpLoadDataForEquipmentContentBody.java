package com.jh.common.collect.db.task.bean.equipmentinfo;

import com.jh.common.collect.db.task.bean.CollectUpLoadContentBody;

public class UpLoadDataForEquipmentContentBody extends CollectUpLoadContentBody<UpLoadDataForEquipmentContentAi> {
}

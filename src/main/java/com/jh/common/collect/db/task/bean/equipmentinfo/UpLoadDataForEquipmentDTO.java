package com.jh.common.collect.db.task.bean.equipmentinfo;

import com.jh.common.collect.db.task.bean.CollectUpLoadDTO;

public class UpLoadDataForEquipmentDTO extends CollectUpLoadDTO<UpLoadDataForEquipmentContentBody> {
}

package com.jh.collect.dto;

import com.jh.common.collect.db.task.bean.CollectUpLoadContentBody;

/**
 * 一条行为采集记录：公共字段(bi)和行为字段(ai)
 */
public class DataCollectContentDTO extends CollectUpLoadContentBody<DataCollectContentDTO.Ai> {

	public static class Ai {
		private String systemname;
		private String servicetype;
		private String opertype;
		private String itemid;
		private String desinfo;

		public Ai(String systemname, String servicetype, String opertype, String itemid, String desinfo) {
			this.systemname = systemname;
			this.servicetype = servicetype;
			this.opertype = opertype;
			this.itemid = itemid;
			this.desinfo = desinfo;
		}
	}
}

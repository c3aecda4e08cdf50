/*
 * Wraps one goods detail record and reads its present (gift) section, giving the present title,
 * the present items and a single readable time range made from the begin and end times.
 */
package com.jh.qgp.goodpresent.model;

import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.goods.dto.GoodsDetailInfo;
import com.jh.qgp.qgppubliccomponentinterface.dto.GoodsPresent;
import com.jh.qgp.qgppubliccomponentinterface.dto.PresentDTO;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 
 * 视图模型（管理数据，提供操作数据方法）
 */
public class GoodsPresentModel extends BaseQGPModel {
	
	private GoodsDetailInfo infos;
	
	/**
	 * infos and its present are read on every getter call without a null check, so both must be
	 * non-null before any getter runs.
	 */
	public GoodsPresentModel(GoodsDetailInfo infos) {
		this.infos = infos;
	}
	
	public String getGoodsPresentInfo(){
		return infos.getPresent().getTitle();
	}
	
	public String getGoodsPresentTimeInfo(){
		GoodsPresent present = infos.getPresent();
		// Each call builds new formatters, so no formatter is shared between threads; the result
		// is minute-precision start text, then "至", then end text, both in the same pattern.
		String starttime =  new SimpleDateFormat("yyyy-MM-dd HH:mm").format(present.getBeginTime());
		String endttime =  new SimpleDateFormat("yyyy-MM-dd HH:mm").format(present.getEndTime());
		return starttime + "至" + endttime;
	}
	
	public List<PresentDTO> getGoodsPresentList(){
		return infos.getPresent().getItems();
	}
	
}

package com.jh.news.v4;

import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import java.util.Date;
import java.util.List;

/**
 * 栏目新闻查询的返回：新闻、轮播热点、改动的栏目及修改时间
 */
public class QueryPartReturnDTO {
	private List<ReturnNewsDTO> NewsInfoDTOs;
	private List<HotSpotNewsDTO> HotSpot;
	private List<EditPartInfo> EditParts;
	private Date Modifytime;

	public List<ReturnNewsDTO> getNewsInfoDTOs() {
		return NewsInfoDTOs;
	}

	public void setNewsInfoDTOs(List<ReturnNewsDTO> newsInfoDTOs) {
		this.NewsInfoDTOs = newsInfoDTOs;
	}

	public List<HotSpotNewsDTO> getHotSpot() {
		return HotSpot;
	}

	public void setHotSpot(List<HotSpotNewsDTO> hotSpot) {
		this.HotSpot = hotSpot;
	}

	public List<EditPartInfo> getEditParts() {
		return EditParts;
	}

	public void setEditParts(List<EditPartInfo> editParts) {
		this.EditParts = editParts;
	}

	public Date getModifytime() {
		return Modifytime;
	}

	public void setModifytime(Date modifytime) {
		this.Modifytime = modifytime;
	}
}

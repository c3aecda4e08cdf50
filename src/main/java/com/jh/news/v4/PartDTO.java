/*
 * Describes one news column: its id, name and parent, its ordering and display settings, and the
 * news lists loaded for it. Its order status decides which kind of pager page the column becomes,
 * and its show type goes to the category view builder. List fields start as empty lists, though
 * setters may replace them with null. getReturnNewsListDTO hands back a new empty holder when none
 * is set.
 */
package com.jh.news.v4;

import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnNewsListDTO;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PartDTO implements Serializable {
	public static final String TAG = "PartDTO";
	// 标识普通类型
	public static final int NORMALTYPE = 0;
	// 标识添加状态的类型
	public static final int ADDTYPE = 1;
	// 标识删除状态的类型
	public static final int DELETETYPE = 2;

	/**
	 * Values for OrderType, matching QueryPart's orderType: 0 sorts by creation or publish time, 1
	 * by comment time. These two are not final.
	 */
	public static int ORDERTYPE_CREATETIME = 0;// 按创建时间排序
	public static int ORDERTYPE_COMMENTTIME = 1;// 按评论时间排序

	private String PartId;
	private String PartName;
	private String ParentId;
	private int Order;
	
	private boolean isPoint;

	private boolean IsContributor;
	public ReturnNewsListDTO returnNewsListDTO;
	private int OrderType;
	/**
	 * Compared against the AppMessage news-type constants to choose a media or linked page.
	 */
	private int OrderStatus;

	private String LinkUrl;

	private List<HotSpotNewsDTO> HotSpot = new ArrayList<HotSpotNewsDTO>();
	private List<ReturnNewsDTO> DefaultNews = new ArrayList<ReturnNewsDTO>();
	private long ModifyTime;

	private List<ANewsDTO> aNewsDTO = new ArrayList<ANewsDTO>();

	private List<ReturnNewsDTO> NewsInfoDTOs = new ArrayList<ReturnNewsDTO>();

	/**
	 * Passed with the part id to getCategoryStoryView when a media page is built.
	 */
	private int ShowType;

	public void setReturnNewsListDTO(ReturnNewsListDTO returnNewsListDTO) {
		this.returnNewsListDTO = returnNewsListDTO;
	}

	public ReturnNewsListDTO getReturnNewsListDTO() {
		// The substitute holder is not stored, so anything added to it is lost on the next call.
		return returnNewsListDTO == null ? new ReturnNewsListDTO()
				: returnNewsListDTO;
	}

	public static String getTag() {
		return TAG;
	}

	public List<ANewsDTO> getaNewsDTO() {
		return aNewsDTO;
	}

	/**
	 * Passing null here replaces the empty default list, so getaNewsDTO can then return null.
	 */
	public void setaNewsDTO(List<ANewsDTO> aNewsDTO) {
		this.aNewsDTO = aNewsDTO;
	}

	public List<ReturnNewsDTO> getNewsInfoDTOs() {
		return NewsInfoDTOs;
	}

	public void setNewsInfoDTOs(List<ReturnNewsDTO> newsInfoDTOs) {
		NewsInfoDTOs = newsInfoDTOs;
	}

	/**
	 * Reads the list inside the ReturnNewsListDTO holder, not the NewsInfoDTOs field. The two are
	 * unrelated and can differ.
	 */
	public List<ReturnNewsDTO> getNewsList() {
		return getReturnNewsListDTO().getNewsInfoDTOs();
	}

	public int getOrder() {
		return Order;
	}

	public void setOrder(int order) {
		Order = order;
	}

	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int OrderType) {
		this.OrderType = OrderType;
	}

	public boolean isContributor() {
		return IsContributor;
	}

	public void setContributor(boolean isContributor) {
		IsContributor = isContributor;
	}

	public boolean isPoint() {
		return isPoint;
	}

	public void setPoint(boolean isPoint) {
		this.isPoint = isPoint;
	}

	public String getPartId() {
		return PartId;
	}

	public void setPartId(String partId) {
		PartId = partId;
	}

	public String getPartName() {
		return PartName;
	}

	public void setPartName(String partName) {
		PartName = partName;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public List<HotSpotNewsDTO> getHotSpot() {
		return HotSpot;
	}

	public void setHotSpot(List<HotSpotNewsDTO> hotSpot) {
		HotSpot = hotSpot;
	}

	@Deprecated
	public List<ReturnNewsDTO> getDefaultNews() {
		return DefaultNews;
	}

	@Deprecated
	public void setDefaultNews(List<ReturnNewsDTO> defaultNews) {
		DefaultNews = defaultNews;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}

	public long getModifyTime() {
		return ModifyTime;
	}

	public void setModifyTime(long modifyTime) {
		ModifyTime = modifyTime;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public int getShowType() {
		return ShowType;
	}

	public void setShowType(int showType) {
		ShowType = showType;
	}

}

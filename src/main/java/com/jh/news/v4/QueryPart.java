/*
 * Holds the parameters of one request for a column's news: column and parent ids, item count, time
 * anchor, newer-or-older direction, last refresh time, sort order, display type and location code.
 * The two constructors differ only in setting type; the shorter one leaves it 0, which toString
 * reports as a list column. Fields no constructor takes, such as user, store and client type, stay
 * null until set. toString builds a one-line log description with Chinese labels.
 */
package com.jh.news.v4;

import com.jh.common.utils.DateUtils;

import java.util.Date;

public class QueryPart {
	private String currAppId;
	private String storeId; //商户id
	private String userId;
	private String partId;
	private int count;

	private int top = 3;
	/**
	 * 请求时间点
	 */
	private Date datetime;

	/**
	 * 0 asks for newer data and any other value for older, as toString reports it.
	 */
	private int newold;
	private Date modifytime;

	private String lbsCode;

	private String ClientType;

	private String appId;

	private int type;// 0 列表，其他 卡片或者图集

	private int orderType;// 排序类型 0按发布时间排序，1按评论时间排序

	private String parentId;

	public QueryPart(String partId, int count, Date datetime, int newold,
			Date modifytime, String appId, String parentId, int type,int orderType,
			String lbsCode) {
		super();
		this.count = count;
		this.appId = appId;
		this.partId = partId;
		this.datetime = datetime;
		this.modifytime = modifytime;
		this.newold = newold;
		this.parentId = parentId;
		this.type = type;
		this.orderType=orderType;
		this.lbsCode = lbsCode;

	}

	/**
	 * Same as the constructor above but without type, which therefore stays 0.
	 */
	public QueryPart(String partId, int count, Date datetime, int newold,
			Date modifytime, String appId, String parentId,int orderType,
			String lbsCode) {
		super();
		this.count = count;
		this.appId = appId;
		this.partId = partId;
		this.datetime = datetime;
		this.modifytime = modifytime;
		this.newold = newold;
		this.parentId = parentId;
		this.orderType=orderType;
		this.lbsCode = lbsCode;
	}

	public String getCurrAppId() {
		return currAppId;
	}

	public void setCurrAppId(String currAppId) {
		this.currAppId = currAppId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getLbsCode() {
		return lbsCode;
	}

	public void setLbsCode(String lbsCode) {
		this.lbsCode = lbsCode;
	}

	/**
	 * Always 3: this ignores the field, and setTop stores 3 whatever is passed.
	 */
	public int getTop() {
		return 3;
	}

	public void setTop(int top) {
		this.top = 3;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public int getCount() {
		return count;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Date getDatetime() {
		return datetime;
	}

	public void setDatetime(Date datetime) {
		this.datetime = datetime;
	}

	public int getNewold() {
		return newold;
	}

	public void setNewold(int newold) {
		this.newold = newold;
	}

	public Date getModifytime() {
		return modifytime;
	}

	public void setModifytime(Date modifytime) {
		this.modifytime = modifytime;
	}

	public String getClientType() {
		return ClientType;
	}

	public void setClientType(String clientType) {
		ClientType = clientType;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}



	public int getOrderType() {
		return orderType;
	}

	/**
	 * 0 按发布时间排序，1按评论时间排序
	 * @param orderType
	 */
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public String toString() {
		String type = "";
		if (this.type == 0) {
			type = "栏目类型：列表";
		} else {
			type = "栏目类型：卡片或者图集";
		}
		String parentID = "parentID:" + parentId + " ";
		String partId = "栏目ID:" + this.partId + " ";
		String count = "获取数据" + this.count + "条 ";
		String date = "无数据  ";
		String getNewold = "";
		// datetime may be null, which leaves the no-data label in place.
		if (datetime != null) {

			date = "传递条目时间为："
					+ DateUtils.dealDate2String(datetime,
							"yyyy-MM-dd HH:mm:ss:SSS") + " ";

		}

		if (newold == 0) {
			getNewold = "是获取新数据";
		} else {
			getNewold = "是获取旧数据";
		}
		// Unlike datetime, modifytime must be non-null here, or getTime throws
		// NullPointerException.
		String modifytime = "上次刷新modifytime时间"
				+ DateUtils.dealDate2String(this.modifytime,
						"yyyy-MM-dd HH:mm:ss:SSS  毫秒数") + this.modifytime.getTime()
				+ " ";
		String parperId = "appId:" + appId + " ";
		String orderTypeStr = null;
		// An orderType other than 0 or 1 leaves this null, and the concatenation then appends the
		// text "null".
		if (orderType == 0) {
			orderTypeStr = "排序类型：发布时间   ";
		} else if (orderType == 1) {
			orderTypeStr = "排序类型：评论时间   ";
		}
		// Order of the output: type, parent id, part id, app id, direction, count, last refresh
		// time, time anchor, sort order.
		return type + parentID + partId + parperId + getNewold + count
				+ modifytime + date + orderTypeStr;
	}
}

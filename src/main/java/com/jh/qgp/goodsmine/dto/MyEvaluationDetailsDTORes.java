package com.jh.qgp.goodsmine.dto;

import java.util.List;
import java.util.Date;

public class MyEvaluationDetailsDTORes {
	private boolean Anonymous;
	private String AppendContent;
	private Date AppendTime;
	private String CommodityAttributes;
	private String CommodityId;
	private String CommodityName;
	private String CommodityPic;
	private String Content;
	private String Icon;
	private List<String> PhotosArr;
	private String ReplyContent;
	private float Score;
	private Date ShowTime;
	private String UserName;

	public boolean isAnonymous() {
		return Anonymous;
	}

	public String getAppendContent() {
		return AppendContent;
	}

	public Date getAppendTime() {
		return AppendTime;
	}

	public String getCommodityAttributes() {
		return CommodityAttributes;
	}

	public String getCommodityId() {
		return CommodityId;
	}

	public String getCommodityName() {
		return CommodityName;
	}

	public String getCommodityPic() {
		return CommodityPic;
	}

	public String getContent() {
		return Content;
	}

	public String getIcon() {
		return Icon;
	}

	public List<String> getPhotosArr() {
		return PhotosArr;
	}

	public String getReplyContent() {
		return ReplyContent;
	}

	public float getScore() {
		return Score;
	}

	public Date getShowTime() {
		return ShowTime;
	}

	public String getUserName() {
		return UserName;
	}
}

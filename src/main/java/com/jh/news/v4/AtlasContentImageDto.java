package com.jh.news.v4;

import java.io.Serializable;

/**
 * 图集中的一张图片：说明、图片地址、投稿人；save 记下本地是否已存
 */
public class AtlasContentImageDto implements Serializable {
	private String Desc;
	private String PhotoAdress;
	private String ContributorId;
	private boolean save;

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		this.Desc = desc;
	}

	public String getPhotoAdress() {
		return PhotoAdress;
	}

	public void setPhotoAdress(String photoAdress) {
		this.PhotoAdress = photoAdress;
	}

	public String getContributorId() {
		return ContributorId;
	}

	public void setContributorId(String contributorId) {
		this.ContributorId = contributorId;
	}

	public boolean isSave() {
		return save;
	}

	public void setSave(boolean save) {
		this.save = save;
	}
}

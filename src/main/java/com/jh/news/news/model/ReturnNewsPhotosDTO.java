package com.jh.news.news.model;

import java.io.Serializable;

/**
 * 新闻中的一张图片：说明、地址、图片数、名字、赞数
 */
public class ReturnNewsPhotosDTO implements Serializable {
	private String Desc;
	private String PhotoAdress;
	private int PhotoCount;
	private String PhotoName;
	private int PraisesCount;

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

	public int getPhotoCount() {
		return PhotoCount;
	}

	public void setPhotoCount(int photoCount) {
		this.PhotoCount = photoCount;
	}

	public String getPhotoName() {
		return PhotoName;
	}

	public void setPhotoName(String photoName) {
		this.PhotoName = photoName;
	}

	public int getPraisesCount() {
		return PraisesCount;
	}

	public void setPraisesCount(int praisesCount) {
		this.PraisesCount = praisesCount;
	}
}

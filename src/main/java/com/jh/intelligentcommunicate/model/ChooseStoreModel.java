/*
 * Serializable data for one selectable store: name, company, app id, status, contact links, id and
 * a checked flag. Being Serializable lets ChooseStoreGroups.deepCopy clone lists of these.
 */
package com.jh.intelligentcommunicate.model;

import java.io.Serializable;
import java.util.List;

public class ChooseStoreModel implements Serializable {

	private String storeName;
	private String storeCompany;
	private String shopAppid;
	private int storeState;
	private List<LinkList> linkList;
	private String storeId;
	/**
	 * Selection state; deepCopy copies it with the rest, so a backup list keeps its own checked
	 * flags.
	 */
	private boolean ischeck;

	/*
	 * 列表数据是否选中
	 */
	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;

	}

	public void setLinkList(List<LinkList> linkList) {
		this.linkList = linkList;
	}

	public List<LinkList> getLinkList() {
		return linkList;
	}

	/**
	 * The status accessors read and write the storeState field.
	 */
	public void setStoreStatus(int storeState) {
		this.storeState = storeState;
	}

	public int getStoreStatus() {
		return storeState;
	}

	public void setShopAppid(String shopAppid) {
		this.shopAppid = shopAppid;
	}

	public String getShopAppid() {
		return shopAppid;
	}

	public void setStoreCompany(String storeCompanyName) {
		this.storeCompany = storeCompanyName;
	}

	public String getStoreCompany() {
		return storeCompany;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreName() {
		return storeName;
	}

	/**
	 * An inner, non-static class: each LinkList holds a reference to its enclosing
	 * ChooseStoreModel. That outer object is serialized along with it, and creating a LinkList
	 * needs an outer instance.
	 */
	public class LinkList implements Serializable {

		private String linkContent;
		private String linkName;
		private String linkType;

		public void setLinkContent(String linkContent) {
			this.linkContent = linkContent;
		}

		public String getLinkContent() {
			return linkContent;
		}

		public void setLinkName(String linkName) {
			this.linkName = linkName;
		}

		public String getLinkName() {
			return linkName;
		}

		public void setLinkType(String linkType) {
			this.linkType = linkType;
		}

		public String getLinkType() {
			return linkType;
		}

	}

}

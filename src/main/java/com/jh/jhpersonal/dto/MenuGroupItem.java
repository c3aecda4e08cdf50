/*
 * One menu group built by the XML parser: its sort order, visibility, orientation, content type
 * and the items it holds.
 */
package com.jh.jhpersonal.dto;

import com.jh.jhpersonal.common.MyPageMenuItem;

import java.util.ArrayList;

public class MenuGroupItem {

	/**
	 * Sort key; groups are sorted ascending by it, and each item copies it as its groupOrder.
	 */
	private int mOrder;

	public int getmOrder() {
		return mOrder;
	}

	public void setmOrder(int mOrder) {
		this.mOrder = mOrder;
	}

	private String mContentType;
	private boolean mShow;

	public String getmContentType() {
		return mContentType;
	}

	public void setmContentType(String mContentType) {
		this.mContentType = mContentType;
	}

	public boolean ismShow() {
		return mShow;
	}

	public void setmShow(boolean mShow) {
		this.mShow = mShow;
	}

	private int mOrientation;

	public int getmOrientation() {
		return mOrientation;
	}

	public void setmOrientation(int mOrientation) {
		this.mOrientation = mOrientation;
	}

	/**
	 * The setter stores the given list itself, so getmItems returns that same list, not a copy.
	 */
	private ArrayList<MyPageMenuItem> mItems;

	public ArrayList<MyPageMenuItem> getmItems() {
		return mItems;
	}

	public void setmItems(ArrayList<MyPageMenuItem> mItems) {
		this.mItems = mItems;
	}
}

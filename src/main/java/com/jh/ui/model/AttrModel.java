package com.jh.ui.model;

import android.content.res.TypedArray;

/**
 * 一个样式属性：读取结果和它在数组中的下标。
 */
public class AttrModel {
	private TypedArray array;
	private int id;

	public TypedArray getArray() {
		return array;
	}

	public void setArray(TypedArray array) {
		this.array = array;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}

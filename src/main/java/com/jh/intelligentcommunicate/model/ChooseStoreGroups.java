/*
 * Keeps the chosen store list and a backup copy in static fields shared app-wide, so screens can
 * edit a copy and then either adopt it or drop it. getCopyLists makes the copy on first call.
 * setCopyToCurrentListState(true) makes the copy current and false discards it. reSetList clears
 * both lists and the recorded size.
 */
package com.jh.intelligentcommunicate.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 选中商家的list集合 和备份数据集合
 */

public class ChooseStoreGroups {
	private static List<ChooseStoreModel> lists;
	private static List<ChooseStoreModel> copyLists;
	// 列表数据容量记录
	private static int mMaxSize = -1;

	public static List<ChooseStoreModel> getLists() {
		return lists;
	}

	/**
	 * 用于在会员标签中的返回并没有确认提交，需要用的备份标记状态。
	 * 
	 * @return
	 */
	public static List<ChooseStoreModel> getCopyLists() {
		// The copy is made once; later calls return that same copy until it is adopted or
		// discarded.
		if (lists != null && copyLists == null) {
			copyLists = deepCopy(lists);
			return copyLists;
		}
		return copyLists;
	}

	public static void setCopyToCurrentListState(boolean isCopy) {
		if (isCopy) {
			// The old list object is emptied in place, so other references to it see an empty
			// list; if no copy exists, lists becomes null.
			if (lists != null) {
				lists.clear();
			}
			lists = copyLists;
			copyLists = null;
		} else {
			if (copyLists != null) {
				copyLists.clear();
				copyLists = null;
			}
		}
	}

	public static void setLists(List<ChooseStoreModel> lists) {
		// The size is recorded only from the first non-null list after a reset, e.g. 12 stays 12
		// even if a later list has 5.
		if (mMaxSize == -1 && lists != null) {
			mMaxSize = lists.size();
		}
		ChooseStoreGroups.lists = lists;
	}

	public static void clear() {
		if (lists != null) {
			lists.clear();
			lists = null;
		}
		if (copyLists != null) {
			copyLists.clear();
			copyLists = null;
		}
	}

	public static void reSetList() {
		mMaxSize = -1;
		clear();
	}

	public static int getMaxSize() {
		return mMaxSize;
	}

	/**
	 * Copies by serializing and reading back, so every element must be Serializable.
	 */
	public static <E> List<E> deepCopy(List<E> src) {
		try {
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(byteOut);
			out.writeObject(src);
			ByteArrayInputStream byteIn = new ByteArrayInputStream(
					byteOut.toByteArray());
			ObjectInputStream in = new ObjectInputStream(byteIn);
			@SuppressWarnings("unchecked")
			List<E> dest = (List<E>) in.readObject();
			return dest;
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the current lists is returned as it is, not a copy.
			return (List) lists;
		}
	}

}

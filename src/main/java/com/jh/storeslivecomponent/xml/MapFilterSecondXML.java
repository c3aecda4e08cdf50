/*
 * A section of the filter tree that holds a list of sub-items. It can select every sub-item at
 * once, which reports each non-title sub-item to the filter cache, and it can collect the
 * sub-items that are selected. A null list is treated as empty by each of these methods.
 */
package com.jh.storeslivecomponent.xml;

import java.util.ArrayList;
import java.util.List;

public class MapFilterSecondXML {
	/**
	 * 标签名
	 */
	private String name;
	/**
	 * 图片地址
	 */
	private String imageurl;
	/**
	 * 是否显示
	 */
	private boolean isshow;
	private List<MapFilterSecondNoteXML> notes;// 子集二级标签
	/**
	 * 是否显示该标签
	 */
	private boolean isshowtitle = false;

	private String id;

	/**
	 * Uses the reporting setter, so each non-title sub-item updates the MapFilterXML cache one at
	 * a time.
	 */
	public void setAllNoteSelected() {
		if (null != notes) {
			if (notes.size() != 0) {
				for (MapFilterSecondNoteXML item : notes) {
					item.setmIsSelected(true);
				}
			}
		}
	}

	/**
	 * Returns a new list of the selected sub-items in their stored order, and an empty list when
	 * there are none.
	 */
	public List<MapFilterSecondNoteXML> getSelectedNotes() {
		List<MapFilterSecondNoteXML> selecteds = new ArrayList<MapFilterSecondNoteXML>();
		if (null != notes) {
			if (notes.size() != 0) {
				for (MapFilterSecondNoteXML item : notes) {
					if (item.ismIsSelected()) {
						selecteds.add(item);
					}
				}
			}
		}
		return selecteds;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public boolean isIsshow() {
		return isshow;
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}

	public List<MapFilterSecondNoteXML> getNotes() {
		// When no list is set, a fresh empty list is returned each time, so anything added to it
		// is not kept.
		return null == notes ? new ArrayList<MapFilterSecondNoteXML>() : notes;
	}

	public void setNotes(List<MapFilterSecondNoteXML> notes) {
		this.notes = notes;
	}

	public boolean isIsshowtitle() {
		return isshowtitle;
	}

	public void setIsshowtitle(boolean isshowtitle) {
		this.isshowtitle = isshowtitle;
	}

}

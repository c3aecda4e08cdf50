/*
 * A category node with a level, a parent id, a name, an id and a has-child flag. Every constructor
 * delegates to the five-argument one. Constructors that omit parentId store the string "-1", and
 * those that omit is_hasChild store false.
 */
package com.jh.qgp.goods.dto.shop;

public class QgpShopSortDTO {
	//分类级别
	private int sortLevel;
	//父id 
	private String parentId;
	private String sortName;
	private boolean is_hasChild;
	private String id;
	
	/**
	 * Stores parentId as "-1" and keeps the given is_hasChild.
	 */
	public QgpShopSortDTO(int sortLevel, String sortName, boolean is_hasChild,
			String id) {
		this(sortLevel, "-1", sortName, is_hasChild, id);
	}
	
	/**
	 * Keeps the given parentId and sets is_hasChild to false.
	 */
	public QgpShopSortDTO(int sortLevel, String parentId, String sortName,
			String id) {
		this(sortLevel, parentId, sortName, false, id);
	}
	
	/**
	 * Sets parentId to "-1" and is_hasChild to false.
	 */
	public QgpShopSortDTO(int sortLevel, String sortName, String id) {
		this(sortLevel, "-1", sortName, false, id);
	}
	
	public QgpShopSortDTO(int sortLevel, String parentId, String sortName,
			boolean is_hasChild, String id) {
		super();
		this.sortLevel = sortLevel;
		this.parentId = parentId;
		this.sortName = sortName;
		this.is_hasChild = is_hasChild;
		this.id = id;
	}
	public int getSortLevel() {
		return sortLevel;
	}
	public void setSortLevel(int sortLevel) {
		this.sortLevel = sortLevel;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getSortName() {
		return sortName;
	}
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
	public boolean isIs_hasChild() {
		return is_hasChild;
	}
	public void setIs_hasChild(boolean is_hasChild) {
		this.is_hasChild = is_hasChild;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
}

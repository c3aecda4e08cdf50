package com.jh.placerTemplate.placer.widget.Interface;

/**
 * A red-dot view bound to a menu item: id is the item, parendId the item it is shown under.
 */
public interface IRedInitData {
	void setData(String id, String parendId);
}

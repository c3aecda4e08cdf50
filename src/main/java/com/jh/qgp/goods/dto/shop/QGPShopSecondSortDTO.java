package com.jh.qgp.goods.dto.shop;

import java.util.List;

/**
 * A second-level category of a shop, with its third-level children.
 */
public class QGPShopSecondSortDTO {
	private String id;
	private String name;
	private List<QGPShopThreeSortDTO> children;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<QGPShopThreeSortDTO> getChildren() {
		return children;
	}
}

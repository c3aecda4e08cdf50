/*
 * Wraps a single EquipmentDetailDTO list, stored in a field literally named List.
 */
package com.jh.live.tasks.dtos;

import java.util.List;

public class DataList {
	private List<EquipmentDetailDTO> List;

	public List<EquipmentDetailDTO> getList() {
		return List;
	}

	public void setList(List<EquipmentDetailDTO> list) {
		List = list;
	}
}

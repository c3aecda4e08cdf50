/*
 * Wraps a single list of TurnViewsDTO entries behind one getter and setter.
 */
package com.jh.qgp.goods.dto;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public class MyLBList {
	/**
	 * The field is named List, but the type declarations below still resolve List to
	 * java.util.List, because Java looks up type names and field names separately.
	 */
	private List<TurnViewsDTO> List;

	public void setList(List<TurnViewsDTO> List){
		this.List = List;
	}
	public List<TurnViewsDTO> getList(){
		return List;
	}
}

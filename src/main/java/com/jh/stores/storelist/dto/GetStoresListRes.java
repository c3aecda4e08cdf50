package com.jh.stores.storelist.dto;

import java.util.List;

/**
 * Response of the store list call: province names and one page of stores.
 */
public class GetStoresListRes {

	private List<String> Proviences;

	/**
	 * May be null or empty; MultipleStoresFragment treats both as no more data.
	 */
	private List<StoreSDTO> Stroes;

	/**
	 * @return the proviences
	 */
	public List<String> getProviences() {
		return Proviences;
	}

	/**
	 * @param proviences
	 *            the proviences to set
	 */
	public void setProviences(List<String> proviences) {
		Proviences = proviences;
	}

	/**
	 * @return the stroes
	 */
	public List<StoreSDTO> getStroes() {
		return Stroes;
	}

	/**
	 * @param stroes
	 *            the stroes to set
	 */
	public void setStroes(List<StoreSDTO> stroes) {
		Stroes = stroes;
	}

	
}

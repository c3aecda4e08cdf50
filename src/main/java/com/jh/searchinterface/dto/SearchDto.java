package com.jh.searchinterface.dto;

import com.jh.searchinterface.contants.SearchEnum;

/**
 * Parameters of one search request; HttpUtils.getSearchUrl makes the address from them.
 */
public class SearchDto {
	private SearchEnum.SearchType searchType;
	/** 搜索的基础地址（配置中的url） */
	private String searchBaseUrl = "";
	/** 返回的文档摘要字符串长度 */
	private int doc_max_len = 100;
	/** 采用gbk返回数据 */
	private String enc_url_gbk = "yes";
	private String key;
	private String sort_type;
	private String filt_type;
	private int pagesize;
	private int page;

	public SearchEnum.SearchType getSearchType() {
		return searchType;
	}

	public void setSearchType(SearchEnum.SearchType searchType) {
		this.searchType = searchType;
	}

	public String getSearchBaseUrl() {
		return searchBaseUrl;
	}

	public void setSearchBaseUrl(String searchBaseUrl) {
		this.searchBaseUrl = searchBaseUrl == null ? "" : searchBaseUrl;
	}

	public int getDoc_max_len() {
		return doc_max_len;
	}

	public void setDoc_max_len(int doc_max_len) {
		this.doc_max_len = doc_max_len;
	}

	public String getEnc_url_gbk() {
		return enc_url_gbk;
	}

	public void setEnc_url_gbk(String enc_url_gbk) {
		this.enc_url_gbk = enc_url_gbk;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSort_type() {
		return sort_type;
	}

	public void setSort_type(String sort_type) {
		this.sort_type = sort_type;
	}

	public String getFilt_type() {
		return filt_type;
	}

	public void setFilt_type(String filt_type) {
		this.filt_type = filt_type;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * What makes one search: type, key, sort and filter. The page is left out, so the pages of
	 * one search compare equal and a further page adds to the shown results.
	 */
	@Override
	public String toString() {
		return searchType + "|" + key + "|" + sort_type + "|" + filt_type;
	}
}

/*
 * Wraps one live search hit: a SearchResultLiveContentDTO with the stream details, plus status,
 * device and counter strings. All values are kept as strings, counts included, so callers must
 * parse opencount or zancount themselves.
 */
package com.jh.searchinterface.dto;

public class SearchResultLiveDTO {

    public SearchResultLiveContentDTO getContent() {
	return Content;
    }

    public void setContent(SearchResultLiveContentDTO content) {
	Content = content;
    }

    // 0：开播 2：离开 3：结束
    public String getLinestatus() {
	// Returned as a string code, so compare it with "0", "2" or "3" rather than with integers.
	return linestatus;
    }

    public void setLinestatus(String linestatus) {
	this.linestatus = linestatus;
    }

    public String getCrcid() {
	return crcid;
    }

    public void setCrcid(String crcid) {
	this.crcid = crcid;
    }

    public String getEquipmenttype() {
	return equipmenttype;
    }

    public void setEquipmenttype(String equipmenttype) {
	this.equipmenttype = equipmenttype;
    }

    public String getModifiedon() {
	return modifiedon;
    }

    public void setModifiedon(String modifiedon) {
	this.modifiedon = modifiedon;
    }

    public String getOpencount() {
	return opencount;
    }

    public void setOpencount(String opencount) {
	this.opencount = opencount;
    }

    public String getZancount() {
	return zancount;
    }

    public void setZancount(String zancount) {
	this.zancount = zancount;
    }

    /**
     * Left null until set; getContent does not create an empty instance.
     */
    private SearchResultLiveContentDTO Content;
    private String linestatus;
    private String crcid;
    private String equipmenttype;
    private String modifiedon;
    private String opencount;
    private String zancount;

}

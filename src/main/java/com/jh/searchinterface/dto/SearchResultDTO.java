/*
 * Holds one generic search result: a ResultHeadDTO head plus three raw strings (ObjA_Price,
 * ObjCollection, Paragraph). Each has a plain accessor pair declared ahead of the fields, and no
 * conversion takes place.
 */
package com.jh.searchinterface.dto;

public class SearchResultDTO {

    public ResultHeadDTO getHead() {
	return Head;
    }

    public void setHead(ResultHeadDTO head) {
	Head = head;
    }

    public String getObjA_Price() {
	return ObjA_Price;
    }

    public void setObjA_Price(String objA_Price) {
	ObjA_Price = objA_Price;
    }

    public String getObjCollection() {
	return ObjCollection;
    }

    public void setObjCollection(String objCollection) {
	ObjCollection = objCollection;
    }

    public String getParagraph() {
	return Paragraph;
    }

    public void setParagraph(String paragraph) {
	Paragraph = paragraph;
    }

    private ResultHeadDTO Head;

    private String ObjA_Price;

    private String ObjCollection;

    private String Paragraph;
}

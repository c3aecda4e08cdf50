/*
 * Carries the outcome of one search request back to the search view: a success flag, error text, a
 * no-network flag, the result data, whether it was a pull-down refresh, and the request as JSON
 * text. The search type is fixed when the event is built, and every other field is set afterwards
 * through its setter.
 */
package com.jh.searchinterface.event;

import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.dto.SearchResultDTO;

/**
 * 搜索控件回调用的事件
 */
public class SearchEvent extends IBaseEvent {
    /**
     * Starts false, so an event reports that the network is available unless setNoNet(true) is
     * called.
     */
    private boolean isNoNet = false;
    /** 是否加载成功 */
    private boolean isSuccess;
    private String errorMsg;
    /** 当前返回是什么搜索类型 */
    private SearchEnum.SearchType searchType;
    /** 回调返回的数据类 */
    private SearchResultDTO result;
    /** 是否下拉刷新 */
    private boolean isRefresh;
    /** 请求数据的类 转换成json格式 */
    private String searchDto;

    /**
     * The tag goes to the base event; searchType has no setter, so it can only be set here.
     */
    public SearchEvent(String tag, SearchEnum.SearchType type) {
        super(tag);
        this.searchType = type;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public SearchEnum.SearchType getSearchType() {
        return searchType;
    }

    public SearchResultDTO getResult() {
        return result;
    }

    public void setResult(SearchResultDTO result) {
        this.result = result;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public String getSearchDto() {
        return searchDto;
    }

    public void setSearchDto(String searchDto) {
        this.searchDto = searchDto;
    }

    public boolean isNoNet() {
        return isNoNet;
    }

    public void setNoNet(boolean isNoNet) {
        this.isNoNet = isNoNet;
    }
}

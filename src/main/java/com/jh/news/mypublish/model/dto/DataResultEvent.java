/*
 * Carries one load result from MyPublishModel to the presenter: the parsed response, whether it
 * was a load-more, and an error message that is null on success.
 */
package com.jh.news.mypublish.model.dto;

public class DataResultEvent {
    private PublishResponseDto responseDto;
    private boolean isAddMore;
    private String errorMsg;

    public PublishResponseDto getResponseDto() {
        return responseDto;
    }

    public void setResponseDto(PublishResponseDto responseDto) {
        this.responseDto = responseDto;
    }

    public boolean isAddMore() {
        return isAddMore;
    }

    public void setAddMore(boolean isAddMore) {
        this.isAddMore = isAddMore;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

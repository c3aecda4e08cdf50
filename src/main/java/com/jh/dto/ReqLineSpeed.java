package com.jh.dto;

/**
 * Request for the online speed of the streams of one store.
 */
public class ReqLineSpeed extends BaseDto {
    private String stream_id;

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }
}

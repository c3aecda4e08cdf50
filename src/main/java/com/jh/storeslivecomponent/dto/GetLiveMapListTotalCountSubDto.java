package com.jh.storeslivecomponent.dto;

/**
 * One count entry under sourceid: name is "normal" or "import", count the number of stores of it.
 */
public class GetLiveMapListTotalCountSubDto {

    private String name;
    private String count;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}

package com.brivatix.sdk.core.bean;

import java.util.List;

/**
 * One play address of a program: direct ones play as they are, the others must be asked again
 * (with the given extra headers) for the address they lead to.
 */
public class AddrEntity {
    private String addr;
    private String lid;
    private String fid;
    private boolean direct;
    private List<String> add_headers;

    public String getAddr() {
        return addr;
    }

    public String getLid() {
        return lid;
    }

    public String getFid() {
        return fid;
    }

    public boolean isDirect() {
        return direct;
    }

    public List<String> getAdd_headers() {
        return add_headers;
    }
}
